/*
 * Connects a CurveEditorViewModel's five LiveData fields to views of the filter screen through a
 * single dirty-bit mask. setVariable stores the view model and marks it replaced, and
 * onFieldChange marks one bit per LiveData that changed. executeBindings snapshots and clears the
 * mask, re-registers observers and then writes only the views whose bits were set. The constructor
 * must set the initial-bind bit before calling requestRebind so that the first pass writes every
 * view. Every read and write of the mask in this class happens under synchronized(this).
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.welvaria.photoeditor.R;
import com.draranor.feature_filter.customViews.CustomCurveView;
import com.jaygoo.widget.RangeSeekBar;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

/**
 * Binds CurveEditorViewModel to the filter and adjust screen (filter_screen_fragment). Dirty bits: 0x1 filter name, 0x2 enabled,
 * 0x4 color, 0x8 visible, 0x10 hint, 0x20 view model replaced, 0x40 initial full bind.
 */
public final class AdjustToolsBinding extends FilterScreenFragmentBinding {

    /**
     * The -1 from the field initializer is replaced by 64 in the constructor before any pass reads
     * it.
     */
    public long mDirtyFlags = -1L;
    /**
     * Held by this subclass rather than the base binding; it comes from bindings slot 8.
     */
    public final ProgressBar progressBar;

    public AdjustToolsBinding(@NonNull View root, @NonNull DataBindingComponent component) {
        // 26 is the size of the bindings array. It must stay above the highest index read in the
        // constructor, which is 25.
        this(component, root, ViewDataBinding.mapBindings(root, 26, sViewsWithIds));
    }

