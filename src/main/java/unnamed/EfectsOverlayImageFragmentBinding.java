/*
 * Keeps the overlay screen's views in step with five LiveData values of the view model.
 * mapBindings collects the views into slots, and the constructor hands them to the base binding.
 * onFieldChange and setVariable mark dirty bits when a value or the view model changes.
 * executeBindings then reads and clears those bits and refreshes only the matching view groups,
 * registering each LiveData again as it goes.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.draranor.feature_effect.presentation.screens.overlay.OverlayImageViewModel;
import com.draranor.photoeditor.views.views.blendviews.ColorSeekbar;
import com.draranor.photoeditor.views.views.blendviews.ImageBlendView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Binds OverlayImageViewModel to the overlay screen (efects_overlay_image_fragment): the header
 * texts, the loading bar, the locked-overlay bar and the save buttons, which hide while saving.
 * Each observed value owns one dirty bit, and executeBindings applies only the groups whose bits
 * are set.
 */
public final class EfectsOverlayImageFragmentBinding extends OverlayEffectBinding {

    /**
     * Maps view ids to their slots; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are slot indexes in the array built by mapBindings. The constructor below
        // casts each slot to the view type it expects, so a slot must keep its view type.
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.appBar, 1);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.backBtn, 2);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.blendView, 3);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.categoryList, 4);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.progressBar, 5);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.opacitySeekbar, 6);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.applyBtn, 7);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.optionsPanel, 8);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.hueSeekbar, 9);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.imageView, 10);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.previewImage, 11);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.blendModeList, 12);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.contentLayout, 13);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.controlsLayout, 14);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.categoryLayout, 15);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.optionRecyclerView, 16);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.saveBtn, 17);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.compareBtn, 18);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.titleText, 19);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.proLayout, 20);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.nameText, 21);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.valueText, 22);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.adjustBtn, 23);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.brushBtn, 24);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.eraserBtn, 25);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.resetBtn, 26);
    }

    /**
     * Bits: 0x1 queryText, 0x2 effectName, 0x4 isLoading, 0x8 isPremium, 0x10 isSaving, 0x20 the
     * view model, 0x40 the first full pass.
     */
    public long mDirtyFlags = -1L;

    /**
     * Twenty-six ids plus the root give the 27 slots that mapBindings fills by walking the root's
     * view tree.
     */
    public EfectsOverlayImageFragmentBinding(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(root, 27, sViewsWithIds));
    }

    private EfectsOverlayImageFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (AppBarLayout) bindings[1],
                (ImageButton) bindings[2],
                (ImageBlendView) bindings[3],
                (RecyclerView) bindings[4],
                (ProgressBar) bindings[5],
                (RangeSeekBar) bindings[6],
                (ImageButton) bindings[23], // the panel's adjust button: applyButton resets the blend (ClickDispatcher3 10)
                (FrameLayout) bindings[8],
                (ColorSeekbar) bindings[9],
                (ScalingImageView) bindings[10],
                (ImageView) bindings[11],
                (RecyclerView) bindings[12],
                (ConstraintLayout) bindings[0], // the root (contentLayout)
                (LinearLayout) bindings[14],
                (LinearLayout) bindings[15],
                (RecyclerView) bindings[16],
                (ImageButton) bindings[17],
                (ImageButton) bindings[18],
                (TextView) bindings[19],
                (LinearLayout) bindings[20],
                (TextView) bindings[21],
                (TextView) bindings[22],
                (ImageButton) bindings[7], // the header's apply button: adjustButton carries the save (ActionClickListener 10)
                (ImageButton) bindings[24],
                (ImageButton) bindings[25],
                (ImageButton) bindings[26]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the data binding library can find the binding again
        // from the view.
        root.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Replaces the initial -1 with 0x40 alone. Every group mask in executeBindings
            // includes 0x40, so the first pass fills all five groups even before a view model is
            // set.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // The flags are copied and cleared under the lock. A change that arrives while the views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        OverlayImageViewModel viewModel = this.viewModel;
        // Each mask is the value's own bit plus 0x20 and 0x40. For example, 0x61 is 0x40, 0x20 and
        // 0x1, so the title refreshes on the first pass, on a new view model, or when queryText
        // changes.
        if ((dirtyFlags & 0x61L) != 0L) {
            MutableLiveData<String> query = viewModel != null ? viewModel.getQueryText() : null;
            // Registers the LiveData under local field id 0, so its changes come back to
            // onFieldChange with that id. With no view model it registers null instead.
            updateLiveDataRegistration(0, query);
            // A missing view model or a null value passes an empty string instead of null.
            ViewUtilsKt.setTextValue(this.titleText, query != null && query.getValue() != null ? query.getValue() : "");
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            MutableLiveData<String> name = viewModel != null ? viewModel.getEffectName() : null;
            updateLiveDataRegistration(1, name);
            ViewUtilsKt.setTextValue(this.nameText, name != null && name.getValue() != null ? name.getValue() : "");
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            MutableLiveData<Boolean> loading = viewModel != null ? viewModel.isLoading() : null;
            updateLiveDataRegistration(2, loading);
            // safeUnbox turns a null Boolean into false, so without a view model or value the
            // progress bar is gone.
            ViewUtilsKt.setVisibleOrGone(this.progressBar, ViewDataBinding.safeUnbox(loading != null ? loading.getValue() : null));
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            MutableLiveData<Boolean> premium = viewModel != null ? viewModel.isPremium() : null;
            updateLiveDataRegistration(3, premium);
            // The footer bar shows only while isPremium holds true.
            ViewUtilsKt.setVisibleOrGone(this.footerLayout, ViewDataBinding.safeUnbox(premium != null ? premium.getValue() : null));
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            MutableLiveData<Boolean> saving = viewModel != null ? viewModel.isSaving() : null;
            updateLiveDataRegistration(4, saving);
            // Both buttons share one flag: while isSaving is true they are gone, and a null value
            // counts as not saving, so they show.
            boolean notSaving = !ViewDataBinding.safeUnbox(saving != null ? saving.getValue() : null);
            ViewUtilsKt.setVisibleOrGone(this.adjustButton, notSaving);
            ViewUtilsKt.setVisibleOrGone(this.saveButton, notSaving);
        }
    }

    /**
     * True while any dirty bit is still set, including the first-pass bit before the first
     * executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Local field n owns bit 1 << n; only fieldId 0 (a new value) marks it dirty.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 4) {
            return false;
        }
        synchronized (this) {
            // For example, a change to isSaving arrives as local field 4 and sets bit 0x10, so the
            // next pass runs only the block masked 0x70.
            mDirtyFlags |= 1L << localFieldId;
        }
        return true;
    }

    /**
     * Setting the view model marks 0x20. Because every group mask includes 0x20, all five LiveData
     * values are read and registered again from the new model.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Variable id 3 is the view model.
        if (3 == variableId) {
            this.viewModel = (OverlayImageViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            // Tells observers of this binding that the view model variable changed, then schedules
            // a rebind.
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        return false;
    }
}
