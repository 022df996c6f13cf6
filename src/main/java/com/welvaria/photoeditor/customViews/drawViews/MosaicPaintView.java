/*
 * Lets the user paint a repeating bitmap pattern, or erase it, on a transparent layer the size of
 * the view, and shows that layer through drawMatrix. Single-finger gestures map each touch through
 * the inverse of drawMatrix into layer coordinates and draw line segments with paintCanvas. A
 * second finger turns the gesture into zoom mode, and events then go to scalingView instead. Each
 * finished stroke and each clear saves a copy of the layer in undoRedoManager and pushes a step
 * value onto undoStack, keeping stepCount equal to that stack's sum in the methods here. The layer
 * is created on the first measure with a positive size, recycled on detach and rebuilt from
 * history on reattach.
 */
package com.welvaria.photoeditor.customViews.drawViews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welvaria.photoeditor.R;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;

import java.util.ArrayList;
import java.util.Stack;

import unnamed.DrawPoints;
import unnamed.DrawViewListener;
import unnamed.DrawingHistory;
import unnamed.DrawingPhase;
import unnamed.BooleanChangeListener;
import unnamed.RectUtil;

public class MosaicPaintView extends View {

    /**
     * Receives zoom gestures: ACTION_DOWN, ACTION_POINTER_DOWN and every later move or up while
     * touchMode is 1 are passed to it.
     */
    public ScalingImageView scalingView;
    /**
     * paintBitmap is the layer that strokes go into. On first measure it is the same object as
     * baseBitmap, and redo or reattach can replace it with a bitmap read from history.
     */
    public Bitmap paintBitmap, baseBitmap;
    // Pattern shader and its source bitmap.
    public BitmapShader shader = null;
    /**
     * Until this is set and not recycled, non-eraser moves record their segments but paint
     * nothing.
     */
    public Bitmap shaderBitmap = null;
    // List of drawn lines
    public final ArrayList<DrawPoints> strokes = new ArrayList<>();
    // Saved bitmap states for undo and redo.
    public final DrawingHistory undoRedoManager = new DrawingHistory(25, RectUtil.filesPath.concat("/cache"),
            "MOSAIC_PAINT_VIEW");
    // Canvas member for manual bitmap drawing.
    public Canvas paintCanvas = null;
    // Width of the brush/eraser stroke.
    public float strokeWidth = 60;
    // Measured view width and height.
    public float viewWidth, viewHeight;
    // Zoom and base scaling factors.
    public float zoomScale = 1f, baseScale = 1f;

    // Matrix for drawing.
    public final Matrix drawMatrix = new Matrix();
    // The matrix, clip rect and zoom as the last zoom gesture left them; the screen's zoom listener
    // restores them at the start of the next gesture and saves them at its end.
    public final Matrix savedMatrix = new Matrix();
    public final RectF savedImageRect = new RectF();
    public float savedScale = 1f;
    // Drawing state listener.
    public DrawStateListener stateListener;
    /**
     * Told after each finished stroke, redo and clear whether stepCount is above 0. Those calls
     * sit inside try blocks, so a null listener makes them throw and the catch ends the remaining
     * steps.
     */
    public DrawViewListener drawViewListener;
    public final Matrix tempMatrix = new Matrix();
    /**
     * -1 until the first touch, 0 while a single finger draws, and 1 once a second finger has
     * started a zoom. Only ACTION_DOWN sets it back to 0 from 1.
     */
    public int touchMode = -1;

    // Last points of the previous draw segment.
    public float lastX,
            lastY;

    // Rect used to clip drawing within the master drawn space.
    public final RectF clipRect = new RectF();
    // Rect to bound the shader/pattern.
    public RectF shaderRect = new RectF();
    // Temp rectangle for calculations.
    public final RectF tempRect = new RectF();
    // Inverse transformation matrix for coordinate conversion.
    public final Matrix inverseMatrix = new Matrix();
    // Buffer to hold transformed points.
    public final float[] pointBuffer = {0, 0};
    // Buffer to hold matrix values.
    public final float[] matrixValues = new float[9];
    /**
     * Cursor centre in layer coordinates, always taken 120 screen pixels above the finger before
     * mapping.
     */
    public float touchX, touchY;
    /**
     * Switches moves from the pattern paint to eraserPaint, moves the drawn point 120 screen
     * pixels above the finger, and shows the cursor ring while drawing.
     */
    public boolean eraser = false;
    /**
     * True from ACTION_DOWN until up, cancel or a second finger; onDraw shows the eraser ring only
     * while it is set.
     */
    public boolean drawing = false;
    public boolean showStrokeWidth = false;
    public Paint bitmapPaint;
    public Paint strokePaint;
    public Paint cursorFillPaint;
    public Paint cursorStrokePaint;
    public Paint eraserPaint;

