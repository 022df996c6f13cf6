/*
 * Holds one gradient item's views and its model, and turns model changes into view updates.
 * setVariable stores the model and marks it dirty. executeBindings reads and clears the flags
 * under the lock, then sets the preview bitmap and the selection frame's visibility. This binding
 * is the root's click listener, and onClick forwards the click to the model's listener.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a GradientModel to a gradient of the text colours (gradient_item_layout): its preview
 * bitmap, a frame when it is the active gradient, and a click to the model's listener.
 */
public final class GradientItemLayoutBinding extends ViewDataBinding implements View.OnClickListener {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 2 stands for the first pass and bit 1 for a new model; the constructor sets 2 before the
     * first rebind.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final ImageView gradientView;
    public final View selectedView;
    public GradientModel model;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.gradientView, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.selectedView, 2);
    }

    public GradientItemLayoutBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 3, VIEW_ID_INDEX));
    }

    private GradientItemLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        gradientView = (ImageView) views[1];
        selectedView = (View) views[2];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view) {
        GradientModel item = this.model;
        // A missing model or listener makes the click a no-op.
        if (item != null && item.listener != null) {
            item.listener.onItemClick(view, item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change made during the pass
            // marks the binding dirty again.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        GradientModel model = this.model;
        // Only bit 2 sets the listener, so it is attached on the first pass alone: flags 2 gives
        // 2&2=2, while a later setVariable leaves flags 1 and 1&2=0.
        if ((dirtyFlags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this);
        }
        // Mask 3 matches either bit, so both the first pass and a new model refresh the views; a
        // null model clears the bitmap and hides the frame.
        if ((dirtyFlags & 3L) != 0L) {
            // The preview is drawn by the text screen before the list is published.
            this.gradientView.setImageBitmap(model != null ? model.getThumbnail() : null);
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
        // Variable id 2 is the item (ItemAdapter binds it).
        if (2 == variableId) {
            this.model = (GradientModel) value;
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
