/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardedAdLoadCallback.
 * The mobile ads SDK (com.google.android.gms:play-services-ads) is not served by any registry reachable here.
 */
package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/** Told when a rewarded ad has loaded or failed to load. */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
