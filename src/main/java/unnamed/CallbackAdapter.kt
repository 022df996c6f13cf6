package unnamed

import android.graphics.Bitmap
import com.google.firebase.messaging.FirebaseMessaging
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * kind selects which owner type and result type accept expects. A mismatch throws
 * ClassCastException.
 */
class CallbackAdapter(private val kind: Int, private val owner: Any?) : TaskContinuation, Consumer<Any> {

    override fun accept(result: Any?) {
        when (kind) {
            0x1 -> {
                val isRewarded = result as Boolean
                val fragment = owner as DrawFragment
                // A false result leaves the fragment untouched.
                if (isRewarded) {
                    RewardState.setFlag(false)
                    AnalyticsEventLogger.addEvent(AnalyticsEvent.REWARDED_FROM_AD)
                    fragment.rewardGranted = true
                    fragment.listener.update(false)
                }
            }
            0x2 -> {
                val bitmap = result as Bitmap?
                val fragment = owner as DoubleExposureFragment
                if (bitmap != null) {
                    fragment.binding.blendView.setDefaultLayerBitmap(bitmap, false)
                    fragment.viewModel.selectBlendMode(fragment.binding.blendView.selectedImageBlendMode)
                    fragment.viewModel.isError.value = true
                    fragment.viewModel.isProcessing.postValue(fragment.viewModel.isSaving.value)
                    fragment.animateVisibility()
                    fragment.binding.opacitySlider.setProgress(
                        (fragment.viewModel.pendingItem?.intensity ?: 100.0f) / 100.0f * 255f
                    )
                } else {
                    fragment.viewModel.isVisible.value = true
                }
            }
            0x3 -> {
                val success = result as Boolean
                val fragment = owner as AddImageFragment
                // Skipped when the binding is not ready or the result is false. Otherwise the crop
                // runs in a coroutine on the main dispatcher.
                if (fragment.isBindingReady() && success) {
                    val viewModel = fragment.viewModel
                    val cropTask: suspend () -> Unit = { fragment.makeCropWithGraph() }
                    val onCropped = BitmapUpdateHandler(fragment)
                    MainScope().launch {
                        viewModel.loadMosaicImage(onCropped, cropTask)
                    }
                }
            }
            0x4 -> {
                val bitmap = result as Bitmap?
                val fragment = owner as BgEffectFragment
                if (bitmap != null) {
                    fragment.binding.originalImage.setImageBitmap(bitmap)
                    fragment.binding.previewImage.setImageBitmap(bitmap)
                }
            }
            0x5 -> {
                val items = result as List<EffectBlendingMode>?
                val fragment = owner as EffectEraseFragment
                if (items != null) {
                    (fragment.binding.blendModeList.adapter as RecyclerAdapter<EffectBlendingMode>).submitList(items)
                }
            }
            0x6 -> {
                val bitmap = result as Bitmap?
                val fragment = owner as SplashEffectFragment
                if (bitmap != null) {
                    fragment.binding.resultImage.setImageBitmap(bitmap)
                }
            }
            else -> {
                // Every kind not matched above lands here, so owner must then be a
                // FilterToolsFragment.
                val items = result as ArrayList<FilterRecyclerModel>
                val fragment = owner as FilterToolsFragment
                val adapter = fragment.binding.filterList.adapter as RecyclerImpressionAdapter<FilterRecyclerModel>
                adapter.setItems(items)
            }
        }
    }

    /**
     * Here owner is the topic string. The request key is queued under the store lock before the
     * pending result is registered and a sync is requested.
     */
    override fun then(rsp: Any?): ResultTask {
        val topic = owner as String
        val client = rsp as MessagingClient
        // Ensures FirebaseMessaging's static state is initialized
        FirebaseMessaging.n
        val request = TopicRequest("S", topic)
        val store = client.store
        synchronized(store) {
            store.queue.add(request.key)
        }
        val source = ResultSource<Any?>()
        client.addPending(request, source)
        val task = source.task
        client.syncIfNeeded()
        return task
    }
}
