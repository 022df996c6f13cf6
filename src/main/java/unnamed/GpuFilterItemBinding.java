/*
 * Data binding for one cell of the filter list. setVariable stores a FilterRecyclerModel and marks
 * it dirty, and requestRebind schedules executeBindings, which copies the model's preview, name
 * colour and marks onto the views captured once in the constructor. dirtyFlags is the state these
 * steps share, and it is read and cleared under the binding's lock. The whole row is the click
 * target, and onClick forwards taps to the listener held by the current model.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

import java.io.File;

/**
 * Binds a FilterRecyclerModel to one filter of the filter list (gpu_filter_item): its preview, its
 * name in the active colour when chosen, the pro, new, download and downloading marks, the divider
 * that closes a category, and the tap that goes to the item's click listener.
 */
public final class GpuFilterItemBinding extends ViewDataBinding implements View.OnClickListener {
    /**
     * Maps each child view id to its slot in the array that mapBindings fills. Slot 0 is kept for
     * the root view.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means the item changed. Bit 2 means the click listener still has to be attached.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final ImageView thumbnailView;
    public final TextView nameView;
    public final TextView proView;
    public final TextView newView;
    public final ImageView downloadIcon;
    public final ProgressBar downloadingView;
    public final View dividerView;
    public FilterRecyclerModel item;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.thumbnailView, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.nameView, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.proView, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.newView, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.downloadIcon, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.downloadingView, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.dividerView, 7);
    }

    public GpuFilterItemBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 8, VIEW_ID_INDEX));
    }

    private GpuFilterItemBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        thumbnailView = (ImageView) views[1];
        nameView = (TextView) views[2];
        proView = (TextView) views[3];
        newView = (TextView) views[4];
        downloadIcon = (ImageView) views[5];
        downloadingView = (ProgressBar) views[6];
        dividerView = (View) views[7];
        // Stores the binding on the view under the dataBinding key, where the data binding library
        // looks it up for this view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 2 is set. The first executeBindings therefore attaches the click listener,
            // and since 2 & 3 is non-zero it also binds the item if one is already set.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void onClick(View view) {
        // Does nothing when there is no item or the item has no listener.
        FilterRecyclerModel model = this.item;
        if (model != null && model.getSelectedItem() != null) {
            model.getSelectedItem().onItemClick(view, model);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Flags are taken and cleared in one locked step. A setVariable that races this pass
            // sets bit 1 again and gets its own rebind, so its change is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FilterRecyclerModel model = this.item;
        // Example: after the constructor, flags is 2, so 2 & 2 attaches the listener. After a
        // later setVariable, flags is 1, so 1 & 2 is 0 and the listener is left as it is, while 1
        // & 3 rebinds the item.
        if ((flags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this);
        }
        // With a null item nothing below runs, and the views keep whatever the last item put
        // there.
        if ((flags & 3L) != 0L && model != null) {
            // A preview on disk wins over the server's thumbnail.
            String local = model.getThumbnailLocal();
            if (local != null && new File(local).exists()) {
                Glide.with(this.thumbnailView.getContext()).load(new File(local)).into(this.thumbnailView);
            } else if (model.getThumbnail() != null) {
                Glide.with(this.thumbnailView.getContext()).load(model.getThumbnail()).into(this.thumbnailView);
            } else {
                // Clearing first stops a Glide load still running for an earlier item from landing
                // on this recycled view over the placeholder.
                Glide.with(this.thumbnailView.getContext()).clear(this.thumbnailView);
                this.thumbnailView.setImageResource(com.welvaria.photoeditor.R.drawable.ic_filter_new);
            }
            this.nameView.setText(model.getModelName());
            int color = model.getActive() ? com.welvaria.photoeditor.R.color.editor_tool_selected
                    : com.welvaria.photoeditor.R.color.editor_tool_enabled;
            this.nameView.setTextColor(ContextCompat.getColor(this.nameView.getContext(), color));
            this.proView.setVisibility(model.isPro() ? View.VISIBLE : View.GONE);
            this.newView.setVisibility(model.isNew() ? View.VISIBLE : View.GONE);
            // The download icon and the spinner never show together. While downloading, the
            // spinner is visible and the icon is gone, even if showDownloadIcon is true.
            this.downloadIcon.setVisibility(model.getShowDownloadIcon() && !model.getDownloading() ? View.VISIBLE : View.GONE);
            this.downloadingView.setVisibility(model.getDownloading() ? View.VISIBLE : View.GONE);
            this.dividerView.setVisibility(model.getShowDivider() ? View.VISIBLE : View.GONE);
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
        // No observable fields are tracked, so field changes never trigger a rebind; only
        // setVariable does.
        return false;
    }

    /**
     * Variable id 2 is the item; other ids are not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            this.item = (FilterRecyclerModel) variable;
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
