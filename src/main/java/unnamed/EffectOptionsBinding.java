/*
 * Keeps the effect options screen in step with a ShapeEffectViewModel. setVariable and the change
 * handlers only set dirty bits under the instance lock and leave the work to a later
 * executeBindings pass, which takes and clears the bits, re-reads and re-registers the affected
 * MutableLiveData, and passes the values to ViewUtilsKt helpers. The constructor maps the inflated
 * views into numbered slots, hands most of them to the base class and schedules a first full pass.
 * Bits 9 and 10 appear in every group mask, so a new view model or the first pass refreshes every
 * view.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.welvaria.photoeditor.R;
import com.draranor.feature_effect.presentation.views.SplashEffectView;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Binds a ShapeEffectViewModel to the effect options layout. Each observed MutableLiveData owns one
 * dirty bit, and executeBindings reads and applies only the groups whose bits are set.
 */
public final class EffectOptionsBinding extends EffectOptionsBindingBase {

    /**
     * Maps view ids to their slots in the bindings array, 18 to 40. The constructor also reads
     * slots 0 to 17, which are not listed here.
     */
    public static final SparseIntArray sViewsWithIds;
    // Bits 0-8 mark the observed view-model fields, bit 9 the view model itself.
    public long mDirtyFlags = -1L;

    /**
     * Slot 11 of the bindings array, kept here instead of being passed to the base constructor;
     * its visibility follows the negated isApplied value.
     */
    public final LinearLayout innerLayout;
    /**
     * Slot 5, driven by the same negated isApplied value as innerLayout.
     */
    public final ConstraintLayout outerLayout;

    static {
        // Each slot number here must match the index the private constructor casts for that view,
        // or the cast picks the wrong view or fails.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.backBtn, 18);
        sViewsWithIds.put(R.id.rootLayout, 19);
        sViewsWithIds.put(R.id.imageView, 20);
        sViewsWithIds.put(R.id.splashView, 21);
        sViewsWithIds.put(R.id.emptyView, 22);
        sViewsWithIds.put(R.id.optionsCard, 23);
        sViewsWithIds.put(R.id.optionLayout, 24);
        sViewsWithIds.put(R.id.resetBtn, 25);
        sViewsWithIds.put(R.id.seekbarLayout, 26);
        sViewsWithIds.put(R.id.brushSize, 27);
        sViewsWithIds.put(R.id.smoothnessSize, 28);
        sViewsWithIds.put(R.id.manualColorRecyclerview, 29);
        sViewsWithIds.put(R.id.labelLayout, 30);
        sViewsWithIds.put(R.id.switchHint, 31);
        sViewsWithIds.put(R.id.borderSwitch, 32);
        sViewsWithIds.put(R.id.optionRecyclerView, 33);
        sViewsWithIds.put(R.id.btnLayout, 34);
        sViewsWithIds.put(R.id.undoBtn, 35);
        sViewsWithIds.put(R.id.redoBtn, 36);
        sViewsWithIds.put(R.id.rotateBtn, 37);
        sViewsWithIds.put(R.id.clearBtn, 38);
        sViewsWithIds.put(R.id.maskUndoBtn, 39);
        sViewsWithIds.put(R.id.maskRedoBtn, 40);
    }

    /**
     * Builds the bindings array from the inflated root view and hands it to the private
     * constructor, which does all the setup.
     */
    public EffectOptionsBinding(View view, DataBindingComponent bindingComponent) {
        // 41 is one more than the highest slot, 40, that the casts below read.
        this(bindingComponent, view, ViewDataBinding.mapBindings(view, 41, sViewsWithIds));
    }

