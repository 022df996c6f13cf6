/*
 * Maps the saved-photos screen's view tree to typed fields. mapBindings fills a 4-slot array by
 * way of VIEW_ID_INDEX. The private constructor casts each slot into its field, tags the root with
 * this binding and requests a rebind. The layout has no variables, so the binding hooks do
 * nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_output_screen (the saved photos): the toolbar, the filter label and the
 * photo grid. OutputFragment sets them up.
 */
public final class FragmentOutputScreenBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final TextView txtFilter;
    public final RecyclerView rcyList;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.toolbar, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.txtFilter, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.rcyList, 3);
    }

    public FragmentOutputScreenBinding(View view, DataBindingComponent bindingComponent) {
        // Four slots: the root in slot 0, plus the three ids mapped to slots 1 to 3.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 4, VIEW_ID_INDEX));
    }

    private FragmentOutputScreenBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        // This Toolbar is the androidx.appcompat class, so the layout's toolbar must be that
        // widget or a subclass, or this cast fails.
        toolbar = (Toolbar) views[1];
        txtFilter = (TextView) views[2];
        rcyList = (RecyclerView) views[3];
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
        // No variable id is accepted, so calling this with any id changes nothing.
        return false;
    }
}
