/*
 * Wraps the inflated impression item for data binding. The root is its only mapped view; the root
 * view is tagged with this binding and a first pass is requested, and a pass only clears the
 * flags.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;

/**
 * Binding of the impression-tracker module's item layout.
 * The layout (layout_impression_model) has no view with an id and binds no variable.
 */
public final class LayoutImpressionModelBindingImpl extends ViewDataBinding {
    /**
     * The constructor leaves this at -1, with all bits set, so hasPendingBindings stays true until
     * the first executeBindings.
     */
    public long mDirtyFlags = -1L;
    public final FrameLayout rootLayout;

    public LayoutImpressionModelBindingImpl(View root, DataBindingComponent component) {
        // One slot, the root; with no ids, no index map is passed.
        this(component, root, ViewDataBinding.mapBindings(root, 1, null));
    }

    private LayoutImpressionModelBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(0, root, component);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variables exist here, so every id is refused.
        return false;
    }
}
