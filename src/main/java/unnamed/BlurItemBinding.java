/*
 * Shows one blur type as a tile. setVariable(2, ...) stores the BlurModel and flags it, and
 * executeBindings then loads the model's thumbnail through Glide, sets the title and shows the
 * frame when the model is active. onClick passes taps on the root back to the model's listener.
 * The dirty flags, read and cleared under the binding's lock, decide which of these steps a pass
 * runs.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;

/**
 * Binds a BlurModel to a blur-type tile: its sample image from the assets, its name, a frame on the
 * active type, and the click to the model's listener.
 */
public final class BlurItemBinding extends ViewDataBinding implements View.OnClickListener {
    /**
     * Sends shapeImage, selectedView and titleView to slots 1 to 3 of mapBindings' array. Slot 0
     * is the root, so 4 slots are asked for.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 marks a new model and bit 2 the click listener still to attach. The value -1 stands
     * only until the constructor narrows it to 2.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final CustomImageView shapeImage;
    public final View selectedView;
    public final TextView titleView;
    public BlurModel model;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.shapeImage, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.selectedView, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.titleView, 3);
    }

    public BlurItemBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 4, VIEW_ID_INDEX));
    }

    private BlurItemBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        shapeImage = (CustomImageView) views[1];
        selectedView = (View) views[2];
        titleView = (TextView) views[3];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 2 is set, so the first pass attaches the listener and, through the 3 mask,
            // clears the title and hides the frame before any model is set.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view) {
        BlurModel item = this.model;
        if (item != null && item.listener != null) {
            item.listener.onItemClick(view, item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BlurModel model = this.model;
        if ((dirtyFlags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this);
        }
        if ((dirtyFlags & 3L) != 0L) {
            // The asset path is the model's thumbnail appended to the asset URL, so getThumbnail
            // must be relative to the assets folder. With no model the image is left as it was,
            // while the title and frame below are still reset.
            if (model != null) {
                // The samples ship in the assets (blur/BLUR.webp and so on).
                Glide.with(this.shapeImage.getContext())
                        .load("file:///android_asset/" + model.getThumbnail())
                        .into(this.shapeImage);
            }
            this.titleView.setText(model != null ? model.getName() : null);
            ViewUtilsKt.setVisibleOrGone(this.selectedView, model != null && model.isActive());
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
        // Only variable 2 is taken. Any other id returns false and changes nothing.
        if (2 == variableId) {
            this.model = (BlurModel) value;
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
