/*
 * Connects the double exposure layout's views to the fields of DoubleExposureBinding. The static
 * table gives each of the 15 view ids a slot from 1 to 15. The public constructor has mapBindings
 * fill a 16-slot array from the view tree, and the private one casts each slot to its field's
 * type, so a slot number here must match the cast position there. No variable or observable field
 * drives the views, so a binding pass only resets dirtyFlags.
 */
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
 * Binding of layout/double_exposure_fragment (the views: see DoubleExposureBinding). The view model
 * (variable 3) is taken; nothing in the layout reads it.
 */
public final class DoubleExposureFragmentBinding extends DoubleExposureBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * -1 until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot numbers follow the order of the superclass constructor's view parameters; moving
        // one here means moving its cast as well.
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
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.eraseButton, 15);
    }

    public DoubleExposureFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // 16 is the root's slot 0 plus the 15 ids above.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 16, VIEW_ID_INDEX));
    }

    private DoubleExposureFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // A localFieldCount of 0 registers no observable, so onFieldChange never has a field to
        // handle.
        super(bindingComponent, view, 0, (ConstraintLayout) views[0], (ImageButton) views[1], (View) views[2],
                (View) views[3], (View) views[4], (View) views[5], (View) views[6], (RecyclerView) views[7],
                (RecyclerView) views[8], (RangeSeekBar) views[9], (ImageBlendView) views[10], (ScalingImageView) views[11], (View) views[12],
                (View) views[13], (ProgressBar) views[14], (View) views[15]);
        // The root's layout tag is what mapBindings matched it by; it is cleared once the root is
        // mapped.
        rootLayout.setTag(null);
        // Stores this binding on the root so it can be found from the view again, as
        // DataBindingUtil.getBinding does.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // With no bit set, hasPendingBindings reports false right after construction.
            dirtyFlags = 0L;
        }
        // Schedules a binding pass; executeBindings only writes 0 again.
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
        // The value is not stored; true only says that id 3 belongs to this layout, and every
        // other id gives false.
        return 3 == variableId;
    }
}
