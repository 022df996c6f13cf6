/*
 * Stand-in for com.google.android.gms.ads.AdListener.
 * The mobile ads SDK (com.google.android.gms:play-services-ads) is not served by any registry reachable here.
 */
package com.google.android.gms.ads;

/** Events of a banner (AdView); every method does nothing unless overridden. */
public abstract class AdListener {
    public void onAdClicked() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdImpression() {
    }

    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }
}
