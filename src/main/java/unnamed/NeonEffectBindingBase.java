package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel;
import com.draranor.feature_effect.presentation.views.NeonEffectView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;

/**
 * Base binding of the neon effect screen (neon_effect_fragment): its views, and the
 * NeonEffectViewModel bound as variable 3. NeonEffectBinding binds them.
 */
public abstract class NeonEffectBindingBase extends ViewDataBinding {
    /**
     * The tool bar; hidden (keeping its space) while the neon lists load.
     */
    public final AppBarLayout headerView;
    /**
     * The tool bar's back arrow: closes the screen keeping the applied neon.
     */
    public final ImageButton doneButton;
    public final RecyclerView categoryRecyclerView;
    public final NeonEffectView neonEffectView;
    /**
     * The photo; neonEffectView follows its layout.
     */
    public final ScalingImageView zoomView;
    public final TextView savingLabel;
    public final RecyclerView optionRecyclerView;
    public final ConstraintLayout rootLayout;
    /**
     * The pro button of the locked-neon bar.
     */
    public final LinearLayout shareButton;
    /**
     * The bar shown over the lists while the selected neon is locked.
     */
    public final LinearLayout proLayout;
    public final ProgressBar progressLayout;
    public final ImageButton saveButton;
    /**
     * The watch-ad button of the locked-neon bar.
     */
    public final LinearLayout resetButton;
    public final TextView progressLabel;
    public final TextView effectNameLabel;
    /**
     * Set by setVariable(3, ...).
     */
    public NeonEffectViewModel viewModel;

    public NeonEffectBindingBase(Object bindingComponent, View root, AppBarLayout headerView, ImageButton doneButton,
            RecyclerView categoryRecyclerView, NeonEffectView neonEffectView, ScalingImageView zoomView,
            TextView savingLabel, RecyclerView optionRecyclerView, ConstraintLayout rootLayout, LinearLayout shareButton,
            LinearLayout proLayout, ProgressBar progressLayout, ImageButton saveButton, LinearLayout resetButton,
            TextView progressLabel, TextView effectNameLabel) {
        // 5 observed fields: progressText, isSharing, isLoading, isSaving, effectName.
        super(5, root, bindingComponent);
        this.headerView = headerView;
        this.doneButton = doneButton;
        this.categoryRecyclerView = categoryRecyclerView;
        this.neonEffectView = neonEffectView;
        this.zoomView = zoomView;
        this.savingLabel = savingLabel;
        this.optionRecyclerView = optionRecyclerView;
        this.rootLayout = rootLayout;
        this.shareButton = shareButton;
        this.proLayout = proLayout;
        this.progressLayout = progressLayout;
        this.saveButton = saveButton;
        this.resetButton = resetButton;
        this.progressLabel = progressLabel;
        this.effectNameLabel = effectNameLabel;
    }
}
