/*
 * View binding of the background option row. inflate builds the layout unattached, adds it to the
 * parent only when asked, then hands the root to bind, which finds the option list by id and wraps
 * root and list together; optionRecyclerView and getRecyclerView give the same list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/fit_tools_fragment: the row of background options.
 */
public final class FitToolsBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView optionRecyclerView;

    public FitToolsBinding(ConstraintLayout rootView, RecyclerView optionRecyclerView) {
        this.rootView = rootView;
        this.optionRecyclerView = optionRecyclerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * The option list under the name the tool hubs use.
     */
    public RecyclerView getRecyclerView() {
        return optionRecyclerView;
    }

    public static FitToolsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the layout params be read from it, while the
        // explicit addView below attaches it; the parent must be non-null when attachToParent is
        // true.
        View root = inflater.inflate(com.welvaria.photoeditor.R.layout.fit_tools_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws, naming the view, when the layout lacks optionRecyclerView.
     */
    public static FitToolsBinding bind(View rootView) {
        // Searches the root's descendants for the id.
        RecyclerView optionRecyclerView = ViewBindings.findChildViewById(rootView, com.welvaria.photoeditor.R.id.optionRecyclerView);
        if (optionRecyclerView == null) {
            String missingId = rootView.getResources().getResourceName(com.welvaria.photoeditor.R.id.optionRecyclerView);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The cast requires the layout's root view to be a ConstraintLayout.
        return new FitToolsBinding((ConstraintLayout) rootView, optionRecyclerView);
    }
}
