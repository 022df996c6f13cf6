/*
 * Paints strokes into an offscreen bitmap the size of the view and shows that bitmap through a
 * zoom and pan matrix, clipped to the photo's rectangle. Each touch is mapped back through the
 * inverse of that matrix, so strokes are stored in bitmap coordinates. A one-finger move then
 * either grows a smoothed path, stamps brush bitmaps along the finger's track, or erases straight
 * into the bitmap. Lifting the finger commits the path and pushes a copy of the bitmap into the
 * undo history. A second finger ends the stroke and hands events to the attached scaling view for
 * zoom and pan. The setters for color, width, opacity and mode update the shared paints used by
 * both onDraw and the commit step, and the bitmap is recycled on detach and rebuilt from history
 * on reattach.
 */
package com.welvaria.photoeditor.customViews.drawViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welvaria.photoeditor.R;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;

import java.util.ArrayList;
import java.util.Stack;

import unnamed.BooleanChangeListener;
import unnamed.DrawPoints;
import unnamed.DrawViewListener;
import unnamed.DrawingHistory;
import unnamed.DrawingPhase;
import unnamed.RectUtil;
import unnamed.EffectType;
import unnamed.TouchDownEventsListener;

public class CustomPaintView extends View {

    // ===== BASIC PAINT OBJECTS =====
    private Paint brushPaint;
    private Paint eraserPaint;
    private Paint stampPaint;
    private Paint shadowPaint;
    private Paint bitmapPaint;
    private Paint outlinePaint;

    /**
     * Multiplier on a stamp's area (width times height); the product is compared with squared
     * distances, so 1.2 with a 50 by 50 stamp gives 3000, about 55 px between stamps on a vertical
     * line.
     */
    private float spacing = 1.2f;
    /**
     * Scale applied to each brush bitmap as it is stamped; setWidth sets it from the raw width,
     * before the division by baseScale, and only while the bitmap brush mode is active.
     */
    private float bitmapScale = 1f;
    private DrawingStateListener stateListener;
    /**
     * Points of the current stroke, cleared at each one-finger touch down; the eraser case records
     * each segment's two ends.
     */
    private final ArrayList<DrawPoints> strokePoints = new ArrayList<>();

    // ===== MODE AND STATUS =====
    private EffectType drawMode = EffectType.BRUSH_LINE;
    /**
     * Mode that setEraser(false) returns to; it is not overwritten while the eraser is already
     * active, so turning the eraser on twice keeps the earlier mode.
     */
    private EffectType previousDrawMode = EffectType.BRUSH_LINE;
    private final Matrix drawMatrix = new Matrix();
    private final Matrix tempMatrix = new Matrix();
    /**
     * -1 after a committed stroke, 0 while a one-finger stroke is drawing, 1 once a second finger
     * has switched to zoom and pan; while it is 1, moves go to the scaling view instead of
     * drawing.
     */
    private int currentStatus = -1;  // Tracks touch state

    // ===== SCALING/ZOOM FIELDS =====
    private float baseScale = 1.0f;  // The initial "1x" scale
    public float zoomScale = 1.0f;  // Current zoom level
    private float viewHeight;         // Height of your view in pixels
    private float viewWidth;          // Width of your view in pixels
    /**
     * Reused on every touch to map screen points into bitmap coordinates without allocating.
     */
    private final Matrix inverseMatrix = new Matrix();
    private final float[] pointBuffer = {0f, 0f};
    /**
     * Filled from drawMatrix in onDraw to read its translation and scale.
     */
    private final float[] matrixValues = new float[9];
    /**
     * Clip for both the bitmap and the live stroke in onDraw; getRect hands out this same object.
     */
    private final RectF clipRect = new RectF();
    /**
     * The matrix, rect and zoom as the last zoom gesture left them; the screen's zoom listener
     * restores them at the start of the next gesture and saves them at its end.
     */
    public final Matrix savedDrawMatrix = new Matrix();
    public final RectF savedRect = new RectF();
    public float savedZoomScale = 1.0f;
    private final RectF tempRect = new RectF();
    public final ArrayList<Bitmap> brushBitmaps = new ArrayList<>();
    /** The folder of the bitmap brush's frames (files 1 to n), set as the brush is loaded. */
    public String brushPath;
    String label;

