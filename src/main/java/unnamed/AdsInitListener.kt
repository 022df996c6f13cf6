/*
 * When the ads SDK reports initialization complete, works out whether every adapter reached READY
 * and, if so, creates the two ad bridge singletons when absent and initializes each with the
 * application context.
 */
package unnamed

import com.welvaria.photoeditor.MainActivity
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

class AdsInitListener(val activity: MainActivity) : OnInitializationCompleteListener {
    override fun onInitializationComplete(initializationStatus: InitializationStatus) {
        // Starts true and is ANDed with each adapter's state, so one non-READY adapter leaves it
        // false; with no adapters it stays true.
        AdsState.ready = true
        // iterate over each adapter status
        initializationStatus.adapterStatusMap.forEach { (_, adapterStatus) ->
            AdsState.ready =
                AdsState.ready && adapterStatus.initializationState.name == "READY"
        }

// if every adapter was ready, initialize the ad singletons

        if (AdsState.ready) {
            // Created only when absent, so a repeated callback reuses the same bridge but still
            // calls init again.
            if (FbAdsBridge.instance == null) {
                FbAdsBridge.instance = FbAdsBridge()
            }
            val fbAdsBridge = FbAdsBridge.instance!!
            fbAdsBridge.init(activity.applicationContext)

            if (InMobiAdsBridge.instance == null) {
                InMobiAdsBridge.instance = InMobiAdsBridge()
            }
            val inMobiAdsBridge = InMobiAdsBridge.instance!!
            inMobiAdsBridge.init(activity.applicationContext)
        }
    }
}