    /**
     * Slots 9 to 25 are filled by view id through sViewsWithIds. Slots 0 to 8 have no id entry, so
     * mapBindings must locate those views by their data-binding tags. Every cast here has to match
     * the view type actually in the layout, or construction throws ClassCastException.
     */
    private AdjustToolsBinding(@NonNull DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (TextView) bindings[7], (RangeSeekBar) bindings[19], (FrameLayout) bindings[24], (AppBarLayout) bindings[1], (ImageButton) bindings[9], (CustomCurveView) bindings[18], (TextView) bindings[5], (FrameLayout) bindings[23], (TextView) bindings[6], (GPUImageView) bindings[17], (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[0], (LinearLayout) bindings[11], (LinearLayout) bindings[10], (ImageButton) bindings[2], (ImageButton) bindings[4], (LinearLayout) bindings[22], (LinearLayout) bindings[14], (TextView) bindings[3], (LinearLayout) bindings[25]);
        // These views are not kept by the base binding, but their types are still checked
        TextView proButtonHint = (TextView) bindings[12];
        TextView proButtonHint2 = (TextView) bindings[13];
        MaterialCardView optionsCard = (MaterialCardView) bindings[20];
        ConstraintLayout tabToolsLayout = (ConstraintLayout) bindings[21];
        TextView watchAdButtonHint2 = (TextView) bindings[15];
        this.actionButton.setTag(null);
        this.appBarLayout.setTag(null);
        this.filterTab.setTag(null);
        this.adjustTab.setTag(null);
        this.progressBar = (ProgressBar) bindings[8];
        this.progressBar.setTag(null);
        this.unlockButton.setTag(null);
        this.proLayout.setTag(null);
        this.adjustToolsContainer.setTag(null);
        this.titleText.setTag(null);
        this.rootLayout.setTag(null);
        this.compareButton.setTag(null);
        this.saveButton.setTag(null);
        // Storing the binding under R.id.dataBinding lets data-binding lookups recover this object
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Every mask in executeBindings() includes 0x40, so the first pass writes all views.
            mDirtyFlags = 64L;
        }
        // Schedules the first executeBindings pass; because bit 0x40 is set, it reads every
        // LiveData and writes every view.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear happen in one locked step. A change that lands during the pass sets a
        // fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        CurveEditorViewModel viewModel = this.viewModel;
        boolean viewModelVisibleGetValue;
        boolean notViewModelHintGetValue;
        String viewModelFilterNameGetValue;
        boolean viewModelEnabledGetValue;
        Integer viewModelColorGetValue;
        // 0x7f is the union of every bit from 0x1 to 0x40. If no bit is set, nothing is read and,
        // because the write blocks below use the same masks, nothing is written.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // 0x61 is 0x40 | 0x20 | 0x1, so the filter name is re-read on its own change, on a
            // view-model swap, or on the initial bind. The four blocks after this one follow the
            // same pattern with 0x2, 0x4, 0x8 and 0x10. For example, a dirty value of 0x4 runs
            // only the color block and updates only the three tinted views.
            if ((dirtyFlags & 0x61L) != 0L) {
                MutableLiveData<String> viewModelFilterName;
                if (viewModel != null) {
                    viewModelFilterName = viewModel.filterName;
                } else {
                    viewModelFilterName = null;
                }
                // The first argument is the localFieldId that onFieldChange() later receives for this value.
                updateLiveDataRegistration(0, viewModelFilterName);
                if (viewModelFilterName != null) {
                    viewModelFilterNameGetValue = viewModelFilterName.getValue();
                } else {
                    viewModelFilterNameGetValue = null;
                }
            } else {
                viewModelFilterNameGetValue = null;
            }
            if ((dirtyFlags & 0x62L) != 0L) {
                MutableLiveData<Boolean> viewModelEnabled;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.isEnabled;
                } else {
                    viewModelEnabled = null;
                }
                updateLiveDataRegistration(1, viewModelEnabled);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value hides the progress bar.
                viewModelEnabledGetValue = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
            } else {
                viewModelEnabledGetValue = false;
            }
            if ((dirtyFlags & 0x64L) != 0L) {
                MutableLiveData<Integer> viewModelColor;
                if (viewModel != null) {
                    viewModelColor = viewModel.selectedIndex;
                } else {
                    viewModelColor = null;
                }
                updateLiveDataRegistration(2, viewModelColor);
                if (viewModelColor != null) {
                    viewModelColorGetValue = viewModelColor.getValue();
                } else {
                    viewModelColorGetValue = null;
                }
            } else {
                viewModelColorGetValue = null;
            }
            if ((dirtyFlags & 0x68L) != 0L) {
                MutableLiveData<Boolean> viewModelVisible;
                if (viewModel != null) {
                    viewModelVisible = viewModel.visible;
                } else {
                    viewModelVisible = null;
                }
                updateLiveDataRegistration(3, viewModelVisible);
                viewModelVisibleGetValue = ViewDataBinding.safeUnbox(viewModelVisible != null ? viewModelVisible.getValue() : null);
            } else {
                viewModelVisibleGetValue = false;
            }
            if ((dirtyFlags & 0x70L) != 0L) {
                MutableLiveData<Boolean> viewModelHint;
                if (viewModel != null) {
                    viewModelHint = viewModel.hint;
                } else {
                    viewModelHint = null;
                }
                updateLiveDataRegistration(4, viewModelHint);
                // A null hint unboxes to false and is negated to true. With no view model, the app
                // bar and the pro layout are therefore shown; a hint of true hides them.
                notViewModelHintGetValue = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelHint != null ? viewModelHint.getValue() : null));
            } else {
                notViewModelHintGetValue = false;
            }
        } else {
            notViewModelHintGetValue = false;
            viewModelEnabledGetValue = false;
            viewModelFilterNameGetValue = null;
            viewModelVisibleGetValue = false;
            viewModelColorGetValue = null;
        }
        if ((dirtyFlags & 0x64L) != 0L) {
            BindingAdapters.setColor(actionButton, viewModelColorGetValue);
            BindingAdapters.setColor(filterTab, viewModelColorGetValue);
            BindingAdapters.setColor(adjustTab, viewModelColorGetValue);
        }
        if ((dirtyFlags & 0x70L) != 0L) {
            AppBarLayout appBarLayout = this.appBarLayout;
            // INVISIBLE rather than GONE keeps the app bar's space in the layout while it is
            // hidden.
            appBarLayout.setVisibility(notViewModelHintGetValue ? View.VISIBLE : View.INVISIBLE);
            BindingAdapters.setVisible(proLayout, notViewModelHintGetValue);
        }
        if ((dirtyFlags & 0x62L) != 0L) {
            BindingAdapters.setVisible(progressBar, viewModelEnabledGetValue);
        }
        if ((dirtyFlags & 0x68L) != 0L) {
            View adjustToolsContainer = this.adjustToolsContainer;
            adjustToolsContainer.setVisibility(viewModelVisibleGetValue ? View.VISIBLE : View.INVISIBLE);
        }
        if ((dirtyFlags & 0x61L) != 0L) {
            // A null name clears the TextView's text.
            titleText.setText(viewModelFilterNameGetValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * LiveData changes arrive with fieldId 0. Any other id leaves the mask unchanged and returns
     * false, meaning no rebind is needed.
     */
    public final boolean onChangeViewModelEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelColor(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewModelHint(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0: {
                MutableLiveData<String> viewModelFilterName = (MutableLiveData<String>) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            case 1: {
                MutableLiveData<Boolean> viewModelEnabled = (MutableLiveData<Boolean>) object;
                return onChangeViewModelEnabled(fieldId);
            }
            case 2: {
                MutableLiveData<Integer> viewModelColor = (MutableLiveData<Integer>) object;
                return onChangeViewModelColor(fieldId);
            }
            case 3: {
                MutableLiveData<Boolean> viewModelVisible = (MutableLiveData<Boolean>) object;
                return onChangeViewModelVisible(fieldId);
            }
            case 4: {
                MutableLiveData<Boolean> viewModelHint = (MutableLiveData<Boolean>) object;
                return onChangeViewModelHint(fieldId);
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variableValue) {
        boolean variableSet;
        if (3 == variableId) {
            viewModel = (CurveEditorViewModel) variableValue;
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            // Notifies observers of this binding's own property 3 before the rebind is scheduled.
            notifyPropertyChanged(3);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Maps view ids to bindings slots 9 to 25. These slots must match the indices and casts used
     * in the private constructor.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 9);
        sViewsWithIds.put(R.id.proLayout, 10);
        sViewsWithIds.put(R.id.proBtn, 11);
        sViewsWithIds.put(R.id.proBtnHint, 12);
        sViewsWithIds.put(R.id.proBtnHint2, 13);
        sViewsWithIds.put(R.id.watchAdBtn, 14);
        sViewsWithIds.put(R.id.watchAdBtnHint2, 15);
        sViewsWithIds.put(R.id.gpu_img_layout, 16);
        sViewsWithIds.put(R.id.gpuImageView, 17);
        sViewsWithIds.put(R.id.curveView, 18);
        sViewsWithIds.put(R.id.adjustmentsSeekbar, 19);
        sViewsWithIds.put(R.id.optionsCard, 20);
        sViewsWithIds.put(R.id.tab_tools_layout, 21);
        sViewsWithIds.put(R.id.tabLayout, 22);
        sViewsWithIds.put(R.id.filtertoolsContainer, 23);
        sViewsWithIds.put(R.id.adjusttoolsContainer, 24);
        sViewsWithIds.put(R.id.proBanner, 25);
    }

}
