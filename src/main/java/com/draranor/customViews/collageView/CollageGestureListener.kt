/*
 * Turns long presses and double taps on a CollageView into changes of its interaction mode and
 * image state. It writes straight into the view's public fields and then invalidates the view, so
 * the next draw shows the change. A long press enters image-swap move mode. A double tap finds the
 * shape cell under the finger, replaces that cell's image record with an untransformed one and
 * recomputes every cell's transform.
 */
package com.draranor.customViews.collageView

import android.graphics.Matrix
import android.graphics.RectF
import android.view.GestureDetector
import android.view.MotionEvent
import com.draranor.customViews.collageView.CollageView.InteractionMode
import unnamed.ImageInfoModel
import unnamed.ImageTransformModel
import unnamed.RectInfoModel

class CollageGestureListener(private val collageView: CollageView) :
    GestureDetector.SimpleOnGestureListener() {

    override fun onLongPress(e: MotionEvent) {
        collageView.currentStatus = InteractionMode.STATUS_MOVE
        collageView.imageMode = InteractionMode.IMG_SWAP
        collageView.listener?.setVisible2(true)
        collageView.invalidate()
    }

    override fun onDoubleTap(e: MotionEvent): Boolean {
        collageView.listener?.setVisible2(false)
        // Cells are scanned in index order, so where shapes overlap the lowest index wins. A tap
        // outside every shape still returns true: it hides the listener's second control but
        // changes nothing else.
        for (i in collageView.selectedDesign.shapeInfo.indices) {
            if (CollageView.isPointInShape(
                    e.x,
                    e.y,
                    collageView.selectedDesign.shapeInfo[i].shapesPointModels
                )
            ) {
                // reset the tapped image to a fresh transform, then lay out every cell again
                collageView.selectedIdx = i
                collageView.imageDataList[i] = ImageInfoModel(
                    collageView.imageList[i],
                    Matrix(),
                    Matrix(),
                    RectF(),
                    ImageTransformModel(),
                    RectInfoModel(0f, 0f, 0f, 0f, 0f, 0f)
                )

                // Every cell is recomputed, not just the reset one, before the double-tap status
                // is set and the view is redrawn.
                for (j in collageView.selectedDesign.shapeInfo.indices){
                    collageView.updateImageTransform(j)
                }
                collageView.currentStatus = InteractionMode.STATUS_DOUBLE_TAP
                collageView.invalidate()
                return true
            }
        }

        return true
    }
}
