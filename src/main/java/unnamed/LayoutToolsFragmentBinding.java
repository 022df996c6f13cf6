/*
 * Inflates or wraps the layout-tools layout and hands out its root LinearLayout, the ratio
 * TextView and the RecyclerView of layouts. Both inflate overloads go through bind, which looks up
 * each view by id under the root and throws if either one is absent. A binding that is built
 * therefore holds non-null views. It keeps no flags and never rebinds.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/layout_tools_fragment: the ratio button and the row of collage layouts.
 */
public final class LayoutToolsFragmentBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView llRatio;
    public final RecyclerView optionRecyclerViewLtf;

    private LayoutToolsFragmentBinding(LinearLayout rootView, TextView llRatio, RecyclerView optionRecyclerViewLtf) {
        this.rootView = rootView;
        this.llRatio = llRatio;
        this.optionRecyclerViewLtf = optionRecyclerViewLtf;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static LayoutToolsFragmentBinding inflate(LayoutInflater inflater) {
        // With a null parent, the root's layout_ attributes have no parent to resolve against.
        return inflate(inflater, null, false);
    }

    public static LayoutToolsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so that inflate returns the layout's own root, which
        // bind needs. When attached, it would return the parent instead.
        View root = inflater.inflate(com.welvaria.photoeditor.R.layout.layout_tools_fragment, parent, false);
        if (attachToParent) {
            // parent must be non-null when attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that is missing.
     */
    public static LayoutToolsFragmentBinding bind(View rootView) {
        int id;
        id = com.welvaria.photoeditor.R.id.llRatio;
        TextView llRatio = ViewBindings.findChildViewById(rootView, id);
        if (llRatio == null) {
            // getResourceName gives the full package:type/entry name for the message.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = com.welvaria.photoeditor.R.id.optionRecyclerViewLtf;
        RecyclerView optionRecyclerViewLtf = ViewBindings.findChildViewById(rootView, id);
        if (optionRecyclerViewLtf == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // A root that is not a LinearLayout throws ClassCastException here.
        return new LayoutToolsFragmentBinding((LinearLayout) rootView, llRatio, optionRecyclerViewLtf);
    }
}
