/*
 * Holds the adjust tools' views so other code can reach them as fields; no view is driven by data.
 * The public constructor maps the layout's tree into a 20-slot array, and the private one casts
 * each slot into its field, tags the root with this binding, marks bit 2 and requests one pass.
 * Every pass of executeBindings only clears the flags, and no variable or observed field is
 * accepted.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Binds the adjust tools (adjustment_tools_fragment): the adjust items, the done and cancel bar of a selected tool, the tint panel with its highlight and shadow colours, and the curve editor's buttons.
 */
public final class AdjustmentToolsFragmentBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Starts at -1 until the constructor sets 2; any non-zero value makes hasPendingBindings true,
     * and executeBindings sets it back to 0.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final FrameLayout toolsContainer;
    public final RecyclerView optionRecyclerView;
    public final ImageButton resetAllButton;
    public final ImageButton undoButton;
    public final ImageButton redoButton;
    public final LinearLayout optionsContainer;
    public final ImageButton cancelButton;
    public final ImageButton doneButton;
    public final LinearLayout extraContainer;
    public final TextView highlightTab;
    public final TextView shadowTab;
    public final View highlightIndicator;
    public final View shadowIndicator;
    public final RecyclerView highlightColorRecyclerView;
    public final RecyclerView shadowColorRecyclerView;
    public final RangeSeekBar tintSlider;
    public final ImageButton resetButton;
    public final ImageButton tintCancelButton;
    public final ImageButton tintDoneButton;

    static {
        // Each slot here must match the cast at the same index in the private constructor; moving
        // one without the other puts the wrong view in a field or fails with a ClassCastException.
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.toolsContainer, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.optionRecyclerView, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.resetAllButton, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.undoButton, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.redoButton, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.optionsContainer, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.cancelButton, 7);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.doneButton, 8);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.extraContainer, 9);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.highlightTab, 10);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.shadowTab, 11);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.highlightIndicator, 12);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.shadowIndicator, 13);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.highlightColorRecyclerView, 14);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.shadowColorRecyclerView, 15);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.tintSlider, 16);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.resetButton, 17);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.tintCancelButton, 18);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.tintDoneButton, 19);
    }

    public AdjustmentToolsFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // 20 slots: the root in slot 0 plus the 19 ids above, so the count is the highest slot
        // plus one.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 20, VIEW_ID_INDEX));
    }

    private AdjustmentToolsFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // Zero local fields: nothing is observed, which is why onFieldChange returns false.
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        // Clears the binding tag now that the view is mapped.
        rootLayout.setTag(null);
        toolsContainer = (FrameLayout) views[1];
        optionRecyclerView = (RecyclerView) views[2];
        resetAllButton = (ImageButton) views[3];
        undoButton = (ImageButton) views[4];
        redoButton = (ImageButton) views[5];
        optionsContainer = (LinearLayout) views[6];
        cancelButton = (ImageButton) views[7];
        doneButton = (ImageButton) views[8];
        extraContainer = (LinearLayout) views[9];
        highlightTab = (TextView) views[10];
        shadowTab = (TextView) views[11];
        // The indicators are cast to plain View, so any view type in the layout fits them.
        highlightIndicator = (View) views[12];
        shadowIndicator = (View) views[13];
        highlightColorRecyclerView = (RecyclerView) views[14];
        shadowColorRecyclerView = (RecyclerView) views[15];
        tintSlider = (RangeSeekBar) views[16];
        resetButton = (ImageButton) views[17];
        tintCancelButton = (ImageButton) views[18];
        tintDoneButton = (ImageButton) views[19];
        // Stores this binding on the root so it can be looked up from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Bit 2 makes a pass pending so requestRebind schedules it; that pass only clears the
            // flags.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // No view reads a value, so the flags are reset without taking a snapshot;
        // hasPendingBindings is false afterwards.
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
        // False reports the change as unhandled; there are no observed fields to mark dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is refused, so setting one reports false and changes nothing.
        return false;
    }
}
