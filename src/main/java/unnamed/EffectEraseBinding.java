package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.photoeditor.views.views.photoview.CustomImageView;
import com.jaygoo.widget.RangeSeekBar;

/**
 * Base binding of the erase panel (fragment_effect_erase) shown inside the light fx, overlay and
 * background effect screens: its views, and the ModeListViewModel bound as variable 3.
 * BrushPanelBinding binds them.
 */
public abstract class EffectEraseBinding extends ViewDataBinding {
    /**
     * The panel's two tabs (erase tools, effect list); tinted when selected.
     */
    public final LinearLayout containerBackground;
    /** brushStrength is the width bar (id brushSize), brushSize the softness bar (id smoothnessSize). */
    public final RangeSeekBar brushSize;
    public final CustomImageView btnCompare;
    public final LinearLayout effectNoneOption;
    public final RecyclerView recyclerEffects;
    public final ImageButton btnOk;
    public final CustomImageView btnMergeToggle;
    public final RangeSeekBar brushStrength;
    public final ImageButton btnReset;
    public final LinearLayout optionsLayout;
    /**
     * Set by setVariable(3, ...).
     */
    public ModeListViewModel model;

    public EffectEraseBinding(Object bindingComponent, View root, LinearLayout containerBackground, RangeSeekBar brushStrength,
            CustomImageView btnCompare, LinearLayout effectNoneOption, RecyclerView recyclerEffects, ImageButton btnOk,
            CustomImageView btnMergeToggle, RangeSeekBar brushSize, ImageButton btnReset, LinearLayout optionsLayout) {
        // 5 observed fields: showSeparator, enabled, selectedIndex, loading, visible.
        super(5, root, bindingComponent);
        this.containerBackground = containerBackground;
        this.brushSize = brushSize;
        this.btnCompare = btnCompare;
        this.effectNoneOption = effectNoneOption;
        this.recyclerEffects = recyclerEffects;
        this.btnOk = btnOk;
        this.btnMergeToggle = btnMergeToggle;
        this.brushStrength = brushStrength;
        this.btnReset = btnReset;
        this.optionsLayout = optionsLayout;
    }
}
