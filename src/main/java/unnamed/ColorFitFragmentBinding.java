package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/color_fit_fragment (FitColorFragment): the close button and the row of colours or gradients.
 */
public final class ColorFitFragmentBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means a variable changed and the views still have to be updated.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final ImageView closeButton;
    public final RecyclerView colorRecyclerView;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.closeButton, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.colorRecyclerView, 2);
    }

    public ColorFitFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // 3 slots: the root and the 2 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 3, VIEW_ID_INDEX));
    }

    private ColorFitFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        // Clears the layout tag now that the root is mapped.
        rootLayout.setTag(null);
        closeButton = (ImageView) views[1];
        colorRecyclerView = (RecyclerView) views[2];
        // Stores this binding on the root so it can be looked up from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No view reads a variable, so a pass only clears the flags.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The layout declares no variables.
        return false;
    }
}
