package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a CropModel to one ratio of the crop screen (crop_item_layout): its name, in the active colour while chosen, and the tap.
 */
public final class CropItemLayoutBinding extends ViewDataBinding implements View.OnClickListener {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means the item changed. Bit 2 means the click listener still has to be attached.
     */
    public long dirtyFlags = -1L;
    public final TextView ratioName;
    public CropModel item;

    static {
    }

    public CropItemLayoutBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 1, VIEW_ID_INDEX));
    }

    private CropItemLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        ratioName = (TextView) views[0];
        ratioName.setTag(null);
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void onClick(View view) {
        // Does nothing when there is no item or the item has no listener.
        CropModel model = this.item;
        if (model != null && model.listener != null) {
            model.listener.onItemClick(view, model);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CropModel model = this.item;
        if ((flags & 2L) != 0L) {
            this.ratioName.setOnClickListener(this);
        }
        if ((flags & 3L) != 0L && model != null) {
            this.ratioName.setText(model.getModelName());
            int color = model.isActive() ? com.welvaria.photoeditor.R.color.editor_tool_selected
                    : com.welvaria.photoeditor.R.color.editor_tool_enabled;
            this.ratioName.setTextColor(ContextCompat.getColor(this.ratioName.getContext(), color));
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
            this.item = (CropModel) variable;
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
