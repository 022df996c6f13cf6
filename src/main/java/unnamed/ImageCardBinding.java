/*
 * Binds an EffectItem2 to a card layout holding a thumbnail, using dirty bits guarded by the
 * binding's own lock. Bit 0x1 marks a new item from setVariable, and bit 0x2 marks the setup pass
 * requested by the constructor. executeBindings takes and clears the bits, reloads the thumbnail
 * when either bit is set, and attaches the click callback only for the setup bit.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public final class ImageCardBinding extends ImageCardBindingBase implements ClickCallback.Listener
{
    /**
     * The constructor replaces this initial value with 2 before any binding runs.
     */
    public long mDirtyFlags = -1L;
    public final MaterialCardView mboundView0;
    public final ClickCallback mCallback;
    
    public ImageCardBinding(final View view, final DataBindingComponent bindingComponent) {
        // Three tagged views are expected: index 0 is the ConstraintLayout, 1 the
        // MaterialCardView, 2 the thumbnail ImageView.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 3, null));
    }

    private ImageCardBinding(final View view, final DataBindingComponent bindingComponent, final Object[] bindings) {
        super(bindingComponent, view, (ImageView) bindings[2]);
        ((ImageView) this.itemThumbnail).setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView0 = (MaterialCardView) bindings[1];
        this.mboundView0.setTag(null);
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        this.mCallback = new ClickCallback(this);
        synchronized (this) {
            // Sets only the setup bit, so the first pass attaches the click listener and loads the
            // thumbnail with a null URL and placeholder 0 while no item is set.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }
    
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means changes made during binding set bits
        // for the next pass and are not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final EffectItem2 item = (EffectItem2) this.mItem;
        final long itemFlags = dirtyFlags & 0x3L;
        String imageUrl;
        int placeholderId;
        // A null item, or a pass with neither bit set, falls back to a null URL and placeholder 0.
        if (itemFlags != 0L && item != null) {
            imageUrl = item.imageUrl;
            placeholderId = item.placeholderId;
        } else {
            imageUrl = null;
            placeholderId = 0;
        }
        if (itemFlags != 0x0L) {
            BindingHelperKtKt.loadHomeScreenImage((ImageView) this.itemThumbnail, imageUrl, placeholderId);
        }
        // The same mCallback instance is attached during the setup pass only.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            this.mboundView0.setOnClickListener(this.mCallback);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void onClick(final View view) {
        final EffectItem2 item = (EffectItem2) this.mItem;
        if (item != null) {
            item.getClass();
        }
    }
    
    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        // No observable fields are tracked, so field changes never cause a rebind.
        return false;
    }
    
    @Override
    public final boolean setVariable(final int variableId, final Object value) {
        // Only variable id 2 is accepted: it stores the item, sets bit 0x1, notifies and requests
        // a rebind, while other ids return false.
        if (2 == variableId) {
            this.mItem = (EffectItem2) value;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(2);
            this.requestRebind();
            return true;
        }
        return false;
    }
}
