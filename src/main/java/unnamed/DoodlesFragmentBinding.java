/*
 * Binds the doodle screen's inflated layout to typed fields. The public constructor has
 * mapBindings walk the view tree into an 18-slot array using VIEW_ID_INDEX, and the private
 * constructor casts each slot into its field. It then tags the root with this binding, marks it
 * dirty and requests a rebind. executeBindings only clears the dirty flags, since the layout binds
 * no expressions, and setVariable stores the view model under id 3.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.photoeditor.views.views.photoview.ScalingImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.welvaria.photoeditor.customViews.CustomDoodleView;

/**
 * Binds the doodle screen (doodles_fragment): back, undo, redo and done; the photo and the doodle
 * view over it; eraser, invert and the two turns for the selected doodle; the free line, line,
 * rectangle, oval and arrow tools; the size slider and the palette.
 */
public final class DoodlesFragmentBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Starts with all bits set. The constructor lowers it to 2, executeBindings sets it to 0, and
     * hasPendingBindings reads it, each under this object's lock.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final ImageView back;
    public final ImageView undo;
    public final ImageView redo;
    public final TextView applyAction;
    public final ScalingImageView imageView;
    public final CustomDoodleView doodleView;
    public final ImageView eraser;
    public final ImageView invert;
    public final TextView frameLeft;
    public final TextView frameRight;
    public final ImageView displayAction;
    public final ImageView lineIcon;
    public final ImageView rectangleButton;
    public final ImageView ovalButton;
    public final ImageView colorIcon;
    public final RangeSeekBar sizeSeeker;
    public final RecyclerView colorRecycler;
    public SelectionViewModel viewModel;

    static {
        // Slots 1 to 17 follow the field order below. A view that mapBindings does not find leaves
        // its slot null, and so its field is null.
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.back, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.undo, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.redo, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.applyAction, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.imageView, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.doodleView, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.eraser, 7);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.invert, 8);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.frameLeft, 9);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.frameRight, 10);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.displayAction, 11);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.lineIcon, 12);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.rectangleButton, 13);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.ovalButton, 14);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.colorIcon, 15);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.sizeSeeker, 16);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.colorRecycler, 17);
    }

    public DoodlesFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // 18 is the root's slot 0 plus the 17 ids in VIEW_ID_INDEX. The count must reach slot 17,
        // the highest index the map holds.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 18, VIEW_ID_INDEX));
    }

    private DoodlesFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // No observable fields are watched, which is why onFieldChange always returns false.
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        back = (ImageView) views[1];
        undo = (ImageView) views[2];
        redo = (ImageView) views[3];
        applyAction = (TextView) views[4];
        imageView = (ScalingImageView) views[5];
        doodleView = (CustomDoodleView) views[6];
        eraser = (ImageView) views[7];
        invert = (ImageView) views[8];
        frameLeft = (TextView) views[9];
        frameRight = (TextView) views[10];
        displayAction = (ImageView) views[11];
        lineIcon = (ImageView) views[12];
        rectangleButton = (ImageView) views[13];
        ovalButton = (ImageView) views[14];
        colorIcon = (ImageView) views[15];
        sizeSeeker = (RangeSeekBar) views[16];
        colorRecycler = (RecyclerView) views[17];
        // Tags the root with this binding under the dataBinding id, so a later lookup from the
        // view returns this binding.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Any nonzero value makes hasPendingBindings report true until the rebind requested
            // next runs executeBindings.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Nothing is read from the view model, so a rebind only clears the flags.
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
        // Any other id is reported as unhandled with false. A value under id 3 that is not a
        // SelectionViewModel throws ClassCastException.
        if (variableId == 3) {
            this.viewModel = (SelectionViewModel) variable;
            return true;
        }
        return false;
    }
}
