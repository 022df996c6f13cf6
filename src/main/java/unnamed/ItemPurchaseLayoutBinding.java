/*
 * Fills the title and price of one purchase product from its PurchaseItem using a one-bit dirty
 * mask. Both the constructor and setVariable set bit 1 and call requestRebind. executeBindings
 * takes and clears the mask under the lock, then writes the two texts. The icons, background and
 * badges are mapped into fields but no binding pass writes to them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of item_purchase_layout: one product of the purchase screen (PurchaseItem, variable 2)
 * with its title and price; the adapter sets the chosen look and the badges.
 */
public final class ItemPurchaseLayoutBinding extends ViewDataBinding {
    /**
     * View id to slot for mapBindings; ids fill slots 1 to 7 after the root in slot 0.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final LinearLayout background;
    public final ImageView normalIcon;
    public final ImageView selectedIcon;
    public final TextView productTitle;
    public final TextView productPrice;
    public final TextView firstBadge;
    public final TextView secondBadge;
    public PurchaseItem mItem;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.background, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.normalIcon, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.selectedIcon, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.productTitle, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.productPrice, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.firstBadge, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.secondBadge, 7);
    }

    public ItemPurchaseLayoutBinding(View view, DataBindingComponent bindingComponent) {
        // Eight slots: the root plus the seven mapped views.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 8, VIEW_ID_INDEX));
    }

    private ItemPurchaseLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        background = (LinearLayout) views[1];
        normalIcon = (ImageView) views[2];
        selectedIcon = (ImageView) views[3];
        productTitle = (TextView) views[4];
        productPrice = (TextView) views[5];
        firstBadge = (TextView) views[6];
        secondBadge = (TextView) views[7];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Setting bit 1 here makes the first pass write the texts even before any item is set,
            // which leaves them null.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Reading and clearing the mask in one locked block means an item set during the pass
        // raises bit 1 again for the next pass.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        PurchaseItem item = mItem;
        // A null item clears both texts rather than leaving the previous product's values showing.
        if ((flags & 1L) != 0L) {
            productTitle.setText(item != null ? item.getTitle() : null);
            productPrice.setText(item != null ? item.getPrice() : null);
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
        // Variable id 2 is the product. Other ids are not handled.
        if (2 == variableId) {
            mItem = (PurchaseItem) value;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            // Property 2 is announced to observers before the rebind is queued.
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
        // False tells the caller that this layout does not take the variable.
        return false;
    }
}
