package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/fragment_template_list: the templates of one category in a grid, with the message shown when there are none, the loading bar and the overlay shown while a chosen template downloads.
 */
public final class FragmentTemplateListBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means a variable changed and the views still have to be updated.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final RecyclerView templateList;
    public final TextView messageText;
    public final TextView emptyView;
    public final TextView noInternetMessageTextView;
    public final ProgressBar progressBar;
    public final FrameLayout progressOverlay;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.templateList, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.messageText, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.emptyView, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.noInternetMessageTextView, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.progressBar, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.progressOverlay, 6);
    }

    public FragmentTemplateListBinding(View view, DataBindingComponent bindingComponent) {
        // 7 slots: the root and the 6 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 7, VIEW_ID_INDEX));
    }

    private FragmentTemplateListBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        // Clears the layout tag now that the root is mapped.
        rootLayout.setTag(null);
        templateList = (RecyclerView) views[1];
        messageText = (TextView) views[2];
        emptyView = (TextView) views[3];
        noInternetMessageTextView = (TextView) views[4];
        progressBar = (ProgressBar) views[5];
        progressOverlay = (FrameLayout) views[6];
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
