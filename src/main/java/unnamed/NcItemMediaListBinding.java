package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.brarazo.mediapicker.presentation.views.ClippedImageView;

/**
 * View binding of nc_item_media_list: a file's row in the list layout (thumbnail, title, size,
 * duration of a video or audio file, selection check). MediaListAdapter builds it; the root is
 * also the clickable row (itemLayout).
 */
public final class NcItemMediaListBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final ImageView checkIcon;
    public final LinearLayout itemLayout;
    public final TextView homeScreenHolderListDuration;
    public final TextView size;
    public final ClippedImageView thumb;
    public final TextView title;

    public NcItemMediaListBinding(LinearLayout rootView, ImageView checkIcon, LinearLayout itemLayout,
            TextView duration, TextView size, ClippedImageView thumb, TextView title) {
        this.rootView = rootView;
        this.checkIcon = checkIcon;
        this.itemLayout = itemLayout;
        this.homeScreenHolderListDuration = duration;
        this.size = size;
        this.thumb = thumb;
        this.title = title;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
