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
 * Binding of layout/image_fragment: the custom-sticker tab of the sticker picker (ImageFragment).
 */
public final class ImageFragmentBinding extends StickerBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means a variable changed and the views still have to be updated.
     */
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.stickerRecyclerView, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.loadingView, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.errorView, 3);
    }

    public ImageFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // 4 slots: the root and the 3 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 4, VIEW_ID_INDEX));
    }

    private ImageFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(bindingComponent, view, 0, (FrameLayout) views[0], (RecyclerView) views[1], (ProgressBar) views[2],
                (TextView) views[3]);
        // Clears the layout tag now that the root is mapped.
        rootLayout.setTag(null);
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
