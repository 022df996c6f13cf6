/*
 * Keeps an erase-tool blend mode chip in step with its EffectBlendingMode. setVariable(2, ...)
 * stores the item and sets dirty bit 1, requestRebind schedules executeBindings, and that pass
 * wires the root's click to onClick and repaints the name, its colour and the selected marker.
 * onClick hands the tapped view and the item to the item's listener.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a BlendingMode (EffectBlendingMode) to a blend mode chip of the double exposure screen's erase
 * tools (blending_modes_item_layout): its name, coloured when it is the active mode,
 * and a click to the model's listener.
 */
public final class BlendingModesItemLayoutBinding extends ViewDataBinding implements View.OnClickListener {
    /**
     * Slots 1 and 2 of mapBindings' array take modeName and selectedView. The root is slot 0,
     * hence the size 3 passed in the constructor.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means the model changed. Bit 2 means the click listener still has to be attached.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final TextView modeName;
    public final View selectedView;
    public EffectBlendingMode model;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.modeName, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.selectedView, 2);
    }

    public BlendingModesItemLayoutBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 3, VIEW_ID_INDEX));
    }

    private BlendingModesItemLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        modeName = (TextView) views[1];
        selectedView = (View) views[2];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 alone is set. The first pass only needs to attach the listener, but it also
            // repaints with a null model, leaving the name empty in white and selectedView gone.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view) {
        EffectBlendingMode item = this.model;
        if (item != null && item.listener != null) {
            item.listener.onItemClick(view, item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are taken and zeroed under the same lock that setVariable uses, so a model set
        // during the redraw leaves bit 1 for the next pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EffectBlendingMode model = this.model;
        if ((dirtyFlags & 2L) != 0L) {
            // The listener is the binding itself and is attached once. Later clicks reach the
            // current model through onClick, which reads the model field at click time.
            this.rootLayout.setOnClickListener(this);
        }
        if ((dirtyFlags & 3L) != 0L) {
            // Colour and marker both follow getActive, and no model means inactive.
            boolean active = model != null && model.getActive();
            this.modeName.setText(model != null ? model.getModelName() : null);
            this.modeName.setTextColor(this.modeName.getContext().getResources().getColor(
                    active ? com.welvaria.photoeditor.R.color.selected_item_color : com.welvaria.photoeditor.R.color.white));
            ViewUtilsKt.setVisibleOrGone(this.selectedView, active);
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
        if (2 == variableId) {
            this.model = (EffectBlendingMode) value;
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
