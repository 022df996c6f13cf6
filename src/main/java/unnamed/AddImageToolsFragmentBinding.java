/*
 * Binds the add-image tools panel to an OpacityViewModel and keeps its views in step with six
 * LiveData values. The constructor maps the 24 views by id, marks the model bit dirty and asks for
 * a rebind. executeBindings later takes the dirty bits and refreshes only the view groups whose
 * bit is set, registering each LiveData it reads as a numbered local field. onFieldChange turns a
 * change of one of those LiveData into its bit, and setVariable turns a new view model into bit
 * 0x40, which refreshes all six groups at once. dirtyFlags is read and written under the binding's
 * lock, since changes can be flagged while bindings run.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.jaygoo.widget.RangeSeekBar;

/**
 * Binding of layout/add_image_tools_fragment. From the view model (variable 3, OpacityViewModel):
 * isVisible shows the slider panel and label names what the slider sets (apply is hidden while it
 * sets the eraser's size); isLoading (the collage host) shows the collage row; isFlipped and
 * isRotated enable erase undo and redo; adjustAspect (unset: on) marks the keep-shape button.
 */
public final class AddImageToolsFragmentBinding extends AddImageToolsBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bits 0x1 to 0x20: isVisible, label, isLoading, isFlipped, isRotated, adjustAspect changed;
     * 0x40: the view model; -1 rebinds everything.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;

    static {
        // Slots 1 to 23 must match the order of the casts in the private constructor; changing a
        // number here without the matching cast there hands the superclass the wrong view.
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.sliderPanel, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.cancelButton, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.sliderLabel, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.opacitySlider, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.applyButton, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.collageTools, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.collageButton, 7);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.photoCollageButton, 8);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.resetCollageButton, 9);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.opacityChangeButton, 10);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.paddingButton, 11);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.flipHorizontalButton, 12);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.flipVerticalButton, 13);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.cropButton, 14);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.filterButton, 15);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.toolButton, 16);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.undoButton, 17);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.redoButton, 18);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.opacityButton, 19);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.blendButton, 20);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.addImageButton, 21);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.aspectButton, 22);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.removeButton, 23);
    }

    public AddImageToolsFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // 24 is the slot count: the root plus the 23 ids in VIEW_ID_INDEX.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 24, VIEW_ID_INDEX));
    }

    private AddImageToolsFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // Six local fields: the view model's live values listed above.
        super(bindingComponent, view, 6,
                (LinearLayout) views[1], (TextView) views[2], (TextView) views[3], (RangeSeekBar) views[4],
                (TextView) views[5], (LinearLayout) views[6], (TextView) views[7], (TextView) views[8],
                (TextView) views[9], (TextView) views[10], (TextView) views[11], (TextView) views[12],
                (TextView) views[13], (TextView) views[14], (TextView) views[15], (TextView) views[16],
                (TextView) views[17], (TextView) views[18], (TextView) views[19], (TextView) views[20],
                (TextView) views[21], (TextView) views[22], (TextView) views[23]);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        // Tagging the root with this binding lets the data binding library find the binding that
        // already exists for the view instead of making another.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // The model bit alone is enough for a full first pass, because every group in
            // executeBindings also runs when the model bit is set.
            dirtyFlags = 0x40L;
        }
        // This schedules executeBindings rather than running it now, so the views take their
        // values on the next rebind.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change that arrives while
            // views are being updated sets a fresh bit and gets its own pass instead of being
            // lost.
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        OpacityViewModel model = this.viewModel;
        boolean modelChanged = (flags & 0x40L) != 0L;
        if (modelChanged || (flags & 0x1L) != 0L) {
            MutableLiveData<Boolean> visible = model != null ? model.isVisible() : null;
            // Registering as local field 0 makes later changes of this LiveData come back through
            // onFieldChange as bit 0x1; passing null when there is no model drops the old
            // registration.
            updateLiveDataRegistration(0, visible);
            // safeUnbox turns a null Boolean into false, so a missing model, a missing LiveData or
            // an unset value all hide the panel.
            boolean shown = visible != null && ViewDataBinding.safeUnbox(visible.getValue());
            sliderPanel.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        if (modelChanged || (flags & 0x2L) != 0L) {
            MutableLiveData<String> label = model != null ? model.getLabel() : null;
            updateLiveDataRegistration(1, label);
            // With no model the label text is cleared and the apply button stays visible, since
            // sizing is then false.
            sliderLabel.setText(label != null ? label.getValue() : null);
            // The eraser's size applies as it moves; apply keeps an opacity only.
            boolean sizing = label != null && "Size".equals(label.getValue());
            applyButton.setVisibility(sizing ? View.GONE : View.VISIBLE);
        }
        if (modelChanged || (flags & 0x4L) != 0L) {
            MutableLiveData<Boolean> collageHost = model != null ? model.isLoading() : null;
            updateLiveDataRegistration(2, collageHost);
            boolean shown = collageHost != null && ViewDataBinding.safeUnbox(collageHost.getValue());
            // The collage row follows the same rule as the slider panel: shown only for a true
            // value.
            collageTools.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        if (modelChanged || (flags & 0x8L) != 0L) {
            MutableLiveData<Boolean> canUndo = model != null ? model.isFlipped() : null;
            updateLiveDataRegistration(3, canUndo);
            // Undo and redo are disabled and dimmed unless their value is true, so they start
            // disabled before the model sets anything.
            setEnabled(undoButton, canUndo != null && ViewDataBinding.safeUnbox(canUndo.getValue()));
        }
        if (modelChanged || (flags & 0x10L) != 0L) {
            MutableLiveData<Boolean> canRedo = model != null ? model.isRotated() : null;
            updateLiveDataRegistration(4, canRedo);
            setEnabled(redoButton, canRedo != null && ViewDataBinding.safeUnbox(canRedo.getValue()));
        }
        if (modelChanged || (flags & 0x20L) != 0L) {
            MutableLiveData<Boolean> keepShape = model != null ? model.getAdjustAspect() : null;
            updateLiveDataRegistration(5, keepShape);
            // Unlike the other flags, a missing model, a missing LiveData or an unset value all
            // count as on; only an explicit false picks editor_tool_enabled, for example value
            // false gives the enabled colour and null gives the selected one.
            boolean on = keepShape == null || keepShape.getValue() == null || keepShape.getValue();
            int color = on ? com.welvaria.photoeditor.R.color.editor_tool_selected
                    : com.welvaria.photoeditor.R.color.editor_tool_enabled;
            aspectButton.setTextColor(ContextCompat.getColor(aspectButton.getContext(), color));
        }
    }

    /** A disabled button is dimmed. */
    private static void setEnabled(TextView button, boolean enabled) {
        button.setEnabled(enabled);
        // Alpha is set back to full when the button is enabled again, so the same button can
        // switch either way on later passes.
        button.setAlpha(enabled ? 1f : 0.4f);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the initial -1 and bits set by onFieldChange
            // after the last pass.
            return dirtyFlags != 0L;
        }
    }

    /**
     * Local field i (0 to 5) is the live value of bit 1 &lt;&lt; i.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // Example: a change of the isFlipped LiveData arrives as local field 3 and sets 1 << 3,
        // which is 0x8, so only the undo button is refreshed.
        if (localFieldId >= 0 && localFieldId < 6) {
            synchronized (this) {
                dirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        // Ids outside 0 to 5 are not registered by this binding, so false reports that nothing
        // here changed.
        return false;
    }

    /**
     * Variable id 3 is the panel's view model.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            // Any object that is not an OpacityViewModel makes this cast throw.
            this.viewModel = (OpacityViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            // Observers of the binding itself hear that variable 3 changed, besides the rebind
            // that follows.
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        // Other variable ids are not part of this layout; false lets the caller know the value was
        // not taken.
        return false;
    }
}
