/*
 * Data-binding class holding direct references to the views of a screen backed by
 * LightfxImageViewModel, plus a slot for that view model. The constructor hands the root view and
 * binding component to ViewDataBinding. It then stores each of its 26 view arguments in the field
 * of the same name. All of those fields are final, so the set of views cannot change for the
 * binding's lifetime. Only viewModel can be reassigned, and it starts out null.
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
import com.draranor.feature_effect.presentation.screens.lightfx.LightfxImageViewModel;
import com.draranor.photoeditor.views.views.blendviews.ColorSeekbar;
import com.draranor.photoeditor.views.views.blendviews.ImageBlendView;
import com.draranor.photoeditor.views.views.photoview.ScalingImageView;
import com.jaygoo.widget.RangeSeekBar;

public abstract class FragmentLightfxBinding extends ViewDataBinding {
  public final AppBarLayout appBarLayout;

  public final ImageButton backButton;

  public final ImageBlendView blendView;

  /**
   * One of three RecyclerView references, along with optionsList and secondaryList; the binding
   * only stores them and sets no adapter.
   */
  public final RecyclerView effectsList;

  public final ProgressBar progressBar;

  /**
   * The only non-final field. The constructor leaves it null, so any code that reads it before
   * assignment must handle null.
   */
  public LightfxImageViewModel viewModel;

  /**
   * A RangeSeekBar from the jaygoo widget library, unlike colorSeekBar, which is the app's own
   * ColorSeekbar view.
   */
  public final RangeSeekBar intensitySeekBar;

  public final ImageButton closeButton;

  public final FrameLayout frameLayout;

  public final ColorSeekbar colorSeekBar;

  /**
   * scalingImageView and previewImage are two separate image references; the binding keeps both
   * and links them in no way.
   */
  public final ScalingImageView scalingImageView;

  public final ImageView previewImage;

  public final RecyclerView optionsList;

  /**
   * rootLayout arrives separately from _root, so nothing here requires it to be the same object as
   * the root given to the superclass.
   */
  public final ConstraintLayout rootLayout;

  public final LinearLayout contentLayout;

  public final LinearLayout bottomLayout;

  public final RecyclerView secondaryList;

  public final ImageButton applyButton;

  public final ImageButton resetButton;

  public final TextView titleText;

  public final LinearLayout toolbarLayout;

  public final TextView valueText;

  public final TextView labelText;

  /**
   * The erase panel's tools: erase, brush (restore), the effect list and the restore-all button.
   */
  public final ImageButton eraseButton;

  public final ImageButton brushButton;

  public final ImageButton effectButton;

  public final ImageButton restoreButton;

  public FragmentLightfxBinding(Object _bindingComponent, View _root, AppBarLayout appBarLayout,
      ImageButton backButton, ImageBlendView blendView, RecyclerView effectsList,
      ProgressBar progressBar, RangeSeekBar intensitySeekBar, ImageButton closeButton,
      FrameLayout frameLayout, ColorSeekbar colorSeekBar, ScalingImageView scalingImageView,
      ImageView previewImage, RecyclerView optionsList, ConstraintLayout rootLayout,
      LinearLayout contentLayout, LinearLayout bottomLayout, RecyclerView secondaryList,
      ImageButton applyButton, ImageButton resetButton, TextView titleText,
      LinearLayout toolbarLayout, TextView valueText, TextView labelText, ImageButton eraseButton,
      ImageButton brushButton, ImageButton effectButton, ImageButton restoreButton) {
    // The superclass receives the root view and binding component. The assignments that follow
    // only copy references and change no view state.
    super(6, _root, _bindingComponent);
    this.appBarLayout = appBarLayout;
    this.backButton = backButton;
    this.blendView = blendView;
    this.effectsList = effectsList;
    this.progressBar = progressBar;
    this.intensitySeekBar = intensitySeekBar;
    this.closeButton = closeButton;
    this.frameLayout = frameLayout;
    this.colorSeekBar = colorSeekBar;
    this.scalingImageView = scalingImageView;
    this.previewImage = previewImage;
    this.optionsList = optionsList;
    this.rootLayout = rootLayout;
    this.contentLayout = contentLayout;
    this.bottomLayout = bottomLayout;
    this.secondaryList = secondaryList;
    this.applyButton = applyButton;
    this.resetButton = resetButton;
    this.titleText = titleText;
    this.toolbarLayout = toolbarLayout;
    this.valueText = valueText;
    this.labelText = labelText;
    this.eraseButton = eraseButton;
    this.brushButton = brushButton;
    this.effectButton = effectButton;
    this.restoreButton = restoreButton;
  }
}
