/*
 * Binds the cutout screen layout to a CutoutViewModel: the constructor collects the layout's views
 * into fields, and fourteen LiveData values of the model drive the visibility, tints, selection
 * colors and texts of those views. setVariable() stores the model and marks it dirty, and each
 * observed LiveData change reaches onFieldChange() and sets its own bit; setVariable() and the
 * constructor then request a rebind. executeBindings() takes and clears the collected bits under
 * the instance lock, rereads only the values whose bits are set, re-registers their observers and
 * pushes the results to the views. The dirtyFlags field is the state these paths share, and apart
 * from one constructor write it is read and changed only inside synchronized(this).
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.welvaria.photoeditor.R;
import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel;
import com.draranor.feature_effect.presentation.views.cutout.CutoutBgView;
import com.draranor.feature_effect.presentation.views.cutout.CutoutView;
import com.draranor.feature_sticker.view.StickerView;

public final class CutoutScreenBinding extends CutoutBinding {

    /**
     * Gives each listed view id a fixed slot, 24 through 50, in the array that getViews() fills;
     * the private constructor reads views back by these slots, so for example backBtn lands in
     * slot 26 and is cast to ImageButton there. A slot changed here must be changed in that
     * constructor too.
     */
    public static final SparseIntArray viewIdToIndex;
    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.appbar, 24);
        viewIdToIndex.put(R.id.appbarLayout, 25);
        viewIdToIndex.put(R.id.backBtn, 26);
        viewIdToIndex.put(R.id.proBtn, 27);
        viewIdToIndex.put(R.id.proBtnHint, 28);
        viewIdToIndex.put(R.id.proBtnHint2, 29);
        viewIdToIndex.put(R.id.watchAdBtn, 30);
        viewIdToIndex.put(R.id.imageLayout, 31);
        viewIdToIndex.put(R.id.emptyView, 32);
        viewIdToIndex.put(R.id.stickerView, 33);
        viewIdToIndex.put(R.id.cutOutBgView, 34);
        viewIdToIndex.put(R.id.ivBrushSize, 35);
        viewIdToIndex.put(R.id.sbBrushSize, 36);
        viewIdToIndex.put(R.id.ivBorderSharpness, 37);
        viewIdToIndex.put(R.id.sbBorderSharpness, 38);
        viewIdToIndex.put(R.id.viewHorizontal, 39);
        viewIdToIndex.put(R.id.viewVertical, 40);
        viewIdToIndex.put(R.id.clCutoutButtons, 41);
        viewIdToIndex.put(R.id.rvCutoutShapeTitle, 42);
        viewIdToIndex.put(R.id.rvCutoutShapeThumbnail, 43);
        viewIdToIndex.put(R.id.rvBGTitle, 44);
        viewIdToIndex.put(R.id.rvBGThumbnail, 45);
        viewIdToIndex.put(R.id.clBackgroundButtonLayout, 46);
        viewIdToIndex.put(R.id.tvBackground, 47);
        viewIdToIndex.put(R.id.tvSmartBackground, 48);
        viewIdToIndex.put(R.id.rvSmartBGTitle, 49);
        viewIdToIndex.put(R.id.rvSmartBGThumbnail, 50);
    }
    // Bits 0x1..0x2000 mark the observed model values, 0x4000 the view model itself, 0x8000 the initial rebind.
    public long dirtyFlags;

    /**
     * Java runs no statement before super(), so the view array is built inside the this(...)
     * argument and passed to the private constructor.
     */
    public CutoutScreenBinding(View root, DataBindingComponent bindingComponent) {
        this(root, bindingComponent, getViews(root));
    }

    private CutoutScreenBinding(View root, DataBindingComponent bindingComponent, Object[] views) {
        // Every cast assumes its slot holds a view of that type, and the argument order must
        // follow the super constructor's parameters.
        super(bindingComponent, root, (ImageButton) views[26], (ConstraintLayout) views[20], (MaterialCardView) views[12], (ConstraintLayout) views[11], (ConstraintLayout) views[13], (ConstraintLayout) views[18], (ConstraintLayout) views[23], (CutoutBgView) views[34], (CutoutView) views[8], (ImageButton) views[3], (ImageButton) views[4], (LinearLayout) views[21], (AppCompatImageView) views[14], (AppCompatImageView) views[15], (LinearLayout) views[22], (LinearLayout) views[16], (LinearLayout) views[17], (MaterialCardView) views[19], (ConstraintLayout) views[0], (ProgressBar) views[9], (LinearLayout) views[27], (LinearLayout) views[5], (ImageButton) views[2], (RecyclerView) views[45], (RecyclerView) views[44], (RecyclerView) views[43], (RecyclerView) views[42], (RecyclerView) views[50], (RecyclerView) views[49], (AppCompatSeekBar) views[38], (AppCompatSeekBar) views[36], (StickerView) views[33], (AppCompatTextView) views[10], (ImageButton) views[1], (View) views[39], (View) views[40], (LinearLayout) views[30], (TextView) views[6], (TextView) views[7]);
        this.dirtyFlags = -1L;
        this.noAdLayout.setTag(null);
        this.savingCard.setTag(null);
        this.modeLayout.setTag(null);
        this.notReadyLayout.setTag(null);
        this.readyLayout.setTag(null);
        this.adLayout.setTag(null);
        this.cutoutView.setTag(null);
        this.modeOffButton.setTag(null);
        this.modeOnButton.setTag(null);
        this.colorOptionsLayout.setTag(null);
        this.backgroundOptionImage.setTag(null);
        this.secondBackgroundOptionImage.setTag(null);
        this.secondColorOptionsLayout.setTag(null);
        this.shapeOptionsLayout.setTag(null);
        this.secondShapeOptionsLayout.setTag(null);
        this.modeCard.setTag(null);
        this.rootLayout.setTag(null);
        this.progressBar.setTag(null);
        this.removeBgButton.setTag(null);
        this.imageChangedButton.setTag(null);
        this.loadingText.setTag(null);
        this.processedButton.setTag(null);
        this.subtitleView.setTag(null);
        this.titleView.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, so code holding only the root
        // view can reach the binding.
        root.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Every mask tested in executeBindings() includes 0x8000, so the first pass recomputes and applies
            // all values.
            this.dirtyFlags = 0x8000L;
        }
        // Asks for the pass that consumes the 0x8000 bit set just above.
        requestRebind();
    }

    private static Object[] getViews(View root) {
        // 51 is the slot count, one above the highest index, 50, used in viewIdToIndex and in the
        // constructor.
        return ViewDataBinding.mapBindings(root, 51, viewIdToIndex);
    }

    @Override
    public final void executeBindings() {
        // Reads and resets the pending bits in one locked step, so a change that lands during this
        // pass sets a fresh bit for the next pass instead of being wiped when this pass ends.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read once into a local so the whole pass uses one model; when it is null every value
        // below stays at its default, false or null, and each observer slot is registered with
        // null.
        CutoutViewModel model = this.viewModel;
        boolean ready = false;
        boolean notReady = false;
        String subtitle = null;
        boolean modeEnabled = false;
        boolean modeDisabled = false;
        Integer shapes = null;
        boolean blurLoading = false;
        boolean blurBusy = false;
        boolean saving = false;
        boolean showAd = false;
        boolean hideAd = false;
        boolean showRemoveBgButton = false;
        String title = null;
        Integer selectedBackground = null;
        boolean imageChanged = false;
        boolean processed = false;
        Integer selectedColor = null;

        // 0xffff spans bits 0 through 15 and so covers every mask below; with no bits set, nothing
        // is recomputed or applied.
        if ((dirtyFlags & 0xffffL) != 0) {
                // 0xc001 is the isReady bit 0x1 plus 0x4000 and 0x8000, so the value is reread
                // when it changes, when a new model is set, or on the first pass; e.g. flags
                // 0x4000 enter here because 0x4000 & 0xc001 is nonzero.
                if ((dirtyFlags & 0xc001L) != 0) {
                    MutableLiveData<Boolean> readyValue = null;
                    if (model != null) {
                        readyValue = model.isReady;
                    }
                    // Local field ids pair with bits as id n to 1 << n, so id 0 here matches case
                    // 0 in onFieldChange() and bit 0x1. Keep the pairing when adding or reordering values.
                    updateLiveDataRegistration(0, readyValue);
                    // safeUnbox turns a null Boolean into false, so a missing model or an unset
                    // value counts as not ready.
                    ready = ViewDataBinding.safeUnbox(readyValue != null ? readyValue.getValue() : null);
                    // Within this block notReady is the complement of ready, which lets the two
                    // layouts below swap visibility.
                    notReady = ViewDataBinding.safeUnbox(!ready);
                }
                if ((dirtyFlags & 0xc002L) != 0) {
                    MutableLiveData<String> subtitleValue = null;
                    if (model != null) {
                        subtitleValue = model.subtitleText;
                    }
                    updateLiveDataRegistration(1, subtitleValue);
                    // A null LiveData or value leaves subtitle null, and null is what setTextValue
                    // then receives.
                    if (subtitleValue != null) {
                        subtitle = subtitleValue.getValue();
                    }
                }
                if ((dirtyFlags & 0xc004L) != 0) {
                    MutableLiveData<Boolean> modeValue = null;
                    if (model != null) {
                        modeValue = model.modeEnabled;
                    }
                    updateLiveDataRegistration(2, modeValue);
                    modeEnabled = ViewDataBinding.safeUnbox(modeValue != null ? modeValue.getValue() : null);
                    modeDisabled = ViewDataBinding.safeUnbox(!modeEnabled);
                }
                if ((dirtyFlags & 0xc008L) != 0) {
                    MutableLiveData<Integer> shapesValue = null;
                    if (model != null) {
                        shapesValue = model.getSelectedTool();
                    }
                    updateLiveDataRegistration(3, shapesValue);
                    if (shapesValue != null) {
                        shapes = shapesValue.getValue();
                    }
                }
                // 0xc110 joins the blurState bit 0x10 and the blurLoading bit 0x100, because
                // blurBusy needs both values; a change to only one of them, e.g. flags 0x100,
                // still rereads both.
                if ((dirtyFlags & 0xc110L) != 0) {
                    MutableLiveData<Boolean> blurStateValue = null;
                    MutableLiveData<Boolean> blurLoadingValue = null;
                    if (model != null) {
                        blurStateValue = model.blurState;
                        blurLoadingValue = model.blurLoading;
                    }
                    updateLiveDataRegistration(4, blurStateValue);
                    updateLiveDataRegistration(8, blurLoadingValue);
                    Boolean blurStateBoxed = blurStateValue != null ? blurStateValue.getValue() : null;
                    Boolean blurLoadingBoxed = blurLoadingValue != null ? blurLoadingValue.getValue() : null;
                    boolean blurState = ViewDataBinding.safeUnbox(blurStateBoxed);
                    blurLoading = ViewDataBinding.safeUnbox(blurLoadingBoxed);
                    // blurBusy is true when either input is true: state false with loading true
                    // gives true, and both false gives false.
                    blurBusy = ViewDataBinding.safeUnbox(blurState | blurLoading);
                }
                if ((dirtyFlags & 0xc020L) != 0) {
                    MutableLiveData<Boolean> savingValue = null;
                    if (model != null) {
                        savingValue = model.saving;
                    }
                    updateLiveDataRegistration(5, savingValue);
                    saving = ViewDataBinding.safeUnbox(savingValue != null ? savingValue.getValue() : null);
                }
                if ((dirtyFlags & 0xc040L) != 0) {
                    MutableLiveData<Boolean> showAdValue = null;
                    if (model != null) {
                        showAdValue = model.showAd;
                    }
                    updateLiveDataRegistration(6, showAdValue);
                    showAd = ViewDataBinding.safeUnbox(showAdValue != null ? showAdValue.getValue() : null);
                    hideAd = ViewDataBinding.safeUnbox(!showAd);
                }
                if ((dirtyFlags & 0xc080L) != 0) {
                    MutableLiveData<Boolean> showRemoveBgButtonValue = null;
                    if (model != null) {
                        showRemoveBgButtonValue = model.showRemoveBgButton;
                    }
                    updateLiveDataRegistration(7, showRemoveBgButtonValue);
                    showRemoveBgButton = ViewDataBinding.safeUnbox(showRemoveBgButtonValue != null ? showRemoveBgButtonValue.getValue() : null);
                }
                if ((dirtyFlags & 0xc200L) != 0) {
                    MutableLiveData<String> titleValue = null;
                    if (model != null) {
                        titleValue = model.titleText;
                    }
                    updateLiveDataRegistration(9, titleValue);
                    if (titleValue != null) {
                        title = titleValue.getValue();
                    }
                }
                if ((dirtyFlags & 0xc400L) != 0) {
                    MutableLiveData<Integer> selectedBackgroundValue = null;
                    if (model != null) {
                        selectedBackgroundValue = model.getSelectedToolId();
                    }
                    updateLiveDataRegistration(10, selectedBackgroundValue);
                    if (selectedBackgroundValue != null) {
                        selectedBackground = selectedBackgroundValue.getValue();
                    }
                }
                if ((dirtyFlags & 0xc800L) != 0) {
                    MutableLiveData<Boolean> imageChangedValue = null;
                    if (model != null) {
                        imageChangedValue = model.imageChanged;
                    }
                    updateLiveDataRegistration(11, imageChangedValue);
                    imageChanged = ViewDataBinding.safeUnbox(imageChangedValue != null ? imageChangedValue.getValue() : null);
                }
                // 0xd000 is the processed bit 0x1000 plus 0xc000; the 0xe000 mask below is
                // likewise the color bit 0x2000 plus 0xc000.
                if ((dirtyFlags & 0xd000L) != 0) {
                    MutableLiveData<Boolean> processedValue = null;
                    if (model != null) {
                        processedValue = model.processed;
                    }
                    updateLiveDataRegistration(12, processedValue);
                    processed = ViewDataBinding.safeUnbox(processedValue != null ? processedValue.getValue() : null);
                }
                if ((dirtyFlags & 0xe000L) != 0) {
                    MutableLiveData<Integer> selectedColorValue = null;
                    if (model != null) {
                        selectedColorValue = model.selectedColor;
                    }
                    updateLiveDataRegistration(13, selectedColorValue);
                    if (selectedColorValue != null) {
                        selectedColor = selectedColorValue.getValue();
                    }
                }
        }
        // Each apply block below tests a mask equal to, or contained in, the mask of the block
        // that computed its values, so it never pushes a default this pass did not compute; e.g.
        // flags 0x40 update only the two ad layouts.
        if ((dirtyFlags & 0xc040L) != 0) {
            // noAdLayout and adLayout receive opposite flags from the same showAd value.
            ViewUtilsKt.setVisibleOrGone(this.noAdLayout, hideAd);
            ViewUtilsKt.setVisibleOrGone(this.adLayout, showAd);
        }
        if ((dirtyFlags & 0xc020L) != 0) {
            ViewUtilsKt.setVisibleOrInvisible(this.savingCard, saving);
            ViewUtilsKt.setVisibleOrGone(this.cutoutView, saving);
        }
        // Mode state drives six views here; imageChangedButton and processedButton get their
        // visibility from this block but their tint from the 0xc800 and 0xd000 blocks, so those
        // can be updated in different passes.
        if ((dirtyFlags & 0xc004L) != 0) {
            ViewUtilsKt.setVisibleOrInvisible(this.modeLayout, modeEnabled);
            ViewUtilsKt.setVisibleOrGone(this.modeOffButton, modeDisabled);
            ViewUtilsKt.setVisibleOrGone(this.modeOnButton, modeEnabled);
            ViewUtilsKt.setVisibleOrInvisible(this.modeCard, modeEnabled);
            ViewUtilsKt.setVisibleOrGone(this.imageChangedButton, modeDisabled);
            ViewUtilsKt.setVisibleOrGone(this.processedButton, modeDisabled);
        }
        if ((dirtyFlags & 0xc001L) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.notReadyLayout, notReady);
            ViewUtilsKt.setVisibleOrGone(this.readyLayout, ready);
        }
        if ((dirtyFlags & 0xe000L) != 0) {
            // selectedColor is null when there is no model or no value, and is passed on as null
            // to both layouts.
            ViewUtilsKt.updateChildColorsForSelection(this.colorOptionsLayout, selectedColor);
            ViewUtilsKt.updateChildColorsForSelection(this.secondColorOptionsLayout, selectedColor);
        }
        if ((dirtyFlags & 0xc400L) != 0) {
            ViewUtilsKt.setSelectedTint(this.backgroundOptionImage, selectedBackground);
            ViewUtilsKt.setSelectedTint(this.secondBackgroundOptionImage, selectedBackground);
        }
        if ((dirtyFlags & 0xc008L) != 0) {
            ViewUtilsKt.updateChildColorsForSelection(this.shapeOptionsLayout, shapes);
            ViewUtilsKt.updateChildColorsForSelection(this.secondShapeOptionsLayout, shapes);
        }
        if ((dirtyFlags & 0xc110L) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.progressBar, blurBusy);
        }
        if ((dirtyFlags & 0xc080L) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.removeBgButton, showRemoveBgButton);
        }
        if ((dirtyFlags & 0xc800L) != 0) {
            ViewUtilsKt.setIconTint(this.imageChangedButton, imageChanged);
        }
        // blurLoading is set in the 0xc110 block, which runs whenever any bit of 0xc100 is set, so
        // the value used here comes from this pass.
        if ((dirtyFlags & 0xc100L) != 0) {
            ViewUtilsKt.setVisibleOrGone(this.loadingText, blurLoading);
        }
        if ((dirtyFlags & 0xd000L) != 0) {
            ViewUtilsKt.setIconTint(this.processedButton, processed);
        }
        if ((dirtyFlags & 0xc002L) != 0) {
            ViewUtilsKt.setTextValue(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0xc200L) != 0) {
            ViewUtilsKt.setTextValue(this.titleView, title);
        }
    }

    /**
     * Reports true while any bit is pending, including the 0x8000 bit the constructor leaves
     * before the first pass.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * localFieldId is the id handed to updateLiveDataRegistration() for that LiveData; only
     * fieldId 0 marks a bit and returns true, and any other fieldId returns false and leaves
     * dirtyFlags as it was.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object modelObj) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                return onChangeSubtitleText(fieldId);
            case 2 :
                return onChangeModeEnabled(fieldId);
            case 3 :
                return onChangeShapes(fieldId);
            case 4 :
                return onChangeBlurState(fieldId);
            case 5 :
                return onChangeSaving(fieldId);
            case 6 :
                return onChangeShowAd(fieldId);
            case 7 :
                return onChangeShowRemoveBgButton(fieldId);
            case 8 :
                return onChangeBlurLoading(fieldId);
            case 9 :
                return onChangeTitleText(fieldId);
            case 10 :
                return onChangeSelectedBackground(fieldId);
            case 11 :
                return onChangeImageChanged(fieldId);
            case 12 :
                return onChangeProcessed(fieldId);
            case 13 :
                return onChangeSelectedColor(fieldId);
        }
        // A localFieldId outside 0 to 13 is not observed by this binding and reports no change.
        return false;
    }
    /**
     * Id 13 sets 1 << 13 = 0x2000, the bit that together with 0xc000 forms the 0xe000 masks for
     * the two color layouts.
     */
    public final boolean onChangeSelectedColor(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSubtitleText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 makes the next pass refresh the six views driven by the mode state.
     */
    public final boolean onChangeModeEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShapes(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 triggers the blur block and the progress bar but not loadingText, whose mask 0xc100
     * leaves this bit out.
     */
    public final boolean onChangeBlurState(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSaving(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShowAd(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeShowRemoveBgButton(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 reaches both the 0xc110 blur block and the 0xc100 loadingText update.
     */
    public final boolean onChangeBlurLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeTitleText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 gives bit 1 << 10 = 0x400, so both background option images are retinted in the next
     * pass.
     */
    public final boolean onChangeSelectedBackground(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeImageChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProcessed(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            // A value that is not a CutoutViewModel fails here with a ClassCastException before
            // any bit is set.
            this.viewModel = (CutoutViewModel) variable;
            synchronized(this) {
                // 0x4000 is part of every value mask, so the next pass rereads and re-registers
                // all fourteen LiveData values from the new model.
                dirtyFlags |= 0x4000L;
            }
            notifyPropertyChanged(3);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

}
