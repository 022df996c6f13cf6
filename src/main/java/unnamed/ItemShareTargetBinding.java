/*
 * Maps the share-target row's root, icon and name into final fields in one pass at construction,
 * then registers itself on the root view under the dataBinding id. It keeps no variables and no
 * dirty flags, so setVariable rejects every id, hasPendingBindings reports nothing pending, and a
 * rebind pass changes no view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_share_target: one share target's icon and name. The app's code binds nothing
 * through it; DataBinderMapperImpl lists the layout.
 */
public final class ItemShareTargetBinding extends ViewDataBinding {
    /**
     * Slot indexes for mapBindings. The root takes slot 0 and is not listed here.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public final LinearLayout rootLayout;
    public final ImageView shareTargetIcon;
    public final TextView shareTargetName;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.shareTargetIcon, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.shareTargetName, 2);
    }

    public ItemShareTargetBinding(View view, DataBindingComponent bindingComponent) {
        // There are 3 slots: the root plus the two views with ids. The count must cover every
        // index in VIEW_ID_INDEX.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 3, VIEW_ID_INDEX));
    }

    private ItemShareTargetBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        // Clears the layout tag that data binding placed on the root.
        rootLayout.setTag(null);
        shareTargetIcon = (ImageView) views[1];
        shareTargetName = (TextView) views[2];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With no flags kept, this returns false even right after construction.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
