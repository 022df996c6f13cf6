/*
 * Declares typed references to the views of the background effect screen's layout for data
 * binding. The concrete subclass finds each view and passes it to the constructor once, where it
 * is kept in a public final field. The view model field is not final and stays null until the
 * binding's variable is set. The constructor also hands the root view, the binding component and
 * the count of observed fields to ViewDataBinding.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.draranor.feature_effect.presentation.screens.background.BGEffectViewModel;
import com.draranor.feature_effect.presentation.views.bg.BgEffectView;
import com.draranor.feature_effect.presentation.views.bg.EraseView;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Base binding of the background effect screen (bg_effect_fragment): its views, and the
 * BGEffectViewModel bound as variable 3. BgEffectBinding binds them.
 */
public abstract class BgEffectFragmentBinding extends ViewDataBinding {
    /**
     * The fields from here to viewPager are assigned only in the constructor and never change, so
     * a binding keeps pointing at the views of the one root it was made for.
     */
    public final FrameLayout adjustToolsContainer;
    public final TextView labelText;
    /**
     * Typed as the library's RangeSeekBar, so code that needs a JustifySeekBar has to cast it, as
     * BaseOnChangedCallback does.
     */
    public final RangeSeekBar adjustmentsSeekbar;
    public final AppBarLayout appBarLayout;
    public final ImageButton backBtn;
    public final ConstraintLayout headerLayout;
    public final BgEffectView bgEffectView;
    public final ImageButton eraseBtn;
    /**
     * Holds the erase panel (EffectEraseFragment).
     */
    public final FrameLayout eraseToolsContainer;
    public final EraseView eraseView;
    public final MaterialCardView toolsCardView;
    public final CustomImageView actionImageView;
    public final ScalingImageView imageView;
    public final TextView infoText;
    public final MaterialCardView optionsCardView;
    /**
     * The photo as it was, under the effect; its size is the space the picture is fitted into.
     */
    public final CustomImageView drawContainer;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final ConstraintLayout bottomLayout;
    public final ImageButton saveBtn;
    /**
     * Held down, these two show the photo without the effect.
     */
    public final ImageButton optionButton;
    public final ImageButton moveButton;
    /**
     * tabLayout and viewPager are separate references; nothing in this class links them, so
     * pairing tabs with pages is left to whoever uses the binding.
     */
    public final TabLayout tabLayout;
    public final ViewPager viewPager;
    /**
     * Set by setVariable(3, ...).
     */
    public BGEffectViewModel mViewModel;

    /**
     * The views arrive in one fixed order that the subclass must match. Many parameters share a
     * type (ImageButton, FrameLayout, ConstraintLayout, MaterialCardView, CustomImageView), so two
     * swapped arguments still compile and only show up at run time as the wrong view.
     */
    public BgEffectFragmentBinding(Object bindingComponent, View root, FrameLayout adjustToolsContainer, TextView labelText,
            RangeSeekBar adjustmentsSeekbar, AppBarLayout appBarLayout, ImageButton backBtn, ConstraintLayout headerLayout,
            BgEffectView bgEffectView, ImageButton eraseBtn, FrameLayout eraseToolsContainer, EraseView eraseView,
            MaterialCardView toolsCardView, CustomImageView actionImageView, ScalingImageView imageView, TextView infoText,
            MaterialCardView optionsCardView, CustomImageView drawContainer, ConstraintLayout rootLayout,
            ProgressBar progressBar, ConstraintLayout bottomLayout, ImageButton saveBtn, ImageButton optionButton,
            ImageButton moveButton, TabLayout tabLayout, ViewPager viewPager) {
        // 6 observed fields (see BgEffectBinding).
        super(6, root, bindingComponent);
        // Each argument is stored as given with no checks, so whatever the subclass passes, null
        // included, is what callers later read from the field.
        this.adjustToolsContainer = adjustToolsContainer;
        this.labelText = labelText;
        this.adjustmentsSeekbar = adjustmentsSeekbar;
        this.appBarLayout = appBarLayout;
        this.backBtn = backBtn;
        this.headerLayout = headerLayout;
        this.bgEffectView = bgEffectView;
        this.eraseBtn = eraseBtn;
        this.eraseToolsContainer = eraseToolsContainer;
        this.eraseView = eraseView;
        this.toolsCardView = toolsCardView;
        this.actionImageView = actionImageView;
        this.imageView = imageView;
        this.infoText = infoText;
        this.optionsCardView = optionsCardView;
        this.drawContainer = drawContainer;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.bottomLayout = bottomLayout;
        this.saveBtn = saveBtn;
        this.optionButton = optionButton;
        this.moveButton = moveButton;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }
}
