/*
 * Binds a menu item model to an effect tile. The constructor maps the root and six child views,
 * sets bit 2 and requests a rebind; setVariable(2) stores the model, sets bit 1 and requests
 * another pass. Each pass with either bit set loads the thumbnail through Glide, sets the title
 * and toggles the pro badge, download mark, spinner and selection frame. Download state is read
 * only when the model is an EffectItem, so for any other item those three views stay gone. Taps go
 * to the model's selectedItem listener, read at tap time.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;

/**
 * Binds an EffectItem (a neon) to an effect tile: its thumbnail (the unpacked one when the pack is
 * on disk, else the remote one), its name, a pro badge while locked, a download mark while the
 * pack is missing, a spinner while it downloads and a frame when it is applied.
 */
public final class EffectImageItemLayoutBinding extends ViewDataBinding implements View.OnClickListener {
    /**
     * Slot 0 is the root; the six ids take slots 1 to 6, so mapBindings is asked for seven.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final CustomImageView thumbnailView;
    public final TextView titleView;
    public final TextView proBadge;
    public final ImageView downloadIcon;
    public final ProgressBar downloadingBar;
    public final View selectedView;
    public MenuItemModel model;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.thumbnailView, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.titleView, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.proBadge, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.downloadIcon, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.downloadingBar, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.selectedView, 6);
    }

    public EffectImageItemLayoutBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 7, VIEW_ID_INDEX));
    }

    private EffectImageItemLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // No observed fields: the tile only updates when setVariable hands in a model.
        super(0, view, bindingComponent);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        thumbnailView = (CustomImageView) views[1];
        titleView = (TextView) views[2];
        proBadge = (TextView) views[3];
        downloadIcon = (ImageView) views[4];
        downloadingBar = (ProgressBar) views[5];
        selectedView = (View) views[6];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 alone still matches mask 3, so the first pass runs with a null model: title
            // cleared, every indicator gone, no image load.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view) {
        MenuItemModel item = this.model;
        // A model without a listener makes the tap do nothing.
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
        MenuItemModel model = this.model;
        // Light fx and overlay items are plain MenuItemModels: only the neon's EffectItems carry download state.
        EffectItem effect = model instanceof EffectItem ? (EffectItem) model : null;
        if ((dirtyFlags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this);
        }
        if ((dirtyFlags & 3L) != 0L) {
            // With a null model no load runs, so the thumbnail keeps whatever it showed before.
            if (model != null) {
                // label is the unpacked thumbnail (e.g. neon/7/thumbnail), code the remote one.
                String local = AppUtils.resolveImagePath(EffectModuleLoader.INSTANCE.getAuthKey() + "/" + model.getLabel());
                // For example auth key K and label neon/7/thumbnail give the path
                // K/neon/7/thumbnail; when resolveImagePath returns null the remote url from
                // getCode is loaded instead.
                Glide.with(this.thumbnailView.getContext())
                        .load(local != null ? local : model.getCode())
                        .into(this.thumbnailView);
            }
            this.titleView.setText(model != null ? model.getSubtitle() : null);
            // visible holds the pro lock of the item (see NeonEffectResponse.toEffectModel).
            ViewUtilsKt.setVisibleOrGone(this.proBadge, model != null && model.getPremium() && model.getVisible());
            // The mark requires not downloading and the spinner requires downloading, so the two
            // never show together.
            ViewUtilsKt.setVisibleOrGone(this.downloadIcon, effect != null && effect.getSelected() && !effect.getDownloading());
            ViewUtilsKt.setVisibleOrGone(this.downloadingBar, effect != null && effect.getDownloading());
            // The frame follows the downloaded flag, not a separate selection state.
            ViewUtilsKt.setVisibleOrGone(this.selectedView, effect != null && effect.getDownloaded());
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
        // Zero observed fields, so no field callback has anything to update.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Any other variable id is refused with false.
        if (2 == variableId) {
            this.model = (MenuItemModel) value;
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
