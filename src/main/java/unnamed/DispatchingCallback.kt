/*
 * A single LiveData observer sends each change to per-screen handling, chosen by the kind code
 * given at construction. It casts target and value to the types that kind expects, so a kind that
 * does not match its target fails with a ClassCastException. Several branches ignore a null value.
 * Others update views, view models or adapters, or forward the value as is.
 */
package unnamed

import android.graphics.Bitmap
import android.util.Log
import androidx.lifecycle.Observer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

internal class DispatchingCallback(private val kind: Int, private val target: Any?) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (kind) {
            // When drawing is done, the eraser bitmap is shown and given to the shared view model,
            // then the fragment is removed by its tag.
            1 -> {
                val fragment = target as DrawFragment
                val doneDrawing = value as Boolean
                if (doneDrawing) {
                    val binding = fragment.binding!! as FragmentDrawBinding
                    binding.canvasView.setImageBitmap(fragment.getViewModel().eraserBitmap.value)
                    fragment.sharedViewModel.setCurrentBitmap(fragment.getViewModel().eraserBitmap.value)
                    fragment.removeFragmentByTag(null, "DrawFragment")
                }
            }
            // The text is forwarded, null included, through postValue.
            2 -> (target as EditImageFragment).sharedViewModel.selectedText.postValue(value as String?)
            // The loading flag is cleared before the bitmap is shown and the fragment removed. The
            // shared bitmap is set last.
            3 -> {
                val fragment = target as TransformImageFragment
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    fragment.getViewModel().isLoading.value = false
                    fragment.binding!!.transformView.setImageBitmap(bitmap)
                    fragment.removeFragmentByTag(null, "TransformImageFragment")
                    fragment.sharedViewModel.setCurrentBitmap(bitmap)
                }
            }
            // A non-null list of colour items replaces the adapter's list. A null list leaves the
            // adapter as it is.
            4 -> {
                val fragment = target as ColorFragment
                val list = value as List<Any?>?
                if (list != null) {
                    val adapter = fragment.binding!!.recyclerView.adapter
                    (adapter as ItemAdapter<BaseRemoteModel>).submitList(list as List<BaseRemoteModel>)
                }
            }
            // The blur view stops drawing and the busy flag is posted false. The progress dialog,
            // if present, gets the bitmap along with blurProcessing.
            5 -> {
                val fragment = target as BlurFragment
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    Log.d("BlurFragment", "initLivedata: ")
                    fragment.binding!!.blurView.setStopDrawing(true)
                    fragment.getViewModel().isBusy.postValue(false)
                    fragment.binding!!.photoView.setImageBitmap(bitmap)
                    fragment.removeFragmentByTag(null, "BlurFragment")
                    fragment.progressDialog?.onBitmapProcessed(bitmap, fragment.blurProcessing)
                }
            }
            // Background titles go to the rvBGTitle adapter through setItems rather than
            // submitList.
            6 -> {
                val fragment = target as CutoutScreenFragment
                val list = value as List<Any?>?
                if (list != null) {
                    val adapter = fragment.binding!!.rvBGTitle.adapter
                    (adapter as ItemsAdapter<ImageOptions>).setItems(list as List<ImageOptions>)
                }
            }
            // A true reward flag clears the global loading state, dispatches the REWARDED_FROM_AD
            // unlock and then runs any pending action. A false flag does nothing.
            7 -> {
                val fragment = target as DripEffectFragment
                val isRewarded = value as Boolean
                if (isRewarded) {
                    LoadingStateHolder.isLoading.postValue(false)
                    UnlockEvents.dispatch(UnlockSource.REWARDED_FROM_AD)
                    fragment.pendingRunnable?.run()
                }
            }
            8 -> {
                val fragment = target as OverlayImageFragment
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    fragment.binding.imageView.setImageBitmap(bitmap)
                    // Height is passed first, then width.
                    fragment.fitBlendViewToImage(bitmap.height, bitmap.width)
                }
            }
            9 -> {
                val fragment = target as StickerPickerFragment
                val list = value as List<*>?
                val viewModel = fragment.getViewModel()
                val update = StickerListUpdate(fragment, list)
                val onError = StickerErrorHandler(fragment)
                // The list, which may be null, is wrapped in an update and an error handler, and
                // these are passed to ioThenMain in a new MainScope.
                MainScope().launch { ioThenMain(update, onError) }

            }
            // A non-null bubble model is applied to the fragment.
            10 -> {
                val fragment = target as BubbleTextFragment
                val model = value as BubbleTextModel?
                if (model != null) {
                    fragment.applyBubbleText(model)
                }
            }
            // Effect items replace the effectsRecycler adapter's list.
            11 -> {
                val fragment = target as TextFragment
                val list = value as List<Any?>?
                if (list != null) {
                    val adapter = fragment.binding!!.effectsRecycler.adapter
                    (adapter as ItemAdapter<BaseRemoteModel>).submitList(list as List<BaseRemoteModel>)
                }
            }
            // Kind 12 treats target as a one-argument function and passes it the value. Any other
            // kind ignores the value and marks the tool active on the ToolFragment's editor view
            // model.
            12 -> (target as (Any?) -> Any?).invoke(value)
            else -> (target as ToolFragment).editorViewModel.setToolActive(true)
        }
    }
}
