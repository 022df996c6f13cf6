/*
 * Stand-in for com.google.android.gms.ads.AdView (a banner).
 * The mobile ads SDK (com.google.android.gms:play-services-ads) is not served by any registry reachable here. loadAd succeeds when the device has a network (the banner then shows a plain grey
 * placeholder with the words "Test ad") and fails with a network error otherwise; the listener is
 * told on the main thread, as with the SDK.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A banner view. */
public class AdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;
    private boolean loading;
    private boolean destroyed;
    /** Counts loads, so that the answer of an older load is dropped. */
    private int loadGeneration;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** Sets the size; it can be set only once, as with the SDK. */
    public void setAdSize(AdSize adSize) {
        if (this.adSize != null) {
            throw new IllegalStateException("The ad size can only be set once on AdView.");
        }
        this.adSize = adSize;
    }

    public String getAdUnitId() {
        return adUnitId;
    }

    /** Sets the ad unit id; it can be set only once, as with the SDK. */
    public void setAdUnitId(String adUnitId) {
        if (this.adUnitId != null) {
            throw new IllegalStateException("The ad unit ID can only be set once on AdView.");
        }
        this.adUnitId = adUnitId;
    }

    public AdListener getAdListener() {
        return adListener;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** True from loadAd until the listener has been told the result. */
    public boolean isLoading() {
        return loading;
    }

    /** Loads a banner: the placeholder with a network, a network error without. */
    public void loadAd(AdRequest request) {
        if (adSize == null || adUnitId == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        if (destroyed) {
            return;
        }
        loading = true;
        final int generation = ++loadGeneration;
        final boolean online = StandInAds.isNetworkAvailable(getContext());
        StandInAds.post(new Runnable() {
            @Override
            public void run() {
                if (destroyed || generation != loadGeneration) {
                    return;
                }
                loading = false;
                AdListener listener = adListener;
                if (!online) {
                    if (listener != null) {
                        listener.onAdFailedToLoad(StandInAds.networkError());
                    }
                    return;
                }
                showPlaceholder();
                if (listener != null) {
                    listener.onAdLoaded();
                    listener.onAdImpression();
                }
            }
        });
    }

    private void showPlaceholder() {
        removeAllViews();
        TextView placeholder = new TextView(getContext());
        placeholder.setText("Test ad");
        placeholder.setTextColor(Color.WHITE);
        placeholder.setGravity(Gravity.CENTER);
        placeholder.setBackgroundColor(Color.rgb(0x75, 0x75, 0x75));
        int width = adSize.getWidth() == AdSize.FULL_WIDTH ? LayoutParams.MATCH_PARENT
                : adSize.getWidthInPixels(getContext());
        addView(placeholder, new LayoutParams(width, adSize.getHeightInPixels(getContext()), Gravity.CENTER));
    }

    /** Drops the banner; a load in flight is not reported any more. */
    public void destroy() {
        destroyed = true;
        loading = false;
        adListener = null;
        removeAllViews();
    }
}
