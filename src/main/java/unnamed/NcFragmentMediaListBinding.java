/*
 * Inflates the media list layout and keeps its root and three child views. The constructor is
 * private, so inflate is the only factory. The caller decides whether the root is added to the
 * parent.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of nc_fragment_media_list: the picker's file list (pull to reload), and the text
 * shown when there is no file to list.
 */
public final class NcFragmentMediaListBinding implements ViewBinding {
    private final FrameLayout rootView;
    public final SwipeRefreshLayout swipeRefresh;
    public final RecyclerView recyclerView;
    public final TextView emptyText;

    private NcFragmentMediaListBinding(FrameLayout rootView, SwipeRefreshLayout swipeRefresh,
            RecyclerView recyclerView, TextView emptyText) {
        this.rootView = rootView;
        this.swipeRefresh = swipeRefresh;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static NcFragmentMediaListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false returns the layout's own top view while still taking layout params from
        // parent. The cast below relies on that view being a FrameLayout.
        View root = inflater.inflate(com.welvaria.photoeditor.R.layout.nc_fragment_media_list, parent, false);
        if (attachToParent) {
            // When attachToParent is true, a null parent throws here.
            parent.addView(root);
        }
        // Each child is looked up once under root. A layout missing one of these ids leaves that
        // field null, with no error.
        return new NcFragmentMediaListBinding((FrameLayout) root,
                root.findViewById(com.welvaria.photoeditor.R.id.swipeRefresh),
                root.findViewById(com.welvaria.photoeditor.R.id.recyclerView),
                root.findViewById(com.welvaria.photoeditor.R.id.emptyText));
    }
}
