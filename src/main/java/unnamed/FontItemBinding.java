/*
 * Data binding for one font list row: a root layout that takes clicks and a label that shows the
 * font's title in its own typeface. dirtyFlags records pending work; bit 0x2 is set once by the
 * constructor and bit 0x1 each time the item variable changes. Both are read and cleared under the
 * instance lock by executeBindings. A bind loads the typeface from the fonts folder under the
 * module's files path and colors the label by the model's active state. Clicks on the row go to
 * the model's listener together with the model.
 */
package unnamed;

import android.graphics.Typeface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FontItemBinding extends FontItemBaseBinding implements ClickCallback.Listener
{
    public final LinearLayout rootLayout;
    public final TextView fontLabel;
    public final ClickCallback callback1;
    public long dirtyFlags;

    public FontItemBinding(final View view, final DataBindingComponent bindingComponent) {
        super(view, bindingComponent);
        // Every bit is set until the constructor narrows it to the initial-bind bit below.
        this.dirtyFlags = -1L;
        // Maps two views from the layout: index 0 is the root layout and index 1 the label. Their
        // tags are cleared because the binding now owns them.
        final Object[] bindings = ViewDataBinding.mapBindings(view, 2, null);
        (this.rootLayout = (LinearLayout)bindings[0]).setTag(null);
        (this.fontLabel = (TextView)bindings[1]).setTag(null);
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        this.callback1 = new ClickCallback(this);
        // Setting flags under the lock keeps them consistent with executeBindings(), which reads and clears them
        // under the same lock.
        synchronized (this) {
            // Bit 0x2 marks the first bind, the only time the click listener is attached.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public void onClick(final View view) {
        final FontModel model = (FontModel)this.item;
        if (model != null) {
            final ItemAdapter.ItemClickListener clickListener = model.listener;
            if (clickListener != null) {
                clickListener.onItemClick(view, model);
            }
        }
    }

    @Override
    public void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final FontModel model = (FontModel)this.item;
        boolean active = false;
        String title = null;
        String location = null;
        // Either bit refreshes the model values. With no model, title and location stay null and
        // active stays false.
        if ((flags & 0x3L) != 0x0L && model != null) {
            title = model.getTitle();
            active = model.getActive();
            location = model.getLocation();
        }
        // Only the first bind sets the listener; a later item change (0x1 alone) reuses the one
        // already attached.
        if ((flags & 0x2L) != 0x0L) {
            this.rootLayout.setOnClickListener(this.callback1);
        }
        if ((flags & 0x3L) != 0x0L) {
            final TextView fontLabel = this.fontLabel;
            try {
                // The path is files path, "/", fonts folder, "/", location. A null location still
                // builds a path ending in "/null", and the resulting failure is caught below.
                fontLabel.setTypeface(Typeface.createFromFile(StickerModuleLoader.INSTANCE.getFilesPath() + "/" + StickerModuleLoader.fontsFolder + "/" + location));
            } catch (Exception e) {
                // The current typeface stays if the font file can't be loaded.
            }
            final TextView fontLabel2 = this.fontLabel;
            // Active rows use the blue color resource; every other row, including a row with no
            // model, uses the deselect color.
            if (active) {
                fontLabel2.setTextColor(fontLabel2.getContext().getResources().getColor(com.welvaria.photoeditor.R.color.blue));
            }
            else {
                fontLabel2.setTextColor(fontLabel2.getContext().getResources().getColor(com.welvaria.photoeditor.R.color.item_deselect_color));
            }
            BindingAdapters.setText(this.fontLabel, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean onFieldChange(final int n, final int n2, final Object o) {
        // Returns false for every change, so observable field changes never mark this binding
        // dirty; only setVariable does.
        return false;
    }

    @Override
    public boolean setVariable(final int n, final Object o) {
        // Only variable id 2, the item, is accepted; any other id returns false and changes
        // nothing.
        if (2 == n) {
            this.item = (FontModel)o;
            synchronized (this) {
                // For example, after setVariable(2, model) the next executeBindings sees flags 0x1
                // and refreshes the label without touching the click listener.
                this.dirtyFlags |= 0x1L;
            }
            this.notifyPropertyChanged(2);
            this.requestRebind();
            return true;
        }
        return false;
    }
}
