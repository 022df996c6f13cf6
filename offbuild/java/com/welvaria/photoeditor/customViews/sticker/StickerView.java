/*
 * Edits a stack of stickers over a base bitmap: stickers sit in an insertion-ordered map keyed by
 * ids that only grow, and map order is draw order. updateLayer bakes every sticker except the
 * selected one into a mutable copy of baseBitmap, which onDraw draws through transformMatrix; the
 * selected sticker and its controls are drawn live on top, so edits to it need no re-bake.
 * onTouchEvent maps touches into sticker space with the inverse of transformMatrix, picks a
 * sticker and a touchMode on ACTION_DOWN, applies dragging, resizing or two-finger scale and
 * rotation on ACTION_MOVE, and reports state through StickerListener. Nothing is baked until
 * baseBitmap and layerCanvas are set.
 */
package com.welvaria.photoeditor.customViews.sticker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.MotionEvent;
import android.view.View;

import com.welvaria.photoeditor.R;
import com.welvaria.photoeditor.customViews.photoview.PhotoView;

import editor.core.common.view.sticker.Sticker;
import editor.core.common.util.BitmapLoader;

import support.geometry.GeometryUtils;

import java.io.File;
import java.util.LinkedHashMap;

public class StickerView extends View {

    public float lastTouchX;
    public float lastTouchY;
    public Sticker currentSticker;
    public Bitmap currentStickerBitmap;
    public Canvas layerCanvas;
    public Bitmap stickerLayerBitmap;
    /**
     * The cache limit is an eighth of the heap limit in kilobytes, matching sizeOf below; a 256 MB
     * heap gives 262144 KB and a 32768 KB cache.
     */
    public final int maxMemoryKb = (int) (Runtime.getRuntime().maxMemory() / 1024L);
    public final int cacheSizeKb = maxMemoryKb / 8;
    /**
     * Keyed by the same string a bitmap was loaded from, so drawStickers and updateLayer can find
     * a sticker's bitmap by its path.
     */
    public LruCache<String, Bitmap> bitmapCache = new LruCache<String, Bitmap>(cacheSizeKb) {
        @Override
        public int sizeOf(String key, Bitmap bitmap) {
            // The cache size will be measured in kilobytes rather than
            // number of items.
            return bitmap.getByteCount() / 1024;
        }
    };
    public Bitmap baseBitmap;
    public PhotoView photoView;

    public final Paint paint = new Paint(Paint.DITHER_FLAG);
    public int rotation;
    public int gravity;
    public int alpha;
    public int scaleMode;
    /**
     * Inclusive bounds of the random horizontal offset given to newly added stickers.
     */
    public int randomMax = 300;
    public int randomMin = -300;
    public Bitmap deleteIcon, scaleIcon, flipIcon, duplicateIcon;
    /**
     * 0 idle, 1 drag body, 2 delete, 3 resize handle, 4 flip, 5 duplicate, 6 two-finger scale and
     * rotate.
     */
    public int touchMode;
    /**
     * Scratch array for Matrix.getValues, shared by onDraw and the rotation step.
     */
    public float[] matrixValues = new float[9];
    public RectF clipRect = new RectF();
    /**
     * Maps sticker-space coordinates to view coordinates; touches go the other way through
     * inverseMatrix.
     */
    public Matrix transformMatrix = new Matrix();
    public Matrix inverseMatrix = new Matrix();
    public float[] pointBuffer = {0, 0};
    /**
     * Midpoint of the two fingers in sticker space, set when a pinch starts.
     */
    public PointF midPoint = new PointF();
    /**
     * lastSpan is the finger spacing when the pinch began; previousSpan is the spacing at the last
     * accepted move, so both absolute and step ratios can be formed.
     */
    public float lastSpan = 1f;
    public float previousSpan = 1f;
    public float startAngle = 0f;
    public float currentAngle = 0f;
    /**
     * Non-null only between a two-finger start and the next pointer lift; holds x0, x1, y0, y1 in
     * that order.
     */
    public float[] startPoints = null;

    /**
     * Later entries are drawn over earlier ones and win hit tests, so moving a sticker to the end
     * raises it.
     */
    public LinkedHashMap<Integer, Sticker> stickers = new LinkedHashMap<>();
    /**
     * Counter only ever incremented, so ids start at 1 and a removed id is never reused.
     */
    public int lastStickerId;

    /**
     * Holds the last decoded bitmap; loadBitmap returns it even when a call decodes nothing.
     */
    public Bitmap decodedBitmap;
    public Context context;
    public StickerListener listener;

