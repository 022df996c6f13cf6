/*
 * Keeps the background-effect screen's views in step with six LiveData sources on a
 * BGEffectViewModel through one dirty-bit word. Bits 0x1 to 0x20 stand for message, isDownloading,
 * isBusy, isVisible, isZoomed and isSelected in that order, 0x40 for a newly set view model, and
 * 0x80 for the initial full pass, which only the constructor sets. The constructor maps the
 * layout's 30 slots and sets 0x80, setVariable sets 0x40, and onFieldChange and its five helpers
 * set the source bits when a registered LiveData reports a change. executeBindings then takes and
 * clears the bits under the object lock, re-registers and reads only the sources whose masks
 * match, and applies each view under the same mask its value was computed with.
 */
package unnamed;

import android.util.SparseIntArray;
import androidx.lifecycle.MutableLiveData;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;
import com.draranor.feature_effect.presentation.screens.background.BGEffectViewModel;
import com.draranor.feature_effect.presentation.views.bg.BgEffectView;
import com.draranor.feature_effect.presentation.views.bg.EraseView;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Binds BGEffectViewModel state to the background-effect screen. Each observed source owns one bit
 * of mDirtyFlags, and executeBindings() recomputes and applies only the view properties whose sources have their
 * bit set.
 */
public final class BgEffectBinding extends BgEffectFragmentBinding {

