package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/format_res_selector_fragment: the output format and resolution choice before a save.
 */
public final class FormatResSelectorFragmentBinding extends ViewDataBinding {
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
    public final TextView confirmButton;
    public final View focusView;
    public final Spinner formatSpinner;
    public final Spinner resolutionSpinner;
    public final EditText sizeInput;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.closeButton, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.confirmButton, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.focusView, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.formatSpinner, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.resolutionSpinner, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.sizeInput, 6);
    }

    public FormatResSelectorFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // 7 slots: the root and the 6 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 7, VIEW_ID_INDEX));
    }

    private FormatResSelectorFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        // Clears the layout tag now that the root is mapped.
        rootLayout.setTag(null);
        closeButton = (ImageView) views[1];
        confirmButton = (TextView) views[2];
        focusView = (View) views[3];
        formatSpinner = (Spinner) views[4];
        resolutionSpinner = (Spinner) views[5];
        sizeInput = (EditText) views[6];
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
