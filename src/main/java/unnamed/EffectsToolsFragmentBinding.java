package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the editor's effects menu (effects_tools_fragment): the row of effect tools.
 */
public final class EffectsToolsFragmentBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final RecyclerView rvOptions;
    public CategoryListViewModel viewModel;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.rvOptions, 1);
    }

    public EffectsToolsFragmentBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 2, VIEW_ID_INDEX));
    }

    private EffectsToolsFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        // Clears the binding tag now that the view is mapped.
        rootLayout.setTag(null);
        rvOptions = (RecyclerView) views[1];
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
     * Variable id 3 is the menu's view model; the layout binds nothing from it (the fragment fills
     * the list).
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            this.viewModel = (CategoryListViewModel) variable;
            return true;
        }
        return false;
    }
}
