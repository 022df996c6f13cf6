package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_app_photo_collage: the collage host with the collage screen and the containers for the screens it opens.
 */
public final class FragmentAppPhotoCollageBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means a variable changed and the views still have to be updated.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final FrameLayout photoContainer;
    public final FrameLayout fragmentContainer;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.photoContainer, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.fragmentContainer, 2);
    }

    public FragmentAppPhotoCollageBinding(View view, DataBindingComponent bindingComponent) {
        // 3 slots: the root and the 2 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 3, VIEW_ID_INDEX));
    }

    private FragmentAppPhotoCollageBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        // Clears the layout tag now that the root is mapped.
        rootLayout.setTag(null);
        photoContainer = (FrameLayout) views[1];
        fragmentContainer = (FrameLayout) views[2];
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
