package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one EffectOptionModel to an effect of the effects menu (effect_tools_item): icon, name,
 * the new tag, and the tap that goes to the item's click listener.
 */
public final class EffectToolsItemBinding extends ViewDataBinding implements View.OnClickListener {
    /**
     * Maps view ids to their slots in the array that mapBindings fills.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means the item changed. Bit 2 means the click listener still has to be attached.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout toolLayout;
    public final ImageView toolIcon;
    public final TextView toolName;
    public final TextView newTag;
    public EffectOptionModel item;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.toolIcon, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.toolName, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.newTag, 3);
    }

    public EffectToolsItemBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 4, VIEW_ID_INDEX));
    }

    private EffectToolsItemBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        toolLayout = (LinearLayout) views[0];
        // Clears the binding tag now that the view is mapped.
        toolLayout.setTag(null);
        toolIcon = (ImageView) views[1];
        toolName = (TextView) views[2];
        newTag = (TextView) views[3];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 makes the first executeBindings attach the click listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void onClick(View view) {
        // Does nothing when there is no item or the item has no listener.
        EffectOptionModel model = this.item;
        if (model != null && model.getSelectedItem() != null) {
            model.getSelectedItem().onItemClick(view, model);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EffectOptionModel model = this.item;
        if ((flags & 2L) != 0L) {
            this.toolLayout.setOnClickListener(this);
        }
        if ((flags & 3L) != 0L && model != null) {
            this.toolIcon.setImageResource(model.getOptionDrawable());
            this.toolName.setText(model.getOptionName());
            this.newTag.setVisibility(model.getShowNew() ? View.VISIBLE : View.GONE);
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
            this.item = (EffectOptionModel) variable;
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
