/*
 * Draws a stack of bitmap stickers over a centered content area and lets the user select, drag,
 * scale, rotate, flip, duplicate and delete them by touch. Stickers live in an insertion-ordered
 * map keyed by ever-increasing ids; map order is draw order, and moveToTop re-keys a sticker to
 * the end so it draws last. Bitmaps come from a path-keyed LRU cache, falling back to decoding a
 * resolved file path or an asset. onTouchEvent picks a mode on ACTION_DOWN or ACTION_POINTER_DOWN,
 * ACTION_MOVE applies it to the selected sticker, and the end of a gesture reports a copied map to
 * the listener when anything changed. The selection is published through a StateFlow, and
 * setContentSize must run after measurement to place the content rect.
 */
package com.draranor.feature_sticker.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.graphics.PointF
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.welvaria.photoeditor.R
import kotlin.math.atan2
import kotlin.math.floor
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sqrt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppUtils
import unnamed.BitmapLruCache
import unnamed.HandleSizes
import unnamed.MathUtils
import unnamed.OverlayModel
import unnamed.RectUtil

/**
 * onTouchEvent, onDraw and the completion step of loadAndAddSticker all run on the main thread and
 * share the map, the selection and the scratch objects below.
 */
class StickerView : View {

    /**
     * Path-keyed cache of sticker bitmaps; the capacity argument is one eighth of the heap limit
     * in KiB, e.g. a 256 MiB limit gives 262144 / 8 = 32768. Only addSticker puts entries, while
     * onDraw and updateCurrentBitmap read it before decoding.
     */
    val bitmapCache: BitmapLruCache = BitmapLruCache((Runtime.getRuntime().maxMemory() / 1024).toInt() / 8)

    /**
     * Control icons rendered once in the constructor and handed to every new OverlayModel; each
     * stays null if its drawable could not be rendered.
     */
    private var deleteIcon: Bitmap? = null
    private var scaleIcon: Bitmap? = null
    private var flipIcon: Bitmap? = null
    private var duplicateIcon: Bitmap? = null

    /**
     * Last result of loadBitmap or reloadBitmap, null included; both return it unchanged when the
     * path or the context is null.
     */
    var loadedBitmap: Bitmap? = null
    /**
     * Bitmap of the selected sticker; onDraw draws the selection controls only while it is
     * non-null and not recycled, and updateCurrentBitmap refreshes it.
     */
    var currentBitmap: Bitmap? = null
    private val bitmapPaint: Paint = Paint(Paint.DITHER_FLAG)

    /**
     * Exposes the same Paint instance used in onDraw, so changes made through it affect sticker
     * drawing.
     */
    val mBitmapPaint: Paint get() = bitmapPaint

    /**
     * Content size from setContentSize, with the measured view size captured alongside;
     * resetTransform centers a content-sized rect in the view from these four values.
     */
    private var imageHeight: Int = 0
    private var imageWidth: Int = 0
    private var viewWidth: Int = 0
    private var viewHeight: Int = 0

    /**
     * Source of sticker ids; it is incremented before each use, so ids start at 1 and are never
     * reused, even after a delete.
     */
    private var stickerCounter: Int = 0

    var listener: StickerListener? = null

    /**
     * Selected sticker, or null. Touch handling writes it directly; other code can observe it
     * through currentItem.
     */
    val _currentItem =
        MutableStateFlow<OverlayModel?>(null)

    var currentItem: StateFlow<OverlayModel?> = _currentItem.asStateFlow()

    /**
     * Returns the live map, not a copy, so edits by the caller change what is drawn and
     * hit-tested.
     */
    fun getBank(): LinkedHashMap<Int, OverlayModel> {
        return stickers
    }

    /**
     * Pointer angle in degrees taken at ACTION_POINTER_DOWN; two-finger rotation is measured
     * against it for the whole gesture.
     */
    private var baseRotation = 0f
    /**
     * Local coordinates of both pointers at ACTION_POINTER_DOWN, laid out as x0, x1, y0, y1; being
     * non-null gates two-finger rotation. Cleared when any pointer lifts.
     */
    var pointerCoords: FloatArray? = null
    /**
     * Set when the current gesture changed a sticker; the end of the gesture calls
     * notifyStickersChanged only when it is true.
     */
    var isTransformed = false

    /**
     * Turning touch off also drops the selection and its bitmap, so the controls vanish on the
     * next draw; turning it on changes nothing else.
     */
    var enableTouch: Boolean = true
        set(value) {
            field = value

            if (!value) {
                currentBitmap = null
                _currentItem.value = null
                // With the selection already null, this call leaves currentBitmap null.
                updateCurrentBitmap()
                invalidate()
            }

        }

