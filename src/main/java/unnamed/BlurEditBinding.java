package unnamed;

import android.util.SparseIntArray;
import androidx.lifecycle.MutableLiveData;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.feature_effect.presentation.views.blur.BlurView;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;

public final class BlurEditBinding extends BlurEditBaseBinding  {

    /**
     * Maps layout view ids to slots in the array built by mapBindings; the views listed here get
     * slots 9 to 23, and slots 0 to 8 hold the views passed to the base constructor that also have
     * their tags cleared below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.appbar, 9);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.backBtn, 10);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.saveBtn, 11);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.rootLayout, 12);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.imageView, 13);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.blurView, 14);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.emptyView, 15);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.optionsCard, 16);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.resetBtn, 17);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.seekbarLayout, 18);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.blurSizeLayout, 19);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.blurSize, 20);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.blurAngle, 21);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.optionRecyclerView, 22);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.cancelBtn, 23);
    }

    // Dirty bits: 0x1 isBusy, 0x2 isCancelled, 0x4 isReady, 0x8 isSaving, 0x10 isDownloading,
    // 0x20 selectedIndex, 0x40 isVisible, 0x80 viewModel, 0x100 rebind everything.
    public long mDirtyFlags = -1L;

    public BlurEditBinding(View root, DataBindingComponent bindingComponent) {
        // 24 is the size of the slot array, covering slots 0 to 23.
        this(bindingComponent, root, ViewDataBinding.mapBindings(root, 24, sViewsWithIds));
    }

    private BlurEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (ImageButton) bindings[10], (AppCompatSeekBar) bindings[21]
                , (LinearLayout) bindings[6], (AppCompatSeekBar) bindings[20]
                , (BlurView) bindings[14], (CustomImageView) bindings[4], (View) bindings[15]
                , (CustomImageView) bindings[5], (ConstraintLayout) bindings[3], (ScalingImageView) bindings[13]
                , (ImageButton) bindings[2], (TextView) bindings[8], (RecyclerView) bindings[22]
                , (ConstraintLayout) bindings[0], (ProgressBar) bindings[7]
                , (CustomImageView) bindings[17], (ImageButton) bindings[11]
                , (ImageButton) bindings[1], (ImageButton) bindings[23]);
        // Clearing the tags mapBindings used to locate these views leaves them with no tag.
        this.cancelledLayout.setTag(null);
        this.normalBlur.setTag(null);
        this.maskTab.setTag(null);
        this.contentLayout.setTag(null);
        this.undoBtn.setTag(null);
        this.readyText.setTag(null);
        this.mainLayout.setTag(null);
        this.progressBar.setTag(null);
        this.redoBtn.setTag(null);
        // Tagging the root with this binding lets it be found again from the view.
        root.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // 256 is 0x100, the bit included in every mask below, so the first executeBindings
            // refreshes every view; requestRebind schedules that pass.
            mDirtyFlags = 256L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are read and cleared under the lock, so changes arriving while views are
            // being updated set new bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MutableLiveData<Boolean> viewModelIsBusy = null;
        MutableLiveData<Boolean> viewModelIsCancelled = null;
        MutableLiveData<Boolean> viewModelIsReady = null;
        MutableLiveData<Boolean> viewModelIsDownloading = null;
        MutableLiveData<Boolean> viewModelIsSaving = null;
        MutableLiveData<Integer> viewModelSelectedIndex = null;
        MutableLiveData<Boolean> viewModelIsVisible = null;
        boolean viewModelIsBusyGetValueBoolean = false;
        boolean viewModelIsCancelledGetValueBoolean = false;
        boolean viewModelIsReadyGetValueBoolean = false;
        boolean viewModelIsReadyGetValueViewModelIsDownloadingGetValueBoolean = false;
        boolean viewModelIsSavingGetValueBoolean = false;
        Integer viewModelSelectedIndexGetValue = null;
        boolean viewModelIsVisibleGetValueBoolean = false;
        BlurEffectViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x1ffL) != 0L) {
            // Each mask is one field bit plus 0x80 for the view model and 0x100 for a full rebind;
            // 0x181 is isBusy. With a null view model, null is registered and the value unboxes to
            // false.
            if ((dirtyFlags & 0x181L) != 0L) {
                if (viewModel != null) {
                    viewModelIsBusy = viewModel.isBusy;
                }
                updateLiveDataRegistration(0, viewModelIsBusy);
                // This holds the negation of isBusy: a null or false value gives true, so the redo
                // button is shown while not busy.
                viewModelIsBusyGetValueBoolean = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelIsBusy != null ? viewModelIsBusy.getValue() : null));
            }
            if ((dirtyFlags & 0x182L) != 0L) {
                if (viewModel != null) {
                    viewModelIsCancelled = viewModel.isCancelled;
                }
                updateLiveDataRegistration(1, viewModelIsCancelled);
                viewModelIsCancelledGetValueBoolean = ViewDataBinding.safeUnbox(viewModelIsCancelled != null ? viewModelIsCancelled.getValue() : null);
            }
            // 0x194 covers both isReady and isDownloading because the progress bar depends on
            // both; the readyText mask 0x184 is a subset, so isReady is always read when that view
            // updates.
            if ((dirtyFlags & 0x194L) != 0L) {
                if (viewModel != null) {
                    viewModelIsReady = viewModel.isReady;
                    viewModelIsDownloading = viewModel.isDownloading;
                }
                updateLiveDataRegistration(2, viewModelIsReady);
                updateLiveDataRegistration(4, viewModelIsDownloading);
                Boolean viewModelIsReadyGetValue = viewModelIsReady != null ? viewModelIsReady.getValue() : null;
                Boolean viewModelIsDownloadingGetValue = viewModelIsDownloading != null ? viewModelIsDownloading.getValue() : null;
                viewModelIsReadyGetValueBoolean = ViewDataBinding.safeUnbox(viewModelIsReadyGetValue);
                // Example: ready false and downloading null give false | false = false, so the
                // progress bar is hidden.
                viewModelIsReadyGetValueViewModelIsDownloadingGetValueBoolean = ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox(viewModelIsDownloadingGetValue) | viewModelIsReadyGetValueBoolean);
            }
            if ((dirtyFlags & 0x188L) != 0L) {
                if (viewModel != null) {
                    viewModelIsSaving = viewModel.isSaving;
                }
                updateLiveDataRegistration(3, viewModelIsSaving);
                // Negated like isBusy: the undo button is shown while not saving.
                viewModelIsSavingGetValueBoolean = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelIsSaving != null ? viewModelIsSaving.getValue() : null));
            }
            if ((dirtyFlags & 0x1a0L) != 0L) {
                if (viewModel != null) {
                    viewModelSelectedIndex = viewModel.selectedIndex;
                }
                updateLiveDataRegistration(5, viewModelSelectedIndex);
                // The selected index stays a possibly null Integer and is passed to
                // setSelectedTint unchanged.
                if (viewModelSelectedIndex != null) {
                    viewModelSelectedIndexGetValue = viewModelSelectedIndex.getValue();
                }
            }
            if ((dirtyFlags & 0x1c0L) != 0L) {
                if (viewModel != null) {
                    viewModelIsVisible = viewModel.isVisible;
                }
                updateLiveDataRegistration(6, viewModelIsVisible);
                viewModelIsVisibleGetValueBoolean = ViewDataBinding.safeUnbox(viewModelIsVisible != null ? viewModelIsVisible.getValue() : null);
            }
        }
        // Each view is updated only when its own mask bits are set, so a change to one field
        // leaves the other views untouched.
        if ((dirtyFlags & 0x182L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.cancelledLayout, viewModelIsCancelledGetValueBoolean);
        }
        if ((dirtyFlags & 0x1a0L) != 0L) {
            ViewUtilsKt.setSelectedTint(this.normalBlur, viewModelSelectedIndexGetValue);
            ViewUtilsKt.setSelectedTint(this.maskTab, viewModelSelectedIndexGetValue);
        }
        if ((dirtyFlags & 0x1c0L) != 0L) {
            // contentLayout and the redo button use setVisibleOrInvisible, while the other views
            // use setVisibleOrGone.
            ViewUtilsKt.setVisibleOrInvisible(this.contentLayout, viewModelIsVisibleGetValueBoolean);
        }
        if ((dirtyFlags & 0x188L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.undoBtn, viewModelIsSavingGetValueBoolean);
        }
        if ((dirtyFlags & 0x184L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.readyText, viewModelIsReadyGetValueBoolean);
        }
        if ((dirtyFlags & 0x194L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.progressBar, viewModelIsReadyGetValueViewModelIsDownloadingGetValueBoolean);
        }
        if ((dirtyFlags & 0x181L) != 0L) {
            ViewUtilsKt.setVisibleOrInvisible(this.redoBtn, viewModelIsBusyGetValueBoolean);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Bindings are pending while any dirty bit is set.
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 isBusy, 1 isCancelled,
        // 2 isReady, 3 isSaving, 4 isDownloading, 5 selectedIndex, 6 isVisible. A fieldId of 0
        // marks the whole value as changed, and returning true asks the binding to rebind.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeField1(fieldId);
            case 2 :
                return onChangeField2(fieldId);
            case 3 :
                return onChangeField3(fieldId);
            case 4 :
                return onChangeField4(fieldId);
            case 5 :
                return onChangeField5(fieldId);
            case 6 :
                return onChangeField6(fieldId);
            default :
                return false;
        }
    }

    /**
     * Slot 2, isReady, sets bit 0x4.
     */
    public final boolean onChangeField2(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 4, isDownloading, sets bit 0x10.
     */
    public final boolean onChangeField4(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, selectedIndex, sets bit 0x20.
     */
    public final boolean onChangeField5(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, isCancelled, sets bit 0x2.
     */
    public final boolean onChangeField1(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, isVisible, sets bit 0x40.
     */
    public final boolean onChangeField6(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, isSaving, sets bit 0x8.
     */
    public final boolean onChangeField3(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the view model. Its bit 0x80 is in every field mask, so all seven
        // LiveData fields are read again and registered against the new view model; any other id
        // is rejected with false.
        if (3 == variableId) {
            this.viewModel = (BlurEffectViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
