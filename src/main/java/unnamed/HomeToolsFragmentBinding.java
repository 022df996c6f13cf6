/*
 * Inflates or wraps the home_tools_fragment layout and keeps its FrameLayout root and the one
 * RecyclerView it holds. Both inflate overloads inflate without attaching, add the root to parent
 * only when asked, and then pass it to bind, which finds the RecyclerView by id and builds the
 * binding.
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
 * View binding of layout/home_tools_fragment: the row of collage home tools.
 */
public final class HomeToolsFragmentBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final RecyclerView optionRecyclerViewHtf;

    private HomeToolsFragmentBinding(FrameLayout rootView, RecyclerView optionRecyclerViewHtf) {
        this.rootView = rootView;
        this.optionRecyclerViewHtf = optionRecyclerViewHtf;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static HomeToolsFragmentBinding inflate(LayoutInflater inflater) {
        // With no parent, the layout's own layout_ attributes get no LayoutParams until the caller
        // adds the root somewhere.
        return inflate(inflater, null, false);
    }

    public static HomeToolsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.welvaria.photoeditor.R.layout.home_tools_fragment, parent, false);
        // With attachToParent true, parent must not be null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that is missing.
     */
    public static HomeToolsFragmentBinding bind(View rootView) {
        int id;
        id = com.welvaria.photoeditor.R.id.optionRecyclerViewHtf;
        RecyclerView optionRecyclerViewHtf = ViewBindings.findChildViewById(rootView, id);
        if (optionRecyclerViewHtf == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The cast needs the layout's root to be a FrameLayout; any other root throws
        // ClassCastException.
        return new HomeToolsFragmentBinding((FrameLayout) rootView, optionRecyclerViewHtf);
    }
}
