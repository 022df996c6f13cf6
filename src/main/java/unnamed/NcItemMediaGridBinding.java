package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarazo.mediapicker.presentation.views.ClippedImageView;

/**
 * View binding of nc_item_media_grid: a file's cell in the grid layout. media holds the thumbnail,
 * size, duration and selection check; canvas is the blank-canvas cell shown for an item without a
 * path (the placeholder ahead of the files). MediaListAdapter builds it.
 */
public final class NcItemMediaGridBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ConstraintLayout canvas;
    public final ImageView checkIcon;
    public final TextView homeScreenHolderDuration;
    public final ConstraintLayout media;
    public final TextView size;
    public final ClippedImageView thumb;

    public NcItemMediaGridBinding(LinearLayout rootView, ConstraintLayout canvas, ImageView checkIcon,
            TextView duration, ConstraintLayout media, TextView size, ClippedImageView thumb) {
        this.rootView = rootView;
        this.canvas = canvas;
        this.checkIcon = checkIcon;
        this.homeScreenHolderDuration = duration;
        this.media = media;
        this.size = size;
        this.thumb = thumb;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