    /**
     * Area the content occupies, centered in the view by resetTransform; onDraw clips stickers to
     * it and random placement in addSticker stays within its width.
     */
    val contentRect = RectF()
    /**
     * contentRect as it was before the last resetTransform, used by setContentSize to move
     * stickers to the same relative spot.
     */
    private val previousRect = RectF()
    private val tempRect = RectF()
    /**
     * onDraw reads only its translation and scale entries, and mapPointToLocal uses its inverse.
     * resetTransform is the only place that changes it, and it resets it to identity.
     */
    private val transformMatrix = Matrix()
    private val inverseMatrix = Matrix()
    /**
     * Scratch array reused by every mapPointToLocal call, which copies the result into a fresh
     * PointF.
     */
    private val pointBuffer = floatArrayOf(0f, 0f)
    /**
     * Stickers keyed by id. LinkedHashMap keeps insertion order, which is both draw order and
     * hit-test order, so the last entry is on top.
     */
    private val stickers: LinkedHashMap<Int, OverlayModel> = LinkedHashMap()
    /**
     * Integer scratch point for rotated hit tests; coordinates are truncated toward zero when
     * stored, e.g. 12.9 becomes 12.
     */
    private val tempPoint = Point(0, 0)
    private var context: Context? = null

    private var scaleX = 1f

    private var scaleY = 1f

    // 0: none, 1: drag, 3: rotate/scale handle, 4: flip, 5: duplicate, 6: two-finger zoom and rotate
    var touchMode = ACTION_NONE

    /**
     * Last local touch point, used to compute deltas in modes 1 and 3.
     */
    private var lastTouchX = 0f
    private var lastTouchY = 0f
    val midPoint = PointF()
    /**
     * Pointer distance at ACTION_POINTER_DOWN and at the previous ACTION_MOVE that passed the 10
     * threshold; both feed the two-finger scale ratios.
     */
    private var initialDistance = 1f
    private var lastDistance = 1f

    companion object {
        const val ACTION_NONE = 0
        /**
         * Builds a new map with the same ids, in the same order, holding a duplicate of each
         * sticker. If any entry throws, including a null value reaching the !!, the copies made so
         * far are returned.
         */
        fun copyStickers(hashMap: LinkedHashMap<Int, OverlayModel>): LinkedHashMap<Int, OverlayModel> {
            val hashMap2 = LinkedHashMap<Int, OverlayModel>()
            try {
                for (id : Int in hashMap.keys) {
                    val next = hashMap[id]
                    hashMap2[id] = next!!.duplicate(false, true)
                }
            } catch (unused: Exception) {
            }
            return hashMap2
        }
    }


    /**
     * onStickersChanged always receives a copy from copyStickers. onSelectionCleared fires on
     * every ACTION_DOWN that misses the current sticker's controls, even when that same touch
     * selects another sticker.
     */
    interface StickerListener {
        fun onStickersChanged(stickers : LinkedHashMap<Int, OverlayModel>)
        fun onSelectionCleared()
    }

