/*
 * Construction maps six views and sets only bit 2, so the first rebind attaches the click
 * listener. The views stay untouched until setVariable stores a DrawModel and sets bit 1.
 * executeBindings takes a snapshot of the flags and clears them under the lock, then redraws every
 * view from the current item in one pass. onClick forwards taps to the listener that the model
 * carries.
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
 * Binds a DrawModel to one brush of the magic brush list (magic_draw_item_layout): the brush's
 * picture (a downloaded thumbnail, the server's thumbnail, or the built-in brush's drawable), a
 * frame in the active colour when chosen, the pro, new, download and downloading marks, and the tap
 * that goes to the item's click listener.
 */
public final class MagicDrawItemLayoutBinding extends ViewDataBinding implements View.OnClickListener {
    /**
     * Slot indexes for mapBindings. The root takes slot 0 implicitly.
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
    public DrawModel item;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.thumbnailView, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.downloadIcon, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.downloadingView, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.proView, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.newView, 5);
    }

    public MagicDrawItemLayoutBinding(View view, DataBindingComponent bindingComponent) {
        // There are 6 slots: the root plus the five ids in VIEW_ID_INDEX.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 6, VIEW_ID_INDEX));
    }

    private MagicDrawItemLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        // Clears the layout tag that data binding placed on the root.
        rootLayout.setTag(null);
        thumbnailView = (ImageView) views[1];
        downloadIcon = (ImageView) views[2];
        downloadingView = (ProgressBar) views[3];
        proView = (TextView) views[4];
        newView = (TextView) views[5];
        // Stores the binding on the root under the dataBinding id, so the binding can be found
        // from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 2 is set, so the first pass attaches the listener. Bit 1 stays clear until
            // an item is set.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void onClick(View view) {
        // Does nothing when there is no item or the item has no listener.
        DrawModel model = this.item;
        // The listener is read from the model at tap time, so a model whose listener is replaced
        // later still routes correctly.
        if (model != null && model.getSelectedItem() != null) {
            model.getSelectedItem().onItemClick(view, model);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // The flags are read and cleared under one lock. A setVariable that runs after this
            // sets bit 1 again, so the next pass picks it up and the change is not lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        DrawModel model = this.item;
        // The listener is attached only on a pass that carries bit 2. Later passes that carry only
        // bit 1 skip it.
        if ((flags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this);
        }
        // Mask 3 tests both bits. For example, flags 2 with no item only attach the listener,
        // while flags 3 with an item do both.
        if ((flags & 3L) != 0L && model != null) {
            // A thumbnail on disk wins over the server's; built-in brushes show their drawable.
            String local = model.getThumbLoc() != null ? AppUtils.resolveImagePath(RectUtil.filesPath + "/" + model.getThumbLoc()) : null;
            // The saved path is resolved under RectUtil.filesPath. A null result or a missing file
            // falls through to the server thumbnail.
            if (local != null && new File(local).exists()) {
                Glide.with(this.thumbnailView.getContext()).load(new File(local)).into(this.thumbnailView);
            } else if (model.getThumbnail() != null) {
                Glide.with(this.thumbnailView.getContext()).load(model.getThumbnail()).into(this.thumbnailView);
            } else if (BindingHelperKtKt.getDrawableForType(model.getType()) != 0) {
                // Clearing first cancels any Glide load still pending for this recycled view, so
                // that load cannot later overwrite the drawable.
                Glide.with(this.thumbnailView.getContext()).clear(this.thumbnailView);
                this.thumbnailView.setImageResource(BindingHelperKtKt.getDrawableForType(model.getType()));
            } else {
                Glide.with(this.thumbnailView.getContext()).clear(this.thumbnailView);
                this.thumbnailView.setImageResource(com.welvaria.photoeditor.R.drawable.ic_draw_new);
            }
            // A brush that is not chosen gets a transparent background and so shows no frame.
            int frame = model.getActive() ? com.welvaria.photoeditor.R.color.editor_tool_selected
                    : android.R.color.transparent;
            this.rootLayout.setBackgroundColor(ContextCompat.getColor(this.rootLayout.getContext(), frame));
            this.proView.setVisibility(model.getShowPro() ? View.VISIBLE : View.GONE);
            this.newView.setVisibility(model.isNew() ? View.VISIBLE : View.GONE);
            // The download icon is hidden during a download. For example, showDownloadIcon true
            // with downloading true gives the icon GONE and the progress bar VISIBLE.
            this.downloadIcon.setVisibility(model.getShowDownloadIcon() && !model.getDownloading() ? View.VISIBLE : View.GONE);
            this.downloadingView.setVisibility(model.getDownloading() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true after construction until the first pass clears bit 2.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    /**
     * Variable id 2 is the item; other ids are not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            // A value that is not a DrawModel throws ClassCastException. A null item is accepted,
            // and the next pass then leaves the views as they are.
            this.item = (DrawModel) variable;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            // Tells callbacks registered on this binding that variable 2 changed.
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
        return false;
    }
}
