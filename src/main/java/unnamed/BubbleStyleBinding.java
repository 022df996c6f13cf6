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

import com.draranor.feature_sticker.view.textView.BubbleTextView;

/**
 * Base binding of the bubble text screen (bubble_text_fragment): the bubble over the photo, the
 * top bar (close, keyboard, apply), the panel tabs, the style list with its list kind buttons, the
 * colour panel with its two opacity sliders, a progress spinner and a container for the text
 * dialog. BubbleTextFragmentBinding binds the panels to the view model.
 */
public abstract class BubbleStyleBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final BubbleTextView bubbleText;
    public final ImageButton closeFragmentIB;
    public final ImageButton btnKeyboard;
    public final ImageButton btnApplyText;
    public final LinearLayout llStickerList;
    public final TextView stickerCategoryList;
    public final TextView btnStyle;
    public final TextView btnTextColor;
    public final ImageView imgColor;
    public final ImageView bubbleTextColorIcon;
    public final RecyclerView styleRecyclerView;
    public final LinearLayout colorPanel;
    public final RecyclerView listStyleColor;
    public final JustifySeekBar slrStyle;
    public final JustifySeekBar slrStyle2;
    public final LinearLayout layoutButton;
    public final TextView itemListStyle2;
    public final TextView itemListStyle;
    public final ProgressBar progressBar;
    public final FrameLayout fragmentContainer;
    public final ImageView previewImage;
    public final ImageView textBitmap;

    /*
     * The same views under the names other code of the screen uses: the bubble, the style list,
     * the colour list and the tab buttons.
     */
    public final BubbleTextView bubbleView;
    public final BubbleTextView bubbleTextView;
    public final RecyclerView bubbleList;
    public final RecyclerView colorRecyclerView;
    public final TextView colorButton;
    public final ImageView colorTab;
    public final ImageView opacityButton;
    public final ImageView imageView;

    /**
     * Not set by the constructor, so it stays null until setVariable(3, ...) assigns it.
     */
    public EffectsViewModel2 viewModel;

    public BubbleStyleBinding(Object bindingComponent, View root, int localFieldCount,
            ConstraintLayout rootLayout, BubbleTextView bubbleText, ImageButton closeFragmentIB,
            ImageButton btnKeyboard, ImageButton btnApplyText, LinearLayout llStickerList,
            TextView stickerCategoryList, TextView btnStyle, TextView btnTextColor, ImageView imgColor,
            ImageView bubbleTextColorIcon, RecyclerView styleRecyclerView, LinearLayout colorPanel,
            RecyclerView listStyleColor, JustifySeekBar slrStyle, JustifySeekBar slrStyle2,
            LinearLayout layoutButton, TextView itemListStyle2, TextView itemListStyle,
            ProgressBar progressBar, FrameLayout fragmentContainer, ImageView previewImage,
            ImageView textBitmap) {
        super(localFieldCount, root, bindingComponent);
        this.rootLayout = rootLayout;
        this.bubbleText = bubbleText;
        this.closeFragmentIB = closeFragmentIB;
        this.btnKeyboard = btnKeyboard;
        this.btnApplyText = btnApplyText;
        this.llStickerList = llStickerList;
        this.stickerCategoryList = stickerCategoryList;
        this.btnStyle = btnStyle;
        this.btnTextColor = btnTextColor;
        this.imgColor = imgColor;
        this.bubbleTextColorIcon = bubbleTextColorIcon;
        this.styleRecyclerView = styleRecyclerView;
        this.colorPanel = colorPanel;
        this.listStyleColor = listStyleColor;
        this.slrStyle = slrStyle;
        this.slrStyle2 = slrStyle2;
        this.layoutButton = layoutButton;
        this.itemListStyle2 = itemListStyle2;
        this.itemListStyle = itemListStyle;
        this.progressBar = progressBar;
        this.fragmentContainer = fragmentContainer;
        this.previewImage = previewImage;
        this.textBitmap = textBitmap;
        this.bubbleView = bubbleText;
        this.bubbleTextView = bubbleText;
        this.bubbleList = styleRecyclerView;
        this.colorRecyclerView = listStyleColor;
        this.colorButton = btnTextColor;
        this.colorTab = imgColor;
        this.opacityButton = bubbleTextColorIcon;
        this.imageView = previewImage;
    }
}
