/*
 * Base of the custom-sticker tab binding: the constructor keeps the root frame, the sticker list,
 * the loading indicator and the error text as final fields, so the tab's code reaches each view
 * directly after inflation.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the custom-sticker tab's views (layout/image_fragment). A subclass provides the layout
 * wiring.
 */
public abstract class StickerBinding extends ViewDataBinding {

    public final FrameLayout rootLayout;

    public final RecyclerView stickerRecyclerView;

    public final ProgressBar loadingView;

    public final TextView errorView;

    protected StickerBinding(Object bindingComponent, View root, int localFieldCount, FrameLayout rootLayout,
            RecyclerView stickerRecyclerView, ProgressBar loadingView, TextView errorView) {
        // The localFieldCount a subclass passes sets how many observed fields the base tracks.
        super(localFieldCount, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.stickerRecyclerView = stickerRecyclerView;
        this.loadingView = loadingView;
        this.errorView = errorView;
    }
}
