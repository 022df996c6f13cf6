/*
 * Stand-in for com.google.android.gms.ads.MobileAds.
 * The mobile ads SDK (com.google.android.gms:play-services-ads) is not served by any registry reachable here. The app calls MobileAds.initialize(context, listener) once at start (unless ad-free). The
 * stand-in has one adapter, itself, which is ready at once; the listener is told on the main thread.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.AdapterStatus;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.Collections;
import java.util.Map;

/** Starts the ads SDK. */
public class MobileAds {
    private static final String ADAPTER = "com.google.android.gms.ads.MobileAds";
    private static volatile boolean initialized;

    private MobileAds() {
    }

    /** Initializes the SDK and tells the listener (if any) on the main thread. */
    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        initialized = true;
        if (listener == null) {
            return;
        }
        final AdapterStatus ready = new AdapterStatus() {
            @Override
            public State getInitializationState() {
                return State.READY;
            }

            @Override
            public String getDescription() {
                return "Stand-in ads SDK: ready.";
            }

            @Override
            public int getLatency() {
                return 0;
            }
        };
        final InitializationStatus status = new InitializationStatus() {
            @Override
            public Map<String, AdapterStatus> getAdapterStatusMap() {
                return Collections.singletonMap(ADAPTER, ready);
            }
        };
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(status);
            }
        });
    }

    /** True once initialize has been called (stand-in only, for tests). */
    public static boolean isInitialized() {
        return initialized;
    }
}
