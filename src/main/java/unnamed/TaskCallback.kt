package unnamed

import android.database.sqlite.SQLiteDatabase
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View

import androidx.lifecycle.Observer

import com.google.firebase.messaging.FirebaseMessaging
import com.draranor.feature_sticker.view.StickerView

import java.util.Objects
import java.util.concurrent.ExecutorService

/**
 * type picks the onChanged branch and decides how target is cast. A target of the wrong class
 * throws ClassCastException.
 */
class TaskCallback(val type : Int, val target : Any?) : cg3.a<Any?, Any?>, z40<Any?, Any?>, au3<Any?, Any?>,
    Observer<Any?> {
    /**
     * Clears every dropped-event row, then stamps the upload time taken from target.b.a(), using
     * the database that was passed in.
     */
    override fun apply(input: Any?): Any? {
        target as cg3;
        val database = input as SQLiteDatabase;
        database.compileStatement("DELETE FROM log_event_dropped").execute()
        // The value is joined into the SQL text as a number, not bound as a parameter.
        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" +
                target.b.a() )
            .execute()
        return null
    }

    override fun onChanged(x: Any?) {
        // Types 3 to 12 have their own branches. Any other value falls to else, which expects a
        // SelectFragment.
        when(type){
            // Type 12 forwards the value to a function target as-is.
            12 -> {(target as (Any?) -> Any?)(x)}
            11 -> {
                target as TemplateListFragment;
                (x as Boolean).let {
                    val view = target.binding
                    // true means loading: the no-internet message is hidden and progress is shown.
                    // false does the reverse.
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
                    // Only true acts. The bitmap is shown before the fragment is removed, and
                    // editSession receives the same bitmap.
                    if(it){
                        repositoryCallback.binding.textBitmap.setImageBitmap(repositoryCallback.viewModel.resultBitmap.value)
                        repositoryCallback.removeFragmentByTag(null, "BubbleTextFragment")
                        repositoryCallback.editSession?.onBitmapReady(repositoryCallback.viewModel.resultBitmap.value, repositoryCallback.processingInfo)

                    }

                }
            }
            // A null list leaves the tabs untouched.
            9 ->
            {
                /*sticker tabs*/
                val postCallback = target as StickerPickerFragment;
                (x as List<Any?>?)?.let {
                    (postCallback.binding.rvStickerTab.adapter as RecyclerImpressionAdapter<Any?>).setItems(it)
                    postCallback.binding.rvStickerTab.e0(postCallback.viewModel.selectedTabPosition)
                }
            }
            8 ->
            {
                val blendCallback = target as OverlayImageFragment
                (x as Bitmap?)?.let {
                    kotlin.run {
                        blendCallback.binding.blendView.setBlendBitmap(it,true)
                        // LIGHTEN is used when no layer is selected.
                        blendCallback.binding.blendView.setImageBlendMode(blendCallback.viewModel.selectedLayer?.accessory ?: OverlayShape.LIGHTEN,true)
                        blendCallback.resetBlendSettings()
                        blendCallback.viewModel.isLoading.value = true
                        blendCallback.viewModel.selectBlendMode(blendCallback.binding.blendView.selectedImageBlendMode)
                        blendCallback.viewModel.isPremium.postValue(true)
                        // isSaving takes a snapshot of isReady at this moment and does not follow
                        // later changes.
                        blendCallback.viewModel.isSaving.value =
                            blendCallback.viewModel.isReady.value
                        blendCallback.updateVisibility()
                    }
                }
            }
            7 -> {
                val switchCallback = target as CutoutScreenFragment;
                (x as List<CutoutShape>?)?.let {
                    (switchCallback.binding.rvTextList.adapter as RecyclerImpressionAdapter<CutoutShape>).setItems(it)
                }
            }
            6 -> {
                val blendCallback = target as AddImageFragment
                (x as Bitmap?)?.let {
                    kotlin.run {
                        blendCallback.binding.imageViewBlend.setImageBitmap(it)
                    }
                }
            }
            5 -> {
                val blendCallback = target as DoubleExposureFragment
                (x as Bitmap?)?.let {
                    blendCallback.binding.imageViewBlend.setImageBitmap(it)
                    // Height is passed before width.
                    blendCallback.fitBlendToBitmap(it.height, it.width)
                }
            }
            4 -> {       // for change of stickers during different operations
                val sideEffectListener = target as EditImageFragment;
                (x as LinkedHashMap<ClipartDrawable, AppAction>?)?.let {
                    (sideEffectListener.binding.stickerView.apply {
                        stickers =
                            StickerView.copyStickers(
                                it
                            )
                        // This clears the current item, then redraws with the new sticker set.
                        currentItemFlow.value = null
                        invalidate()

                    })
                }
            }
            3 -> {
                val resultChannelCallback = target as DrawFragment;
                val isEraser = x as Boolean
                with(resultChannelCallback){
                    binding.ivEraser.isSelected = isEraser
                    binding.drawingView.setEraser(isEraser)
                    if (isEraser) {
                        // Switching to the eraser resets the width ratio to 0.3 before applying
                        // it. Turning the eraser off keeps the current width.
                        brushWidthRatio = 0.3f
                        applyBrushWidth()
                    }
                    viewModel.selectBrushColor(brushColor);
                    // For bitmap brushes the color button is disabled and the shown color is
                    // forced to gray.
                    binding.btnBrushColor.isEnabled =
                        viewModel.currentBrush?.brushType != BrushType.BRUSH_BITMAP
                    if (viewModel.currentBrush?.brushType == BrushType.BRUSH_BITMAP)
                        viewModel.brushColorState.value = Color.GRAY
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
                    // refreshSelection runs whenever a listener exists, even when itemList is
                    // null.
                    selectionListener.refreshSelection()
                }
            }
        }
    }

    /**
     * Completes the ow3 target from task through d or c. In the c branch, requireNonNull throws if
     * task.n() is null.
     */
    override fun e(task: mw3<Any?>): Any? {
        val r = target as ow3<Any?>

        val exectuor: ExecutorService = ba4.a
        if(task.s()){
            r.d(task.o())
        }else{
            val exception = task.n()
            Objects.requireNonNull(exception)
            r.c(exception)

        }
        return null
    }
    /**
     * target must be a String here, or the cast throws.
     */
    override fun then(task: Any?): mw3<Any?> {
        val country = target as String;
        val pushSession = task as s34;
        val messaging = FirebaseMessaging.n
        val remoteMessage = p34("U", country);
        val remoteMessage1 = pushSession.h
        // Updates under the lock of pushSession.h so concurrent writers don't interleave.
        synchronized(remoteMessage1) { remoteMessage1.b.a(remoteMessage.c) }
        val completionSource = ow3<Any?>()
        pushSession.a(remoteMessage, completionSource)
        val sso = completionSource.a
        pushSession.h()
        return sso
    }
}
