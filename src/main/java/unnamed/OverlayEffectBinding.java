/*
 * Holds typed references to every view of an overlay effect screen, together with its
 * OverlayImageViewModel, for ViewDataBinding subclasses to use. The constructor takes the views by
 * position and stores each one in a public final field. A subclass must therefore pass its
 * arguments in exactly this order, because a swapped pair of same-typed views would compile and
 * bind the wrong view. viewModel is the only field not set here.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.draranor.feature_effect.presentation.screens.overlay.OverlayImageViewModel;
import com.draranor.photoeditor.views.views.blendviews.ColorSeekbar;
import com.draranor.photoeditor.views.views.blendviews.ImageBlendView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;
import com.jaygoo.widget.RangeSeekBar;

public abstract class OverlayEffectBinding extends ViewDataBinding {
    /**
     * Not assigned in this class, so it stays null until a subclass or caller sets it.
     */
    public OverlayImageViewModel viewModel;

    public OverlayEffectBinding(Object obj, View view, AppBarLayout appBarLayout, ImageButton imageButton, ImageBlendView view2,
                                RecyclerView recyclerView, ProgressBar progressBar, RangeSeekBar rangeSeekBar, ImageButton imageButton2,
                                FrameLayout frameLayout, ColorSeekbar colorSeekbar, ScalingImageView scalingImageView, ImageView imageView, RecyclerView recyclerView2,
                                ConstraintLayout constraintLayout, LinearLayout linearLayout, LinearLayout linearLayout2, RecyclerView recyclerView3, ImageButton imageButton3,
                                ImageButton imageButton4, TextView textView, LinearLayout linearLayout3, TextView textView2, TextView textView3,
                                ImageButton adjustButton, ImageButton brushButton, ImageButton eraserButton, ImageButton resetButton) {
        super(6, view, obj);
        // Parameter names differ from field names. imageButton2, imageButton3 and imageButton4
        // become applyButton, saveButton and showOriginalButton. recyclerView, recyclerView2 and
        // recyclerView3 become categoryList, blendModeList and layersList. textView, textView2 and
        // textView3 become titleText, nameText and valueText. linearLayout, linearLayout2 and
        // linearLayout3 become controlsLayout, categoryLayout and footerLayout.
        this.appBarLayout = appBarLayout;
        this.backButton = imageButton;
        this.blendView = view2;
        this.categoryList = recyclerView;
        this.progressBar = progressBar;
        this.rangeSeekBar = rangeSeekBar;
        this.applyButton = imageButton2;
        this.container = frameLayout;
        this.colorSeekbar = colorSeekbar;
        // The ScalingImageView goes to the field imageView, while the parameter named imageView
        // goes to previewImage.
        this.imageView = scalingImageView;
        this.previewImage = imageView;
        this.blendModeList = recyclerView2;
        this.contentLayout = constraintLayout;
        this.controlsLayout = linearLayout;
        this.categoryLayout = linearLayout2;
        this.layersList = recyclerView3;
        this.saveButton = imageButton3;
        this.showOriginalButton = imageButton4;
        this.titleText = textView;
        this.footerLayout = linearLayout3;
        this.nameText = textView2;
        this.valueText = textView3;
        // The last four buttons keep matching parameter and field names.
        this.adjustButton = adjustButton;
        this.brushButton = brushButton;
        this.eraserButton = eraserButton;
        this.resetButton = resetButton;
    }

    public final AppBarLayout appBarLayout;
    public final ImageButton backButton;
    public final ImageBlendView blendView;
    public final RecyclerView blendModeList;
    public final RecyclerView categoryList;
    public final FrameLayout container;
    public final ConstraintLayout contentLayout;
    public final ImageButton applyButton;
    public final ImageButton saveButton;
    public final LinearLayout controlsLayout;
    public final LinearLayout categoryLayout;
    public final LinearLayout footerLayout;
    public final RecyclerView layersList;
    public final TextView titleText;
    /**
     * Holds the plain ImageView; the scalable view is in imageView.
     */
    public final ImageView previewImage;
    public final ScalingImageView imageView;
    public final ColorSeekbar colorSeekbar;
    public final RangeSeekBar rangeSeekBar;
    public final ProgressBar progressBar;
    public final TextView valueText;
    public final TextView nameText;
    public final ImageButton showOriginalButton;
    /**
     * The tools of the options panel: adjust, brush (restore), eraser and reset.
     */
    public final ImageButton adjustButton;
    public final ImageButton brushButton;
    public final ImageButton eraserButton;
    public final ImageButton resetButton;
}
