/*
 * Keeps views that were found elsewhere in final fields, so MotionEffectFragment can use them
 * without lookups. The subclass maps the layout and passes each view to the constructor in a fixed
 * order. viewModel is the only field that can change after construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.draranor.feature_effect.presentation.views.MotionEffectView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;
import com.jaygoo.widget.RangeSeekBar;

/**
 * The motion effect screen's views (motion_effect_fragment), as MotionEffectFragment uses them;
 * MotionEffectFragmentBinding is the implementation.
 */
public abstract class MotionEffectBinding extends ViewDataBinding {
    public final LinearLayout rootLayout;
    public final ImageButton closeButton;
    public final ImageButton doneButton;
    public final ScalingImageView zoomImageView;
    public final MotionEffectView motionEffectView;
    public final ProgressBar progressBar;
    public final RangeSeekBar intensitySeekBar;
    public final RangeSeekBar opacitySeekBar;
    /**
     * Not final and not set by the constructor, so it stays null until the subclass's setVariable
     * stores a view model under variable id 3.
     */
    public DownloadViewModel viewModel;

    /**
     * The arguments follow the subclass's mapped view array: the root layout first, then slots 1
     * to 7. Swapping two of the same type would put a view in the wrong field without any error.
     */
    public MotionEffectBinding(Object bindingComponent, View root, LinearLayout rootLayout, ImageButton closeButton,
            ImageButton doneButton, ScalingImageView zoomImageView, MotionEffectView motionEffectView,
            ProgressBar progressBar, RangeSeekBar intensitySeekBar, RangeSeekBar opacitySeekBar) {
        super(0, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.zoomImageView = zoomImageView;
        this.motionEffectView = motionEffectView;
        this.progressBar = progressBar;
        this.intensitySeekBar = intensitySeekBar;
        this.opacitySeekBar = opacitySeekBar;
    }
}
