/*
 * A sticker cell's binding: the constructor marks the click listener pending and requests a
 * rebind, setVariable stores the item and marks it changed, and executeBindings takes and clears
 * the flags under the lock, then attaches the listener and loads the image as marked. A tap calls
 * the listener of the item bound at that moment.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Binds a StickerModel to a sticker cell (sticker_fragments): the sticker image (a downloaded file
 * under the files folder, else the app's asset of the same path) and a click to the item's
 * listener.
 */
public final class StickerFragmentsBinding extends ViewDataBinding implements View.OnClickListener {
    /**
     * Maps stickerImage's id to slot 1 of the mapBindings array; slot 0 is the root frame.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means the item changed. Bit 2 means the click listener still has to be attached.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final ImageView stickerImage;
    public StickerModel model;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.stickerImage, 1);
    }

    public StickerFragmentsBinding(View view, DataBindingComponent bindingComponent) {
        // Two slots: the root frame and the sticker image.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 2, VIEW_ID_INDEX));
    }

    private StickerFragmentsBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        stickerImage = (ImageView) views[1];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Only the listener bit, so the first pass attaches the click and, with no item yet,
            // loads nothing.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view) {
        StickerModel item = this.model;
        if (item != null && item.getSelectedItem() != null) {
            item.getSelectedItem().onItemClick(view, item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Cleared under the lock so a new item set while binding is picked up by the next
            // pass.
            this.dirtyFlags = 0L;
        }
        StickerModel model = this.model;
        if ((dirtyFlags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this);
        }
        // With no item the image keeps whatever it showed before.
        if ((dirtyFlags & 3L) != 0L && model != null) {
            // A null path becomes "", so the file checked is the files folder itself with a
            // trailing separator.
            String path = model.getStickerPath() != null ? model.getStickerPath() : "";
            File file = new File(StickerModuleLoader.INSTANCE.getFilesPath() + "/" + path);
            // For a path such as "stickers/1/5.webp", the copy in the files folder wins when it
            // exists; otherwise the asset URL of the same path is loaded.
            Object source = file.exists() ? file : "file:///android_asset/" + path;
            Glide.with(this.stickerImage.getContext()).load(source).into(this.stickerImage);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Variable id 2 is the item; other ids are not handled.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (2 == variableId) {
            this.model = (StickerModel) value;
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
