/*
 * Keeps a text-options layout in step with the LiveData fields of a StickerEditorViewModel. The
 * public constructor finds the layout's views, hands 36 of them to the PhotoEditorBinding base,
 * gives 16 of those second names used here, and schedules a first full bind. Each observed
 * LiveData reports changes to onFieldChange, which sets one bit in mDirtyFlags, and setVariable
 * sets a bit when a new view model arrives. executeBindings takes and clears the bits under the
 * lock, rereads only the fields whose bits are set, re-registers their observers and pushes the
 * values into views through BindingAdapters.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.MutableLiveData;
import androidx.databinding.ViewDataBinding;

/**
 * The view fields and viewModel live in the base class, and requestRebind and
 * updateLiveDataRegistration come from ViewDataBinding; this class adds the bit-based bookkeeping
 * that decides what to reread.
 */
public final class TextOptionsBinding extends PhotoEditorBinding  {

    /**
     * Layout ids of views with no binding expressions, mapped to slots 17 to 50 of the array that
     * mapBindings fills; slots 0 to 16 are found through the layout's binding tags instead.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.rootLayout, 17);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.options, 18);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.tabLayout, 19);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.hintLayout, 20);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.colorBtns, 21);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.colorOpacity, 22);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.fontStyleList, 23);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.fontList, 24);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.curveResetBtn, 25);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.lc, 26);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.curveSeekbar, 27);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.rc, 28);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.textStyle, 29);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.normalText, 30);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.italicText, 31);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.boldText, 32);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.textCase, 33);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.normalCase, 34);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.allCap, 35);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.camel, 36);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.allSmall, 37);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.alignmentContainer, 38);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.alignLeft, 39);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.alignCenter, 40);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.alignRight, 41);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.shadowSizeHint, 42);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.shadowSize, 43);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.degreeSizeHint, 44);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.degreeSize, 45);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.characterSpacingHint, 46);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.characterSpacing, 47);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.lineSpacingHint, 48);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.lineSpacing, 49);
        sViewsWithIds.put(com.welvaria.photoeditor.R.id.barrier, 50);
    }
    /**
     * Root FrameLayout of the layout, taken from slot 0.
     */
    public final android.widget.FrameLayout mboundView0;
    /**
     * The bound views under the names that the bindings below use: the same views as the base's
     * fields (the colour target tabs, the colour/gradient tabs, the four slider values, the two
     * colour lists, the tool panels 0, 1, 2 and 4 and the group around them).
     */
    public final android.widget.TextView indexLabel;
    public final android.widget.TextView indexTitle;
    public final android.widget.TextView indexCaption;
    public final android.widget.TextView previousIndexLabel;
    public final android.widget.TextView previousIndexTitle;
    public final android.widget.TextView widthValue;
    public final android.widget.TextView heightValue;
    public final android.widget.TextView spacingValue;
    public final android.widget.TextView sizeValue;
    /**
     * Shown when viewModel.enable is true, while disabledList is shown when it is false or null.
     */
    public final androidx.recyclerview.widget.RecyclerView enabledList;
    public final androidx.recyclerview.widget.RecyclerView disabledList;
    public final android.widget.RelativeLayout editorGroup;
    /**
     * Each of the four panels is tied to one value of viewModel.opacityItem: 0, 1, 2 and 4 in
     * field order.
     */
    public final androidx.constraintlayout.widget.ConstraintLayout itemZeroPanel;
    public final android.widget.LinearLayout itemOnePanel;
    public final androidx.constraintlayout.widget.ConstraintLayout itemTwoPanel;
    public final android.widget.LinearLayout itemFourPanel;
    /**
     * mapBindings scans rootView and returns 51 slots, indexes 0 to 50, which covers the largest
     * slot in sViewsWithIds.
     */
    public TextOptionsBinding(View rootView, DataBindingComponent bindingComponent) {
        this(rootView, bindingComponent, ViewDataBinding.mapBindings(rootView, 51, sViewsWithIds));
    }
    private TextOptionsBinding(View root0, DataBindingComponent bindingComponent, Object[] bindings) {
        // Each argument's slot and cast must line up with the base constructor's parameter order;
        // a layout that puts a different view type in a slot fails here with ClassCastException.
        super(bindingComponent, root0
            , (android.widget.ImageButton) bindings[40]
            , (android.widget.ImageButton) bindings[39]
            , (android.widget.ImageButton) bindings[41]
            , (android.widget.ImageButton) bindings[35]
            , (android.widget.ImageButton) bindings[37]
            , (android.widget.ImageButton) bindings[32]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageButton) bindings[36]
            , (com.jaygoo.widget.RangeSeekBar) bindings[47]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.jaygoo.widget.RangeSeekBar) bindings[22]
            , (android.widget.LinearLayout) bindings[11]
            , (com.draranor.photoeditor.views.views.photoview.CustomImageView) bindings[25]
            , (com.vashisthg.startpointseekbar.StartPointSeekBar) bindings[27]
            , (com.jaygoo.widget.RangeSeekBar) bindings[45]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[24]
            , (androidx.recyclerview.widget.RecyclerView) bindings[23]
            , (android.widget.TextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (android.widget.ImageButton) bindings[31]
            , (android.widget.TextView) bindings[4]
            , (com.jaygoo.widget.RangeSeekBar) bindings[49]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageButton) bindings[34]
            , (android.widget.ImageButton) bindings[30]
            , (android.widget.TextView) bindings[14]
            , (com.jaygoo.widget.RangeSeekBar) bindings[43]
            , (android.widget.TextView) bindings[13]
            , (com.google.android.material.tabs.TabLayout) bindings[19]
            , (android.widget.RelativeLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // These are the same objects as the base fields under new names, so a tag or text set
        // through either name changes the one view.
        this.indexLabel = this.headerText;
        this.indexTitle = this.optionText;
        this.indexCaption = this.titleText;
        this.previousIndexLabel = this.valueText;
        this.previousIndexTitle = this.footerText;
        this.widthValue = this.labelText;
        this.heightValue = this.sliderText;
        this.spacingValue = this.levelText;
        this.sizeValue = this.resultText;
        this.enabledList = this.effectsRecycler;
        this.disabledList = this.toolsRecycler;
        this.editorGroup = this.overlayLayout;
        this.itemZeroPanel = this.toolbarLayout;
        this.itemOnePanel = this.sectionLayout;
        this.itemTwoPanel = this.rootLayout;
        this.itemFourPanel = this.filterLayout;
        // Clears the tags that located these views during mapBindings, so their tag slot is free
        // afterwards; views found only by id are not touched.
        this.indexLabel.setTag(null);
        this.widthValue.setTag(null);
        this.itemOnePanel.setTag(null);
        this.previousIndexLabel.setTag(null);
        this.disabledList.setTag(null);
        this.itemFourPanel.setTag(null);
        this.itemZeroPanel.setTag(null);
        this.indexTitle.setTag(null);
        this.previousIndexTitle.setTag(null);
        this.enabledList.setTag(null);
        this.indexCaption.setTag(null);
        this.heightValue.setTag(null);
        // The root gets its own field here because the base constructor does not take slot 0.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.spacingValue.setTag(null);
        this.sizeValue.setTag(null);
        this.editorGroup.setTag(null);
        this.itemTwoPanel.setTag(null);
        // Stores this binding on the root view under the dataBinding id, where it can be looked up
        // from the view later.
        root0.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        // 0x400 is flag 10 in the mapping below. Every mask in executeBindings contains it, so the
        // first pass reads and binds every field even before a view model is set.
        synchronized(this) {
                this.mDirtyFlags = 0x400L;
        }
        this.requestRebind();
    }
    /**
     * True while any dirty bit is set, i.e. a change has not yet reached the views; the lock
     * matters because observer callbacks and setVariable write the bits.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    /**
     * Accepts only variable id 3, the view model; any other id returns false and changes nothing.
     * A new model sets bit 0x200, which every mask in executeBindings includes, so all nine fields
     * are reread and their observers move to the new model's LiveData.
     */
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            this.viewModel = (StickerEditorViewModel) variable;
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            // notifyPropertyChanged(3) tells observers of this binding that the model changed, and
            // requestRebind schedules executeBindings.
            notifyPropertyChanged(3);
            requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * localFieldId is the slot passed to updateLiveDataRegistration (0 to 8), and fieldId 0 means
     * the whole value changed. Returns true only when a bit was set, so another field id or a slot
     * outside 0 to 8 returns false.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            // Slot 0 is editorVisibleGroup, handled inline: it sets bit 0x1, which mask 0x601
            // turns into a new editorGroup visibility.
            case 0 :
                {
                    boolean changed = false;
                    if (fieldId == 0) {
                        synchronized(this) {
                                mDirtyFlags |= 0x1L;
                                changed = true;
                        }
                    }
                    return changed;
                }
            case 1 :
                return onChangeViewModelEnable(fieldId);
            case 2 :
                return onChangeViewModelWidthText(fieldId);
            case 3 :
                return onChangeViewModelSpacingText(fieldId);
            case 4 :
                return onChangeViewModelHeightText(fieldId);
            case 5 :
                return onChangeViewModelPreviousIndex(fieldId);
            case 6 :
                return onChangeViewModelOpacityItem(fieldId);
            case 7 :
                return onChangeViewModelSizeText(fieldId);
            case 8 :
                return onChangeViewModelSelectedIndex(fieldId);
        }
        return false;
    }
    /**
     * Slot 1, enable: sets bit 0x2, which refreshes both recycler lists through mask 0x602.
     */
    public final boolean onChangeViewModelEnable(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2, widthText: sets bit 0x4, which rewrites widthValue's text through mask 0x604.
     */
    public final boolean onChangeViewModelWidthText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3, spacingText: sets bit 0x8, used by mask 0x608 for spacingValue.
     */
    public final boolean onChangeViewModelSpacingText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4, heightText: sets bit 0x10, used by mask 0x610 for heightValue.
     */
    public final boolean onChangeViewModelHeightText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5, previousIndex: sets bit 0x20, used by mask 0x620 for the two previous-index views.
     */
    public final boolean onChangeViewModelPreviousIndex(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6, opacityItem: sets bit 0x40, which makes mask 0x640 decide again which of the four
     * panels appear.
     */
    public final boolean onChangeViewModelOpacityItem(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7, sizeText: sets bit 0x80, used by mask 0x680 for sizeValue.
     */
    public final boolean onChangeViewModelSizeText(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8, selectedIndex: sets bit 0x100, used by mask 0x700 for the three index views.
     */
    public final boolean onChangeViewModelSelectedIndex(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Works in two phases: it first reads each field whose mask hits a dirty bit, then applies
     * those values to views under the same masks, so views whose source did not change are left
     * alone.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Takes and zeroes the flags in one locked step, so a change that arrives during binding
        // sets a fresh bit that is kept for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once. If it is null, every LiveData below stays null and its registration is
        // cleared, booleans and ints unbox to false and 0, and texts become null.
        StickerEditorViewModel viewModel = this.viewModel;
        java.lang.String viewModelHeightTextD = null;
        MutableLiveData<java.lang.Integer> viewModelSelectedIndex = null;
        MutableLiveData<java.lang.String> viewModelWidthText = null;
        java.lang.String viewModelWidthTextD = null;
        MutableLiveData<java.lang.Integer> viewModelPreviousIndex = null;
        MutableLiveData<java.lang.String> viewModelHeightText = null;
        MutableLiveData<java.lang.String> viewModelSizeText = null;
        java.lang.String viewModelSpacingTextD = null;
        MutableLiveData<java.lang.Integer> viewModelOpacityItem = null;
        java.lang.Integer viewModelOpacityItemD = null;
        int viewModelOpacityItemInt = 0;
        boolean viewModelOpacityItemEquals0 = false;
        boolean viewModelOpacityItemEquals1 = false;
        boolean viewModelOpacityItemEquals2 = false;
        boolean viewModelOpacityItemEquals4 = false;
        java.lang.Integer viewModelSelectedIndexD = null;
        MutableLiveData<java.lang.String> viewModelSpacingText = null;
        java.lang.String viewModelSizeTextD = null;
        int viewModelSelectedIndexD1 = 0;
        MutableLiveData<java.lang.Boolean> viewModelEditorVisibleGroup = null;
        java.lang.Boolean viewModelEditorVisibleGroupD = null;
        MutableLiveData<java.lang.Boolean> viewModelEnable = null;
        java.lang.Boolean viewModelEnableD = null;
        boolean viewModelEditorVisibleGroupBoolean = false;
        boolean viewModelEnableBoolean = false;
        java.lang.Integer viewModelPreviousIndexD = null;
        boolean viewModelEnableBoolean1 = false;

        // 0x7ff covers flags 0 to 10, so with nothing dirty no field is read and no view is
        // touched.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // Each mask joins one field's bit with 0x200 (new model) and 0x400 (first bind);
                // 0x601 here is bit 0 for editorVisibleGroup.
                if ((dirtyFlags & 0x601L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.editorVisibleGroup
                            viewModelEditorVisibleGroup = viewModel.editorVisibleGroup;
                        }
                        // The slot number here must match the case in onFieldChange, or changes to
                        // this LiveData would set the wrong dirty bit.
                        updateLiveDataRegistration(0, viewModelEditorVisibleGroup);


                        // A null or unset value unboxes to false, which hides editorGroup.
                        if (viewModelEditorVisibleGroup != null) {
                            // read viewModel.editorVisibleGroup.getValue()
                            viewModelEditorVisibleGroupD = viewModelEditorVisibleGroup.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.editorVisibleGroup.getValue())
                        viewModelEditorVisibleGroupBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEditorVisibleGroupD);
                }
                // enable yields two flags: the value for enabledList and its negation for
                // disabledList. True shows only enabledList; false or null shows only
                // disabledList.
                if ((dirtyFlags & 0x602L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.enable
                            viewModelEnable = viewModel.enable;
                        }
                        updateLiveDataRegistration(1, viewModelEnable);


                        if (viewModelEnable != null) {
                            // read viewModel.enable.getValue()
                            viewModelEnableD = viewModelEnable.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.enable.getValue())
                        viewModelEnableBoolean = androidx.databinding.ViewDataBinding.safeUnbox(viewModelEnableD);
                    // read !ViewDataBinding.safeUnbox(viewModel.enable.getValue())
                    viewModelEnableBoolean1 = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelEnableBoolean);
                }
                // Text fields are passed on as the raw string, null included, with no unboxing.
                if ((dirtyFlags & 0x604L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.widthText
                            viewModelWidthText = viewModel.widthText;
                        }
                        updateLiveDataRegistration(2, viewModelWidthText);


                        if (viewModelWidthText != null) {
                            // read viewModel.widthText.getValue()
                            viewModelWidthTextD = viewModelWidthText.getValue();
                        }
                }
                if ((dirtyFlags & 0x608L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.spacingText
                            viewModelSpacingText = viewModel.spacingText;
                        }
                        updateLiveDataRegistration(3, viewModelSpacingText);


                        if (viewModelSpacingText != null) {
                            // read viewModel.spacingText.getValue()
                            viewModelSpacingTextD = viewModelSpacingText.getValue();
                        }
                }
                if ((dirtyFlags & 0x610L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.heightText
                            viewModelHeightText = viewModel.heightText;
                        }
                        updateLiveDataRegistration(4, viewModelHeightText);


                        if (viewModelHeightText != null) {
                            // read viewModel.heightText.getValue()
                            viewModelHeightTextD = viewModelHeightText.getValue();
                        }
                }
                // previousIndex is kept boxed, unlike selectedIndex, so a null value reaches the
                // views as null.
                if ((dirtyFlags & 0x620L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.previousIndex
                            viewModelPreviousIndex = viewModel.previousIndex;
                        }
                        updateLiveDataRegistration(5, viewModelPreviousIndex);


                        if (viewModelPreviousIndex != null) {
                            // read viewModel.previousIndex.getValue()
                            viewModelPreviousIndexD = viewModelPreviousIndex.getValue();
                        }
                }
                // opacityItem unboxes with null as 0 and is compared with 0, 1, 2 and 4: value 2
                // makes only the itemTwoPanel test true, null makes the itemZeroPanel test true,
                // and 3 matches no panel.
                if ((dirtyFlags & 0x640L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.opacityItem
                            viewModelOpacityItem = viewModel.opacityItem;
                        }
                        updateLiveDataRegistration(6, viewModelOpacityItem);


                        if (viewModelOpacityItem != null) {
                            // read viewModel.opacityItem.getValue()
                            viewModelOpacityItemD = viewModelOpacityItem.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.opacityItem.getValue())
                        viewModelOpacityItemInt = androidx.databinding.ViewDataBinding.safeUnbox(viewModelOpacityItemD);
                    // read ViewDataBinding.safeUnbox(viewModel.opacityItem.getValue()) == 4
                    viewModelOpacityItemEquals4 = viewModelOpacityItemInt == 4;
                    // read ViewDataBinding.safeUnbox(viewModel.opacityItem.getValue()) == 0
                    viewModelOpacityItemEquals0 = viewModelOpacityItemInt == 0;
                    // read ViewDataBinding.safeUnbox(viewModel.opacityItem.getValue()) == 1
                    viewModelOpacityItemEquals1 = viewModelOpacityItemInt == 1;
                    // read ViewDataBinding.safeUnbox(viewModel.opacityItem.getValue()) == 2
                    viewModelOpacityItemEquals2 = viewModelOpacityItemInt == 2;
                }
                if ((dirtyFlags & 0x680L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.sizeText
                            viewModelSizeText = viewModel.sizeText;
                        }
                        updateLiveDataRegistration(7, viewModelSizeText);


                        if (viewModelSizeText != null) {
                            // read viewModel.sizeText.getValue()
                            viewModelSizeTextD = viewModelSizeText.getValue();
                        }
                }
                // selectedIndex unboxes with null as 0, so a missing model or value binds index 0.
                if ((dirtyFlags & 0x700L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectedIndex
                            viewModelSelectedIndex = viewModel.selectedIndex;
                        }
                        updateLiveDataRegistration(8, viewModelSelectedIndex);


                        if (viewModelSelectedIndex != null) {
                            // read viewModel.selectedIndex.getValue()
                            viewModelSelectedIndexD = viewModelSelectedIndex.getValue();
                        }


                        // read ViewDataBinding.safeUnbox(viewModel.selectedIndex.getValue())
                        viewModelSelectedIndexD1 = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectedIndexD);
                }
        }
        // Apply phase: each block tests the same mask as its read above, so it only uses values
        // that were just read.
        if ((dirtyFlags & 0x700L) != 0) {

            // The one selected index goes to all three index views.
            BindingAdapters.setSelectedIndex(this.indexLabel, viewModelSelectedIndexD1);
            BindingAdapters.setSelectedIndex(this.indexTitle, viewModelSelectedIndexD1);
            BindingAdapters.setSelectedIndex(this.indexCaption, viewModelSelectedIndexD1);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            // A null text from a missing model or value is passed on as null.
            BindingAdapters.setText(this.widthValue, viewModelWidthTextD);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            // Panels 0, 1 and 2 go through setVisible and panel 4 through setShown, each with its
            // own equality result from the read phase.
            BindingAdapters.setVisible(this.itemOnePanel, viewModelOpacityItemEquals1);
            BindingAdapters.setShown(this.itemFourPanel, viewModelOpacityItemEquals4);
            BindingAdapters.setVisible(this.itemZeroPanel, viewModelOpacityItemEquals0);
            BindingAdapters.setVisible(this.itemTwoPanel, viewModelOpacityItemEquals2);
        }
        if ((dirtyFlags & 0x620L) != 0) {

            // Both previous-index views get the boxed value, which may be null.
            BindingAdapters.setIndexValue(this.previousIndexLabel, viewModelPreviousIndexD);
            BindingAdapters.setIndexValue(this.previousIndexTitle, viewModelPreviousIndexD);
        }
        if ((dirtyFlags & 0x602L) != 0) {

            // disabledList gets the negated enable flag and enabledList gets the flag itself, so
            // at most one of them is marked shown.
            BindingAdapters.setShown(this.disabledList, viewModelEnableBoolean1);
            BindingAdapters.setShown(this.enabledList, viewModelEnableBoolean);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            BindingAdapters.setText(this.heightValue, viewModelHeightTextD);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            BindingAdapters.setText(this.spacingValue, viewModelSpacingTextD);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            BindingAdapters.setText(this.sizeValue, viewModelSizeTextD);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            // editorGroup follows editorVisibleGroup, which is false when the model or value is
            // missing.
            BindingAdapters.setShown(this.editorGroup, viewModelEditorVisibleGroupBoolean);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.editorVisibleGroup
        flag 1 (0x2L): viewModel.enable
        flag 2 (0x4L): viewModel.widthText
        flag 3 (0x8L): viewModel.spacingText
        flag 4 (0x10L): viewModel.heightText
        flag 5 (0x20L): viewModel.previousIndex
        flag 6 (0x40L): viewModel.opacityItem
        flag 7 (0x80L): viewModel.sizeText
        flag 8 (0x100L): viewModel.selectedIndex
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
    flag mapping end*/
}
