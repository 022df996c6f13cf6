package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/fit_package_image_fragment (FitPackageImageFragment): bg (the root, coloured by the page), the back button next, the pack's title and the row of its images.
 */
public final class FitPackageImageFragmentBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means a variable changed and the views still have to be updated.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final ImageView next;
    public final TextView title;
    public final RecyclerView optionRecyclerView;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.next, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.title, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.optionRecyclerView, 3);
    }

    public FitPackageImageFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // 4 slots: the root and the 3 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 4, VIEW_ID_INDEX));
    }

    private FitPackageImageFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        // Clears the layout tag now that the root is mapped.
        rootLayout.setTag(null);
        next = (ImageView) views[1];
        title = (TextView) views[2];
        optionRecyclerView = (RecyclerView) views[3];
        // Stores this binding on the root so it can be looked up from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The page's background view (the root, id bg).
     */
    public LinearLayout getBg() {
        return rootLayout;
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
