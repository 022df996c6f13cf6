/*
 * A shape tile's binding that tracks pending work in dirtyFlags: the constructor marks the click
 * listener as pending and asks for a rebind, and setVariable with id 2 stores the model and marks
 * it changed. executeBindings then takes and clears the flags under the lock and applies only the
 * marked parts, so the model's image and active frame follow the latest model, and taps reach the
 * model's listener.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;

/**
 * Binds a SplashShapeModel to a shape tile: the shape's inner image from the assets, a frame on the
 * active shape, and the click to the model's listener.
 */
public final class SplashShapeItemLayoutBinding extends ViewDataBinding implements View.OnClickListener {
    /**
     * Maps each child view id to its slot in the array that mapBindings returns; slot 0 is the
     * root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means the model changed, bit 2 that the click listener still has to be attached.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final CustomImageView shapeImage;
    public final View selectedView;
    public SplashShapeModel model;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.shapeImage, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.selectedView, 2);
    }

    public SplashShapeItemLayoutBinding(View view, DataBindingComponent bindingComponent) {
        // Three slots: the root, shapeImage and selectedView.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 3, VIEW_ID_INDEX));
    }

    private SplashShapeItemLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        shapeImage = (CustomImageView) views[1];
        selectedView = (View) views[2];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 2, so the first pass attaches the click listener; it also passes the mask 3
            // test, which hides the frame while no model is set.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view) {
        SplashShapeModel item = this.model;
        if (item != null && item.getSelectedItem() != null) {
            item.getSelectedItem().onItemClick(view, item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Cleared under the lock, so a model set during this pass marks a new bit for the next
            // pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        SplashShapeModel model = this.model;
        if ((dirtyFlags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this);
        }
        if ((dirtyFlags & 3L) != 0L) {
            if (model != null) {
                // The shapes ship in the assets (shape/N/inner.webp).
                Glide.with(this.shapeImage.getContext())
                        .load("file:///android_asset/" + model.getShapeInnerPath())
                        .into(this.shapeImage);
            }
            // A null model or an inactive one hides the frame and frees its space.
            ViewUtilsKt.setVisibleOrGone(this.selectedView, model != null && model.getActive());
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
        // Id 2 is the model; any other id returns false so the caller knows it was not taken.
        if (2 == variableId) {
            this.model = (SplashShapeModel) value;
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
