/*
 * Holds the views of the blur screen as public final fields, each stored once by the constructor
 * exactly as the subclass hands it over, plus the view model field. Being abstract, it binds
 * nothing itself. Reading the view model and updating these views is left to its subclass, so a
 * new view has to be added both to the field list and to the constructor's parameters.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.feature_effect.presentation.views.blur.BlurView;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;

/**
 * Base binding of the blur screen (blur_fragment): its views, and the BlurEffectViewModel bound as
 * variable 3. BlurEditBinding binds them.
 */
public abstract class BlurEditBaseBinding extends ViewDataBinding {
    /**
     * None of the view fields is checked for null here. Each holds whatever the subclass passes.
     */
    public final ImageButton closeBtn;
    /**
     * The motion blur's direction (degrees).
     */
    public final AppCompatSeekBar motionIntensityBar;
    /**
     * Shown while the motion blur is selected (its direction bar).
     */
    public final LinearLayout cancelledLayout;
    public final AppCompatSeekBar intensityBar;
    public final BlurView blurView;
    /**
     * Tab of the blur types; tinted when selected.
     */
    public final CustomImageView normalBlur;
    public final View emptyView;
    public final CustomImageView maskTab;
    public final ConstraintLayout contentLayout;
    public final ScalingImageView photoView;
    public final ImageButton undoBtn;
    public final TextView readyText;
    public final RecyclerView filterRecyclerView;
    public final ConstraintLayout mainLayout;
    public final ProgressBar progressBar;
    /**
     * Held down, shows the photo without the blur.
     */
    public final CustomImageView showOriginal;
    public final ImageButton blendApplyBtn;
    public final ImageButton redoBtn;
    public final ImageButton cancelBtn;
    /**
     * Set by setVariable(3, ...).
     */
    public BlurEffectViewModel viewModel;

    /**
     * Parameters are stored by position, and several share a type: five ImageButtons, three
     * CustomImageViews, two seek bars and two ConstraintLayouts. A caller that swaps two of the
     * same type still compiles but wires the wrong view to that field.
     */
    public BlurEditBaseBinding(Object bindingComponent, View root, ImageButton closeBtn, AppCompatSeekBar motionIntensityBar,
            LinearLayout cancelledLayout, AppCompatSeekBar intensityBar, BlurView blurView, CustomImageView normalBlur,
            View emptyView, CustomImageView maskTab, ConstraintLayout contentLayout, ScalingImageView photoView,
            ImageButton undoBtn, TextView readyText, RecyclerView filterRecyclerView, ConstraintLayout mainLayout,
            ProgressBar progressBar, CustomImageView showOriginal, ImageButton blendApplyBtn, ImageButton redoBtn,
            ImageButton cancelBtn) {
        // 7 observed fields: isBusy, isCancelled, isReady, isDownloading, isSaving, selectedIndex,
        // isVisible.
        super(7, root, bindingComponent);
        // The assignments follow the parameter list one to one. No view is looked up, created or
        // copied here.
        this.closeBtn = closeBtn;
        this.motionIntensityBar = motionIntensityBar;
        this.cancelledLayout = cancelledLayout;
        this.intensityBar = intensityBar;
        this.blurView = blurView;
        this.normalBlur = normalBlur;
        this.emptyView = emptyView;
        this.maskTab = maskTab;
        this.contentLayout = contentLayout;
        this.photoView = photoView;
        this.undoBtn = undoBtn;
        this.readyText = readyText;
        this.filterRecyclerView = filterRecyclerView;
        this.mainLayout = mainLayout;
        this.progressBar = progressBar;
        this.showOriginal = showOriginal;
        this.blendApplyBtn = blendApplyBtn;
        this.redoBtn = redoBtn;
        this.cancelBtn = cancelBtn;
    }
}