    /**
     * Renders the four control drawables into ARGB_8888 bitmaps at their intrinsic size, then sets
     * up the bitmap paint. The null checks always pass here because the fields start null.
     */
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {
        this.context = context
        this.touchMode = ACTION_NONE
        if(deleteIcon == null) {
            deleteIcon = try {
                val drawable: Drawable? =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_sticker_delete
                    )
                // A missing drawable gives a blank 24x24 bitmap; a drawable with no intrinsic size
                // reports -1, createBitmap then throws and the icon stays null.
                val bitmap = Bitmap.createBitmap(
                    drawable?.intrinsicWidth ?: 24,
                    drawable?.intrinsicHeight ?: 24, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable?.setBounds(0, 0, canvas.width, canvas.height)
               drawable?.draw(canvas)
                bitmap
            } catch (unused: Exception) {
                null
            }
        }

        if(scaleIcon == null)
            scaleIcon = try {
                val drawable: Drawable? =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_scalling
                    )
                val bitmap = Bitmap.createBitmap(
                    drawable?.intrinsicWidth ?: 24,
                    drawable?.intrinsicHeight ?: 24, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable?.setBounds(0, 0, canvas.width, canvas.height)
                drawable?.draw(canvas)
                bitmap
            } catch (unused: Exception) {
                null
            }


        if(flipIcon == null)
            flipIcon = try {
                val drawable: Drawable? =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_flip
                    )
                val bitmap = Bitmap.createBitmap(
                    drawable?.intrinsicWidth ?: 24,
                    drawable?.intrinsicHeight ?: 24, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable?.setBounds(0, 0, canvas.width, canvas.height)
                drawable?.draw(canvas)
                bitmap
            } catch (unused: Exception) {
                null
            }

        if(duplicateIcon == null)
            duplicateIcon = try {
                val drawable: Drawable? =
                    ContextCompat.getDrawable(
                        context,
                        R.drawable.ic_duplicate
                    )
                val bitmap = Bitmap.createBitmap(
                    drawable?.intrinsicWidth ?: 24,
                    drawable?.intrinsicHeight ?: 24, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                drawable?.setBounds(0, 0, canvas.width, canvas.height)
                drawable?.draw(canvas)
                bitmap
            } catch (unused: Exception) {
                null
            }

        // Filtering and anti-aliasing smooth bitmaps drawn through the scaled and rotated sticker
        // matrices.
        bitmapPaint.isAntiAlias = true
        bitmapPaint.isDither = true
        bitmapPaint.isFilterBitmap = true
    }

    /**
     * Sends the listener a copy, so the live map is never handed out through this callback.
     */
    fun notifyStickersChanged() {
        val map = copyStickers(stickers)
        listener?.onStickersChanged(map)
    }

    /**
     * Decodes the sticker off the main thread, then adds it on the main thread with snapping
     * disabled and a random horizontal start; a failed decode adds nothing.
     */
    fun loadAndAddSticker(
        index: Int,
        path: String
    ) {
        val blocking : suspend () -> Bitmap? = {
            loadBitmap(path)
        }
        val after : (Bitmap?) -> Unit = {
            it?.let { bitmap ->
                addSticker(bitmap, true, index, path, true)
            }
        }
        // load on the IO dispatcher, then add the sticker on the main thread
        CoroutineScope(Dispatchers.Main).launch {
            val bitmap = withContext(Dispatchers.IO) { blocking() }
            after(bitmap)
        }
    }

    /**
     * Creates and selects a sticker for an already decoded bitmap. Width is the bitmap width
     * capped at half the view width and height keeps the aspect ratio, e.g. an 800x400 bitmap in a
     * 1080-wide view gives 540x270. With scaleToFit the larger side is cut to
     * HandleSizes.stickerSize, never enlarged. The sticker is centered vertically and either
     * centered or randomly placed horizontally.
     */
    fun addSticker(
        bitmap: Bitmap,
        disableSnapping: Boolean,
        index: Int,
        stickerPath: String,
        randomPosition: Boolean = false,
        scaleToFit: Boolean = false
    ) {
        var x: Float
        // For the first sticker the listener is first sent the still-empty map, then the filled
        // one further down.
        if(stickers.isEmpty()){
            notifyStickersChanged()
        }
        val sticker = OverlayModel(deleteIcon, scaleIcon, flipIcon, duplicateIcon)
        if (randomPosition) {
            // random horizontal position inside the content area
            val random = Math.random()
            val right = contentRect.right - HandleSizes.stickerSize
            val left = contentRect.left
            // x lies between contentRect.left and contentRect.right minus stickerSize, e.g. left
            // 0, right 1080 and stickerSize 200 give 0 to 880.
            x = floor(random * (right - left + 1) + left).toFloat()
        } else {
            // -1 is the flag for horizontal centering below.
            x = -1f
        }

        sticker.path = stickerPath
        sticker.canvasHeight = this.height
        sticker.canvasWidth = this.width

        // Integer math truncates the height, e.g. 540 * 333 / 800 = 224.775 becomes 224.
        var roundToInt: Int = (min(bitmap.width, this.width shr 1) * bitmap.height) / bitmap.width
        var min = min(bitmap.width, width shr 1)
        if(scaleToFit) {
            // Only shrinks: the min calls below keep the original size when the factor is above 1.
            val scaleFactor = HandleSizes.stickerSize / max(min.toFloat(), roundToInt.toFloat())
            roundToInt = min(roundToInt, (roundToInt * scaleFactor).toInt())
            min = min(min, (min * scaleFactor).toInt())
        }
        val startX = if (x < 0.0f) (width shr 1) - (min shr 1) else x.toInt()
        val startY = (height shr 1) - (roundToInt shr 1)
        sticker.bounds =
            RectF(
                startX.toFloat(),
                startY.toFloat(),
                (startX + min).toFloat(),
                (startY + roundToInt).toFloat()
            )
        sticker.matrix = Matrix()
        // Translating and then scaling about the top-left corner lands the bitmap's pixels exactly
        // on bounds; for the 800-wide example the x factor is 540 / 800 = 0.675.
        sticker.matrix!!.postTranslate(sticker.bounds.left, sticker.bounds.top)
        sticker.matrix!!.postScale(
            min.toFloat() / bitmap.width.toFloat(),
            roundToInt.toFloat() / bitmap.height.toFloat(),
            sticker.bounds.left, sticker.bounds.top
        )
        // Same mapping mirrored horizontally about the bounds center; onDraw uses it instead of
        // matrix while the sticker is flipped.
        sticker.flippedMatrix = Matrix(sticker.matrix)
        sticker.flippedMatrix.postScale(
            -1.0f,
            1.0f,
            sticker.bounds.centerX(),
            sticker.bounds.centerY()
        )
        // hitRect and the detect rects are snapshots taken now; ACTION_DOWN tests touches against
        // these copies.
        sticker.hitRect = RectF(sticker.bounds)
        sticker.initControlRects()
        sticker.updateControlRects()
        sticker.detectRotateRect = RectF(sticker.rotateRect)
        sticker.detectDeleteRect = RectF(sticker.deleteRect)
        sticker.detectFlipRect = RectF(sticker.flipRect)
        sticker.detectDupRect = RectF(sticker.dupRect)
        // Selects the sticker and stores it under the next id. Unless it is pinned, moveToTop then
        // re-keys it once more, so the notification sent just before carries the earlier id.
        this._currentItem.value = sticker
        val lastId = stickerCounter
        stickerCounter = lastId + 1
        stickers[stickerCounter] = sticker
        sticker.id = stickerCounter
        sticker.index = index
        // Cached under its path, which is how onDraw and updateCurrentBitmap find it again.
        this.bitmapCache.put(stickerPath, bitmap)
        notifyStickersChanged()
        moveToTop(_currentItem.value)
        updateCurrentBitmap()
        invalidate()
    }

    /**
     * Rotates the touch point by the negative sticker rotation about the hitRect center, undoing
     * the sticker's turn, then tests the axis-aligned rect. tempPoint is integral, so the point is
     * truncated before rotating.
     */
    fun containsRotatedPoint(rect: RectF, sticker: OverlayModel, x : Float, y : Float): Boolean {
        tempPoint.set(x.toInt(), y.toInt())
        RectUtil.rotatePoint(tempPoint, sticker.hitRect.centerX(), sticker.hitRect.centerY(), -sticker.rotation)
        if (rect.contains(tempPoint.x.toFloat(), tempPoint.y.toFloat())) {
            return true
        } else {
            return false
        }
    }

    /**
     * Decodes from the resolved file path when AppUtils finds one, otherwise opens filePath as an
     * asset, where errors yield null. The result, null included, replaces loadedBitmap. onDraw
     * calls it on a cache miss, so there it runs on the main thread.
     */
    fun loadBitmap(filePath: String?): Bitmap? {
        if (null == filePath || null == context) {
            return loadedBitmap
        }
        val result = if( AppUtils.resolveImagePath(filePath) != null) {
            BitmapFactory.decodeFile( AppUtils.resolveImagePath(filePath) )
        } else {
            val assetManager = context?.assets
            val decodeStream: Bitmap? =
                try {
                    assetManager?.open(filePath)?.use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    null
                }
            decodeStream
        }
        loadedBitmap = result
        return result
    }

    /**
     * Same lookup as loadBitmap, writing straight into loadedBitmap and returning it.
     */
    fun reloadBitmap(filePath: String?): Bitmap? {
        if (null == filePath || null == context) {
            return loadedBitmap
        }
        loadedBitmap = if( AppUtils.resolveImagePath(filePath) != null) {
            BitmapFactory.decodeFile( AppUtils.resolveImagePath(filePath) )
        } else {
            val assetManager = context?.assets
            val decodeStream: Bitmap? =
                try {
                    assetManager?.open(filePath)?.use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    null
                }
            decodeStream
        }
        return loadedBitmap
    }

    /**
     * Maps a view point through the inverse of transformMatrix. Matrix.invert leaves inverseMatrix
     * untouched when transformMatrix is singular, so the previous inverse would be used.
     */
    fun mapPointToLocal(x: Float, y: Float): PointF {
        pointBuffer[0] = x
        pointBuffer[1] = y
        transformMatrix.invert(inverseMatrix)
        inverseMatrix.mapPoints(pointBuffer)
        return PointF(pointBuffer[0], pointBuffer[1])
    }

    /**
     * Re-keys the sticker under a new highest id so it moves to the end of the map and draws above
     * the rest. Null and pinned stickers stay where they are. The id changes, so ids held
     * elsewhere no longer match.
     */
    fun moveToTop(sticker: OverlayModel?) {
        if (sticker == null || sticker.isPinned) {
            return
        }
        stickers.remove(sticker.id)
        val i = stickerCounter + 1
        stickerCounter = i
        stickers[i] = sticker
        sticker.id = stickerCounter
    }

    /**
     * Takes the selected sticker's bitmap from the cache, decoding it only on a miss. With no
     * selection it leaves currentBitmap as it is.
     */
    fun updateCurrentBitmap() {
        if (_currentItem.value != null) {
            currentBitmap = bitmapCache[_currentItem.value!!.path]
            if (currentBitmap == null) {
                currentBitmap =
                    loadBitmap(_currentItem.value!!.path)
            }
        }
    }

    /**
     * Saves the old content rect, then centers an image-sized rect in the view, e.g. view
     * 1080x1920 and image 1080x1350 give left 0, top 285, bottom 1635. The matrix returns to
     * identity.
     */
    fun resetTransform() {
        previousRect.set(contentRect)
        val contentLeft = (viewWidth / 2f) - (imageWidth / 2f)
        val contentTop = (viewHeight / 2f) - (imageHeight / 2f)
        contentRect.set(contentLeft, contentTop, imageWidth.toFloat() + contentLeft, imageHeight.toFloat() + contentTop)
        transformMatrix.reset()
        scaleY = 1f
        scaleX = scaleY
        invalidate()
    }

    /**
     * Angle in degrees, from -180 to 180, of the vector from the second pointer to the first, in
     * local coordinates.
     */
    fun angleBetweenPointers(motionEvent: MotionEvent): Float {
        val mapPointToLocal: PointF = mapPointToLocal(motionEvent.getX(0), motionEvent.getY(0))
        val mapPointToLocal2: PointF = mapPointToLocal(motionEvent.getX(1), motionEvent.getY(1))
        return Math.toDegrees(
            atan2(
                (mapPointToLocal.y - mapPointToLocal2.y).toDouble(),
                (mapPointToLocal.x - mapPointToLocal2.x).toDouble()
            )
        ).toFloat()
    }

    /**
     * Sets the content height and width. Nothing happens until the view has been measured.
     */
    fun setContentSize(contentHeight: Int, contentWidth: Int) {
        // Sizes are stored only together with a measured view size, so contentRect stays empty
        // until layout has happened. Arguments come height first.
        if (measuredWidth > 0 && measuredHeight > 0) {
            imageHeight = contentHeight
            imageWidth = contentWidth
            viewWidth = measuredWidth
            viewHeight = measuredHeight
            resetTransform()
            // Each sticker keeps its place relative to the content: the fraction of its top-left
            // across previousRect is passed to MathUtils.lerp with the new rect's edges, and the
            // sticker is translated by the difference. Sizes are not changed.
            for (sticker in stickers.values) {
                sticker.translate(
                    MathUtils.lerp(
                        contentRect.right,
                        contentRect.left,
                        (sticker.bounds.left - previousRect.left) / (previousRect.right - previousRect.left),
                        contentRect.left
                    ) - sticker.bounds.left,
                    MathUtils.lerp(
                        contentRect.bottom,
                        contentRect.top,
                        (sticker.bounds.top - previousRect.top) / (previousRect.bottom - previousRect.top),
                        contentRect.top
                    ) - sticker.bounds.top
                )
            }
            invalidate()
        }
    }

    /**
     * Euclidean distance between the first two pointers in local coordinates, e.g. points 30 apart
     * in x and 40 in y give 50.
     */
    fun distanceBetweenPointers(motionEvent: MotionEvent): Float {
        val mapPointToLocal: PointF = mapPointToLocal(motionEvent.getX(0), motionEvent.getY(0))
        val mapPointToLocal2: PointF = mapPointToLocal(motionEvent.getX(1), motionEvent.getY(1))
        val dx = mapPointToLocal.x - mapPointToLocal2.x
        val dy = mapPointToLocal.y - mapPointToLocal2.y
        return sqrt(((dy * dy) + (dx * dx)).toDouble()).toFloat()
    }

    /**
     * Draws stickers clipped to contentRect and shifted and scaled by transformMatrix, in map
     * order so later entries cover earlier ones. Controls for the selection are drawn afterwards,
     * outside the clip, only while currentBitmap is usable.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.save()
        canvas.clipRect(contentRect)
        // Only translation (entries 2 and 5) and scale (entries 0 and 4) are applied; skew and
        // perspective entries are ignored.
        transformMatrix.getValues(matrixValues)
        canvas.translate(matrixValues[2], matrixValues[5])
        canvas.scale(matrixValues[0], matrixValues[4])
        val iter = stickers.keys.iterator()
        while (iter.hasNext()) {
            val sticker = stickers[iter.next()]

            // return@repetitionFix leaves only this block, skipping a sticker whose bitmap is
            // missing or recycled and going on with the next.
            run repetitionFix@{
                val bitmap = bitmapCache[sticker!!.path]
                if (bitmap == null){
                    val loadedBitmap = loadBitmap(sticker.path)
                    if (loadedBitmap == null || loadedBitmap.isRecycled) return@repetitionFix
                    canvas.drawBitmap(
                        loadedBitmap,
                        if (sticker.isFlipped) sticker.flippedMatrix else sticker.matrix,
                        bitmapPaint
                    )
                }   else {
                    if (bitmap.isRecycled) return@repetitionFix
                    canvas.drawBitmap(
                        bitmap,
                        if (sticker.isFlipped) sticker.flippedMatrix else sticker.matrix,
                        bitmapPaint
                    )
                }


            }



        }
        canvas.restore()
        if (_currentItem.value != null && currentBitmap != null && !currentBitmap!!.isRecycled) {
            canvas.save()
            canvas.translate(matrixValues[2], matrixValues[5])
            canvas.scale(matrixValues[0], matrixValues[4])
            _currentItem.value?.drawControls(canvas)
            canvas.restore()
        }
    }

    /**
     * Only the default behaviour runs; contentRect and sticker positions change through
     * setContentSize, not on resize.
     */
    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {

        super.onSizeChanged(w, h, oldw, oldh)
    }

    /**
     * Scratch for matrix entries: onDraw reads transformMatrix into it and two-finger rotation
     * overwrites it, and onDraw refills it on every call before use.
     */
    private val matrixValues = FloatArray(9)

    /**
     * ACTION_DOWN picks a control of the current sticker or a new sticker, ACTION_POINTER_DOWN may
     * switch to two-finger mode, ACTION_MOVE applies the active mode, and lifting any pointer ends
     * the gesture. Points are mapped to local coordinates first.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        var didWork = super.onTouchEvent(event)
        // With touch off, only the default View handling counts.
        if (!this.enableTouch) {
            return didWork
        }

        val mapPointToLocal: PointF = mapPointToLocal(event.x, event.y)
        val currentX: Float = mapPointToLocal.x
        val currentY: Float = mapPointToLocal.y

        when (event.action and MotionEvent.ACTION_MASK) {
            MotionEvent.ACTION_DOWN -> {
                isTransformed = false
                var keySet = false
                // Controls are tested in the order rotate, flip, duplicate, delete, and the first
                // hit wins; each test undoes the sticker's rotation first.
                if(_currentItem.value != null) {
                    keySet = run {
                        val stickerId = _currentItem.value!!.id
                        _currentItem.value!!.updateControlRects()

                        if (containsRotatedPoint(_currentItem.value!!.detectRotateRect, _currentItem.value!!, currentX, currentY)) {
                            val sticker = _currentItem.value!!
                            // Mode 3 lets ACTION_MOVE scale and rotate around the sticker center.
                            touchMode = 3
                            lastTouchX = currentX
                            lastTouchY = currentY
                            isTransformed = true
                            return@run true
                        } else {
                            if (containsRotatedPoint(_currentItem.value!!.detectFlipRect, _currentItem.value!!, currentX, currentY)) {
                                // The flip happens right here on touch down; mode 4 has no move
                                // handling, so dragging afterwards does nothing.
                                touchMode = 4
                                val sticker = stickers[stickerId]!!
                                sticker.isFlipped = !sticker.isFlipped
                                isTransformed = true
                                return@run true
                            } else if (containsRotatedPoint(_currentItem.value!!.detectDupRect, _currentItem.value!!, currentX, currentY)) {
                                // The copy takes the next id and becomes the selection; the
                                // listener is not called yet, but isTransformed makes the end of
                                // the gesture report it.
                                touchMode = 5
                                val newSticker = stickers[stickerId]!!.duplicate(true, false)
                                _currentItem.value = newSticker
                                val stickerCount = stickerCounter + 1
                                stickerCounter = stickerCount
                                stickers[stickerCount] = newSticker
                                newSticker.id = stickerCounter
                                val sticker = stickers[stickerId]!!
                                isTransformed = true
                                return@run true
                            } else if (containsRotatedPoint(_currentItem.value!!.detectDeleteRect, _currentItem.value!!, currentX, currentY)){
                                // Deleting reports at once and clears the selection; keySet stays
                                // true, so this touch selects nothing else.
                                stickers.remove(stickerId)
                                notifyStickersChanged()
                                touchMode = ACTION_NONE
                                _currentItem.value = null
                                isTransformed = true
                                return@run true

                            }
                        }

                        return@run false
                    }
                }


                // No control was hit: the selection is cleared and every sticker is hit-tested in
                // draw order, each hit overwriting the last, so the topmost wins.
                if (!keySet) {
                    _currentItem.value = null

                    for (id in stickers.keys) {
                        val value = stickers[id]

                        Log.d("STICKER_OVERLAP", "isCurrentItem: ${value?.isCurrentItem}")

                        // Stickers flagged isCurrentItem are skipped.
                        if (value!=null && value.isCurrentItem) {
                            continue
                        }

                        tempPoint.set(currentX.toInt(), currentY.toInt())
                        RectUtil.rotatePoint(
                            tempPoint,
                            value!!.hitRect.centerX(),
                            value.hitRect.centerY(),
                            -value.rotation
                        )

                        // The body test undoes rotation, but the control rects are tested against
                        // the raw point.
                        if ( (value.hitRect.contains(tempPoint.x.toFloat(), tempPoint.y.toFloat())
                              or value.detectRotateRect.contains(currentX, currentY) or value.detectDeleteRect.contains(currentX, currentY) or value.detectFlipRect.contains(currentX, currentY) or value.detectDupRect.contains(currentX, currentY))

                        ) {
                            _currentItem.value = value
                            val intValue = id.toInt()
                        }
                    }
                    // The chosen sticker is raised to the top and dragging starts in mode 1.
                    moveToTop(_currentItem.value)
                    if (_currentItem.value != null) {

                        val sticker = _currentItem.value!!
                        touchMode = 1
                        lastTouchX = currentX
                        lastTouchY = currentY
                        _currentItem.value!!.updateControlRects()
                        keySet = true
                    }

                    listener?.onSelectionCleared()
                }
                // Reports the event handled when a control or a sticker was hit.
                didWork = didWork or keySet
                updateCurrentBitmap()
                invalidate()
                return didWork
            }

            // Any lift, including a second finger, ends the whole gesture, so a remaining finger
            // does not resume dragging. Changes are reported once here if the selection survived.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_POINTER_UP -> {
                pointerCoords = null
                if(_currentItem.value != null && isTransformed) {
                    notifyStickersChanged()

                }

                isTransformed = false
                touchMode = StickerView.ACTION_NONE
                didWork = false
            }

            MotionEvent.ACTION_MOVE -> {
                if (touchMode == 6 && _currentItem.value != null) {
                    val distanceBetweenPointers: Float = distanceBetweenPointers(event)
                    // Distances of 10 or less leave the scale and lastDistance unchanged.
                    if (distanceBetweenPointers > 10.0f) {

                        if (null != _currentItem.value) {
                            // Restoring the snapshot from ACTION_POINTER_DOWN makes scaling
                            // relative to the gesture start; both ratios go to scale, e.g. initial
                            // 200, last 220 and current 240 give 1.2 and about 1.09.
                            _currentItem.value!!.matrix.set(_currentItem.value!!.savedMatrix)
                            _currentItem.value!!.flippedMatrix.set(_currentItem.value!!.savedFlippedMatrix)
                            _currentItem.value!!.scale(
                                distanceBetweenPointers / initialDistance,
                                distanceBetweenPointers / lastDistance
                            )
                            isTransformed = true
                            invalidate()
                        }
                        lastDistance = distanceBetweenPointers
                    }

                    if (pointerCoords != null && event.pointerCount == 2) {
                        val angleBetweenPointers: Float = angleBetweenPointers(event)
                        // Total twist since ACTION_POINTER_DOWN, because baseRotation is not
                        // updated during the gesture.
                        val f = angleBetweenPointers - this.baseRotation
                        val matrix1 = Matrix(_currentItem.value!!.matrix)
                        val centerX = _currentItem.value!!.bounds.centerX()
                        val centerY = _currentItem.value!!.bounds.centerY()
                        matrix1.postRotate(f, centerX, centerY)

                        val fArr: FloatArray = matrixValues
                        matrix1.getValues(fArr)
                        // For a rotation by θ with uniform scale, entry 0 holds a multiple of cos
                        // θ and entry 1 the same multiple of -sin θ, so negating their atan2
                        // yields θ, the sticker's absolute angle after this turn.
                        val degree =
                            Math.toDegrees(atan2(fArr.get(1), fArr.get(0)).toDouble()).toFloat() *
                                    -1.0f
                        _currentItem.value!!.rotate(f, degree)
                        isTransformed = true
                        invalidate()
                    }
                } else if (touchMode == 1) {
                    // lastTouch moves only when translate accepts the move, so a rejected delta is
                    // added to the next one.
                    val dx = currentX - lastTouchX
                    val dy = currentY - lastTouchY

                    if ((Math.abs(dx) > 0.0f || Math.abs(dy) > 0.0f) && null != _currentItem.value) {
                        if (_currentItem.value!!.translate(dx, dy)) {
                            isTransformed = true
                            invalidate()
                            lastTouchX = currentX
                            lastTouchY = currentY
                        }
                    }
                } else if (touchMode == 3) {
                    // Handle drag compares the handle's offset from the sticker center before and
                    // after the finger delta: the ratio of lengths scales and the angle between
                    // them rotates, e.g. offset (100, 0) moved by (10, 0) gives 1.1 and no turn.
                    val dx = currentX - lastTouchX
                    val dy = currentY - lastTouchY
                    if ((Math.abs(dx) > 0.0f || Math.abs(dy) > 0.0f) && null != _currentItem.value) {
                        isTransformed = true

                        val ar = _currentItem.value!!

                        val centerX = ar.bounds.centerX()
                        val centerY = ar.bounds.centerY()

                        val handleCenterX = ar.detectRotateRect.centerX()
                        val handleCenterY = ar.detectRotateRect.centerY()

                        val initialVectorX = handleCenterX - centerX
                        val initialVectorY = handleCenterY - centerY

                        val newVectorX = (handleCenterX + dx) - centerX
                        val newVectorY = (handleCenterY + dy) - centerY

                        val initialDistance = sqrt((initialVectorX * initialVectorX + initialVectorY * initialVectorY).toDouble()).toFloat()
                        val newDistance = sqrt((newVectorX * newVectorX + newVectorY * newVectorY).toDouble()).toFloat()

                        val scaleRatio = newDistance / initialDistance

                        // skip scaling below the minimum relative size
                        if (ar.bounds.width() * scaleRatio / ar.baseWidth < 0.05f) {
                            //no op
                        } else {
                            // Reached only when the new width stays at or above 5% of baseWidth;
                            // otherwise the move neither scales nor rotates.
                            ar.scale(scaleRatio, scaleRatio)
                            // Cosine of the turn; float error can push it just past ±1, where acos
                            // is undefined, and such moves skip rotation.
                            val dotProduct = (initialVectorX * newVectorX + initialVectorY * newVectorY) / (initialDistance * newDistance)
                            if (!(dotProduct > 1.0 || dotProduct < -1.0)) {
                                var angle =
                                    Math.toDegrees(Math.acos(dotProduct.toDouble())).toFloat()
                                // The cross product gives the direction: with y pointing down, a
                                // positive value is a clockwise turn, e.g. (100, 0) to (100, 10)
                                // gives 1000 and about +5.7°.
                                val crossProduct = initialVectorX * newVectorY - newVectorX * initialVectorY
                                if (crossProduct <= 0) {
                                    angle = -angle
                                }
                                // rotation accumulates the total angle; rotate receives both the
                                // step and the new total.
                                _currentItem.value!!.rotation += angle
                                _currentItem.value!!.rotate(angle, _currentItem.value!!.rotation)

                            }
                        }

                        invalidate()
                    }
                    // Updated even when the delta was zero or the scale was skipped.
                    lastTouchX = currentX
                    lastTouchY = currentY
                }
                // Moves are always reported handled.
                return true
            }

            // A second pointer matters only while a sticker is selected and in mode 1 or 3.
            MotionEvent.ACTION_POINTER_DOWN -> {
                if (_currentItem.value == null) {
                    return didWork
                }
                if (touchMode != 1 && touchMode != 3) {
                    return didWork
                }

                // The same distance seeds both initial and last. Above 10, the matrices are
                // snapshotted for ACTION_MOVE to restore and mode 6 starts; otherwise the mode
                // stays 1 or 3.
                val distanceBetweenPointers2: Float = distanceBetweenPointers(event)
                initialDistance = distanceBetweenPointers2
                lastDistance = distanceBetweenPointers2
                if (distanceBetweenPointers2 > 10.0f) {

                    _currentItem.value!!.savedMatrix.set(_currentItem.value!!.matrix)
                    _currentItem.value!!.savedFlippedMatrix.set(_currentItem.value!!.flippedMatrix)
                    val pointF = midPoint
                    val fMapPointToLocal: PointF = mapPointToLocal(event.getX(0), event.getY(0))
                    val fMapPointToLocal2: PointF = mapPointToLocal(event.getX(1), event.getY(1))
                    pointF.set(
                        (fMapPointToLocal.x + fMapPointToLocal2.x) / 2.0f,
                        (fMapPointToLocal.y + fMapPointToLocal2.y) / 2.0f
                    )
                    touchMode = 6

                }



                // Pointer positions and the starting angle are recorded whether or not mode 6
                // began.
                pointerCoords = FloatArray(4)
                val fMapPointToLocal4: PointF = mapPointToLocal(event.getX(0), event.getY(0))
                val fMapPointToLocal5: PointF = mapPointToLocal(event.getX(1), event.getY(1))

                val fArr: FloatArray = pointerCoords!!
                fArr[0] = fMapPointToLocal4.x
                fArr[1] = fMapPointToLocal5.x
                fArr[2] = fMapPointToLocal4.y
                fArr[3] = fMapPointToLocal5.y

                baseRotation = angleBetweenPointers(event)
                return true
            }

        }
        // Returns the default View result, e.g. false after a lift since didWork was reset there.
        return didWork
    }

}
