/*
 * Inflates the browse layout and wraps its root and its single button. The constructor is private,
 * so inflate is the only way to get a binding.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of nc_fragment_browse_media: the button that opens the system's own file chooser.
 */
public final class NcFragmentBrowseMediaBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final Button browseMediaBtn;

    private NcFragmentBrowseMediaBinding(FrameLayout rootView, Button browseMediaBtn) {
        this.rootView = rootView;
        this.browseMediaBtn = browseMediaBtn;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static NcFragmentBrowseMediaBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attach set to false, the inflated root itself comes back, not the parent.
        // Attaching, when asked for, is done on the next lines.
        View root = inflater.inflate(com.welvaria.photoeditor.R.layout.nc_fragment_browse_media, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws.
            parent.addView(root);
        }
        // If the layout lacks the button id, findViewById returns null and the field keeps that
        // null.
        return new NcFragmentBrowseMediaBinding((FrameLayout) root,
                root.findViewById(com.welvaria.photoeditor.R.id.browseMediaBtn));
    }
}
