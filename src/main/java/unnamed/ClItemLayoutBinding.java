package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/cl_item_layout: one collage layout of the layout list (variable 2 = LayoutItemModel): its icon, the selection and the pro badge.
 */
public final class ClItemLayoutBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means a variable changed and the views still have to be updated.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final ImageView layoutIcon;
    public final TextView proBadge;
    public LayoutItemModel model;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.layoutIcon, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.layoutProBadge, 2);
    }

    public ClItemLayoutBinding(View view, DataBindingComponent bindingComponent) {
        // 3 slots: the root and the 2 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 3, VIEW_ID_INDEX));
    }

    private ClItemLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        // Clears the layout tag now that the root is mapped.
        rootLayout.setTag(null);
        layoutIcon = (ImageView) views[1];
        proBadge = (TextView) views[2];
        // Stores this binding on the root so it can be looked up from the view.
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
        final LayoutItemModel item = model;
        if ((flags & 1L) == 0L || item == null) {
            return;
        }
        layoutIcon.setImageResource(item.getImg());
        // The selected layout gets a light frame; the others none.
        layoutIcon.setBackgroundColor(item.isSelected() ? 0xFF6495ED : 0x00000000);
        // isProFrame is already false for a paying user, so the badge marks locked layouts only.
        proBadge.setVisibility(item.isProFrame() ? View.VISIBLE : View.GONE);
        rootLayout.setOnClickListener(view -> {
            ItemsAdapter.OnItemClickListener listener = item.getSelectedItem();
            if (listener != null) {
                listener.onItemClick(view, item);
            }
        });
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
        switch (variableId) {
            case 2:
                model = (LayoutItemModel) value;
                synchronized (this) {
                    dirtyFlags |= 1L;
                }
                requestRebind();
                return true;
            default:
                return false;
        }
    }
}
