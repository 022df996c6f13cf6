/*
 * Maps the 23 views of the bubble text layout into fields and keeps their panel state in step with
 * the view model set as variable 3. The constructor marks the view model bit and asks for a first
 * pass; setVariable does the same on each new model. executeBindings reads the model's
 * selectedViewId and categoryViewId LiveData and registers on them, so later value changes come
 * back through onFieldChange as dirty bits and a new pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

/**
 * Binding of layout/bubble_text_fragment. It shows the style list while the chosen panel button
 * is the style list or the style button, and the colour panel for any other button; the chosen
 * panel button and category are drawn white, the others gray.
 */
public final class BubbleTextFragmentBinding extends BubbleStyleBinding {
    /**
     * Slot 0, the root, is not in the map; mapBindings puts the root there by itself.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1: selectedViewId changed, bit 2: categoryViewId changed, bit 4: the view model changed.
     */
    public long dirtyFlags = -1L;

    static {
        // Each slot here must match the cast at the same index in the private constructor, or
        // binding fails with a ClassCastException.
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.bubbleText, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.closeFragmentIB, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.btnKeyboard, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.btnApplyText, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.llStickerList, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.stickerCategoryList, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.btnStyle, 7);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.btnTextColor, 8);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.imgColor, 9);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.bubbleTextColorIcon, 10);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.styleRecyclerView, 11);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.colorPanel, 12);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.listStyleColor, 13);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.slrStyle, 14);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.slrStyle2, 15);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.layoutButton, 16);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.itemListStyle2, 17);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.itemListStyle, 18);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.progressBar, 19);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.fragmentContainer, 20);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.previewImage, 21);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.textBitmap, 22);
    }

    public BubbleTextFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // 23 slots: the root and the 22 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 23, VIEW_ID_INDEX));
    }

    private BubbleTextFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // 2 observed fields: selectedViewId (0) and categoryViewId (1).
        super(bindingComponent, view, 2,
                (androidx.constraintlayout.widget.ConstraintLayout) views[0],
                (com.draranor.feature_sticker.view.textView.BubbleTextView) views[1],
                (android.widget.ImageButton) views[2],
                (android.widget.ImageButton) views[3],
                (android.widget.ImageButton) views[4],
                (android.widget.LinearLayout) views[5],
                (android.widget.TextView) views[6],
                (android.widget.TextView) views[7],
                (android.widget.TextView) views[8],
                (android.widget.ImageView) views[9],
                (android.widget.ImageView) views[10],
                (androidx.recyclerview.widget.RecyclerView) views[11],
                (android.widget.LinearLayout) views[12],
                (androidx.recyclerview.widget.RecyclerView) views[13],
                (JustifySeekBar) views[14],
                (JustifySeekBar) views[15],
                (android.widget.LinearLayout) views[16],
                (android.widget.TextView) views[17],
                (android.widget.TextView) views[18],
                (android.widget.ProgressBar) views[19],
                (android.widget.FrameLayout) views[20],
                (android.widget.ImageView) views[21],
                (android.widget.ImageView) views[22]);
        // Clears the layout tag now that the root is mapped.
        rootLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Only the view model bit; since 4 is in both masks 5 and 6, the first pass runs both
            // blocks and registers both observers.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and cleared under the lock, so a change that lands during the pass sets
        // fresh bits for the next one instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        EffectsViewModel2 viewModel = this.viewModel;
        // Mask 5 is bit 1 (selectedViewId changed) or bit 4 (new view model).
        if ((dirtyFlags & 5L) != 0L) {
            MutableLiveData<Integer> selected = viewModel != null ? viewModel.getSelectedViewId() : null;
            // Moves observation slot 0 to the current model's LiveData, or drops it when there is
            // no model, so a stale model no longer triggers passes.
            updateLiveDataRegistration(0, selected);
            Integer selectedId = selected != null ? selected.getValue() : null;
            // A null id counts as the style list, so with no model or no value the style list
            // shows. The null check comes first, so the unboxing compares never see null; e.g.
            // selectedId equal to btnTextColor's id gives false and the colour panel shows.
            boolean styleList = selectedId == null || selectedId == styleRecyclerView.getId()
                    || selectedId == btnStyle.getId();
            BindingAdapters.setVisible(styleRecyclerView, styleList);
            BindingAdapters.setVisible(colorPanel, !styleList);
            // Passes btnStyle its own id whenever the style list shows, so it is treated as chosen
            // also when the selection is null or the list itself.
            BindingAdapters.setColor(btnStyle, styleList ? btnStyle.getId() : selectedId);
            BindingAdapters.setColor(btnTextColor, selectedId);
        }
        // Mask 6 is bit 2 (categoryViewId changed) or bit 4 (new view model).
        if ((dirtyFlags & 6L) != 0L) {
            MutableLiveData<Integer> category = viewModel != null ? viewModel.getCategoryViewId() : null;
            updateLiveDataRegistration(1, category);
            BindingAdapters.setColor(stickerCategoryList, category != null ? category.getValue() : null);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        synchronized (this) {
            // Only slots 0 and 1 are registered, so any id other than 0 means categoryViewId;
            // returning true asks the base class for a pass.
            dirtyFlags |= localFieldId == 0 ? 1L : 2L;
        }
        return true;
    }

    /**
     * Variable id 3 is the view model; other ids are not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        if (3 == variableId) {
            this.viewModel = (EffectsViewModel2) value;
            synchronized (this) {
                // Bit 4 reruns both blocks, which moves both observers to the new model's
                // LiveData; a null value is accepted and shows the style list.
                dirtyFlags |= 4L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        return false;
    }
}
