/*
 * Holds the drip effect screen's views as public final fields and the view model that the
 * generated subclass reads when binding. Each of the three tool panels (background, drip, sticker)
 * pairs an option button with its own layout and two lists. The shared drip, image and sticker
 * views carry the geometry that DripSaveCallback snapshots at save. Being abstract, the class
 * leaves the binding logic itself to the subclass.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.feature_effect.presentation.screens.drip.DripEffectViewModel;
import com.draranor.feature_effect.presentation.views.DripEffectView;
import com.draranor.feature_sticker.view.StickerView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;

/**
 * Base binding of the drip effect screen (fragment_drip_effect): the screen's views and the
 * DripEffectViewModel bound as variable 3. FragmentDripEffectBinding binds them.
 */
public abstract class DripEffectBindingBase extends ViewDataBinding {
    /**
     * The fields are filled only through the constructor's parameters, in the same order.
     */
    public final ImageButton backBtn;
    /** Option buttons of the three tool panels. */
    public final LinearLayout bgBtn;
    /**
     * The background panel's category and item lists.
     */
    public final RecyclerView bgCategoryList;
    public final RecyclerView bgItemList;
    /** Panel of the background tool. */
    public final ConstraintLayout bgLayout;
    public final ProgressBar dataLoadingBar;
    /**
     * Clicks on dripColorList items set dripView's drip colour, as DripColorClickListener does.
     * dripItemList holds the drip items.
     */
    public final RecyclerView dripColorList;
    public final RecyclerView dripItemList;
    public final ConstraintLayout dripLayout;
    /**
     * At save, DripSaveCallback copies this view's mask, drip, outer drip and background rects,
     * its mask centre, its angles, its colour and its imageContainer.
     */
    public final DripEffectView dripView;
    /**
     * DripSaveCallback copies this view's image matrix into its processing snapshot.
     */
    public final ScalingImageView imageView;
    public final TextView loadingText;
    public final ConstraintLayout mainLayout;
    public final LinearLayout proBtn;
    public final LinearLayout proLayout;
    public final ProgressBar progressBar;
    public final ImageButton saveBtn;
    public final LinearLayout stickerBtn;
    public final RecyclerView stickerCategoryList;
    public final RecyclerView stickerItemList;
    public final ConstraintLayout stickerLayout;
    /**
     * The sticker bank passed to processing and to saveImage is read from this view.
     */
    public final StickerView stickerView;
    public final LinearLayout dripBtn;
    public final LinearLayout watchAdBtn;
    public final TextView titleText;
    public final TextView subtitleText;
    /**
     * Set by setVariable(3, ...).
     */
    public DripEffectViewModel viewModel;

    /**
     * The subclass must pass the mapped views in exactly this order. Many parameters share a type
     * (eight RecyclerView-or-LinearLayout slots, four ConstraintLayouts), so a swapped pair still
     * compiles but puts the wrong view in a field.
     */
    public DripEffectBindingBase(Object bindingComponent, View root, ImageButton backBtn, LinearLayout bgBtn,
            RecyclerView bgCategoryList, RecyclerView bgItemList, ConstraintLayout bgLayout, ProgressBar dataLoadingBar,
            RecyclerView dripColorList, RecyclerView dripItemList, ConstraintLayout dripLayout, DripEffectView dripView,
            ScalingImageView imageView, TextView loadingText, ConstraintLayout mainLayout, LinearLayout proBtn,
            LinearLayout proLayout, ProgressBar progressBar, ImageButton saveBtn, LinearLayout stickerBtn,
            RecyclerView stickerCategoryList, RecyclerView stickerItemList, ConstraintLayout stickerLayout,
            StickerView stickerView, LinearLayout dripBtn, LinearLayout watchAdBtn, TextView titleText,
            TextView subtitleText) {
        // 6 observed fields: title, active option, loading, selected option, subtitle, processing.
        super(6, root, bindingComponent);
        // These are plain assignments with no null checks; each field holds whatever view the
        // subclass passed in.
        this.backBtn = backBtn;
        this.bgBtn = bgBtn;
        this.bgCategoryList = bgCategoryList;
        this.bgItemList = bgItemList;
        this.bgLayout = bgLayout;
        this.dataLoadingBar = dataLoadingBar;
        this.dripColorList = dripColorList;
        this.dripItemList = dripItemList;
        this.dripLayout = dripLayout;
        this.dripView = dripView;
        this.imageView = imageView;
        this.loadingText = loadingText;
        this.mainLayout = mainLayout;
        this.proBtn = proBtn;
        this.proLayout = proLayout;
        this.progressBar = progressBar;
        this.saveBtn = saveBtn;
        this.stickerBtn = stickerBtn;
        this.stickerCategoryList = stickerCategoryList;
        this.stickerItemList = stickerItemList;
        this.stickerLayout = stickerLayout;
        this.stickerView = stickerView;
        this.dripBtn = dripBtn;
        this.watchAdBtn = watchAdBtn;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
}
