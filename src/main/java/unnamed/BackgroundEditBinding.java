/*
 * Abstract data-binding base for a layout with an app bar, two image buttons, several panels and
 * frames, two custom image views and a progress bar. It holds them as final view references, along
 * with a BlurImageViewModel variable. A concrete binding passes the views in constructor order and
 * supplies the binding logic.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.draranor.feature_background.views.FitImageView;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;

public abstract class BackgroundEditBinding extends ViewDataBinding {
    public final AppBarLayout appBar;
    public final ImageButton backButton;
    public final LinearLayout bottomPanel;
    public final LinearLayout doneContainer;
    public final FrameLayout doneFrame;
    public final LinearLayout footerPanel;
    public final FitImageView fitImageView;
    public final FrameLayout middleFrame;
    public final CustomImageView customImageView;
    public final FrameLayout overlayFrame;
    public final ProgressBar progressBar;
    public final LinearLayout sidePanel;
    public final LinearLayout toolsPanel;
    public final LinearLayout topPanel;
    /**
     * viewModel is the only non-final field, and the constructor leaves it null.
     */
    public BlurImageViewModel viewModel;
    public final ImageButton closeButton;
    public final LinearLayout headerPanel;

    /**
     * The parameters do not follow field declaration order: linearLayout fills topPanel and
     * linearLayout2 fills bottomPanel. For example, the seventh argument, frameLayout, becomes
     * middleFrame, so callers must follow this mapping.
     */
    public BackgroundEditBinding(Object obj, View view, AppBarLayout appBarLayout, ImageButton imageButton, LinearLayout linearLayout, LinearLayout linearLayout2, FrameLayout frameLayout, FitImageView fitImageView, CustomImageView customImageView, FrameLayout frameLayout2, LinearLayout linearLayout3, LinearLayout linearLayout4, LinearLayout linearLayout5, ProgressBar progressBar, LinearLayout linearLayout6, ImageButton imageButton2, FrameLayout frameLayout3, LinearLayout linearLayout7) {
        super(3,view, obj);
        this.appBar = appBarLayout;
        this.backButton = imageButton;
        this.topPanel = linearLayout;
        this.bottomPanel = linearLayout2;
        this.middleFrame = frameLayout;
        this.fitImageView = fitImageView;
        this.customImageView = customImageView;
        this.overlayFrame = frameLayout2;
        // The three LinearLayouts after the overlay frame fill toolsPanel, sidePanel and
        // footerPanel in that order.
        this.toolsPanel = linearLayout3;
        this.sidePanel = linearLayout4;
        this.footerPanel = linearLayout5;
        this.progressBar = progressBar;
        this.headerPanel = linearLayout6;
        this.closeButton = imageButton2;
        this.doneFrame = frameLayout3;
        this.doneContainer = linearLayout7;
    }
}
