/*
 * Keeps the multi-photo picker's views in final fields, each passed in already found, so the
 * activity uses them without lookups. getRoot returns the RelativeLayout passed first.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of nc_activity_file_picker (the multi-photo picker): the toolbar, the list
 * container, and the selection bar with its count, thumbnails, clear and next buttons.
 * FilePickerInflater builds it.
 */
public final class NcActivityFilePickerBinding implements ViewBinding {
    /**
     * Private, unlike the other fields, so callers reach the root only through getRoot.
     */
    private final RelativeLayout rootView;
    public final ImageButton clearBtn;
    /**
     * Shows the selection count. The binding never sets its text.
     */
    public final TextView count;
    public final FrameLayout fragmentContainer;
    public final MaterialButton nextBtn;
    public final FrameLayout searchViewContainer;
    public final RecyclerView selectedFilesList;
    public final MaterialCardView selectionController;
    public final Toolbar toolbar;

    /**
     * Does no lookups and no null checks, so a view that arrives as null stays null in its field.
     * Callers must pass the views in this exact order.
     */
    public NcActivityFilePickerBinding(RelativeLayout rootView, ImageButton clearBtn, TextView count,
            FrameLayout fragmentContainer, MaterialButton nextBtn, FrameLayout searchViewContainer,
            RecyclerView selectedFilesList, MaterialCardView selectionController, Toolbar toolbar) {
        this.rootView = rootView;
        this.clearBtn = clearBtn;
        this.count = count;
        this.fragmentContainer = fragmentContainer;
        this.nextBtn = nextBtn;
        this.searchViewContainer = searchViewContainer;
        this.selectedFilesList = selectedFilesList;
        this.selectionController = selectionController;
        this.toolbar = toolbar;
    }

    /**
     * The narrowed return type gives callers the RelativeLayout without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }
}
