/*
 * Holds the views of the inflated fragment_adding_option layout: its LinearLayout root and two
 * TextViews exposed as fields. The static inflate method is the only way to build one. It inflates
 * without attaching, adds the root to the parent only on request, and then finds both text views
 * by id.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of fragment_adding_option: the collage's two ways to add a photo (into the grid, or
 * onto the collage).
 */
public final class FragmentAddingOptionBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView addToGrid;
    public final TextView photoOnCollage;

    private FragmentAddingOptionBinding(LinearLayout rootView, TextView addToGrid, TextView photoOnCollage) {
        this.rootView = rootView;
        this.addToGrid = addToGrid;
        this.photoOnCollage = photoOnCollage;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static FragmentAddingOptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout's own root rather than parent, which the
        // LinearLayout cast below relies on.
        View root = inflater.inflate(com.welvaria.photoeditor.R.layout.fragment_adding_option, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new FragmentAddingOptionBinding((LinearLayout) root,
                root.findViewById(com.welvaria.photoeditor.R.id.addToGrid),
                root.findViewById(com.welvaria.photoeditor.R.id.photoOnCollage));
    }
}
