package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Binds a BubbleTextModel to a style of the bubble list (bubble_text_item_layout): the style's
 * thumbnail (from its unpacked pack, else from the server), a download mark while the pack is not
 * on the device, a spinner while it downloads, a pro badge, a frame when it is the chosen style,
 * and a click to the item's listener.
 */
public final class BubbleTextItemBinding extends ViewDataBinding implements View.OnClickListener {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means the item changed. Bit 2 means the click listener still has to be attached.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final View selectedView;
    public final ImageView bubbleThumbnail;
    public final ImageView downloadIcon;
    public final ProgressBar downloadProgress;
    public final TextView proBadge;
    public BubbleTextModel model;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.selectedView, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.bubbleThumbnail, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.downloadIcon, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.downloadProgress, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.proBadge, 5);
    }

    public BubbleTextItemBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 6, VIEW_ID_INDEX));
    }

    private BubbleTextItemBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        selectedView = (View) views[1];
        bubbleThumbnail = (ImageView) views[2];
        downloadIcon = (ImageView) views[3];
        downloadProgress = (ProgressBar) views[4];
        proBadge = (TextView) views[5];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view) {
        // Does nothing when there is no item or the item has no listener.
        BubbleTextModel item = this.model;
        if (item != null && item.getSelectedItem() != null) {
            item.getSelectedItem().onItemClick(view, item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BubbleTextModel model = this.model;
        if ((dirtyFlags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this);
        }
        if ((dirtyFlags & 3L) != 0L && model != null) {
            File local = new File(StickerModuleLoader.INSTANCE.getFilesPath() + "/"
                    + StickerModuleLoader.bubblesFolder + "/" + model.getThumbLoc());
            Object source = model.getThumbLoc() != null && local.exists() ? local : model.getThumPath();
            Glide.with(this.bubbleThumbnail.getContext()).load(source).into(this.bubbleThumbnail);
            this.downloadIcon.setVisibility(model.getShowDownloadIcon() && !model.getDownloading() ? View.VISIBLE : View.GONE);
            this.downloadProgress.setVisibility(model.getDownloading() ? View.VISIBLE : View.GONE);
            this.proBadge.setVisibility(model.getShowPro() ? View.VISIBLE : View.GONE);
            this.selectedView.setVisibility(model.isActive() ? View.VISIBLE : View.GONE);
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
            this.model = (BubbleTextModel) value;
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
