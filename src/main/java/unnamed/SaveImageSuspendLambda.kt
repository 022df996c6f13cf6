/*
 * Builds the shape effect's saved image from its preview bitmap and writes layer bitmaps to PNG
 * files. SaveImageSuspendLambda holds the screen state and calls saveImage with it when invoked.
 * With isFlippedState, both layer matrices get the base matrix's inverse appended, and the preview
 * is drawn below and above the two result layers. Otherwise the left bitmap is scaled onto the
 * preview, and it and the source bitmap are drawn, saved and recycled. A null or recycled preview
 * is returned untouched.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint

private suspend fun ShapeEffectViewModel.saveImage(
        isFlippedState: Boolean,
        baseMatrix: Matrix,
        leftMatrix: Matrix?,
        rightMatrix: Matrix?,
        isLeftHidden: Boolean,
        visibilityPaints: List<Paint>,
        showMask: Boolean,
        resultBitmaps: Pair<Bitmap?, Bitmap?>?,
        sourceBitmap: Bitmap?,
        leftBitmap: Bitmap?,
        sourceName: String,
        leftName: String
    ): Bitmap? {
        return if (previewBitmap.value != null && previewBitmap.value?.isRecycled != true) {
            // copy(..., true) returns a new mutable ARGB_8888 bitmap, which Canvas needs, so the
            // preview itself is never drawn on.
            val bitmap =
                Bitmap.createBitmap(previewBitmap.value!!).copy(Bitmap.Config.ARGB_8888, true)
            val canvas = Canvas(bitmap)
            if (isFlippedState) {
                // The inverse of the base matrix is post-concatenated onto both layer matrices,
                // which changes the caller's Matrix objects in place. Both matrices must be
                // non-null in this branch.
                val matrixValues = FloatArray(9)
                baseMatrix.getValues(matrixValues)
                val mDecompose = MatrixDecomposer(matrixValues)
                val mDec = mDecompose.inverse()

                val mLeftGSDKMatrix = Matrix()
                mLeftGSDKMatrix.setValues(mDec.toValues())
                leftMatrix!!.postConcat(mLeftGSDKMatrix)
                val mRightGSDKMatrix = Matrix()
                mRightGSDKMatrix.setValues(mDec.toValues())
                rightMatrix!!.postConcat(mRightGSDKMatrix)
                // Paints 0 and 1 swap with isLeftHidden between the lower and upper preview draws,
                // and this branch reads up to visibilityPaints[3].
                canvas.drawBitmap(
                    previewBitmap.value!!,
                     0f,
                    0f,
                    if (isLeftHidden) visibilityPaints[0]
                    else visibilityPaints[1]
                )
                // resultBitmaps and its first bitmap must be non-null here. The second bitmap is
                // drawn only with showMask, but both are recycled afterwards.
                if (showMask) canvas.drawBitmap(resultBitmaps!!.second!!, leftMatrix, visibilityPaints[2])
                resultBitmaps!!.run {
                    canvas.drawBitmap(first!!, rightMatrix, visibilityPaints[3])
                    canvas.drawBitmap(
                        previewBitmap.value!!,
                        0f,
                        0f,
                        if (isLeftHidden) visibilityPaints[1]
                        else visibilityPaints[0]
                    )
                    run {
                        second?.recycle()
                    }
                    run {
                        first?.recycle()
                    }
                }

            } else {
                // When leftBitmap is null or recycled nothing is drawn, so the result is a plain
                // copy of the preview.
                leftBitmap?.let {
                    if (!it.isRecycled) {
                        canvas.drawBitmap(
                            previewBitmap.value!!,
                            0f,
                            0f,
                            if (isLeftHidden) visibilityPaints[0]
                            else visibilityPaints[1]
                        )
                        val m = Matrix()
                        // Stretches the left bitmap to the preview: a 500x250 bitmap under a
                        // 1000x1000 preview gives sx = 2 and sy = 4.
                        val sx = previewBitmap.value!!.width / it.width.toFloat()
                        val sy = previewBitmap.value!!.height / it.height.toFloat()
                        m.postScale(sx, sy)
                        canvas.drawBitmap(
                            it,
                            m,
                            if (isLeftHidden) visibilityPaints[1]
                            else visibilityPaints[0]
                        )
                        // sourceBitmap is drawn with the same matrix and paint 0. A copy is saved
                        // and the original is recycled, so callers cannot reuse it.
                        sourceBitmap?.let { source ->
                            if (!source.isRecycled) {
                                canvas.drawBitmap(source, m, visibilityPaints[0])
                                BitmapSaver2.saveBitmap(
                                    bitmap = source.copy(
                                        Bitmap.Config.ARGB_8888,
                                        true
                                    ),
                                    outUrl = leftName,
                                    compressFormat = Bitmap.CompressFormat.PNG,
                                    recycleBitmap = true,
                                )
                                source.recycle()
                            }
                        }
                        // Likewise, leftBitmap is saved as a copy and then recycled.
                        BitmapSaver2.saveBitmap(
                            bitmap = it.copy(
                                Bitmap.Config.ARGB_8888,
                                true
                            ),
                            outUrl = sourceName,
                            compressFormat = Bitmap.CompressFormat.PNG,
                            recycleBitmap = true,
                        )
                        run {
                            it.recycle()
                        }
                    }
                }
            }
            // Returns the new composed bitmap, not the preview.
            bitmap
        } else previewBitmap.value
    }

/**
 * The splash save as a task for ioThenMain: saveImage with the view state captured when the save
 * was tapped (SplashMaskSaveAction).
 */
class SaveImageSuspendLambda(
    private val viewModel: ShapeEffectViewModel,
    private val shapeMode: Boolean,
    private val matrixState: Matrix,
    private val borderMatrix: Matrix?,
    private val transformationMatrix: Matrix?,
    private val invertEnabled: Boolean,
    private val paintList: List<Paint>,
    private val borderVisible: Boolean,
    private val originalBitmap: Pair<Bitmap?, Bitmap?>?,
    private val maskBitmap: Bitmap?,
    private val manualMask: Bitmap?,
    private val manualColorPath: String,
    private val maskPath: String
) : suspend () -> Bitmap? {
    /**
     * Arguments go by position: shapeMode becomes isFlippedState, maskBitmap becomes sourceBitmap,
     * manualMask becomes leftBitmap, manualColorPath becomes sourceName and maskPath becomes
     * leftName.
     */
    override suspend fun invoke(): Bitmap? = viewModel.saveImage(
        shapeMode, matrixState, borderMatrix, transformationMatrix, invertEnabled, paintList,
        borderVisible, originalBitmap, maskBitmap, manualMask, manualColorPath, maskPath
    )
}
