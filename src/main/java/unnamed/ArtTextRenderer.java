/*
 * Holds the text, style settings, paints and handle geometry for one movable, rotatable styled
 * text item, and draws it on an Android Canvas. layoutText wraps text with a StaticLayout into
 * lines and measures them; drawLines then paints each line in layers (optional glow, offset
 * shadows, outline, then the fill or per-character cycle colours) and switches to drawCurvedText
 * when curved is set. Setters such as applyColor, setGradient, setFontPath and setLetterSpacing
 * write the same setting into several paints so that measurement and drawing stay in step.
 * setFontPath and setLetterSpacing also re-run setCurve with the stored curveParams, because glyph
 * widths feed the arc size. Handle rects are sized by initHandleRects and placed by scaleHandles
 * or updateHandlePositions, and rotate turns them about the centre of bounds.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import com.draranor.feature_sticker.model.ArtFontModel;

import java.util.ArrayList;

public final class ArtTextRenderer extends SingletonSupplier implements Cloneable {
    public final int styleId;
    /**
     * availableWidth plus padding is the wrap budget in layoutText; savedWidth copies
     * availableWidth after a layout that is not justified.
     */
    public float availableWidth, savedWidth, letterSpacing;
    public boolean backgroundEnabled = false, fixedWidth = false;
    /**
     * Only the value 9 is tested, in layoutText, where it can turn on isJustified.
     */
    public int alignMode = 2;
    /**
     * text is what layoutText wraps into lines, while curvedText is the only string drawn along
     * the arc.
     */
    public String rawText, text, curvedText, fontPath;
    public String backgroundColor = "#FFCDD2", outlineColor = "#FF0000", fillColor = "#FFFFFF";
    public GradientModel fillGradient, outlineGradient, backgroundGradient;
    public float textX, textY, scale = 1.0f, rotation = 0f, outlineWidth = 0f;
    /**
     * lineHeight is set by layoutText to the bounds height of "A" and is used both for baseline
     * steps and for curve placement.
     */
    public int backgroundAlpha = 255, fillAlpha = 255, lineHeight = 0, textHeight = 0, layerIndex = -1;
    public final RectF bounds = new RectF();
    public RectF topLeftRect = new RectF();
    public RectF bottomRightRect = new RectF();
    public RectF bottomLeftRect = new RectF();
    public RectF centerCircleRect = new RectF();
    public final Matrix transformMatrix = new Matrix();
    public final Matrix inverseMatrix = new Matrix();
    public final ArrayList<String> lines = new ArrayList<>(2);
    /**
     * shadowColors, shadowOffsetX, shadowOffsetY and shadowAlphas are read with one shared index;
     * a non-empty shadowAlphas needs at least as many entries as shadowColors.
     */
    public String[] shadowColors = new String[]{};
    public float[] shadowOffsetX = new float[]{0.0f}, shadowOffsetY = new float[]{0.0f};
    public int[] shadowAlphas = new int[]{255};
    public float shadowBlur = 0.0f, viewWidth = 0.0f, padding = 0.0f,
            viewHeight = 0.0f;
    public int textWidth = 0;
    public boolean isJustified = false, reversed = false;
    /**
     * strokeMode chooses what applyOpacityOrStroke changes: 2 sets fill alpha, 3 sets background
     * alpha, and any other value sets outline width. textAlign 2 centres lines, 3 right-aligns
     * them, and other values give a 10 px left inset.
     */
    public int strokeMode = 2, textAlign = 2;
    /**
     * Multiplies lineHeight to give the step between baselines.
     */
    public float lineSpacing = 2.0f;
    public boolean fillGradientEnabled = false, backgroundGradientEnabled = false, outlineGradientEnabled = false;
    public final Paint bitmapPaint = new Paint(Paint.DITHER_FLAG), fillPaint = new Paint(), gradientPaint = new Paint(),
            glowPaint = new Paint(), selectionPaint = new Paint(), handlePaint = new Paint(),
            backgroundPaint = new Paint(), ghostPaint = new Paint();
    public final TextPaint textPaint = new TextPaint(), outlinePaint = new TextPaint(), shadowPaint = new TextPaint();
    public final RectF textBox = new RectF();
    public final Rect textRect = new Rect();
    public final RectF rotatedBounds = new RectF();
    public final Bitmap bottomLeftIcon, topLeftIcon, bottomRightIcon;
    public Bitmap patternBitmap;
    public Rect viewRect = new Rect();
    public boolean enabled = true, active = true, curved = false;
    public Path curvePath = new Path();
    /**
     * Arc geometry read by drawCurvedText; setCurve overwrites all four values whenever direction
     * is non-zero.
     */
    public float radius = 100f, arcHeight = 100f, sweepAngle = 180f, startAngle = 180.0f;
    public final float piValue = 3.14159f;
    public float curveDirection = 1f, curveTextWidth = 0f, curveOffset = 0f, curveHeight = 0f;
    public final float degToRad = 0.0174533f;
    /**
     * The last (intensity, direction) passed to setCurve, kept so that a font or spacing change
     * can rebuild the arc with the same settings.
     */
    public Pair<Integer, Integer> curveParams = new Pair<>(0, 0);
    public final TextConfiguration helper = new TextConfiguration();
    public float[] matrixValues = new float[9];
    public final boolean hasCenterCircle = true;
    public final Point touchPoint = new Point(0, 0);
    public ArtFontModel fontModel;
    public boolean outlineEnabled = true;
    public RectF curveBounds = new RectF();
    public boolean autoWidth = true;
    /**
     * Optional blurred glow drawn under every other layer; null skips it.
     */
    public ArtTextRenderer.ShadowStyle shadow;

    /**
     * Keeps autoWidth false, so layoutText sizes the wrap width to the measured text and does not
     * cap it at the available width. textX and textY are cut to whole pixels.
     */
    public ArtTextRenderer(Integer styleId, Bitmap topLeftIcon, Bitmap bottomRightIcon, Bitmap bottomLeftIcon, float viewHeight, float viewWidth,
                           int padding, float textX, float textY, float rotation) {

        this.styleId = styleId;
        autoWidth = false;
        this.bottomLeftIcon = bottomLeftIcon;
        this.bottomRightIcon = bottomRightIcon;
        this.topLeftIcon = topLeftIcon;
        this.padding = padding;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;

        initHandleRects();
        initPaints();

        this.textX = (int) textX;
        this.textY = (int) textY;
        this.rotation = rotation;
        this.scale = 1.0f;

        lines.clear();
    }

    /**
     * Leaves viewWidth and viewHeight at 0 and autoWidth true, so resetLayout centres on the
     * origin until those fields are set.
     */
    public ArtTextRenderer(Integer styleId, Bitmap topLeftIcon, Bitmap bottomRightIcon, Bitmap bottomLeftIcon, int padding) {
        this.styleId = styleId;
        this.bottomLeftIcon = bottomLeftIcon;
        this.bottomRightIcon = bottomRightIcon;
        this.topLeftIcon = topLeftIcon;
        this.padding = padding;

        initHandleRects();
        initPaints();
    }

    /**
     * Returns false when the font model supplies a texture, cycle colours or gradient colours.
     * applyColor and setGradient use a false result to drop that model before they apply a plain
     * fill.
     */
    public final boolean isPlainColor() {
        ArtFontModel artFontModel = this.fontModel;
        if (artFontModel == null) {
            return true;
        }

        if (artFontModel.getTexture() != null) {
            return false;
        }
        if (this.fontModel.getCycleColors() != null) {
            return false;
        }
        if (this.fontModel.getGradientColors() != null) {
            return false;
        }

        return true;
    }

    /**
     * Only y is tested: x is stored in touchPoint but never compared. For textY 100 and a textRect
     * 50 high, a touch counts from y 90 to y 160, after y is cut to an int.
     */
    public final boolean isTouchInBand(float x, float y) {
        this.touchPoint.set((int) x, (int) y);
        float f3 = this.textY;
        float f4 = f3 - 10.0f;
        float height = this.textRect.height() + f3 + 10.0f;
        int i = this.touchPoint.y;
        return ((float) i >= f4 && ((float) i <= height));
    }

    /**
     * Needs lines to hold at least one entry, even when curved, because index 0 is always read.
     * For each line the layers are drawn back to front: glow, shadows, outline, then fill.
     * useCycleColors needs a non-null fontModel.
     */
    public final void drawLines(Canvas canvas, float drawX, float drawY, float maxWidth, Paint paint, boolean useCycleColors, boolean reversed) {
        float desiredWidth;
        // For straight text this is the first baseline: one cap height plus 20 px below drawY.
        float f4 = drawY + (this.curved ? 0.0f : this.lineHeight + 20.0f);

        // Curved text draws one pass only, using curvedText and ignoring the alignment offset.
        boolean drawAll = !this.curved;
        int total = drawAll ? this.lines.size() : 1;
        // the colour cycle carries on from one line to the next
        int cycleIndex = 1;

        for (int i = 0; i < total; i++) {
            String trim = this.lines.get(i).trim();
            float desiredWidth2 = (int) Layout.getDesiredWidth(trim, this.textPaint);
            // fixedWidth aligns against the caller's maxWidth rather than the width of textBox.
            float width = this.fixedWidth ? maxWidth : this.textBox.width();
            int i2 = this.textAlign;
            if (i2 == 2) {
                desiredWidth = (width / 2.0f) - (desiredWidth2 / 2.0f);
            } else {
                desiredWidth = i2 == 3 ? Math.max((width - desiredWidth2) - 10.0f, 0.0f) : 10.0f;
            }
            float f5 = drawX + (drawAll ? desiredWidth : 0.0f);
            String str = this.lines.get(i);

            ShadowStyle shadowStyle = this.shadow;
            if (shadowStyle != null) {
                int parseColor = Color.parseColor(shadowStyle.color);
                this.glowPaint.setColor(parseColor);
                this.glowPaint.setMaskFilter(new BlurMaskFilter(this.shadow.blurRadius, BlurMaskFilter.Blur.NORMAL));
                if (drawAll) {
                    canvas.drawText(str, f5, f4, this.glowPaint);
                } else {
                    drawCurvedText(canvas, f5, f4, this.glowPaint);
                }
            }

            String str2 = this.lines.get(i);
            float f6 = this.outlineWidth;
            // Shadows start half the outline width below and to the right, plus each shadow's own
            // offset; outlineWidth 8 adds 4 px on both axes.
            float f8 = (f6 / 2.0f) + f5;
            float f9 = (f6 / 2.0f) + f4;
            String[] strArr = this.shadowColors;
            if (strArr != null && strArr.length > 0) {
                int i3 = 0;
                while (i3 < this.shadowColors.length) {
                    this.shadowPaint.setColor(Color.parseColor(this.shadowColors[i3]));
                    int[] iArr = this.shadowAlphas;
                    if (iArr != null && iArr.length > 0) {
                        Log.d("TAG", "drawShadows: " + this.shadowAlphas[i3]);
                        this.shadowPaint.setAlpha(this.shadowAlphas[i3]);
                    } else {
                        this.shadowPaint.setAlpha(255);
                    }
                    float f10 = this.shadowBlur;
                    // The mask filter is set only for a positive blur and is never cleared here,
                    // so it stays on shadowPaint for later draws.
                    if (f10 > 0.0f) {
                        this.shadowPaint.setMaskFilter(new BlurMaskFilter(f10, BlurMaskFilter.Blur.NORMAL));
                    }
                    // An offset array shorter than shadowColors throws inside this block, which
                    // skips only that shadow.
                    try {
                        if (drawAll) {
                            canvas.drawText(str2, this.shadowOffsetX[i3] + f8, this.shadowOffsetY[i3] + f9, this.shadowPaint);
                        } else {
                            drawCurvedText(canvas, this.shadowOffsetX[i3] + f8, this.shadowOffsetY[i3] + f9, this.shadowPaint);
                        }
                    } catch (Exception unused) {
                    }
                    i3++;
                }
            }

            String str4 = this.lines.get(i);
            if (this.outlineWidth > 0.0f && this.outlineEnabled) {
                // The outline gradient runs left to right across the measured width of this line,
                // so each line gets the full colour range.
                if (this.outlineGradient != null && this.outlineGradientEnabled) {
                    GradientModel gradientModel = this.outlineGradient;
                    this.outlinePaint.setShader(new LinearGradient(f5, 0.0f, f5 + desiredWidth2, 0.0f, gradientModel.colorsArray, gradientModel.positionsArray, Shader.TileMode.CLAMP));
                }

                if (drawAll) {
                    canvas.drawText(str4, f5, f4, this.outlinePaint);
                } else {
                    drawCurvedText(canvas, f5, f4, this.outlinePaint);
                }
            }

            // fillPaint is used only when a fill gradient is both enabled and present; otherwise
            // the caller's paint draws the fill.
            if (!useCycleColors) {
                if (drawAll) {
                    Paint paint2 = this.fillPaint;
                    String str5 = this.lines.get(i);
                    if (!this.fillGradientEnabled || this.fillGradient == null) {
                        paint2 = paint;
                    }
                    canvas.drawText(str5, f5, f4, paint2);
                } else {
                    Paint paint3 = this.fillPaint;
                    if (!this.fillGradientEnabled || this.fillGradient == null) {
                        paint3 = paint;
                    }
                    drawCurvedText(canvas, f5, f4, paint3);
                }
            } else {
                // Each character is drawn on its own and advanced by its measured width, taking
                // the next colour in the cycle.
                Paint cyclePaint = this.textPaint;
                String str6 = this.lines.get(i);
                if (this.fontModel.getCycleColors() != null) {
                    int size = this.fontModel.getCycleColors().size();
                    if (cycleIndex >= size || cycleIndex < 0) {
                        cycleIndex = 0;
                    }
                    float f11 = f5;
                    for (int i4 = 0; i4 < str6.length(); i4++) {
                        cyclePaint.setColor(Color.parseColor(this.fontModel.getCycleColors().get(cycleIndex)));
                        String str7 = "" + str6.charAt(i4);
                        float measureText = cyclePaint.measureText(str7);
                        canvas.drawText(str7, f11, f4, cyclePaint);
                        f11 += measureText;
                        cycleIndex++;
                        if (cycleIndex >= size) {
                            cycleIndex = 0;
                        }
                    }
                    // Stepping back one makes the next line start on the colour of this line's
                    // last character. With 3 colours and "abcd" starting at 1, the colours are 1,
                    // 2, 0, 1, the index ends at 2, and it drops back to 1. An index that falls to
                    // -1 is reset to 0 on the next line.
                    cycleIndex--;
                }
            }
            // lineHeight 40 with lineSpacing 2 moves the next baseline down 80 px.
            f4 += this.lineHeight * this.lineSpacing;
            this.reversed = reversed;
        }
    }

    public final void drawCurvedText(Canvas canvas, float textX, float textY, Paint paint) {
        // Centres an arc box radius wide on the text centre; textX 0, curveTextWidth 200 and
        // radius 400 put the left edge at -100. For direction 1 the box is raised so that its
        // bottom lies at textY + lineHeight.
        float f3 = (textX + (this.curveTextWidth / 2.0f)) - (this.radius / 2.0f);
        float f4 = this.curveDirection == 1.0f ? (textY + this.lineHeight) - this.arcHeight : textY;

        // A new Path and a new bounds object are built on every call, so no arc from an earlier
        // call carries over.
        this.curvePath = new Path();
        this.curveBounds = new RectF(f3, f4, this.radius + f3, this.arcHeight + f4);
        this.curvePath.addArc(this.curveBounds, this.startAngle, this.sweepAngle);
        paint.setTextAlign(Paint.Align.LEFT);

        canvas.drawTextOnPath(this.curvedText, this.curvePath, 0.0f, 0.0f, paint);
    }

    /**
     * Needs a non-null fillGradient. The rect is grown by 10 px on each side. Degree 0 runs left
     * to right, 90 right to left, -90 top to bottom, 180 bottom to top, and any other value runs
     * diagonally from top-left to bottom-right.
     */
    public final void updateGradientShader(RectF rectF) {
        float left = rectF.left - 10.0f;
        float top = rectF.top - 10.0f;
        float right = rectF.right + 10.0f;
        float bottom = rectF.bottom + 10.0f;
        GradientModel gradientModel = this.fillGradient;
        int degree = gradientModel.degree;
        float startX;
        float startY;
        float endX;
        float endY;
        if (degree == 0) {
            startX = left;
            startY = top;
            endX = right;
            endY = top;
        } else if (degree == 90) {
            startX = right;
            startY = top;
            endX = left;
            endY = top;
        } else if (degree == -90) {
            startX = left;
            startY = top;
            endX = left;
            endY = bottom;
        } else if (degree == 180) {
            startX = left;
            startY = bottom;
            endX = left;
            endY = top;
        } else {
            startX = left;
            startY = top;
            endX = right;
            endY = bottom;
        }
        // newColors takes priority; passing null positions to LinearGradient spreads the colours
        // evenly.
        if (gradientModel.newColors != null) {
            this.gradientPaint.setShader(new LinearGradient(startX, startY, endX, endY, this.fillGradient.newColors, null, Shader.TileMode.CLAMP));
            return;
        }
        GradientModel gradientModel2 = this.fillGradient;
        this.gradientPaint.setShader(new LinearGradient(startX, startY, endX, endY, gradientModel2.colorsArray, gradientModel2.positionsArray, Shader.TileMode.CLAMP));
    }

    public final void drawHandles(Canvas canvas, boolean showCenterCircle, boolean showTopLeft, boolean showBottomRight, boolean showBottomLeft) {
        // The centre circle is hidden on curved text even when the caller asks for it.
        if (this.hasCenterCircle && !this.curved && showCenterCircle) {
            canvas.drawCircle(this.centerCircleRect.centerX(), this.centerCircleRect.centerY(), this.centerCircleRect.width() / 2.0f, this.handlePaint);
        }

        Paint paint = this.bitmapPaint;
        if (showTopLeft) {
            // A null source rect scales the whole icon into the handle rect.
            canvas.drawBitmap(this.topLeftIcon, (Rect) null, this.topLeftRect, paint);
        }
        if (showBottomRight) {
            canvas.drawBitmap(this.bottomRightIcon, (Rect) null, this.bottomRightRect, paint);
        }
        if (showBottomLeft) {
            canvas.drawBitmap(this.bottomLeftIcon, (Rect) null, this.bottomLeftRect, paint);
        }
    }

    public final ArtTextRenderer copy() throws CloneNotSupportedException {
        // CloneNotSupportedException from clone() is passed on to the caller.
        return (ArtTextRenderer) clone();
    }

    /**
     * Text size 60 is shared by the text, glow, fill, outline, shadow and ghost paints, so
     * measurements taken with one paint fit drawing with another.
     */
    public final void initPaints() {
        bitmapPaint.setAntiAlias(true);
        Paint paint = this.textPaint;
        paint.setColor(-1);
        paint.setTextSize(60.0f);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setAlpha(255);
        // FILL_AND_STROKE makes any stroke width set on this paint thicken the glyphs as well as
        // fill them.
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        Paint paint1 = this.glowPaint;
        paint1.setColor(-1);
        paint1.setTextSize(60.0f);
        paint1.setAntiAlias(true);
        paint1.setDither(true);
        paint1.setAlpha(255);
        paint1.setStyle(Paint.Style.FILL);
        Paint paint2 = this.fillPaint;
        paint2.setTextSize(60.0f);
        paint2.setAntiAlias(true);
        paint2.setDither(true);
        paint2.setAlpha(255);
        paint2.setStyle(Paint.Style.FILL_AND_STROKE);
        Paint paint3 = this.gradientPaint;
        paint3.setColor(-16711936);
        paint3.setAntiAlias(true);
        paint3.setDither(true);
        paint3.setFilterBitmap(true);
        paint3.setAlpha(255);
        // DST_OVER draws the gradient only beneath pixels already on the canvas.
        paint3.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));
        TextPaint textPaint1 = this.outlinePaint;
        textPaint1.setColor(-65536);
        textPaint1.setTextSize(60.0f);
        textPaint1.setAntiAlias(true);
        textPaint1.setDither(true);
        textPaint1.setStyle(Paint.Style.STROKE);
        textPaint1.setAlpha(255);
        Paint paint4 = this.selectionPaint;
        paint4.setColor(Color.parseColor("#0184FF"));
        paint4.setStyle(Paint.Style.STROKE);
        paint4.setAntiAlias(true);
        paint4.setStrokeWidth(3.0f);
        Paint paint5 = this.handlePaint;
        paint5.setColor(Color.parseColor("#0184FF"));
        paint5.setStyle(Paint.Style.FILL);
        paint5.setAntiAlias(true);
        paint5.setStrokeWidth(5.0f);
        Paint paint6 = this.backgroundPaint;
        paint6.setStyle(Paint.Style.FILL);
        paint6.setAlpha(255);
        paint6.setStrokeWidth(10.0f);
        paint6.setColor(Color.parseColor("#FFCDD2"));
        paint6.setAntiAlias(true);
        paint6.setDither(true);

        Paint paint7 = this.shadowPaint;
        paint7.setColor(-16777216);
        paint7.setTextSize(60.0f);
        paint7.setAntiAlias(true);
        paint7.setDither(true);
        paint7.setStyle(Paint.Style.FILL);
        Paint paint8 = this.ghostPaint;
        paint8.setColor(-16777216);
        paint8.setTextSize(60.0f);
        paint8.setAntiAlias(true);
        paint8.setDither(true);
        paint8.setStyle(Paint.Style.FILL);
        paint8.setAlpha(150);
    }

    public final void initHandleRects() {
        // Each rect is twice the radius on a side (radius 20 gives 40 x 40) and starts at the
        // origin until scaleHandles or updateHandlePositions moves it.
        int size = HandleSizes.iconRadius;
        this.topLeftRect = new RectF(0.0f, 0.0f, size << 1, size << 1);
        this.bottomRightRect = new RectF(0.0f, 0.0f, size << 1, size << 1);
        this.bottomLeftRect = new RectF(0.0f, 0.0f, size << 1, size << 1);

        size = HandleSizes.circleRadius;
        this.centerCircleRect = new RectF(0.0f, 0.0f, size << 1, size << 1);
    }

    /**
     * Returns early, leaving lines untouched, when availableWidth + padding is 10 or less or when
     * text is empty.
     */
    public final void layoutText() {
        float f = this.availableWidth + this.padding;

        if (f <= 10.0f) {
            return;
        }

        if (TextUtils.isEmpty(this.text)) {
            return;
        }

        this.lines.clear();

        // The width is measured with one extra "A", so the wrap width is one glyph wider than the
        // bare text.
        String str = new StringBuilder().append(this.text).append("A").toString();

        float f2 = this.textPaint.measureText(str);
        if (this.autoWidth) {
            // With autoWidth the width is capped at the budget: available 300, padding 20 and a
            // measured 500 give 320, so the text wraps.
            this.textWidth = (int) Math.min(this.padding + this.availableWidth, f2);
        } else {
            this.textWidth = (int) f2;
        }
        // Spacing multiplier 1, extra spacing 0 and no font padding, so textHeight is the plain
        // sum of the line heights.
        StaticLayout staticLayout = new StaticLayout(this.text, this.textPaint, this.textWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        this.textWidth = staticLayout.getWidth();
        this.textHeight = staticLayout.getHeight();

        boolean justified = false;

        for (int i = 0; i < staticLayout.getLineCount(); i++) {
            // Newlines kept at line ends are turned into spaces so that drawText receives no
            // line-break characters.
            this.lines.add(this.text.substring(staticLayout.getLineStart(i), staticLayout.getLineEnd(i)).replace('\n', ' '));
        }
        // A single line, or a fixed-width box, is always centred.
        if (this.lines.size() <= 1 || this.fixedWidth) {
            this.textAlign = 2;
        }

        Rect rect = new Rect();
        this.textPaint.getTextBounds("A", 0, 1, rect);
        // The bounds height of "A", close to the cap height and smaller than a full line, is the
        // unit that drawLines uses for baselines and spacing.
        this.lineHeight = rect.height();

        // textWidth is an int, so it equals the float measurement only when that measurement is a
        // whole number and was not capped by autoWidth.
        if (this.textWidth == f2 && this.alignMode == 9) {
            justified = true;
        }

        this.isJustified = justified;
        if (this.isJustified) {
            return;
        }
        this.savedWidth = this.availableWidth;
    }

    public final void resetLayout() {
        layoutText();
        // Centres the layout in the view using integer halves: viewWidth 1080 and textWidth 301
        // give 540 - 150 = 390. The clear at the end empties lines, so layoutText must run again
        // before drawLines.
        this.textX = ((int) (this.viewWidth / 2.0f)) - (this.textWidth / 2);
        this.textY = ((int) (this.viewHeight / 2.0f)) - (this.textHeight / 2);
        this.rotation = 0.0f;
        this.scale = 1.0f;
        this.lines.clear();
    }

    public final void setFontModel(ArtFontModel fontModel) {
        // The model is stored before setGradient runs, so a null model makes isPlainColor return
        // true there.
        this.fontModel = fontModel;

        if (fontModel == null) {
            // A null model resets the shadows to one black shadow with zero offsets. It also turns
            // the fill gradient on with a null gradient, which makes drawLines fall back to the
            // caller's paint, and it removes the outline and glow.
            this.shadowColors = new String[]{"#000000"};
            this.shadowOffsetX = new float[]{0.0f};
            this.shadowOffsetY = new float[]{0.0f};
            this.shadowAlphas = new int[]{255};

            setGradient(null, 2);
            this.outlineEnabled = false;
            this.outlineWidth = 0.0f;
            this.shadow = null;
        }
    }

    public final void setLetterSpacing(float letterSpacing) {
        this.letterSpacing = letterSpacing;

        // Spacing is applied to the five paints that measure or draw text. The curve is rebuilt
        // because the width of curvedText changes.
        this.fillPaint.setLetterSpacing(letterSpacing);
        this.glowPaint.setLetterSpacing(letterSpacing);
        this.textPaint.setLetterSpacing(letterSpacing);
        this.outlinePaint.setLetterSpacing(letterSpacing);
        this.shadowPaint.setLetterSpacing(letterSpacing);

        setCurve(this.curveParams.first.intValue(), this.curveParams.second.intValue());
    }

    /**
     * type 2 sets the text fill, 3 the background and 1 the outline; any other value does nothing.
     * A colour string that Color.parseColor rejects is caught, and that paint keeps its old
     * colour.
     */
    public final void applyColor(int type, String color) {
        try {
            if (type != 2) {
                if (type != 3) {
                    if (type == 1) {
                        this.outlineColor = color;
                        this.outlineEnabled = true;

                        this.outlineGradientEnabled = false;
                        this.outlinePaint.setShader(null);
                        this.outlinePaint.setColor(Color.parseColor(color));
                    }
                } else {
                    this.backgroundEnabled = true;
                    this.backgroundColor = color;
                    this.backgroundGradientEnabled = false;

                    this.backgroundPaint.setShader(null);
                    this.backgroundPaint.setColor(Color.parseColor(color));
                    int i = this.backgroundAlpha;
                    // Background alpha below 50 snaps to 0: 40 becomes fully clear, while 50 is
                    // kept.
                    if (i < 50) {
                        i = 0;
                    }
                    this.backgroundAlpha = i;
                    this.backgroundPaint.setAlpha(i);
                }
            } else {
                // A solid fill replaces any texture, cycle or gradient font model, which is
                // dropped.
                if (!isPlainColor()) {
                    this.textPaint.setShader(null);
                    this.fontModel = null;
                }
                this.fillColor = color;
                this.fillGradientEnabled = false;
                this.textPaint.setShader(null);
                this.textPaint.setColor(Color.parseColor(color));
                // setColor also replaces the paint's alpha; fillAlpha is put back only while
                // strokeMode is 2.
                applyOpacityOrStroke((float) this.fillAlpha);
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Direction 0 only turns curving off and keeps the old arc fields. Otherwise curvedText is
     * measured, so it must be set first.
     */
    public final void setCurve(int intensity, int direction) {
        this.curveParams = new Pair<>(intensity, direction);
        if (direction == 0) {
            this.curved = false;
            return;
        }
        this.curved = true;
        float measureText = this.textPaint.measureText(this.curvedText);
        this.curveTextWidth = measureText;
        float radians = this.degToRad;
        // arc angle in radians, from an intensity where 50 means a full circle
        float f2 = intensity * 360.0f / 50.0f * radians;
        // The arc length equals the text width, so the radius is width / angle and the box side is
        // twice that. Intensity 25 gives 180 degrees, about 3.1416 rad; a 314 px text gives a
        // radius of about 100 and a box 200 wide.
        float halfSize = measureText / f2;
        float size = halfSize * 2.0f;
        this.radius = size;
        this.arcHeight = size;
        float f3 = f2 / radians;
        // f3 is the arc in degrees and f4 centres it about the vertical: 180 degrees gives f4 = 0,
        // and 90 degrees gives 45.
        float f4 = (180.0f - f3) / 2.0f;
        // width / box side is half the arc angle. In the example it is about 1.57, which gives a
        // sagitta of (1 - cos) x 100 ≈ 100 and a curveHeight of about 2 x 100 + 50 = 250.
        double angle = measureText / size;
        double halfSizeD = halfSize;
        float sagitta = (float) ((1.0d - Math.cos(angle)) * halfSizeD);
        this.curveOffset = this.lineHeight + 50.0f + sagitta;
        this.curveHeight = (float) (Math.sin(Math.min(angle, this.piValue / 2.0d)) * halfSizeD) * 2.0f + 50.0f;
        // Canvas angles grow clockwise with 90 at the bottom. Direction 1 starts at 180 - f4 and
        // sweeps back through the bottom, giving a downward bow; other directions start at 180 +
        // f4 and sweep forward through the top.
        float f5 = direction == 1 ? 180.0f - f4 : f4 + 180.0f;
        this.sweepAngle = direction == 1 ? -f3 : f3;
        this.startAngle = f5;

        this.curveDirection = (float) this.curveParams.second.intValue();
    }

    /**
     * type 2 sets the fill, 3 the background and 1 the outline; other values are ignored. A null
     * gradient still turns the matching flag on.
     */
    public final void setGradient(GradientModel gradient, int type) {
        try {
            if (type == 2) {
                if (!isPlainColor()) {
                    this.textPaint.setShader(null);
                    this.fontModel = null;
                }
                this.fillGradient = gradient;
                this.fillGradientEnabled = true;
                // The fill gradient is not built here; it is built on fillPaint by
                // updateFillGradient.
                applyOpacityOrStroke((float) this.fillAlpha);
            } else if (type == 3) {
                this.backgroundEnabled = true;
                this.backgroundGradient = gradient;
                this.backgroundGradientEnabled = true;

                int i = this.backgroundAlpha;
                if (i < 50) {
                    i = 0;
                }
                this.backgroundAlpha = i;
                this.backgroundPaint.setAlpha(i);
            } else if (type == 1) {
                this.outlineEnabled = true;
                this.outlineGradient = gradient;
                this.outlineGradientEnabled = true;
            }
        } catch (Exception unused) {
        }
    }

    /**
     * Alpha values are cut to int. For background alpha, values under 50 become 0, as in
     * applyColor.
     */
    public final void applyOpacityOrStroke(float value) {
        if (this.strokeMode == 2) {
            this.fillAlpha = (int) value;
            this.textPaint.setAlpha(this.fillAlpha);
        } else if (this.strokeMode == 3) {
            int i = (int) value;
            if (i < 50) {
                i = 0;
            }
            this.backgroundAlpha = i;
            this.backgroundPaint.setAlpha(this.backgroundAlpha);
        } else {
            this.outlineWidth = value;
            this.outlinePaint.setStrokeWidth(value);
        }
    }

    public final void setFontPath(String fontPath) {
        Typeface typeface;

        this.fontPath = fontPath;
        try {
            if (this.fontPath != null) {
                // A null path, or any failure to resolve or load the font, gives a null typeface,
                // which the paints treat as the default.
                typeface = Typeface.createFromFile(AppUtils.resolveImagePath(fontPath));
            } else {
                typeface = null;
            }
        } catch (Exception unused) {
            typeface = null;
        }
        this.fillPaint.setTypeface(typeface);
        this.glowPaint.setTypeface(typeface);
        this.textPaint.setTypeface(typeface);
        this.outlinePaint.setTypeface(typeface);
        this.shadowPaint.setTypeface(typeface);
        // Glyph widths change with the typeface, so the arc is rebuilt for curvedText.
        setCurve(this.curveParams.first.intValue(), this.curveParams.second.intValue());
    }

    public final void updateHandlePositions() {
        RectF rectF = this.topLeftRect;
        int i = this.viewRect.left;
        // topLeftRect sits 20 px inside the left edge of viewRect and bottomLeftRect sits 60 px
        // inside the right edge. Both tops are 20 px above textY, and no rotation is applied.
        rectF.offsetTo(i + 20, this.textY - 20.0f);
        RectUtil.rotateRect(this.topLeftRect, this.bounds.centerX(), this.bounds.centerY(), 0.0f);
        RectF rectF2 = this.bottomLeftRect;
        int i4 = this.viewRect.right;
        rectF2.offsetTo(i4 - 60, this.textY - 20.0f);
        RectUtil.rotateRect(this.bottomLeftRect, this.bounds.centerX(), this.bounds.centerY(), 0.0f);
    }

    /**
     * delta is the increment applied to the matrix. angle is the absolute angle stored in
     * rotation and used for the rects.
     */
    public final void rotate(float delta, float angle) {
        // The matrix is turned about the centre of bounds before any rect changes. Each later call
        // reads the centre of bounds again, after bounds itself has been passed to rotateRect.
        this.rotation = angle;

        this.transformMatrix.postRotate(delta, this.bounds.centerX(), this.bounds.centerY());

        RectUtil.rotateRect(this.bounds, this.bounds.centerX(), this.bounds.centerY(), this.rotation);
        RectUtil.rotateRect(this.rotatedBounds, this.bounds.centerX(), this.bounds.centerY(), this.rotation);
        RectUtil.rotateRect(this.topLeftRect, this.bounds.centerX(), this.bounds.centerY(), this.rotation);
        RectUtil.rotateRect(this.bottomRightRect, this.bounds.centerX(), this.bounds.centerY(), this.rotation);
        RectUtil.rotateRect(this.bottomLeftRect, this.bounds.centerX(), this.bounds.centerY(), this.rotation);
        RectUtil.rotateRect(this.centerCircleRect, this.bounds.centerX(), this.bounds.centerY(), this.rotation);
    }

    /**
     * Does nothing unless the fill gradient is enabled and present. It uses the same direction
     * mapping as updateGradientShader, but over bounds and onto fillPaint.
     */
    public final void updateFillGradient() {
        if (this.fillGradientEnabled) {
            GradientModel gradientModel = this.fillGradient;
            if (gradientModel != null) {
                RectF rectF = this.bounds;
                float left = rectF.left;
                float f2 = left - 10.0f;
                float top = rectF.top;
                float f3 = top - 10.0f;
                float right = rectF.right;
                float f = right + 10.0f;
                float bottom = rectF.bottom + 10.0f;
                int degree = gradientModel.degree;
                if (degree == 0) {
                    bottom = f3;
                } else if (degree == 90) {
                    f = left - 10.0f;
                    f2 = right + 10.0f;
                    bottom = f3;
                } else if (degree == -90) {
                    f = f2;
                } else if (degree == 180) {
                    // Degree 180 swaps the vertical ends so that the gradient runs from the padded
                    // bottom up to the padded top.
                    f3 = rectF.bottom + 10.0f;
                    bottom = top - 10.0f;
                    f = f2;
                }
                if (gradientModel.newColors != null) {
                    this.fillPaint.setShader(new LinearGradient(f2, f3, f, bottom, this.fillGradient.newColors, null, Shader.TileMode.CLAMP));
                    return;
                }
                GradientModel gradientModel2 = this.fillGradient;
                this.fillPaint.setShader(new LinearGradient(f2, f3, f, bottom, gradientModel2.colorsArray, gradientModel2.positionsArray, Shader.TileMode.CLAMP));
            }
        }
    }

    /**
     * Does nothing without a pattern bitmap. The bitmap is stretched separately on each axis to
     * fill the text box, whose height includes the font's bottom metric. A 400 x 100 box with
     * bottom 15 and a 200 x 230 bitmap gives scales of 2 and 0.5.
     */
    public final void drawPatternFill(Canvas canvas, float drawX, float drawY, float maxWidth) {
        Bitmap bitmap = this.patternBitmap;
        if (bitmap != null) {
            float width = this.textBox.width();
            float height = this.textBox.height() + this.textPaint.getFontMetrics().bottom;
            float width2 = width / ((float) this.patternBitmap.getWidth());
            float height2 = height / ((float) this.patternBitmap.getHeight());
            Math.max((double) width2, (double) height2);
            Matrix matrix = new Matrix();
            matrix.postScale(width2, height2);
            matrix.postTranslate(drawX, drawY);
            Shader bitmapShader = new BitmapShader(this.patternBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapShader.setLocalMatrix(matrix);
            this.fillPaint.setShader(bitmapShader);

            // The lines are drawn with the bitmap shader first. updateFillGradient then replaces
            // that shader on fillPaint whenever a fill gradient is enabled.
            drawLines(canvas, drawX, drawY, maxWidth, this.fillPaint, false, true);
            updateFillGradient();
        }
    }

    public final void scaleHandles(float angle) {
        float centerX;
        float centerY;
        // Half-widths are cut to whole pixels before they are used as offsets.
        int width = ((int) this.topLeftRect.width()) >> 1;
        int width2 = ((int) this.centerCircleRect.width()) >> 1;
        // Corner handles are offset by half their width so that they sit centred on the corners.
        // Each one is then turned by angle about the centre of bounds.
        this.topLeftRect.offsetTo(this.bounds.left - ((float) width), this.bounds.top - ((float) width));
        RectF rectF = this.topLeftRect;
        centerX = this.bounds.centerX();
        centerY = this.bounds.centerY();
        RectUtil.rotateRect(rectF, centerX, centerY, angle);
        this.bottomRightRect.offsetTo(this.bounds.right - ((float) width), this.bounds.bottom - ((float) width));
        RectF rectF2 = this.bottomRightRect;
        centerX = this.bounds.centerX();
        centerY = this.bounds.centerY();
        RectUtil.rotateRect(rectF2, centerX, centerY, angle);
        // The centre circle is placed on the right edge of bounds and spans from two radii above
        // the vertical centre down to it; a 15 px radius gives centreY - 30 to centreY.
        this.centerCircleRect.offsetTo(this.bounds.right - ((float) width2), this.bounds.centerY() - (((float) width2) * 2.0f));
        RectF rectF3 = this.centerCircleRect;
        centerX = this.bounds.centerX();
        centerY = this.bounds.centerY();
        RectUtil.rotateRect(rectF3, centerX, centerY, angle);
        this.bottomLeftRect.offsetTo(this.bounds.left - ((float) width), this.bounds.bottom - ((float) width));
        RectF rectF4 = this.bottomLeftRect;
        centerX = this.bounds.centerX();
        centerY = this.bounds.centerY();
        RectUtil.rotateRect(rectF4, centerX, centerY, angle);
    }

    /**
     * Glow settings read by drawLines. The colour string is parsed on every draw, and blurRadius
     * is passed directly to a BlurMaskFilter.
     */
    public static final class ShadowStyle {
        public final String color;
        public final float blurRadius;

        public ShadowStyle(String str, float f) {
            this.color = str;
            this.blurRadius = f;
        }
    }
}
