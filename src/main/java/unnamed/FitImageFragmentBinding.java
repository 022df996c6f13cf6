package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.appbar.AppBarLayout;
import com.draranor.feature_background.views.FitImageView;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;

/**
 * Binding of layout/fit_image_fragment (the fit screen). From the view model (variable 3,
 * BlurImageViewModel): isRendering shows the progress bar, selectedIndex highlights the tool button
 * with that id. The tool buttons are topPanel (ratio), sidePanel (background, bgOption),
 * bottomPanel (border) and toolsPanel (position) in footerPanel; overlayFrame is the tools
 * container (R.id.toolsContainer); customImageView (imageView) shows the rendered background under
 * fitImageView; headerPanel is the pro banner with its watch-ad button closeButton.
 */
public final class FitImageFragmentBinding extends BackgroundEditBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bits 0x1 and 0x2: isRendering and selectedIndex changed; 0x4: the view model; -1 rebinds
     * everything.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.appBar, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.backButton, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.topPanel, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.bottomPanel, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.middleFrame, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.fitImageView, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.imageView, 7);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.toolsContainer, 8);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.toolsPanel, 9);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.bgOption, 10);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.footerPanel, 11);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.progressBar, 12);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.headerPanel, 13);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.closeButton, 14);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.doneFrame, 15);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.doneContainer, 16);
    }

    public FitImageFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // 17 slots: the root and the 16 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 17, VIEW_ID_INDEX));
    }

    private FitImageFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(bindingComponent, view, (AppBarLayout) views[1], (ImageButton) views[2], (LinearLayout) views[3],
                (LinearLayout) views[4], (FrameLayout) views[5], (FitImageView) views[6], (CustomImageView) views[7],
                (FrameLayout) views[8], (LinearLayout) views[9], (LinearLayout) views[10], (LinearLayout) views[11],
                (ProgressBar) views[12], (LinearLayout) views[13], (ImageButton) views[14], (FrameLayout) views[15],
                (LinearLayout) views[16]);
        rootLayout = (LinearLayout) views[0];
        // Clears the layout tag now that the root is mapped.
        rootLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * The background view under the photo (the tool hubs' name for customImageView).
     */
    public CustomImageView getImageView() {
        return customImageView;
    }

    /**
     * The background tool button (the tool hubs' name for sidePanel).
     */
    public LinearLayout getBgOption() {
        return sidePanel;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable 3 is the screen's view model.
        if (variableId == 3) {
            viewModel = (BlurImageViewModel) value;
            synchronized (this) {
                dirtyFlags |= 0x4L;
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
        BlurImageViewModel model = this.viewModel;
        boolean modelChanged = (flags & 0x4L) != 0L;
        if (modelChanged || (flags & 0x1L) != 0L) {
            MutableLiveData<Boolean> rendering = model != null ? model.isRendering() : null;
            updateLiveDataRegistration(0, rendering);
            boolean busy = rendering != null && ViewDataBinding.safeUnbox(rendering.getValue());
            progressBar.setVisibility(busy ? View.VISIBLE : View.GONE);
        }
        if (modelChanged || (flags & 0x2L) != 0L) {
            MutableLiveData<Integer> selected = model != null ? model.getSelectedIndex() : null;
            updateLiveDataRegistration(1, selected);
            Integer id = selected != null ? selected.getValue() : null;
            // The chosen tool is shown in full, the others dimmed.
            for (View button : new View[]{topPanel, sidePanel, bottomPanel, toolsPanel}) {
                button.setAlpha(id != null && id == button.getId() ? 1f : 0.6f);
            }
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * Local field 0 is isRendering, 1 selectedIndex.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0 || localFieldId == 1) {
            synchronized (this) {
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }
}
