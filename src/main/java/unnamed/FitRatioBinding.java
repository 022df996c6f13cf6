package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout/fit_ratio_fragment: the row of canvas ratios. FitRatioFragment looks the
 * list up itself.
 */
public final class FitRatioBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView optionRecyclerView;

    public FitRatioBinding(ConstraintLayout rootView, RecyclerView optionRecyclerView) {
        this.rootView = rootView;
        this.optionRecyclerView = optionRecyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
