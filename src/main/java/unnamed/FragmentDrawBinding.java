/*
 * Maps the 22 views of the fragment_draw layout into fields and keeps the paint view's colour in
 * step with the view model's primaryColor LiveData. setVariable stores the view model and marks
 * bit 2, while a LiveData change arrives through onFieldChange and marks bit 1. Both paths end in
 * executeBindings, which reads and clears the flags under the binding's lock, re-registers the
 * LiveData and pushes its value to customPaintView.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.photoeditor.views.views.photoview.ScalingImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.larswerkman.holocolorpicker.ColorPicker;
import com.larswerkman.holocolorpicker.OpacityBar;
import com.larswerkman.holocolorpicker.SVBar;
import com.larswerkman.holocolorpicker.SaturationBar;
import com.larswerkman.holocolorpicker.ValueBar;
import com.welvaria.photoeditor.customViews.drawViews.CustomPaintView;

/**
 * Binds the magic brush screen (fragment_draw): the photo and the paint view over it, the tool
 * row (colour, brush, eraser, pan, unlock), undo and redo, the width and opacity sliders, the brush
 * list and the colour picker panel. The view model's primaryColor is the paint view's colour.
 */
public final class FragmentDrawBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means primaryColor changed, bit 2 the view model; -1 rebinds everything.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView undo;
    public final TextView redo;
    public final TextView saveBtn;
    public final ScalingImageView canvasView;
    public final CustomPaintView customPaintView;
    public final ImageView backBtn;
    public final TextView brushType;
    public final TextView erase;
    public final TextView pan;
    public final TextView applyDraw;
    public final RangeSeekBar strokeWidth;
    public final RangeSeekBar opacity;
    public final RecyclerView optionRecyclerView;
    public final LinearLayout colorPickerPanel;
    public final ColorPicker colorPicker;
    public final SVBar svBar;
    public final OpacityBar opacityBar;
    public final SaturationBar saturationBar;
    public final ValueBar valueBar;
    public final TextView closeBtn;
    public final TextView selectColorBtn;
    /**
     * Set only through setVariable and read once per pass in executeBindings; it may be null, in
     * which case no LiveData is observed.
     */
    public MagicDrawViewModel viewModel;

    static {
        // Slot numbers must match the casts in the constructor and stay below the count of 22
        // passed to mapBindings, or views land in the wrong fields.
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.undo, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.redo, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.saveBtn, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.canvasView, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.customPaintView, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.backBtn, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.brushType, 7);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.erase, 8);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.pan, 9);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.applyDraw, 10);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.strokeWidth, 11);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.opacity, 12);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.optionRecyclerView, 13);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.colorPickerPanel, 14);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.colorPicker, 15);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.svBar, 16);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.opacityBar, 17);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.saturationBar, 18);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.valueBar, 19);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.closeBtn, 20);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.selectColorBtn, 21);
    }

    public FragmentDrawBinding(View view, DataBindingComponent bindingComponent) {
        // 22 slots: the root plus the 21 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 22, VIEW_ID_INDEX));
    }

    /**
     * Takes the 22-slot array from the public constructor; each cast throws ClassCastException if
     * the view at that id has another type.
     */
    private FragmentDrawBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // One local field: the view model's primaryColor.
        super(1, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        // Clears the binding tag now that the view is mapped.
        rootLayout.setTag(null);
        undo = (TextView) views[1];
        redo = (TextView) views[2];
        saveBtn = (TextView) views[3];
        canvasView = (ScalingImageView) views[4];
        customPaintView = (CustomPaintView) views[5];
        backBtn = (ImageView) views[6];
        brushType = (TextView) views[7];
        erase = (TextView) views[8];
        pan = (TextView) views[9];
        applyDraw = (TextView) views[10];
        strokeWidth = (RangeSeekBar) views[11];
        opacity = (RangeSeekBar) views[12];
        optionRecyclerView = (RecyclerView) views[13];
        colorPickerPanel = (LinearLayout) views[14];
        colorPicker = (ColorPicker) views[15];
        svBar = (SVBar) views[16];
        opacityBar = (OpacityBar) views[17];
        saturationBar = (SaturationBar) views[18];
        valueBar = (ValueBar) views[19];
        closeBtn = (TextView) views[20];
        selectColorBtn = (TextView) views[21];
        // Stores this binding on the root so it can be looked up from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Only the view-model bit is set, so the first pass still enters the colour branch: 2
            // & 3 = 2.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock, so a change that comes in while this
        // pass runs sets a fresh bit and triggers another pass instead of being lost.
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MagicDrawViewModel model = this.viewModel;
        MutableLiveData<Integer> primaryColor = null;
        Integer color = null;
        // Either bit starts the colour branch; for example flags 1 (colour changed) gives 1 & 3 =
        // 1, while flags 0 skips all work.
        if ((flags & 3L) != 0L) {
            if (model != null) {
                primaryColor = model.getPrimaryColor();
            }
            // Observes the current LiveData as local field 0, or drops the observation when model
            // is null, so later colour changes reach onFieldChange.
            updateLiveDataRegistration(0, primaryColor);
            if (primaryColor != null) {
                color = primaryColor.getValue();
            }
            // The strokes take the chosen colour (grey while a brush downloads).
            if (color != null) {
                // A null value leaves the paint view's colour as it was.
                this.customPaintView.setColor(color);
            }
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
        // Field 0 is the primaryColor LiveData; its change sets bit 1, and returning true asks the
        // framework to rebind.
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Variable id 3 is the screen's view model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any other id is rejected with false and leaves the flags alone.
        if (variableId == 3) {
            this.viewModel = (MagicDrawViewModel) variable;
            synchronized (this) {
                // Bit 2 makes the next pass fetch primaryColor from the new model instead of the
                // old one.
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(3);
            // Schedules executeBindings rather than running it now; hasPendingBindings reports
            // true until it runs.
            requestRebind();
            return true;
        }
        return false;
    }
}
