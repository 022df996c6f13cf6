/*
 * Hosts the editable text stickers: each one is an ArtTextRenderer held in bank, keyed by its id
 * and drawn in insertion order. onDraw lays out every item and hands it to drawItem, which first
 * computes the item's bounds and handle rectangles, then paints the background, the handles and
 * the text through the view-wide itemMatrix. Touches are mapped through the inverse of itemMatrix.
 * ACTION_DOWN picks an item and sets its alignMode, and later move events scale, rotate, resize or
 * drag it according to that mode. The setters edit whichever item selectedItem holds.
 * updateBankSnapshot and loadBank exchange copies of bank with a TextStickerListener.
 */
package com.draranor.feature_sticker.view.textView

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import com.welvaria.photoeditor.R
import com.draranor.feature_sticker.model.ArtFontModel
import kotlinx.coroutines.flow.MutableStateFlow
import unnamed.ArtTextRenderer
import unnamed.BitmapLoader
import unnamed.GradientModel
import unnamed.MathUtils
import unnamed.RectUtil
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlin.math.atan2
import kotlin.math.max
import kotlin.math.sqrt

class TextStickerView(context: Context, attributeSet: AttributeSet?) :
    View(context, attributeSet) {

    /**
     * The item that gestures and setters act on, or null when nothing is selected. Most setters
     * return quietly on null. setColor, setGradient and resetItemState instead let the `!!` throw
     * and catch the exception.
     */
    val selectedItem = MutableStateFlow<ArtTextRenderer?>(null)
    /**
     * Read-only view of selectedItem for observers. Assigning selectedItem.value is what publishes
     * a new selection.
     */
    var currentItem: StateFlow<ArtTextRenderer?> =
        selectedItem.asStateFlow()

    // Saving the all bank
    var bank = LinkedHashMap<Int, ArtTextRenderer>()

    /**
     * Integer point reused by the ACTION_DOWN hit test. Touch coordinates are truncated to whole
     * pixels before they are rotated into the item's frame.
     */
    val hitPoint = Point(0, 0)
    /**
     * Set through setListener. Every callback in this class is skipped while it is null, and so
     * are the strokeMode reset on first selection and resetContentBounds after the bottom-left
     * handle.
     */
    var delegate: TextStickerListener? = null

    var firstMeasure = true

    /** Values of [itemMatrix], refreshed before every use. */
    val matrixValues = FloatArray(9)

    /** Area inside which the stickers are drawn. */
    val contentBounds = RectF()
    val scratchBounds = RectF()

    /** Clip bounds handed to an item in snap mode. */
    val clipRect = Rect()

    /** Midpoint of the two pinch pointers (view coords). */
    val pinchFocal = PointF()

    /** Previous pinch span; used to compute the scale delta per move. */
    var lastPinchDistance = 1f
    /**
     * Angle between the two pointers, taken when the second pointer goes down. Move events rotate
     * by the difference from this angle.
     */
    var rotationStart: Float = 0f
    /**
     * Holds the two pointers' positions in the order x0, x1, y0, y1. It is null outside a
     * two-finger gesture, and the rotation step in ACTION_MOVE runs only while it is set.
     */
    var pointerStart: FloatArray? = null

    /**
     * View-wide matrix. Drawing uses only its translate and scale entries, while mapToLocal
     * inverts the whole matrix to map touches.
     */
    val itemMatrix = Matrix()
    val spareMatrix = Matrix()
    /**
     * Scratch target for itemMatrix.invert in mapToLocal, overwritten on every call.
     */
    @get:JvmName("getInverseMatrixValue")
    val inverseMatrix = Matrix()

    /** Reusable float array for [mapToLocal]. */
    val touchCoords = floatArrayOf(0f, 0f)

    /** Content bounds before the last [resetContentBounds]. */
    val baseBounds = RectF()

    /**
     * Measured size of the view in pixels. It is set in resizeItems and copied onto each item as
     * viewWidth and viewHeight.
     */
    var viewWidth = 0f
    var viewHeight = 0f
    /**
     * Size of the content area passed to resizeItems. resetContentBounds centres a box of this
     * size inside viewWidth by viewHeight.
     */
    var layoutWidth = 0
    var layoutHeight = 0

    // Undo and Redo bank
    var previousBank: LinkedHashMap<Int, ArtTextRenderer>? = null

    /**
     * Pre-incremented in addText, so the first sticker gets id 1. Removing an item never lowers
     * it, so an id is not handed out twice.
     */
    var nextItemId = 0
    /**
     * Last touch position in mapped coordinates for the drag, resize and width modes. Each move
     * measures its delta from here and then advances it.
     */
    var touchX = 0f
    var touchY = 0f

    /**
     * Handle icons loaded once in init and passed to every new ArtTextRenderer.
     */
    var deleteBitmap: Bitmap?
    var rotateBitmap: Bitmap?
    var editBitmap: Bitmap?

    init {
        deleteBitmap = BitmapLoader.fromDrawable(context, R.drawable.ic_sticker_delete)
        rotateBitmap = BitmapLoader.fromDrawable(context, R.drawable.ic_scalling)
        editBitmap = BitmapLoader.fromDrawable(context, R.drawable.ic_text_edit)
    }

    // Returns a deep copy of the given bank
    fun copyBank(it: LinkedHashMap<Int, ArtTextRenderer>): LinkedHashMap<Int, ArtTextRenderer> {
        // A LinkedHashMap keeps the source's insertion order, so the draw order survives the copy.
        val map = LinkedHashMap<Int, ArtTextRenderer>()
        try {
            // If any value.copy() throws, the exception is dropped and the returned map holds only
            // the entries copied before it.
            it.forEach { (key, value) ->
                map[key] = value.copy()
            }
        } catch (e: Exception) {

        }
        return map
    }

    // Function that refresh the bank(HashMap) the delegate or listener
    fun updateBankSnapshot() {
        // The listener and previousBank receive the map from copyBank, which is a separate map
        // object from bank. Adding or removing items in bank later does not change it.
        val bank = copyBank(this.bank)
        // With no earlier snapshot the comparison is skipped, so the first call always reports.
        if (previousBank != null) {
            // 1. Check Key Sets first
            val oldKeys = previousBank!!.keys
            val newKeys = bank.keys

            // Any added or removed key counts as a change without the items being inspected.
            var isChanged = oldKeys != newKeys

            // 2. Only if keys are same, check properties of each item
            if (!isChanged) {
                for (key in oldKeys) {
                    // The key sets are equal here, so bank[key] is present. The old side is
                    // skipped only if its key maps to null.
                    val oldItem = previousBank!![key] ?: continue
                    val newItem = bank[key]!!

                    // text, curveParams, fillColor, fontPath and fontModel are compared by
                    // reference (!==), so a new object with the same content counts as a change.
                    // The numeric fields are compared by value.
                    if (newItem.text !== oldItem.text ||
                        newItem.textX != oldItem.textX ||
                        newItem.textY != oldItem.textY ||
                        newItem.rotation != oldItem.rotation ||
                        newItem.curveParams !== oldItem.curveParams ||
                        newItem.fillColor !== oldItem.fillColor ||
                        newItem.fontPath !== oldItem.fontPath ||
                        newItem.letterSpacing != oldItem.letterSpacing ||
                        newItem.scale != oldItem.scale ||
                        newItem.fontModel !== oldItem.fontModel ) {
                        isChanged = true
                        break
                    }
                }
            }
            if (!isChanged) return
        }

        // previousBank advances only when a change is reported. Unchanged calls keep the older
        // snapshot as the reference point.
        delegate?.onBankChanged(bank)
        previousBank = bank
    }

    // Here the logic of update the bank of the text models in canvas
    fun addText(givenText: String) {
        // With an empty bank, a snapshot is taken before the first item exists. The empty state
        // becomes the reference point and is reported if it differs from the last snapshot.
        if (bank.isEmpty()) {
            updateBankSnapshot()
        }
        // setting the id for the added text sticker and that can be used for text edit bitmap on each stickers
        val newStickerSticker = ArtTextRenderer(
            ++nextItemId, deleteBitmap, rotateBitmap, editBitmap, layoutWidth
        )
        // The selection must be set before setText and the givenText setter, because both write
        // only to selectedItem.value.
        selectedItem.value = newStickerSticker
        // The key is the item's styleId, the same number passed to its constructor, and it is the
        // key removal uses in onTouchEvent.
        bank[newStickerSticker.styleId] = newStickerSticker

        setText(givenText)
        this.givenText = givenText
        // The view size is copied onto the item before resetLayout so the layout can use it.
        newStickerSticker.viewWidth = viewWidth
        newStickerSticker.viewHeight = viewHeight
        newStickerSticker.resetLayout()
    }

    /** Removes the art font style from the selected item. */
    fun clearSelection() {
        // The item stays selected, and nothing but its font model is changed.
        if (selectedItem.value != null) {
            selectedItem.value!!.setFontModel(null)
            invalidate()
        }
    }

    /**
     * Snap mode: turning it on enables the background, drops the curve and fixes the width.
     */
    fun setSnapMode(enabled: Boolean) {
        // Does nothing without a selection. Turning the mode off only clears fixedWidth; the
        // background and curve flags keep whatever values they had.
        val item = selectedItem.value ?: return
        if (enabled) {
            item.backgroundEnabled = true
        }
        if (enabled) {
            item.curved = false
        }
        item.fixedWidth = enabled

        invalidate()
    }

    /**
     * Returns an empty string when nothing is selected. The setter ignores writes in that case.
     */
    var givenText: String
        get() = selectedItem.value?.rawText ?: ""
        set(value) {
            if (selectedItem.value != null) {
                selectedItem.value!!.rawText = value
            }
        }

    // Setting the click listener for the items
    fun setListener(listener: TextStickerListener) {
        delegate = listener
    }

    /**
     * Takes the angle in degrees, in the range -180 to 180, of the vector from pointer 1 to
     * pointer 0 in mapped coordinates. For example, p0 at (100,100) and p1 at (0,0) give 45.
     */
    fun rotationAngle(event: MotionEvent): Float {
        val p0 = mapToLocal(event.getX(0), event.getY(0))
        val p1 = mapToLocal(event.getX(1), event.getY(1))
        val dx = p0.x - p1.x
        val dy = p0.y - p1.y
        return Math.toDegrees(atan2(dy.toDouble(), dx.toDouble())).toFloat()
    }

    /**
     * Recomputes the item's bounds, band rectangle and handle positions on every call, then draws
     * the background or selection frame, the handles, and finally the text. onDraw passes the
     * item's own textX, textY, scale and rotation, and isCanvas false, so drawing is clipped to
     * contentBounds.
     */
    fun drawItem(
        canvas: Canvas,
        touchX: Float,
        touchY: Float,
        scale: Float,
        radians: Float,
        showControls: Boolean,
        isCanvas: Boolean,
        item: ArtTextRenderer
    ) {
        val lines = item.lines
        // An item with no laid-out lines draws nothing, not even its handles.
        if (lines.isNullOrEmpty()) return
        val symmetricRect = item.rotatedBounds
        val allRect = item.bounds
        val strokePaint = item.textPaint
        val bodyRect = item.textBox
        val viewRect = item.textRect
        // Fixed padding of 20 used for the line-height allowance, the side margins and the minimum
        // ascent and descent.
        val minRadius = 20
        // Curved text: the bounds are built around the arc rectangle rather than the laid-out
        // lines.
        if (item.curved) {
            // Bounds follow the arc; a curve with direction 1 is anchored below the text line.
            var seedY = item.textY
            val visualScale = item.scale
            val arcLeft = item.curveTextWidth / 2f + item.textX - item.radius / 2f
            var boundsTop = seedY - 50f
            val curveDepth = item.curveOffset
            var boundsBottom = seedY + curveDepth - 40f
            // For direction 1 the arc's top moves to lineHeight minus arcHeight below textY. The
            // bounds are then measured upward from 25 px below the arc's bottom, with a height of
            // curveOffset.
            if (item.curveDirection == 1f) {
                seedY = seedY + item.lineHeight - item.arcHeight
                boundsBottom = item.arcHeight + seedY + 25f
                boundsTop = boundsBottom - curveDepth
            }
            // Stored on the item as curveBounds, so the renderer can use the same arc rectangle.
            val arcBounds = RectF(arcLeft, seedY, item.radius + arcLeft, item.arcHeight + seedY)
            item.curveBounds = arcBounds
            // The box is curveHeight plus 25 px on each side, centred on the arc. For example, a
            // centre x of 300 and curveHeight 200 give left 175 and right 425.
            val boundsLeft = arcBounds.centerX() - item.curveHeight / 2f - 25f
            val boundsRight = arcBounds.centerX() - item.curveHeight / 2f + item.curveHeight + 25f
            allRect.set(boundsLeft, boundsTop, boundsRight, boundsBottom)
            symmetricRect.set(boundsLeft, boundsTop, boundsRight, boundsBottom)
            // Both rectangles are scaled by item.scale through RectUtil.
            RectUtil.scaleRect(allRect, visualScale)
            RectUtil.scaleRect(symmetricRect, visualScale)
            item.scaleHandles(item.rotation)
        } else {
            // The body rectangle is rebuilt from zero at the origin on every frame, and each line
            // below grows it.
            bodyRect.set(0f, 0f, 0f, 0f)
            val dim = Rect()
            // Each line is given item.lineHeight plus the 20 px padding.
            val lineHeight = minRadius + item.lineHeight
            lines.forEachIndexed { index, line ->
                strokePaint.getTextBounds(line, 0, line.count(), dim)
                // dim's height is forced to the padded line height. The width comes from the right
                // edge of the line's measured text bounds.
                dim.set(0, 0, dim.right, lineHeight)
                // A line adds max(padded height, item.lineHeight × lineSpacing), and the last line
                // adds the padded height. For example, with lineHeight 40 (padded 60) and spacing
                // 2, three lines add 80 + 80 + 60 = 220. At spacing 1, each line adds 60.
                val currentLineHeight = if (index == lines.size - 1) lineHeight else ((lineHeight - minRadius) * item.lineSpacing).toInt()
                val offset = 0
                bodyRect.set(
                    bodyRect.left,
                    bodyRect.top,
                    bodyRect.left + offset + max(dim.width().toFloat(), bodyRect.width()),
                    bodyRect.bottom + offset + max(dim.height(), currentLineHeight)
                )
            }
            val localBodyRect = bodyRect
            // Moves the body to the item's position, 10 px lower.
            localBodyRect.offset(item.textX, item.textY + minRadius / 2f)
            // Paint.FontMetrics.top is negative for text above the baseline, so the top padding is
            // usually the 20 px minimum. The bottom padding is the larger of 20 and
            // fontMetrics.bottom.
            val ascent = max(minRadius.toDouble(), strokePaint.fontMetrics.top.toDouble()).toFloat()
            val descent = max(minRadius.toDouble(), strokePaint.fontMetrics.bottom.toDouble()).toFloat()
            if ( item.isJustified) {
                // Justified text gets availableWidth + 20 of extra width, split evenly between the
                // two sides.
                val frame =  item.availableWidth + minRadius
                allRect.set(
                    localBodyRect.left - (frame / 2f),
                    localBodyRect.top - ascent,
                    localBodyRect.right + (frame / 2f),
                    localBodyRect.bottom + descent
                )
                symmetricRect.set(
                    localBodyRect.left - (frame / 2f),
                    localBodyRect.top - ascent,
                    localBodyRect.right + (frame / 2f),
                    localBodyRect.bottom + descent
                )
            } else {
                allRect.set(
                    localBodyRect.left- minRadius,
                    localBodyRect.top - ascent,
                    localBodyRect.right + minRadius,
                    localBodyRect.bottom + descent
                )
                symmetricRect.set(
                    localBodyRect.left- minRadius,
                    localBodyRect.top - ascent,
                    localBodyRect.right + minRadius,
                    localBodyRect.bottom + descent
                )
            }
            // A fixed-width item keeps its unscaled bounds.
            if (!item.fixedWidth) {
                RectUtil.scaleRect(allRect, item.scale)
                RectUtil.scaleRect(symmetricRect, item.scale)
            }
            // The band rectangle spans the item's full viewWidth, between the bounds' top and
            // bottom, each shifted down by 1 px.
            val top = allRect.top.toInt() + 1
            val bottom = allRect.bottom.toInt() + 1
            viewRect.set(0, top, item.viewWidth.toInt(), bottom)
            // A fixed-width item's handles are laid out with no rotation.
            item.scaleHandles(if (item.fixedWidth) 0f else item.rotation)
            if (item.fixedWidth) {
                item.updateHandlePositions()
            }
        }
        // Fixed width: the ghost band is drawn unrotated. The handles are shown only for the
        // selected item while it is active.
        if (item.fixedWidth) {
            val top = allRect.top.toInt() + 1
            val bottom = allRect.bottom.toInt() + 1
            val right = item.viewWidth.toInt()
            viewRect.set(0, top, right, bottom)
            canvas.save()
            applyItemTransform(canvas, !isCanvas, true, 0f, allRect.centerX(), allRect.centerY())
            canvas.drawRect(viewRect, item.ghostPaint)
            canvas.restore()
            if (showControls && item.active) {
                canvas.save()
                applyItemTransform(canvas, true, false, 0f, allRect.centerX(), allRect.centerY())
                // The clip bounds after the transform are handed to the item as viewRect before
                // its handle positions are recomputed.
                canvas.getClipBounds(clipRect)
                item.viewRect = clipRect
                item.updateHandlePositions()
                item.drawHandles(canvas, false, true, false, true)
                canvas.restore()
            }
        } else {
            canvas.save()
            // The background and the selection frame rotate with the item about the centre of its
            // bounds.
            applyItemTransform(canvas, !isCanvas, true, item.rotation, allRect.centerX(), allRect.centerY())
            if (item.backgroundEnabled) {
                // The gradient shader is rebuilt every frame along the diagonal of symmetricRect,
                // so it follows the current bounds.
                if (item.backgroundGradientEnabled && item.backgroundGradient != null) {
                    val grad = item.backgroundGradient!!
                    val shader = LinearGradient(
                        symmetricRect.left, symmetricRect.top,
                        symmetricRect.right, symmetricRect.bottom,
                        grad.colorsArray,
                        grad.positionsArray,
                        Shader.TileMode.CLAMP
                    )
                    item.backgroundPaint.shader = shader
                }
                canvas.drawRoundRect(symmetricRect, 15f, 15f, item.backgroundPaint)
            } else if (showControls && !item.fixedWidth) {
                canvas.drawRoundRect(allRect, 10f, 10f, item.selectionPaint)
            }
            canvas.restore()
            canvas.save()
            // Handles are drawn with translation and scale but no canvas rotation. The item's
            // scaleHandles call above already placed them.
            applyItemTransform(canvas, !isCanvas, false, 0f, allRect.centerX(), allRect.centerY())
            item.drawHandles(canvas, showControls, showControls, showControls && !item.fixedWidth, showControls)
            canvas.restore()
        }
        if (!isCanvas) canvas.clipRect(contentBounds)
        // Refreshes matrixValues, then translates and scales the canvas by it for the text. This
        // save stays open until after the font-model branches.
        itemMatrix.getValues(matrixValues)
        val mv = matrixValues
        canvas.save()
        canvas.translate(mv[Matrix.MTRANS_X], mv[Matrix.MTRANS_Y])
        canvas.scale(mv[Matrix.MSCALE_X], mv[Matrix.MSCALE_Y])
        item.matrixValues = mv
        // Fixed-width text is neither scaled nor rotated, and it starts at the content area's left
        // edge instead of the item's x.
        if (!item.fixedWidth) {
            canvas.scale(scale, scale, allRect.centerX(), allRect.centerY())
            canvas.rotate(radians, allRect.centerX(), allRect.centerY())
        }
        val drawX = if (item.fixedWidth) contentBounds.left else touchX
        val drawY = touchY
        val maxWidth = contentBounds.width()
        val fontModel = item.fontModel

        // Records whether a font-model branch drew the text. If none did, the plain draw below
        // runs.
        var didDrawText = false
        if (fontModel != null) {
            val fillPaint = item.fillPaint

            // Texture with gradient colours: pattern fill, then the lines with fillPaint. The open
            // save is restored, and a new transform is opened for updateGradientShader.
            if (fontModel.texture != null && item.fontModel?.gradientColors != null) {
                item.drawPatternFill(canvas, drawX, drawY, maxWidth)
                item.drawLines(canvas, drawX, drawY, maxWidth, fillPaint, false, false)
                item.updateFillGradient()

                canvas.restore()

                canvas.save()
                canvas.translate(item.matrixValues!![Matrix.MTRANS_X], item.matrixValues!![Matrix.MTRANS_Y])
                canvas.scale(item.matrixValues!![Matrix.MSCALE_X], item.matrixValues!![Matrix.MSCALE_Y])
                canvas.rotate(item.rotation, allRect.centerX(), allRect.centerY())
                canvas.restore()

                // This save stays open past the branches and is closed by the restore after them,
                // so the gradient shader is set up under the item's scale and rotation.
                canvas.save()
                canvas.translate(item.matrixValues!![Matrix.MTRANS_X], item.matrixValues!![Matrix.MTRANS_Y])
                canvas.scale(item.matrixValues!![Matrix.MSCALE_X], item.matrixValues!![Matrix.MSCALE_Y])
                canvas.scale(item.scale, item.scale, allRect.centerX(), allRect.centerY())
                canvas.rotate(item.rotation, allRect.centerX(), allRect.centerY())
                item.updateGradientShader(allRect)
                didDrawText = true

            } else if (item.fontModel?.texture == null) {
                if (item.fontModel?.verticalColors != null) {

                    // Vertical-colour styles drop any fill gradient and the curve before drawing.
                    item.fillGradientEnabled = false
                    item.fillGradient = null
                    item.curved = false

                    item.drawLines(canvas, drawX, drawY, maxWidth, fillPaint, false, true)

                    val segments = item.fontModel!!.verticalColors!!.size
                    val h = bodyRect.height()
                    item.gradientPaint.shader = null

                    // Three horizontal colour bands, one per vertical colour
                    val patW = item.textWidth
                    val seg = item.lineHeight
                    // Builds a textWidth × lineHeight bitmap of three bands. For lineHeight 60 the
                    // bands cover y 0–25, 25–40 and 40–60. At least three verticalColors are
                    // needed, Color.parseColor throws on malformed strings, and
                    // Bitmap.createBitmap throws if either size is zero or less.
                    val bmp = Bitmap.createBitmap(patW, seg, Bitmap.Config.ARGB_8888)
                    val bc = Canvas(bmp)
                    val bp = Paint()
                    bp.color = Color.parseColor(item.fontModel!!.verticalColors!![0])
                    bc.drawRect(Rect(0, 0, patW, (seg + 15) / 3), bp)
                    bp.color = Color.parseColor(item.fontModel!!.verticalColors!![1])
                    bc.drawRect(Rect(0, (seg + 15) / 3, patW, (seg * 2) / 3), bp)
                    bp.color = Color.parseColor(item.fontModel!!.verticalColors!![2])
                    bc.drawRect(Rect(0, (seg * 2) / 3, patW, seg), bp)

                    // The new band bitmap replaces patternBitmap, so the pattern fill paints the
                    // bands.
                    item.patternBitmap = bmp
                    item.drawPatternFill(canvas, drawX, drawY, maxWidth)
                    item.drawLines(canvas, drawX, drawY, maxWidth, fillPaint, false, true)
                    item.updateFillGradient()
                    didDrawText = true

                } else if (item.fontModel?.cycleColors != null) {

                    // Cycle-colour styles drop the curve and draw the lines with textPaint.
                    item.curved = false
                    item.drawLines(canvas, drawX, drawY, maxWidth, item.textPaint, true, true)
                    didDrawText = true

                }
            } else {

                // A texture without gradient colours draws only the pattern fill. drawLines is not
                // called in this case.
                item.drawPatternFill(canvas, drawX, drawY, maxWidth)
                didDrawText = true
            }

            // Reached when the font model has no texture and neither vertical nor cycle colours.
            if (!didDrawText) {
                item.updateFillGradient()
                item.drawLines(canvas, drawX, drawY, maxWidth, item.textPaint, false, true)
            }
        } else {
            item.updateFillGradient()
            item.drawLines(canvas, drawX, drawY, maxWidth, item.textPaint, false, true)
        }

        canvas.restore()

        canvas.save()
        // The fill gradient shader is refreshed under the item's rotation once the text is drawn.
        applyItemTransform(canvas, !isCanvas, true, item.rotation, allRect.centerX(), allRect.centerY())
        if (item.fillGradientEnabled && item.fillGradient != null) {
            item.updateGradientShader(allRect)
        }
        canvas.restore()
    }

    /** Applies an art font style to the selected item. */
    fun applyStyleModel(bitmap: Bitmap?, model: ArtFontModel) {
        // Each part of the model overwrites the item's matching state. A part the model leaves
        // null clears that state instead of keeping it.
        if (selectedItem.value == null) return
        // Texture bitmap
        if (bitmap != null) {
            // With a null bitmap, the previous patternBitmap and its alpha are kept.
            selectedItem.value!!.patternBitmap = bitmap
            if (model.textureOpacity != null) {
                // textureOpacity is a percentage and is truncated to an integer first. For
                // example, 50 gives (50 × 255) / 100 = 127.
                selectedItem.value!!.gradientPaint.alpha = (model.textureOpacity!!.toInt() *255) / 100
            } else {
                selectedItem.value!!.gradientPaint.alpha = 255
            }

        }
        // Text solid color
        if (model.textColor != null) {
            // The colour goes to target 2 whatever the current strokeMode is. White is used when
            // the model has no text colour.
            selectedItem.value!!.applyColor(2, model.textColor!!)
        } else {
            selectedItem.value!!.applyColor(2, "#FFFFFF")
        }

        // Shadow layers
        if (model.shadowColors != null) {
            // When shadowColors is set, shadowDx and shadowDy must also be set, and shadowDy must
            // be at least as long as shadowDx. shadowAlpha entries are percentages; for example,
            // 40 gives 102. Without shadowAlpha, shadowAlphas is set to null.
            val hasAlpha = model.shadowAlpha != null
            val ox = FloatArray(model.shadowDx!!.size)
            val oy = FloatArray(model.shadowDy!!.size)
            val sa = IntArray(model.shadowDy!!.size)
            for (i in model.shadowDx!!.indices) {
                ox[i] = model.shadowDx!![i].toFloat()
                oy[i] = model.shadowDy!![i].toFloat()
                if (hasAlpha) {
                    sa[i] = (model.shadowAlpha!![i] as Number).toInt() * 255 / 100
                }
            }
            selectedItem.value!!.shadowPaint.maskFilter = null
            selectedItem.value!!.shadowColors = (model.shadowColors!!.map { it as String }.toTypedArray())
            selectedItem.value!!.shadowOffsetX = ox
            selectedItem.value!!.shadowOffsetY = oy
            selectedItem.value!!.shadowAlphas = if (hasAlpha) sa else null
        } else {
            selectedItem.value!!.shadowColors = null
            selectedItem.value!!.shadowOffsetX = null
            selectedItem.value!!.shadowOffsetY = null
            selectedItem.value!!.shadowAlphas = null
        }

        // Light glow
        if (model.lightColor != null) {
            // A light colour needs lightRadius too, or the `!!` throws.
            selectedItem.value!!.shadow = ArtTextRenderer.ShadowStyle(
                model.lightColor!!,
                (model.lightRadius!!).toFloat()
            )
        } else {
            selectedItem.value!!.shadow = null
        }

        // Gradient overlay on fill
        if (model.gradientColors != null) {
            // Every gradient colour must parse. The GradientModel is given only these colours and
            // gradientDegree; its other arguments are left empty or at defaults.
            val color = IntArray(model.gradientColors!!.size)

            for (i in model.gradientColors!!.indices) {
                color[i] = Color.parseColor(model.gradientColors!![i])
            }
            selectedItem.value!!.fillGradient = GradientModel(
                -1,
                arrayListOf<Int>(),
                color,
                arrayListOf<Float>(),
                false,
                null,
                model.gradientDegree!!
            )
            selectedItem.value!!.fillGradientEnabled = true
        } else {
            selectedItem.value!!.fillGradient = null
            selectedItem.value!!.fillGradientEnabled = false
        }

        // Border
        if (model.borderColor != null) {
            selectedItem.value!!.outlineColor = model.borderColor!!
            selectedItem.value!!.outlineEnabled = true
            selectedItem.value!!.outlineGradientEnabled = false
            selectedItem.value!!.outlinePaint.shader = null
            selectedItem.value!!.outlinePaint.color = Color.parseColor(model.borderColor!!)
            // Both the outline width and the stroke width become 15% of borderRadius. For example,
            // 40 gives 6.
            selectedItem.value!!.outlineWidth = (model.borderRadius!! * 15f) / 100f
            selectedItem.value!!.outlinePaint.strokeWidth =
                (model.borderRadius!! * 15f) / 100f
        } else {
            // Without a border the outline is switched off and its width set to 0. The outline
            // paint keeps its old colour.
            selectedItem.value!!.outlineEnabled = false
            selectedItem.value!!.outlineWidth = 0f
        }

        // Cycle/vertical: disable curve
        if (model.cycleColors != null || model.verticalColors != null) {
            selectedItem.value!!.curved = false
        }

        // The font model is set last, after the shadow, glow, gradient and outline fields it goes
        // with.
        selectedItem.value!!.setFontModel(model)
        // enabled gates updateItemLayout. Vertical and cycle styles turn it off and reset the
        // curve to (0,0), so the curve controls have no effect on them.
        selectedItem.value!!.enabled = true
        if (model.verticalColors != null || model.cycleColors != null) {
            selectedItem.value!!.enabled = false
            selectedItem.value!!.setCurve(0,0)
        }
        invalidate()
    }

    /**
     * Applies the translate and scale entries of itemMatrix, then an optional rotation about a
     * pivot in the transformed space. The clip is applied before the transform, so contentBounds
     * stays in view coordinates. drawItem passes !isCanvas as useClip.
     */
    fun applyItemTransform(
        canvas: Canvas,
        useClip: Boolean,
        useRotation: Boolean,
        rotation: Float,
        pivotX: Float,
        pivotY: Float
    ) {
        itemMatrix.getValues(matrixValues)
        val mv = matrixValues
        if (useClip) canvas.clipRect(contentBounds)
        canvas.translate(mv[Matrix.MTRANS_X], mv[Matrix.MTRANS_Y])
        canvas.scale(mv[Matrix.MSCALE_X], mv[Matrix.MSCALE_Y])
        if (useRotation) canvas.rotate(rotation, pivotX, pivotY)
    }

    /**
     * Maps a view-local touch point through the inverse of [itemMatrix].
     */
    fun mapToLocal(x: Float, y: Float): PointF {
        // touchCoords is reused, but each call returns a new PointF, so rotationAngle and
        // pinchSpacing can hold two results at once.
        touchCoords[0] = x
        touchCoords[1] = y
        // If itemMatrix cannot be inverted, Matrix.invert leaves inverseMatrix unchanged, and the
        // previous inverse is used.
        itemMatrix.invert(inverseMatrix)
        inverseMatrix.mapPoints(touchCoords)
        return PointF(touchCoords[0], touchCoords[1])
    }

    // Replaces the bank with a copy of the given items after restoring their styling
    fun loadBank(newBank: LinkedHashMap<Int, ArtTextRenderer>) {
        // Each incoming item is restyled in place on the caller's objects: its font path and
        // letter spacing are reapplied, the fill gradient is cleared, and the solid fillColor is
        // restored.
        for (key in newBank.keys) {
            val value = newBank[key]!!

            val fontPath = value.fontPath
            value.setFontPath(fontPath)
            value.setLetterSpacing(value.letterSpacing)

            val color = value.fillColor
            value.fillGradientEnabled = false
            value.textPaint.shader = null
            // fillColor must be a colour string that Color.parseColor accepts, or loading stops
            // with an exception.
            value.textPaint.color = Color.parseColor(color)

        }
        // bank gets a copy, and previousBank gets the passed map itself. Loading does not call
        // onBankChanged, and the next updateBankSnapshot compares against the loaded map.
        bank = copyBank(newBank)
        previousBank = newBank

        // The selection is cleared because the previous item object is not in the new bank.
        selectedItem.value = null
        invalidate()
    }

    fun setAlignment(alignment: Int) {
        if (selectedItem.value != null) {
            selectedItem.value!!.textAlign = alignment
            invalidate()
        }
    }

    fun setCharacterSpacing(letterSpacing: Float) {
        if (selectedItem.value != null) {
            selectedItem.value!!.setLetterSpacing(letterSpacing)
            invalidate()
        }
    }

    fun setColor(color: String) {
        try {
            // strokeMode picks which part receives the colour. With no selection, the
            // NullPointerException from `!!` is caught here, as is any exception thrown by
            // applyColor, and nothing is redrawn.
            selectedItem.value!!.applyColor(selectedItem.value!!.strokeMode, color)
            invalidate()
        } catch (e: Exception) {
        }
    }

    /**
     * Does not redraw. It only chooses the target for later setColor, setGradient and
     * resetItemState calls.
     */
    fun setEditMode(mode: Int) {
        if (selectedItem.value != null) {
            selectedItem.value!!.strokeMode = mode
        }
    }

    fun setGradient(model: GradientModel) {
        try {
            // Uses the same strokeMode target as setColor. Failures, including having no
            // selection, are swallowed.
            selectedItem.value!!.setGradient(model, selectedItem.value!!.strokeMode)
            invalidate()
        } catch (e: Exception) {

        }
    }

    fun setItemText(fontId: Int, fontPath: String) {
        if (selectedItem.value != null) {
            selectedItem.value!!.setFontPath(fontPath)
            // The font id is stored as the item's layerIndex together with the new font path.
            selectedItem.value!!.layerIndex = fontId
            invalidate()
        }

    }

    fun updateItemLayout(radius: Int, curve: Int) {
        if (selectedItem.value != null) {
            // Ignored while enabled is false, which applyStyleModel sets for vertical and cycle
            // styles.
            if (selectedItem.value!!.enabled) {
                selectedItem.value!!.setCurve(radius, curve)
                invalidate()
            }
        }
    }

    // Re-centres the content area and moves every item proportionally into it
    fun resizeItems(height: Int, width: Int) {
        // Note the parameter order: height comes first. onMeasure passes measuredHeight, then
        // measuredWidth.
        layoutWidth = width
        layoutHeight = height
        viewWidth = measuredWidth.toFloat()
        viewHeight = measuredHeight.toFloat()
        // resetContentBounds copies the old contentBounds into baseBounds before re-centring. The
        // per-item mapping below depends on that copy.
        resetContentBounds()
        bank.values.forEach { item ->
            item.viewWidth = viewWidth
            item.viewHeight = viewHeight
            // Each position is turned into a fraction of the old content area, and MathUtils.lerp
            // gets that fraction with the new bounds. For example, old bounds x 0–1000 and textX
            // 250 give 0.25.
            item.textX = MathUtils.lerp(contentBounds.right, contentBounds.left, (item.textX - baseBounds.left) / (baseBounds.right - baseBounds.left), contentBounds.left)
            item.textY = MathUtils.lerp(contentBounds.bottom, contentBounds.top, (item.textY - baseBounds.top) / (baseBounds.bottom - baseBounds.top), contentBounds.top)
        }
        invalidate()
    }

    fun resetItemState() {
        try {
            val item = selectedItem.value!!
            try {
                // For strokeMode 3, background and fixed width are switched off. For strokeMode 1,
                // the outline is switched off. Any other mode only redraws. With no selection, the
                // outer catch swallows the `!!` failure.
                if (item.strokeMode == 3) {
                    item.backgroundEnabled = false
                    item.fixedWidth = false
                } else if (item.strokeMode == 1) {
                    item.outlineEnabled = false
                }
            } catch (e: Exception) {
            }
            invalidate()
        } catch (e: Exception) {
        }
    }

    fun setLineSpacing(lineSpacing: Float) {
        if (selectedItem.value != null) {
            selectedItem.value!!.lineSpacing = lineSpacing
            invalidate()
        }
    }

    fun setOpacity(opacity: Float) {
        if (selectedItem.value != null) {
            // What the value changes is decided inside applyOpacityOrStroke. This view only
            // forwards it and redraws.
            selectedItem.value!!.applyOpacityOrStroke(opacity)
            invalidate()
        }
    }

    fun setParentWidth(w: Float) {
        viewWidth = measuredWidth.toFloat()
    }

    // Setting the shadow degree of the selected item
    fun setShadowDegree(shadowDegree: Float) {
        if (selectedItem.value != null) {
            // The degree is stored as the item's shadowBlur.
            selectedItem.value!!.shadowBlur = shadowDegree
            invalidate()
        }
    }

    // Setting the shadow size and apply the size to custom shadow styles
    fun setShadowSize(shadowSize: Float) {
        if (selectedItem.value != null) {
            val item = selectedItem.value!!
            // Fall back to a single black shadow
            if (item.shadowColors.isNullOrEmpty()) {
                item.shadowColors = arrayOf("#000000")
                item.shadowOffsetX = floatArrayOf(0f)
                item.shadowOffsetY = floatArrayOf(0f)
            }
            // Only the x offsets change. Each keeps its sign and takes shadowSize as its size,
            // with zero counting as positive. For example, [3, -2, 0] with size 5 becomes [5, -5,
            // 5]. The y offsets are left as they are.
            val offsets = item.shadowOffsetX!!
            for (i in offsets.indices) {
                if (offsets[i] >= 0) {
                    offsets[i] = shadowSize
                } else {
                    offsets[i] = -1f * shadowSize
                }
            }
            invalidate()
        }
    }

    fun setText(text: String) {
        if (selectedItem.value != null) {
            val item = selectedItem.value!!
            // curvedText is the same text with newlines turned into spaces, for drawing along the
            // arc. setCurve is reapplied with the current curveParams so the arc is recomputed for
            // the new text.
            item.text = text
            item.curvedText = text.replace('\n', ' ')
            item.setCurve(item.curveParams.first, item.curveParams.second)
            invalidate()
        }
    }

    fun setTextSize(textSize: Float) {
        if (selectedItem.value != null) {
            // All five paints get the same size, so the fill, glow, text, outline and shadow
            // layers stay aligned.
            selectedItem.value!!.fillPaint.textSize = textSize
            selectedItem.value!!.glowPaint.textSize = textSize
            selectedItem.value!!.textPaint.textSize = textSize
            selectedItem.value!!.outlinePaint.textSize = textSize
            selectedItem.value!!.shadowPaint.textSize = textSize
            invalidate()
        }
    }

    //Setting the item style
    fun setTextStyle(style: Int) {
        if (selectedItem.value != null) {
            val selected  = selectedItem.value!!
            // The style is applied to the typeface currently on textPaint, and the result is set
            // on all five paints.
            val tf = Typeface.create(selected.textPaint.getTypeface(), style)
            selected.glowPaint.typeface = tf
            selected.textPaint.typeface = tf
            selected.fillPaint.typeface = tf
            selected.outlinePaint.typeface = tf
            selected.shadowPaint.typeface = tf
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draws in the bank's insertion order, so later items are painted over earlier ones. Each
        // item is laid out just before drawItem, and only the selected item gets its controls.
        var itemView : ArtTextRenderer? = null
        for (key in bank.keys) {
            itemView = bank[key]
            if (itemView != null) {
                itemView.layoutText()
                drawItem(canvas, itemView.textX, itemView.textY, itemView.scale, itemView.rotation, itemView === selectedItem.value, false, itemView)
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        if (firstMeasure) {
            firstMeasure = false
        }
        // The items are laid out in the view's size (addText, resetContentBounds read it), again
        // whenever it changes: a first measure may come before the view has its size.
        if (measuredWidth != layoutWidth || measuredHeight != layoutHeight) {
            // Runs whenever the measured size differs from the last size passed in. resizeItems
            // stores that size, so an unchanged re-measure does nothing.
            resizeItems(measuredHeight, measuredWidth)
        }
    }

    // Selection, dragging, scaling, rotating and the handle actions of the items
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The result of super is overwritten in every branch except POINTER_DOWN with a selection
        // outside alignMode 3.
        var consumeTouch = super.onTouchEvent(event)
        val action = event.action
        // The mapped position of the first pointer, shared by all branches. Two-pointer branches
        // map both pointers themselves.
        val mapPoint = mapToLocal(event.x, event.y)
        val x = mapPoint.x
        val y = mapPoint.y

        when (action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                consumeTouch = false
                // Deselects before hit-testing. The previous item is kept so a top-left handle
                // press can tell whether it was already selected.
                val existingSelected = selectedItem.value != null
                val previousItem = selectedItem.value
                if (existingSelected) {
                    selectedItem.value!!.active = false
                }
                selectedItem.value = null
                // Every item is tested, and the last match in insertion order wins, which is the
                // one drawn on top. The touch is rotated into the item's frame unless it has fixed
                // width. Its handle rectangles and band are tested with the unrotated point.
                for (key in bank.keys) {
                    val item = bank[key]!!
                    hitPoint.set(x.toInt(), y.toInt())
                    val rect = item.bounds
                    RectUtil.rotatePoint(hitPoint, rect.centerX(), rect.centerY(), if (item.fixedWidth) 0f else -item.rotation)
                    if (rect.contains(hitPoint.x.toFloat(), hitPoint.y.toFloat()) or item.bottomRightRect.contains(x, y) or item.topLeftRect.contains(x, y) or item.bottomLeftRect.contains(x, y) or item.centerCircleRect.contains(x, y) or (item.fixedWidth && item.isTouchInBand(x, y))) {
                        selectedItem.value = item
                    }
                }
                if (selectedItem.value == null) {
                    val listener = delegate
                    // A tap that misses every item while one was selected reports
                    // onEmptyAreaTapped and consumes the event. A miss with nothing selected
                    // before only redraws and returns false.
                    if (listener != null && existingSelected) {
                        listener.onEmptyAreaTapped()
                        return true
                    }
                }
                // Only a selection made from nothing resets strokeMode to 2 and calls
                // onItemSelected. Switching directly between items does neither.
                if (selectedItem.value != null && !existingSelected) {
                    if (delegate != null) {
                        selectedItem.value!!.strokeMode = 2
                        delegate!!.onItemSelected()
                    }
                }
                if (selectedItem.value == null) {
                    invalidate()
                    return false
                }
                // Handles are checked in a fixed order: bottom-left, then top-left (only on an
                // item that was already selected, so the first tap just selects it), then centre
                // circle (only on uncurved items that have one), then bottom-right, then the
                // fixed-width band, and finally the body.
                if (selectedItem.value!!.bottomLeftRect.contains(x, y)) {
                    consumeTouch = true
                    selectedItem.value!!.active = consumeTouch
                    selectedItem.value!!.alignMode = 6

                } else if (selectedItem.value!!.topLeftRect.contains(x, y) && selectedItem.value === previousItem) {
                    consumeTouch = true
                    selectedItem.value!!.active = consumeTouch
                    selectedItem.value!!.alignMode = 5

                } else if (selectedItem.value!!.centerCircleRect.contains(x, y) && (selectedItem.value!!.hasCenterCircle && !selectedItem.value!!.curved)) {
                    consumeTouch = true
                    selectedItem.value!!.active = consumeTouch
                    selectedItem.value!!.autoWidth = consumeTouch
                    selectedItem.value!!.alignMode = 9
                    touchX = x
                    touchY = y
                } else if (selectedItem.value!!.bottomRightRect.contains(x, y)) {
                    consumeTouch = true
                    selectedItem.value!!.active = consumeTouch
                    selectedItem.value!!.alignMode = 4
                    touchX = x
                    touchY = y
                } else if (selectedItem.value!!.fixedWidth && selectedItem.value!!.isTouchInBand(x, y)) {
                    consumeTouch = true
                    selectedItem.value!!.active = consumeTouch
                    selectedItem.value!!.alignMode = 7
                    touchX = x
                    touchY = y
                } else {
                    var insideBody = false
                    // The body test runs only for items without fixed width, with the touch
                    // rotated by the item's rotation about the centre of its bounds.
                    if (!selectedItem.value!!.fixedWidth) {
                        val touchPoint = selectedItem.value!!.touchPoint
                        touchPoint.set(x.toInt(), y.toInt())
                        val rect = selectedItem.value!!.bounds
                        RectUtil.rotatePoint(touchPoint, rect.centerX(), rect.centerY(), -selectedItem.value!!.rotation)
                        if (rect.contains(touchPoint.x.toFloat(), touchPoint.y.toFloat())) {
                            consumeTouch = true
                            selectedItem.value!!.active = consumeTouch
                            selectedItem.value!!.alignMode = 3
                            touchX = x
                            touchY = y
                            insideBody = true
                        }
                    }
                    if (!insideBody) {
                        val bounds = selectedItem.value!!.bounds
                        // Hide the controls of an item that lies fully inside its view
                        if (bounds.top >= 0f && bounds.bottom <= selectedItem.value!!.viewHeight &&
                            bounds.left >= 0f && bounds.right <= selectedItem.value!!.viewWidth) {
                            consumeTouch = false
                            selectedItem.value!!.active = consumeTouch
                            invalidate()
                        } else {
                            consumeTouch = false
                        }
                    }
                }

                // alignMode 5 removes the item from bank and clears the selection.
                // onLastItemRemoved fires only when this leaves the bank empty.
                if (selectedItem.value!!.alignMode == 5) {
                    bank.remove(selectedItem.value!!.styleId)
                    selectedItem.value = null

                    if (delegate != null && bank.size <= 0) {
                        delegate!!.onLastItemRemoved()
                    }
                    invalidate()
                } else if (selectedItem.value!!.alignMode == 6) {
                    // alignMode 6 returns straight to 2. With a delegate, the content bounds are
                    // re-centred and onTransformFinished is reported.
                    selectedItem.value!!.alignMode = 2

                    if (delegate != null) {
                        resetContentBounds()
                        delegate!!.onTransformFinished()
                    }
                }

            }

            MotionEvent.ACTION_POINTER_DOWN -> {
                if (selectedItem.value == null) {
                    consumeTouch = false
                } else {
                    // A second pointer matters only while the body is being dragged. If the
                    // fingers are more than 10 px apart, the item's current transformMatrix is
                    // saved into its inverseMatrix and the mode switches to 8.
                    if (selectedItem.value!!.alignMode == 3) {
                        lastPinchDistance = pinchSpacing(event)
                        if (lastPinchDistance > 10f) {
                            selectedItem.value!!.inverseMatrix.set(selectedItem.value!!.transformMatrix)
                            val first = mapToLocal(event.getX(0), event.getY(0))
                            val second = mapToLocal(event.getX(1), event.getY(1))
                            pinchFocal.set((first.x + second.x) / 2f, (first.y + second.y) / 2f)
                            selectedItem.value!!.alignMode = 8

                        }
                        // Stores the start positions for the rotation gesture
                        pointerStart = FloatArray(4)
                        val pointerOne = mapToLocal(event.getX(0), event.getY(0))
                        val pointerTwo = mapToLocal(event.getX(1), event.getY(1))
                        pointerStart!![0] = pointerOne.x
                        pointerStart!![1] = pointerTwo.x
                        pointerStart!![2] = pointerOne.y
                        pointerStart!![3] = pointerTwo.y
                        rotationStart = rotationAngle(event)
                        consumeTouch = true
                    }
                }

            }

            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_POINTER_UP -> {
                // Ends any gesture: the rotation start is dropped, the item returns to alignMode
                // 2, and availableWidth is restored from savedWidth.
                pointerStart = null
                if (selectedItem.value != null) {
                    selectedItem.value!!.alignMode = 2
                    selectedItem.value!!.availableWidth = selectedItem.value!!.savedWidth
                }
                invalidate()
                consumeTouch = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (selectedItem.value == null) {
                    invalidate()
                    return false
                }
                if (selectedItem.value!!.alignMode == 8) {
                    val spacing = pinchSpacing(event)
                    if (spacing > 10f) {
                        // Each pinch step starts from the transform saved at pointer-down.
                        selectedItem.value!!.transformMatrix.set(selectedItem.value!!.inverseMatrix)

                        val scaleRatio = spacing / lastPinchDistance
                        // The scale is multiplied by the spacing ratio and divided back out if the
                        // scaled width would fall below 70 or exceed five times the bounds' width.
                        // For example, width 200 at scale 1 pinched from 100 to 110 px gives 1.1,
                        // so 220, which is kept.
                        selectedItem.value!!.scale *= scaleRatio

                        val cond = selectedItem.value!!.bounds
                        val scaledWidth = cond.width() * selectedItem.value!!.scale
                        // Clamp to a safe range so text never collapses or overflows.
                        if (scaledWidth < 70f || scaledWidth > cond.width() * 5f) {
                            selectedItem.value!!.scale /= scaleRatio
                        }

                        invalidate()
                        // lastPinchDistance advances only on accepted moves, so moves with the
                        // fingers within 10 px of each other are ignored.
                        lastPinchDistance = spacing
                    }

                    if (pointerStart != null && event.pointerCount == 2) {
                        // The rotation since pointer-down is applied to a copy of transformMatrix
                        // about the centre of the bounds. The angle is read back from its skew and
                        // scale entries, negated, and passed to rotate together with the raw
                        // delta.
                        val rotation = rotationAngle(event) - rotationStart
                        val correctedMatrix = Matrix(selectedItem.value!!.transformMatrix)
                        correctedMatrix.postRotate(
                            rotation,
                            selectedItem.value!!.bounds.centerX(),
                            selectedItem.value!!.bounds.centerY()
                        )
                        val rv = matrixValues
                        correctedMatrix.getValues(rv)
                        val egd =
                            atan2(rv[Matrix.MSKEW_X].toDouble(), rv[Matrix.MSCALE_X]
                                    .toDouble()).toFloat()
                        val humanRotation = (egd * 57.29577951308232).toFloat() * -1f
                        selectedItem.value!!.rotate(rotation, humanRotation)
                    }
                } else if (selectedItem.value!!.alignMode != 3 && selectedItem.value!!.alignMode != 7) {
                    // The bottom-right handle scales by the change in its distance from the centre
                    // of the bounds and rotates by the signed angle between the old and new
                    // centre-to-handle vectors. For example, (100,0) dragged by (0,100) gives a
                    // ratio of about 1.414 and +45°.
                    if (selectedItem.value!!.alignMode == 4) {
                        val dx = x - touchX
                        val dy = y - touchY
                        val item = selectedItem.value!!
                        val cond = item.bounds
                        val pivotX = cond.centerX()
                        val pivotY = cond.centerY()
                        val handleX = item.bottomRightRect.centerX()
                        val handleY = item.bottomRightRect.centerY()
                        val oldDx = handleX - pivotX
                        val oldDy = handleY - pivotY
                        val newDx = dx + handleX - pivotX
                        val newDy = dy + handleY - pivotY

                        val oldDistance = sqrt(oldDy * oldDy + oldDx * oldDx)
                        val newDistance = sqrt(newDy * newDy + newDx * newDx)

                        val scaleRatio = newDistance / oldDistance
                        item.scale *= scaleRatio

                        // Scale-bounds guard; rotation follows the handle only while in range.
                        val scaledWidth = cond.width() * item.scale
                        // Within the same 70-to-five-times width range the rotation follows the
                        // handle. Outside it the scale step is undone and no rotation is applied.
                        if (!(scaledWidth < 70f) && !(scaledWidth > cond.width() * 5f)) {
                            val cos = ((oldDy * newDy + oldDx * newDx) / (oldDistance * newDistance)).toDouble()
                            // Rounding can push the cosine just past ±1, where Math.acos returns
                            // NaN, so those steps skip rotation.
                            if (!(cos > 1.0) && !(cos < -1.0)) {
                                // The sign of the cross product gives the direction, so the
                                // rotation is clockwise or counter-clockwise.
                                val angle = (if (oldDx * newDy - newDx * oldDy > 0f) 1f else -1f) *
                                        Math.toDegrees(Math.acos(cos)).toFloat()
                                item.rotation += angle
                                item.rotate(angle, item.rotation)
                            }
                        } else {
                            item.scale /= scaleRatio
                        }

                        invalidate()
                        touchX = x
                        touchY = y

                    } else if (selectedItem.value!!.alignMode == 9) {
                        val dx = x - touchX
                        if (selectedItem.value != null) {
                            // The centre-circle drag widens or narrows availableWidth by the
                            // horizontal movement only. Lifting the finger restores savedWidth.
                            selectedItem.value!!.availableWidth += dx
                            invalidate()
                        }
                        invalidate()
                        touchX = x
                        touchY = y
                    }

                } else {
                    // alignMode 3 drags the body freely. alignMode 7, the fixed-width band, moves
                    // only vertically, so touchX is advanced only in mode 3.
                    val dx = x - touchX
                    val dy = y - touchY
                    // dx and dy are added with their fractional part, and touchX/touchY advance
                    // with them. Mode 7 moves only vertically.
                    selectedItem.value!!.textX += (if (selectedItem.value!!.alignMode == 3) dx else 0f)
                    selectedItem.value!!.textY += dy

                    invalidate()
                    if (selectedItem.value!!.alignMode == 3) {
                        touchX = x
                    }
                    touchY = y
                }
                // Every move with a selection is consumed, including modes that change nothing,
                // such as 2.
                consumeTouch = true

            }

        }
        return consumeTouch
    }

    /**
     * Distance between the first two pointers in mapped coordinates. For example, points (0,0) and
     * (3,4) give 5.
     */
    fun pinchSpacing(event: MotionEvent): Float {
        val p0 = mapToLocal(event.getX(0), event.getY(0))
        val p1 = mapToLocal(event.getX(1), event.getY(1))
        val dx = p0.x - p1.x
        val dy = p0.y - p1.y
        return sqrt((dy * dy + dx * dx).toDouble()).toFloat()
    }

    // Centres the content area in the view and resets the item matrix
    fun resetContentBounds() {
        baseBounds.set(contentBounds)
        // Centres a layoutWidth × layoutHeight box in the view. After resizeItems, the layout size
        // equals the measured size, so a 1080 × 1920 view gives bounds (0, 0, 1080, 1920).
        val left = (viewWidth / 2f) - (layoutWidth / 2f)
        val top = (viewHeight / 2f) - (layoutHeight / 2f)
        contentBounds.set(left, top, left + layoutWidth, top + layoutHeight)
        // Resetting makes itemMatrix the identity, so drawing and touch mapping stop applying any
        // offset or scale.
        itemMatrix.reset()

        invalidate()
    }

    /** Callbacks for the sticker events. */
    interface TextStickerListener {
        /**
         * Called on ACTION_DOWN when no item is hit while one was selected.
         */
        fun onEmptyAreaTapped()
        /**
         * Called when the bottom-left handle is pressed, after the content bounds are re-centred.
         */
        fun onTransformFinished()
        /**
         * Called when removing an item with the top-left handle leaves the bank empty.
         */
        fun onLastItemRemoved()
        /**
         * Receives a separate map object from the view's bank, and only when updateBankSnapshot
         * finds a change.
         */
        fun onBankChanged(bank: LinkedHashMap<Int, ArtTextRenderer>)
        /**
         * Called when a tap selects an item while none was selected before.
         */
        fun onItemSelected()
    }
}
