/*
 * Wraps the filter screen's inflated view. The constructor collects the views that mapBindings
 * finds by id into final fields, tags the root view with this binding and asks for one rebind.
 * executeBindings only clears the dirty flags, since no view takes a value from a variable.
 * hasPendingBindings reads the same flags under the same lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the filter list screen (filter_tools_fragment): the category list, the filter and glitch lists in a flipper, and the two tabs, and the favourite toggle.
 */
public final class FilterToolsFragmentBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Starts as all bits set; the constructor narrows it to one bit, and executeBindings clears it
     * to 0.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final RecyclerView filterLibraryList;
    public final ViewFlipper flipperDisplay;
    public final RecyclerView filterRecyclerView;
    public final RecyclerView glitchRecyclerView;
    public final TextView filterTab;
    public final TextView glitchTab;
    public final ImageView favoriteButton;
    public ModelSelectionViewModel viewModel;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.filterLibraryList, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.flipperDisplay, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.filterRecyclerView, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.glitchRecyclerView, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.filterTab, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.glitchTab, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.favoriteButton, 7);
    }

    public FilterToolsFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // 8 is the slot count: the root at slot 0 plus the seven ids at slots 1 to 7, so adding a
        // view means adding its id to the index and raising this count.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 8, VIEW_ID_INDEX));
    }

    private FilterToolsFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // The 0 is the number of observable fields, so onFieldChange is never called for one.
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        filterLibraryList = (RecyclerView) views[1];
        flipperDisplay = (ViewFlipper) views[2];
        filterRecyclerView = (RecyclerView) views[3];
        glitchRecyclerView = (RecyclerView) views[4];
        filterTab = (TextView) views[5];
        glitchTab = (TextView) views[6];
        favoriteButton = (ImageView) views[7];
        // Lets the data binding library find this binding again from the root view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // A nonzero value makes hasPendingBindings report true until the first executeBindings
            // runs.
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
        // Nothing here is observed, so no field change ever asks for a rebind.
        return false;
    }

    /**
     * Variable id 3 is the screen's view model; it is kept for the layout, which binds nothing
     * from it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            // A value that is not a ModelSelectionViewModel makes this cast throw
            // ClassCastException.
            this.viewModel = (ModelSelectionViewModel) variable;
            return true;
        }
        return false;
    }
}
