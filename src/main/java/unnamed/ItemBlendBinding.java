/*
 * Keeps one double exposure tile in step with its BlendModel through a dirty-bit mask. setVariable
 * stores the model and sets bit 1, and the constructor sets bit 2. Each rebind pass reads and
 * clears the mask under the lock before touching any view. Bit 2 attaches this binding as the
 * root's click listener, and bit 1 or 2 redraws the thumbnail and the four marks. onClick reads
 * whatever model is current when the tap happens, so a reused tile reports its new item.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;

/**
 * Binds a BlendModel to a blend image tile of the double exposure screen: its thumbnail, a frame on the applied blend image,
 * the download mark, the downloading spinner and the pro mark, and the click to the item's
 * listener.
 */
public final class ItemBlendBinding extends ViewDataBinding implements View.OnClickListener {
    /**
     * Tells mapBindings which slot of the views array each view id fills; slot 0 is the root, so
     * the ids take slots 1 to 5.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final CustomImageView thumbnailImage;
    public final View selectedView;
    public final ImageView downloadIcon;
    public final ProgressBar downloadingView;
    public final ImageView proIcon;
    public BlendModel model;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.thumbnailImage, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.selectedView, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.downloadIcon, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.downloadingView, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.proIcon, 5);
    }

    public ItemBlendBinding(View view, DataBindingComponent bindingComponent) {
        // The 6 is the slot count: the root plus the five ids mapped above.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 6, VIEW_ID_INDEX));
    }

    private ItemBlendBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        thumbnailImage = (CustomImageView) views[1];
        selectedView = (View) views[2];
        downloadIcon = (ImageView) views[3];
        downloadingView = (ProgressBar) views[4];
        proIcon = (ImageView) views[5];
        // Stored under the dataBinding key so the data-binding library can return this binding
        // when given the root view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 makes the first pass attach the click listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view) {
        BlendModel item = this.model;
        if (item != null && item.getSelectedItem() != null) {
            item.getSelectedItem().onItemClick(view, item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The mask is copied and cleared in one locked step, so a setVariable on another thread
        // either lands in this pass or leaves its bit for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BlendModel model = this.model;
        if ((dirtyFlags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this);
        }
        // Mask 3 is bits 1 and 2. For example, the constructor (2) followed by setVariable (2|1 =
        // 3) sets the listener and binds the model in one pass, while a later setVariable alone
        // (1) redraws the views without adding the listener again. A null model hides every mark
        // and leaves the thumbnail as it was.
        if ((dirtyFlags & 3L) != 0L) {
            if (model != null) {
                // The thumbnail is remote; a failed load shows a gray tile.
                int gray = ContextCompat.getColor(this.thumbnailImage.getContext(), com.welvaria.photoeditor.R.color.gray);
                Glide.with(this.thumbnailImage.getContext())
                        .load(model.getThumbnail())
                        .error(new ColorDrawable(gray))
                        .into(this.thumbnailImage);
            }
            ViewUtilsKt.setVisibleOrGone(this.selectedView, model != null && model.getActive());
            // The download mark and the spinner exclude each other: with showDownloadIcon and
            // downloading both true, the mark hides and the spinner shows.
            ViewUtilsKt.setVisibleOrGone(this.downloadIcon, model != null && model.getShowDownloadIcon() && !model.getDownloading());
            ViewUtilsKt.setVisibleOrGone(this.downloadingView, model != null && model.getDownloading());
            ViewUtilsKt.setVisibleOrGone(this.proIcon, model != null && model.isPro());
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

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Variable id 2 is the model; returning false for any other id tells the caller that the
        // variable was not taken.
        if (2 == variableId) {
            this.model = (BlendModel) value;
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
