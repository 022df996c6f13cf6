/*
 * Abstract data-binding class that keeps typed references to thirty-six views of one layout, plus
 * a view model slot. The constructor receives every view from its caller and stores each in a
 * final field; nothing here inflates the layout or searches for views. Because the class is
 * abstract, instances come from a subclass, and viewModel is the only field that can change after
 * construction.
 */
package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;
import com.jaygoo.widget.RangeSeekBar;
import com.vashisthg.startpointseekbar.StartPointSeekBar;

public abstract class PhotoEditorBinding extends ViewDataBinding {

    /**
     * Every view field is final, so each one points at the same view object for the whole life of
     * the binding.
     */
    public final ImageButton backButton;
    public final ImageButton undoButton;
    public final ImageButton redoButton;
    public final ImageButton saveButton;
    public final ImageButton resetButton;
    public final ImageButton closeButton;
    public final TextView titleText;
    public final ImageButton helpButton;
    /**
     * This is one of five RangeSeekBar fields numbered 1 to 5, alongside a single
     * StartPointSeekBar. The numbers match the constructor parameter names, and nothing else in
     * this class tells them apart.
     */
    public final RangeSeekBar rangeSeekBar1;
    public final TextView labelText;
    public final LinearLayout sectionLayout;
    public final TextView valueText;
    /**
     * toolsRecycler is one of four RecyclerView fields, together with listRecycler, gridRecycler
     * and effectsRecycler.
     */
    public final RecyclerView toolsRecycler;
    public final RangeSeekBar rangeSeekBar2;
    public final LinearLayout filterLayout;
    /**
     * photoView has the CustomImageView type rather than a plain ImageView, so that class's own
     * methods can be called without a cast.
     */
    public final CustomImageView photoView;
    public final StartPointSeekBar startPointSeekBar;
    public final RangeSeekBar rangeSeekBar3;
    public final ConstraintLayout toolbarLayout;
    public final TextView headerText;
    public final RecyclerView listRecycler;
    public final RecyclerView gridRecycler;
    public final TextView footerText;
    public final RecyclerView effectsRecycler;
    public final ImageButton optionButton;
    public final TextView optionText;
    public final RangeSeekBar rangeSeekBar4;
    public final TextView sliderText;
    public final ImageButton zoomInButton;
    public final ImageButton zoomOutButton;
    public final TextView levelText;
    public final RangeSeekBar rangeSeekBar5;
    public final TextView resultText;
    public final TabLayout tabLayout;
    /**
     * overlayLayout is a RelativeLayout and rootLayout a ConstraintLayout. The constructor's _root
     * goes to the superclass while rootLayout is stored here, and the two arrive as separate
     * arguments.
     */
    public final RelativeLayout overlayLayout;
    public final ConstraintLayout rootLayout;

    /**
     * Not final and not set by the constructor, so it stays null until something assigns it.
     */
    public StickerEditorViewModel viewModel;

    /**
     * The view parameters follow the field declaration order one for one, and a null argument is
     * stored as null without any check.
     */
    public PhotoEditorBinding(Object _bindingComponent, View _root,
            ImageButton backButton, ImageButton undoButton, ImageButton redoButton,
            ImageButton saveButton, ImageButton resetButton, ImageButton closeButton,
            TextView titleText, ImageButton helpButton, RangeSeekBar rangeSeekBar1,
            TextView labelText, LinearLayout sectionLayout, TextView valueText,
            RecyclerView toolsRecycler, RangeSeekBar rangeSeekBar2, LinearLayout filterLayout,
            CustomImageView photoView, StartPointSeekBar startPointSeekBar, RangeSeekBar rangeSeekBar3,
            ConstraintLayout toolbarLayout, TextView headerText, RecyclerView listRecycler,
            RecyclerView gridRecycler, TextView footerText, RecyclerView effectsRecycler,
            ImageButton optionButton, TextView optionText, RangeSeekBar rangeSeekBar4,
            TextView sliderText, ImageButton zoomInButton, ImageButton zoomOutButton,
            TextView levelText, RangeSeekBar rangeSeekBar5, TextView resultText,
            TabLayout tabLayout, RelativeLayout overlayLayout, ConstraintLayout rootLayout) {

        // Java requires this call first, so the superclass gets the value 9, the root view and the
        // binding component before any view field here is assigned.
        super(9, _root, _bindingComponent);
        this.backButton = backButton;
        this.undoButton = undoButton;
        this.redoButton = redoButton;
        this.saveButton = saveButton;
        this.resetButton = resetButton;
        this.closeButton = closeButton;
        this.titleText = titleText;
        this.helpButton = helpButton;
        this.rangeSeekBar1 = rangeSeekBar1;
        this.labelText = labelText;
        this.sectionLayout = sectionLayout;
        this.valueText = valueText;
        this.toolsRecycler = toolsRecycler;
        this.rangeSeekBar2 = rangeSeekBar2;
        this.filterLayout = filterLayout;
        this.photoView = photoView;
        this.startPointSeekBar = startPointSeekBar;
        this.rangeSeekBar3 = rangeSeekBar3;
        this.toolbarLayout = toolbarLayout;
        this.headerText = headerText;
        this.listRecycler = listRecycler;
        this.gridRecycler = gridRecycler;
        this.footerText = footerText;
        this.effectsRecycler = effectsRecycler;
        this.optionButton = optionButton;
        this.optionText = optionText;
        this.rangeSeekBar4 = rangeSeekBar4;
        this.sliderText = sliderText;
        this.zoomInButton = zoomInButton;
        this.zoomOutButton = zoomOutButton;
        this.levelText = levelText;
        this.rangeSeekBar5 = rangeSeekBar5;
        this.resultText = resultText;
        this.tabLayout = tabLayout;
        this.overlayLayout = overlayLayout;
        this.rootLayout = rootLayout;
    }

}
