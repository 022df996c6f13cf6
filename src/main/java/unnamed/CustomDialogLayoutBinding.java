/*
 * Wraps an inflated custom_dialog_layout tree in typed view fields, filled once by the
 * constructor. The static table gives each child view ID its slot in the array that mapBindings
 * returns, and the private constructor reads the root and the four children from those slots. The
 * binding has no variables and observes no fields, so the rebind it asks for at the end runs an
 * empty executeBindings.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of custom_dialog_layout: a message dialog's title, message and two buttons. The app's
 * code binds nothing through it; DataBinderMapperImpl lists the layout.
 */
public final class CustomDialogLayoutBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public final LinearLayout rootLayout;
    public final TextView dialogTitle;
    public final TextView dialogMessage;
    public final Button dialogNegative;
    public final Button dialogPositive;

    static {
        // Slots 1 to 4 are the array indexes the private constructor casts; slot 0 is kept for the
        // root view.
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.dialogTitle, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.dialogMessage, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.dialogNegative, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.dialogPositive, 4);
    }

    public CustomDialogLayoutBinding(View view, DataBindingComponent bindingComponent) {
        // The array size 5 counts the root plus the four mapped IDs and must grow with any entry
        // added to VIEW_ID_INDEX.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 5, VIEW_ID_INDEX));
    }

    private CustomDialogLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // The 0 is the count of observed fields, which is why onFieldChange always returns false.
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        dialogTitle = (TextView) views[1];
        dialogMessage = (TextView) views[2];
        dialogNegative = (Button) views[3];
        dialogPositive = (Button) views[4];
        // Storing the binding on its root view under R.id.dataBinding lets code that holds only
        // the view get the binding back.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // No variable ID is accepted, so every setVariable call is refused with false.
        return false;
    }
}