    /**
     * Casts each slot to its view type, so a layout whose views differ from these types fails here
     * with ClassCastException. Slots 5 and 11 are kept in this class's own fields; the others cast
     * here go to the base constructor in the order it expects.
     */
    private EffectOptionsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view,
                (AppBarLayout) bindings[1], (ImageButton) bindings[18], (SwitchCompat) bindings[32],
                (RangeSeekBar) bindings[27],
                (TextView) bindings[6], (ConstraintLayout) bindings[4], (View) bindings[22],
                (ScalingImageView) bindings[20], (CustomImageView) bindings[10],
                (TextView) bindings[17], (RecyclerView) bindings[29], (CustomImageView) bindings[13],
                (CustomImageView) bindings[12],
                (RecyclerView) bindings[33],
                (ConstraintLayout) bindings[0], (ProgressBar) bindings[16],
                (CustomImageView) bindings[25],
                (ImageButton) bindings[2], (LinearLayout) bindings[15],
                (ImageButton) bindings[3], (RangeSeekBar) bindings[28], (LinearLayout) bindings[14],
                (ConstraintLayout) bindings[9], (SplashEffectView) bindings[21],
                (TextView) bindings[7], (TextView) bindings[8],
                (ImageButton) bindings[35], (ImageButton) bindings[36], (ImageButton) bindings[37],
                (ImageButton) bindings[38], (ImageButton) bindings[39], (ImageButton) bindings[40]);
        // Clears the tags that mapBindings read to place these views in their slots.
        this.appBarLayout.setTag(null);
        this.loadingLabel.setTag(null);
        this.shapePanel.setTag(null);
        this.appliedIcon.setTag(null);
        this.savingLabel.setTag(null);
        this.shapeTabIcon.setTag(null);
        this.positionTabIcon.setTag(null);
        this.innerLayout = (LinearLayout) bindings[11];
        this.innerLayout.setTag(null);
        this.outerLayout = (ConstraintLayout) bindings[5];
        this.outerLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.applyButton.setTag(null);
        this.shapeTabButton.setTag(null);
        this.invertButton.setTag(null);
        this.positionTabButton.setTag(null);
        this.brushPanel.setTag(null);
        this.progressText.setTag(null);
        this.percentText.setTag(null);
        // Stores this binding under the dataBinding id on the root view, where the data binding
        // library looks it up for an already bound view.
        view.setTag(R.id.dataBinding, this);
        // Replaces the -1 start value with only bit 10, the first-pass bit; it lies in every group
        // mask of executeBindings, so the first pass reads and binds every group.
        synchronized (this) {
            mDirtyFlags = 1024L;
        }
        // Schedules executeBindings instead of running it here; a setVariable call before that
        // pass adds bit 9 to the same pending flags, so one pass covers both.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, that is from construction until the first
     * executeBindings clears them, and again after each recorded change.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        boolean changed = false;
        // localFieldId matches the id given to updateLiveDataRegistration in executeBindings, and each
        // case sets bit 1 << localFieldId. Only fieldId 0 marks a change. Other fieldIds and
        // unknown localFieldIds return false and leave the flags untouched.
        switch (localFieldId) {
            // Case 0 sets its bit inline; cases 1 to 8 do the same through one helper each.
            case 0:
                final MutableLiveData viewModelEnabled = (MutableLiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                        changed = true;
                    }
                }
                return changed;
            case 1:
                final MutableLiveData viewModelColor = (MutableLiveData) object;
                return onChangeViewModelColor(fieldId);
            case 2:
                final MutableLiveData viewModelSqBrushSize = (MutableLiveData) object;
                return onChangeViewModelSqBrushSize(fieldId);
            case 3:
                final MutableLiveData viewModelSmoothnessFactor = (MutableLiveData) object;
                return onChangeViewModelSmoothnessFactor(fieldId);
            case 4:
                final MutableLiveData viewModelProgress = (MutableLiveData) object;
                return onChangeViewModelProgress(fieldId);
            case 5:
                final MutableLiveData viewModelVisible = (MutableLiveData) object;
                return onChangeViewModelVisible(fieldId);
            case 6:
                final MutableLiveData viewModelActive = (MutableLiveData) object;
                return onChangeViewModelActive(fieldId);
            case 7:
                final MutableLiveData viewModelSlider = (MutableLiveData) object;
                return onChangeViewModelSlider(fieldId);
            case 8:
                final MutableLiveData viewModelSelection = (MutableLiveData) object;
                return onChangeViewModelSelection(fieldId);
        }
        return false;
    }

    /**
     * Called for localFieldId 1, the getPercentage LiveData registered under that id; sets bit 1
     * so the next pass re-reads the text shown in the three labels.
     */
    public final boolean onChangeViewModelColor(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Bit 2 drives the invertButton from isEnabled.
     */
    public final boolean onChangeViewModelSqBrushSize(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Bit 3 drives the app bar and apply button from isLoading.
     */
    public final boolean onChangeViewModelSmoothnessFactor(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Bit 4 feeds both savingLabel and the progress bar, since isSaving appears in masks 0x610 and
     * 0x690.
     */
    public final boolean onChangeViewModelProgress(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Bit 5 is for getSelectedShapeIndex, read into the tab button colors.
     */
    public final boolean onChangeViewModelVisible(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Bit 6 is for isApplied.
     */
    public final boolean onChangeViewModelActive(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Bit 7 is for isActionPerformed, which only reaches the progress bar through the 0x690 mask.
     */
    public final boolean onChangeViewModelSlider(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Bit 8 is for getSelectedPosition, which tints both tab icons.
     */
    public final boolean onChangeViewModelSelection(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    /**
     * Only variable id 3 is accepted, as the view model; any other id returns false and leaves the
     * state as is. Bit 9 lies in every group mask, so the next pass re-reads every LiveData from
     * the new model, and a null model makes every value null or false.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            this.mViewModel = (ShapeEffectViewModel) variable;
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            // Notifies observers of the binding's own property 3 before the rebind is scheduled.
            notifyPropertyChanged(3);
            requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Takes and clears the flags under the lock, then builds values only for groups whose mask
     * meets the taken bits; bits set by another thread after the clear lead to a later pass
     * instead of being lost.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read outside the lock, so this pass uses whichever view model was set last before this
        // point.
        final ShapeEffectViewModel viewModel = mViewModel;
        boolean viewModelEnabledBoolean;
        boolean viewModelSqBrushSizeBoolean;
        boolean viewModelSmoothnessFactorNot;
        boolean viewModelProgressBoolean;
        boolean viewModelProgressOrSlider;
        boolean viewModelActiveNot;
        Integer viewModelSelectionValue;
        Integer viewModelVisibleValue;
        boolean viewModelEnabledNot;
        String viewModelColorValue;
        boolean viewModelActiveBoolean;
        // Each later group mask is a subset of 0x7ff, so when none of these bits is set no view is
        // touched and the defaults in the else branch are never used.
        if ((dirtyFlags & 0x7ffL) != 0) {
            // Mask 0x601 is bit 0 plus bits 9 and 10, the view model and first-pass bits that also
            // appear in each mask below.
            if ((dirtyFlags & 0x601L) != 0) {
                MutableLiveData<Boolean> viewModelEnabled;
                if (viewModel != null) {
                    viewModelEnabled = viewModel.getEditMode();
                } else {
                    viewModelEnabled = null;
                }
                // Re-registering on each pass moves the observation to the current view model's
                // LiveData.
                updateLiveDataRegistration(0, viewModelEnabled);
                // safeUnbox turns a null value into false, so with no view model or an unset value
                // viewModelEnabledBoolean is false and viewModelEnabledNot is true, passing true
                // for shapePanel and false for brushPanel.
                viewModelEnabledBoolean = ViewDataBinding.safeUnbox(viewModelEnabled != null ? viewModelEnabled.getValue() : null);
                viewModelEnabledNot = ViewDataBinding.safeUnbox(!viewModelEnabledBoolean);
            } else {
                viewModelEnabledBoolean = false;
                viewModelEnabledNot = false;
            }
            if ((dirtyFlags & 0x602L) != 0) {
                MutableLiveData<String> viewModelColor;
                if (viewModel != null) {
                    // The getPercentage value is stored as viewModelColorValue and becomes the
                    // text of three labels.
                    viewModelColor = viewModel.getPercentage();
                } else {
                    viewModelColor = null;
                }
                updateLiveDataRegistration(1, viewModelColor);
                if (viewModelColor != null) {
                    viewModelColorValue = viewModelColor.getValue();
                } else {
                    viewModelColorValue = null;
                }
            } else {
                viewModelColorValue = null;
            }
            if ((dirtyFlags & 0x604L) != 0) {
                MutableLiveData<Boolean> viewModelSqBrushSize;
                if (viewModel != null) {
                    viewModelSqBrushSize = viewModel.isEnabled();
                } else {
                    viewModelSqBrushSize = null;
                }
                updateLiveDataRegistration(2, viewModelSqBrushSize);
                viewModelSqBrushSizeBoolean = ViewDataBinding.safeUnbox(viewModelSqBrushSize != null ? viewModelSqBrushSize.getValue() : null);
            } else {
                viewModelSqBrushSizeBoolean = false;
            }
            if ((dirtyFlags & 0x608L) != 0) {
                MutableLiveData<Boolean> viewModelSmoothnessFactor;
                if (viewModel != null) {
                    viewModelSmoothnessFactor = viewModel.isLoading();
                } else {
                    viewModelSmoothnessFactor = null;
                }
                updateLiveDataRegistration(3, viewModelSmoothnessFactor);
                // Negated after unboxing: isLoading true gives false, while null or false gives
                // true for the app bar and apply button.
                viewModelSmoothnessFactorNot = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(viewModelSmoothnessFactor != null ? viewModelSmoothnessFactor.getValue() : null));
            } else {
                viewModelSmoothnessFactorNot = false;
            }
            // Mask 0x690 joins bits 4 and 7, so a change to either isSaving or isActionPerformed
            // re-reads both.
            if ((dirtyFlags & 0x690L) != 0) {
                MutableLiveData<Boolean> viewModelProgress;
                MutableLiveData<Boolean> viewModelSlider;
                if (viewModel != null) {
                    viewModelProgress = viewModel.isSaving();
                    viewModelSlider = viewModel.isActionPerformed();
                } else {
                    viewModelProgress = null;
                    viewModelSlider = null;
                }
                updateLiveDataRegistration(4, viewModelProgress);
                updateLiveDataRegistration(7, viewModelSlider);
                Boolean viewModelProgressValue = viewModelProgress != null ? viewModelProgress.getValue() : null;
                Boolean viewModelSliderValue = viewModelSlider != null ? viewModelSlider.getValue() : null;
                viewModelProgressBoolean = ViewDataBinding.safeUnbox(viewModelProgressValue);
                // The bitwise or of two booleans: e.g. isSaving false and isActionPerformed true
                // gives true for the progress bar.
                viewModelProgressOrSlider = ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox(viewModelSliderValue) | viewModelProgressBoolean);
            } else {
                viewModelProgressBoolean = false;
                viewModelProgressOrSlider = false;
            }
            if ((dirtyFlags & 0x620L) != 0) {
                MutableLiveData<Integer> viewModelVisible;
                if (viewModel != null) {
                    viewModelVisible = viewModel.getSelectedShapeIndex();
                } else {
                    viewModelVisible = null;
                }
                updateLiveDataRegistration(5, viewModelVisible);
                if (viewModelVisible != null) {
                    viewModelVisibleValue = viewModelVisible.getValue();
                } else {
                    viewModelVisibleValue = null;
                }
            } else {
                viewModelVisibleValue = null;
            }
            if ((dirtyFlags & 0x640L) != 0) {
                MutableLiveData<Boolean> viewModelActive;
                if (viewModel != null) {
                    viewModelActive = viewModel.isApplied();
                } else {
                    viewModelActive = null;
                }
                updateLiveDataRegistration(6, viewModelActive);
                viewModelActiveBoolean = ViewDataBinding.safeUnbox(viewModelActive != null ? viewModelActive.getValue() : null);
                // Both forms are kept: appliedIcon gets the value, innerLayout and outerLayout its
                // negation.
                viewModelActiveNot = ViewDataBinding.safeUnbox(!viewModelActiveBoolean);
            } else {
                viewModelActiveNot = false;
                viewModelActiveBoolean = false;
            }
            // Mask 0x700 is bit 8 with bits 9 and 10; getSelectedPosition may yield null, which is
            // passed on as is.
            if ((dirtyFlags & 0x700L) != 0) {
                MutableLiveData<Integer> viewModelSelection;
                if (viewModel != null) {
                    viewModelSelection = viewModel.getSelectedPosition();
                } else {
                    viewModelSelection = null;
                }
                updateLiveDataRegistration(8, viewModelSelection);
                if (viewModelSelection != null) {
                    viewModelSelectionValue = viewModelSelection.getValue();
                } else {
                    viewModelSelectionValue = null;
                }
            } else {
                viewModelSelectionValue = null;
            }
        } else {
            viewModelEnabledNot = false;
            viewModelEnabledBoolean = false;
            viewModelSmoothnessFactorNot = false;
            viewModelActiveBoolean = false;
            viewModelProgressBoolean = false;
            viewModelProgressOrSlider = false;
            viewModelSqBrushSizeBoolean = false;
            viewModelColorValue = null;
            viewModelSelectionValue = null;
            viewModelActiveNot = false;
            viewModelVisibleValue = null;
        }
        // The appliers below run in their own order, which differs from the reading order above;
        // each uses only values that its own mask guarantees were computed in this pass.
        if ((dirtyFlags & 0x608L) != 0) {
            ViewUtilsKt.setVisibleOrInvisible(this.appBarLayout, viewModelSmoothnessFactorNot);
            ViewUtilsKt.setVisibleOrGone(this.applyButton, viewModelSmoothnessFactorNot);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            ViewUtilsKt.setTextValue(this.loadingLabel, viewModelColorValue);
            ViewUtilsKt.setTextValue(this.progressText, viewModelColorValue);
            ViewUtilsKt.setTextValue(this.percentText, viewModelColorValue);
        }
        if ((dirtyFlags & 0x601L) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.shapePanel, viewModelEnabledNot);
            ViewUtilsKt.setVisibleOrGone(this.brushPanel, viewModelEnabledBoolean);
        }
        if ((dirtyFlags & 0x640L) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.appliedIcon, viewModelActiveBoolean);
            ViewUtilsKt.setVisibleOrGone(this.innerLayout, viewModelActiveNot);
            ViewUtilsKt.setVisibleOrGone(this.outerLayout, viewModelActiveNot);
        }
        // Uses the narrower mask 0x610, so a change to isActionPerformed alone leaves savingLabel
        // as is, though viewModelProgressBoolean was re-read.
        if ((dirtyFlags & 0x610L) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.savingLabel, viewModelProgressBoolean);
        }
        if ((dirtyFlags & 0x700L) != 0) {
            // viewModelSelectionValue may be null when no view model is set; it is passed on as an
            // Integer without unboxing.
            ViewUtilsKt.setSelectedTint(this.shapeTabIcon, viewModelSelectionValue);
            ViewUtilsKt.setSelectedTint(this.positionTabIcon, viewModelSelectionValue);
        }
        if ((dirtyFlags & 0x690L) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.progressBar, viewModelProgressOrSlider);
        }
        if ((dirtyFlags & 0x620L) != 0) {
            // viewModelVisibleValue, from getSelectedShapeIndex, may be null; both tab buttons
            // receive the same Integer.
            ViewUtilsKt.updateChildColorsForSelection(this.shapeTabButton, viewModelVisibleValue);
            ViewUtilsKt.updateChildColorsForSelection(this.positionTabButton, viewModelVisibleValue);
        }
        if ((dirtyFlags & 0x604L) != 0) {
            // Driven by isEnabled through bit 2; a null value gives false.
            ViewUtilsKt.setVisibleOrInvisible(this.invertButton, viewModelSqBrushSizeBoolean);
        }
    }
}
