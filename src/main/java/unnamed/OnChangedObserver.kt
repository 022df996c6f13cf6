package unnamed

import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import com.bumptech.glide.Glide
import kotlinx.coroutines.launch
import java.util.Locale

/**
 * One class serves many screens. kind decides how owner is cast in d, and any kind not listed
 * falls to the TemplateEditFragment branch, so owner must match kind or the cast throws.
 */
class OnChangedObserver(@JvmField val kind: Int, @JvmField val owner: Any) : jq, xw3.a, or2<Any?> {

    /**
     * Under the lock on owner, the handler is added to c only while b is a dh0, and it is passed
     * to b in every case.
     */
    override fun a(handler: iq?) {
        val s = owner as f6
        synchronized(s) {
            if (s.b is dh0) {
                s.c.add(handler)
            }
            s.b.a(handler)
        }
    }

    override fun c(obj: Any, event: ns3.a) {
        val s = owner as ns3
        val xs = obj as xs2
        os3.b.b(s)
        throw NullPointerException()
    }

    override fun d(t: Any?) {
        when (kind) {
            3 -> {
                val outputFragment = owner as OutputFragment
                val list = t as List<ImageFile>
                val outputListAdapter = outputFragment.adapter as OutputListAdapter
                // Clearing and then adding everything replaces the whole list; f() runs afterwards
                // so the adapter reflects the new contents.
                outputListAdapter.items.clear()
                outputListAdapter.items.addAll(list)
                outputListAdapter.f()
            }
            4 -> {
                val fragment = owner as ImageSaveFragment
                val result = t as SaveResult?
                if (fragment.isBindingReady()) {
                    if (result is SaveResult.Failure) {
                        (fragment.binding!! as FeedbackBinding).loadingOverlay.setVisibility(View.GONE)
                        (fragment.binding!! as FeedbackBinding).loadingIndicator.setVisibility(View.GONE)
                        fragment.requireContext()
                    } else if (result is SaveResult.Success) {
                        // The uri is kept on the fragment; Glide loads that same uri into the
                        // preview below.
                        fragment.imageUri = Uri.parse(result.value as String?)
                        AnalyticsHelper.logEvent(AnalyticsEvent.IMAGE_SAVED_ON_GALLERY)
                        val context = fragment.requireViewContext()
                        Glide.with(context).load(fragment.imageUri).into((fragment.binding!! as FeedbackBinding).previewImage)
                        (fragment.binding!! as FeedbackBinding).loadingOverlay.setVisibility(View.GONE)
                        (fragment.binding!! as FeedbackBinding).loadingIndicator.setVisibility(View.GONE)
                        // Interstitial counting runs only when the preference allows it (default
                        // true), the downloader is enabled and the fragment can show ads.
                        if (PreferencesHelper.preferences.getBoolean("can_init_ad_module", true) && ResourceDownloader.isEnabled() && fragment.canShowAds()) {
                            val downloadPath = fragment.requireHostActivity()
                            if (ResourceDownloader.canShow(downloadPath)) {
                                // Count saves and show an interstitial once the configured interval is reached
                                val string = "SAVE_IMAGE_INTERSTITIAL_AD_FREQUENCY"
                                // apply() updates the in-memory preferences at once, so the read
                                // below already sees the incremented count.
                                PreferencesHelper.preferences.edit().putInt(string, PreferencesHelper.preferences.getInt(string, 0) + 1).apply()
                                val i = PreferencesHelper.preferences.getInt(string, 0)
                                // With the default interval of 2, the first save stores 1 and
                                // shows nothing. The second save stores 2, which meets the
                                // interval, so the counter resets to 0 and the work is launched.
                                val i2 = PreferencesHelper.preferences.getInt("interstitial_ad_interval_after_image_save", 2)
                                if (i >= i2) {
                                    // The counter is reset before the work starts, so the count
                                    // restarts however the launched work ends.
                                    PreferencesHelper.preferences.edit().putInt(string, 0).apply()
                                    fragment.processingDialog.show()
                                    val saveImage = SaveImageCoroutine(fragment, null)
                                    val dismissDialog = DismissDialogAction(fragment)
                                    s50.e().launch(block = IoThenMainCoroutine(dismissDialog, saveImage, null))
                                }
                            }
                        }
                    }
                }
            }
            5 -> {
                val e = owner as BlurFitFragment
                // Null bitmaps are skipped, and so are recycled ones, because drawing a recycled
                // bitmap throws.
                val bitmap = t as Bitmap?
                if (bitmap != null && !bitmap.isRecycled()) {
                    (e.binding!! as OptionsBinding).previewImage.setImageBitmap(bitmap)
                }
            }
            6 -> {
                val e = owner as FitImageFragment
                val b = t as Boolean
                // Only true counts as rewarded. It clears loading, logs the event and runs the
                // pending action if one is set.
                if (b) {
                    LoadingStateHolder.isLoading.i(false)
                    AnalyticsHelper.logEvent(AnalyticsEvent.REWARDED_FROM_AD)
                    val runnable = e.pendingAction
                    runnable?.run()
                }
            }
            7 -> {
                val e = owner as DoubleExposureFragment
                val list = t as List<Any?>?
                if (list != null) {
                    val recyclerView = (e.binding!! as DoubleExposureBinding).blendModeList
                    val adapter = recyclerView.adapter as ColorListAdapter<Any?>
                    adapter.submitList(list)
                }
            }
            8 -> {
                val e = owner as EditorFragment
                if (t is FirstListChange) {
                    val adapter = (e.binding!! as CutoutBinding).firstList.adapter
                    if (adapter != null) {
                        // Only the changed position is refreshed; if no adapter is attached yet,
                        // the change is dropped.
                        adapter.g(t.position)
                    }
                } else if (t is SecondListChange) {
                    val adapter = (e.binding!! as CutoutBinding).secondList.adapter
                    if (adapter != null) {
                        adapter.g(t.position)
                    }
                }
            }
            9 -> {
                val e = owner as DripEffectFragment
                val text = t as String?
                if (text != null) {
                    val binding = e.binding!! as DataBindingBase
                    // The index is read when the text arrives, not when the observer was
                    // registered.
                    val index = e.viewModel.currentIndex
                    binding.effectView.update(index, text)
                }
            }
            10 -> {
                val e = owner as LightfxImageFragment
                val bitmap = t as Bitmap?
                if (bitmap != null) {
                    (e.binding!! as FragmentLightfxBinding).resultImage.setImageBitmap(bitmap)
                    // The order is: show the result, clear processing, remove the screen by tag,
                    // then hand the bitmap to the controller.
                    e.viewModel.isProcessing.i(false)
                    e.removeFragmentByTag(null, "LightfxImageFragment")
                    val controller = e.blendController
                    if (controller != null) {
                        controller.onResult(bitmap, e.processingInfo)
                    }
                }
            }
            11 -> {
                val e = owner as NeonEffectFragment
                val bitmap = t as Bitmap?
                if (e.isBindingReady() && bitmap != null) {
                    (e.binding!! as NeonEffectBinding).resultImage.setImageBitmap(bitmap)
                    e.viewModel.isProcessing.i(false)
                    e.removeFragmentByTag(null, "NEON_EFFECT_SCREEN")
                    val session = e.effectSession
                    if (session != null) {
                        session.onResult(bitmap, e.processingInfo)
                    }
                }
            }
            12 -> {
                val e = owner as OverlayImageFragment
                val list = t as List<Any?>?
                if (list != null) {
                    val adapter = (e.binding!! as OverlayEffectBinding).effectList.adapter
                    val itemAdapter = adapter as ItemAdapter<Any?>
                    itemAdapter.setItems(list)
                    (e.binding!! as OverlayEffectBinding).loadingView.setVisibility(View.GONE)
                }
            }
            13 -> {
                val e = owner as AdjustToolsFragment
                val list = t as List<Any?>?
                if (!(list == null || list.isEmpty())) {
                    val adapter = e.binding!!.tintList.adapter
                    val colorListAdapter = adapter as ColorListAdapter<Any?>
                    colorListAdapter.submitList(list)
                }
            }
            14 -> {
                val e = owner as TextEditorFragment
                val list = t as List<Any?>?
                if (list != null) {
                    val adapter = (e.binding!! as PhotoEditorBinding).colorList.adapter
                    val colorListAdapter = adapter as ColorListAdapter<Any?>
                    colorListAdapter.submitList(list)
                }
            }
            else -> {
                val e = owner as TemplateEditFragment
                val state = t as TemplateEditViewModel.EditState?
                when (state) {
                    TemplateEditViewModel.EditState.READY -> {
                        val value = "TemplateEditFragment_(" + e.viewModel.maxSize + ")_"
                        try {
                            // Appending to the crash trail must never stop setup, so any exception
                            // is swallowed.
                            CrashTrail.trail = CrashTrail.trail + value
                        } catch (ignored: Exception) {
                        }
                        // In READY the frame bitmap must be non-null; otherwise !! throws.
                        val frameHeight = e.viewModel.frameBitmap.d()!!.height
                        val frameWidth = e.viewModel.frameBitmap.d()!!.width
                        if (e.isBindingReady()) {
                            // Match the template view's aspect ratio to the frame bitmap
                            val constraintSet = ConstraintSet()
                            constraintSet.clone((e.binding!! as BaseEditorBinding).rootLayout)
                            // The ratio is written as 1:(height/width) with Locale.US so the
                            // decimal separator stays '.'. For example, 1080 wide by 1350 high
                            // gives "1.000000:1.250000".
                            constraintSet.setDimensionRatio((e.binding!! as BaseEditorBinding).templateView.id, String.format(Locale.US, "%f:%f", 1.0f, frameHeight.toFloat() / frameWidth))
                            constraintSet.applyTo((e.binding!! as BaseEditorBinding).rootLayout)
                            val baseEditorBinding = e.binding!! as BaseEditorBinding
                            val tc = tc2(2, e)
                            baseEditorBinding.templateView.post(tc)
                        }
                        // Binding readiness is checked again, independently of the layout step
                        // above.
                        if (e.isBindingReady()) {
                            val mainBitmap = e.viewModel.mainBitmap.d()
                            if (mainBitmap != null) {
                                val loader = e.viewModel.bitmapLoader
                                if (loader != null) {
                                    (e.binding!! as BaseEditorBinding).templateView.setImageBitmap(mainBitmap)
                                    val collageView = (e.binding!! as BaseEditorBinding).templateView
                                    val frame = e.viewModel.frameBitmap.d()!!
                                    val background = e.viewModel.backgroundBitmap.d()
                                    collageView.frameBitmap = frame
                                    collageView.backgroundBitmap = background
                                    collageView.invalidate()
                                    (e.binding!! as BaseEditorBinding).templateView.setContainerSize(
                                        e.viewModel.frameBitmap.d()!!.width,
                                        e.viewModel.frameBitmap.d()!!.height,
                                        loader.boxWidth().toInt(),
                                        loader.boxHeight().toInt(),
                                        loader.offsetX(),
                                        loader.offsetY(),
                                        ScaleMode.CENTER_CROP,
                                    )
                                    // The pending action runs 500 ms later, after the container
                                    // size and bitmaps are set.
                                    val pendingAction = PendingAction(e, loader, 1)
                                    (e.binding!! as BaseEditorBinding).templateView.postDelayed(pendingAction, 500L)
                                }
                            }
                        }
                    }
                    TemplateEditViewModel.EditState.READ_ERROR,
                    TemplateEditViewModel.EditState.DECODE_ERROR,
                    TemplateEditViewModel.EditState.SIZE_ERROR,
                    TemplateEditViewModel.EditState.PROCESS_ERROR -> {
                        // Every error state shows the same toast and resets the fragment; null and
                        // other states do nothing.
                        ToastCompat.showToast(e.requireContext(), "Can not proceed with this file.\nPlease try another file.")
                        e.reset()
                    }
                    else -> {}
                }
            }
        }
    }
}
