package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.photoeditor.views.views.blendviews.ImageBlendView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Binding of the double exposure screen (double_exposure_fragment): the photo (imageView), the
 * blended second image over it (imageBlendView), the blend image and blend mode lists, the
 * intensity slider and the buttons. Nothing is bound from the view model; the fragment drives the
 * views.
 */
public final class DoubleExposureBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;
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

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.backButton, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.applyButton, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.undoButton, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.resetButton, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.addImageButton, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.proButton, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.optionRecyclerView, 7);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.blendModeRecyclerView, 8);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.intensitySlider, 9);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.imageBlendView, 10);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.imageView, 11);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.touchArea, 12);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.progressContainer, 13);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.loadingBar, 14);
    }

    public DoubleExposureBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 15, VIEW_ID_INDEX));
    }

    private DoubleExposureBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        backButton = (ImageButton) views[1];
        applyButton = (View) views[2];
        undoButton = (View) views[3];
        resetButton = (View) views[4];
        addImageButton = (View) views[5];
        proButton = (View) views[6];
        optionRecyclerView = (RecyclerView) views[7];
        blendModeRecyclerView = (RecyclerView) views[8];
        intensitySlider = (RangeSeekBar) views[9];
        imageBlendView = (ImageBlendView) views[10];
        imageView = (ScalingImageView) views[11];
        touchArea = (View) views[12];
        progressContainer = (View) views[13];
        loadingBar = (ProgressBar) views[14];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * The view model (variable 3) is accepted; nothing in the layout reads it.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        return 3 == variableId;
    }
}
