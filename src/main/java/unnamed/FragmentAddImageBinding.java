package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draranor.feature_double_exposure.views.AddImageView;

/**
 * Binding of layout/fragment_add_image: close, done, the add-image view, the result preview, the
 * tools container and the container of the crop and filter screens. The layout binds no variable.
 */
public final class FragmentAddImageBinding extends AddImageFragmentBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * -1 until the first executeBindings.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.addButton, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.doneButton, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.addImageView, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.previewImage, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.toolsContainer, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.addImageToolsContainer, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.fragmentContainer, 7);
    }

    public FragmentAddImageBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 8, VIEW_ID_INDEX));
    }

    private FragmentAddImageBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(bindingComponent, view, 0, (ImageView) views[1], (TextView) views[2], (AddImageView) views[3],
                (ImageView) views[4], (LinearLayout) views[5], (FrameLayout) views[6], (FrameLayout) views[7]);
        rootLayout = (ConstraintLayout) views[0];
        // Clears the binding tag now that the view is mapped.
        rootLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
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
     * The layout declares no variable, so none is taken.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
