/*
 * Binds a sticker editor layout to a TemplateEditViewModel: it maps the layout's views into
 * fields, then passes four LiveData booleans from the model to visibility helpers for a progress
 * bar and a container and to tint helpers for the undo and redo buttons. Changes arrive through
 * setVariable and onFieldChange, which set bits in dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock, reads only the values they cover and
 * updates only the views they affect. The first pass, requested by the constructor, updates every
 * view.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvaria.photoeditor.R;
import com.draranor.feature_sticker.view.StickerView;
import com.draranor.feature_sticker.view.textView.TextStickerView;
import com.draranor.feature_template.views.TemplateView;

public final class StickerEditorBinding2 extends StickerEditorBinding {
    /**
     * Maps view ids to slots 5 to 18 of the array that mapBindings fills.
     */
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();
    public final FrameLayout rootFrame;
    // Bits 0-3: observed view model values, bit 4: view model itself, bit 5: full rebind
    public long dirtyFlags;
    public final LinearLayout container;
    public final ProgressBar progressBar;
    static {
        viewIdIndexes.put(R.id.appbar, 5);
        viewIdIndexes.put(R.id.backBtn, 6);
        viewIdIndexes.put(R.id.saveBtn, 7);
        viewIdIndexes.put(R.id.bannerHolder, 8);
        viewIdIndexes.put(R.id.rootLayout, 9);
        viewIdIndexes.put(R.id.templateView, 10);
        viewIdIndexes.put(R.id.stickerView, 11);
        viewIdIndexes.put(R.id.textView, 12);
        viewIdIndexes.put(R.id.subToolsContainer, 13);
        viewIdIndexes.put(R.id.optionsCard, 14);
        viewIdIndexes.put(R.id.toolsContainer, 15);
        viewIdIndexes.put(R.id.stickerFragmentContainer, 16);
        viewIdIndexes.put(R.id.textFragmentContainer, 17);
        viewIdIndexes.put(R.id.fragmentContainer, 18);
    }

    public StickerEditorBinding2(View rootView, DataBindingComponent root) {
        // Nineteen slots: 0 is the root, 1 to 4 are views found by their binding tags, and 5 to 18
        // come from viewIdIndexes.
        this(root, rootView, ViewDataBinding.mapBindings(rootView, 19, viewIdIndexes));
    }

    private StickerEditorBinding2(DataBindingComponent root, View view, Object[] objArr) {
        super(root, view, (ImageButton) objArr[6], (FrameLayout) objArr[8], (FrameLayout) objArr[18], (ImageButton) objArr[2], (ConstraintLayout) objArr[9], (ImageButton) objArr[7], (FrameLayout) objArr[16], (StickerView) objArr[11], (FrameLayout) objArr[13], (TemplateView) objArr[10], (FrameLayout) objArr[17], (TextStickerView) objArr[12], (FrameLayout) objArr[15], (ImageButton) objArr[1]);
        this.dirtyFlags = -1;
        this.rootFrame = (FrameLayout) objArr[0];
        // Clears the binding tags that mapBindings used to find these views.
        this.rootFrame.setTag(null);
        this.progressBar = (ProgressBar) objArr[3];
        this.progressBar.setTag(null);
        this.container = (LinearLayout) objArr[4];
        this.container.setTag(null);
        this.redoButton.setTag(null);
        this.undoButton.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        view.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Only bit 5 is set here, so the first executeBindings() pass updates every view.
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        boolean z;
        boolean z2;
        boolean z3;
        boolean z4 = false;
        // Taking and clearing the bits in one locked step means a change arriving mid-pass sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TemplateEditViewModel templateEditViewModel = this.mViewModel;
        Boolean bool = null;
        Boolean bool2;
        // 63 covers all six bits; with none set, every flag stays false and no view below is
        // touched.
        if ((j & 63) != 0) {
            MutableLiveData mutableValue;
            MutableLiveData mutableValue2;
            // 51 is bits 0, 1, 4 and 5: both values behind the progress bar are read together,
            // since it needs both.
            if ((j & 51) != 0) {
                // With no view model, null is passed to each registration and every value unboxes
                // to false.
                if (templateEditViewModel != null) {
                    mutableValue = templateEditViewModel.isProcessing;
                    mutableValue2 = templateEditViewModel.isLoading2;
                } else {
                    mutableValue = null;
                    mutableValue2 = null;
                }
                // These slot numbers are the localFieldId values onFieldChange later receives;
                // passing null drops any earlier observer in that slot.
                updateLiveDataRegistration(0, mutableValue);
                updateLiveDataRegistration(1, mutableValue2);
                if (mutableValue != null) {
                    bool2 = (Boolean) mutableValue.getValue();
                } else {
                    bool2 = null;
                }
                if (mutableValue2 != null) {
                    bool = (Boolean) mutableValue2.getValue();
                }
                z = ViewDataBinding.safeUnbox(bool2);
                z2 = ViewDataBinding.safeUnbox(bool);
                // z3 is true only when both are: isProcessing true with isLoading2 false gives
                // false for the progress bar.
                z3 = ViewDataBinding.safeUnbox(z & z2);
                // 50 is bits 1, 4 and 5: the container gets the negation of isLoading2, so a
                // change to isProcessing alone leaves it untouched.
                if ((j & 50) != 0) {
                    z4 = ViewDataBinding.safeUnbox(Boolean.valueOf(!z2));
                }
            } else {
                z3 = false;
                z4 = false;
            }
            // 52 is bits 2, 4 and 5, for the redo tint; z2 is reused to hold isBackgroundBusy.
            if ((j & 52) != 0) {
                MutableLiveData mutableValue3;
                if (templateEditViewModel != null) {
                    mutableValue3 = templateEditViewModel.isBackgroundBusy;
                } else {
                    mutableValue3 = null;
                }
                updateLiveDataRegistration(2, mutableValue3);
                if (mutableValue3 != null) {
                    bool = (Boolean) mutableValue3.getValue();
                } else {
                    bool = null;
                }
                z2 = ViewDataBinding.safeUnbox(bool);
            } else {
                z2 = false;
            }
            // 56 is bits 3, 4 and 5, for the undo tint; z now holds isMainBitmapBusy.
            if ((j & 56) != 0) {
                MutableLiveData mutableValue4;
                if (templateEditViewModel != null) {
                    mutableValue4 = templateEditViewModel.isMainBitmapBusy;
                } else {
                    mutableValue4 = null;
                }
                updateLiveDataRegistration(3, mutableValue4);
                if (mutableValue4 != null) {
                    bool2 = (Boolean) mutableValue4.getValue();
                } else {
                    bool2 = null;
                }
                z = ViewDataBinding.safeUnbox(bool2);
            } else {
                z = false;
            }
        } else {
            z = false;
            z3 = false;
            z2 = false;
        }
        // Each view is updated only when its mask matches, so a change to isBackgroundBusy alone,
        // dirtyFlags 4, updates just the redo tint.
        if ((j & 51) != 0) {
            ViewUtils.setViewVisible(this.progressBar, z3);
        }
        if ((j & 50) != 0) {
            ViewUtils.setViewVisibleExt(this.container, z4);
        }
        if ((j & 52) != 0) {
            ViewUtilsKt.setIconTint(this.redoButton, z2);
        }
        if ((j & 56) != 0) {
            ViewUtilsKt.setIconTint(this.undoButton, z);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending while any bit is set, including the full-rebind bit the constructor sets
            // until the first pass clears it.
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object obj) {
        boolean z = true;
        // Id 3 is the view model; any other id returns false. Bit 4 falls inside all four masks,
        // so a new model refreshes every view.
        if (3 == variableId) {
            this.mViewModel = (TemplateEditViewModel) obj;
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            notifyPropertyChanged(3);
            super.requestRebind();
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // localFieldId is the slot passed to updateLiveDataRegistration() in executeBindings(): 0 is isProcessing, 1 is isLoading2, 2 is
        // isBackgroundBusy and 3 is isMainBitmapBusy. Only fieldId 0 sets a bit; any other id
        // returns false.
        switch (localFieldId) {
            // Bit 0, value 1, lies only in mask 51, so a change to isProcessing refreshes just the
            // progress bar.
            case 0:
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlags |= 1;
                }
                return true;
            case 1:
                return onChangeSecondary(fieldId);
            case 2:
                return onChangeTertiary(fieldId);
            case 3:
                return onChangeQuaternary(fieldId);
            default:
                return false;
        }
    }

    /**
     * Bit 2 feeds only the redo tint.
     */
    public final boolean onChangeTertiary(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Bit 3 feeds only the undo tint.
     */
    public final boolean onChangeQuaternary(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Bit 1 feeds both the progress bar and the container, since both read isLoading2.
     */
    public final boolean onChangeSecondary(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }
}
