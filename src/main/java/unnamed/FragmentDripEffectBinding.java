/*
 * Connects a drip-effect screen layout to a DripEffectViewModel through Android data binding. The
 * constructor resolves 33 view slots, hands them to the base class and schedules a full first
 * pass. setVariable stores the view model. onFieldChange records which of its six LiveData values
 * changed, each as one bit in dirtyFlags under the object lock. executeBindings takes and clears
 * those bits, re-reads and re-registers only the LiveData they name, then pushes text, visibility
 * and selection colors into the matching views.
 */
package unnamed;

import android.util.SparseIntArray;
import androidx.lifecycle.MutableLiveData;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel;
import com.draranor.feature_effect.presentation.views.DripEffectView;
import com.draranor.feature_sticker.view.StickerView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;

public final class FragmentDripEffectBinding extends DripEffectBindingBase {

    /**
     * Maps layout view ids to binding slots 11 to 32; slots 0 to 10 are not in this map.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        SparseIntArray sandbox = new SparseIntArray();
        viewIdToIndex = sandbox;
        sandbox.put(com.welvaria.photoeditor.R.id.appbar, 11);
        sandbox.put(com.welvaria.photoeditor.R.id.backBtn, 12);
        sandbox.put(com.welvaria.photoeditor.R.id.saveBtn, 13);
        sandbox.put(com.welvaria.photoeditor.R.id.proLayout, 14);
        sandbox.put(com.welvaria.photoeditor.R.id.proBtn, 15);
        sandbox.put(com.welvaria.photoeditor.R.id.proBtnHint, 16);
        sandbox.put(com.welvaria.photoeditor.R.id.proBtnHint2, 17);
        sandbox.put(com.welvaria.photoeditor.R.id.watchAdBtn, 18);
        sandbox.put(com.welvaria.photoeditor.R.id.rootLayout, 19);
        sandbox.put(com.welvaria.photoeditor.R.id.imageView, 20);
        sandbox.put(com.welvaria.photoeditor.R.id.dripView, 21);
        sandbox.put(com.welvaria.photoeditor.R.id.stickerView, 22);
        sandbox.put(com.welvaria.photoeditor.R.id.optionsCard, 23);
        sandbox.put(com.welvaria.photoeditor.R.id.clContentsView, 24);
        sandbox.put(com.welvaria.photoeditor.R.id.dataLoadingBar, 25);
        sandbox.put(com.welvaria.photoeditor.R.id.dripColorList, 26);
        sandbox.put(com.welvaria.photoeditor.R.id.dripItemList, 27);
        sandbox.put(com.welvaria.photoeditor.R.id.bgCategoryList, 28);
        sandbox.put(com.welvaria.photoeditor.R.id.bgItemList, 29);
        sandbox.put(com.welvaria.photoeditor.R.id.stickerCategoryList, 30);
        sandbox.put(com.welvaria.photoeditor.R.id.stickerItemList, 31);
        sandbox.put(com.welvaria.photoeditor.R.id.btnLayout, 32);
    }

    // Bits 0x1-0x20 mark changed view model values, 0x40 a new view model, 0x80 a full rebind.
    public long dirtyFlags = -1L;

    public FragmentDripEffectBinding(View view, DataBindingComponent bindingComponent) {
        // Resolves the view tree into a 33-element array, one slot for each index 0 to 32, with
        // viewIdToIndex supplying the id-based slots.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 33, viewIdToIndex));
    }

    private FragmentDripEffectBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
        // Each cast must match the view type at that slot in the layout, or construction fails
        // with ClassCastException.
        super(bindingComponent, view,
                (ImageButton) bindings[12],
                (LinearLayout) bindings[7],
                (RecyclerView) bindings[28],
                (RecyclerView) bindings[29],
                (ConstraintLayout) bindings[4],
                (ProgressBar) bindings[25],
                (RecyclerView) bindings[26],
                (RecyclerView) bindings[27],
                (ConstraintLayout) bindings[3],
                (DripEffectView) bindings[21],
                (ScalingImageView) bindings[20],
                (TextView) bindings[10],
                (ConstraintLayout) bindings[0],
                (LinearLayout) bindings[15],
                (LinearLayout) bindings[14],
                (ProgressBar) bindings[9],
                (ImageButton) bindings[13],
                (LinearLayout) bindings[8],
                (RecyclerView) bindings[30],
                (RecyclerView) bindings[31],
                (ConstraintLayout) bindings[5],
                (StickerView) bindings[22],
                (LinearLayout) bindings[6],
                (LinearLayout) bindings[18],
                (TextView) bindings[1],
                (TextView) bindings[2]);
        // Clears the tags on the eleven views taken from slots 0 to 10, the slots that
        // viewIdToIndex does not cover.
        bgBtn.setTag(null);
        bgLayout.setTag(null);
        dripLayout.setTag(null);
        loadingText.setTag(null);
        mainLayout.setTag(null);
        progressBar.setTag(null);
        stickerBtn.setTag(null);
        stickerLayout.setTag(null);
        dripBtn.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        // Stores this binding on the root view under the dataBinding id, so it can be found from
        // the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        // Replaces the -1 from field initialization with only the full-rebind bit, so the first
        // executeBindings reads every LiveData and updates every view.
        synchronized (this) {
            dirtyFlags = 128L;
        }
        // Schedules that first pass rather than running it here.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // With a null view model, every value below becomes null, 0 or false, and each
        // registration call receives null.
        DripEffectViewModel viewModel = this.viewModel;
        String title;
        boolean progressVisible;
        Integer selectedOption;
        String subtitle;
        int activeOption;
        boolean loading;
        // Worked case: flags 0x4 after a loading change pass this test, but only the 0xe4 block
        // reads anything; the other values keep their defaults and are never applied, because
        // their checks at the end also fail.
        if ((0xffL & dirtyFlags) != 0L) {
            // Each mask joins one value bit with 0x40 and 0x80, so a new view model or a full
            // rebind re-reads every value.
            if ((dirtyFlags & 0xc1L) != 0L) {
                MutableLiveData<String> viewModelTitle;
                if (viewModel != null) {
                    viewModelTitle = viewModel.getTitleText();
                } else {
                    viewModelTitle = null;
                }
                // The first argument is the local field id that onFieldChange later receives for this value,
                // where it sets bit 0x1.
                updateLiveDataRegistration(0, viewModelTitle);
                if (viewModelTitle != null) {
                    title = viewModelTitle.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((dirtyFlags & 0xc2L) != 0L) {
                MutableLiveData<Integer> viewModelActiveOption;
                if (viewModel != null) {
                    viewModelActiveOption = viewModel.getSelectedBottomTabId();
                } else {
                    viewModelActiveOption = null;
                }
                updateLiveDataRegistration(1, viewModelActiveOption);
                // safeUnbox turns a null Integer into 0.
                activeOption = ViewDataBinding.safeUnbox(viewModelActiveOption != null ? viewModelActiveOption.getValue() : null);
            } else {
                activeOption = 0;
            }
            if ((dirtyFlags & 0xe4L) != 0L) {
                MutableLiveData<Boolean> viewModelLoading;
                MutableLiveData<Boolean> viewModelProcessing;
                if (viewModel != null) {
                    viewModelLoading = viewModel.isLoading();
                    viewModelProcessing = viewModel.isProcessing();
                } else {
                    viewModelProcessing = null;
                    viewModelLoading = null;
                }
                updateLiveDataRegistration(2, viewModelLoading);
                // Loading and processing share one block because the progress bar depends on both;
                // either bit 0x4 or bit 0x20 refreshes them together.
                updateLiveDataRegistration(5, viewModelProcessing);
                Boolean loadingValue = viewModelLoading != null ? viewModelLoading.getValue() : null;
                Boolean processingValue = viewModelProcessing != null ? viewModelProcessing.getValue() : null;
                loading = ViewDataBinding.safeUnbox(loadingValue);
                // Progress shows when either flag is true, and null counts as false, so loading
                // true with processing null gives true.
                progressVisible = ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox(processingValue) | loading);
            } else {
                progressVisible = false;
                loading = false;
            }
            if ((dirtyFlags & 0xc8L) != 0L) {
                MutableLiveData<Integer> viewModelSelectedOption;
                if (viewModel != null) {
                    viewModelSelectedOption = viewModel.getSelectedTopTabId();
                } else {
                    viewModelSelectedOption = null;
                }
                updateLiveDataRegistration(3, viewModelSelectedOption);
                if (viewModelSelectedOption != null) {
                    selectedOption = viewModelSelectedOption.getValue();
                } else {
                    selectedOption = null;
                }
            } else {
                selectedOption = null;
            }
            if ((dirtyFlags & 0xd0L) != 0L) {
                MutableLiveData<String> viewModelSubtitle;
                if (viewModel != null) {
                    viewModelSubtitle = viewModel.getEffectName();
                } else {
                    viewModelSubtitle = null;
                }
                updateLiveDataRegistration(4, viewModelSubtitle);
                if (viewModelSubtitle != null) {
                    subtitle = viewModelSubtitle.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
        } else {
            title = null;
            progressVisible = false;
            selectedOption = null;
            loading = false;
            activeOption = 0;
            subtitle = null;
        }
        // One top-tab value drives the colors of all three buttons.
        if ((0xc8L & dirtyFlags) != 0L) {
            ViewUtilsKt.updateChildColorsForSelection(bgBtn, selectedOption);
            ViewUtilsKt.updateChildColorsForSelection(stickerBtn, selectedOption);
            ViewUtilsKt.updateChildColorsForSelection(dripBtn, selectedOption);
        }
        if ((0xc2L & dirtyFlags) != 0L) {
            // One bottom-tab value decides the visibility of all three option layouts.
            ViewUtilsKt.setVisibleIfSelected(bgLayout, activeOption);
            ViewUtilsKt.setVisibleIfSelected(dripLayout, activeOption);
            ViewUtilsKt.setVisibleIfSelected(stickerLayout, activeOption);
        }
        // The loading text follows only the loading bit, while the progress bar below also follows
        // processing, so processing alone shows the bar without the text.
        if ((0xc4L & dirtyFlags) != 0L) {
            ViewUtilsKt.setVisibleOrGone(loadingText, loading);
        }
        if ((dirtyFlags & 0xe4L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(progressBar, progressVisible);
        }
        if ((0xc1L & dirtyFlags) != 0L) {
            ViewUtilsKt.setTextValue(titleText, title);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            ViewUtilsKt.setTextValue(subtitleText, subtitle);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0: {
                boolean changed = false;
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 1L;
                        changed = true;
                    }
                }
                return changed;
            }
            case 1: {
                return onChangeViewModelActiveOption(fieldId);
            }
            case 2: {
                return onChangeViewModelLoading(fieldId);
            }
            case 3: {
                return onChangeViewModelSelectedOption(fieldId);
            }
            case 4: {
                return onChangeViewModelSubtitle(fieldId);
            }
            case 5: {
                return onChangeViewModelProcessing(fieldId);
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled;
        // 3 is the binding variable id of the view model
        if (3 == variableId) {
            viewModel = (DripEffectViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            // Tells observers of this binding that its view model property changed.
            notifyPropertyChanged(3);
            requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }

    /**
     * Sets the loading bit 0x4; as in each handler below, a fieldId other than 0 leaves the flags
     * unchanged and returns false.
     */
    public final boolean onChangeViewModelLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x20, which refreshes only the progress bar, since processing drives no view of its
     * own.
     */
    public final boolean onChangeViewModelProcessing(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x2, which re-reads the bottom tab id and updates the visibility of the three
     * option layouts.
     */
    public final boolean onChangeViewModelActiveOption(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x8, which re-reads the top tab id and recolors the three buttons.
     */
    public final boolean onChangeViewModelSelectedOption(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x10, which re-reads the effect name and updates the subtitle text.
     */
    public final boolean onChangeViewModelSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
}
