package unnamed;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.photoeditor.views.views.photoview.CustomImageView;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Holds the views of the double exposure screen's erase tools (erase_tools_module_fragment);
 * BrushSettingsBinding is the binding that maps them from the layout. EraseToolsFragment knows this
 * class as EraseToolsBinding and its views as N..T (DoubleExposureNames.kt).
 */
public abstract class BrushSettingsBindingBase extends ViewDataBinding {
    /**
     * The draw (restore) button (N).
     */
    public final LinearLayout primaryLayout;
    /**
     * The blend's opacity (O).
     */
    public final RangeSeekBar brushSize;
    /**
     * Closes the tools (P).
     */
    public final CustomImageView closeBtn;
    /**
     * The erase button (Q).
     */
    public final LinearLayout secondaryLayout;
    /**
     * The blend modes (R).
     */
    public final RecyclerView itemsRecyclerView;
    /**
     * Undoes the erasing (S).
     */
    public final CustomImageView selectedImageView;
    /**
     * The brush size (T).
     */
    public final RangeSeekBar smoothnessSize;
    /**
     * Variable 3: selectedValue highlights the draw or erase button, listVisible shows the list.
     */
    public BlendModeViewModel viewModel;

    public BrushSettingsBindingBase(Object component, View root, LinearLayout primaryLayout, RangeSeekBar brushSize,
            CustomImageView closeBtn, LinearLayout secondaryLayout, RecyclerView itemsRecyclerView,
            CustomImageView selectedImageView, RangeSeekBar smoothnessSize) {
        // 2 observed fields: the selected value and the list visibility.
        super(2, root, component);
        this.primaryLayout = primaryLayout;
        this.brushSize = brushSize;
        this.closeBtn = closeBtn;
        this.secondaryLayout = secondaryLayout;
        this.itemsRecyclerView = itemsRecyclerView;
        this.selectedImageView = selectedImageView;
        this.smoothnessSize = smoothnessSize;
    }
}
