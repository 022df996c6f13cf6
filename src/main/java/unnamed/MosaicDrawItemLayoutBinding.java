/*
 * Keeps one mosaic list cell in step with its MosaicDrawModel through the data-binding cycle.
 * setVariable stores the item, sets bit 1 and asks for a rebind. executeBindings later takes and
 * clears the flags under the lock, then applies the item to the views. The constructor sets only
 * bit 2, so the first pass attaches the click listener, and the item's views are filled once an
 * item has been set. onClick reads the item when the tap happens, so a reused cell sends taps for
 * its current item.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Binds a MosaicDrawModel to one pattern of the mosaic list (mosaic_draw_item_layout): its picture
 * (the downloaded texture, the server's thumbnail, or the blur and mosaic drawables), a frame in the
 * active colour when chosen, the pro, new, download and downloading marks, and the tap that goes to
 * the item's click listener.
 */
public final class MosaicDrawItemLayoutBinding extends ViewDataBinding implements View.OnClickListener {
    /**
     * Ids of the child views that mapBindings picks out; the root fills slot 0 and has no entry
     * here.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means the item changed. Bit 2 means the click listener still has to be attached.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final ImageView thumbnailView;
    public final ImageView downloadIcon;
    public final ProgressBar downloadingView;
    public final TextView proView;
    public final TextView newView;
    /**
     * Null until setVariable runs; until then executeBindings leaves the views alone.
     */
    public MosaicDrawModel item;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.thumbnailView, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.downloadIcon, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.downloadingView, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.proView, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.newView, 5);
    }

    public MosaicDrawItemLayoutBinding(View view, DataBindingComponent bindingComponent) {
        // Six slots: the root plus the five mapped ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 6, VIEW_ID_INDEX));
    }

    private MosaicDrawItemLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // No observed fields are registered, which matches onFieldChange ignoring every change;
        // the cell refreshes only when the item is set again.
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        thumbnailView = (ImageView) views[1];
        downloadIcon = (ImageView) views[2];
        downloadingView = (ProgressBar) views[3];
        proView = (TextView) views[4];
        newView = (TextView) views[5];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 2 is set here, so the first pass attaches the listener, and the item, still
            // null, binds nothing.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void onClick(View view) {
        // Does nothing when there is no item or the item has no listener.
        MosaicDrawModel model = this.item;
        if (model != null && model.getSelectedItem() != null) {
            model.getSelectedItem().onItemClick(view, model);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        // The flags are read and zeroed under the lock, so a setVariable that arrives during the
        // pass is kept for the next pass.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MosaicDrawModel model = this.item;
        // Bit 2 is set by the constructor, so the listener is attached on the first pass.
        if ((flags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this);
        }
        // Mask 3 accepts either bit. If setVariable runs before the first pass, the flags are 2 OR
        // 1 = 3, and a single pass both attaches the listener and binds the item.
        if ((flags & 3L) != 0L && model != null) {
            // The downloaded texture wins over the server's thumbnail; blur and mosaic show their
            // drawable.
            String local = model.getImgPath() != null ? AppUtils.resolveImagePath(RectUtil.filesPath + "/" + model.getImgPath()) : null;
            // The local path is used only when the resolved file exists; otherwise the cell falls
            // back to the server thumbnail.
            if (local != null && new File(local).exists()) {
                Glide.with(this.thumbnailView.getContext()).load(new File(local)).into(this.thumbnailView);
            } else if (model.getThumbnail() != null) {
                Glide.with(this.thumbnailView.getContext()).load(model.getThumbnail()).into(this.thumbnailView);
            } else if (BindingHelperKtKt.getDrawableForType(model.getType()) != 0) {
                // Glide's pending load is cleared first, so a late result from an earlier load
                // into this view cannot replace the drawable.
                Glide.with(this.thumbnailView.getContext()).clear(this.thumbnailView);
                this.thumbnailView.setImageResource(BindingHelperKtKt.getDrawableForType(model.getType()));
            } else {
                Glide.with(this.thumbnailView.getContext()).clear(this.thumbnailView);
                // A type whose drawable lookup gives 0 shows the generic mosaic picture.
                this.thumbnailView.setImageResource(com.welvaria.photoeditor.R.drawable.mosaic_draw);
            }
            int frame = model.getActive() ? com.welvaria.photoeditor.R.color.editor_tool_selected
                    : android.R.color.transparent;
            this.rootLayout.setBackgroundColor(ContextCompat.getColor(this.rootLayout.getContext(), frame));
            this.proView.setVisibility(model.getShowPro() ? View.VISIBLE : View.GONE);
            this.newView.setVisibility(model.isNew() ? View.VISIBLE : View.GONE);
            // The icon hides while downloading: with showDownloadIcon and downloading both true,
            // only the spinner shows.
            this.downloadIcon.setVisibility(model.getShowDownloadIcon() && !model.getDownloading() ? View.VISIBLE : View.GONE);
            this.downloadingView.setVisibility(model.getDownloading() ? View.VISIBLE : View.GONE);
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
        // Any other id returns false, which tells the caller this layout does not take that
        // variable.
        if (variableId == 2) {
            this.item = (MosaicDrawModel) variable;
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
