package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding of a sticker pack tab (custom_tab_view): the frame of the selected tab, the pack's
 * thumbnail, its "new" label and its pro badge, and the StickerTabItem bound as variable 2.
 * PhotoViewBinding binds them.
 */
public abstract class StickerItemBinding extends ViewDataBinding {
    public final View activeOverlay;
    public final View thumbnail;
    public final TextView newLabel;
    public final View proBadge;
    /**
     * The bound item; setVariable(2, ...) sets it.
     */
    public ImageOptions model;

    public StickerItemBinding(Object bindingComponent, View root, View activeOverlay, View thumbnail,
            TextView newLabel, View proBadge) {
        // 0 observed fields: the item is a plain object, so nothing is watched.
        super(0, root, bindingComponent);
        this.activeOverlay = activeOverlay;
        this.thumbnail = thumbnail;
        this.newLabel = newLabel;
        this.proBadge = proBadge;
    }
}
