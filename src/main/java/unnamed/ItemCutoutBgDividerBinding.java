/*
 * Wraps the inflated divider row for data binding. The constructor maps the root and the divider
 * view into fields, tags the root view with this binding, marks a pass as pending and asks for
 * one. Since no view reads a variable, a pass only clears the pending flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the line between two groups of the cutout background list (item_cutout_bg_divider); it
 * shows no data.
 */
public final class ItemCutoutBgDividerBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Starts with all bits set until the constructor sets it. Any nonzero value keeps
     * hasPendingBindings true until executeBindings runs.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final View dividerView;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.dividerView, 1);
    }

    public ItemCutoutBgDividerBinding(View view, DataBindingComponent bindingComponent) {
        // Two slots: the root at 0 and dividerView at 1, as VIEW_ID_INDEX places it.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 2, VIEW_ID_INDEX));
    }

    private ItemCutoutBgDividerBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        dividerView = (View) views[1];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is refused.
        return false;
    }
}
