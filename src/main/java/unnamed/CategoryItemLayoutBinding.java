/*
 * Binds one CategoryModel to a category tile: its name, a colour taken from isActive, and a tap
 * passed to the model's listener. The constructor marks bit 2 and setVariable marks bit 1.
 * executeBindings takes and clears the flags under the lock, then applies the parts whose bits are
 * set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a CategoryModel to one category of the filter screen's category list
 * (category_item_layout): its name, in the active colour while its filters show, and the tap.
 */
public final class CategoryItemLayoutBinding extends ViewDataBinding implements View.OnClickListener {
    /**
     * It is passed to mapBindings with a view count of 1, so only slot 0, the root, is mapped, and
     * categoryName is that root view.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means the item changed. Bit 2 means the click listener still has to be attached.
     */
    public long dirtyFlags = -1L;
    public final TextView categoryName;
    public CategoryModel item;

    public CategoryItemLayoutBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 1, VIEW_ID_INDEX));
    }

    private CategoryItemLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        categoryName = (TextView) views[0];
        categoryName.setTag(null);
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        // Only bit 2 is set here: the first pass attaches the click listener, and the text waits
        // until an item arrives through setVariable.
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void onClick(View view) {
        // The item is read at tap time, so the one listener attached once serves every item bound
        // later; a tap with no item or no listener does nothing.
        CategoryModel model = this.item;
        if (model != null && model.listener != null) {
            model.listener.onItemClick(view, model);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are taken and cleared under the lock, so a change marked during this pass
            // asks for another pass instead of being lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CategoryModel model = this.item;
        if ((flags & 2L) != 0L) {
            this.categoryName.setOnClickListener(this);
        }
        // Example: after the constructor the flags are 2, so the listener is set but the text
        // stays empty because item is null; after setVariable(2, m) they are 1, so the text and
        // colour update without attaching the listener again.
        if ((flags & 3L) != 0L && model != null) {
            this.categoryName.setText(model.getCategory_name());
            int color = model.isActive() ? com.welvaria.photoeditor.R.color.editor_tool_selected
                    : com.welvaria.photoeditor.R.color.editor_tool_enabled;
            this.categoryName.setTextColor(ContextCompat.getColor(this.categoryName.getContext(), color));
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
            this.item = (CategoryModel) variable;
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
