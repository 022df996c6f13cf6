package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds a TintModel to one tint colour (tint_color_list): a swatch of its colour, ringed while active, and the tap.
 */
public final class TintColorListBinding extends ViewDataBinding implements View.OnClickListener {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means the item changed. Bit 2 means the click listener still has to be attached.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout colorLayout;
    public final View colorView;
    public final View activeRing;
    public TintModel item;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.colorView, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.activeRing, 2);
    }

    public TintColorListBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 3, VIEW_ID_INDEX));
    }

    private TintColorListBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        colorLayout = (FrameLayout) views[0];
        colorLayout.setTag(null);
        colorView = (View) views[1];
        activeRing = (View) views[2];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void onClick(View view) {
        // Does nothing when there is no item or the item has no listener.
        TintModel model = this.item;
        if (model != null && model.listener != null) {
            model.listener.onItemClick(view, model);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        TintModel model = this.item;
        if ((flags & 2L) != 0L) {
            this.colorLayout.setOnClickListener(this);
        }
        if ((flags & 3L) != 0L && model != null) {
            this.colorView.setBackgroundColor(android.graphics.Color.parseColor(model.getColor()));
            this.activeRing.setVisibility(model.isActive() ? View.VISIBLE : View.INVISIBLE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Variable id 2 is the item; other ids are not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            this.item = (TintModel) variable;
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
