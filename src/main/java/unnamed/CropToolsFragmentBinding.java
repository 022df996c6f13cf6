/*
 * The crop panel's root and four buttons are mapped into fields, and a binding cycle runs with
 * nothing to apply. The constructor marks bit 2 and requests a rebind, executeBindings only clears
 * the flags, and hasPendingBindings reports true until that first pass has run. The class attaches
 * no listeners, so callers work with the button fields directly.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the crop group's panel (crop_tools_fragment): close, apply (crop), lock and reset.
 */
public final class CropToolsFragmentBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * The field starts with every bit set, but the constructor overwrites it with 2 before the
     * first rebind.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView closeBtn;
    public final TextView applyBtn;
    public final TextView lockBtn;
    public final TextView resetBtn;
    public DefaultViewModel viewModel;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.closeBtn, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.applyBtn, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.lockBtn, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.resetBtn, 4);
    }

    public CropToolsFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // There are five slots: the root in slot 0 and the four buttons in the slots that
        // VIEW_ID_INDEX gives them.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 5, VIEW_ID_INDEX));
    }

    private CropToolsFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        // This clears the root's layout tag once the root is mapped.
        rootLayout.setTag(null);
        closeBtn = (TextView) views[1];
        applyBtn = (TextView) views[2];
        lockBtn = (TextView) views[3];
        resetBtn = (TextView) views[4];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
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

    /**
     * Variable id 3 is the screen's view model; it is kept for the layout, which binds nothing
     * from it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            // No dirty bit is set and no rebind is requested, because executeBindings reads
            // nothing from the view model.
            this.viewModel = (DefaultViewModel) variable;
            return true;
        }
        return false;
    }
}
