/*
 * Binds one asset group to a title and a horizontal row of its assets. The binding creates its own
 * ItemAdapter and keeps it, so each new group only submits a new list to the same adapter.
 * setVariable marks bit 1 and asks for a rebind, and executeBindings takes and clears the flags
 * under the lock. When bit 1 is set, it pushes the title and the features.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of child_asset_recycler_model: one asset group of the home screen (RemoteModel,
 * variable 2), its title above a row of its assets (home_screen_popiular_item each).
 */
public final class ChildAssetRecyclerModelBinding extends ViewDataBinding {
    /**
     * Bit 1 means the group changed.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView assetGroupTitle;
    public final RecyclerView assetList;
    /**
     * It is created once per binding with the layout each asset uses, and it is attached to the
     * row in the constructor.
     */
    public final ItemAdapter<AssetRemoteModel> assetAdapter =
            new ItemAdapter<AssetRemoteModel>(com.welvaria.photoeditor.R.layout.home_screen_popiular_item);
    public RemoteModel mItem;

    public ChildAssetRecyclerModelBinding(View view, DataBindingComponent bindingComponent) {
        // Three views: 0 is the root, 1 the title, 2 the asset row.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 3, null));
    }

    private ChildAssetRecyclerModelBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        assetGroupTitle = (TextView) views[1];
        assetGroupTitle.setTag(null);
        assetList = (RecyclerView) views[2];
        assetList.setTag(null);
        // The row is horizontal and not reversed, so the assets scroll side to side in list order.
        assetList.setLayoutManager(new LinearLayoutManager(view.getContext(), LinearLayoutManager.HORIZONTAL, false));
        assetList.setAdapter(assetAdapter);
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 1 is set before any item exists, so the first pass runs with a null group.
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
        RemoteModel item = mItem;
        if ((flags & 1L) != 0L) {
            // With a null group, both the title and submitList receive null instead of the
            // previous group's values.
            assetGroupTitle.setText(item != null ? item.getTitle() : null);
            assetAdapter.submitList(item != null ? item.getFeatures() : null);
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
    public boolean setVariable(int variableId, Object value) {
        // Variable id 2 is the item. Other ids are not handled.
        if (2 == variableId) {
            // A value of another type throws ClassCastException here, before any flag is set.
            mItem = (RemoteModel) value;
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
