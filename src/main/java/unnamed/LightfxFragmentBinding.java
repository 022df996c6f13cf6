/*
 * Data binding for the light-effect screen: it looks up the layout's views once, then keeps six
 * views' visibility and two text views in step with six LiveData values from the view model.
 * Changes arrive as bits in mDirtyFlags. A LiveData update sets its own bit through onFieldChange,
 * a new view model sets 0x40 through setVariable, and the constructor sets 0x80. executeBindings
 * takes and clears those bits under the lock, re-reads and re-registers only the LiveData whose
 * bit or the shared bits are set, and then updates only the matching views.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;
import com.draranor.feature_effect.presentation.screens.lightfx.LightfxImageViewModel;

public final class LightfxFragmentBinding extends FragmentLightfxBinding {

    /**
     * Views found by resource id, each with a fixed slot in the bindings array; slots 0 to 8,
     * which the constructor also reads, are not listed here.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.proLayout, 9);
        sViewsWithIds.put(R.id.proBtn, 10);
        sViewsWithIds.put(R.id.proBtnHint, 11);
        sViewsWithIds.put(R.id.proBtnHint2, 12);
        sViewsWithIds.put(R.id.watchAdBtn, 13);
        sViewsWithIds.put(R.id.rootLayout, 14);
        sViewsWithIds.put(R.id.imageView, 15);
        sViewsWithIds.put(R.id.blendView, 16);
        sViewsWithIds.put(R.id.optionsCard, 17);
        sViewsWithIds.put(R.id.categoryList, 18);
        sViewsWithIds.put(R.id.optionRecyclerView, 19);
        sViewsWithIds.put(R.id.dataLoadingBar, 20);
        sViewsWithIds.put(R.id.iv_reset, 21);
        sViewsWithIds.put(R.id.tv_reset, 22);
        sViewsWithIds.put(R.id.rv_blendingModes, 23);
        sViewsWithIds.put(R.id.effect_depth, 24);
        sViewsWithIds.put(R.id.hue_seekbar, 25);
        sViewsWithIds.put(R.id.eraseToolsContainer, 26);
        sViewsWithIds.put(R.id.eraseBtn, 27);
        sViewsWithIds.put(R.id.brushBtn, 28);
        sViewsWithIds.put(R.id.effectBtn, 29);
        sViewsWithIds.put(R.id.restoreBtn, 30);
    }
    /**
     * Taken from slot 8 and shown or hidden by isProcessing in executeBindings.
     */
    public final ConstraintLayout contentLayout2;

    public LightfxFragmentBinding(View root, DataBindingComponent bindingComponent) {
        // 31 slots cover indexes 0 through 30, the highest index the constructor reads.
        this(root, bindingComponent, ViewDataBinding.mapBindings(root, 31, sViewsWithIds));
    }

    // Takes the views looked up before the super constructor runs.
    private LightfxFragmentBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (com.google.android.material.appbar.AppBarLayout) bindings[1]
                , (android.widget.ImageButton) bindings[2]
                , (com.draranor.photoeditor.views.views.blendviews.ImageBlendView) bindings[16]
                , (androidx.recyclerview.widget.RecyclerView) bindings[18]
                , (android.widget.ProgressBar) bindings[20]
                , (com.jaygoo.widget.RangeSeekBar) bindings[24]
                , (android.widget.ImageButton) bindings[3]
                , (android.widget.FrameLayout) bindings[26]
                , (com.draranor.photoeditor.views.views.blendviews.ColorSeekbar) bindings[25]
                , (com.draranor.photoeditor.views.views.photoview.ScalingImageView) bindings[15]
                , (android.widget.ImageView) bindings[21]
                , (androidx.recyclerview.widget.RecyclerView) bindings[19]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.LinearLayout) bindings[9]
                , (androidx.recyclerview.widget.RecyclerView) bindings[23]
                , (android.widget.ImageButton) bindings[4]
                , (android.widget.ImageButton) bindings[7]
                , (android.widget.TextView) bindings[22]
                , (android.widget.LinearLayout) bindings[13]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[6]
                , (android.widget.ImageButton) bindings[27]
                , (android.widget.ImageButton) bindings[28]
                , (android.widget.ImageButton) bindings[29]
                , (android.widget.ImageButton) bindings[30]
                );
        // These views are cleared of their tags once mapBindings has placed them in the array.
        this.appBarLayout.setTag(null);
        this.backButton.setTag(null);
        this.closeButton.setTag(null);
        this.contentLayout2 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[8];
        this.contentLayout2.setTag(null);
        this.rootLayout.setTag(null);
        this.applyButton.setTag(null);
        this.resetButton.setTag(null);
        this.valueText.setTag(null);
        this.labelText.setTag(null);
        // Tagging the root with this binding lets the data binding library find the binding again
        // from the root view.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // 0x80 is part of every mask in executeBindings(), so the first pass runs every branch.
            mDirtyFlags = 0x80L;
        }
        // requestRebind schedules executeBindings rather than running it in the constructor.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The flags are copied and zeroed under the lock, so a change that lands while bindings
        // run sets fresh bits and gets its own later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local, so one pass uses a single view model instance throughout.
        LightfxImageViewModel viewModel = this.viewModel;
        String viewModelValueText;
        boolean buttonsVisible;
        boolean resetVisible;
        String viewModelLabelTextValue;
        boolean contentVisible;
        boolean appBarVisible;

        // 0xff covers every bit in use; when none is set, all values fall back to null or false
        // and no view is touched below, since every later mask lies within 0xff.
        if ((dirtyFlags & 0xffL) != 0L) {
            // Each mask is the value's own bit plus 0x40 and 0x80. For example, after setVariable
            // sets 0x40, 0x40 & 0xc1 is nonzero, so all six values are fetched again; a title
            // update alone sets 0x1 and reaches only this branch and the valueText update.
            if ((dirtyFlags & 0xc1L) != 0L) {
                MutableLiveData<String> viewModelValue;
                if (viewModel != null) {
                    viewModelValue = viewModel.getSelectedTitle();
                } else {
                    viewModelValue = null;
                }
                // Slot 0 matches localFieldId 0 in onFieldChange; registering again moves the
                // observer to the current LiveData, and a null view model leaves the slot empty.
                updateLiveDataRegistration(0, viewModelValue);
                if (viewModelValue != null) {
                    viewModelValueText = viewModelValue.getValue();
                } else {
                    viewModelValueText = null;
                }
            } else {
                viewModelValueText = null;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                MutableLiveData<Boolean> viewModelShowButtons;
                if (viewModel != null) {
                    viewModelShowButtons = viewModel.isSaving();
                } else {
                    viewModelShowButtons = null;
                }
                updateLiveDataRegistration(1, viewModelShowButtons);
                // The buttons show while isSaving is false; safeUnbox turns a null value into
                // false, so a null LiveData leaves them visible.
                buttonsVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelShowButtons != null ? viewModelShowButtons.getValue() : null));
            } else {
                buttonsVisible = false;
            }
            if ((dirtyFlags & 0xc4L) != 0L) {
                MutableLiveData<Boolean> viewModelOnError;
                if (viewModel != null) {
                    viewModelOnError = viewModel.getHasChanges();
                } else {
                    viewModelOnError = null;
                }
                updateLiveDataRegistration(2, viewModelOnError);
                // Reset shows only when getHasChanges holds true; null counts as false.
                resetVisible = ViewDataBinding.safeUnbox(viewModelOnError != null ? viewModelOnError.getValue() : null);
            } else {
                resetVisible = false;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                MutableLiveData<Boolean> viewModelHideLayoutView;
                if (viewModel != null) {
                    viewModelHideLayoutView = viewModel.isLoading();
                } else {
                    viewModelHideLayoutView = null;
                }
                updateLiveDataRegistration(3, viewModelHideLayoutView);
                // Inverted like the buttons: the app bar shows unless isLoading is true.
                appBarVisible = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelHideLayoutView != null ? viewModelHideLayoutView.getValue() : null));
            } else {
                appBarVisible = false;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                MutableLiveData<String> viewModelLabelText;
                if (viewModel != null) {
                    viewModelLabelText = viewModel.getEffectName();
                } else {
                    viewModelLabelText = null;
                }
                updateLiveDataRegistration(4, viewModelLabelText);
                if (viewModelLabelText != null) {
                    viewModelLabelTextValue = viewModelLabelText.getValue();
                } else {
                    viewModelLabelTextValue = null;
                }
            } else {
                viewModelLabelTextValue = null;
            }
            if ((dirtyFlags & 0xe0L) != 0L) {
                MutableLiveData<Boolean> viewModelProgressBarView;
                if (viewModel != null) {
                    viewModelProgressBarView = viewModel.isProcessing();
                } else {
                    viewModelProgressBarView = null;
                }
                updateLiveDataRegistration(5, viewModelProgressBarView);
                // Not inverted: the content layout shows only while isProcessing is true.
                contentVisible = ViewDataBinding.safeUnbox(viewModelProgressBarView != null ? viewModelProgressBarView.getValue() : null);
            } else {
                contentVisible = false;
            }
        } else {
            contentVisible = false;
            viewModelValueText = null;
            resetVisible = false;
            viewModelLabelTextValue = null;
            appBarVisible = false;
            buttonsVisible = false;
        }
        // Each view update reuses the mask of its value, so it runs only when that value was
        // recomputed above, and the placeholder false or null is never applied.
        if ((dirtyFlags & 0xc8L) != 0L) {
            ViewUtilsKt.setVisibleOrInvisible(this.appBarLayout, appBarVisible);
        }
        if ((dirtyFlags & 0xc2L) != 0L) {
            // One isSaving value drives all three buttons together.
            ViewUtilsKt.setVisibleOrGone(this.backButton, buttonsVisible);
            ViewUtilsKt.setVisibleOrGone(this.closeButton, buttonsVisible);
            ViewUtilsKt.setVisibleOrGone(this.applyButton, buttonsVisible);
        }
        if ((dirtyFlags & 0xe0L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.contentLayout2, contentVisible);
        }
        if ((dirtyFlags & 0xc4L) != 0L) {
            ViewUtilsKt.setVisibleOrInvisible(this.resetButton, resetVisible);
        }
        if ((dirtyFlags & 0xc1L) != 0L) {
            ViewUtilsKt.setTextValue(this.valueText, viewModelValueText);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            ViewUtilsKt.setTextValue(this.labelText, viewModelLabelTextValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit, including one set by a LiveData change not yet executed, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        switch (localFieldId) {
            case 0 :
                // Field id 0 is the whole-value change a LiveData reports, and other ids leave the
                // flags untouched. This case sets the title bit inline, where the other slots go
                // through a helper.
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            case 1 :
                return onChangeViewModelShowButtons(fieldId);
            case 2 :
                return onChangeViewModelOnError(fieldId);
            case 3 :
                return onChangeViewModelHideLayoutView(fieldId);
            case 4 :
                return onChangeViewModelLabelText(fieldId);
            case 5 :
                return onChangeViewModelProgressBarView(fieldId);
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted, the same id passed to notifyPropertyChanged; any other
        // id returns false and leaves the view model as it was.
        if (3 == variableId) {
            this.viewModel = (com.draranor.feature_effect.presentation.screens.lightfx.LightfxImageViewModel) variable;
            synchronized(this) {
                // 0x40 is in every mask, so the next pass fetches all six LiveData from the new
                // view model and moves the observers to them.
                mDirtyFlags |= 0x40L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each helper marks the bit for its registration slot: slot 1 sets 0x2, 2 sets 0x4, 3 sets
     * 0x8, 4 sets 0x10 and 5 sets 0x20.
     */
    public final boolean onChangeViewModelShowButtons(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelLabelText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelProgressBarView(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelOnError(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeViewModelHideLayoutView(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    // Bits 0-5 mark the observed values, 0x40 the view model, 0x80 a full rebind.
    public long mDirtyFlags = 0xffffffffffffffffL;
}
