/*
 * Gives typed access to the blur tools panel's views. inflate creates blur_tools_fragment and
 * hands the root to bind, which looks up the intensity slider, the blur source list, the close
 * button and the save button by id and builds the binding from them. getRoot returns the panel's
 * root LinearLayout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/blur_tools_fragment: the close and save buttons, the blur intensity slider and the row of blur sources.
 */
public final class BlurToolsFragmentBinding implements ViewBinding {
    /**
     * The root as handed to bind, cast to LinearLayout there.
     */
    private final LinearLayout rootView;
    public final SeekBar blurIntensitySlider;
    public final RecyclerView optionRecyclerViewBlur;
    public final ImageView closeButton;
    public final TextView saveButton;

    private BlurToolsFragmentBinding(LinearLayout rootView, SeekBar blurIntensitySlider, RecyclerView optionRecyclerViewBlur,
            ImageView closeButton, TextView saveButton) {
        // Fields are matched by name, so assigning them in a different order from the parameters
        // has no effect.
        this.rootView = rootView;
        this.closeButton = closeButton;
        this.saveButton = saveButton;
        this.blurIntensitySlider = blurIntensitySlider;
        this.optionRecyclerViewBlur = optionRecyclerViewBlur;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates without a parent, so the layout's root gets no layout params from a parent and is
     * not attached.
     */
    public static BlurToolsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static BlurToolsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached. When attachToParent is true the root is added to parent
        // afterwards, so parent must not be null in that case.
        View root = inflater.inflate(com.welvaria.photoeditor.R.layout.blur_tools_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that is missing.
     */
    public static BlurToolsFragmentBinding bind(View rootView) {
        // The check order (slider, list, close, save) decides which view is reported when several
        // are absent.
        int id;
        id = com.welvaria.photoeditor.R.id.blurIntensitySlider;
        SeekBar blurIntensitySlider = ViewBindings.findChildViewById(rootView, id);
        if (blurIntensitySlider == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = com.welvaria.photoeditor.R.id.optionRecyclerViewBlur;
        RecyclerView optionRecyclerViewBlur = ViewBindings.findChildViewById(rootView, id);
        if (optionRecyclerViewBlur == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = com.welvaria.photoeditor.R.id.closeButton;
        ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
        if (closeButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = com.welvaria.photoeditor.R.id.saveButton;
        TextView saveButton = ViewBindings.findChildViewById(rootView, id);
        if (saveButton == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException even after all
        // four views were found.
        return new BlurToolsFragmentBinding((LinearLayout) rootView, blurIntensitySlider, optionRecyclerViewBlur,
                closeButton, saveButton);
    }
}
