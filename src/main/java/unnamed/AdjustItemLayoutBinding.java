/*
 * Binds one adjust item: setVariable stores the model and marks bit 1, requestRebind schedules
 * executeBindings, which snapshots and clears the flags under the lock and then writes the views.
 * The constructor marks bit 2 so the first pass attaches this binding as the root's click
 * listener, and onClick forwards taps with the current item. Nothing is observed, so changes
 * inside the model show only after setVariable runs again.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds an AdjustItemModel to one adjust item (adjust_item_layout): icon and name, in the active colour while selected, and the tap.
 */
public final class AdjustItemLayoutBinding extends ViewDataBinding implements View.OnClickListener {
    /**
     * Slot 0 of the mapped array is the root; the two ids here fill slots 1 and 2.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means the item changed. Bit 2 means the click listener still has to be attached.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout itemLayout;
    public final ImageView itemIcon;
    public final TextView itemName;
    public AdjustItemModel item;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.itemIcon, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.itemName, 2);
    }

    public AdjustItemLayoutBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 3, VIEW_ID_INDEX));
    }

    private AdjustItemLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        itemLayout = (LinearLayout) views[0];
        itemLayout.setTag(null);
        itemIcon = (ImageView) views[1];
        itemName = (TextView) views[2];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the initial -1 so only the listener bit is pending; with no item yet, that
            // pass attaches the listener and leaves the views alone.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void onClick(View view) {
        // Does nothing when there is no item or the item has no listener.
        AdjustItemModel model = this.item;
        if (model != null && model.getSelectedItem() != null) {
            model.getSelectedItem().onItemClick(view, model);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and resetting the flags together under the lock means a change marked during
            // the pass leaves a new pending pass rather than being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AdjustItemModel model = this.item;
        if ((flags & 2L) != 0L) {
            this.itemLayout.setOnClickListener(this);
        }
        // Mask 3 takes either bit, so an item set before the first pass is drawn in that pass; a
        // null item leaves the views as they were.
        if ((flags & 3L) != 0L && model != null) {
            // A null drawable keeps the previous icon rather than clearing it.
            if (model.getOptionDrawable() != null) {
                this.itemIcon.setImageResource(model.getOptionDrawable());
            }
            this.itemName.setText(model.getOptionName());
            // For example, a selected item (status true) gets editor_tool_selected for both the
            // name text and the icon tint; others get editor_tool_enabled.
            int color = model.getOptionStatus() ? com.welvaria.photoeditor.R.color.editor_tool_selected
                    : com.welvaria.photoeditor.R.color.editor_tool_enabled;
            this.itemName.setTextColor(ContextCompat.getColor(this.itemName.getContext(), color));
            this.itemIcon.setColorFilter(ContextCompat.getColor(this.itemIcon.getContext(), color));
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Variable id 2 is the item; other ids are not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            this.item = (AdjustItemModel) variable;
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
