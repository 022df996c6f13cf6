/*
 * Keeps the collage border panel's root and its two sliders and two text views as fields, so
 * callers reach them without looking them up; the constructor only stores what it is given and
 * getRoot hands back the stored root.
 */
package unnamed;

import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.RangeSeekBar;

/**
 * View binding of layout border_tools_fragment (the collage border and corner sliders), built by
 * BindingInflater.
 */
public final class BorderToolsBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final RangeSeekBar borderSlider;
    @NonNull
    public final RangeSeekBar curveSlider;
    @NonNull
    public final TextView tvBorder;
    @NonNull
    public final TextView tvCurve;

    /**
     * Does no lookup or check of its own, so whoever calls it must pass the views from the border
     * tools layout.
     */
    public BorderToolsBinding(@NonNull ConstraintLayout rootView, @NonNull RangeSeekBar borderSlider,
            @NonNull RangeSeekBar curveSlider, @NonNull TextView tvBorder, @NonNull TextView tvCurve) {
        this.rootView = rootView;
        this.borderSlider = borderSlider;
        this.curveSlider = curveSlider;
        this.tvBorder = tvBorder;
        this.tvCurve = tvCurve;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
