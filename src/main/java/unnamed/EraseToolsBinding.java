package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;

/**
 * Binding of the double exposure screen's erase tools (erase_tools_module_fragment): draw and erase
 * buttons, the opacity and brush size sliders, the blend mode list, reset and close. Nothing is
 * bound from the view model.
 */
public final class EraseToolsBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    /**
     * Restores the blend where it was erased (the fragment's N).
     */
    public final View drawButton;
    /**
     * The blend's opacity (O).
     */
    public final RangeSeekBar opacitySlider;
    /**
     * Closes the tools (P).
     */
    public final View closeButton;
    /**
     * Erases the blend (Q).
     */
    public final View eraseButton;
    /**
     * The blend modes (R).
     */
    public final RecyclerView modeRecyclerView;
    /**
     * Undoes the erasing (S).
     */
    public final View resetButton;
    /**
     * The brush size (T).
     */
    public final RangeSeekBar brushSizeSlider;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.drawButton, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.opacitySlider, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.closeButton, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.eraseButton, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.modeRecyclerView, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.resetButton, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.brushSizeSlider, 7);
    }

    public EraseToolsBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 8, VIEW_ID_INDEX));
    }

    private EraseToolsBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        drawButton = (View) views[1];
        opacitySlider = (RangeSeekBar) views[2];
        closeButton = (View) views[3];
        eraseButton = (View) views[4];
        modeRecyclerView = (RecyclerView) views[5];
        resetButton = (View) views[6];
        brushSizeSlider = (RangeSeekBar) views[7];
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
