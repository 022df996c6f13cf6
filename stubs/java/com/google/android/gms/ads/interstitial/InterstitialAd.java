/*
 * Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd.
 * The mobile ads SDK (com.google.android.gms:play-services-ads) is not served by any registry reachable here. load succeeds when the device has a network and fails with a network error otherwise;
 * show puts a plain full-screen placeholder over the activity until the user closes it.
 */
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.StandInAds;

/** A loaded interstitial ad; it can be shown once. */
public class InterstitialAd {
    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    InterstitialAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads an interstitial; the callback is told on the main thread. */
    public static void load(Context context, final String adUnitId, AdRequest request,
            final InterstitialAdLoadCallback loadCallback) {
        final boolean online = StandInAds.isNetworkAvailable(context);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (online) {
                    loadCallback.onAdLoaded(new InterstitialAd(adUnitId));
                } else {
                    loadCallback.onAdFailedToLoad(StandInAds.networkError());
                }
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /** Shows the placeholder; a second show, or one over a finishing activity, fails. */
    public void show(Activity activity) {
        final FullScreenContentCallback callback = fullScreenContentCallback;
        if (shown || activity == null || activity.isFinishing()) {
            if (callback != null) {
                callback.onAdFailedToShowFullScreenContent(new AdError(shown ? 1 : 3,
                        shown ? "The ad has already been shown." : "The ad can not be shown when app is not in foreground.",
                        StandInAds.DOMAIN));
            }
            return;
        }
        shown = true;
        StandInAds.showFullScreen(activity, "Interstitial", 0, new StandInAds.FullScreenListener() {
            @Override
            public void onShown() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
            }

            @Override
            public void onClosed(boolean ran) {
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
