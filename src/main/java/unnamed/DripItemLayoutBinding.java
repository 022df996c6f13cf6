/*
 * Data binding for one drip-screen tile. setVariable(2) stores an EffectConfigModel and marks it
 * dirty, and requestRebind later runs executeBindings, which loads the image with Glide and shows
 * or hides four overlays from the model's flags. The root view uses this binding as its click
 * listener and passes each click to the model's selectedItem together with the model. dirtyFlags
 * is the shared state: bit 1 means the model changed and bit 2 means the first bind. Every read
 * and write of it is synchronized.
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
 * Binds an EffectConfigModel (a drip style, background or sticker) to a tile: the image (the
 * downloaded one when it is on disk, else the remote thumbnail; a "none" icon for type 4), a pro
 * badge while locked, a download mark while missing, a spinner while downloading and a frame when
 * applied.
 */
public final class DripItemLayoutBinding extends ViewDataBinding implements View.OnClickListener {
    /**
     * This holds slots 1 to 5 of the array that mapBindings fills. Slot 0 is the root, so the
     * array size passed is 6.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * The field starts with all bits set; the constructor narrows it to bit 2 before the first
     * rebind.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final CustomImageView thumbnailView;
    public final TextView proBadge;
    public final ImageView downloadIcon;
    public final ProgressBar downloadingBar;
    public final View selectedView;
    public EffectConfigModel model;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.thumbnailView, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.proBadge, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.downloadIcon, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.downloadingBar, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.selectedView, 5);
    }

    public DripItemLayoutBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 6, VIEW_ID_INDEX));
    }

    private DripItemLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // There are no observable fields, so later changes to the model's flags rebind nothing
        // until setVariable is called again.
        super(0, view, bindingComponent);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        thumbnailView = (CustomImageView) views[1];
        proBadge = (TextView) views[2];
        downloadIcon = (ImageView) views[3];
        downloadingBar = (ProgressBar) views[4];
        selectedView = (View) views[5];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view) {
        // A click before any model is set, or on a model with no listener, does nothing.
        EffectConfigModel item = this.model;
        if (item != null && item.getSelectedItem() != null) {
            item.getSelectedItem().onItemClick(view, item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setVariable that arrives
            // during this bind marks the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EffectConfigModel model = this.model;
        // Only the constructor sets bit 2, so the click listener is attached on the first bind
        // alone.
        if ((dirtyFlags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this);
        }
        // Mask 3 covers both bits: the first bind and every later model change refresh the image
        // and the overlays.
        if ((dirtyFlags & 3L) != 0L) {
            // With a null model the image is left unchanged. The four overlays still go to gone,
            // because each test starts with model != null.
            if (model != null) {
                if (model.getType() == 4) {
                    // The "none" item.
                    Glide.with(this.thumbnailView.getContext()).clear(this.thumbnailView);
                    // The Glide clear just above cancels any pending load, so a late result cannot
                    // replace this icon.
                    this.thumbnailView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                } else {
                    // The downloaded image is looked up at authKey + "/" + drawable; for example,
                    // key "k" and drawable "a.png" give "k/a.png". A null result falls back to the
                    // remote thumbnail.
                    String local = AppUtils.resolveImagePath(EffectModuleLoader.INSTANCE.getAuthKey() + "/" + model.getDrawable());
                    Glide.with(this.thumbnailView.getContext())
                            .load(local != null ? local : model.getThumbnail())
                            .into(this.thumbnailView);
                }
            }
            // isVisible holds the pro lock, selected "not downloaded yet", locked "downloading"
            // and enabled "applied" (see the view model's updateSelection).
            ViewUtilsKt.setVisibleOrGone(this.proBadge, model != null && model.isPro() && model.isVisible());
            // With selected true and locked false the download mark shows. Once locked turns true,
            // the mark hides and the spinner below shows.
            ViewUtilsKt.setVisibleOrGone(this.downloadIcon, model != null && model.getSelected() && !model.getLocked());
            ViewUtilsKt.setVisibleOrGone(this.downloadingBar, model != null && model.getLocked());
            ViewUtilsKt.setVisibleOrGone(this.selectedView, model != null && model.getEnabled());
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
        // This returns false for every field, because no observable fields are registered.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable 2 is the tile's model; any other id is refused with false.
        if (2 == variableId) {
            this.model = (EffectConfigModel) value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            // Bit 1 plus requestRebind schedules executeBindings instead of running it inline.
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
        return false;
    }
}
