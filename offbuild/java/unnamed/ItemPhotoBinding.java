/*
 * Data binding for one photo grid item. It shows the thumbnail, formatted file size, selection
 * overlay and transition name, and routes clicks to a handler. setVariable and setHandler record
 * changes as dirty bits (1 for the item, 2 for the handler, 4 for the initial bind) and request a
 * rebind. executeBindings then snapshots and clears those bits under the instance lock, and
 * refreshes the views only for the bits that were set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;

import java.text.DecimalFormat;

public final class ItemPhotoBinding extends ItemPhotoBindingBase implements ClickCallback.Listener, LongClickCallback.Listener {

    /**
     * Maps view ids that lack binding tags to slots 4–6 of the array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.checkBg, 4);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.checkIcon, 5);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.photo_resolution, 6);
    }

    public final MaterialCardView cardView;
    /**
     * Holds the pending-change bits; -1 marks everything dirty until the constructor narrows it to
     * bit 4.
     */
    public long dirtyFlags = -1;
    public final ClickCallback clickCallback;
    public final LongClickCallback longClickCallback;

    public ItemPhotoBinding(View root, DataBindingComponent component) {
        // The bindings array has 7 slots; slot 0 is the card and slots 1–4 go to the superclass
        // views.
        this(root, component, ViewDataBinding.mapBindings(root, 7, sViewsWithIds));
    }

    private ItemPhotoBinding(View root, DataBindingComponent component, Object[] bindings) {
        super(component, root, (View) bindings[4],
                (CustomImageView) bindings[1],
                (TextView) bindings[3],
                (Group) bindings[2]);
        cardView = (MaterialCardView) bindings[0];
        // The tags are cleared so binding tags left on these views are not taken for user data.
        this.cardView.setTag(null);

        this.photoView.setTag(null);
        this.photoSize.setTag(null);
        this.selectionGroup.setTag(null);
        // Stores this binding on the root so it can be found again from that view.
        root.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        clickCallback = new ClickCallback(this);
        longClickCallback = new LongClickCallback(this);
        synchronized (this) {
            // Only bit 4 is set, so the first executeBindings() pass attaches listeners and binds the item
            // fields.
            dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void handleClick(View v) {
        // Item and handler are read when the click happens, so a handler set later takes effect
        // without reattaching listeners.
        PhotoItem photo = item;
        PhotoClickHandler handler = this.handler;
        if ((handler != null ? 1 : 0) != 0) {
            handler.onPhotoClick(v, photo);
        }
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are copied and zeroed under the lock, so a change that arrives during this
            // pass sets new bits and triggers another pass.
            flags = dirtyFlags;
            dirtyFlags = 0;
        }
        PhotoItem item = this.item;
        int visibility = 0;
        boolean hidden = false;
        long size = 0;
        String transitionName = null;
        String uri = null;
        String name = null;
        // Mask 5 covers an item change or the initial bind. With a null item, selected stays
        // false, so the selection group is hidden and the transition name becomes "transition_0".
        if ((5 & flags) != 0) {
            boolean selected = false;
            int id = 0;
            if (item != null) {
                selected = item.selected;
                size = item.size;
                uri = item.uri;
                id = item.id;
            }
            hidden = !selected;
            transitionName = "transition_" + id;
        }
        // Listeners are attached only on the initial pass, since they read the current item and
        // handler on each click.
        if ((flags & 4) != 0) {
            cardView.setOnClickListener(clickCallback);
            cardView.setOnLongClickListener(longClickCallback);
        }
        if ((flags & 5) != 0) {
            CustomImageView imageView = this.photoView;
            // A null uri skips the image load and leaves whatever the view was already showing.
            if (uri != null) {
                ((va3) ((va3) com.bumptech.glide.Glide.with(imageView)
						.load(uri)
						.r(com.welvaria.photoeditor.R.drawable.ic_image_placeholder))
						.i()).J(imageView);
            }
            TextView sizeTextView = this.photoSize;

            DecimalFormat format = new DecimalFormat("0.00");
            // Sizes use 1024-based units with two decimals; for example 1536 bytes becomes "1.50
            // Kb", and anything under 1 MiB is shown in Kb.
            if (size == 0) {
                name = "";
            } else if (size < 1048576f) {
                name = format.format(size/1024f) + " Kb";
            } else if (size < 1073741824f) {
                name = format.format(size/(1024*1024f)) + " Mb";
            } else if (size < 1099511627776f) {
                name = format.format(size/(1024*1024*1024f)) + " Gb";
            } else {
                name = "--";
            }

            sizeTextView.setText(name);
            Group group = this.selectionGroup;
            if (hidden) {
                group.setVisibility(View.GONE);
            } else {
                // visibility is 0, which is View.VISIBLE.
                group.setVisibility(visibility);
            }
            if (ViewDataBinding.I >= 21) {
                this.photoView.setTransitionName(transitionName);
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0)
                return true;
            else
                return false;
        }
    }

    /**
     * Returns false because this binding observes no fields.
     */
    @Override
    public final boolean onFieldChange(int i, int i1, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean set = true;
        // Variable id 2 is the photo item and id 1 is the click handler; any other id returns
        // false.
        if (2 == variableId) {
            item = (PhotoItem) variable;
            synchronized (this) {
                dirtyFlags |= 1;
            }
            notifyPropertyChanged(2);
            requestRebind();
        }
        else if (1 == variableId) {
            setHandler((PhotoClickHandler) variable);
        } else {
            set = false;
        }
        return set;
    }

    public final void setHandler(PhotoClickHandler handler) {
        this.handler = handler;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        this.notifyPropertyChanged(1);
        requestRebind();
    }
}
