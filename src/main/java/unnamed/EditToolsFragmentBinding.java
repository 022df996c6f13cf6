/*
 * Holds the tools bar's inflated layout together with its one required list view, found by id once
 * at bind time, so callers reach the RecyclerView without further lookups.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of the editor's tools bar (edit_tools_fragment): the list of tools.
 */
public final class EditToolsFragmentBinding implements ViewBinding {
    private final View rootView;
    public final RecyclerView optionRecyclerView;

    private EditToolsFragmentBinding(View rootView, RecyclerView optionRecyclerView) {
        this.rootView = rootView;
        this.optionRecyclerView = optionRecyclerView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    /**
     * The layout is inflated detached and added by hand when attachToParent is true, because
     * inflating attached would return the parent, while bind must search under the layout's own
     * root.
     */
    public static EditToolsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.welvaria.photoeditor.R.layout.edit_tools_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws a NullPointerException naming the id when the layout has no optionRecyclerView, so a
     * binding never holds a null list.
     */
    public static EditToolsFragmentBinding bind(View rootView) {
        RecyclerView optionRecyclerView = rootView.findViewById(com.welvaria.photoeditor.R.id.optionRecyclerView);
        if (optionRecyclerView == null) {
            throw new NullPointerException("Missing required view with ID: optionRecyclerView");
        }
        return new EditToolsFragmentBinding(rootView, optionRecyclerView);
    }
}
