package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.jaygoo.widget.RangeSeekBar;
import com.welvaria.photoeditor.customViews.TransformImageView;

/**
 * Binds the transform screen (transform_image_fragment): done, the container that keeps the photo
 * at its ratio, the transform view, the slider and the five tabs. The view model's progress (the
 * chosen tab's id) marks that tab in the selected colour.
 */
public final class TransformImageFragmentBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means progress changed, bit 2 the view model; -1 rebinds everything.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView doneButton;
    public final ConstraintLayout container;
    public final TransformImageView transformView;
    public final RangeSeekBar slider;
    public final TextView tabOne;
    public final TextView tabTwo;
    public final TextView tabThree;
    public final TextView tabFour;
    public final TextView tabFive;
    public ImageStateViewModel viewModel;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.doneButton, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.container, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.transformView, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.slider, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.tabOne, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.tabTwo, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.tabThree, 7);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.tabFour, 8);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.tabFive, 9);
    }

    public TransformImageFragmentBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 10, VIEW_ID_INDEX));
    }

    private TransformImageFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // One local field: the view model's progress.
        super(1, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        // Clears the binding tag now that the view is mapped.
        rootLayout.setTag(null);
        doneButton = (TextView) views[1];
        container = (ConstraintLayout) views[2];
        transformView = (TransformImageView) views[3];
        slider = (RangeSeekBar) views[4];
        tabOne = (TextView) views[5];
        tabTwo = (TextView) views[6];
        tabThree = (TextView) views[7];
        tabFour = (TextView) views[8];
        tabFive = (TextView) views[9];
        // Stores this binding on the root so it can be looked up from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ImageStateViewModel model = this.viewModel;
        MutableLiveData<Integer> progress = null;
        Integer selectedId = null;
        if ((flags & 3L) != 0L) {
            if (model != null) {
                progress = model.getProgress();
            }
            updateLiveDataRegistration(0, progress);
            if (progress != null) {
                selectedId = progress.getValue();
            }
            markTab(this.tabOne, selectedId);
            markTab(this.tabTwo, selectedId);
            markTab(this.tabThree, selectedId);
        }
    }

    private static void markTab(TextView tab, Integer selectedId) {
        // The flips act at once and are never the chosen tab.
        int color = selectedId != null && selectedId == tab.getId()
                ? com.welvaria.photoeditor.R.color.editor_tool_selected
                : com.welvaria.photoeditor.R.color.editor_tool_enabled;
        tab.setTextColor(ContextCompat.getColor(tab.getContext(), color));
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Variable id 3 is the screen's view model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            this.viewModel = (ImageStateViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        return false;
    }
}
