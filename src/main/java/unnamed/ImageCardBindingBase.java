package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a home screen banner card (homescreen_top_recycler_item): the banner image and
 * the EffectItem2 bound as variable 2. ImageCardBinding binds them.
 */
public abstract class ImageCardBindingBase extends ViewDataBinding {
    public final ImageView itemThumbnail;
    /**
     * The bound banner; setVariable(2, ...) sets it.
     */
    public EffectItem2 mItem;

    public ImageCardBindingBase(Object bindingComponent, View root, ImageView itemThumbnail) {
        // 0 observed fields: the banner is a plain object.
        super(0, root, bindingComponent);
        this.itemThumbnail = itemThumbnail;
    }
}
