package unnamed;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of nc_item_ad_view: the ad slot between the picker's files (MediaListAdapter, when
 * ads are on). The layout has no views of its own to bind.
 */
public final class NcItemAdViewBinding implements ViewBinding {
    private final LinearLayout rootView;

    public NcItemAdViewBinding(LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
