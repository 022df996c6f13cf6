package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;

/**
 * Base binding of the fit option item (fit_item_layout): it holds the item's thumbnail, title, "new"
 * label, card and pro badge, and the FitModel bound as variable 2. OptionItemBinding binds them.
 */
public abstract class BaseBinding extends ViewDataBinding {
    public final CustomImageView thumbnailView;
    public final TextView titleView;
    public final TextView newTextView;
    public final MaterialCardView optionsCard;
    public final CustomImageView proTextView;
    /**
     * The bound item; setVariable(2, ...) sets it.
     */
    public FitModel model;

    public BaseBinding(Object bindingComponent, View root, CustomImageView thumbnailView, TextView titleView,
            TextView newTextView, MaterialCardView optionsCard, CustomImageView proTextView) {
        // 0 observed fields: the item is a plain object, so nothing is watched.
        super(0, root, bindingComponent);
        this.thumbnailView = thumbnailView;
        this.titleView = titleView;
        this.newTextView = newTextView;
        this.optionsCard = optionsCard;
        this.proTextView = proTextView;
    }
}
