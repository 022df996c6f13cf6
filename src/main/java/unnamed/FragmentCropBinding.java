/*
 * Binds the crop screen's layout to fields. The constructor maps the root and seven id-tagged
 * views into an eight-slot array and casts each slot to its field, and setVariable stores the view
 * model under variable id 3. No view reads a variable, so a binding pass only clears the dirty
 * flags that hasPendingBindings checks.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binds the crop screen (fragment_crop): the photo with the crop frame over it, the ratio list, the progress, and the apply and done buttons.
 */
public final class FragmentCropBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Nonzero means a pass is pending. The constructor sets it to 2, and executeBindings sets it
     * to 0.
     */
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final FrameLayout imageContainer;
    public final ImageView imageView;
    public final CropOverlayView cropView;
    public final ProgressBar progressBar;
    public final RecyclerView cropItemList;
    public final Button applyButton;
    public final Button doneButton;
    public ImageEditorViewModel viewModel;

    static {
        // These slot numbers must match the casts in the private constructor; for example, slot 3
        // is cast to CropOverlayView.
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.imageContainer, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.imageView, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.cropView, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.progressBar, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.cropItemList, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.applyButton, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.doneButton, 7);
    }

    public FragmentCropBinding(View view, DataBindingComponent bindingComponent) {
        // Eight slots: the root in slot 0 plus the seven ids above.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 8, VIEW_ID_INDEX));
    }

    private FragmentCropBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);
        imageContainer = (FrameLayout) views[1];
        imageView = (ImageView) views[2];
        cropView = (CropOverlayView) views[3];
        progressBar = (ProgressBar) views[4];
        cropItemList = (RecyclerView) views[5];
        applyButton = (Button) views[6];
        doneButton = (Button) views[7];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        // Value 2 marks the first pass as pending, so hasPendingBindings returns true until the
        // pass that requestRebind schedules runs executeBindings.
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
     * Variable id 3 is the screen's view model; it is kept for the layout, which binds nothing
     * from it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Storing the model sets no flag and requests no rebind. A value of another type throws
        // ClassCastException, while null is stored as is.
        if (variableId == 3) {
            this.viewModel = (ImageEditorViewModel) variable;
            return true;
        }
        return false;
    }
}
