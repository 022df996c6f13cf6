/*
 * Binds the collage tools screen's views once, so callers use the fields instead of repeated
 * lookups. inflate builds the view tree from the layout, attaches it to a parent only when asked,
 * and then hands the root to bind. bind looks up each required id in a fixed order and stops at
 * the first one it cannot find. Only when every lookup succeeds does the constructor store the
 * views, and the fields never change after that. The root must be a ConstraintLayout, because bind
 * casts it to one.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * View binding of layout/collage_tools_fragment: the tab row, the done button and one container per collage tool panel.
 */
public final class CollageToolsFragmentBinding implements ViewBinding {
    /**
     * Returned by getRoot. It is typed as ConstraintLayout because bind casts the inflated root to
     * that type.
     */
    private final ConstraintLayout rootView;
    public final FrameLayout flBottomBackgroundContainer;
    public final FrameLayout flBottomBorderContainer;
    public final FrameLayout flBottomContainer;
    /**
     * The field name matches the layout id that bind looks up. If the id is renamed in the layout,
     * this field and the lookup in bind must be renamed with it.
     */
    public final FrameLayout flBottomLayoutContainter;
    public final FrameLayout flBottomRatioContainer;
    public final FrameLayout flTopContainer;
    public final ImageView ivDone;
    public final LinearLayout lloptions;
    public final TextView tvBackground;
    public final TextView tvBorder;
    public final TextView tvLayout;

    /**
     * Only stores the references and checks nothing. When the binding comes from bind, every
     * argument has already been found and none is null.
     */
    public CollageToolsFragmentBinding(ConstraintLayout rootView, FrameLayout flBottomBackgroundContainer, FrameLayout flBottomBorderContainer, FrameLayout flBottomContainer, FrameLayout flBottomLayoutContainter, FrameLayout flBottomRatioContainer, FrameLayout flTopContainer, ImageView ivDone, LinearLayout lloptions, TextView tvBackground, TextView tvBorder, TextView tvLayout) {
        this.rootView = rootView;
        this.flBottomBackgroundContainer = flBottomBackgroundContainer;
        this.flBottomBorderContainer = flBottomBorderContainer;
        this.flBottomContainer = flBottomContainer;
        this.flBottomLayoutContainter = flBottomLayoutContainter;
        this.flBottomRatioContainer = flBottomRatioContainer;
        this.flTopContainer = flTopContainer;
        this.ivDone = ivDone;
        this.lloptions = lloptions;
        this.tvBackground = tvBackground;
        this.tvBorder = tvBorder;
        this.tvLayout = tvLayout;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * With no parent, the root gets no layout params from a container and is not attached
     * anywhere.
     */
    public static CollageToolsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, or the addView call below throws.
     */
    public static CollageToolsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The attach flag is always false here, so parent only supplies layout params. Attaching
        // is done by hand below, so the returned root is the layout's own root and not the parent.
        View root = inflater.inflate(com.welvaria.photoeditor.R.layout.collage_tools_fragment, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so a missing view throws while the root is already inside
        // parent.
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first view of the layout that is missing.
     */
    public static CollageToolsFragmentBinding bind(View rootView) {
        // A single variable is reused for every lookup, so each error message names the id that
        // actually failed.
        int id;
        id = com.welvaria.photoeditor.R.id.flBottomBackgroundContainer;
        // Searches the views below rootView for this id and gives null when none has it.
        FrameLayout flBottomBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
        if (flBottomBackgroundContainer == null) {
            // getResourceName gives the full resource name, so the message reads, for example,
            // "Missing required view with ID:
            // com.welvaria.photoeditor:id/flBottomBackgroundContainer".
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = com.welvaria.photoeditor.R.id.flBottomBorderContainer;
        FrameLayout flBottomBorderContainer = ViewBindings.findChildViewById(rootView, id);
        if (flBottomBorderContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = com.welvaria.photoeditor.R.id.flBottomContainer;
        FrameLayout flBottomContainer = ViewBindings.findChildViewById(rootView, id);
        if (flBottomContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = com.welvaria.photoeditor.R.id.flBottomLayoutContainter;
        FrameLayout flBottomLayoutContainter = ViewBindings.findChildViewById(rootView, id);
        if (flBottomLayoutContainter == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = com.welvaria.photoeditor.R.id.flBottomRatioContainer;
        FrameLayout flBottomRatioContainer = ViewBindings.findChildViewById(rootView, id);
        if (flBottomRatioContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = com.welvaria.photoeditor.R.id.flTopContainer;
        FrameLayout flTopContainer = ViewBindings.findChildViewById(rootView, id);
        if (flTopContainer == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = com.welvaria.photoeditor.R.id.ivDone;
        ImageView ivDone = ViewBindings.findChildViewById(rootView, id);
        if (ivDone == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = com.welvaria.photoeditor.R.id.lloptions;
        LinearLayout lloptions = ViewBindings.findChildViewById(rootView, id);
        if (lloptions == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = com.welvaria.photoeditor.R.id.tvBackground;
        TextView tvBackground = ViewBindings.findChildViewById(rootView, id);
        if (tvBackground == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = com.welvaria.photoeditor.R.id.tvBorder;
        TextView tvBorder = ViewBindings.findChildViewById(rootView, id);
        if (tvBorder == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        id = com.welvaria.photoeditor.R.id.tvLayout;
        TextView tvLayout = ViewBindings.findChildViewById(rootView, id);
        if (tvLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }
        // Reached only after all eleven lookups succeeded. The cast throws ClassCastException if
        // the layout's root is not a ConstraintLayout.
        return new CollageToolsFragmentBinding((ConstraintLayout) rootView, flBottomBackgroundContainer, flBottomBorderContainer, flBottomContainer, flBottomLayoutContainter, flBottomRatioContainer, flTopContainer, ivDone, lloptions, tvBackground, tvBorder, tvLayout);
    }
}