    // ===== DRAWING PATH AND TOUCH TRACKING =====
    private Bitmap baseBitmap;       // Blank bitmap created on first measure
    /**
     * Same object as baseBitmap once measured, so recycling one recycles the other.
     */
    public Bitmap paintBitmap;      // Your drawing surface - where strokes are drawn
    public Canvas bitmapCanvas = null;
    private Path strokePath = new Path();  // The path being drawn
    private float lastX, lastY;      // Last touch position
    private float targetX, targetY;  // Current touch position (for erasers)
    /**
     * Picks the next brush frame as stampIndex % stampCount; reset to 0 at the first stamp of each
     * stroke.
     */
    public int stampIndex = 0;
    /**
     * Number of brush frames to cycle through; with 0 no stamps are placed, and it must not exceed
     * the size of brushBitmaps.
     */
    public int stampCount = 1;
    private float strokeWidth = 10f;
    /**
     * True until the first stamp of a stroke is placed; it makes that stamp land at the last point
     * and resets stampIndex.
     */
    private boolean startOfStroke = true;
    private boolean showStrokeWidth = false;
    private boolean touching = false;
    public DrawViewListener drawViewListener;
    private boolean hasDrawn = false;
    private Handler handler = new Handler();
    private int brushColor = Color.RED;

    // ===== VISUAL CURSOR =====
    private Paint cursorPaint;           // Paint for the stroke width preview circle
    /**
     * Equal to the stroke width while the eraser line is twice as wide, so the outline's diameter
     * matches the eraser line.
     */
    private float circleRadius;          // Size of the eraser cursor

    // ===== UNDO/REDO SYSTEM =====
    public final DrawingHistory undoRedoManager = new DrawingHistory(25, RectUtil.getCachePath(), "CUSTOM_PAINT_VIEW");
    /**
     * Each saved stroke pushes stepValue here; redoStack is cleared on every new stroke.
     */
    public final Stack<Integer> undoStack = new Stack<>();
    public final Stack<Integer> redoStack = new Stack<>();
    /**
     * Amount added to historyCount per saved stroke, set through setPro; with the default 0 the
     * count stays 0 and the listener hears false.
     */
    private Integer stepValue = 0;
    public Integer historyCount = 0;

    // ===== COMPONENT REFERENCES =====
    public ScalingImageView scalingView;  // Handles pinch zoom and pan
    private TouchDownEventsListener touchDownListener;  // Communicates with parent

    public CustomPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bitmapPaint = new Paint(Paint.DITHER_FLAG);

        cursorPaint = new Paint();
        cursorPaint.setColor(Color.BLACK);
        cursorPaint.setDither(true);
        cursorPaint.setAlpha(50);
        cursorPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        outlinePaint = new Paint();
        // Outline colour for the eraser's cursor circle.
        outlinePaint.setColor(context.getResources
                ().getColor(R.color.selected_item_color));
        outlinePaint.setDither(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(5f);
        outlinePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        brushPaint = new Paint();
        brushPaint.setColor(brushColor);
        brushPaint.setDither(true);
        brushPaint.setStyle(Paint.Style.STROKE);
        brushPaint.setStrokeJoin(Paint.Join.ROUND);
        brushPaint.setStrokeCap(Paint.Cap.ROUND);
        brushPaint.setStrokeWidth(strokeWidth);
        brushPaint.setAntiAlias(true);
        brushPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        stampPaint = new Paint();
        stampPaint.setDither(true);
        stampPaint.setAntiAlias(true);
        stampPaint.setFilterBitmap(true);

        shadowPaint = new Paint();
        shadowPaint.setColor(brushColor);
        shadowPaint.setAntiAlias(true);
        shadowPaint.setDither(true);
        shadowPaint.setStyle(Paint.Style.STROKE);
        shadowPaint.setStrokeJoin(Paint.Join.ROUND);
        shadowPaint.setStrokeCap(Paint.Cap.ROUND);
        // Blurred, four times wider copy of the brush, drawn under the white main line in shadow
        // mode to give a coloured glow.
        shadowPaint.setMaskFilter(new BlurMaskFilter(24, BlurMaskFilter.Blur.NORMAL));
        shadowPaint.setStrokeWidth(strokeWidth * 4f);
        shadowPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        eraserPaint = new Paint();
        eraserPaint.setAlpha(0);
        // DST_IN keeps destination pixels in proportion to the source's alpha, so with alpha 0
        // every pixel under the eraser line becomes transparent.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        eraserPaint.setAntiAlias(true);
        eraserPaint.setDither(true);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        // Twice the brush width, so an eraser of width 10 clears a 20 px band.
        eraserPaint.setStrokeWidth(strokeWidth * 2f);

        circleRadius = strokeWidth;
    }

