/*
 * Draws a set of text stickers over an image and lets the user select, move, scale, rotate, delete
 * or edit them by touch. Items sit in an insertion-ordered map, and onDraw hands them one by one
 * to drawItem. drawItem measures the text and rebuilds each item's frame, background and handle
 * rectangles before drawing them. onTouchEvent hit-tests those same rectangles, so they reflect
 * the state as of the last draw. Touch points are mapped through the inverse of transformMatrix,
 * and drawing applies that matrix's translate and scale, so both work in one coordinate space.
 * Setters change currentItem and usually invalidate, and a StickerListener is told about
 * selection, deselection, deletion, edit requests and item copies.
 */
package com.welvaria.photoeditor.customViews.textView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.text.StaticLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.welvaria.photoeditor.R;
import com.welvaria.photoeditor.customViews.photoview.PhotoView;

import app.editor.ui.text.sticker.StickerItem;

import app.editor.ui.util.BitmapLoader;

import geometry.util.GeometryUtils;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class TextStickerView extends View {
    public StickerItem currentItem;
    public int mode;
    public PhotoView imageView;
    public LinkedHashMap<Integer, StickerItem> items = new LinkedHashMap<>();
    /**
     * Last accepted finger position (or scale-handle centre) in local coordinates; move, snap-move
     * and handle gestures measure their deltas from it.
     */
    public float lastX = 0.0F;
    public float lastY = 0.0F;
    /**
     * Scratch point used by the ACTION_DOWN hit test, rotated into each candidate's unrotated
     * frame.
     */
    public Point touchPoint = new Point(0, 0);
    public boolean firstMeasure = true;
    public float parentWidth = 0.0F;
    public float parentHeight = 0.0F;
    /**
     * Buffer filled by Matrix.getValues; indices 0 and 4 are the x and y scale and 2 and 5 the x
     * and y translation.
     */
    public float[] matrixValues = new float[9];
    /**
     * Area stickers are clipped to and centred in; set by resetBounds and also used for snap-mode
     * text placement and drag limits.
     */
    public RectF contentRect = new RectF();
    public Rect clipBounds = new Rect();
    public TextStickerView.StickerListener listener = null;
    public PointF pinchCenter = new PointF();
    /**
     * Pinch fields: lastPinchDistance is the divisor for the next pinch scale step, and
     * initialRotation is the finger angle minus the item's rotation at pinch start.
     */
    public float initialPinchDistance = 1.0F;
    public float lastPinchDistance = 1.0F;
    public float initialRotation = 0.0F;
    public float currentRotation = 0.0F;
    /**
     * Set when a second finger goes down and cleared when any finger lifts; pinch rotation is
     * applied only while it is non-null. Layout is x0, x1, y0, y1.
     */
    public float[] pinchStartPoints = null;
    public Bitmap deleteIcon;
    public Bitmap scaleIcon;
    public Bitmap editIcon;
    /**
     * Reset to identity by resetBounds; mapPointToLocal inverts it, and applyTransform and
     * drawItem apply its translate and scale entries.
     */
    public Matrix transformMatrix = new Matrix();
    public Matrix inverseMatrix = new Matrix();
    public float[] touchPointBuffer = new float[]{0.0F, 0.0F};
    public int stickerHeight = 0;
    public int stickerWidth = 0;

    /**
     * Loads the delete, scale and edit handle bitmaps once per view. On API level 25 and below the
     * view is switched to a software layer, which is where the shadow paint's BlurMaskFilter gets
     * drawn on those releases.
     */
    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.deleteIcon = BitmapLoader.loadBitmap(context, R.drawable.ic_sticker_delete);
        this.scaleIcon = BitmapLoader.loadBitmap(context, R.drawable.ic_scalling);
        this.editIcon = BitmapLoader.loadBitmap(context, R.drawable.ic_text_edit);
        if(Build.VERSION.SDK_INT <= 25) {
            this.setLayerType(LAYER_TYPE_SOFTWARE, (Paint)null);
        }
    }

    /**
     * Gives the listener a separate map holding each item's copy() result under the same keys and
     * in the same order, so the view's own map is never handed out. If a copy throws, the loop
     * stops and the listener still receives the entries gathered up to that point.
     */
    public void notifyItemsChanged() {
        LinkedHashMap<Integer, StickerItem> copies = new LinkedHashMap<>();

        try {
            for(Iterator<Integer> iterator = this.items.keySet().iterator(); iterator.hasNext(); ) {
                Integer key = iterator.next();
                copies.put(key, this.items.get(key).copy());
            }
        } catch (Exception ignored) {
            ;
        }

        if(this.listener != null) {
            this.listener.onItemsChanged(copies);
        }
    }

    /**
     * Lays out and draws one sticker and does nothing when lines is null or empty. textBounds and
     * snapBounds are rebuilt from the measured lines, frameRect and backgroundRect are derived
     * from textBounds, and the handle rects are placed. Then the band or background, the border
     * and the handles are drawn, followed by each line's shadow, stroke and fill. The handle
     * positions left in the item are what onTouchEvent tests against.
     */
    public void drawItem( Canvas canvas, int left, int top, float scale, float rotation, boolean isCurrent, boolean skipClip, StickerItem item) {
        if (item.lines !=null)
        if (!item.lines.isEmpty()) {
            RectF content = this.contentRect;
            // Horizontal centre of contentRect, read only when the item is waiting to be centred.
            int centerX = (int) new PointF((content.left + content.right) / 2.0F, (content.bottom + content.top) / 2.0F).x;
            // Cleared every frame so the line bounds are built from empty instead of piling up
            // over successive draws.
            item.lineHeight = 0;
            item.textBounds.set(0, 0, 0, 0);
            item.snapBounds.set(0, 0, 0, 0);
            Rect lineBounds = new Rect();
            Paint.FontMetricsInt metrics = item.textPaint.getFontMetricsInt();
            // Full line height from the font metrics, for example top -30, bottom 8 and leading 0
            // give 38.
            int lineHeight = (metrics.bottom - metrics.top + metrics.leading);
            item.lineHeight = lineHeight;

            for (int index = 0; index < item.lines.size(); ++index) {
                // Measures the bounds of the current line with the text paint
                item.textPaint.getTextBounds(item.lines.get(index), 0, item.lines.get(index).length(), lineBounds);
                // Blank lines measure zero height, so they get a box lineHeight times lineSpacing
                // tall (38 × 1.2 gives 45 after truncation) and still take vertical space.
                if (lineBounds.height() <= 0) {
                    lineBounds.set(0, 0, 0, (int) (item.lineHeight * item.lineSpacing));
                }

                // The last line is passed the plain lineHeight, while earlier lines get lineHeight
                // times lineSpacing truncated to int.
                if (index == item.lines.size() - 1) {
                    // calculates coordinates of text content
                    GeometryUtils.appendLineBounds(item.textBounds, lineBounds, 0, 0, lineHeight);
                    GeometryUtils.appendLineBounds(item.snapBounds, lineBounds, 0, 0, lineHeight);
                } else {
                    GeometryUtils.appendLineBounds(item.textBounds, lineBounds, 0, 0, (int) ((float) lineHeight * item.lineSpacing));
                    GeometryUtils.appendLineBounds(item.snapBounds, lineBounds, 0, 0, (int) ((float) lineHeight * item.lineSpacing));
                }
            }

            int offsetX = left;
            // One-shot centring: the first draw after pendingCenter is set puts the item's left
            // edge half of initialWidth left of the content centre, keeps it at least 20, and
            // stores it in posX so later draws keep that position. Centre 540 and width 400 give
            // 340; width 1200 gives max(-60, 20) = 20.
            if (item.pendingCenter) {
                item.pendingCenter = false;
                offsetX = Math.max(centerX - item.initialWidth / 2, 20);
                item.posX = offsetX;
            }
            // Makes sticker bigger than text content (sticker has border)
            item.textBounds.offset(offsetX, top);
            // Frame and background add 30 px on each side and 7 px above and below, so textBounds
            // 100..300 by 50..120 becomes 70..330 by 43..127 before scaling.
            item.frameRect.set(item.textBounds.left - 30, item.textBounds.top - 7, item.textBounds.right + 30, item.textBounds.bottom + 7);
            item.backgroundRect.set(item.textBounds.left - 30, item.textBounds.top - 7, item.textBounds.right + 30, item.textBounds.bottom + 7);
            // scales up sticker when user drags scaler
            GeometryUtils.scaleAroundCenter(item.frameRect, scale);
            GeometryUtils.scaleAroundCenter(item.backgroundRect, scale);
            // Half the handle size, used to centre handles on the frame corners. The cast applies
            // before the shift, so a width of 50.7 becomes 50 and then 25.
            int halfIcon = (int) item.deleteHandleRect.width() >> 1;


            // Snap mode with a background draws an unrotated band across the full canvas width.
            // Its top sits 7 px above posY and its height is the text height plus 15. It is
            // clipped to contentRect unless skipClip is set.
            if (item.snapMode && item.backgroundEnabled) {
                int bandTop = item.posY - 7;
                item.snapBounds.set(0, bandTop, (int) item.canvasWidth, bandTop + item.snapBounds.height() + 15);
                canvas.save();
                this.applyTransform(canvas, skipClip ^ true, true, 0.0F, item.frameRect.centerX(), item.frameRect.centerY());
                canvas.drawRect(item.snapBounds, item.snapPaint);
                canvas.restore();
                if (isCurrent && item.controlsVisible) {
                    canvas.save();
                    this.applyTransform(canvas, true, false, 0.0F, item.frameRect.centerX(), item.frameRect.centerY());
                    // With clipping on, getClipBounds returns contentRect in the transformed
                    // canvas space, which anchors the two handles at the band's left and right
                    // ends.
                    canvas.getClipBounds(this.clipBounds);
                    // Both handles are centred vertically on the band's top edge: one sits 15 px
                    // in from the left, the other 45 px plus half a handle in from the right.
                    item.positionPrimaryControl(this.clipBounds.left + 15, item.posY - 7 - halfIcon, 0.0F);
                    item.positionSecondaryControl(this.clipBounds.right - 45 - halfIcon, item.posY - 7 - halfIcon, 0.0F);
                    item.drawControls(canvas, true, false, true);
                    canvas.restore();
                }
            } else {
                // Free mode puts one control on the top-left corner, the scale handle on the
                // bottom-right and the other control on the bottom-left. Each is offset by half a
                // handle and rotated about the frame centre by the item's rotation.
                float halfIconSize = (float) halfIcon;
                item.positionPrimaryControl(item.frameRect.left - halfIconSize, item.frameRect.top - halfIconSize, item.rotation);
                float scaleHandleLeft = item.frameRect.right - halfIconSize;
                float scaleHandleTop = item.frameRect.bottom - halfIconSize;
                float itemRotation = item.rotation;
                item.scaleHandleRect.offsetTo(scaleHandleLeft, scaleHandleTop);
                GeometryUtils.rotateRect(item.scaleHandleRect, item.frameRect.centerX(), item.frameRect.centerY(), itemRotation);
                item.positionSecondaryControl(item.frameRect.left - halfIconSize, item.frameRect.bottom - halfIconSize, item.rotation);
                canvas.save();
                // The border is rotated with the item and shown only for the selected item with
                // visible controls. Each decoration has its own save/restore so the transforms
                // don't stack.
                this.applyTransform(canvas, false, true, item.rotation, item.frameRect.centerX(), item.frameRect.centerY());
                if (isCurrent && item.controlsVisible && !item.snapMode) {
                    canvas.drawRoundRect(item.frameRect, 10.0F, 10.0F, item.borderPaint);
                }

                canvas.restore();
                if (item.backgroundAlpha > 0 && !item.snapMode && item.backgroundEnabled) {
                    canvas.save();
                    // The background is drawn only when it is enabled and has non-zero alpha.
                    // skipClip ^ true is the same as !skipClip, so it is clipped to contentRect
                    // unless the caller skips clipping.
                    this.applyTransform(canvas, skipClip ^ true, true, item.rotation, item.frameRect.centerX(), item.frameRect.centerY());
                    canvas.drawRoundRect(item.backgroundRect, 15.0F, 15.0F, item.backgroundPaint);
                    canvas.restore();
                }

                if (isCurrent && item.controlsVisible && !item.snapMode) {
                    canvas.save();
                    // Handles are drawn without canvas rotation because their rects were already
                    // rotated into place above.
                    this.applyTransform(canvas, false, false, 0.0F, item.frameRect.centerX(), item.frameRect.centerY());
                    item.drawControls(canvas, true, true, true);
                    canvas.restore();
                }
            }

            // This clip is set before the save below, so the restore at the end of the method does
            // not remove it and it stays on the canvas for anything drawn afterwards.
            if (!skipClip) {
                RectF clipRect = this.contentRect;
                canvas.clipRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom);
            }

            // Applies the same translate and scale as applyTransform, without clipping. In free
            // mode the text is then scaled and rotated about the frame centre so it lines up with
            // the scaled frame.
            this.transformMatrix.getValues(this.matrixValues);
            canvas.save();
            float[] values = this.matrixValues;
            canvas.translate(values[2], values[5]);
            values = this.matrixValues;
            canvas.scale(values[0], values[4]);
            if (!item.snapMode) {
                // these scales text in sticker
                canvas.scale(scale, scale, item.frameRect.centerX(), item.frameRect.centerY());
                // rotates text
                canvas.rotate(rotation, item.frameRect.centerX(), item.frameRect.centerY());
            }

            // In snap mode the text starts at the content area's left edge, and line widths below
            // are measured against the full content width.
            if (item.snapMode) {
                left = (int) this.contentRect.left;
            }

            int contentWidth = (int) this.contentRect.width();
            // left and top position the text inside the sticker
            int lineY = (top + (int) ((float) item.lineHeight * item.textHeightRatio) + 7);
            for (int index = 0; index < item.lines.size(); ++index) {
                // Width is measured on the trimmed line, but the untrimmed line is what gets
                // drawn.
                int lineWidth = (int) StaticLayout.getDesiredWidth((item.lines.get(index)).trim(), item.textPaint);
                int availableWidth;
                if (item.snapMode) {
                    availableWidth = contentWidth;
                } else {
                    availableWidth = item.textBounds.width();
                }

                int lineOffset;
                // Alignment 2 centres the line and 3 right-aligns it with a 7 px inset, never
                // going below 0; any other value left-aligns it 7 px in. With 300 px available and
                // a 120 px line, centre gives 90 and right gives 173.
                if (item.alignment == 2) {
                    lineOffset = availableWidth / 2 - lineWidth / 2;
                } else if (item.alignment == 3) {
                    lineOffset = Math.max(availableWidth - lineWidth - 7, 0);
                } else {
                    lineOffset = 7;
                }

                // The shadow is drawn first, shifted right and down by shadowSize plus half the
                // stroke width, so the stroke and fill paint over it.
                if (item.shadowSize > 0.0F) {
                    canvas.drawText(item.lines.get(index), (float) (left + lineOffset) + item.shadowSize + item.strokeWidth / 2.0F, (float) lineY + item.shadowSize + item.strokeWidth / 2.0F, item.shadowPaint);
                }

                if (item.strokeWidth > 0.0F && item.strokeEnabled) {
                    canvas.drawText(item.lines.get(index), (float) (left + lineOffset), (float) lineY, item.strokePaint);
                }

                canvas.drawText(item.lines.get(index), (float) (lineOffset + left), (float) lineY, item.textPaint);
                // Moves the baseline by lineHeight times lineSpacing, truncated to int at each
                // line.
                lineY = (int) ((float) item.lineHeight * item.lineSpacing + (float) lineY);
            }

            canvas.restore();
        }
    }

    /**
     * Converts view coordinates to local ones by inverting transformMatrix on every call. The
     * shared touchPointBuffer holds the point during the mapping. When the matrix cannot be
     * inverted, Matrix.invert leaves inverseMatrix as it was, so the previous inverse is applied.
     */
    public final PointF mapPointToLocal(float x, float y) {
        touchPointBuffer[0] = x;
        touchPointBuffer[1] = y;
        this.transformMatrix.invert(this.inverseMatrix);
        this.inverseMatrix.mapPoints(this.touchPointBuffer);
        return new PointF(touchPointBuffer[0], touchPointBuffer[1]);
    }

    /**
     * Centres a stickerWidth by stickerHeight rect in the parent and resets the matrix to
     * identity. The halves use integer division, so parent 1080x1920 with sticker 1000x800 gives
     * 40,560 to 1040,1360.
     */
    public void resetBounds() {
        if (this.contentRect == null) return;
        float rectLeft = (this.parentWidth / 2.0F) - (this.stickerWidth / 2);
        float rectTop = (this.parentHeight / 2.0F) - (this.stickerHeight / 2);
        this.contentRect.set(rectLeft, rectTop, (float) this.stickerWidth + rectLeft, (float) this.stickerHeight + rectTop);
        this.transformMatrix.reset();
    }

    /**
     * Angle in degrees, from -180 to 180, of the vector from pointer 1 to pointer 0 in local
     * coordinates; pointers at (100,100) and (0,0) give 45. The event must hold two pointers.
     */
    public final float getRotationAngle(MotionEvent event) {
        PointF first = this.mapPointToLocal(event.getX(0), event.getY(0));
        PointF second = this.mapPointToLocal(event.getX(1), event.getY(1));
        float deltaX = first.x - second.x;
        float deltaY = first.y - second.y;
        return (float) Math.toDegrees(Math.atan2(deltaY, deltaX));
    }

    /**
     * Straight-line distance between pointers 0 and 1 in local coordinates, for example (3,4) and
     * (0,0) give 5.
     */
    public final float getPointerDistance(MotionEvent event) {
        PointF first = this.mapPointToLocal(event.getX(0), event.getY(0));
        PointF second = this.mapPointToLocal(event.getX(1), event.getY(1));
        float deltaX = first.x - second.x;
        float deltaY = first.y - second.y;
        return (float) Math.sqrt((double) (deltaY * deltaY + deltaX * deltaX));
    }

    /**
     * Optionally clips to contentRect before translating, so the clip is in view coordinates. It
     * then applies only the matrix's translate and scale entries and optionally rotates about the
     * pivot. Callers wrap it in save/restore.
     */
    public final void applyTransform(Canvas canvas, boolean clip, boolean rotate, float degrees, float pivotX, float pivotY) {
        this.transformMatrix.getValues(this.matrixValues);
        if (clip) {
            RectF clipRect = this.contentRect;
            canvas.clipRect(clipRect.left, clipRect.top, clipRect.right, clipRect.bottom);
        }

        float[] values = this.matrixValues;
        canvas.translate(values[2], values[5]);
        values = this.matrixValues;
        canvas.scale(values[0], values[4]);
        if (rotate) {
            canvas.rotate(degrees, pivotX, pivotY);
        }
    }

    public StickerItem getCurrentItem() {
        return this.currentItem;
    }

    public PhotoView getImageView() {
        return this.imageView;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Iterator<Integer> keys = this.items.keySet().iterator();

        while(keys.hasNext()) {
            StickerItem item = this.items.get(keys.next());
            if(item != null) {
                item.prepareForDraw();
                this.drawItem(canvas, item.posX, item.posY, item.scale, item.rotation, item == this.currentItem, false, item);
            }
        }

    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // firstMeasure is cleared on the first pass and has no other effect here.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(this.firstMeasure) {
            this.firstMeasure = false;

        }

    }

    // handles touch events when moving pinching and others
    // Touch modes: 2 idle, 3 move, 4 scale and rotate by handle, 5 delete, 6 edit, 7 snap move, 8 pinch
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        int action = event.getAction();
        // The primary pointer is mapped once into local coordinates, and every branch below uses
        // that point.
        PointF point = this.mapPointToLocal(event.getX(), event.getY());
        float x = point.x;
        float y = point.y;


        // Masked actions: 0 down, 1 up, 2 move, 3 cancel, 5 second pointer down, 6 pointer up.
        switch(action & 255) {
            case 0:
                // Remembers whether nothing was selected, so onItemSelected fires only when a
                // selection starts from none, not when moving to another item.
                boolean wasNull = this.currentItem == null;
                this.currentItem = null;
                Iterator<Integer> keys = this.items.keySet().iterator();

                // The loop does not stop at the first hit, so the last hit item in map order, the
                // one drawn on top, wins. The frame is tested with the touch rotated into the
                // item's unrotated space. Handle rects are tested with the raw point because they
                // are stored already rotated.
                while(keys.hasNext()) {
                    StickerItem candidate = this.items.get(keys.next());
                    this.touchPoint.set((int)x, (int)y);
                    GeometryUtils.rotatePoint(this.touchPoint, candidate.frameRect.centerX(), candidate.frameRect.centerY(), -candidate.rotation);
                    if(candidate.frameRect.contains((float)this.touchPoint.x, (float)this.touchPoint.y) | candidate.scaleHandleRect.contains(x, y) | candidate.deleteHandleRect.contains(x, y) | candidate.editHandleRect.contains(x, y)) {
                        this.currentItem = candidate;
                    }
                }

                if(this.currentItem == null && this.listener != null) {
                    this.listener.onDeselected();
                } else if(this.listener != null && wasNull) {
                    this.currentItem.editMode = 2;
                    this.listener.onItemSelected();
                }

                if(this.currentItem == null) {
                    this.invalidate();
                    return false;
                }

                // Handles are checked before the body in the order edit, delete, scale, so a tap
                // where a handle overlaps the frame picks the handle.
                if(this.currentItem.editHandleRect.contains(x, y)) {
                    this.currentItem.controlsVisible = true;
                    this.currentItem.touchMode = 6;
                    handled = false;
                } else if(this.currentItem.deleteHandleRect.contains(x, y)) {
                    this.currentItem.controlsVisible = true;
                    this.currentItem.touchMode = 5;
                    handled = false;
                } else if(this.currentItem.scaleHandleRect.contains(x, y)) {
                    this.currentItem.controlsVisible = true;
                    this.currentItem.touchMode = 4;
                    // The scale gesture starts from the handle centre rather than the finger, so
                    // the first move is measured from there.
                    this.lastX = this.currentItem.scaleHandleRect.centerX();
                    this.lastY = this.currentItem.scaleHandleRect.centerY();
                    handled = true;
                } else {
                    boolean grabbed = false;
                    // In snap mode only a touch inside the band's vertical span, from posY minus 7
                    // down to that plus the text height plus 7, grabs the item. x is ignored
                    // because the band spans the canvas.
                    if(this.currentItem.snapMode) {
                        this.currentItem.touchPoint.set((int)x, (int)y);
                        int bandTop = this.currentItem.posY - 7;
                        int bandBottom = this.currentItem.snapBounds.height() + bandTop + 7;
                        if(this.currentItem.touchPoint.y >= bandTop && this.currentItem.touchPoint.y <= bandBottom) {
                            this.currentItem.controlsVisible = true;
                            this.currentItem.touchMode = 7;
                            this.lastX = x;
                            this.lastY = y;
                            handled = true;
                            grabbed = true;
                        }
                    }

                    if(!this.currentItem.snapMode) {
                        this.currentItem.touchPoint.set((int)x, (int)y);
                        GeometryUtils.rotatePoint(this.currentItem.touchPoint,
                                this.currentItem.frameRect.centerX(),
                                this.currentItem.frameRect.centerY(), -this.currentItem.rotation);
                        if(this.currentItem.frameRect.contains((float)this.currentItem.touchPoint.x, (float)this.currentItem.touchPoint.y)) {
                            this.currentItem.controlsVisible = true;
                            this.currentItem.touchMode = 3;
                            this.lastX = x;
                            this.lastY = y;
                            handled = true;
                            grabbed = true;
                        }
                    }

                    // When the touch hit the item but neither the band nor the frame, controls are
                    // hidden only if the frame lies fully inside the canvas. Otherwise they stay
                    // visible.
                    if(!grabbed) {
                        if(this.currentItem.frameRect.top >= 0.0F && this.currentItem.frameRect.bottom <= this.currentItem.canvasHeight &&
                                this.currentItem.frameRect.left >= 0.0F &&
                                this.currentItem.frameRect.right <= this.currentItem.canvasWidth) {
                            handled = false;
                            this.currentItem.controlsVisible = false;
                            this.invalidate();
                        } else {
                            handled = false;
                        }
                    }
                }

                // Delete takes effect on the down event itself: the item is removed by id and the
                // selection cleared, and the listener hears about it once the map is empty.
                if (this.currentItem.touchMode == 5) {
                    this.items.remove(Integer.valueOf(this.currentItem.id));
                    this.currentItem = null;
                    if (this.listener != null && this.items.size() <= 0) {
                        this.listener.onAllItemsRemoved();
                    }

                    this.invalidate();
                } else if (this.currentItem.touchMode == 6) {
                    this.currentItem.touchMode = 2;
                    if (this.listener != null) {
                        this.resetBounds();
                        this.listener.onTextEditRequested();
                    }
                }
                return handled;
            case 1:
            case 3:
            case 6:
                // Lifting any finger or cancelling ends every gesture, so lifting one finger of a
                // pinch does not fall back into a move.
                this.pinchStartPoints = null;
                if(this.currentItem != null) {
                    this.currentItem.touchMode = 2;
                }

                this.invalidate();
                return false;
            case 2:
                if(this.currentItem == null) {
                    this.invalidate();
                    return false;
                }

                // Pinch scales by the ratio of the current to the previous finger distance, so 200
                // to 220 multiplies by 1.1. Distances of 10 or less are ignored, and a step is
                // undone if the frame width times the scale drops below 70.
                if (this.currentItem.touchMode == 8) {
                    float distance = this.getPointerDistance(event);
                    if (distance > 10.0F) {
                        StickerItem pinched = this.currentItem;
                        float factor = distance / this.lastPinchDistance;
                        pinched.scale = pinched.scale * factor;
                        if (pinched.frameRect.width() * pinched.scale < 70.0F) {
                            pinched.scale = pinched.scale / factor;
                        }

                        this.invalidate();
                        this.lastPinchDistance = distance;
                    }

                    if (this.pinchStartPoints != null && event.getPointerCount() == 2) {
                        // Rotation becomes the current finger angle minus initialRotation, which
                        // already has the item's rotation at pinch start taken out. An item at 30
                        // degrees with fingers turned from 10 to 55 degrees ends at 75.
                        this.currentRotation = this.getRotationAngle(event);
                        float rotationDelta = this.currentRotation - this.initialRotation;
                        this.currentItem.rotation = rotationDelta;
                    }
                } else if (this.currentItem.touchMode != 3 && this.currentItem.touchMode != 7) {
                    // The vectors from the frame centre to the handle centre before and after the
                    // finger delta give the scale as their length ratio. They give the rotation as
                    // the acos of their normalised dot product, with the sign from the cross
                    // product. Start (100,0) and end (100,100) give factor 1.414 and +45 degrees.
                    if (this.currentItem.touchMode == 4) {
                        this.currentItem.touchMode = 4;
                        float dx = x - this.lastX;
                        float dy = y - this.lastY;
                        float frameCenterX = this.currentItem.frameRect.centerX();
                        float frameCenterY = this.currentItem.frameRect.centerY();
                        float handleCenterX = this.currentItem.scaleHandleRect.centerX();
                        float handleCenterY = this.currentItem.scaleHandleRect.centerY();
                        float startX = handleCenterX - frameCenterX;
                        float startY = handleCenterY - frameCenterY;
                        float endX = dx + handleCenterX - frameCenterX;
                        float endY = dy + handleCenterY - frameCenterY;
                        float startLength = (float) Math.sqrt((double) (startY * startY + startX * startX));
                        float endLength = (float) Math.sqrt((double) (endY * endY + endX * endX));
                        float factor = endLength / startLength;
                        StickerItem scaled = this.currentItem;
                        scaled.scale = scaled.scale * factor;
                        if (this.currentItem.frameRect.width() * this.currentItem.scale < 70.0F) {
                            StickerItem restored = this.currentItem;
                            restored.scale = restored.scale / factor;
                        } else {
                            double cosine = (startY * endY + startX * endX) / (startLength * endLength);
                            // Rounding can push the cosine just outside -1..1, where acos yields
                            // NaN. In that case the rotation step is skipped.
                            if (!(cosine > 1.0) && !(cosine < -1.0)) {
                                float angle = (float) Math.toDegrees(Math.acos(cosine));
                                float sign = startX * endY - endX * startY > 0.0F ? 1.0F : -1.0F;
                                angle = sign * angle;
                                StickerItem rotated = this.currentItem;
                                rotated.rotation = rotated.rotation + angle;
                            }
                        }

                        this.invalidate();
                        this.lastX = x;
                        this.lastY = y;
                    }
                } else {
                    // Move and snap-move. A rejected step returns early without updating lastX and
                    // lastY, so the next delta is still measured from the last accepted point.
                    float dx = x - this.lastX;
                    float dy = y - this.lastY;
                    if (this.currentItem.snapMode) {
                        RectF content = this.contentRect;
                        float newTop = (float) this.currentItem.snapBounds.top + dy;
                        float newBottom = (float) this.currentItem.snapBounds.bottom + dy;
                        // A snap band is stopped once its top would pass 20 px above the content
                        // bottom or its bottom would pass 20 px below the content top.
                        if (newTop > content.bottom - 20.0F || newBottom < content.top + 20.0F) {
                            return true;
                        }
                    }

                    if (!this.currentItem.snapMode) {
                        float newRight = this.currentItem.frameRect.right + dx;
                        float newLeft = this.currentItem.frameRect.left + dx;
                        float newTop = this.currentItem.frameRect.top + dy;
                        float newBottom = this.currentItem.frameRect.bottom + dy;
                        // A free sticker is stopped once less than 20 px of its frame would stay
                        // on the canvas on any side.
                        if (newRight < 20.0F || newLeft > this.currentItem.canvasWidth - 20.0F
                                || newTop > this.currentItem.canvasHeight - 20.0F || newBottom < 20.0F) {
                            return true;
                        }
                    }


                    StickerItem moved = this.currentItem;
                    // Only mode 3 moves horizontally; snap moves (mode 7) change posY alone and
                    // keep lastX.
                    moved.posX = (int)((float)moved.posX + (moved.touchMode == 3 ? dx : 0.0F));
                    moved = this.currentItem;
                    moved.posY = (int)((float)moved.posY + dy);
                    this.invalidate();
                    if(this.currentItem.touchMode != 3) {
                        x = this.lastX;
                    }

                    this.lastX = x;
                    this.lastY = y;
                }
                return true;
            case 5:
                if(this.currentItem == null) {
                    return false;
                }

                // A second finger starts a pinch only from a body move, and mode 8 is entered only
                // if the fingers are more than 10 px apart. initialRotation removes the item's
                // current rotation so pinch rotation carries on from it.
                if(this.currentItem.touchMode == 3) {
                    float distance = this.getPointerDistance(event);
                    this.initialPinchDistance = distance;
                    this.lastPinchDistance = distance;
                    if(distance > 10.0F) {
                        PointF center = this.pinchCenter;
                        PointF first = this.mapPointToLocal(event.getX(0), event.getY(0));
                        PointF second = this.mapPointToLocal(event.getX(1), event.getY(1));
                        center.set((first.x + second.x) / 2.0F, (first.y + second.y) / 2.0F);
                        this.currentItem.touchMode = 8;
                    }

                    this.pinchStartPoints = new float[4];
                    PointF firstStart = this.mapPointToLocal(event.getX(0), event.getY(0));
                    PointF secondStart = this.mapPointToLocal(event.getX(1), event.getY(1));
                    float[] startPoints = this.pinchStartPoints;
                    startPoints[0] = firstStart.x;
                    startPoints[1] = secondStart.x;
                    startPoints[2] = firstStart.y;
                    startPoints[3] = secondStart.y;
                    this.initialRotation = this.getRotationAngle(event) - this.currentItem.rotation;
                    return true;
                }
                // Other actions, and a second finger outside move mode, return the result of the
                // base View handling.
                break;
        }

        return handled;
    }

    /**
     * Sets the alignment code read by drawItem: 2 centres, 3 right-aligns, anything else
     * left-aligns.
     */
    public void setAlignment(int alignment) {
        if(this.currentItem != null) {
            this.currentItem.alignment = alignment;
            this.invalidate();
        }

    }

    /**
     * Spacing goes to all three paints so the shadow and stroke stay aligned with the fill text.
     */
    public void setCharacterSpacing(float spacing) {
        if(this.currentItem != null) {
            this.currentItem.letterSpacing = spacing;
            this.currentItem.textPaint.setLetterSpacing(spacing);
            this.currentItem.strokePaint.setLetterSpacing(spacing);
            this.currentItem.shadowPaint.setLetterSpacing(spacing);

            this.invalidate();
        }

    }

    /**
     * Any exception, including one from a missing current item, is dropped, and then no redraw is
     * requested.
     */
    public void setColor(String color) {
        try {
            this.currentItem.setColor(color);
            this.invalidate();
        } catch (Exception ignored) {
            ;
        }

    }

    /**
     * Stores the mode without redrawing; a touch selection from none sets it to 2.
     */
    public void setEditMode(int editMode) {
        if(this.currentItem != null) {
            this.currentItem.editMode = editMode;
        }

    }

    public void setLineSpacing(float spacing) {
        if(this.currentItem != null) {
            this.currentItem.lineSpacing = spacing;
            this.invalidate();
        }

    }

    public void setListener(TextStickerView.StickerListener listener) {
        this.listener = listener;
    }

    /**
     * The item's own setOpacity applies the value, and the view then redraws.
     */
    public void setOpacity(float opacity) {
        if(this.currentItem != null) {
            this.currentItem.setOpacity(opacity);
            this.invalidate();
        }

    }

    /**
     * parentWidth comes from the view's measured width, which is 0 before the first measure;
     * resetBounds centres contentRect with it.
     */
    public void setParentWidth(float width) {
        this.parentWidth = (float)this.getMeasuredWidth();
    }

    public void setShadowDegree(float degree) {
        if(this.currentItem != null) {
            this.currentItem.shadowDegree = degree;
            // A new blur filter with the given radius replaces the shadow paint's filter.
            this.currentItem.shadowFilter = new BlurMaskFilter(this.currentItem.shadowDegree, BlurMaskFilter.Blur.NORMAL);
            this.currentItem.shadowPaint.setMaskFilter(this.currentItem.shadowFilter);
            this.invalidate();
        }

    }

    /**
     * shadowSize is both the shadow's x and y offset in drawItem, and a size of 0 or less turns
     * the shadow off.
     */
    public void setShadowSize(float size) {
        if(this.currentItem != null) {
            this.currentItem.shadowSize = size;
            this.invalidate();
        }

    }

    /**
     * Turning snap mode on also enables the background, since drawItem draws the band only when
     * both are set; turning it off leaves the background flag alone.
     */
    public void setSnapMode(boolean snapMode) {
        if(this.currentItem != null) {
            if(snapMode) {
                this.currentItem.backgroundEnabled = true;
            }

            this.currentItem.snapMode = snapMode;
            this.invalidate();
        }

    }

    /**
     * drawItem reads item.lines rather than this field.
     */
    public void setText(String text) {
        if(this.currentItem != null) {
            this.currentItem.text = text;
            this.invalidate();
        }

    }

    /**
     * The ratio places the first baseline in drawItem; no redraw is requested, so it shows on the
     * next draw.
     */
    public void setTextHeightRatio(float ratio) {
        if(this.currentItem != null) {
            this.currentItem.textHeightRatio = ratio;
        }

    }

    /**
     * Size goes to all three paints so the shadow and stroke match the fill.
     */
    public void setTextSize(float size) {
        if(this.currentItem != null) {
            this.currentItem.textSize = size;
            this.currentItem.textPaint.setTextSize(size);
            this.currentItem.strokePaint.setTextSize(size);
            this.currentItem.shadowPaint.setTextSize(size);
            this.invalidate();
        }

    }

    /**
     * The style, such as Typeface.BOLD, is layered on the fill paint's current typeface and shared
     * by all three paints.
     */
    public void setTextStyle(int style) {
        if(this.currentItem != null) {
            Typeface typeface = Typeface.create(this.currentItem.textPaint.getTypeface(), style);
            this.currentItem.textPaint.setTypeface(typeface);
            this.currentItem.strokePaint.setTypeface(typeface);
            this.currentItem.shadowPaint.setTypeface(typeface);
            this.invalidate();
        }

    }

    /**
     * The item resolves the name itself, and the view then redraws.
     */
    public void setTypeFace(String typeFace) {
        if(this.currentItem != null) {
            this.currentItem.setTypeFace(typeFace);
            this.invalidate();
        }

    }

    /**
     * Callbacks from touch handling and notifyItemsChanged. onAllItemsRemoved follows a delete
     * that empties the map, and onDeselected follows a down that hits nothing. onItemSelected
     * fires on selection from none, and onTextEditRequested fires after resetBounds on an
     * edit-handle tap.
     */
    public interface StickerListener {
        void onAllItemsRemoved();

        void onDeselected();

        void onItemSelected();

        void onItemsChanged(LinkedHashMap<Integer, StickerItem> items);

        void onTextEditRequested();
    }
}
