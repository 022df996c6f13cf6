package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

/**
 * Binds a BorderStyleModel to one frame of the fit border panel (fit_border_item_layout): its
 * thumbnail (the "no border" entry, id -1, shows the no-colour icon), the selection, the pro badge
 * while locked, the download icon until the frame is on disk, the spinner while it downloads, and
 * the tap.
 */
public final class FitBorderItemLayoutBinding extends ViewDataBinding implements View.OnClickListener {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means the item changed. Bit 2 means the click listener still has to be attached.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout itemLayout;
    public final ImageView thumbnailView;
    public final ImageView proBadge;
    public final ImageView downloadIcon;
    public final ProgressBar downloadProgress;
    public BorderStyleModel item;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.thumbnailView, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.proBadge, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.downloadIcon, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.downloadProgress, 4);
    }

    public FitBorderItemLayoutBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 5, VIEW_ID_INDEX));
    }

    private FitBorderItemLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        itemLayout = (FrameLayout) views[0];
        itemLayout.setTag(null);
        thumbnailView = (ImageView) views[1];
        proBadge = (ImageView) views[2];
        downloadIcon = (ImageView) views[3];
        downloadProgress = (ProgressBar) views[4];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void onClick(View view) {
        // Does nothing when there is no item or the item has no listener.
        BorderStyleModel model = this.item;
        if (model != null && model.getSelectedItem() != null) {
            model.getSelectedItem().onItemClick(view, model);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BorderStyleModel model = this.item;
        if ((flags & 2L) != 0L) {
            this.itemLayout.setOnClickListener(this);
        }
        if ((flags & 3L) != 0L && model != null) {
            if (model.getModelId() == -1) {
                Glide.with(this.thumbnailView.getContext()).clear(this.thumbnailView);
                this.thumbnailView.setImageResource(com.welvaria.photoeditor.R.drawable.ic_no_color);
            } else {
                Glide.with(this.thumbnailView.getContext()).load(model.getThumbnail()).into(this.thumbnailView);
            }
            // The chosen frame is framed in the selection colour.
            this.itemLayout.setBackgroundColor(model.isActive()
                    ? ContextCompat.getColor(this.itemLayout.getContext(), com.welvaria.photoeditor.R.color.ratio_selected_color)
                    : 0);
            this.proBadge.setVisibility(model.getShowPro() ? View.VISIBLE : View.GONE);
            this.downloadIcon.setVisibility(model.getShowDownloadIcon() && !model.isDownloading() ? View.VISIBLE : View.GONE);
            this.downloadProgress.setVisibility(model.isDownloading() ? View.VISIBLE : View.GONE);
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
        if (variableId == 2) {
            this.item = (BorderStyleModel) variable;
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