    /**
     * Reports a pointer going down or up through onActionPointerDown; the flag argument is not
     * passed on.
     */
    private void setActionPointerDown(boolean bool) {
        if (touchDownListener != null) {
            touchDownListener.onActionPointerDown();
        }
    }

    //GLOBAL USES
    public void setSpacing(float sp_) {
        spacing = sp_;
    }

    private void setMainPaintColor(int color) {
        brushPaint.setColor(color);
    }


    public void setColor(int color) {
        brushColor = color;
        // In shadow mode the main line stays white and the chosen colour goes only to the blurred
        // shadow; otherwise both use it.
        setMainPaintColor((drawMode == EffectType.BRUSH_SHADOWLINE) ? Color.WHITE : brushColor);
        shadowPaint.setColor(brushColor);
    }


    public void setWidth(float width) {
        // Only the bitmap brush takes the width as a scale factor, so a width of 2 doubles each
        // stamp's size.
        if (drawMode.equals(EffectType.BRUSH_BITMAP)){
            bitmapScale = width;
        }

        // With baseScale 1 and width 12: brush 12, shadow 48, eraser 24 and cursor radius 12.
        width = (float) width /baseScale;
        brushPaint.setStrokeWidth(width);
        strokeWidth = width;
        shadowPaint.setStrokeWidth(width * 4f);
        eraserPaint.setStrokeWidth(width * 2f);
        // The cast truncates, so a width of 7.8 gives a 7 px cursor.
        circleRadius = (int) width;
        invalidate();
    }

    public void setOpacity(int i) {
        // Alpha from 0 to 255 for line strokes and stamps; the eraser and shadow paints keep
        // theirs.
        brushPaint.setAlpha(i);
        stampPaint.setAlpha(i);
        cursorPaint.setAlpha(0);
        invalidate();
    }

   public void setStateListener(final DrawingStateListener listener){
        this.stateListener = listener;
   }

    public void setEraser(boolean eraser) {
        if (eraser) {
            // Saves the active mode only when it is not already the eraser, so setEraser(false)
            // can restore it.
            if (drawMode != EffectType.BRUSH_ERASER) previousDrawMode = drawMode;
            drawMode = EffectType.BRUSH_ERASER;
        } else {
            drawMode = previousDrawMode;
        }
    }

    public void setPro(Integer i) {
        stepValue = i;
    }

    public void setDrawViewListener(DrawViewListener drawViewListener) {
        this.drawViewListener = drawViewListener;
    }

    public void setUndoRedoListener(BooleanChangeListener listener) {
         // The history object reports its undo and redo availability to this listener.
         undoRedoManager.listener = listener;
    }

    public void setDrawMode(EffectType mode) {
        drawMode = mode;
        // An explicit mode change also becomes the mode setEraser(false) returns to.
        previousDrawMode = drawMode;
        if (mode == EffectType.BRUSH_DASHLINE) {
            // Dash lengths are fixed from the width at this moment: width 10 gives 10 px drawn, 40
            // px gap; a later setWidth leaves them unchanged.
            brushPaint.setPathEffect(new DashPathEffect(new float[]{strokeWidth, strokeWidth * 4}, 0));
        } else {
            brushPaint.setPathEffect(null);
        }
        if (mode == EffectType.BRUSH_SHADOWLINE) {
            setMainPaintColor(Color.WHITE);
        } else {
            setMainPaintColor(brushColor);
        }

    }

    public void setShowStrokWidth(boolean show) {
        showStrokeWidth = show;
        invalidate();
    }

    public void setOnTouchDownEventsListener(TouchDownEventsListener listener) {
        touchDownListener = listener;
    }

    private void setTouchDown(boolean bool) {
        if (touchDownListener != null) {
            touchDownListener.onTouchDown(bool);
        }
    }

