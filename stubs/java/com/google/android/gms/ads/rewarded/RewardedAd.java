/*
 * Stand-in for com.google.android.gms.ads.rewarded.RewardedAd.
 * The mobile ads SDK (com.google.android.gms:play-services-ads) is not served by any registry reachable here. load succeeds when the device has a network and fails with a network error otherwise.
 * show puts a plain full-screen placeholder over the activity that runs for RUN_MILLIS; when the user
 * closes it after it ran, the reward goes to the listener, then the ad reports its dismissal.
 */
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.StandInAds;

/** A loaded rewarded ad; it can be shown once. */
public class RewardedAd {
    /** How long the placeholder runs before it has earned its reward. */
    public static final long RUN_MILLIS = 5000L;

    private static final RewardItem REWARD = new RewardItem() {
        @Override
        public int getAmount() {
            return 1;
        }

        @Override
        public String getType() {
            return "reward";
        }
    };

    private final String adUnitId;
    private FullScreenContentCallback fullScreenContentCallback;
    private boolean shown;

    RewardedAd(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    /** Loads a rewarded ad; the callback is told on the main thread. */
    public static void load(Context context, final String adUnitId, AdRequest request,
            final RewardedAdLoadCallback loadCallback) {
        final boolean online = StandInAds.isNetworkAvailable(context);
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (online) {
                    loadCallback.onAdLoaded(new RewardedAd(adUnitId));
                } else {
                    loadCallback.onAdFailedToLoad(StandInAds.networkError());
                }
            }
        });
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    public RewardItem getRewardItem() {
        return REWARD;
    }

    public FullScreenContentCallback getFullScreenContentCallback() {
        return fullScreenContentCallback;
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.fullScreenContentCallback = callback;
    }

    /**
     * Shows the placeholder. Closed after it ran: the listener gets the reward, then the callback the
     * dismissal; closed early: only the dismissal. A second show, or one over a finishing activity,
     * fails.
     */
    public void show(Activity activity, final OnUserEarnedRewardListener rewardListener) {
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
        StandInAds.showFullScreen(activity, "Rewarded", RUN_MILLIS, new StandInAds.FullScreenListener() {
            @Override
            public void onShown() {
                if (callback != null) {
                    callback.onAdShowedFullScreenContent();
                    callback.onAdImpression();
                }
            }

            @Override
            public void onClosed(boolean ran) {
                if (ran && rewardListener != null) {
                    rewardListener.onUserEarnedReward(REWARD);
                }
                if (callback != null) {
                    callback.onAdDismissedFullScreenContent();
                }
            }
        });
    }
}
