/*
 * Abstract data-binding base for the add-image tool strip that passes localFieldCount, root and
 * component to ViewDataBinding and keeps twenty-three view references as final fields. A subclass
 * has to supply every view in the constructor's parameter order, because each argument lands in
 * the field of the same position. The view model is held apart from the views: it is a plain
 * mutable field, and nothing in this class sets or reads it.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.jaygoo.widget.RangeSeekBar;

/**
 * Holds the views of the add-image tools (add_image_tools_fragment); AddImageToolsFragmentBinding
 * maps them from the layout and binds the view model (OpacityViewModel) to them.
 */
public abstract class AddImageToolsBinding extends ViewDataBinding {
    public final LinearLayout sliderPanel;
    public final TextView cancelButton;
    public final TextView sliderLabel;
    /**
     * A RangeSeekBar from the jaygoo widget library rather than a framework SeekBar, so listeners
     * and values follow that library's API.
     */
    public final RangeSeekBar opacitySlider;
    public final TextView applyButton;
    /**
     * Declared as a LinearLayout, so only layout-level work such as hiding or showing the row can
     * be done through this reference.
     */
    public final LinearLayout collageTools;
    public final TextView collageButton;
    public final TextView photoCollageButton;
    public final TextView resetCollageButton;
    public final TextView opacityChangeButton;
    public final TextView paddingButton;
    public final TextView flipHorizontalButton;
    public final TextView flipVerticalButton;
    public final TextView cropButton;
    public final TextView filterButton;
    public final TextView toolButton;
    public final TextView undoButton;
    public final TextView redoButton;
    public final TextView opacityButton;
    public final TextView blendButton;
    public final TextView addImageButton;
    public final TextView aspectButton;
    public final TextView removeButton;
    /**
     * Neither final nor set in the constructor, so it stays null until a subclass or caller
     * assigns it, and code reading it must allow for null.
     */
    public OpacityViewModel viewModel;

    /**
     * Views are taken in the layout's order: the slider panel, the collage row, the tools row.
     */
    public AddImageToolsBinding(Object component, View root, int localFieldCount, LinearLayout sliderPanel,
            TextView cancelButton, TextView sliderLabel, RangeSeekBar opacitySlider, TextView applyButton,
            LinearLayout collageTools, TextView collageButton, TextView photoCollageButton,
            TextView resetCollageButton, TextView opacityChangeButton, TextView paddingButton,
            TextView flipHorizontalButton, TextView flipVerticalButton, TextView cropButton, TextView filterButton,
            TextView toolButton, TextView undoButton, TextView redoButton, TextView opacityButton,
            TextView blendButton, TextView addImageButton, TextView aspectButton, TextView removeButton) {
        // The fields are assigned only after super returns and are copied straight from the
        // arguments with no null checks, so a null view passed in stays null in its field.
        super(localFieldCount, root, component);
        this.sliderPanel = sliderPanel;
        this.cancelButton = cancelButton;
        this.sliderLabel = sliderLabel;
        this.opacitySlider = opacitySlider;
        this.applyButton = applyButton;
        this.collageTools = collageTools;
        this.collageButton = collageButton;
        this.photoCollageButton = photoCollageButton;
        this.resetCollageButton = resetCollageButton;
        this.opacityChangeButton = opacityChangeButton;
        this.paddingButton = paddingButton;
        this.flipHorizontalButton = flipHorizontalButton;
        this.flipVerticalButton = flipVerticalButton;
        this.cropButton = cropButton;
        this.filterButton = filterButton;
        this.toolButton = toolButton;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.opacityButton = opacityButton;
        this.blendButton = blendButton;
        this.addImageButton = addImageButton;
        this.aspectButton = aspectButton;
        this.removeButton = removeButton;
    }
}
