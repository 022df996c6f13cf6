/*
 * Handles a loaded bubble result for a text item. If the fragment is still added and neither
 * closing nor destroyed, it marks the item selected and sizes the bubble view to one layer. It
 * then centres the outer, inner and text bitmaps by translating their matrices, hands the bitmaps
 * to the view and reapplies the current text style. The loading flag is cleared on every call that
 * finds the fragment alive, whether or not a model arrived.
 */
package unnamed

import android.graphics.RectF

class BubbleBitmapCallback(
    val fragment: BubbleTextFragment,
    val item: BubbleTextModel
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        val host = fragment
        // A null result skips all the drawing work but still reaches the loading reset at the end.
        val model = p1 as BubbleModel?
        if (!host.isClosing && !host.isDestroyed && host.isAdded) {
            if (model != null) {
                host.selectedItems.add(item.getModelId())
                val styleBinding = host.binding as BubbleStyleBinding
                val textBitmap = model.textBitmap!!
                val view = styleBinding.bubbleTextView
                val innerBitmap = model.innerBitmap
                val outerBitmap = model.outerBitmap

                // The scale comes from the inner bitmap if there is one, else the outer, else the
                // text bitmap, and that one factor is then used for all three layers.
                val scale =
                    when {
                        innerBitmap != null -> view.fitToParent(innerBitmap)
                        outerBitmap != null -> view.fitToParent(outerBitmap)

                        else -> view.fitToParent(textBitmap)
                    }

                if (outerBitmap != null) {
                    val width = outerBitmap.width * scale
                    val height = outerBitmap.height * scale
                    // Centres the scaled layer: with viewWidth 1000, a bitmap width of 400 and a
                    // scale of 1.5, the scaled width is 600 and left is 500 - 300 = 200.
                    val left = view.viewWidth / 2.0F - width / 2.0F
                    val top = view.viewHeight / 2.0F - height / 2.0F
                    val rect = RectF(left, top, width + left, height + top)
                    view.outerMatrix.postTranslate(rect.left, rect.top)
                }

                if (innerBitmap != null) {
                    val width = innerBitmap.width * scale
                    val height = innerBitmap.height * scale
                    val left = view.viewWidth / 2.0F - width / 2.0F
                    val top = view.viewHeight / 2.0F - height / 2.0F
                    val rect = RectF(left, top, width + left, height + top)
                    view.innerMatrix.postTranslate(rect.left, rect.top)
                }

                val width = textBitmap.width * scale
                val height = textBitmap.height * scale
                val left = view.viewWidth / 2.0F - width / 2.0F
                val top = view.viewHeight / 2.0F - height / 2.0F
                val rect = RectF(left, top, width + left, height + top)
                view.textRect = rect
                view.textLeft = rect.left
                view.textTop = rect.top
                view.textMatrix!!.postTranslate(view.textLeft, view.textTop)
                view.textBitmap = textBitmap
                view.outerBitmap = outerBitmap
                view.innerBitmap = innerBitmap
                BubbleTextFragment.bindTextStyle(host, host.getViewModel().textStyle)
            }
            host.getViewModel().loadingState.postValue(false)
        }
    }
}
