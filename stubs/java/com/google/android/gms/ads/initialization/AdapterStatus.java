/*
 * Stand-in for com.google.android.gms.ads.initialization.AdapterStatus.
 * The mobile ads SDK (com.google.android.gms:play-services-ads) is not served by any registry reachable here.
 */
package com.google.android.gms.ads.initialization;

/** The initialization state of one ad adapter. */
public interface AdapterStatus {
    enum State {
        NOT_READY,
        READY
    }

    State getInitializationState();

    String getDescription();

    int getLatency();
}
