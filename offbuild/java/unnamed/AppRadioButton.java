/*
 * A radio button whose tinting, text and emoji handling are delegated to helper objects. The
 * constructor builds the compound-button, background-tint and text helpers in that order, loading
 * each from the same attributes with the radioButtonStyle default, and then loads the emoji
 * helper. Later overrides call the superclass first and then pass the change on to the matching
 * helper. The null checks cover overrides that run while the superclass constructor is still
 * executing, when the final helper fields are not yet assigned.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.welvaria.photoeditor.R;

public class AppRadioButton extends RadioButton {
    public final BackgroundTintHelper backgroundTintHelper;
    public final CompoundButtonHelper compoundButtonHelper;
    public final TextHelper textHelper;
    /**
     * Not final and filled on first use through getEmojiTextViewHelper, so it exists whichever
     * override or the constructor asks for it first.
     */
    public EmojiHelper emojiTextViewHelper;

    public AppRadioButton(Context context, AttributeSet attrs) {
        // verifyContext runs as an argument expression, so the context is checked before the
        // superclass constructor receives it.
        super(verifyContext(context), attrs, R.attr.radioButtonStyle);
        // Runs after super so it can use getContext() from the constructed view.
        ThemeChecker.checkAppCompatTheme(getContext(), this);
        CompoundButtonHelper buttonHelper = new CompoundButtonHelper(this);
        this.compoundButtonHelper = buttonHelper;
        // The field is assigned before attributes are loaded, so any override triggered during
        // loading already sees the helper.
        buttonHelper.loadFromAttributes(attrs, R.attr.radioButtonStyle);
        BackgroundTintHelper backgroundHelper = new BackgroundTintHelper(this);
        this.backgroundTintHelper = backgroundHelper;
        backgroundHelper.loadFromAttributes(attrs, R.attr.radioButtonStyle);
        TextHelper textHelper = new TextHelper(this);
        this.textHelper = textHelper;
        textHelper.loadFromAttributes(attrs, R.attr.radioButtonStyle);
        // Goes through the getter, which creates the helper unless an earlier call already did.
        getEmojiTextViewHelper().loadFromAttributes(attrs, R.attr.radioButtonStyle);
    }

    // Verifies the context before it is handed to the view constructor.
    private static Context verifyContext(Context context) {
        ContextVerifier.verify(context);
        return context;
    }

    private EmojiHelper getEmojiTextViewHelper() {
        if (this.emojiTextViewHelper == null) {
            this.emojiTextViewHelper = new EmojiHelper(this);
        }
        return this.emojiTextViewHelper;
    }

    @Override
    public final void drawableStateChanged() {
        // The superclass runs first so the new drawable state is in place before the background
        // and compound drawable tints are reapplied against it.
        super.drawableStateChanged();
        BackgroundTintHelper backgroundHelper = this.backgroundTintHelper;
        if (backgroundHelper != null) {
            backgroundHelper.applySupportBackgroundTint();
        }
        TextHelper textHelper = this.textHelper;
        if (textHelper != null) {
            textHelper.applyCompoundDrawablesTints();
        }
    }

    @Override
    public int getCompoundPaddingLeft() {
        int compoundPaddingLeft = super.getCompoundPaddingLeft();
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            buttonHelper.getClass();
        }
        return compoundPaddingLeft;
    }

    public ColorStateList getSupportBackgroundTintList() {
        BackgroundTintHelper backgroundHelper = this.backgroundTintHelper;
        // Returns null while the helper is not yet set, as during superclass construction.
        return backgroundHelper != null ? backgroundHelper.getSupportBackgroundTintList() : null;
    }

    public PorterDuff.Mode getSupportBackgroundTintMode() {
        BackgroundTintHelper backgroundHelper = this.backgroundTintHelper;
        return backgroundHelper != null ? backgroundHelper.getSupportBackgroundTintMode() : null;
    }

    public ColorStateList getSupportButtonTintList() {
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            // Reads the helper's field directly rather than through a method.
            return buttonHelper.buttonTintList;
        }
        return null;
    }

    public PorterDuff.Mode getSupportButtonTintMode() {
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            return buttonHelper.buttonTintMode;
        }
        return null;
    }

    @Override
    public void setAllCaps(boolean z) {
        super.setAllCaps(z);
        getEmojiTextViewHelper().setAllCaps(z);
    }

    @Override
    public void setBackgroundDrawable(Drawable backgroundDrawable) {
        // The helper is told only after the superclass has installed the new drawable.
        super.setBackgroundDrawable(backgroundDrawable);
        BackgroundTintHelper backgroundHelper = this.backgroundTintHelper;
        if (backgroundHelper != null) {
            backgroundHelper.onSetBackgroundDrawable();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        super.setBackgroundResource(resId);
        BackgroundTintHelper backgroundHelper = this.backgroundTintHelper;
        if (backgroundHelper != null) {
            // Passes on the same resource id the superclass just applied.
            backgroundHelper.onSetBackgroundResource(resId);
        }
    }

    @Override
    public void setButtonDrawable(int resId) {
        // Resolves the resource with the view's context and hands the drawable to the Drawable
        // overload, so both overloads share the tinting logic there.
        setButtonDrawable(DrawableResources.getDrawable(getContext(), resId));
    }

    public void setEmojiCompatEnabled(boolean enabled) {
        getEmojiTextViewHelper().setEnabled(enabled);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // Filters pass through the emoji helper first, which may return a different array, and the
        // superclass stores the result.
        super.setFilters(getEmojiTextViewHelper().getFilters(filters));
    }

    public void setSupportBackgroundTintList(ColorStateList tint) {
        BackgroundTintHelper backgroundHelper = this.backgroundTintHelper;
        if (backgroundHelper != null) {
            backgroundHelper.setSupportBackgroundTintList(tint);
        }
    }

    public void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        BackgroundTintHelper backgroundHelper = this.backgroundTintHelper;
        if (backgroundHelper != null) {
            backgroundHelper.setSupportBackgroundTintMode(tintMode);
        }
    }

    public void setSupportButtonTintList(ColorStateList tint) {
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            buttonHelper.buttonTintList = tint;
            // The flag is set along with the value before the tint is reapplied.
            buttonHelper.hasTintList = true;
            buttonHelper.applyButtonTint();
        }
    }

    public void setSupportButtonTintMode(PorterDuff.Mode tintMode) {
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            buttonHelper.buttonTintMode = tintMode;
            buttonHelper.hasTintMode = true;
            buttonHelper.applyButtonTint();
        }
    }

    @Override
    public void setButtonDrawable(Drawable d) {
        super.setButtonDrawable(d);
        CompoundButtonHelper buttonHelper = this.compoundButtonHelper;
        if (buttonHelper != null) {
            if (buttonHelper.ignoreDrawableChange) {
                buttonHelper.ignoreDrawableChange = false;
            } else {
                buttonHelper.ignoreDrawableChange = true;
                buttonHelper.applyButtonTint();
            }
        }
    }
}
