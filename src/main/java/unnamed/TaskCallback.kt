/*
 * Routes observed changes to many screens through one Observer. The type picks a branch, and each
 * branch casts target to one fragment class (a plain function for 12), mostly casts x to the value
 * that screen expects, then updates its views or view model. A target of the wrong class throws
 * ClassCastException on the first change. Branches using ?.let ignore a null value, and any type
 * outside 3 to 12 runs the SelectFragment branch.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Color
import android.view.View

import androidx.lifecycle.Observer

import com.draranor.feature_sticker.view.StickerView


class TaskCallback(val type : Int, val target : Any?) : Observer<Any?> {

    override fun onChanged(x: Any?) {
        when(type){
            // Type 12 forwards the value unchanged to the stored function and ignores its result.
            12 -> {(target as (Any?) -> Any?)(x)}
            11 -> {
                target as TemplateListFragment;
                (x as Boolean).let {
                    val view = target.binding!!
                    // true shows the progress bar and hides the no-internet message, and false
                    // does the reverse; a null value fails the Boolean cast.
                    if(x){
                        view.noInternetMessageTextView?.visibility = View.GONE
                        view.progressBar?.visibility = View.VISIBLE
                    }else{
                        view.noInternetMessageTextView?.visibility = View.VISIBLE
                        view.progressBar?.visibility = View.GONE
                    }
                }
            }
            10 -> {
                val repositoryCallback = target as BubbleTextFragment;
                (x as Boolean).let{
                    // Only true acts. It shows the view model's result bitmap, calls
                    // removeFragmentByTag with "BubbleTextFragment" and passes that bitmap with
                    // processingInfo to editSession. The !! on either throws if it is null.
                    if(it){
                        repositoryCallback.binding!!.textBitmap.setImageBitmap(repositoryCallback.getViewModel().resultBitmap.value)
                        repositoryCallback.removeFragmentByTag(null, "BubbleTextFragment")
                        repositoryCallback.editSession?.onBitmapReady(repositoryCallback.getViewModel().resultBitmap.value!!, repositoryCallback.processingInfo!!)

                    }

                }
            }
            9 ->
            {
                /*sticker tabs*/
                val postCallback = target as StickerPickerFragment;
                (x as List<Any?>?)?.let {
                    (postCallback.binding!!.tabList.adapter as ItemsAdapter<StickerTabItem>).setItems(it as List<StickerTabItem>)
                    // After the tab items are replaced, the list scrolls to selectedTabIndex so
                    // the chosen tab is in view.
                    postCallback.binding!!.tabList.scrollToPosition(postCallback.selectedTabIndex)
                }
            }
            8 ->
            {
                val blendCallback = target as OverlayImageFragment
                (x as Bitmap?)?.let {
                    kotlin.run {
                        // A new blend bitmap re-applies the selected layer's mode (LIGHTEN when
                        // none), resets blend settings, turns loading on, posts premium true and
                        // copies isReady into isSaving before visibility is refreshed.
                        // selectBlendMode receives the mode the view now holds, so the view model
                        // follows the view.
                        blendCallback.binding.blendView.setBlendBitmap(it,true)
                        blendCallback.binding!!.blendView.setImageBlendMode(blendCallback.getViewModel().selectedLayer?.accessory ?: OverlayShape.LIGHTEN,true)
                        blendCallback.resetBlendSettings()
                        blendCallback.getViewModel().isLoading.value = true
                        blendCallback.getViewModel().selectBlendMode(blendCallback.binding!!.blendView.selectedImageBlendMode)
                        blendCallback.getViewModel().isPremium.postValue(true)
                        blendCallback.getViewModel().isSaving.value =
                            blendCallback.getViewModel().isReady.value
                        blendCallback.updateVisibility()
                    }
                }
            }
            7 -> {
                val switchCallback = target as CutoutScreenFragment;
                (x as List<CutoutShape>?)?.let {
                    (switchCallback.binding!!.rvCutoutShapeThumbnail.adapter as ItemsAdapter<CutoutShape>).setItems(it)
                }
            }
            6 -> {
                val blendCallback = target as AddImageFragment
                (x as Bitmap?)?.let {
                    kotlin.run {
                        blendCallback.binding!!.previewImage.setImageBitmap(it)
                    }
                }
            }
            5 -> {
                val blendCallback = target as DoubleExposureFragment
                (x as Bitmap?)?.let {
                    blendCallback.binding.imageViewBlend.setImageBitmap(it)
                    // fitBlendToBitmap takes the height first, then the width.
                    blendCallback.fitBlendToBitmap(it.height, it.width)
                }
            }
            4 -> {       // for change of stickers during different operations
                val sideEffectListener = target as EditImageFragment;
                (x as LinkedHashMap<Int, OverlayModel>?)?.let {
                    (sideEffectListener.binding.stickerView.apply {
                        // The sticker view's bank is cleared and refilled from
                        // StickerView.copyStickers. The current item is then set to null and the
                        // view redrawn, so no selection remains on a replaced sticker.
                        getBank().clear(); getBank().putAll(
                            StickerView.copyStickers(
                                it
                            ))
                        _currentItem.value = null
                        invalidate()

                    })
                }
            }
            3 -> {
                val resultChannelCallback = target as DrawFragment;
                val isEraser = x as Boolean
                with(resultChannelCallback){
                    binding!!.erase.isSelected = isEraser
                    binding!!.customPaintView.setEraser(isEraser)
                    if (isEraser) {
                        // Switching to the eraser resets the width share to 0.3 before applying
                        // it. Turning the eraser off keeps the current width.
                        baseWidth = 0.3f
                        applyBrushWidth()
                    }
                    getViewModel().applyColors(brushColor);
                    // Runs whether the eraser is on or off. A BRUSH_BITMAP current item disables
                    // the back button and forces the primary color to gray.
                    binding!!.backBtn.isEnabled =
                        getViewModel().currentItem?.type != EffectType.BRUSH_BITMAP
                    if (getViewModel().currentItem?.type == EffectType.BRUSH_BITMAP)
                        getViewModel().primaryColor.value = Color.GRAY
                }
            }
            else -> {
                val fileCallback = target as SelectFragment;
                val selectionListener = fileCallback.selectionListener
                if (selectionListener != null) {
                    if (fileCallback.viewModel.itemList.value != null) {
                        val total = fileCallback.viewModel.itemList.value?.size
                        val selected = fileCallback.viewModel.itemList.value?.count { it.isSelected }
                        // the result of this comparison is not used
                        total == selected
                    }
                    // refreshSelection runs on every change while a selectionListener is set, even
                    // when itemList is null.
                    selectionListener.refreshSelection()
                }
            }
        }
    }
}

/** The name the editor's set-up (DelegatingCallback kind 3) gives this observer. */
typealias ValueChangeHandler = TaskCallback
