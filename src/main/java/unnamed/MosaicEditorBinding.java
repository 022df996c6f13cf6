/*
 * Data binding for the mosaic editor layout. It keeps final references to the layout's buttons,
 * the scaling image view, the mosaic paint view, a RecyclerView and a size seek bar. It also holds
 * a view model field that the constructor does not set.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.welvaria.photoeditor.customViews.drawViews.MosaicPaintView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;
import com.jaygoo.widget.RangeSeekBar;

public abstract class MosaicEditorBinding extends ViewDataBinding
{
    public final ImageButton brushButton;
    public final ImageButton cancelButton;
    public final ImageButton clearButton;
    public final ImageButton confirmButton;
    public final ImageButton eraserButton;
    public final ScalingImageView imageView;
    public final MosaicPaintView mosaicView;
    public final ImageButton redoButton;
    public final RecyclerView recyclerView;
    public final RangeSeekBar sizeSeekBar;
    public final ImageButton undoButton;
    /**
     * The only non-final field, and it stays null until something assigns it.
     */
    public MosaicDrawViewModel viewModel;

    /**
     * Most parameters are ImageButtons, so they must be passed in the constructor's own order,
     * which differs from the field order. The order is undo, redo, image, mosaic, list, brush,
     * eraser, clear, seek bar, confirm, cancel.
     */
    public MosaicEditorBinding(final Object o, final View view, final ImageButton undoButton, final ImageButton redoButton, final ScalingImageView imageView, final MosaicPaintView mosaicView, final RecyclerView recyclerView, final ImageButton brushButton, final ImageButton eraserButton, final ImageButton clearButton, final RangeSeekBar sizeSeekBar, final ImageButton confirmButton, final ImageButton cancelButton) {
        // Passes the constant 3, the root view and the given object to ViewDataBinding before any
        // view field is set.
        super(3, view, o);
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.imageView = imageView;
        this.mosaicView = mosaicView;
        this.recyclerView = recyclerView;
        this.brushButton = brushButton;
        this.eraserButton = eraserButton;
        this.clearButton = clearButton;
        this.sizeSeekBar = sizeSeekBar;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }
}
