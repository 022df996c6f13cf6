package unnamed;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the font row (font_item_layout): it holds the FontModel bound as variable 2.
 * FontItemBinding binds it.
 */
public abstract class FontItemBaseBinding extends ViewDataBinding {
    /**
     * The bound item; setVariable(2, ...) sets it.
     */
    public FontModel item;

    public FontItemBaseBinding(View root, Object bindingComponent) {
        // 0 observed fields: the item is a plain object, so nothing is watched.
        super(0, root, bindingComponent);
    }
}
