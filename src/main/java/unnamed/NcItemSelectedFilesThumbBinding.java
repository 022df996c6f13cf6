/*
 * Wraps one chosen file's thumbnail view and remove button, both passed in already found. getRoot
 * returns the ConstraintLayout passed first.
 */
package unnamed;

import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.brarazo.mediapicker.presentation.views.ClippedImageView;

/**
 * View binding of nc_item_selected_files_thumb: a chosen file's thumbnail and its remove button.
 * SelectedThumbInflater builds it.
 */
public final class NcItemSelectedFilesThumbBinding implements ViewBinding {
    private final ConstraintLayout rootView;
    public final ImageButton remove;
    public final ClippedImageView thumb;

    /**
     * Performs no lookups; the caller supplies every view in this order.
     */
    public NcItemSelectedFilesThumbBinding(ConstraintLayout rootView, ImageButton remove, ClippedImageView thumb) {
        this.rootView = rootView;
        this.remove = remove;
        this.thumb = thumb;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
