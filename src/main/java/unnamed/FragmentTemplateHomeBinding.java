package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_template_home: the template home, its start content (random template button, loading view) under the container where the template lists and the editor open.
 */
public final class FragmentTemplateHomeBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means a variable changed and the views still have to be updated.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final LinearLayout homeContent;
    public final Button randomTemplateButton;
    public final ProgressBar loadingView;
    public final FrameLayout fragmentContainer;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.homeContent, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.randomTemplateButton, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.loadingView, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.fragmentContainer, 4);
    }

    public FragmentTemplateHomeBinding(View view, DataBindingComponent bindingComponent) {
        // 5 slots: the root and the 4 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 5, VIEW_ID_INDEX));
    }

    private FragmentTemplateHomeBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        // Clears the layout tag now that the root is mapped.
        rootLayout.setTag(null);
        homeContent = (LinearLayout) views[1];
        randomTemplateButton = (Button) views[2];
        loadingView = (ProgressBar) views[3];
        fragmentContainer = (FrameLayout) views[4];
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
