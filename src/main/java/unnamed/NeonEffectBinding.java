/*
 * Data binding for the neon effect screen: it maps the inflated views, follows five LiveData
 * fields of NeonEffectViewModel and pushes their values into labels and visibility. onFieldChange
 * and setVariable set bits in mDirtyFlags under the object's lock. The framework then calls
 * executeBindings, which snapshots and clears the bits, re-reads only the LiveData whose bits are
 * set and updates only the views that depend on them. Flags 5 and 6 lie in every view mask, so
 * setting the view model or the first bind refreshes everything.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.draranor.feature_effect.presentation.screens.neon.NeonEffectViewModel;
import com.draranor.feature_effect.presentation.views.NeonEffectView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;

public final class NeonEffectBinding extends NeonEffectBindingBase {

    /**
     * Maps view ids to slots in the bindings array; slots 0 to 5 are absent because mapBindings
     * fills those from the binding tags of the six views the constructor clears.
     */
    public static final SparseIntArray viewIndexes;

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(com.welvaria.photoeditor.R.id.backBtn, 6);
        viewIndexes.put(com.welvaria.photoeditor.R.id.saveBtn, 7);
        viewIndexes.put(com.welvaria.photoeditor.R.id.proLayout, 8);
        viewIndexes.put(com.welvaria.photoeditor.R.id.proBtn, 9);
        viewIndexes.put(com.welvaria.photoeditor.R.id.proBtnHint, 10);
        viewIndexes.put(com.welvaria.photoeditor.R.id.proBtnHint2, 11);
        viewIndexes.put(com.welvaria.photoeditor.R.id.watchAdBtn, 12);
        viewIndexes.put(com.welvaria.photoeditor.R.id.rootLayout, 13);
        viewIndexes.put(com.welvaria.photoeditor.R.id.imageView, 14);
        viewIndexes.put(com.welvaria.photoeditor.R.id.effectView, 15);
        viewIndexes.put(com.welvaria.photoeditor.R.id.optionsCard, 16);
        viewIndexes.put(com.welvaria.photoeditor.R.id.categoryList, 17);
        viewIndexes.put(com.welvaria.photoeditor.R.id.optionRecyclerView, 18);
    }

    /**
     * 19 is the slot count, one past the highest index 18.
     */
    public NeonEffectBinding(View root, DataBindingComponent bindingComponent) {
        // Bind the generated view tree and get the individual view references.
        this(bindingComponent, root, ViewDataBinding.mapBindings(root, 19, viewIndexes));
    }

    private NeonEffectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each slot is cast to its view type in the order the base constructor takes them; if the
        // layout moves a view to another slot, this must change with it.
        super(bindingComponent, root,
                ((AppBarLayout) bindings[1]),
                ((ImageButton) bindings[6]),
                ((RecyclerView) bindings[17]),
                ((NeonEffectView) bindings[15]),
                ((ScalingImageView) bindings[14]),
                ((TextView) bindings[5]),
                ((RecyclerView) bindings[18]),
                ((ConstraintLayout) bindings[0]),
                ((LinearLayout) bindings[9]),
                ((LinearLayout) bindings[8]),
                ((ProgressBar) bindings[4]),
                ((ImageButton) bindings[7]),
                ((LinearLayout) bindings[12]),
                ((TextView) bindings[2]),
                ((TextView) bindings[3]));
        // Clears the binding tags mapBindings read, so they don't stay on the views.
        this.headerView.setTag(null);
        this.savingLabel.setTag(null);
        this.rootLayout.setTag(null);
        this.progressLayout.setTag(null);
        this.progressLabel.setTag(null);
        this.effectNameLabel.setTag(null);
        // Lets the data binding library find this binding from the root view.
        root.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Flag 6 alone; it lies in every mask executeBindings tests (0x40 & 0x61 is nonzero,
            // for example), so the first pass sets every view.
            mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings instead of running it here.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a change that arrives during the pass sets a fresh
        // bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        NeonEffectViewModel viewModel = this.viewModel;
        String effectName = null;
        String progressText;
        boolean isSaving;
        boolean isLoaderVisible;
        boolean notLoading;

        // 0x7f covers all seven flags; with none set nothing is read, and every view update below
        // is skipped as well.
        if ((dirtyFlags & 0x7fL) != 0L) {
            if ((dirtyFlags & 0x61L) != 0L) {
                MutableLiveData<String> progressText2;
                if (viewModel != null) {
                    // read viewModel.progressText
                    progressText2 = viewModel.progressText;
                } else {
                    progressText2 = null;
                }
                // Registration id 0 matches localFieldId 0 in onFieldChange; passing null, as with
                // no view model, drops any earlier observer.
                updateLiveDataRegistration(0, progressText2);
                if (progressText2 != null) {
                    // read viewModel.progressText.getValue()
                    progressText = progressText2.getValue();
                } else {
                    progressText = null;
                }
            } else {
                progressText = null;
            }
            // Sharing and saving are read together because the loader depends on both; 0x6a is
            // flags 1, 3, 5 and 6.
            if ((dirtyFlags & 0x6aL) != 0L) {
                MutableLiveData<Boolean> isSharing2;
                MutableLiveData<Boolean> isSaving2;
                if (viewModel != null) {
                    // read viewModel.isSharing
                    isSharing2 = viewModel.isSharing;
                    // read viewModel.isSaving
                    isSaving2 = viewModel.isSaving;
                } else {
                    isSharing2 = null;
                    isSaving2 = null;
                }
                updateLiveDataRegistration(1, isSharing2);
                updateLiveDataRegistration(3, isSaving2);
                // read viewModel.isSharing.getValue()
                Boolean value3 = isSharing2 != null ? isSharing2.getValue() : null;
                // read viewModel.isSaving.getValue()
                Boolean value1 = isSaving2 != null ? isSaving2.getValue() : null;
                // safeUnbox turns a null Boolean into false. For example, sharing false and saving
                // true make isLoaderVisible true, so progressLayout is shown.
                boolean isSharing = ViewDataBinding.safeUnbox(value3);
                isSaving = ViewDataBinding.safeUnbox(value1);
                // the loader shows while sharing or saving
                isLoaderVisible = ViewDataBinding.safeUnbox(isSharing | isSaving);
            } else {
                isLoaderVisible = false;
                isSaving = false;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                MutableLiveData<Boolean> isLoading2;
                if (viewModel != null) {
                    // read viewModel.isLoading
                    isLoading2 = viewModel.isLoading;
                } else {
                    isLoading2 = null;
                }
                // A null or false isLoading gives notLoading true, so the header shows until
                // loading is reported.
                updateLiveDataRegistration(2, isLoading2);
                // read !viewModel.isLoading.getValue()
                notLoading = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(isLoading2 != null ? isLoading2.getValue() : null));
            } else {
                notLoading = false;
            }
            // 0x70 is flag 4 with 5 and 6; when it is clear, effectName keeps its initial null,
            // but the matching view update is skipped too.
            if ((dirtyFlags & 0x70L) != 0L) {
                MutableLiveData<String> effectName2;
                if (viewModel != null) {
                    // read viewModel.effectName
                    effectName2 = viewModel.effectName;
                } else {
                    effectName2 = null;
                }
                updateLiveDataRegistration(4, effectName2);
                if (effectName2 != null) {
                    // read viewModel.effectName.getValue()
                    effectName = effectName2.getValue();
                }
            }
        } else {
            effectName = null;
            progressText = null;
            isLoaderVisible = false;
            isSaving = false;
            notLoading = false;
        }

        // Each view is touched only when a flag it depends on is set; savingLabel's mask 0x68 lies
        // inside 0x6a, so isSaving has been read whenever it is used.
        if ((dirtyFlags & 0x64L) != 0L) {
            ViewUtilsKt.setVisibleOrInvisible(this.headerView, notLoading);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.savingLabel, isSaving);
        }
        if ((dirtyFlags & 0x6aL) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.progressLayout, isLoaderVisible);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            ViewUtilsKt.setTextValue(this.progressLabel, progressText);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            ViewUtilsKt.setTextValue(this.effectNameLabel, effectName);
        }
    }

    /**
     * True while any dirty bit is set, including between the constructor and the first
     * executeBindings.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * localFieldId is the id given to updateLiveDataRegistration, and fieldId 0 means the whole
     * LiveData value changed. A true result tells ViewDataBinding to schedule a rebind; any other
     * field id is ignored.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1:
                return onIsSharingChanged(fieldId);
            case 2:
                return onIsLoadingChanged(fieldId);
            case 3:
                return onIsSavingChanged(fieldId);
            case 4:
                return onEffectNameChanged(fieldId);
        }
        return false;
    }

    /**
     * Sets flag 1 for isSharing; the next three methods do the same with flags 2, 3 and 4.
     */
    public final boolean onIsSharingChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onIsLoadingChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onIsSavingChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onEffectNameChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Flag 5 makes the next pass re-read all five fields and re-register against the new view
     * model's LiveData. Any other id returns false, telling the caller this binding has no such
     * variable.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // variable id 3 is the view model
        if (3 == variableId) {
            this.viewModel = (NeonEffectViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressText
        flag 1 (0x2L): viewModel.isSharing
        flag 2 (0x4L): viewModel.isLoading
        flag 3 (0x8L): viewModel.isSaving
        flag 4 (0x10L): viewModel.effectName
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
    flag mapping end*/
}
