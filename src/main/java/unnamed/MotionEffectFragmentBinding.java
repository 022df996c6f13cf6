/*
 * The constructor finds the inflated views by id through the static table and mapBindings, casts
 * them and hands them to MotionEffectBinding in its constructor order, then tags itself onto the
 * root view. Construction marks a bind as pending and requests a rebind. executeBindings then only
 * clears the dirty flags, because no expression is bound.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draranor.feature_effect.presentation.views.MotionEffectView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Binds motion_effect_fragment. The views are driven by MotionEffectFragment and its observers; the
 * layout binds nothing from the view model.
 */
public final class MotionEffectFragmentBinding extends MotionEffectBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor replaces it with 2 before requesting the first
     * rebind.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.closeButton, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.doneButton, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.zoomImageView, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.motionEffectView, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.progressBar, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.intensitySeekBar, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.opacitySeekBar, 7);
    }

    public MotionEffectFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // Eight slots: the root in slot 0 and the seven table ids in slots 1 to 7.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 8, VIEW_ID_INDEX));
    }

    private MotionEffectFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // Each cast must match the view type in its slot, or construction throws
        // ClassCastException.
        super(bindingComponent, view, (LinearLayout) views[0], (ImageButton) views[1], (ImageButton) views[2],
                (ScalingImageView) views[3], (MotionEffectView) views[4], (ProgressBar) views[5],
                (RangeSeekBar) views[6], (RangeSeekBar) views[7]);
        rootLayout.setTag(null);
        // Lets the binding be looked up later from its root view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing bound, a pass only clears the flags, ending the pending state.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable field is bound, so no change ever asks for a rebind.
        return false;
    }

    /**
     * Variable id 3 is the screen's view model; it is kept, the layout binds nothing from it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            this.viewModel = (DownloadViewModel) variable;
            return true;
        }
        // Any other variable id is not this layout's, so it is reported as unhandled.
        return false;
    }
}
