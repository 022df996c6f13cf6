/*
 * Routes three kinds of UI callback to one owner object: a picked media Uri goes to the picker
 * activity, LiveData changes are dispatched by callbackType to the matching fragment's views, and
 * toolbar clicks share or delete the previewed image. Each entry casts owner afresh on every call,
 * so an instance holds no state beyond its two fields and can serve repeated events. The observer
 * branches only touch views and adapters that the fragments already own.
 */
package unnamed

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.RectF
import android.net.Uri
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Observer
import com.welvaria.photoeditor.R
import com.draranor.feature_effect.presentation.views.bg.EraseView
import com.brarazo.mediapicker.presentation.activity.MediaFilePickerActivity
import kotlin.jvm.internal.Ref

/**
 * The type of owner must match the entry point. For onChanged: 1 DoubleExposureFragment, 2
 * BgEffectFragment, 3 BlurFragment, 4 SplashEffectFragment, 5 FilterToolsFragment, 6
 * TemplateFragment, and any other value a function of one argument. Menu clicks need an
 * ImagePreviewFragment and onActivityResult a MediaFilePickerActivity. Any other owner throws
 * ClassCastException.
 */
class ViewCallbackHandler(
    @JvmField val callbackType: Int,
    @JvmField val owner: Any
) : Toolbar.OnMenuItemClickListener, Observer<Any?>, ActivityResultCallback<Uri?> {

    /**
     * Passes the picked Uri, null included, straight to the activity.
     */
    override fun onActivityResult(uri: Uri?) {
        val mediaFilePickerActivity: MediaFilePickerActivity = owner as MediaFilePickerActivity
        mediaFilePickerActivity.handlePickedUri(uri)
    }

    override fun onChanged(obj: Any?) {
        when (callbackType) {
            1 -> {
                val doubleExposureFragment: DoubleExposureFragment = owner as DoubleExposureFragment
                // The value must be a non-null Boolean; a null fails the cast.
                val doneDrawing: Boolean = obj as Boolean
                if (doneDrawing) {
                    // Removes the drawing screen first, then gives the session the result bitmap
                    // and processing info; with no session set, nothing is delivered.
                    doubleExposureFragment.removeFragmentByTag(null, "DOUBLE_EXPOSURE_SCREEN")
                    val doubleExposureSession = doubleExposureFragment.doubleExposureSession
                    if (doubleExposureSession != null) {
                        val resultBitmap: Bitmap? = doubleExposureFragment.getViewModel().resultBitmap.value
                        doubleExposureSession.onBitmapReady(resultBitmap, doubleExposureFragment.processingInfo)
                    }
                }
            }

            2 -> {
                val bgEffectFragment: BgEffectFragment = owner as BgEffectFragment
                val bitmap: Bitmap? = obj as Bitmap?
                if (bitmap != null) {
                    val effectBinding: BgEffectBinding = bgEffectFragment.binding as BgEffectBinding
                    val originalBitmap: Bitmap? = bgEffectFragment.getViewModel().originalBitmap.value
                    val eraseView: EraseView = effectBinding.eraseView
                    eraseView.sourceBitmap = bitmap
                    eraseView.originalBitmap = originalBitmap
                    val drawMatrix: Matrix = eraseView.drawMatrix
                    // Reset first so that each new bitmap starts from identity and the scales do
                    // not pile up across emissions.
                    drawMatrix.reset()
                    val rectF: RectF = eraseView.imageRect
                    val width1: Float = rectF.width()
                    val bitmap2: Bitmap = eraseView.sourceBitmap!!
                    // Maps bitmap pixels onto imageRect: scale by rect size over bitmap size, then
                    // move to the rect's corner. With a rect from (100,50) to (500,350) and an
                    // 800x600 bitmap, the scale is 0.5 by 0.5, and pixel (800,600) lands at
                    // (400,300)+(100,50)=(500,350).
                    val scaleX: Float = width1 / bitmap2.width
                    val height1: Float = rectF.height()
                    val bitmap3: Bitmap = eraseView.sourceBitmap!!
                    drawMatrix.postScale(scaleX, height1 / bitmap3.height)
                    drawMatrix.postTranslate(rectF.left, rectF.top)
                    // The mask is shown and the loading view hidden only when the erase view
                    // already has a mask; otherwise the loader keeps its current visibility.
                    if (bgEffectFragment.binding!!.eraseView.maskBitmap != null) {
                        val effectBinding2 = bgEffectFragment.binding as BgEffectBinding
                        effectBinding2.maskImageView.setMaskImage((bgEffectFragment.binding!!.eraseView.maskBitmap))
                        val effectBinding3 = bgEffectFragment.binding as BgEffectBinding
                        effectBinding3.loadingView.visibility = View.INVISIBLE
                    }
                }
            }

            3 -> {
                val blurFragment: BlurFragment = owner as BlurFragment
                val list: List<BlurModel> = obj as List<BlurModel>
                // An empty list is ignored, so the adapter keeps whatever it last showed.
                if (!list.isEmpty()) {
                    val adapter = blurFragment.binding!!.filterRecyclerView.adapter
                    val blurAdapter: ItemAdapter<BlurModel> = adapter as ItemAdapter<BlurModel>
                    blurAdapter.submitList(list)
                }
            }

            4 -> {
                val splashEffectFragment: SplashEffectFragment = owner as SplashEffectFragment
                val bitmap: Bitmap? = obj as Bitmap?
                if (bitmap != null) {
                    // A bitmap that arrives before the image is fitted is ignored and not kept for
                    // later. postValue applies isApplied asynchronously on the main thread.
                    if (splashEffectFragment.imageFitted) {
                        splashEffectFragment.binding!!.splashView.setMaskImage(bitmap)
                        splashEffectFragment.getViewModel().isApplied.postValue(true)

                    }
                }
            }

            5 -> {
                val filterToolsFragment: FilterToolsFragment = owner as FilterToolsFragment
                val pair: Pair2<*, *>? = obj as Pair2<*, *>?
                if (pair != null) {
                    val adapter = filterToolsFragment.binding!!.filterRecyclerView.adapter
                    val filterToolsAdapter: RecyclerImpressionAdapter<FilterRecyclerModel> =
                        adapter as RecyclerImpressionAdapter<FilterRecyclerModel>
                    // The pair holds the replacement model and its row, so Pair2(model, 3) swaps
                    // row 3 in place, and only that row is redrawn. A position outside the list
                    // makes ArrayList.set throw IndexOutOfBoundsException.
                    val position: Int = (pair.second as Number).toInt()
                    val item: FilterRecyclerModel = pair.first as FilterRecyclerModel
                    val itemsWrapper: ArrayList<FilterRecyclerModel> = filterToolsAdapter.items
                    itemsWrapper.set(position, item)
                    filterToolsAdapter.notifyItemChanged(position)
                }
            }

            6 -> {
                val templateFragment: TemplateFragment = owner as TemplateFragment
                // false (loaded) hides the progress bar and shows templateFragments; true does the
                // reverse. The ?. calls skip views the binding does not have.
                val isLoading: Boolean = obj as Boolean
                if (!isLoading) {
                    val templateFragmentBinding: TemplateFragmentBinding = templateFragment.binding as TemplateFragmentBinding
                    templateFragmentBinding.flProgressbar?.visibility = View.GONE
                    templateFragment.binding!!.templateFragments?.visibility = View.VISIBLE
                    return
                }
                val templateFragmentBinding2: TemplateFragmentBinding = templateFragment.binding as TemplateFragmentBinding
                templateFragmentBinding2.flProgressbar?.visibility = View.VISIBLE
                templateFragment.binding!!.templateFragments?.visibility = View.GONE
            }

            else -> {
                // Any other type forwards obj unchanged to owner as a function of one argument.
                val function = owner as (Any?) -> Any?
                function.invoke(obj)
            }
        }
    }

    /**
     * Returns true once delete or share is handled and false for any other item, leaving those to
     * other handling.
     */
    override fun onMenuItemClick(menuItem: MenuItem): Boolean {
        val imagePreviewFragment: ImagePreviewFragment = owner as ImagePreviewFragment
        val itemId = menuItem.itemId
        if (itemId != R.id.actionDelete) {
            if (itemId != R.id.actionShare) {
                return false
            }
            val imageUri: Uri? = imagePreviewFragment.imageUri
            // Any exception while building or starting the share chooser ends in the same toast as
            // a missing Uri.
            try {
                if (imageUri == null) {
                    ToastCompat.showToast(imagePreviewFragment.requireContext(), "sharing fail")
                } else {
                    val value: Intent = Intent("android.intent.action.SEND")
                    value.setType("image/*")
                    value.putExtra("android.intent.extra.STREAM", imageUri)
                    val intent: Intent = Intent.createChooser(value, "Share")
                    imagePreviewFragment.startActivity(intent)
                }
            } catch (e: Exception) {
                ToastCompat.showToast(imagePreviewFragment.requireContext(), "sharing fail")
            }
        } else {
            val imageUri: Uri? = imagePreviewFragment.imageUri
            if (imageUri == null) {
                ToastCompat.showToast(imagePreviewFragment.requireContext(), "Unable to delete")
            } else {
                // Uri.path can be null, so the holder may carry null into the callback along with
                // the Uri.
                val ref: Ref.ObjectRef<String?> = Ref.ObjectRef<String?>()
                ref.element = imageUri.path
                // Only asks for confirmation; the dialog receives a DeleteImageCallback built from
                // the fragment, the path holder and the Uri, and nothing is removed in this
                // method.
                AppConfig.showConfirmDialog(
                    imagePreviewFragment.requireContext(),
                    R.drawable.ic_warning,
                    "Warning",
                    "Do you want to delete ?",
                    "Delete",
                    "Cancel",
                    DeleteImageCallback(imagePreviewFragment, ref, imageUri)
                )
            }
        }
        return true
    }
}
