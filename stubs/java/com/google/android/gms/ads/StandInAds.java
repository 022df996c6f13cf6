/*
 * Part of the stand-in for the mobile ads SDK (not a class of the SDK). The mobile ads SDK (com.google.android.gms:play-services-ads) is not served by any registry reachable here.
 * What the stand-in ad formats share: the network check that decides whether a load succeeds, the
 * main-thread posting of callbacks, and the plain full-screen placeholder that interstitial and
 * rewarded ads show. No request leaves the device.
 */
package com.google.android.gms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Helpers of the stand-in ad formats. */
public final class StandInAds {
    /** The error domain of the SDK. */
    public static final String DOMAIN = "com.google.android.gms.ads";
    /** Tag of the close button on a full-screen placeholder (lets tests find it). */
    public static final String CLOSE_BUTTON_TAG = "stand_in_ad_close";
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private StandInAds() {
    }

    /** True if the device has a connected network, which is what a load needs. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** The error a load gets without a network. */
    public static LoadAdError networkError() {
        return new LoadAdError(AdRequest.ERROR_CODE_NETWORK_ERROR, "Network error.", DOMAIN);
    }

    /** Runs on the main thread after the current work, as the SDK's callbacks do. */
    public static void post(Runnable runnable) {
        MAIN.post(runnable);
    }

    static void postDelayed(Runnable runnable, long delayMillis) {
        MAIN.postDelayed(runnable, delayMillis);
    }

    /** A full-screen ad on screen; {@code ran} is true once its run time has passed. */
    public interface FullScreenListener {
        /** The ad is on screen. */
        void onShown();

        /** The user closed the ad; {@code ran} tells whether it had run to its end. */
        void onClosed(boolean ran);
    }

    /**
     * Shows a plain full-screen placeholder over {@code activity}: a dark page with the format's name
     * and a close button. It "runs" for {@code runMillis} (0: at once), counting down on the page.
     */
    public static Dialog showFullScreen(Activity activity, final String format, final long runMillis,
            final FullScreenListener listener) {
        final Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        FrameLayout page = new FrameLayout(activity);
        page.setBackgroundColor(Color.rgb(0x30, 0x30, 0x30));
        final TextView label = new TextView(activity);
        label.setTextColor(Color.WHITE);
        label.setTextSize(22f);
        label.setGravity(Gravity.CENTER);
        page.addView(label, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        Button close = new Button(activity);
        close.setText("Close");
        close.setTag(CLOSE_BUTTON_TAG);
        close.setContentDescription("Close ad");
        page.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        dialog.setContentView(page);
        dialog.setCancelable(true);

        final long shownAt = android.os.SystemClock.uptimeMillis();
        final boolean[] ran = {runMillis <= 0};
        final boolean[] closed = {false};
        final Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (closed[0]) {
                    return;
                }
                long left = runMillis - (android.os.SystemClock.uptimeMillis() - shownAt);
                if (left <= 0) {
                    ran[0] = true;
                    label.setText("Test ad\n" + format + "\n\nDone: close to continue");
                } else {
                    label.setText("Test ad\n" + format + "\n\n" + ((left + 999) / 1000) + " s");
                    postDelayed(this, Math.min(left, 1000));
                }
            }
        };
        label.setText("Test ad\n" + format);
        if (!ran[0]) {
            tick.run();
        }
        final Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (closed[0]) {
                    return;
                }
                closed[0] = true;
                MAIN.removeCallbacks(tick);
                listener.onClosed(ran[0]);
            }
        };
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setOnDismissListener(d -> finish.run());
        dialog.show();
        listener.onShown();
        return dialog;
    }
}
