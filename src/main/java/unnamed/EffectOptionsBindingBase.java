/*
 * Abstract holder of the splash screen's views. The constructor receives each view already found,
 * stores it in a final field and passes 9 to ViewDataBinding as the count of observed fields. The
 * subclass finds the views, calls this constructor and does all binding, including assigning
 * mViewModel. Nothing here reads or changes the stored views after construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.draranor.feature_effect.presentation.views.SplashEffectView;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Base binding of the splash effect screen (splash_effect_fragment): its views, and the
 * ShapeEffectViewModel bound as variable 3. EffectOptionsBinding binds them.
 */
public abstract class EffectOptionsBindingBase extends ViewDataBinding {
    /**
     * The only AppBarLayout the constructor takes.
     */
    public final AppBarLayout appBarLayout;
    /**
     * One of nine ImageButton parameters (close, apply, invert, undo, redo, rotate, clear, mask
     * undo, mask redo); swapping two of them in the subclass call still compiles but wires the
     * wrong button.
     */
    public final ImageButton closeButton;
    /**
     * Shows or hides the shape's border.
     */
    public final SwitchCompat effectSwitch;
    /**
     * One of two RangeSeekBar parameters, with strokeSmoothnessSeekBar; their order in the call
     * decides which is which.
     */
    public final RangeSeekBar strokeWidthSeekBar;
    /**
     * One of four TextView parameters (loading, saving, progress text, percent text), all
     * type-compatible with each other.
     */
    public final TextView loadingLabel;
    /**
     * Panel of the shape mode (the shape list and its tools).
     */
    public final ConstraintLayout shapePanel;
    /**
     * Typed as a plain View, so any view type fits here.
     */
    public final View emptyView;
    /**
     * The only ScalingImageView parameter.
     */
    public final ScalingImageView photoView;
    /**
     * One of four CustomImageView parameters (applied icon, shape tab icon, position tab icon,
     * show-original button), so argument order alone tells them apart.
     */
    public final CustomImageView appliedIcon;
    public final TextView savingLabel;
    /**
     * One of two RecyclerView parameters, with shapeRecyclerView.
     */
    public final RecyclerView colorRecyclerView;
    public final CustomImageView shapeTabIcon;
    public final CustomImageView positionTabIcon;
    public final RecyclerView shapeRecyclerView;
    /**
     * One of three ConstraintLayout parameters (shapePanel, rootLayout, brushPanel); it is stored
     * apart from the root View given to super, and the code does not tie the two together.
     */
    public final ConstraintLayout rootLayout;
    /**
     * The only ProgressBar parameter.
     */
    public final ProgressBar progressBar;
    /**
     * Held down, shows the photo without the effect.
     */
    public final CustomImageView showOriginalButton;
    /**
     * Another of the nine ImageButtons.
     */
    public final ImageButton applyButton;
    /**
     * Tab of the shape mode.
     */
    public final LinearLayout shapeTabButton;
    /**
     * Another of the nine ImageButtons.
     */
    public final ImageButton invertButton;
    public final RangeSeekBar strokeSmoothnessSeekBar;
    /**
     * Tab of the brush mode.
     */
    public final LinearLayout positionTabButton;
    /**
     * Panel of the brush mode (brush size, smoothness and colours).
     */
    public final ConstraintLayout brushPanel;
    /**
     * The only SplashEffectView parameter.
     */
    public final SplashEffectView splashView;
    public final TextView progressText;
    public final TextView percentText;
    public final ImageButton undoButton;
    public final ImageButton redoButton;
    public final ImageButton rotateButton;
    public final ImageButton clearButton;
    public final ImageButton maskUndoButton;
    public final ImageButton maskRedoButton;
    /**
     * Set by setVariable(3, ...).
     */
    public ShapeEffectViewModel mViewModel;

    /**
     * Parameters run in the same order as the fields, and the subclass must pass them in this
     * order; many share a type, so a misplaced argument only shows at run time.
     */
    public EffectOptionsBindingBase(Object bindingComponent, View root, AppBarLayout appBarLayout, ImageButton closeButton,
            SwitchCompat effectSwitch, RangeSeekBar strokeWidthSeekBar, TextView loadingLabel, ConstraintLayout shapePanel,
            View emptyView, ScalingImageView photoView, CustomImageView appliedIcon, TextView savingLabel,
            RecyclerView colorRecyclerView, CustomImageView shapeTabIcon, CustomImageView positionTabIcon,
            RecyclerView shapeRecyclerView, ConstraintLayout rootLayout, ProgressBar progressBar,
            CustomImageView showOriginalButton, ImageButton applyButton, LinearLayout shapeTabButton,
            ImageButton invertButton, RangeSeekBar strokeSmoothnessSeekBar, LinearLayout positionTabButton,
            ConstraintLayout brushPanel, SplashEffectView splashView, TextView progressText, TextView percentText,
            ImageButton undoButton, ImageButton redoButton, ImageButton rotateButton, ImageButton clearButton,
            ImageButton maskUndoButton, ImageButton maskRedoButton) {
        // 9 observed fields (see EffectOptionsBinding).
        super(9, root, bindingComponent);
        // The nine observed-field slots given to super are indexed 0 to 8 by the subclass's
        // registration calls. Each assignment below copies its parameter unchanged.
        this.appBarLayout = appBarLayout;
        this.closeButton = closeButton;
        this.effectSwitch = effectSwitch;
        this.strokeWidthSeekBar = strokeWidthSeekBar;
        this.loadingLabel = loadingLabel;
        this.shapePanel = shapePanel;
        this.emptyView = emptyView;
        this.photoView = photoView;
        this.appliedIcon = appliedIcon;
        this.savingLabel = savingLabel;
        this.colorRecyclerView = colorRecyclerView;
        this.shapeTabIcon = shapeTabIcon;
        this.positionTabIcon = positionTabIcon;
        this.shapeRecyclerView = shapeRecyclerView;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.showOriginalButton = showOriginalButton;
        this.applyButton = applyButton;
        this.shapeTabButton = shapeTabButton;
        this.invertButton = invertButton;
        this.strokeSmoothnessSeekBar = strokeSmoothnessSeekBar;
        this.positionTabButton = positionTabButton;
        this.brushPanel = brushPanel;
        this.splashView = splashView;
        this.progressText = progressText;
        this.percentText = percentText;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.rotateButton = rotateButton;
        this.clearButton = clearButton;
        this.maskUndoButton = maskUndoButton;
        this.maskRedoButton = maskRedoButton;
    }
}
