/*
 * Shows one FeaturesName's name in the row's single TextView. The constructor tags the root view
 * with this binding and marks bit 1 dirty, so the first rebind fills the text; setVariable with id
 * 2 stores the item and marks the same bit again. executeBindings swaps the flags for 0 under the
 * lock, then writes the name, or null text when no item is set.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of feature_list: one line of the purchase screen's feature list (FeaturesName,
 * variable 2).
 */
public final class FeatureListBinding extends ViewDataBinding {
    /**
     * Starts with every bit set; the constructor narrows it to bit 1, the only bit executeBindings
     * reads.
     */
    public long dirtyFlags = -1L;
    public final TextView featureName;
    public FeaturesName mItem;

    public FeatureListBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 1, null));
    }

    private FeatureListBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        featureName = (TextView) views[0];
        featureName.setTag(null);
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        FeaturesName item = mItem;
        if ((flags & 1L) != 0L) {
            featureName.setText(item != null ? item.getName() : null);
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
        // No observable fields are tracked, so no field change ever asks for a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        if (2 == variableId) {
            mItem = (FeaturesName) value;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
        return false;
    }
}
