/*
 * Stand-in for com.google.android.gms.ads.initialization.InitializationStatus.
 * The mobile ads SDK (com.google.android.gms:play-services-ads) is not served by any registry reachable here.
 */
package com.google.android.gms.ads.initialization;

import java.util.Map;

/** The state of each ad adapter after initialization. */
public interface InitializationStatus {
    /** Adapter class name to its status. */
    Map<String, AdapterStatus> getAdapterStatusMap();
}
