/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardItem.
 * The mobile ads SDK (com.google.android.gms:play-services-ads) is not served by any registry reachable here.
 */
package com.google.android.gms.ads.rewarded;

/** The reward of a rewarded ad. */
public interface RewardItem {
    int getAmount();

    String getType();
}
