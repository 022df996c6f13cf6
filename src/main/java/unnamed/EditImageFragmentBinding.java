/*
 * Gives typed access to each view of the editor layout, found once when the binding is made, and
 * tracks whether a bind is still pending. The constructor lets the data binding library sort the
 * layout's views into 17 slots by the id table, then casts each slot to its field, registers the
 * binding on the root view and schedules a first bind. Binding only clears the pending flag,
 * because the layout evaluates no expressions, so the fields never change after construction.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.draranor.feature_sticker.view.StickerView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;
import com.draranor.feature_sticker.view.textView.TextStickerView;

/**
 * Binds the editor layout (edit_image_fragment): the top bar's buttons, the photo (zoomed and
 * moved with one or two fingers where no layer item is touched) with its text and sticker layers,
 * and the containers of the tool panels, the tools bar, the banner and the tool screens. Slot 0 is
 * the root; the others are found by id.
 */
public final class EditImageFragmentBinding extends ViewDataBinding {
    /**
     * Maps each layout id to its slot; the constructor casts slot n to a fixed view type, so an
     * index changed here must be changed in the constructor too.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Starts with every bit set; the constructor replaces it with 2 before requesting the first
     * bind.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final Button doneButton;
    public final Button undoButton;
    public final Button redoButton;
    public final Button compareButton;
    public final Button advancedOptionsButton;
    public final Button exportButton;
    public final FrameLayout imageContainer;
    public final ScalingImageView stickerGestureView;
    public final FrameLayout layersContainer;
    public final TextStickerView textStickerView;
    public final StickerView stickerView;
    public final ProgressBar progressBar;
    public final FrameLayout subToolsContainer;
    public final FrameLayout toolsContainer;
    public final FrameLayout adContainer;
    public final FrameLayout fragmentContainer;
    public EditImageViewModel viewModel;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.doneButton, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.undoButton, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.redoButton, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.compareButton, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.advancedOptionsButton, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.exportButton, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.imageContainer, 7);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.stickerGestureView, 8);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.layersContainer, 9);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.textStickerView, 10);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.stickerView, 11);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.progressBar, 12);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.subToolsContainer, 13);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.toolsContainer, 14);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.adContainer, 15);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.fragmentContainer, 16);
    }

    public EditImageFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // 17 is the highest index in VIEW_ID_INDEX (16) plus the root's slot 0; adding a view to
        // the table needs this count raised to match.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 17, VIEW_ID_INDEX));
    }

    private EditImageFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        doneButton = (Button) views[1];
        undoButton = (Button) views[2];
        redoButton = (Button) views[3];
        compareButton = (Button) views[4];
        advancedOptionsButton = (Button) views[5];
        exportButton = (Button) views[6];
        imageContainer = (FrameLayout) views[7];
        stickerGestureView = (ScalingImageView) views[8];
        layersContainer = (FrameLayout) views[9];
        textStickerView = (TextStickerView) views[10];
        stickerView = (StickerView) views[11];
        progressBar = (ProgressBar) views[12];
        subToolsContainer = (FrameLayout) views[13];
        toolsContainer = (FrameLayout) views[14];
        adContainer = (FrameLayout) views[15];
        fragmentContainer = (FrameLayout) views[16];
        // Stores the binding on its root view under the dataBinding key, so it can be looked up
        // again from that view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // A nonzero value means a bind is pending, so hasPendingBindings reports true until
            // executeBindings has run.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With nothing to evaluate, binding only clears the flags; all access to them takes the
        // binding's own lock, so a read never sees a half-made change.
        synchronized (this) {
            dirtyFlags = 0L;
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
        // No observable fields are tracked, so no change elsewhere ever marks this binding dirty.
        return false;
    }

    /**
     * Variable id 3 is the editor's view model; it is kept for the layout, which binds nothing
     * from it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            this.viewModel = (EditImageViewModel) variable;
            return true;
        }
        // Any other id returns false, which tells the caller this layout has no such variable, and
        // the value is dropped.
        return false;
    }
}
