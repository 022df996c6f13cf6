/*
 * One Observer class whose caseId picks which screen update runs for each emitted value, with the
 * owner cast to the type that case expects. Cases 3 to 6 and 8 skip a null value, and cases 1 and
 * 2 ignore the value entirely. Case 7 treats a null tier as not FREE, case 9 passes null through,
 * and the default case throws on null. The image cases set a bitmap, the list cases fill an
 * adapter, and the other cases react to plan, undo or layout changes.
 */
package unnamed

import android.graphics.Bitmap
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class UiResultConsumer(
    private val caseId: Int,
    private val owner: Any,
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (caseId) {
            1 -> {
                val fragment = owner as MosaicDrawFragment
                // A plan change checks again whether the pro strokes drawn so far still need the
                // unlock button (AppConfig reads the new plan).
                fragment.drawViewListener.onStackChanged(fragment.binding!!.mosaicView.stepCount > 0)
            }
            2 -> {
                val fragment = owner as FitToolsFragment
                val viewModel = fragment.getViewModel()
                // Calls collectImages in a coroutine on a fresh MainScope, through launchSafely
                // with an empty onError handler.
                MainScope().launch {
                    viewModel.launchSafely(onError = {}) { collectImages(fragment) }
                }
            }
            3 -> {
                val fragment = owner as BlurFragment
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    val binding = fragment.binding as BlurEditBinding
                    binding.photoView.setImageBitmap(bitmap)
                }
            }
            4 -> {
                val fragment = owner as CutoutScreenFragment
                val items = value as List<CutoutBg>?
                if (items != null) {
                    val binding = fragment.binding as CutoutBinding
                    val adapter = binding.rvBGThumbnail.adapter as ItemsAdapter<CutoutBg>
                    adapter.setItems(items)
                }
            }
            5 -> {
                val fragment = owner as DripEffectFragment
                val bitmap = value as Bitmap?
                if (bitmap != null) {
                    val binding = fragment.binding as DripEffectBindingBase
                    binding.imageView.setImageBitmap(bitmap)
                }
            }
            6 -> {
                val fragment = owner as LightfxImageFragment
                val items = value as List<ImpressionModel>?
                if (items != null) {
                    val binding = fragment.binding as FragmentLightfxBinding
                    val adapter = binding.optionsList.adapter as ItemsAdapter<ImageOptions>
                    adapter.setItems(items)
                    val binding2 = fragment.binding as FragmentLightfxBinding
                    // The progress bar is hidden only once a non-null list arrives.
                    binding2.progressBar.visibility = View.GONE
                }
            }
            7 -> {
                val fragment = owner as GpuFilterFragment
                val tier = value as PremiumTier?
                val current = fragment.getViewModel().canUndo.value!!
                // Undo stays allowed only if it already was and the tier is FREE, so true with a
                // paid or null tier gives false. A null canUndo value throws at the !! above.
                fragment.getViewModel().canUndo.value = current && tier == PremiumTier.FREE
                fragment.animateToolsVisibility()
            }
            8 -> {
                val fragment = owner as TextFragment
                val items = value as List<FontModel>?
                if (items != null && items.isNotEmpty()) {
                    val binding = fragment.binding as PhotoEditorBinding
                    val adapter = binding.listRecycler.adapter as ItemAdapter<FontModel>
                    adapter.submitList(items)
                }
            }
            9 -> {
                // Here the owner is itself the callback, and the value goes through unchanged,
                // null included.
                val function = owner as Function1<Any?, Unit>
                function.invoke(value)
            }
            else -> {
                // Every caseId outside 1 to 9 lands here, so the value must be a non-null
                // LayoutMode or the cast throws.
                val fragment = owner as MediaPickerFragment
                val mode = value as LayoutMode
                fragment.selectedLayout = mode
                fragment.mediaAdapter!!.layoutMode = mode
                Log.d("scrollBug", "2")
                // The mode is set on the fragment and the adapter before notifyDataSetChanged, so
                // the full rebind happens after the adapter holds the new mode.
                fragment.mediaAdapter!!.notifyDataSetChanged()
                fragment.updateLayout(mode)
            }
        }
    }
}