    /**
     * Needs paintBitmap and drawViewListener to be set; it is called after each committed stroke.
     */
    private void saveState() {
        Bitmap undoBitmap;
        // A copy is stored so later strokes on paintBitmap do not change the snapshot.
        undoBitmap = paintBitmap.copy(Bitmap.Config.ARGB_8888, true);
        undoRedoManager.saveState(undoBitmap);
        // A new stroke starts a new branch of history, so earlier undone steps can no longer be
        // redone.
        redoStack.clear();  // Can't redo after new action
        undoStack.add(stepValue);
        historyCount += stepValue;

        // Tells the listener whether the summed step values leave anything to undo.
        drawViewListener.onStackChanged(historyCount > 0);
    }


    // ===== BITMAP UTILITIES =====

    private void drawStamp(float cx, float cy, final float pw, final float ph, float startDegree, Bitmap bit) {
        Matrix mMatrix = new Matrix();
        float hwidth = pw / 2;
        float hheight = ph / 2;
        // Scales about the origin, then moves the scaled bitmap so its centre sits on (cx, cy),
        // since pw and ph are already the scaled sizes, then rotates about that centre; a 40 by 20
        // bitmap at scale 1.5 becomes 60 by 30 with its top left at (cx - 30, cy - 15).
        mMatrix.postScale(bitmapScale, bitmapScale);
        mMatrix.postTranslate(cx - hwidth, cy - hheight);
        mMatrix.postRotate(startDegree, cx, cy);
        bitmapCanvas.drawBitmap(bit, mMatrix, stampPaint);
    }


    // ===== DRAWING HELPERS =====
    // Add smooth line to stroke path
    private void addSmoothPoint(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        // Points closer than 4 px on both axes are dropped, so jitter adds no segments.
        if (dx >= 4 || dy >= 4) {
            // Curves toward the midpoint with the previous point as control, which rounds corners;
            // from (10,10) to (20,30) the curve ends at (15,20).
            strokePath.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
            if (strokePoints != null) {
                strokePoints.add(new DrawPoints(x, y, (x + x) / 2, (y + y) / 2));
            }
        }
    }

    // Complete stroke - draw path and apply effects
    private void finishStroke() {
        // The eraser has already drawn into the bitmap during moves, so it has no path to commit.
        if (drawMode != EffectType.BRUSH_ERASER) {
            // Closes the gap between the last curve's midpoint end and the last accepted point.
            strokePath.lineTo(lastX, lastY);  // Connect to final point

            // Add shadow effect if this is shadow mode
            if (drawMode == EffectType.BRUSH_SHADOWLINE) {
                bitmapCanvas.drawPath(strokePath, shadowPaint);
            }

            // Draw the main path (except for stamp mode which draws directly)
            if (drawMode != EffectType.BRUSH_BITMAP) {
                bitmapCanvas.drawPath(strokePath, brushPaint);
            }

            strokePath.reset();
        }

        // Reset drawing state
        currentStatus = -1;
        startOfStroke = true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only create bitmap once!
        if (baseBitmap == null && getMeasuredHeight() > 0 && getMeasuredWidth() > 0) {
            viewHeight = getMeasuredHeight();
            viewWidth = getMeasuredWidth();

            // Create the blank base bitmap
            baseBitmap = Bitmap.createBitmap(
                    getMeasuredWidth(),
                    getMeasuredHeight(),
                    Bitmap.Config.ARGB_8888
            );

            // The paintBitmap is what you actually DRAW on;
            // it is the same bitmap as baseBitmap
            if (baseBitmap != null && !baseBitmap.isRecycled()) {
                paintBitmap = baseBitmap;
                bitmapCanvas = new Canvas(paintBitmap);
            }

            // Save initial state for undo
            Bitmap baseCopy = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
            undoRedoManager.saveState(baseCopy);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onTouchEvent reads this on a second finger to commit the stroke only if a frame has been
        // drawn since the touch began.
        hasDrawn = true;

        // Draw the bitmap with zoom/pan transformations
        if (paintBitmap != null && drawMatrix != null && !paintBitmap.isRecycled()) {
            canvas.save();
            // Limits painting to the photo's rectangle, so strokes outside it are not shown.
            canvas.clipRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom);

            // Apply the zoom/pan matrix to show bitmap portion
            canvas.drawBitmap(paintBitmap, drawMatrix, bitmapPaint);

            canvas.restore();

            // ========================================
            // DRAW CURRENT STROKE PATH
            // Apply the same zoom/pan transform to the path
            // This is what makes drawing work with zoom!
            // ========================================
            drawMatrix.getValues(matrixValues);
            canvas.save();
            canvas.clipRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom);

            // Extract zoom and translation from matrix
            float currentWorldX = matrixValues[Matrix.MTRANS_X];
            float currentWorldY = matrixValues[Matrix.MTRANS_Y];
            canvas.translate(currentWorldX, currentWorldY);
            canvas.scale(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSCALE_Y]);

