/*
 * Changes to the swatch go through a dirty-bit cycle: the constructor marks bit 2 and requests a
 * rebind, setVariable stores the model, sets bit 1 and requests another, and executeBindings takes
 * and clears the bits under the lock before it touches any view. A tap on the root then reaches
 * onClick, which passes the current model to that model's listener.
 */
package unnamed;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a ColorModel to a swatch of the doodle palette (color_item_layout): the swatch takes the
 * model's colour, a frame marks the active colour, and a click goes to the model's listener.
 */
public final class ColorItemLayoutBinding extends ViewDataBinding implements View.OnClickListener {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final View colorView;
    public final View selectedView;
    public ColorModel model;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.colorView, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.selectedView, 2);
    }

    public ColorItemLayoutBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 3, VIEW_ID_INDEX));
    }

    private ColorItemLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        colorView = (View) views[1];
        selectedView = (View) views[2];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 2 is set, which attaches the click listener. Because the mask 3 includes
            // bit 2, the first pass also paints the swatch even with no model yet: it comes out
            // transparent with the frame gone.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view) {
        // Reading the field into a local keeps the null check and the call on the same model.
        ColorModel item = this.model;
        if (item != null && item.listener != null) {
            item.listener.onItemClick(view, item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a setVariable that runs during
            // this pass sets a fresh bit and brings another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ColorModel model = this.model;
        if ((dirtyFlags & 2L) != 0L) {
            // This runs only on the first pass; later model changes set just bit 1 and keep this
            // listener.
            this.rootLayout.setOnClickListener(this);
        }
        if ((dirtyFlags & 3L) != 0L) {
            String code = model != null ? model.getColorCodeStr() : null;
            // A missing or unreadable colour code leaves the swatch transparent.
            int color = Color.TRANSPARENT;
            if (code != null) {
                try {
                    color = Color.parseColor(code);
                } catch (IllegalArgumentException | StringIndexOutOfBoundsException ignored) {
                }
            }
            this.colorView.setBackgroundColor(color);
            // The frame shows only for an active model. onFieldChange observes nothing, so
            // changing active on the same object shows only after setVariable runs again.
            this.selectedView.setVisibility(model != null && model.getActive() ? View.VISIBLE : View.GONE);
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

    /**
     * Variable id 2 is the model; other ids are not handled.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (2 == variableId) {
            this.model = (ColorModel) value;
            synchronized (this) {
                // Bit 1 makes the next pass repaint the colour and the frame without attaching the
                // click listener again.
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
        return false;
    }
}
