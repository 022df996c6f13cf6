/*
 * Binds one photo cell of the saved-photos grid. setVariable stores a value, raises its dirty bit
 * and asks for a rebind. executeBindings runs later, takes and clears the bits under the lock, and
 * updates only the views whose bits were set. The constructor maps the inflated views into slots
 * and marks only the listener bit, so the first pass attaches the listeners and leaves the photo
 * views alone until an item arrives. Clicks and long presses pass through this object and reach
 * the handler only when both the handler and the item are set.
 */
package unnamed;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

/**
 * Binding of output_list_item: one saved photo of the saved-photos grid (ImageFile, variable 2)
 * and its chosen mark; a tap goes to the click handler (ItemViewBinder, variable 1), a long press
 * to its onItemLongClick.
 */
public final class OutputListItemBinding extends ViewDataBinding implements View.OnClickListener,
        View.OnLongClickListener {
    /**
     * Maps view ids to array slots. Slot 0 is taken by the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1: the photo changed. Bit 2: the click handler changed. Bit 4: the listeners are still
     * to be attached.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final ImageView outputThumb;
    public final ImageView outputCheck;
    public ImageFile mItem;
    public ItemViewBinder mClickHandler;

    static {
        // Slots 1 and 2 must match the casts in the private constructor.
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.outputThumb, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.outputCheck, 2);
    }

    public OutputListItemBinding(View view, DataBindingComponent bindingComponent) {
        // The array has 3 slots: the root at 0, the thumbnail at 1 and the check mark at 2.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 3, VIEW_ID_INDEX));
    }

    private OutputListItemBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        outputThumb = (ImageView) views[1];
        outputCheck = (ImageView) views[2];
        // Storing the binding on the root lets the binding be found again from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 4 is set, so the thumbnail stays untouched until setVariable sets bit 1.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    public static OutputListItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.welvaria.photoeditor.R.layout.output_list_item, parent, attachToParent);
        return new OutputListItemBinding(root, null);
    }

    @Override
    public void onClick(View view) {
        if (mClickHandler != null && mItem != null) {
            // The item is read when the tap happens, so it always matches the cell's current
            // photo.
            mClickHandler.bind(view, mItem);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returns false when the handler or the item is missing, so the long press is not
        // consumed. Otherwise it returns whatever the handler returns.
        return mClickHandler != null && mItem != null && mClickHandler.onItemLongClick(view, mItem);
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The flags are copied and cleared under the lock. A setVariable that lands during this
        // pass sets its bits again and gets the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        ImageFile item = mItem;
        if ((flags & 4L) != 0L) {
            rootLayout.setOnClickListener(this);
            rootLayout.setOnLongClickListener(this);
        }
        if ((flags & 1L) != 0L) {
            // A missing item or uri clears the drawable, so a reused cell does not keep showing
            // the previous photo.
            if (item != null && item.getFileUri() != null) {
                Glide.with(outputThumb).load(Uri.parse(item.getFileUri())).centerCrop().into(outputThumb);
            } else {
                outputThumb.setImageDrawable(null);
            }
            // The mark is shown only for a selected item. GONE also frees its space.
            outputCheck.setVisibility(item != null && item.getSelected() ? View.VISIBLE : View.GONE);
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
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable 2 is the photo, 1 the click handler.
        if (2 == variableId) {
            mItem = (ImageFile) value;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
        if (1 == variableId) {
            mClickHandler = (ItemViewBinder) value;
            synchronized (this) {
                // executeBindings tests no bit 2. The handler needs no view update because onClick
                // reads it at tap time.
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(1);
            requestRebind();
            return true;
        }
        // Any other variable id is refused.
        return false;
    }
}
