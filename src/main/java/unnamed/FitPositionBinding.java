package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaygoo.widget.RangeSeekBar;

/**
 * View binding of layout/fit_position_fragment: the slider of the photo's size on the canvas
 * (id fit_position). FitPositionFragment looks the slider up itself.
 */
public final class FitPositionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RangeSeekBar fitPosition;

    public FitPositionBinding(ConstraintLayout rootView, RangeSeekBar fitPosition) {
        this.rootView = rootView;
        this.fitPosition = fitPosition;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
