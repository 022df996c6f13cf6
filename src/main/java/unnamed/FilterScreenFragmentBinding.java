/*
 * Holds final references to the filter and adjust screen's views, plus one replaceable view model
 * slot. A concrete subclass calls the protected constructor once with every view, and each
 * reference is fixed from then on. The count of five passed to ViewDataBinding sets how many
 * observable fields the binding tracks, so a subclass's local field ids must stay in the range 0
 * to 4.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.draranor.feature_filter.customViews.CustomCurveView;
import com.google.android.material.appbar.AppBarLayout;
import com.jaygoo.widget.RangeSeekBar;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * The views of the filter and adjust screen (filter_screen_fragment) that GpuFilterFragment uses;
 * AdjustToolsBinding binds them. viewModel, the only field that changes, stays null until bound.
 */
public abstract class FilterScreenFragmentBinding extends ViewDataBinding {
    public final TextView actionButton;
    public final RangeSeekBar seekBar;
    public final FrameLayout adjustToolsContainer;
    public final AppBarLayout appBarLayout;
    public final ImageButton closeButton;
    public final CustomCurveView curveView;
    public final TextView filterTab;
    public final FrameLayout filterToolsContainer;
    public final TextView adjustTab;
    /**
     * GPUImageView is the GPUImage library's view that draws its image through a GPU filter.
     */
    public final GPUImageView gpuImageView;
    public final ConstraintLayout imageContainer;
    public final ConstraintLayout rootLayout;
    public final LinearLayout premiumButton;
    public final LinearLayout proLayout;
    /**
     * proBanner is declared between proLayout and compareButton but is the constructor's last
     * parameter, so a subclass that passes views in field order would put the wrong view here.
     */
    public final LinearLayout proBanner;
    public final ImageButton compareButton;
    public final ImageButton saveButton;
    public final LinearLayout toolsLayout;
    public final LinearLayout unlockButton;
    public final TextView titleText;
    /**
     * Unlike the views, viewModel is neither final nor a constructor argument, so it can be
     * replaced after construction.
     */
    public CurveEditorViewModel viewModel;

    /**
     * Views are taken in this constructor's order, not in field order; AdjustToolsBinding passes
     * them so.
     */
    protected FilterScreenFragmentBinding(Object component, View root, TextView actionButton, RangeSeekBar seekBar,
            FrameLayout adjustToolsContainer, AppBarLayout appBarLayout, ImageButton closeButton, CustomCurveView curveView,
            TextView filterTab, FrameLayout filterToolsContainer, TextView adjustTab, GPUImageView gpuImageView,
            ConstraintLayout imageContainer, ConstraintLayout rootLayout, LinearLayout premiumButton, LinearLayout proLayout,
            ImageButton compareButton, ImageButton saveButton, LinearLayout toolsLayout, LinearLayout unlockButton,
            TextView titleText, LinearLayout proBanner) {
        // Five LiveData fields of the view model are observed (see AdjustToolsBinding.onFieldChange).
        super(5, root, component);
        // Each view argument is stored as given, with no null check; because the fields are final,
        // a wrong or null view passed here cannot be corrected later.
        this.actionButton = actionButton;
        this.seekBar = seekBar;
        this.adjustToolsContainer = adjustToolsContainer;
        this.appBarLayout = appBarLayout;
        this.closeButton = closeButton;
        this.curveView = curveView;
        this.filterTab = filterTab;
        this.filterToolsContainer = filterToolsContainer;
        this.adjustTab = adjustTab;
        this.gpuImageView = gpuImageView;
        this.imageContainer = imageContainer;
        this.rootLayout = rootLayout;
        this.premiumButton = premiumButton;
        this.proLayout = proLayout;
        this.proBanner = proBanner;
        this.compareButton = compareButton;
        this.saveButton = saveButton;
        this.toolsLayout = toolsLayout;
        this.unlockButton = unlockButton;
        this.titleText = titleText;
    }
}
