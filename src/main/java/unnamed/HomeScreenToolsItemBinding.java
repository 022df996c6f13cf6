/*
 * Binds a tool item's model to its icon, title and badge, and sends taps on the root layout to the
 * model's listener. setVariable stores the model, sets bit 1 and asks for a rebind.
 * executeBindings then takes and clears the flags under the lock. Bit 2 attaches the click
 * listener, and either bit refreshes the views when a model is bound. The binding is itself the
 * click listener, so a tap uses whatever model is bound at that moment.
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
 * Binding of home_screen_tools_item: a tool's icon and title, and the "new" badge. A tap on the
 * item goes to the listener the adapter set on the ToolsModel (variable 2).
 */
public final class HomeScreenToolsItemBinding extends ViewDataBinding implements View.OnClickListener {
    /**
     * Maps each child view id to its slot in the array mapBindings fills; slot 0 is the root, so
     * the three children take slots 1 to 3.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final ImageView toolIcon;
    public final TextView toolTitle;
    public final TextView newBadge;
    public ToolsModel mModel;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.toolIcon, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.toolTitle, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.newBadge, 3);
    }

    public HomeScreenToolsItemBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 4, VIEW_ID_INDEX));
    }

    private HomeScreenToolsItemBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        toolIcon = (ImageView) views[1];
        toolTitle = (TextView) views[2];
        newBadge = (TextView) views[3];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the initial -1 with only bit 2, so the first pass attaches the click
            // listener; the views fill in only once a model is bound.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void onClick(View view) {
        ToolsModel model = mModel;
        // The model is read at tap time, so a reused holder reports its current tool; with no
        // model or no listener the tap does nothing.
        if (model != null && model.listener != null) {
            model.listener.onItemClick(view, model);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ToolsModel model = mModel;
        if ((flags & 2L) != 0L) {
            rootLayout.setOnClickListener(this);
        }
        // With no model bound the views keep what they last showed, so setting the model to null
        // does not clear them.
        if ((flags & 3L) != 0L && model != null) {
            toolIcon.setImageResource(model.getIcon());
            toolTitle.setText(model.getTitle());
            newBadge.setVisibility(model.isNewItem() ? View.VISIBLE : View.GONE);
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
            mModel = (ToolsModel) value;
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
