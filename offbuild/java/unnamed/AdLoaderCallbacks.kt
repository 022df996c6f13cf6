/*
 * Turns tool lifecycle callbacks into ad-loading actions on the AdLoader it receives. Detach is
 * forwarded to AdViewFactory. Show cancels the pending load job for that ad type and clears its
 * field. Hide starts a new load for that type. Attach and select do nothing.
 */
package unnamed

import android.content.Context
import com.welvaria.photoeditor.adController.AdLoader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class AdLoaderCallbacks public constructor(private val loader: AdLoader) : ToolActionListener {
    public override fun onAttach(context: Context, type: AdType) {
    }

    public override fun onDetach(context: Context, type: AdType) {
        AdViewFactory.onDetach(context = context, type = type)
    }

    /**
     * Setting the job field to null matters: onHide skips starting a cross native load while
     * crossNativeAdJob is non-null, so clearing it here lets the next hide reload again.
     */
    public override fun onShow(context: Context, type: AdType) {
        with(receiver = loader) {
            when (type) {
                AdType.NATIVE -> {
                    nativeAdJob?.cancel()
                    nativeAdJob = null
                }

                AdType.CROSS_NATIVE -> {
                    crossNativeAdJob?.cancel()
                    crossNativeAdJob = null
                }

                else -> null
            }
        }
    }

    public override fun onHide(context: Context, type: AdType) {
        with(receiver = loader) {
            when (type) {
                // Native ads reload on every hide, with no check for a load already running.
                AdType.NATIVE -> loadAds(context = context)
                AdType.CROSS_NATIVE -> {
                    // Only reload cross native ads if one is not already reloading
                    if (adLoader == null || crossNativeAdJob != null) return

                    // The job runs in a new Main-dispatcher scope that is not tied to any
                    // lifecycle, so crossNativeAdJob is the only handle onShow has for cancelling
                    // it.
                    crossNativeAdJob = CoroutineScope(Dispatchers.Main).launch {
                        CrossNativeAdLoadJob(
                            context = context, loader = loader
                        ).invoke() }
                }

                else -> null
            }
        }
    }

    public override fun onSelect(context: Context, type: AdType) {
    }
}
