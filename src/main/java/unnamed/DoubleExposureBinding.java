package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.photoeditor.views.views.blendviews.ImageBlendView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Holds the views of the double exposure screen (double_exposure_fragment): the photo (imageView),
 * the blended second image over it (imageBlendView), the blend image and blend mode lists, the
 * intensity slider and the buttons. DoubleExposureFragmentBinding is the binding that maps them
 * from the layout; nothing is bound from the view model, the fragment drives the views.
 */
public abstract class DoubleExposureBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageButton backButton;
    public final View applyButton;
    public final View undoButton;
    public final View resetButton;
    public final View addImageButton;
    public final View proButton;
    public final RecyclerView optionRecyclerView;
    public final RecyclerView blendModeRecyclerView;
    public final RangeSeekBar intensitySlider;
    public final ImageBlendView imageBlendView;
    public final ScalingImageView imageView;
    /**
     * Held down, it shows the photo without the blend.
     */
    public final View touchArea;
    /**
     * The saving bar over the lists (loadingBar shows its progress).
     */
    public final View progressContainer;
    public final ProgressBar loadingBar;
    /**
     * Opens the erase tools (EraseToolsFragment).
     */
    public final View eraseButton;

    public DoubleExposureBinding(Object component, View root, int localFieldCount, ConstraintLayout rootLayout,
            ImageButton backButton,
            View applyButton, View undoButton, View resetButton, View addImageButton, View proButton,
            RecyclerView optionRecyclerView, RecyclerView blendModeRecyclerView, RangeSeekBar intensitySlider,
            ImageBlendView imageBlendView, ScalingImageView imageView, View touchArea, View progressContainer,
            ProgressBar loadingBar, View eraseButton) {
        super(localFieldCount, root, component);
        this.rootLayout = rootLayout;
        this.backButton = backButton;
        this.applyButton = applyButton;
        this.undoButton = undoButton;
        this.resetButton = resetButton;
        this.addImageButton = addImageButton;
        this.proButton = proButton;
        this.optionRecyclerView = optionRecyclerView;
        this.blendModeRecyclerView = blendModeRecyclerView;
        this.intensitySlider = intensitySlider;
        this.imageBlendView = imageBlendView;
        this.imageView = imageView;
        this.touchArea = touchArea;
        this.progressContainer = progressContainer;
        this.loadingBar = loadingBar;
        this.eraseButton = eraseButton;
    }
}
