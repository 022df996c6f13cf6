/*
 * Data binding for a selectable image button inside a RelativeLayout root. The constructor wires
 * two click callbacks and requests a first bind, setVariable accepts the CropModel, and
 * executeBindings pushes the model's drawable and active state to the button. Bit 1 of the dirty
 * flags marks a model change and bit 2 marks listener setup, and the flags are read and changed
 * under the binding's lock.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SelectionBinding extends BaseSelectionBinding implements ClickCallback.Listener {
    public long mDirtyFlags = -1L;
    public final RelativeLayout root;
    public final ClickCallback rootClickListener;
    public final ClickCallback buttonClickListener;

    public SelectionBinding(View view, DataBindingComponent bindingComponent) {
        // mapBindings collects two views: index 0 is the root and index 1 is the button.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 2, null));
    }

    private SelectionBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, view, (ImageButton) bindings[1]);
        this.root = (RelativeLayout) bindings[0];
        this.root.setTag(null);
        ((ImageButton) this.button).setTag(null);
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        this.rootClickListener = new ClickCallback(this, 1);
        this.buttonClickListener = new ClickCallback(this, 2);
        synchronized (this) {
            // Setting bit 2 makes the first pass attach both listeners. Because 3 & 2 is nonzero,
            // that pass also deselects the button even when no model is set.
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // The flags are copied and zeroed under the lock, so a change that arrives during the
            // pass stays pending for the next rebind.
            this.mDirtyFlags = 0L;
        }
        CropModel cropModel = (CropModel) this.model;
        long modelFlags = 3L & dirtyFlags;
        boolean isActive;
        Integer drawable;
        // With a null model the button is deselected and its image is left as it was.
        if (modelFlags != 0L && cropModel != null) {
            isActive = cropModel.isActive;
            drawable = cropModel.modelDrawable;
        } else {
            isActive = false;
            drawable = null;
        }
        if ((dirtyFlags & 2L) != 0L) {
            this.root.setOnClickListener(this.rootClickListener);
            ((ImageButton) this.button).setOnClickListener(this.buttonClickListener);
        }
        if (modelFlags != 0L) {
            ImageButton imageButton = (ImageButton) this.button;
            if (drawable != null) {
                imageButton.setImageDrawable(imageButton.getContext().getDrawable(drawable));
            }
            ((ImageButton) this.button).setSelected(isActive);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int fieldId, int i1, Object object) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object value) {
        // Only variable id 2 is stored; any other id returns false and changes nothing.
        if (2 == variableId) {
            this.model = (CropModel) value;
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            this.notifyPropertyChanged(2);
            this.requestRebind();
            return true;
        }
        return false;
    }
}
