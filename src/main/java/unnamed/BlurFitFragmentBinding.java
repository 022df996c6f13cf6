package unnamed;

import android.graphics.Color;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

/**
 * Binding of layout/blur_fit_fragment (the fit blur panel). From the view model (variable 3,
 * BlurFitViewModel): selectedOptionId holds the id of the chosen source, framed in white. The
 * panel and the tool hubs know the views by other names too: O the close button, V / U /
 * confirmButton the photo option, R / S / maskOption / maskPreview / applyButton the own-image
 * option, N the add button, P the strength seek bar.
 */
public final class BlurFitFragmentBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 0x1: selectedOptionId changed; 0x2: the view model; -1 rebinds everything.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final ImageView closeButton;
    public final FrameLayout photoOption;
    public final ImageView imageView;
    public final FrameLayout maskOption;
    public final ImageView previewImage;
    public final TextView addButton;
    public final SeekBar strengthSeekBar;
    public final ImageView O;
    public final FrameLayout V;
    public final FrameLayout U;
    public final FrameLayout confirmButton;
    public final FrameLayout R;
    public final FrameLayout S;
    public final FrameLayout maskPreview;
    public final FrameLayout applyButton;
    public final TextView N;
    public final SeekBar P;
    public BlurFitViewModel viewModel;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.closeButton, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.photoOption, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.imageView, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.maskOption, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.previewImage, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.addButton, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.strengthSeekBar, 7);
    }

    public BlurFitFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // 8 slots: the root and the 7 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 8, VIEW_ID_INDEX));
    }

    private BlurFitFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // One local field: selectedOptionId.
        super(1, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        // Clears the layout tag now that the root is mapped.
        rootLayout.setTag(null);
        closeButton = (ImageView) views[1];
        photoOption = (FrameLayout) views[2];
        imageView = (ImageView) views[3];
        maskOption = (FrameLayout) views[4];
        previewImage = (ImageView) views[5];
        addButton = (TextView) views[6];
        strengthSeekBar = (SeekBar) views[7];
        O = closeButton;
        V = photoOption;
        U = photoOption;
        confirmButton = photoOption;
        R = maskOption;
        S = maskOption;
        maskPreview = maskOption;
        applyButton = maskOption;
        N = addButton;
        P = strengthSeekBar;
        // Stores this binding on the root so it can be looked up from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable 3 is the panel's view model.
        if (variableId == 3) {
            viewModel = (BlurFitViewModel) value;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BlurFitViewModel model = this.viewModel;
        if ((flags & 0x3L) != 0L) {
            MutableLiveData<Integer> selected = model != null ? model.getSelectedOptionId() : null;
            updateLiveDataRegistration(0, selected);
            Integer id = selected != null ? selected.getValue() : null;
            photoOption.setBackgroundColor(id != null && id == photoOption.getId() ? Color.WHITE : 0);
            maskOption.setBackgroundColor(id != null && id == maskOption.getId() ? Color.WHITE : 0);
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
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