    //--------------------------------------------------------------------------------------------
    // Undo Redo
    //--------------------------------------------------------------------------------------------
    public final Stack<Integer> undoStack = new Stack<>();
    /**
     * Both stacks hold step values, not bitmaps: the pro value (0 or 1) of each finished stroke,
     * or the negated count from clear. The bitmaps themselves live in undoRedoManager.
     */
    public final Stack<Integer> redoStack = new Stack<>();
    /**
     * Step value given to the next finished stroke, set by setPro.
     */
    public int pro = 0;
    /**
     * Equals the sum of undoStack in the methods here, and drawViewListener is told whether it is
     * above 0. Example: three strokes with pro 1 and then one with pro 0 give 3.
     */
    public int stepCount = 0;
    /**
     * Radius of the eraser ring in layer units. onDraw scales it by drawMatrix just as the eraser
     * stroke is scaled, so the two match on screen.
     */
    public float cursorRadius;

    //--------------------------------------------------------------------------------------------
    // Constructor & Initialization
    //--------------------------------------------------------------------------------------------

    public MosaicPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);

        bitmapPaint = new Paint(Paint.DITHER_FLAG);

        strokePaint = new Paint();
        strokePaint.setAntiAlias(true);
        cursorFillPaint = new Paint();
        cursorStrokePaint = new Paint();

        cursorFillPaint.setColor(Color.BLACK);
        cursorFillPaint.setDither(true);
        cursorFillPaint.setAlpha(50);
        cursorFillPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        cursorStrokePaint.setColor(context.getResources().getColor(R.color.selected_item_color));
        cursorStrokePaint.setDither(true);
        cursorStrokePaint.setStyle(Paint.Style.STROKE);
        cursorStrokePaint.setStrokeWidth(5f);
        cursorStrokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        // Once setBitmapShader installs a shader, it supplies the stroke pixels in place of this
        // red color. Round joins and caps close the gaps between consecutive segments.
        strokePaint.setColor(Color.RED);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        strokePaint.setStrokeWidth(strokeWidth);
        strokePaint.setFlags(Paint.ANTI_ALIAS_FLAG);

        eraserPaint = new Paint();
        eraserPaint.setAlpha(0);
        // DST_IN multiplies each covered layer pixel by the source alpha, and that alpha is 0, so
        // eraser strokes make the pixels they cover transparent.
        eraserPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        eraserPaint.setAntiAlias(true);
        eraserPaint.setDither(true);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setStrokeJoin(Paint.Join.ROUND);
        eraserPaint.setStrokeCap(Paint.Cap.ROUND);
        eraserPaint.setStrokeWidth(strokeWidth);

        // Starts at 30, half the default width, in layer units.
        cursorRadius = strokeWidth / 2f;
    }

    // Get the current draw matrix
    public Matrix getDrawMatrix() {
        return drawMatrix;
    }

    // Return the current paintBitmap bitmap.
    public Bitmap getPaintBit() {
        return paintBitmap;
    }

    //--------------------------------------------------------------------------------------------
    // Lifecycle Methods
    //--------------------------------------------------------------------------------------------


    // Rebuild the drawing bitmap from the current history state if it was recycled on detach.
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a layer that onDetachedFromWindow recycled is rebuilt; a view that never measured
        // keeps a null layer.
        if (paintBitmap != null && paintBitmap.isRecycled()) {
            Bitmap bitmap = null;
            try {
                // Reads the latest saved state, so strokes finished before detach come back.
                bitmap = undoRedoManager.loadCurrentBitmap();
            } catch (Exception e) {
                // The state could not be read.
            }
            if (bitmap == null || bitmap.isRecycled()) {
                // Fallback: an empty layer of the measured view size, without the drawn content.
                bitmap = Bitmap.createBitmap((int) viewWidth, (int) viewHeight, Bitmap.Config.ARGB_8888);
            }
            paintBitmap = bitmap;
            paintCanvas = new Canvas(paintBitmap);
        }
    }

    // Clean up the bitmap when view is detached.
    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // paintBitmap keeps pointing at the recycled bitmap after this. onDraw skips it, and
        // onAttachedToWindow replaces it.
        if (paintBitmap != null && !paintBitmap.isRecycled()) {
            paintBitmap.recycle();
        }
    }

    // Main drawing logic.
    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (paintBitmap != null && !paintBitmap.isRecycled()) {
            canvas.save();
            // Nothing outside clipRect is shown, and the eraser ring is clipped along with the
            // layer.
            canvas.clipRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom);
            canvas.drawBitmap(paintBitmap, drawMatrix, bitmapPaint);

            if (drawing && eraser) {
                // Only the translation and scale entries of drawMatrix are applied, so the ring
                // sits where drawMatrix maps touchX and touchY as long as the matrix has no
                // rotation or skew. Example: scale 2 and translation (100, 50) put the point (100,
                // 100) at (300, 250).
                drawMatrix.getValues(matrixValues);
                canvas.translate(matrixValues[Matrix.MTRANS_X], matrixValues[Matrix.MTRANS_Y]);
                canvas.scale(matrixValues[Matrix.MSCALE_X], matrixValues[Matrix.MSCALE_Y]);
                canvas.drawCircle(touchX, touchY, cursorRadius, cursorStrokePaint);
            }

            canvas.restore();
        }

        // The size preview is drawn after restore, in plain view pixels with no clip or matrix. It
        // is a dark grey disc of radius 80 centred 200 pixels above the bottom, then a white disc
        // of radius strokeWidth / 2, the unscaled width from setWidth.
        if (showStrokeWidth && cursorFillPaint != null) {
            cursorFillPaint.setColor(Color.DKGRAY);
            canvas.drawCircle(
                    viewWidth / 2f, viewHeight - 200, 80, cursorFillPaint
            );
            cursorFillPaint.setColor(Color.WHITE);
            canvas.drawCircle(
                    viewWidth / 2f,
                    viewHeight - 200,
                    strokeWidth / 2f,
                    cursorFillPaint
            );
        }
    }

    // Initialize sizes and bitmaps on first measure.
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Runs once per view: baseBitmap stays non-null afterwards even when paintBitmap is
        // replaced or recycled, and a zero-size measure waits for a later pass.
        if (baseBitmap == null && getMeasuredHeight() > 0 && getMeasuredWidth() > 0) {
            viewHeight = getMeasuredHeight();
            viewWidth = getMeasuredWidth();

            // A new ARGB_8888 bitmap starts fully transparent, so only painted pixels cover what
            // lies below the view.
            baseBitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);

            if (baseBitmap != null && !baseBitmap.isRecycled()) {
                paintBitmap = baseBitmap;
                paintCanvas = new Canvas(paintBitmap);
            }

            // Save the original bitmap in the manager
            Bitmap copy = baseBitmap.copy(Bitmap.Config.ARGB_8888, true);
            undoRedoManager.saveState(copy);
        }
    }

    //--------------------------------------------------------------------------------------------
    // Touch Handling
    //--------------------------------------------------------------------------------------------

    // Handle all user touch interaction.
    @Override
    public final boolean onTouchEvent(MotionEvent ev) {
        boolean result = super.onTouchEvent(ev);

        float tempX = ev.getX();
        // The drawn point is mapped from 120 screen pixels above the finger in eraser mode, and
        // from the finger itself otherwise.
        float tempY = ev.getY() - (eraser ? 120 : 0);

        pointBuffer[0] = tempX;
        pointBuffer[1] = tempY;

        Matrix matrix = drawMatrix;
        Matrix inverse = inverseMatrix;

        // Maps the screen point to a layer point through the inverse of drawMatrix. Example: with
        // scale 2 and translation (100, 50), an eraser touch at (300, 370) becomes (300, 250) and
        // then (100, 100).
        matrix.invert(inverse);
        inverse.mapPoints(pointBuffer);

        PointF points = new PointF(pointBuffer[0], pointBuffer[1]);

        tempX = ev.getX();
        // The cursor point always uses the 120-pixel offset. It is shown only in eraser mode,
        // where it equals the drawn point.
        tempY = ev.getY() - (120);

        pointBuffer[0] = tempX;
        pointBuffer[1] = tempY;

        matrix = drawMatrix;
        inverse = inverseMatrix;

        matrix.invert(inverse);
        inverse.mapPoints(pointBuffer);

        PointF touchPoints = new PointF(pointBuffer[0], pointBuffer[1]);

        float x = points.x;
        float y = points.y;

        touchX = touchPoints.x;
        touchY = touchPoints.y;

        int action = ev.getAction();

        ArrayList<DrawPoints> strokeList = this.strokes;

        switch (action & MotionEvent.ACTION_MASK) {
            // A new gesture starts in draw mode, and scalingView is also given this down event
            // ahead of any pointer-down it later receives. strokes keeps only this gesture's
            // segments.
            case MotionEvent.ACTION_DOWN:
                if (scalingView != null) {
                    result = scalingView.onTouchEvent(ev);
                }
                lastX = x;
                lastY = y;
                drawing = true;
                touchMode = 0;
                strokeList.clear();
                if (stateListener != null) {
                    stateListener.onDrawStateChanged(DrawingPhase.DRAWING_START);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                result = true;
                // In zoom mode, moves go only to scalingView and nothing is painted.
                if (touchMode == 1) {

                    return scalingView != null ? scalingView.onTouchEvent(ev) : result;

                } else {
                    // Each move paints one segment from the previous mapped point. Without a
                    // usable pattern, non-eraser moves paint nothing, yet the segment is still
                    // recorded.
                    if (eraser) {
                        paintCanvas.drawLine(lastX, lastY, x, y, eraserPaint);
                    } else if (shaderBitmap != null && !shaderBitmap.isRecycled()) {
                        paintCanvas.drawLine(lastX, lastY, x, y, strokePaint);
                    }

                    if (strokeList != null) {
                        strokeList.add(new DrawPoints(lastX, lastY, x, y));
                    }
                    lastX = x;
                    lastY = y;
                    invalidate();
                }
                break;

            // Cancel ends drawing without saving history; segments already painted stay on the
            // layer.
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                result = false;
                break;

            // A second finger stops drawing and turns the rest of the gesture into a zoom.
            // Segments painted so far stay on the layer and get no history state of their own.
            case MotionEvent.ACTION_POINTER_DOWN:
                drawing = false;
                touchMode = 1;
                if (scalingView != null) {
                    result = scalingView.onTouchEvent(ev);
                }
                break;

            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
                // After a zoom, up events go only to scalingView and no history state is saved.
                if (touchMode == 1) {
                    return scalingView != null ? scalingView.onTouchEvent(ev) : result;
                } else {
                    if (stateListener != null) {
                        stateListener.onDrawStateChanged(DrawingPhase.DRAWING_END);
                    }
                    try {
                        // A finished stroke stores a copy of the layer, drops the redo values, and
                        // pushes pro onto undoStack while adding it to stepCount (pro 1 with
                        // stepCount 2 gives 3). If a step throws, the later steps in this block
                        // are skipped, but the flags below are still reset.
                        undoRedoManager.saveState(paintBitmap.copy(Bitmap.Config.ARGB_8888, true));
                        redoStack.clear();
                        undoStack.add(pro);
                        stepCount += pro;
                        drawViewListener.onStackChanged(stepCount > 0);
                    } catch (Exception e) {
                        // Failures while saving the state are ignored.
                    }
                    drawing = false;
                    touchMode = 0;
                    invalidate();
                    result = true;
                }
                break;
        }

        return result;
    }

    //--------------------------------------------------------------------------------------------
    // Public State & Actions
    //--------------------------------------------------------------------------------------------

    // Set a bitmap-based shader on the stroke paint.
    public void setBitmapShader(Bitmap bitmap) {
        // Strokes are painted in layer coordinates, so shaderRect must be in those coordinates and
        // set before this call. Changing it later does not touch the installed shader.
        shaderBitmap = bitmap;

        shader = new BitmapShader(shaderBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        Matrix shaderMatrix = new Matrix();

        // The local matrix stretches one tile to fill shaderRect exactly and puts its corner at
        // shaderRect's top-left. Example: a 270 x 360 bitmap and a 1080 x 1440 rect give scale 4,
        // so each pattern pixel covers 4 x 4 layer pixels.
        float scaleX = shaderRect.width() / (float) bitmap.getWidth();
        float scaleY = shaderRect.height() / (float) bitmap.getHeight();

        shaderMatrix.postScale(scaleX, scaleY);
        shaderMatrix.postTranslate(shaderRect.left, shaderRect.top);

        shader.setLocalMatrix(shaderMatrix);
        strokePaint.setShader(shader);
    }

    // Takes back the last undone stroke: the history's next state is shown again and its step
    // value counts again. A failing step ends it; steps already run stay.
    public void redo() {
        try {
            // Order: history moves forward first, then the shown layer is swapped, then the step
            // value moves from redoStack to undoStack. Example: a top value of 1 with stepCount 2
            // makes stepCount 3.
            undoRedoManager.redo();
            Bitmap bitmap = undoRedoManager.loadCurrentBitmap();
            if (bitmap != null && !bitmap.isRecycled()) {
                Bitmap previous = paintBitmap;
                paintBitmap = bitmap;
                // The canvas is rebuilt so later strokes draw into the restored bitmap.
                paintCanvas = new Canvas(paintBitmap);
                // The replaced layer is recycled only after paintBitmap and paintCanvas already
                // point at the new one.
                if (previous != null) {
                    previous.recycle();
                }
            }
            invalidate();
            stepCount += redoStack.peek();
            undoStack.push(redoStack.pop());
            drawViewListener.onStackChanged(stepCount > 0);
        } catch (Exception e) {
            // Nothing to redo, or the state could not be read.
        }
    }

    // Removes every stroke. The empty layer is a new history state whose step value takes the
    // count back to 0, so undo brings the strokes and their count back.
    public void clear() {
        // With no usable layer, it returns before touching history or the stacks.
        if (paintBitmap == null || paintBitmap.isRecycled()) {
            return;
        }
        paintBitmap.eraseColor(Color.TRANSPARENT);
        invalidate();
        try {
            undoRedoManager.saveState(paintBitmap.copy(Bitmap.Config.ARGB_8888, true));
            redoStack.clear();
            // With stepCount 3 the pushed value is -3, so undoStack still sums to stepCount, which
            // is now 0.
            undoStack.add(-stepCount);
            stepCount = 0;
            drawViewListener.onStackChanged(false);
        } catch (Exception e) {
            // Failures while saving the state are ignored.
        }
    }

    public void setDrawViewListener(DrawViewListener drawViewListener) {
        this.drawViewListener = drawViewListener;
    }

    public void setEraser(boolean isEraser) {
        eraser = isEraser;
    }

    /**
     * 1 makes each later finished stroke count toward stepCount; 0 adds nothing.
     */
    public void setPro(boolean pro) {
        this.pro = pro ? 1 : 0;
    }

    public void setShowStrockWidth(boolean mshowStrokeWidth) {
        showStrokeWidth = mshowStrokeWidth;
        invalidate();
    }

    public void setStateListener(DrawStateListener listener) {
        stateListener = listener;
    }

    public void setUndoRedoListener(BooleanChangeListener listener) {
        // The listener is held by the history object, not by this view.
        undoRedoManager.listener = listener;
    }

    public void setWidth(float width) {
        // width is divided by zoomScale to get the width painted into the layer. Example: width 60
        // at zoomScale 2 gives a 30-unit stroke and cursorRadius 15 (an odd result such as 25
        // truncates to 12), while strokeWidth keeps 60 for the preview.
        float scaledWidth = width / zoomScale;

        strokePaint.setStrokeWidth(scaledWidth);
        strokeWidth = width;

        eraserPaint.setStrokeWidth(scaledWidth);
        cursorRadius = (int) (scaledWidth / 2f);

        invalidate();
    }


    /**
     * Told DRAWING_START on each ACTION_DOWN and DRAWING_END when a single-finger stroke ends.
     */
    public interface DrawStateListener {
        void onDrawStateChanged(DrawingPhase phase);
    }
}
