/*
 * Turns the ratio tools layout into a typed holder. inflate builds the view tree detached, adds it
 * to the parent only on request, then passes it to bind, which finds the one RecyclerView under
 * the root and wraps both; getRoot returns that root FrameLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/ratio_tools_fragment: the row of canvas ratios.
 */
public final class RatioToolsFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView optionRecyclerViewRtf;

    private RatioToolsFragmentBinding(FrameLayout rootView, RecyclerView optionRecyclerViewRtf) {
        this.rootView = rootView;
        this.optionRecyclerViewRtf = optionRecyclerViewRtf;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static RatioToolsFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent, nothing is attached and the caller must add getRoot itself.
        return inflate(inflater, null, false);
    }

    public static RatioToolsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.welvaria.photoeditor.R.layout.ratio_tools_fragment, parent, false);
        // Inflating with attach false and adding afterwards keeps root as the inflated layout; a
        // true attachToParent needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that is missing.
     */
    public static RatioToolsFragmentBinding bind(View rootView) {
        int id;
        id = com.welvaria.photoeditor.R.id.optionRecyclerViewRtf;
        RecyclerView optionRecyclerViewRtf = ViewBindings.findChildViewById(rootView, id);
        if (optionRecyclerViewRtf == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // A root that is not a FrameLayout fails here with ClassCastException.
        return new RatioToolsFragmentBinding((FrameLayout) rootView, optionRecyclerViewRtf);
    }
}