    /**
     * Starts with every bit set; the constructor overwrites it with 0x80 under the lock, and
     * executeBindings resets it to 0 at the start of each pass.
     */
    public long mDirtyFlags = -1L;
    /**
     * Slot 7 is kept here rather than passed to the superclass; it is shown or hidden with the
     * message text under mask 0xc1.
     */
    public final LinearLayout mboundView7;
    /**
     * Slot 9 is also held only here; it follows notZoomed under mask 0xd0, so it is shown only
     * while isZoomed holds false or null.
     */
    public final ConstraintLayout mboundView9;
    /**
     * Slots 14 to 29 hold views that are looked up by id only. executeBindings() never touches them.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Each put pairs a layout id with a bindings slot, and mapBindings places the view
        // carrying that id at that index, for example eraseView at 20.
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.backBtn, 14);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.eraseBtn, 15);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.saveBtn, 16);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.originalImageView, 17);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.bgeffectView, 18);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.imageView, 19);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.eraseView, 20);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.adjustBtn, 21);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.adjustmentsSeekbar, 22);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.adjustToolsContainer, 23);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.adjustBtnLayout, 24);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.adjustClose, 25);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.adjustSave, 26);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.tabLayout, 27);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.viewPager, 28);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.eraseToolsContainer, 29);
    }

    public BgEffectBinding(View root, DataBindingComponent bindingComponent) {
        // 30 sizes the bindings array so it holds every slot index used in this class, 0 through
        // 29.
        this(bindingComponent, root, ViewDataBinding.mapBindings(root, 30, sViewsWithIds));
    }

    /**
     * Each cast must match the view type at its slot, and each argument position must match the
     * superclass constructor; a wrong type fails with ClassCastException, and a wrong position
     * binds the wrong view.
     */
    private BgEffectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (FrameLayout) bindings[23]
                , (TextView) bindings[8]
                , (RangeSeekBar) bindings[22]
                , (AppBarLayout) bindings[1]
                , (ImageButton) bindings[14]
                , (ConstraintLayout) bindings[2]
                , (BgEffectView) bindings[18]
                , (ImageButton) bindings[15]
                , (FrameLayout) bindings[29]
                , (EraseView) bindings[20]
                , (MaterialCardView) bindings[11]
                , (CustomImageView) bindings[3]
                , (ScalingImageView) bindings[19]
                , (TextView) bindings[13]
                , (MaterialCardView) bindings[6]
                , (CustomImageView) bindings[17]
                , (ConstraintLayout) bindings[0]
                , (ProgressBar) bindings[12]
                , (ConstraintLayout) bindings[4]
                , (ImageButton) bindings[16]
                , (ImageButton) bindings[5]
                , (ImageButton) bindings[10]
                , (TabLayout) bindings[27]
                , (ViewPager) bindings[28]
        );
        // Slots 0 to 13 each have their tag cleared: the superclass views here, and slots 7 and 9
        // as they are assigned below.
        this.labelText.setTag(null);
        this.appBarLayout.setTag(null);
        this.headerLayout.setTag(null);
        this.toolsCardView.setTag(null);
        this.actionImageView.setTag(null);
        this.infoText.setTag(null);
        this.mboundView7 = (LinearLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (ConstraintLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.optionsCardView.setTag(null);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.bottomLayout.setTag(null);
        this.optionButton.setTag(null);
        this.moveButton.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so code holding only the root
        // view can retrieve the binding.
        root.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        // mark every binding as dirty
        synchronized (this) {
            // 0x80 and 0x40 are part of every mask tested in executeBindings(), so a pass with this value reads
            // all six sources and sets every bound view.
            mDirtyFlags = 0x80L;
        }
        // Requests the first pass right away, so the views reflect the model without waiting for a
        // field change.
        requestRebind();
    }

    /**
     * Reports pending work while any bit is set. It reads under the same lock that setVariable(), onFieldChange() and
     * executeBindings() use to write the flags.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only id 3 is accepted; any other id returns false and leaves both the model and the
        // flags untouched.
        boolean variableSet = true;
        // 3 is the id of the view model variable
        if (3 == variableId) {
            this.mViewModel = (BGEffectViewModel) variable;
            synchronized (this) {
                // Because 0x40 is in every mask, setting it makes the next pass re-register all
                // six LiveData sources against the new model and reapply every view.
                mDirtyFlags |= 0x40L;
            }
            // Notifies property 3 before requesting the rebind, so both happen on each accepted
            // set, even when the same model is set again.
            notifyPropertyChanged(3);
            requestRebind();
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * localFieldId k sets bit 1 << k, matching the first argument given to updateLiveDataRegistration() in executeBindings(): 0 gives
     * 0x1, and so on up to 5, which gives 0x20. Only fieldId 0 marks anything; other field ids and
     * unknown local ids return false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Ids 1 to 5 go to the helpers below, and case 0 applies the same fieldId rule inline for
        // the message bit.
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
                return onChangeViewModelIsOpacitySelected(fieldId);
            case 2 :
                return onChangeViewModelIsSaveBtnAvailable(fieldId);
            case 3 :
                return onChangeViewModelIsSeekBarVisible(fieldId);
            case 4 :
                return onChangeViewModelIsZoomed(fieldId);
            case 5 :
                return onChangeViewModelIsProcessingLive(fieldId);
        }
        return false;
    }
    /**
     * Marks isDownloading as bit 0x2, which drives infoText on its own and progressBar together
     * with isBusy.
     */
    public final boolean onChangeViewModelIsOpacitySelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    /**
     * Marks isBusy as bit 0x4, which reaches the views only through progressBar under mask 0xc6.
     */
    public final boolean onChangeViewModelIsSaveBtnAvailable(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }
    /**
     * Marks isVisible as bit 0x8; masks 0xc8 and 0xd8 both contain it, so the six paired views and
     * appBarLayout are reapplied.
     */
    public final boolean onChangeViewModelIsSeekBarVisible(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }
    /**
     * Marks isZoomed as bit 0x10, which lies in 0xd0, 0xd8 and 0xf0; for example, 0x10 alone
     * reapplies appBarLayout, actionImageView and mboundView9 and nothing else.
     */
    public final boolean onChangeViewModelIsZoomed(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }
    /**
     * Marks isSelected as bit 0x20; among the setter masks only 0xf0 contains it, so only
     * actionImageView is reapplied.
     */
    public final boolean onChangeViewModelIsProcessingLive(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Taking and clearing the flags in one locked step means a change marked during this pass
        // lands in the fresh word and is handled by a later pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once so the whole pass uses one view model. When it is null, every source below is
        // null and updateLiveDataRegistration() receives null.
        BGEffectViewModel viewModel = mViewModel;
        boolean progressBarShown;
        boolean seekBarVisible;
        boolean appBarShown;
        boolean notZoomed;
        String hintText;
        boolean opacitySelected;
        boolean hasHintText;
        boolean actionImageShown;
        boolean seekBarHidden;

        // 0xff spans all eight bits; with none set, the else branch assigns defaults and no setter
        // block runs, since every setter mask lies inside 0xff.
        if ((dirtyFlags & 0xffL) != 0L) {
            // 0xc1 is the message bit plus 0x40 and 0x80, and labelText and mboundView7 are set
            // under the same mask below.
            if ((dirtyFlags & 0xc1L) != 0L) {
                MutableLiveData<String> hintTextData = null;
                if (viewModel != null) {
                    hintTextData = viewModel.message;
                }
                updateLiveDataRegistration(0, hintTextData);
                hintText = hintTextData != null ? hintTextData.getValue() : null;
                // a null text counts as present
                hasHintText = !(hintText != null ? hintText.isEmpty() : false);
            } else {
                hasHintText = false;
                hintText = null;
            }
            // 0xc6 joins isDownloading (0x2) and isBusy (0x4), so both sources are registered and
            // read together whenever either changes.
            if ((dirtyFlags & 0xc6L) != 0L) {
                MutableLiveData<Boolean> opacitySelectedData = null;
                MutableLiveData<Boolean> saveBtnAvailableData = null;
                if (viewModel != null) {
                    opacitySelectedData = viewModel.isDownloading;
                    saveBtnAvailableData = viewModel.isBusy;
                }
                updateLiveDataRegistration(1, opacitySelectedData);
                updateLiveDataRegistration(2, saveBtnAvailableData);
                Boolean opacitySelectedValue = opacitySelectedData != null ? opacitySelectedData.getValue() : null;
                Boolean saveBtnAvailableValue = saveBtnAvailableData != null ? saveBtnAvailableData.getValue() : null;
                opacitySelected = ViewDataBinding.safeUnbox(opacitySelectedValue);
                // progressBarShown is true when either value is true, and safeUnbox turns null
                // into false; for example, isBusy null with isDownloading true gives true.
                progressBarShown = ViewDataBinding.safeUnbox(ViewDataBinding.safeUnbox(saveBtnAvailableValue) | opacitySelected);
            } else {
                opacitySelected = false;
                progressBarShown = false;
            }
            // 0xd8 covers isVisible and isZoomed, the inputs of appBarShown; it is kept so the
            // zoom block can tell whether seekBarNotVisible was computed in this pass.
            long seekBarFlags = dirtyFlags & 0xd8L;
            boolean seekBarNotVisible;
            if (seekBarFlags != 0L) {
                MutableLiveData<Boolean> seekBarVisibleData = null;
                if (viewModel != null) {
                    seekBarVisibleData = viewModel.isVisible;
                }
                updateLiveDataRegistration(3, seekBarVisibleData);
                seekBarVisible = ViewDataBinding.safeUnbox(seekBarVisibleData != null ? seekBarVisibleData.getValue() : null);
                seekBarNotVisible = !seekBarVisible;
                // seekBarHidden needs only isVisible, so it uses the narrower 0xc8 and stays false
                // when only isZoomed changed.
                if ((dirtyFlags & 0xc8L) != 0L) {
                    seekBarHidden = ViewDataBinding.safeUnbox(seekBarNotVisible);
                } else {
                    seekBarHidden = false;
                }
            } else {
                seekBarVisible = false;
                seekBarNotVisible = false;
                seekBarHidden = false;
            }
            boolean zoomed;
            // 0xf8 is the union of 0xd8 and 0xf0, the masks whose views use zoomed, so zoomed is
            // read whenever appBarLayout or actionImageView will be set.
            if ((dirtyFlags & 0xf8L) != 0L) {
                MutableLiveData<Boolean> zoomedData = null;
                if (viewModel != null) {
                    zoomedData = viewModel.isZoomed;
                }
                updateLiveDataRegistration(4, zoomedData);
                zoomed = ViewDataBinding.safeUnbox(zoomedData != null ? zoomedData.getValue() : null);
                if (seekBarFlags != 0L) {
                    boolean zoomedOff = !zoomed;
                    // appBarShown holds only while isVisible and isZoomed are both false or null;
                    // for example, isVisible false with isZoomed true hides the bar.
                    appBarShown = ViewDataBinding.safeUnbox(seekBarNotVisible & zoomedOff);
                    if ((dirtyFlags & 0xd0L) != 0L) {
                        notZoomed = ViewDataBinding.safeUnbox(zoomedOff);
                    } else {
                        notZoomed = false;
                    }
                } else {
                    appBarShown = false;
                    notZoomed = false;
                }
            } else {
                zoomed = false;
                appBarShown = false;
                notZoomed = false;
            }
            // 0xf0 covers isSelected and isZoomed, and zoomed has already been read here because
            // 0xf0 lies inside 0xf8.
            if ((dirtyFlags & 0xf0L) != 0L) {
                MutableLiveData<Boolean> processingLiveData = null;
                if (viewModel != null) {
                    processingLiveData = viewModel.isSelected;
                }
                updateLiveDataRegistration(5, processingLiveData);
                // actionImageShown needs isSelected false or null and zoomed true; for example,
                // isSelected true hides the view whatever the zoom.
                actionImageShown = ViewDataBinding.safeUnbox(!ViewDataBinding.safeUnbox(processingLiveData != null ? processingLiveData.getValue() : null) & zoomed);
            } else {
                actionImageShown = false;
            }
        } else {
            hintText = null;
            seekBarHidden = false;
            actionImageShown = false;
            hasHintText = false;
            opacitySelected = false;
            seekBarVisible = false;
            appBarShown = false;
            progressBarShown = false;
            notZoomed = false;
        }
        // Each setter block below tests the same mask its value was computed under, so a view is
        // touched only when its value was freshly derived in this pass.
        if ((dirtyFlags & 0xc1L) != 0L) {
            // A null message is shown as empty text, while mboundView7 still counts it as present.
            ViewUtilsKt.setTextValue(this.labelText, hintText != null ? hintText : "");
            ViewUtilsKt.setVisibleOrGone(this.mboundView7, hasHintText);
        }
        if ((dirtyFlags & 0xd8L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.appBarLayout, appBarShown);
        }
        // The six views split into two groups on isVisible: headerLayout, optionsCardView and
        // optionButton follow its negation, and the other three follow it, so each pass sets
        // exactly one group visible.
        if ((dirtyFlags & 0xc8L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.headerLayout, seekBarHidden);
            ViewUtilsKt.setVisibleOrGone(this.toolsCardView, seekBarVisible);
            ViewUtilsKt.setVisibleOrGone(this.optionsCardView, seekBarHidden);
            ViewUtilsKt.setVisibleOrGone(this.bottomLayout, seekBarVisible);
            ViewUtilsKt.setVisibleOrGone(this.optionButton, seekBarHidden);
            ViewUtilsKt.setVisibleOrGone(this.moveButton, seekBarVisible);
        }
        if ((dirtyFlags & 0xf0L) != 0L) {
            ViewUtilsKt.setVisibleOrGone(this.actionImageView, actionImageShown);
        }
        // 0xc2 is narrower than 0xc6 because infoText depends on isDownloading alone.
        if ((dirtyFlags & 0xc2L) != 0L) {
            ViewUtilsKt.setVisibleOrInvisible(this.infoText, opacitySelected);
        }
        if ((dirtyFlags & 0xd0L) != 0L) {
            ViewUtilsKt.setVisibleOrInvisible(this.mboundView9, notZoomed);
        }
        // progressBar uses the full 0xc6 because its value combines isBusy and isDownloading.
        if ((dirtyFlags & 0xc6L) != 0L) {
            ViewUtilsKt.setVisibleOrInvisible(this.progressBar, progressBarShown);
        }
    }
}
