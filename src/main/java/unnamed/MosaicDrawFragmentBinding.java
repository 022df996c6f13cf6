package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.photoeditor.views.views.photoview.ScalingImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.welvaria.photoeditor.customViews.drawViews.MosaicPaintView;

/**
 * The binding of the mosaic and blur brush screen (mosaic_draw_fragment): maps the layout's views
 * into the fields of MosaicEditorBinding. The layout binds nothing from the view model.
 */
public final class MosaicDrawFragmentBinding extends MosaicEditorBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.undoButton, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.redoButton, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.imageView, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.mosaicView, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.recyclerView, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.brushButton, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.eraserButton, 7);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.clearButton, 8);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.sizeSeekBar, 9);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.confirmButton, 10);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.cancelButton, 11);
    }

    public MosaicDrawFragmentBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 12, VIEW_ID_INDEX));
    }

    private MosaicDrawFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // The order is MosaicEditorBinding's: undo, redo, photo, paint view, list, brush, eraser,
        // clear, size, done, unlock.
        super(bindingComponent, view, (ImageButton) views[1], (ImageButton) views[2],
                (ScalingImageView) views[3], (MosaicPaintView) views[4], (RecyclerView) views[5],
                (ImageButton) views[6], (ImageButton) views[7], (ImageButton) views[8],
                (RangeSeekBar) views[9], (ImageButton) views[10], (ImageButton) views[11]);
        rootLayout = (LinearLayout) views[0];
        // Clears the binding tag now that the view is mapped.
        rootLayout.setTag(null);
        // Stores this binding on the root so it can be looked up from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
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
        return false;
    }

    /**
     * Variable id 3 is the screen's view model; it is kept for the layout, which binds nothing
     * from it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            this.viewModel = (MosaicDrawViewModel) variable;
            return true;
        }
        return false;
    }
}
