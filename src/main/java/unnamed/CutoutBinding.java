package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.draranor.feature_effect.presentation.screens.cutout.CutoutViewModel;
import com.draranor.feature_effect.presentation.views.cutout.CutoutBgView;
import com.draranor.feature_effect.presentation.views.cutout.CutoutView;
import com.draranor.feature_sticker.view.StickerView;

/**
 * Base binding of the cutout screen (cutout_screen_fragment): its views, and the CutoutViewModel
 * bound as variable 3. CutoutScreenBinding binds them.
 */
public abstract class CutoutBinding extends ViewDataBinding {
    /**
     * The tool bar's back arrow (the exit dialog).
     */
    public final ImageButton backBtn;
    /**
     * The save row, shown while the selected background or shape is not locked.
     */
    public final ConstraintLayout noAdLayout;
    /**
     * The card with the brush and border sliders; shown with cutoutView.
     */
    public final MaterialCardView savingCard;
    /**
     * The tab row (backgrounds, smart backgrounds, cutout, shape); shown while the menu is.
     */
    public final ConstraintLayout modeLayout;
    /**
     * Covers the screen until the mask is ready.
     */
    public final ConstraintLayout notReadyLayout;
    public final ConstraintLayout readyLayout;
    /**
     * The pro / watch-ad bar, shown while the selection is locked.
     */
    public final ConstraintLayout adLayout;
    /**
     * The chosen background (back and front layers) behind the person sticker.
     */
    public final CutoutBgView cutOutBgView;
    /**
     * The photo with its person mask: the manual brush and eraser work here.
     */
    public final CutoutView cutoutView;
    /**
     * Places the cut-out person as a sticker over the background; shown while the menu is hidden.
     */
    public final ImageButton modeOffButton;
    /**
     * Opens the manual mask tools; shown with the menu.
     */
    public final ImageButton modeOnButton;
    /**
     * The cutout tab (shape mode off).
     */
    public final LinearLayout colorOptionsLayout;
    /**
     * The backgrounds tab and the smart backgrounds tab.
     */
    public final AppCompatImageView backgroundOptionImage;
    public final AppCompatImageView secondBackgroundOptionImage;
    /**
     * The shape tab.
     */
    public final LinearLayout secondColorOptionsLayout;
    /**
     * The manual tools: brush (restores the photo into the mask) and eraser.
     */
    public final LinearLayout shapeOptionsLayout;
    public final LinearLayout secondShapeOptionsLayout;
    /**
     * The card holding the category and item lists; shown with the menu.
     */
    public final MaterialCardView modeCard;
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final LinearLayout proBtn;
    /**
     * Saves the composed picture.
     */
    public final LinearLayout removeBgButton;
    /**
     * Redo and undo of the mask edits.
     */
    public final ImageButton imageChangedButton;
    /**
     * Cutout background items.
     */
    public final RecyclerView rvBGThumbnail;
    /**
     * Cutout background categories.
     */
    public final RecyclerView rvBGTitle;
    public final RecyclerView rvCutoutShapeThumbnail;
    public final RecyclerView rvCutoutShapeTitle;
    /**
     * Smart background (background effect) items.
     */
    public final RecyclerView rvSmartBGThumbnail;
    public final RecyclerView rvSmartBGTitle;
    public final AppCompatSeekBar sbBorderSharpness;
    public final AppCompatSeekBar sbBrushSize;
    /**
     * Holds the cut-out person as a sticker over cutOutBgView.
     */
    public final StickerView stickerView;
    public final AppCompatTextView loadingText;
    public final ImageButton processedButton;
    public final View viewHorizontal;
    public final View viewVertical;
    public final LinearLayout watchAdBtn;
    public final TextView subtitleView;
    public final TextView titleView;
    /**
     * Set by setVariable(3, ...).
     */
    public CutoutViewModel viewModel;

    public CutoutBinding(Object bindingComponent, View root, ImageButton backBtn, ConstraintLayout noAdLayout,
            MaterialCardView savingCard, ConstraintLayout modeLayout, ConstraintLayout notReadyLayout,
            ConstraintLayout readyLayout, ConstraintLayout adLayout, CutoutBgView cutOutBgView, CutoutView cutoutView,
            ImageButton modeOffButton, ImageButton modeOnButton, LinearLayout colorOptionsLayout, AppCompatImageView backgroundOptionImage,
            AppCompatImageView secondBackgroundOptionImage, LinearLayout secondColorOptionsLayout, LinearLayout shapeOptionsLayout,
            LinearLayout secondShapeOptionsLayout, MaterialCardView modeCard, ConstraintLayout rootLayout, ProgressBar progressBar,
            LinearLayout proBtn, LinearLayout removeBgButton, ImageButton imageChangedButton, RecyclerView rvBGThumbnail,
            RecyclerView rvBGTitle, RecyclerView rvCutoutShapeThumbnail, RecyclerView rvCutoutShapeTitle,
            RecyclerView rvSmartBGThumbnail, RecyclerView rvSmartBGTitle, AppCompatSeekBar sbBorderSharpness,
            AppCompatSeekBar sbBrushSize, StickerView stickerView, AppCompatTextView loadingText,
            ImageButton processedButton, View viewHorizontal, View viewVertical, LinearLayout watchAdBtn,
            TextView subtitleView, TextView titleView) {
        // 14 observed fields (see CutoutScreenBinding.onFieldChange).
        super(14, root, bindingComponent);
        this.backBtn = backBtn;
        this.noAdLayout = noAdLayout;
        this.savingCard = savingCard;
        this.modeLayout = modeLayout;
        this.notReadyLayout = notReadyLayout;
        this.readyLayout = readyLayout;
        this.adLayout = adLayout;
        this.cutOutBgView = cutOutBgView;
        this.cutoutView = cutoutView;
        this.modeOffButton = modeOffButton;
        this.modeOnButton = modeOnButton;
        this.colorOptionsLayout = colorOptionsLayout;
        this.backgroundOptionImage = backgroundOptionImage;
        this.secondBackgroundOptionImage = secondBackgroundOptionImage;
        this.secondColorOptionsLayout = secondColorOptionsLayout;
        this.shapeOptionsLayout = shapeOptionsLayout;
        this.secondShapeOptionsLayout = secondShapeOptionsLayout;
        this.modeCard = modeCard;
        this.rootLayout = rootLayout;
        this.progressBar = progressBar;
        this.proBtn = proBtn;
        this.removeBgButton = removeBgButton;
        this.imageChangedButton = imageChangedButton;
        this.rvBGThumbnail = rvBGThumbnail;
        this.rvBGTitle = rvBGTitle;
        this.rvCutoutShapeThumbnail = rvCutoutShapeThumbnail;
        this.rvCutoutShapeTitle = rvCutoutShapeTitle;
        this.rvSmartBGThumbnail = rvSmartBGThumbnail;
        this.rvSmartBGTitle = rvSmartBGTitle;
        this.sbBorderSharpness = sbBorderSharpness;
        this.sbBrushSize = sbBrushSize;
        this.stickerView = stickerView;
        this.loadingText = loadingText;
        this.processedButton = processedButton;
        this.viewHorizontal = viewHorizontal;
        this.viewVertical = viewVertical;
        this.watchAdBtn = watchAdBtn;
        this.subtitleView = subtitleView;
        this.titleView = titleView;
    }
}
