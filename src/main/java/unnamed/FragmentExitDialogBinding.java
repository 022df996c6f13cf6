/*
 * Maps the four views of the fragment_exit_dialog layout into fields and stores a view model
 * handed in as variable 3. It keeps no dirty flags: executeBindings does nothing and
 * hasPendingBindings always reports false, so rebinding never changes the views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;

/**
 * Binding of the collage's leave sheet (fragment_exit_dialog): a question and the exit and stay
 * buttons. The view model (variable 3) is kept but nothing on the sheet depends on it.
 */
public final class FragmentExitDialogBinding extends ViewDataBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.collageExitTitle, 1);
        sViewsWithIds.put(R.id.collageExitButton, 2);
        sViewsWithIds.put(R.id.collageStayButton, 3);
    }

    public final LinearLayout rootLayout;
    public final TextView exitTitle;
    public final TextView exitButton;
    public final TextView stayButton;
    public ExitDialogViewModel viewModel;

    public FragmentExitDialogBinding(@NonNull View root, DataBindingComponent component) {
        // Four slots: the root plus the three views keyed in sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(root, 4, sViewsWithIds));
    }

    private FragmentExitDialogBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Zero local fields, so onFieldChange has nothing to observe.
        super(0, root, component);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.exitTitle = (TextView) bindings[1];
        this.exitButton = (TextView) bindings[2];
        this.stayButton = (TextView) bindings[3];
        root.setTag(R.id.dataBinding, this);
        // The rebind it schedules runs the empty executeBindings.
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
    public boolean setVariable(int variableId, Object variableValue) {
        // Any id other than 3 is rejected. The stored model triggers no rebind, since
        // executeBindings reads nothing.
        if (variableId != 3) {
            return false;
        }
        // The cast throws ClassCastException for a value of another type.
        this.viewModel = (ExitDialogViewModel) variableValue;
        return true;
    }
}
