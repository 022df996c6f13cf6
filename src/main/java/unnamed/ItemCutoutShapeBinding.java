/*
 * Shows one cutout shape from a CutoutShape with the same dirty-bit cycle. setVariable sets bit 1,
 * the constructor sets bit 2, and executeBindings clears both under the lock. Bit 2 sets the click
 * listener, and bit 1 or 2 redraws the views. The image is read from local storage: a path is
 * built from EffectModuleLoader's getAuthKey and the shape's file path, resolved by AppUtils, and
 * decoded here. The active frame and the pro mark follow the model.
 */
package unnamed;

import android.graphics.BitmapFactory;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draranor.photoeditor.views.views.photoview.CustomImageView;

/**
 * Binds a CutoutShape to a shape tile: the shape image (a file under the packs' root), a frame on
 * the active shape and the pro mark, and the click to the item's listener.
 */
public final class ItemCutoutShapeBinding extends ViewDataBinding implements View.OnClickListener {
    /**
     * Slot index per view id for mapBindings; the root holds slot 0.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final CustomImageView shapeImage;
    public final View selectedView;
    public final ImageView proIcon;
    public CutoutShape model;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.shapeImage, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.selectedView, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.proIcon, 3);
    }

    public ItemCutoutShapeBinding(View view, DataBindingComponent bindingComponent) {
        // Four slots: the root, shapeImage, selectedView and proIcon.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 4, VIEW_ID_INDEX));
    }

    private ItemCutoutShapeBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        shapeImage = (CustomImageView) views[1];
        selectedView = (View) views[2];
        proIcon = (ImageView) views[3];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 makes the first pass attach the click listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view) {
        CutoutShape item = this.model;
        if (item != null && item.getSelectedItem() != null) {
            item.getSelectedItem().onItemClick(view, item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The mask is read and reset atomically so that no change made by setVariable is dropped
        // between the two steps.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        CutoutShape model = this.model;
        if ((dirtyFlags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this);
        }
        // Bits 1 and 2 both redraw. A pass that only has bit 1, a model swap, skips adding the
        // listener again.
        if ((dirtyFlags & 3L) != 0L) {
            if (model != null) {
                // The shapes come with their category's pack, unzipped under the packs' root.
                String path = AppUtils.resolveImagePath(EffectModuleLoader.INSTANCE.getAuthKey() + "/" + model.getFilePath());
                // A null resolved path, or a file that BitmapFactory cannot decode, sets a null
                // bitmap and empties the tile. The decode runs synchronously inside the binding
                // pass.
                this.shapeImage.setImageBitmap(path != null ? BitmapFactory.decodeFile(path) : null);
            }
            // This model exposes isActive rather than getActive. A null model hides both the frame
            // and the pro mark.
            ViewUtilsKt.setVisibleOrGone(this.selectedView, model != null && model.isActive());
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
        // Id 2 is the shape model; any other id is refused with false.
        if (2 == variableId) {
            this.model = (CutoutShape) value;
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
