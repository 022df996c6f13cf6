/*
 * Gives the collage fragment's layout as typed view fields. The public constructor has mapBindings
 * collect the root and the views whose ids are in VIEW_ID_INDEX into a 17-slot array. The private
 * one casts each slot to its field and tags the root with this binding. dirtyFlags starts at -1
 * and is set to 1 under the lock at the end of construction. requestRebind then schedules
 * executeBindings, which sets it to 0. hasPendingBindings reads the flags under the same lock, and
 * onFieldChange and setVariable return false for any input.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.draranor.customViews.collageView.CollageView;
import com.draranor.feature_double_exposure.views.AddImageView;
import com.draranor.feature_sticker.view.StickerView;
import com.draranor.feature_sticker.view.textView.TextStickerView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/photo_collage_fragment: the collage with its added-photo, sticker and text layers, the cell options, the pro banner and the tools
 * panel (or the add-image tools).
 */
public final class PhotoCollageBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means a variable changed and the views still have to be updated.
     */
    public long dirtyFlags = -1L;
    /**
     * Slot 0 of the mapped array, the layout's root; each field below takes the slot its id has in
     * the static block.
     */
    public final ConstraintLayout rootLayout;
    public final FrameLayout collageContainer;
    public final CollageView collageView;
    public final StickerView stickerView;
    public final TextStickerView textView;
    public final LinearLayout cellOptions;
    public final TextView replaceButton;
    public final TextView flipHorizontalButton;
    public final TextView flipVerticalButton;
    public final TextView closeCellButton;
    public final LinearLayout buyProLayout;
    public final TextView proBadge;
    public final FrameLayout fcCollageOptions;
    public final FrameLayout loadingOverlay;
    public final FrameLayout mainLayout;
    public final AddImageView addImageView;
    public final FrameLayout addImageToolsContainer;

    static {
        // Slot numbers here must match the indexes the private constructor casts from; a wrong
        // pair would cast a view to the wrong type and throw ClassCastException.
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.collageContainer, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.collageView, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.stickerView, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.textView, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.cellOptions, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.replaceButton, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.flipHorizontalButton, 7);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.flipVerticalButton, 8);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.closeCellButton, 9);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.buyProLayout, 10);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.proBadge, 11);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.fcCollageOptions, 12);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.loadingOverlay, 13);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.mainLayout, 14);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.addImageView, 15);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.addImageToolsContainer, 16);
    }

    public PhotoCollageBinding(View view, DataBindingComponent bindingComponent) {
        // 17 slots: the root and the 16 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 17, VIEW_ID_INDEX));
    }

    /**
     * Kept private so every instance is built from an array mapped by the public constructor.
     */
    private PhotoCollageBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (ConstraintLayout) views[0];
        // Clears the layout tag now that the root is mapped.
        rootLayout.setTag(null);
        collageContainer = (FrameLayout) views[1];
        collageView = (CollageView) views[2];
        stickerView = (StickerView) views[3];
        textView = (TextStickerView) views[4];
        cellOptions = (LinearLayout) views[5];
        replaceButton = (TextView) views[6];
        flipHorizontalButton = (TextView) views[7];
        flipVerticalButton = (TextView) views[8];
        closeCellButton = (TextView) views[9];
        buyProLayout = (LinearLayout) views[10];
        proBadge = (TextView) views[11];
        fcCollageOptions = (FrameLayout) views[12];
        loadingOverlay = (FrameLayout) views[13];
        mainLayout = (FrameLayout) views[14];
        addImageView = (AddImageView) views[15];
        addImageToolsContainer = (FrameLayout) views[16];
        // Stores this binding on the root view under the dataBinding id, so it can be found again
        // from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        // Same lock as executeBindings and hasPendingBindings, so the flag is read and written
        // under one monitor.
        synchronized (this) {
            dirtyFlags = 1L;
        }
        // Schedules the binding pass; until it runs, hasPendingBindings reports true.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No view reads a variable, so a pass only clears the flags.
        synchronized (this) {
            // Clears every bit, including the 1 set in the constructor.
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    /**
     * No observable field is watched, so a change never triggers a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Any variable id is refused, so calls to set one have no effect on the views.
     */
    @Override
    public boolean setVariable(int variableId, Object value) {
        // The layout declares no variables.
        return false;
    }
}