    /**
     * Decodes the four control icons once; every Sticker created here shares these bitmaps.
     */
    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        touchMode = 0;
        if (deleteIcon == null)
            deleteIcon = BitmapLoader.decodeResource(context, R.drawable.ic_sticker_delete);
        if (scaleIcon == null)
            scaleIcon = BitmapLoader.decodeResource(context, R.drawable.ic_scalling);
        if (flipIcon == null)
            flipIcon = BitmapLoader.decodeResource(context, R.drawable.ic_flip);
        if (duplicateIcon == null)
            duplicateIcon = BitmapLoader.decodeResource(context, R.drawable.ic_duplicate);
        paint.setAntiAlias(true);
    }


    /**
     * Sends the listener a new map with the same id keys, each value being sticker.copy(false,
     * true); if any copy throws, the entries built so far are still sent.
     */
    public final void exportStickers() {

        LinkedHashMap<Integer, Sticker> imageBank = new LinkedHashMap<>();


        try {
            for (Integer i : stickers.keySet()) {
                imageBank.put(i, stickers.get(i).copy(false, true));
            }
        } catch (Exception e) {

        }

        if (listener != null)
            listener.onStickersSaved(imageBank);
    }

    /**
     * color is the path or name the sticker bitmap is loaded from and the cache key; if loading
     * gives null, nothing is added or exported.
     */
    public void addSticker(boolean editorMode, String color) {

        // With no stickers yet, the listener first receives the empty state.
        if (stickers.isEmpty())
            exportStickers();

        Sticker newSticker = new Sticker(deleteIcon, scaleIcon, flipIcon, duplicateIcon);

        Bitmap stickerBitmap = loadBitmap(color);
        if (stickerBitmap == null)
            return;

        newSticker.setup(stickerBitmap, this, color, true, true);


        // The previous selection is re-inserted at the end with a new id before the new sticker
        // takes the next id; with lastStickerId 3 and the old selection at id 2, the old one
        // becomes 4 and the new one 5.
        bringToFront(this.currentSticker);
        currentSticker = newSticker;
        currentSticker.editorMode = editorMode;
        stickers.put(++lastStickerId, newSticker);
        newSticker.id = lastStickerId;
        // Only the very first id stays at its setup position; since ids count every bringToFront
        // too, later stickers get offsets even if others were deleted.
        if (newSticker.id > 1) {
            // Place each further sticker at a random offset
            int tx = (int) Math.floor(Math.random() * (randomMax - randomMin + 1) + randomMin);
            int ty = (int) Math.floor((Math.random() * (100)) - 50);

            // If the random offset is refused, a fixed 50, 50 offset is tried and its result is
            // not checked.
            if (!currentSticker.offsetBy(tx, ty)) {
                currentSticker.offsetBy(50, 50);
            }
        }
        bitmapCache.put(color, stickerBitmap);


        exportStickers();
        updateLayer();
        postInvalidate();

    }


    /**
     * Draws each sticker except the selected one into layerCanvas in map order, using
     * flippedMatrix for flipped stickers; a cache miss reloads the bitmap and caches it.
     */
    public final void drawStickers() {
        if (layerCanvas == null)
            return;

        for (Integer i : stickers.keySet()) {
            Sticker sticker = stickers.get(i);
            Log.d("STICKER_ISSUE", "drawOnCanvas: " + stickers.get(i).matrix);

            // The selected sticker is left out because onDraw paints it live over the layer.
            if (sticker == currentSticker)
                continue;

            Bitmap bitmap = null;
            bitmap = bitmapCache.get(sticker.path);
            if (bitmap == null) {
                bitmap = loadBitmap(sticker.path);
                bitmapCache.put(sticker.path, bitmap);
            }

            layerCanvas.drawBitmap(bitmap, sticker.flipped ? sticker.flippedMatrix : sticker.matrix, paint);
        }

    }


    /**
     * A string naming an existing file is decoded from disk, any other through BitmapLoader; with
     * a null string or context, the previous decodedBitmap is returned.
     */
    public final Bitmap loadBitmap(String color) {

        if (color != null && context != null) {
            if (new File(color).exists()) {
                decodedBitmap = BitmapFactory.decodeFile(color);
            } else {
                decodedBitmap = BitmapLoader.loadBitmap(context, color);
            }
        }

        return decodedBitmap;
    }

    public Point tempPoint = new Point(0, 0);


    /**
     * The touch point is passed through rotatePoint with the negated sticker angle about the
     * bounds centre so the unrotated bounds can be tested, while the control rects are tested with
     * the raw point; Point truncates to whole units.
     */
    public final boolean isTouchingSticker(Sticker sticker, float eventX, float eventY) {
        tempPoint.set((int) eventX, (int) eventY);
        GeometryUtils.rotatePoint(tempPoint, sticker.bounds.centerX(), sticker.bounds.centerY(), -sticker.angle);

        return sticker.bounds.contains(tempPoint.x, tempPoint.y) |
                sticker.scaleRect.contains(eventX, eventY) |
                sticker.deleteRect.contains(eventX, eventY) |
                sticker.flipRect.contains(eventX, eventY) |
                sticker.duplicateRect.contains(eventX, eventY);
    }


    /**
     * Inverts transformMatrix on every call; if it is not invertible, invert leaves inverseMatrix
     * as it was. With scale 2 and translation 100, 50, view point 300, 250 maps to 100, 100.
     */
    public final PointF toStickerSpace(float x, float y) {
        pointBuffer[0] = x;
        pointBuffer[1] = y;
        transformMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(pointBuffer);
        return new PointF(pointBuffer[0], pointBuffer[1]);
    }

    /**
     * Removing and re-putting moves the sticker to the end of the map with a fresh id, so any id
     * held elsewhere stops matching; null is ignored.
     */
    public final void bringToFront(Sticker sticker) {

        if (sticker == null)
            return;
        stickers.remove(sticker.id);
        stickers.put(++lastStickerId, sticker);
        sticker.id = lastStickerId;
    }

    /**
     * Returns the live map, so changes made through it affect drawing and hit tests.
     */
    public LinkedHashMap<Integer, Sticker> getBank() {
        return stickers;
    }



    /**
     * Rebuilds the layer from a fresh mutable ARGB_8888 copy of baseBitmap, and also resolves the
     * selected sticker's bitmap for onDraw, loading it without caching on a miss.
     */
    public final void updateLayer() {
        if (baseBitmap == null)
            return;

        if (currentSticker != null) {
            currentStickerBitmap = bitmapCache.get(currentSticker.path);
            if (currentStickerBitmap == null) {
                currentStickerBitmap = loadBitmap(currentSticker.path);
            }
        }
        Bitmap oldLayer = stickerLayerBitmap;
        stickerLayerBitmap = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);

        layerCanvas.setBitmap(stickerLayerBitmap);
        drawStickers();

        // The old layer is recycled only after the new one has replaced it in stickerLayerBitmap.
        if (oldLayer != null)
            oldLayer.recycle();

    }


    /**
     * Angle in degrees, -180..180, of the line from finger 1 to finger 0 in sticker space; fingers
     * at 10, 10 and 0, 0 give 45. Needs two pointers.
     */
    public final float getRotationAngle(MotionEvent event) {
        final PointF pt0 = toStickerSpace(event.getX(0), event.getY(0));
        final PointF pt1 = toStickerSpace(event.getX(1), event.getY(1));
        float radians = (float) Math.atan2(pt0.y - pt1.y, pt0.x - pt1.x);
        float degrees = (float) Math.toDegrees(radians);
        return degrees;
    }

    /**
     * Distance between the first two fingers in sticker space; a 3 by 4 offset gives 5.
     */
    public final float getFingerSpacing(MotionEvent event) {
        final PointF pt0 = toStickerSpace(event.getX(0), event.getY(0));
        final PointF pt1 = toStickerSpace(event.getX(1), event.getY(1));
        float px = pt0.x - pt1.x;
        float py = pt0.y - pt1.y;
        return (float) Math.sqrt(px * px + py * py);
    }


    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The baked layer is drawn with the full transform, clipped to clipRect.
        if (layerCanvas != null && stickerLayerBitmap != null) {
            canvas.save();
            canvas.clipRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom);
            canvas.drawBitmap(stickerLayerBitmap, transformMatrix, paint);
            canvas.restore();
        }
        if (currentSticker != null && currentStickerBitmap != null) {
            canvas.save();
            canvas.clipRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom);
            // Only the translation (indices 2 and 5) and scale (0 and 4) of transformMatrix are
            // applied here, then the sticker's own matrix.
            transformMatrix.getValues(matrixValues);
            canvas.translate(matrixValues[2], matrixValues[5]);
            canvas.scale(matrixValues[0], matrixValues[4]);
            canvas.drawBitmap(currentStickerBitmap, currentSticker.flipped ? currentSticker.flippedMatrix : currentSticker.matrix, paint);
            canvas.restore();

            //draw decorations
            canvas.save();
            canvas.translate(matrixValues[2], matrixValues[5]);
            canvas.scale(matrixValues[0], matrixValues[4]);
            currentSticker.drawControls(canvas, true);
            canvas.restore();
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }


    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {

        float x = 0, y = 0;
        boolean handled = super.onTouchEvent(motionEvent);

        int action = motionEvent.getAction();
        // All hit tests and deltas below use sticker-space coordinates.
        PointF transformedPt = toStickerSpace(motionEvent.getX(), motionEvent.getY());
        x = transformedPt.x;
        y = transformedPt.y;


        int BUTTON_ID = -1;

        switch (action & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
            // Lifting any finger, including the second of a pinch, ends the gesture; the remaining
            // finger does nothing until a new ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                startPoints = null;
                if (currentSticker != null) {
                    exportStickers();
                }
                touchMode = 0;
                handled = false;
                break;

            case MotionEvent.ACTION_DOWN:

                // A touch on the current selection keeps it; otherwise the old selection is raised
                // and every sticker is scanned, the last hit in map order, the top-most, becoming
                // selected.
                if (currentSticker != null && isTouchingSticker(currentSticker, x, y)) {
                    BUTTON_ID = currentSticker.id;
                    Log.d("ISSUE_", "onTouchEvent: " + BUTTON_ID);
                } else {
                    bringToFront(currentSticker);
                    for (Integer i : stickers.keySet()) {
                        Sticker sticker = stickers.get(i);
                        if (isTouchingSticker(sticker, x, y)) {
                            currentSticker = sticker;
                            BUTTON_ID = i;
                        }
                    }
                }


                // Controls are checked in the order delete, flip, duplicate, resize, then the
                // rotated body.
                if (currentSticker != null && currentSticker.deleteRect.contains(x, y)) {
                    touchMode = 2;
                    handled = true;
                } else if (currentSticker != null && currentSticker.flipRect.contains(x, y)) {
                    touchMode = 4;
                    handled = true;
                } else if (currentSticker != null && currentSticker.duplicateRect.contains(x, y)) {
                    touchMode = 5;
                    handled = true;
                } else if (currentSticker != null && currentSticker.scaleRect.contains(x, y)) {
                    currentSticker.selected = true;
                    touchMode = 3;
                    lastTouchX = x;
                    lastTouchY = y;
                    handled = true;
                } else if (currentSticker != null) {
                    tempPoint.set((int) x, (int) y);
                    GeometryUtils.rotatePoint(tempPoint, currentSticker.bounds.centerX(), currentSticker.bounds.centerY(), -currentSticker.angle);
                    if (currentSticker.bounds.contains(tempPoint.x, tempPoint.y)) {
                        if (currentSticker != null)
                            currentSticker.selected = false;
                        currentSticker.selected = true;
                        touchMode = 1;
                        lastTouchX = x;
                        lastTouchY = y;
                        handled = true;
                    }
                }


                // A tap that hit nothing clears the selection, so the next updateLayer bakes the
                // former selection into the layer.
                if (!handled && currentSticker != null && touchMode == 0) {
                    currentSticker.selected = false;
                    bringToFront(currentSticker);
                    currentSticker = null;
                }

                // BUTTON_ID is positive only when a sticker was hit, because ids start at 1.
                if (BUTTON_ID > 0 && touchMode == 2) {
                    stickers.remove(BUTTON_ID);
                    touchMode = 0;

                    currentSticker = null;
                    exportStickers();

                } else if (BUTTON_ID > 0 && touchMode == 4) {

                    stickers.get(BUTTON_ID).flipped = !stickers.get(BUTTON_ID).flipped;


                } else if (BUTTON_ID > 0 && touchMode == 5) {

                    // The duplicate is stored at the end as the new selection; touchMode stays 5,
                    // so moves do nothing until the finger lifts.
                    currentSticker = stickers.get(BUTTON_ID).copy(true, false);
                    stickers.put(++lastStickerId, currentSticker);
                    currentSticker.id = lastStickerId;
                    stickers.get(BUTTON_ID).selected = false;

                }

                // The listener hears of every ACTION_DOWN, even taps that changed nothing.
                if (listener != null)
                    listener.onStickersChanged();
                updateLayer();

                invalidate();
                break;

            case MotionEvent.ACTION_MOVE:


                // Each move restores the matrices saved at pinch start before scaling, so ratios
                // apply to the start state rather than compounding.
                if (touchMode == 6 && currentSticker != null) { //SCALING

                    float currentSpan = getFingerSpacing(motionEvent);

                    // Spans of 10 units or less are skipped and leave previousSpan unchanged; with
                    // a start span of 200, a previous span of 250 and a current span of 300, the
                    // ratios are 1.5 and 1.2.
                    final float minimumScale = 10f;
                    if (currentSpan > minimumScale) {
                        if (currentSticker != null) {


                            currentSticker.matrix.set(currentSticker.savedMatrix);
                            currentSticker.flippedMatrix.set(currentSticker.savedFlippedMatrix);

                            currentSticker.scale(currentSpan / lastSpan, currentSpan / previousSpan);

                            invalidate();

                        }
                        previousSpan = currentSpan;
                    }

                    if (startPoints != null && motionEvent.getPointerCount() == 2) { // ROTATION
                        currentAngle = getRotationAngle(motionEvent);
                        float deltaAngle = currentAngle - startAngle;



                        // Reads the sticker's total angle after this rotation: for a 30 degree
                        // rotation values[0] is 0.866 and values[1] is -0.5, atan2 gives -30
                        // degrees after the radians-to-degrees factor, and negation yields 30.
                        Matrix matrix = new Matrix(currentSticker.matrix);
                        matrix.postRotate(deltaAngle, currentSticker.contentRect.centerX() , currentSticker.contentRect.centerY() );
                        matrix.getValues(matrixValues);
                        float a = (float) Math.atan2(matrixValues[1], matrixValues[0]);
                        float radians = (float) (a * 57.29577951308232);
                        radians = radians * -1;



                        currentSticker.rotate(deltaAngle, radians);
                        invalidate();
                    }


                } else if (touchMode == 1) {



                    float dx = x - lastTouchX;
                    float dy = y - lastTouchY;


                    if (currentSticker != null) {

                        // The last touch point moves only when moveBy accepts the step, so a
                        // refused step is retried from the last accepted point.
                        if (currentSticker.moveBy(dx, dy)) {
                            invalidate();
                            lastTouchX = x;
                            lastTouchY = y;
                        }
                    }


                } else if (touchMode == 3) {
                    float dx = x - lastTouchX;
                    float dy = y - lastTouchY;

                    if (currentSticker != null) {
                        currentSticker.resize(lastTouchX, lastTouchY, dx, dy);
                        invalidate();
                    }

                    // Unlike dragging, resizing always advances the last touch point.
                    lastTouchX = x;
                    lastTouchY = y;
                }

                handled = true;

                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A pinch starts only while a selected sticker is being dragged or resized; if the
                // fingers are 10 units apart or closer, touchMode is not switched to 6, so no
                // scaling or rotation follows.
                if (currentSticker != null && (touchMode == 1 || touchMode == 3)) {
                    lastSpan = previousSpan = getFingerSpacing(motionEvent);

                    final float minimumScale = 10f;
                    if (previousSpan > minimumScale) {
                        // Snapshots the matrices that each scaling move restores first.
                        currentSticker.savedMatrix.set(currentSticker.matrix);
                        currentSticker.savedFlippedMatrix.set(currentSticker.flippedMatrix);
                        final PointF p01 = midPoint;
                        final PointF pt0 = toStickerSpace(motionEvent.getX(0), motionEvent.getY(0));
                        final PointF pt1 = toStickerSpace(motionEvent.getX(1), motionEvent.getY(1));
                        p01.set((pt0.x + pt1.x) / 2, (pt0.y + pt1.y) / 2);
                        touchMode = 6;
                    }

                    startPoints = new float[4];
                    PointF pt0 = toStickerSpace(motionEvent.getX(0), motionEvent.getY(0));
                    PointF pt1 = toStickerSpace(motionEvent.getX(1), motionEvent.getY(1));
                    startPoints[0] = pt0.x;
                    startPoints[1] = pt1.x;
                    startPoints[2] = pt0.y;
                    startPoints[3] = pt1.y;

                    startAngle = getRotationAngle(motionEvent);

                    handled = true;
                }
                break;
        }

        return handled;
    }


    public void setListener(StickerListener listener) {
        this.listener = listener;
    }

    /**
     * onStickersSaved gets the map built by exportStickers after additions, deletions and finished
     * gestures; onStickersChanged fires on every ACTION_DOWN.
     */
    public interface StickerListener {
        void onStickersSaved(LinkedHashMap<Integer, Sticker> bank);

        void onStickersChanged();

    }
}
