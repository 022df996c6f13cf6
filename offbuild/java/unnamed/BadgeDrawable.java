/*
 * Draws a badge on the overlay of an anchor view: a rounded shape with an optional centered
 * number. Its size and position are kept in centerX, centerY, halfWidth, halfHeight and
 * cornerRadius, which updateBadgeCoordinates recomputes from the BadgeConfig settings and the
 * anchor's drawing rect. The constructor reads the config, then applies the alpha, fill color,
 * text color and visibility. attachTo records the anchor and parent as weak references and then
 * lays the badge out. draw only paints what the last layout pass stored, so any change to the
 * number or the offsets needs updateBadgeCoordinates before the next draw.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.welvaria.photoeditor.R;

import java.lang.ref.WeakReference;
import java.text.NumberFormat;

public final class BadgeDrawable extends Drawable implements TextMeasureHelper.Delegate {
    public WeakReference<FrameLayout> anchorParentRef;
    public WeakReference<View> anchorViewRef;
    public final Rect badgeBounds;
    public float centerX;
    public float centerY;
    public final WeakReference<Context> contextRef;
    public float cornerRadius;
    public float halfHeight;
    public float halfWidth;
    public final ShapedDrawable shapeDrawable;
    public final TextMeasureHelper textDrawableHelper;
    public final BadgeConfig state;

    public BadgeDrawable(Context context) {
        this.contextRef = new WeakReference<>(context);
        ThemeChecks.checkTheme(context, ThemeChecks.requiredAttrs, "Theme.MaterialComponents");
        this.badgeBounds = new Rect();
        this.shapeDrawable = new ShapedDrawable();
        TextMeasureHelper textHelper = new TextMeasureHelper(this);
        this.textDrawableHelper = textHelper;
        // Center alignment makes the x passed to drawText the middle of the text, so draw can pass
        // centerX straight through.
        textHelper.textPaint.setTextAlign(Paint.Align.CENTER);
        Context context1 = this.contextRef.get();
        if (context1 != null) {
            TextStyle textStyle = new TextStyle(context1, R.style.TextAppearance_MaterialComponents_Badge);
            // anchorViewRef is still null here, so updateBadgeCoordinates returns at its null
            // check without reading state, which is assigned only further down.
            if (textHelper.textStyle != textStyle) {
                Context context2 = this.contextRef.get();
                if (context2 != null) {
                    textHelper.setTextStyle(textStyle, context2);
                    updateBadgeCoordinates();
                }
            }
        }
        this.state = new BadgeConfig(context);
        BadgeConfig.Settings badgeState = this.state.current;
        // Turns the allowed digit count into the largest number shown in full: a count of 4 gives
        // 10^3 - 1 = 999, and a count of 1 gives 0.
        this.maxCharacterCount = ((int) Math.pow(10.0d, ((double) badgeState.maxCharacterCount) - 1.0d)) - 1;
        textHelper.widthDirty = true;
        updateBadgeCoordinates();
        invalidateSelf();
        textHelper.widthDirty = true;
        updateBadgeCoordinates();
        invalidateSelf();
        textHelper.textPaint.setAlpha(getAlpha());
        invalidateSelf();
        ColorStateList valueOf = ColorStateList.valueOf(badgeState.backgroundColor);
        ShapedDrawable shape = this.shapeDrawable;
        if (shape.drawableState.fillColor != valueOf) {
            shape.setFillColor(valueOf);
            invalidateSelf();
        }
        textHelper.textPaint.setColor(badgeState.textColor.intValue());
        invalidateSelf();
        WeakReference<View> weakReference = this.anchorViewRef;
        if (weakReference != null && weakReference.get() != null) {
            View view = this.anchorViewRef.get();
            WeakReference<FrameLayout> weakReference2 = this.anchorParentRef;
            attachTo(view, weakReference2 != null ? weakReference2.get() : null);
        }
        updateBadgeCoordinates();
        setVisible(badgeState.visible, false);
    }

    public String getBadgeText() {
        // Numbers up to the limit are formatted with the config's locale; larger ones use a
        // resource format with the limit and "+". With a limit of 999, 1000 takes the second path.
        // With no context the result is empty.
        if (getNumber() <= this.maxCharacterCount) {
            return NumberFormat.getInstance(this.state.current.locale).format((long) getNumber());
        }
        Context context = this.contextRef.get();
        if (context == null) {
            return "";
        }
        return String.format(this.state.current.locale, context.getString(R.string.mtrl_exceed_max_badge_number_suffix), Integer.valueOf(this.maxCharacterCount), "+");
    }

    public FrameLayout getAnchorParent() {
        WeakReference<FrameLayout> weakReference = this.anchorParentRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    public int getNumber() {
        if (hasNumber()) {
            return this.state.current.number;
        }
        return 0;
    }

    @Override
    public void onTextMetricsChanged() {
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Nothing is drawn for empty bounds, zero alpha or a hidden drawable. The shape is painted
        // first so the text lands on top of it.
        if (!getBounds().isEmpty() && getAlpha() != 0 && isVisible()) {
            this.shapeDrawable.draw(canvas);
            if (hasNumber()) {
                Rect rect = new Rect();
                String badgeText = getBadgeText();
                TextMeasureHelper textHelper = this.textDrawableHelper;
                // The measured text height places the baseline: centerY plus half the height
                // (integer division) sets the glyphs roughly centered on centerY.
                textHelper.textPaint.getTextBounds(badgeText, 0, badgeText.length(), rect);
                canvas.drawText(badgeText, this.centerX, this.centerY + ((float) (rect.height() / 2)), this.textDrawableHelper.textPaint);
            }
        }
    }

    @Override
    public int getAlpha() {
        return this.state.current.alpha;
    }

    @Override
    public int getIntrinsicHeight() {
        return this.badgeBounds.height();
    }

    @Override
    public int getIntrinsicWidth() {
        return this.badgeBounds.width();
    }

    @Override
    public int getOpacity() {
        return -3;
    }

    public boolean hasNumber() {
        // A number of -1 means the badge has no number; getNumber then returns 0, and layout uses
        // the plain badge radius.
        return this.state.current.number != -1;
    }

    @Override
    public boolean isStateful() {
        return false;
    }

    @Override
    public boolean onStateChange(int[] stateSet) {
        return super.onStateChange(stateSet);
    }

    @Override
    public void setAlpha(int alpha) {
        BadgeConfig config = this.state;
        config.overrides.alpha = alpha;
        // The alpha goes into both overrides and current, so getAlpha reads it back and the text
        // paint is brought in line before the redraw.
        config.current.alpha = alpha;
        this.textDrawableHelper.textPaint.setAlpha(getAlpha());
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    public void attachTo(View view, FrameLayout frameLayout) {
        this.anchorViewRef = new WeakReference<>(view);
        this.anchorParentRef = new WeakReference<>(frameLayout);
        // The anchor must already have a parent, which must be a ViewGroup. Turning off its
        // clipping lets a badge that sticks out past the anchor's edge still show.
        ViewGroup viewGroup = (ViewGroup) view.getParent();
        viewGroup.setClipChildren(false);
        viewGroup.setClipToPadding(false);
        updateBadgeCoordinates();
        invalidateSelf();
    }

    public void updateBadgeCoordinates() {
        int intValue;
        Context context = this.contextRef.get();
        WeakReference<View> weakReference = this.anchorViewRef;
        View view = null;
        if (weakReference != null) {
            view = weakReference.get();
        }
        if (context != null && view != null) {
            // Keep the previous bounds to skip redundant setBounds calls
            Rect rect = new Rect();
            rect.set(this.badgeBounds);
            Rect rect2 = new Rect();
            // The anchor's drawing rect is in the anchor's own coordinates; when a parent
            // FrameLayout is set it is moved into the parent's coordinates, so the badge is placed
            // relative to that parent.
            view.getDrawingRect(rect2);
            WeakReference<FrameLayout> weakReference2 = this.anchorParentRef;
            FrameLayout frameLayout = weakReference2 != null ? weakReference2.get() : null;
            if (frameLayout != null) {
                frameLayout.offsetDescendantRectToMyCoords(view, rect2);
            }
            boolean hasNumber = hasNumber();
            BadgeConfig config = this.state;
            // Badges with a number use the text offsets and badges without one use the plain
            // offsets; the additional vertical offset is added in both cases.
            if (hasNumber) {
                intValue = config.current.textVerticalOffset.intValue();
            } else {
                intValue = config.current.verticalOffset.intValue();
            }
            int intValue2 = config.current.additionalVerticalOffset.intValue() + intValue;
            BadgeConfig.Settings badgeState = config.current;
            int gravity = badgeState.gravity;
            // For these two gravity values the center sits the offset above the anchor's bottom
            // edge; any other gravity puts it the offset below the top edge.
            if (gravity == 8388691 || gravity == 8388693) {
                this.centerY = (float) (rect2.bottom - intValue2);
            } else {
                this.centerY = (float) (rect2.top + intValue2);
            }
            // Up to nine, including the no-number case where getNumber gives 0, the badge is a
            // circle with all three sizes equal to the radius. Larger numbers keep the text radius
            // for height and corners but widen to widePadding plus half the measured text width.
            if (getNumber() <= 9) {
                float radius = config.textBadgeRadius;
                if (!hasNumber) {
                    radius = config.badgeRadius;
                }
                this.cornerRadius = radius;
                this.halfHeight = radius;
                this.halfWidth = radius;
            } else {
                float radius = config.textBadgeRadius;
                this.cornerRadius = radius;
                this.halfHeight = radius;
                this.halfWidth = config.widePadding + (this.textDrawableHelper.measureWidth(getBadgeText()) / 2.0f);
            }
            int dimensionPixelSize = context.getResources().getDimensionPixelSize(hasNumber ? R.dimen.mtrl_badge_text_horizontal_edge_offset : R.dimen.mtrl_badge_horizontal_edge_offset);
            int intValue3 = (hasNumber ? badgeState.textHorizontalOffset : badgeState.horizontalOffset).intValue() + badgeState.additionalHorizontalOffset.intValue();
            // For the gravity values outside this test the center goes past the anchor's right
            // edge in layout direction 0, or its left edge otherwise. The edge offset and the
            // horizontal offset pull it back inward. Example: right 100, halfWidth 8, edge 4,
            // offset 2 gives centerX 102.
            if (!(gravity == 8388659 || gravity == 8388691)) {
                if (view.getLayoutDirection() == 0) {
                    this.centerX = ((((float) rect2.right) + this.halfWidth) - ((float) dimensionPixelSize)) - ((float) intValue3);
                } else {
                    this.centerX = ((((float) rect2.left) - this.halfWidth) + ((float) dimensionPixelSize)) + ((float) intValue3);
                }
            } else if (view.getLayoutDirection() == 0) {
                this.centerX = ((((float) rect2.left) - this.halfWidth) + ((float) dimensionPixelSize)) + ((float) intValue3);
            } else {
                this.centerX = ((((float) rect2.right) + this.halfWidth) - ((float) dimensionPixelSize)) - ((float) intValue3);
            }
            float x = this.centerX;
            float y = this.centerY;
            float width = this.halfWidth;
            float height = this.halfHeight;
            // The float extents are cast to int, which truncates toward zero: a center of 102.5
            // with half width 8 gives left 94 and right 110.
            this.badgeBounds.set((int) (x - width), (int) (y - height), (int) (x + width), (int) (y + height));
            ShapedDrawable shape = this.shapeDrawable;
            // The corner size is set again on every pass, so a badge that grows past nine digits
            // takes the text radius.
            shape.setShapeAppearanceModel(shape.drawableState.shapeModel.withCornerSize(this.cornerRadius));
            if (!rect.equals(this.badgeBounds)) {
                shape.setBounds(this.badgeBounds);
            }
        }
    }

    public int maxCharacterCount;
}
