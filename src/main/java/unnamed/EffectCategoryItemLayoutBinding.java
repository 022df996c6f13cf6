/*
 * Maps the root layout and the name view out of the inflated layout, sets the first dirty bit and
 * asks for a binding pass. Each pass takes and clears the dirty bits under the object's lock. It
 * attaches the click listener only on the first pass, and it rewrites the name and colour whenever
 * the model was set. Taps reach the model's own listener through onClick.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds an EffectCategoryModel to a category tab of the effect screens: its name, coloured when it
 * is the active category, and the click that jumps the effect list to it.
 */
public final class EffectCategoryItemLayoutBinding extends ViewDataBinding implements View.OnClickListener {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means the model changed; bit 2 means the click listener still has to be attached.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView categoryName;
    public EffectCategoryModel model;

    static {
        // Slot 0 of the mapped array is the root, so the name is slot 1 and mapBindings needs 2
        // slots.
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.categoryName, 1);
    }

    public EffectCategoryItemLayoutBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 2, VIEW_ID_INDEX));
    }

    private EffectCategoryItemLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        categoryName = (TextView) views[1];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 2 is set, so the first pass attaches the listener and, because mask 3
            // includes bit 2, also writes the name and colour.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view) {
        // Does nothing when there is no model or the model has no listener.
        EffectCategoryModel item = this.model;
        if (item != null && item.getSelectedItem() != null) {
            item.getSelectedItem().onItemClick(view, item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Copying and clearing together means a bit set during the pass waits for the next pass
        // instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EffectCategoryModel model = this.model;
        if ((dirtyFlags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this);
        }
        if ((dirtyFlags & 3L) != 0L) {
            // With no model the text is cleared and the colour is white.
            String name = model != null ? model.getCategoryName() : null;
            boolean active = model != null && model.isActive();
            this.categoryName.setText(name);
            // The active category's name uses the selected colour, all others white.
            this.categoryName.setTextColor(this.categoryName.getContext().getResources().getColor(
                    active ? com.welvaria.photoeditor.R.color.selected_item_color : com.welvaria.photoeditor.R.color.white));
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

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable id 2 is the item.
        if (2 == variableId) {
            this.model = (EffectCategoryModel) value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
        return false;
    }
}