            // Draw the path being drawn (except for eraser and stamp modes)
            if (drawMode != EffectType.BRUSH_ERASER && drawMode != EffectType.BRUSH_BITMAP) {
                if (drawMode == EffectType.BRUSH_SHADOWLINE) {
                    canvas.drawPath(strokePath, shadowPaint);
                }
                canvas.drawPath(strokePath, brushPaint);
            }

            // Draw eraser cursor circle at touch point
            if (touching && drawMode == EffectType.BRUSH_ERASER) {
                // targetX and targetY are the bitmap point 120 screen px above the finger, where
                // the eraser acts.
                canvas.drawCircle(targetX, targetY, circleRadius, outlinePaint);
            }

            canvas.restore();
        }

        if (showStrokeWidth && cursorPaint != null) {
            cursorPaint.setColor(Color.DKGRAY);
            // Drawn in screen coordinates 200 px above the bottom: an 80 px grey disc with a white
            // disc of two thirds the stroke width inside, 20 px for a width of 30.
            canvas.drawCircle(viewWidth / 2, viewHeight-200, 80, cursorPaint);
            cursorPaint.setColor(Color.WHITE);
            canvas.drawCircle(viewWidth / 2, viewHeight-200, ((strokeWidth * 2) / 3), cursorPaint);
        }

    }

    /**
     * Returns the live matrix, so changing it changes both what onDraw shows and how touches map
     * to the bitmap.
     */
    public Matrix getDrawMatrix() {
        return drawMatrix;
    }

    /** Where the photo lies in this view; strokes are drawn only inside it. */
    public RectF getRect() {
        return clipRect;
    }

    /** The stroke width in use. */
    public float getPaintWidth() {
        return strokeWidth;
    }

    public int getCurrentStatus() {
        return currentStatus;
    }

    /**
     * Returns the drawing bitmap itself, which is recycled when the view detaches.
     */
    public Bitmap getPaintBit() {
        return paintBitmap;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean bool = super.onTouchEvent(event);

        // ========================================
        // STEP 1: GET RAW TOUCH COORDINATES
        // These are in screen pixels (where your finger is)
        // ========================================
        float screenX = event.getX();
        float screenY = event.getY();

        // Adjust Y for eraser mode (makes eraser easier to see)
        if (drawMode == EffectType.BRUSH_ERASER) {
            // The eraser acts 120 px above the finger so the erased spot and its cursor are not
            // hidden under it.
            screenY -= 120;
        }

        // Convert to bitmap coordinates
        pointBuffer[0] = screenX;
        pointBuffer[1] = screenY;
        // Inverting the view's matrix maps screen to bitmap: with scale 2 and translation (100,
        // 0), screen (300, 50) becomes bitmap (100, 25).
        drawMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(pointBuffer);
        PointF bitmapPoint = new PointF(pointBuffer[0], pointBuffer[1]);


        // ========================================
        // CONVERT CURSOR POINT: Screen → Bitmap
        // ========================================

        screenX = event.getX();
        // The eraser cursor always sits above the finger
        screenY = event.getY() - 120;

        // Convert to bitmap coordinates
        pointBuffer[0] = screenX;
        pointBuffer[1] = screenY;
        drawMatrix.invert(inverseMatrix);
        inverseMatrix.mapPoints(pointBuffer);
        PointF finger = new PointF(pointBuffer[0], pointBuffer[1]);

        targetX = finger.x;
        targetY = finger.y;
        float dx;
        float dy;

        // Masking drops the pointer index, so a second or third finger going down or up matches
        // the POINTER cases.
        int action = event.getAction() & MotionEvent.ACTION_MASK;
        ArrayList<DrawPoints> strokePoints = this.strokePoints;
        // ========================================
        // ACTION_DOWN - FINGER FIRST TOUCHES
        // You're starting a new drawing action
        // ========================================

        if (action == MotionEvent.ACTION_DOWN) {
            // The scaling view sees the down event first so it can track a gesture that turns into
            // zoom or pan.
            bool = scalingView != null ? scalingView.onTouchEvent(event) : bool;

            if (event.getPointerCount() < 2) {

                // record the start point and draw a point
                startOfStroke = true;
                strokePoints.clear();
                PointF p = new PointF(bitmapPoint.x, bitmapPoint.y);

                // Initialize the path (for line-style brushes)
                if (drawMode != EffectType.BRUSH_ERASER) {
                    strokePath.reset();
                    strokePath.moveTo(p.x, p.y);
                }

                // Remember where we started
                lastX = p.x;
                lastY = p.y;

                // Record the starting point
                if (drawMode != EffectType.BRUSH_BITMAP) {
                    strokePoints.add(new DrawPoints(lastX, lastY, (lastX + lastX) / 2, (lastY + lastY) / 2));
                }

                currentStatus = 0;
                touching = true;
                hasDrawn = false;

                // Notify parent components
                setTouchDown(false);
                if (stateListener != null) {
                    stateListener.onDrawingStateChanged(DrawingPhase.DRAWING_START);
                }
            }
        }

        // ========================================
        // ACTION_MOVE - FINGER IS DRAGGING
        // This is where you ACTUALLY DRAW!
        // ========================================
        else if (action == MotionEvent.ACTION_MOVE) {
            // Draws only with one finger and only when no zoom has begun since the last touch
            // down.
            if (currentStatus != 1 && event.getPointerCount() < 2) {
                // Cases follow the declaration order of EffectType
                switch (drawMode.ordinal()) {
                    // Smoothed path with the 4 px threshold.
                    case 3:
                        addSmoothPoint(bitmapPoint.x, bitmapPoint.y);
                        break;

                    // With stroke width 10 the finger must travel at least 20 px from the last
                    // accepted point before the path grows.
                    case 4:
                        // Only extend the path after moving at least twice the stroke width
                        dx = lastX - bitmapPoint.x;
                        dy = lastY - bitmapPoint.y;
                        if (dy * dy + dx * dx >= strokeWidth * strokeWidth * 4) {
                            addSmoothPoint(bitmapPoint.x, bitmapPoint.y);
                        }
                        break;

                    // Same steps as addSmoothPoint, written inline.
                    case 5:
                        dx = Math.abs(bitmapPoint.x - lastX);
                        dy = Math.abs(bitmapPoint.y - lastY);
                        if (dx >= 4 || dy >= 4) {
                            strokePath.quadTo(lastX, lastY, (bitmapPoint.x + lastX) / 2, (bitmapPoint.y + lastY) / 2);
                            lastX = bitmapPoint.x;
                            lastY = bitmapPoint.y;
                            if (strokePoints != null) {
                                strokePoints.add(new DrawPoints(bitmapPoint.x, bitmapPoint.y, (bitmapPoint.x + bitmapPoint.x) / 2, (bitmapPoint.y + bitmapPoint.y) / 2));
                            }
                        }
                        break;

                    // ========================================
                    // STAMP MODE: Place bitmap images along path
                    // Stamps repeat at intervals based on spacing
                    // ========================================
                    case 6:
                        // A move to the same bitmap point places nothing.
                        if (bitmapPoint.x != lastX || bitmapPoint.y != lastY) {
                            if (stampCount != 0) {

                                if (startOfStroke) {
                                    stampIndex = 0;  // Reset to first stamp
                                }

                                // Get current stamp bitmap (cycle through available stamps)
                                Bitmap bitmap = brushBitmaps.get(stampIndex % stampCount);

                                if (bitmap != null) {
                                    // Calculate stamp size and spacing
                                    float width = bitmap.getWidth() * bitmapScale;
                                    float height = bitmap.getHeight() * bitmapScale;
                                    // Squared spacing between stamps; it is compared with squared
                                    // distances, not with a length.
                                    double dis = spacing * height * width;

                                    // Skip ahead if current location is too soon for next stamp
                                    float lTx = lastX ;
                                    float lTy = lastY;
                                    // The first stamp of a stroke is placed at once, while later
                                    // ones wait until the finger is far enough from the last
                                    // stamp.
                                    if (startOfStroke || (lTx - bitmapPoint.x) * (lTx - bitmapPoint.x) + (lTy - bitmapPoint.y) * (lTy - bitmapPoint.y)
                                            >= dis) {  // Squared distance compared to spacing * stamp area

                                        float newX = lastX;
                                        float newY = lastY;

                                        double angle;
                                        double deltaX = (double) bitmapPoint.x - lastX;
                                        double deltaY = (double) bitmapPoint.y - lastY;

                                        // Direction from the last stamp to the finger in radians,
                                        // from 0 to 2π: deltaX -1, deltaY 1 gives π + atan(-1) =
                                        // 3π/4, or 135 degrees; a straight move with negative
                                        // deltaY gives 270 degrees.
                                        if (deltaX > 0) {
                                            if (deltaY > 0) {
                                                angle = Math.atan(deltaY / deltaX);
                                            } else {
                                                angle = 2 * Math.PI + Math.atan(deltaY / deltaX);
                                            }
                                        } else if (deltaX < 0) {
                                            if (deltaY > 0) {
                                                angle = Math.PI + Math.atan(deltaY / deltaX);
                                            } else {
                                                angle = Math.PI + Math.atan(deltaY / deltaX);
                                            }
                                        } else {
                                            if (deltaY > 0) {
                                                angle = 0.5 * Math.PI;
                                            } else {
                                                angle = 1.5 * Math.PI;
                                            }
                                        }
                                        float startDegree = (float) (angle * 180 / Math.PI);

                                        // Draw stamps along the line
                                        if (lastX == bitmapPoint.x) {  // Vertical line special case
                                            float space = (float) Math.sqrt(dis);
                                            newX = lastX;
                                            if (lastY < bitmapPoint.y) {
                                                while (newY <= bitmapPoint.y) {
                                                    drawStamp(newX, newY, width, height, startDegree, bitmap);
                                                    newY += space;
                                                }
                                            } else {
                                                while (newY >= bitmapPoint.y) {
                                                    drawStamp(newX, newY, width, height, startDegree, bitmap);
                                                    newY -= space;
                                                }
                                            }
                                        } else {
                                            // Calculate line equation: y = kx + b
                                            float k = (lastY - bitmapPoint.y) / (lastX - bitmapPoint.x);
                                            float b = lastY - k * lastX;

                                            // Find space between stamps using binary search
                                            float left = 0;
                                            float right = 220;
                                            float space = 0;

                                            // Binary search for optimal space
                                            while (right - left > 0.1) {
                                                space = (left + right) / 2.0f;
                                                float ox = lastX + space;
                                                dx = lastX - ox;
                                                float oy = lastY - (k * ox + b);
                                                if (oy * oy + dx * dx < dis) {
                                                    left = space;
                                                } else {
                                                    right = space;
                                                }
                                            }

                                            // Place stamps along the line
                                            if (lastX < bitmapPoint.x) {
                                                // On a later move the first stamp goes one gap past
                                                // the previous stamp instead of on top of it.
                                                if (!startOfStroke) {
                                                    newX = lastX + space;
                                                }
                                                while (newX <= bitmapPoint.x) {
                                                    newY = k * newX + b;
                                                    drawStamp(newX, newY, width, height, startDegree, bitmap);
                                                    newX += space;
                                                }
                                                // The loop overshoots by one step; stepping back
                                                // leaves newX at the last stamp placed.
                                                newX -= space;
                                            } else {
                                                if (!startOfStroke) {
                                                    newX = lastX - space;
                                                }
                                                while (newX >= bitmapPoint.x) {
                                                    newY = k * newX + b;
                                                    drawStamp(newX, newY, width, height, startDegree, bitmap);
                                                    newX -= space;
                                                }
                                                newX += space;
                                            }
                                        }

                                        // The next move measures its spacing from the last stamp,
                                        // not from the finger.
                                        startOfStroke = false;
                                        lastX = newX;
                                        lastY = newY;
                                        stampIndex++;  // Move to next stamp for variety
                                    }
                                }
                            }
                        }
                        break;

                    // ========================================
                    // ERASER MODE: Instant erasing
                    // ========================================
                    case 7:
                        // Erases straight from the last point to the finger, so the result shows
                        // immediately with nothing to commit at lift.
                        bitmapCanvas.drawLine(lastX, lastY, bitmapPoint.x, bitmapPoint.y, eraserPaint);
                        if (strokePoints != null) {
                            strokePoints.add(new DrawPoints(lastX, lastY, bitmapPoint.x, bitmapPoint.y));
                        }
                        lastX = bitmapPoint.x;
                        lastY = bitmapPoint.y;
                        break;
                }

                // Keeps the mode that setEraser(false) returns to up to date with the last drawing
                // mode.
                if (drawMode != EffectType.BRUSH_ERASER) {
                    previousDrawMode = drawMode;
                }

                invalidate();
                bool = true;

            } else {
                // A second finger or an earlier zoom sends the move to the scaling view.
                bool = scalingView != null ? scalingView.onTouchEvent(event) : bool;
            }
        }

        // ========================================
        // TOUCH CANCELED
        // ========================================

        else if (action == MotionEvent.ACTION_CANCEL) {
            // A cancelled touch commits nothing and leaves currentStatus unchanged.
            touching = false;
            bool = false;
        }

        // ========================================
        // POINTER UP - ONE OF MULTIPLE TOUCHES RELEASED
        // ========================================
        else if (action == MotionEvent.ACTION_POINTER_UP) {
            // A finger lifting while others stay down goes on into the commit block below.
            setActionPointerDown(false);
            // Fall through to ACTION_UP handling below
        }

        // ========================================
        // ACTION_UP - FINGER LIFTED (DRAWING COMPLETE)
        // Commit the stroke and save to history
        // ========================================
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_POINTER_UP) {
            touching = false;
            setTouchDown(true);

            // If we were zooming/panning, hand off to scalingView
            if (currentStatus == 1) {
                bool = scalingView != null ? scalingView.onTouchEvent(event) : bool;
            } else {
                // Finalize the stroke
                finishStroke();

                // Save to undo system
                saveState();

                // Trigger redraw to show changes
                invalidate();

                // Notify parent
                if (stateListener != null) {
                    stateListener.onDrawingStateChanged(DrawingPhase.DRAWING_END);
                }
                bool = true;
            }
        }

        // ========================================
        // ACTION_POINTER_DOWN - ANOTHER FINGER ADDED
        // Switch to zoom/pan mode
        // ========================================
        if (action == MotionEvent.ACTION_POINTER_DOWN) {
            // Finalize any in-progress stroke
            if (hasDrawn) {
                finishStroke();
                saveState();
                invalidate();
                hasDrawn = false;
            }

            // Moves from now on zoom or pan until the next one-finger touch down resets this.
            currentStatus = 1;  // Switch to image manipulation mode
            touching = false;
            setActionPointerDown(true);

            // Notify scalingView
            if (scalingView != null) {
                bool = scalingView.onTouchEvent(event);
            }
        }

        return bool;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Recreates the drawing surface recycled at the last detach from the history's current state.
        if (baseBitmap != null && baseBitmap.isRecycled() && viewWidth > 0 && viewHeight > 0) {
            Bitmap restored = undoRedoManager.loadCurrentBitmap();
            // Falls back to a blank bitmap of the first measured size when the history returns no
            // bitmap.
            baseBitmap = restored != null ? restored : Bitmap.createBitmap((int) viewWidth, (int) viewHeight, Bitmap.Config.ARGB_8888);
            paintBitmap = baseBitmap;
            bitmapCanvas = new Canvas(paintBitmap);
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (paintBitmap != null && !paintBitmap.isRecycled()) {
            // paintBitmap is also baseBitmap, so onAttachedToWindow sees it recycled and rebuilds
            // it.
            paintBitmap.recycle();
        }


    }

    /**
     * Receives DRAWING_START at touch down and DRAWING_END after a stroke is committed and saved.
     */
    public interface DrawingStateListener {
        public void onDrawingStateChanged(DrawingPhase stateChange);
    }

}
