package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;

/**
 * Base binding of a background effect tile (bg_effect_item_layout): its views, and the CutoutItem
 * bound as variable 2. CardItemBinding binds them.
 */
public abstract class CardItemBindingBase extends ViewDataBinding {
    /**
     * The tile's image.
     */
    public final CustomImageView secondaryView;
    public final TextView newTextView;
    public final MaterialCardView cardView;
    public final CustomImageView proImageView;
    public CutoutItem item;

    public CardItemBindingBase(Object bindingComponent, View root, CustomImageView secondaryView, TextView newTextView,
            MaterialCardView cardView, CustomImageView proImageView) {
        super(0, root, bindingComponent);
        this.secondaryView = secondaryView;
        this.newTextView = newTextView;
        this.cardView = cardView;
        this.proImageView = proImageView;
    }
}
