/*
 * Builds the binding and keeps the row in step with its model. The constructor maps the four views
 * through VIEW_ID_INDEX, sets bit 2 and asks for a rebind. setVariable(2, ...) stores the model
 * and sets bit 1. executeBindings reads and clears the flags, attaches the click listener when bit
 * 2 is set, and refreshes the thumbnail, badge and frame when either bit is set. Taps go through
 * onClick to the model's own listener.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

/**
 * Binds an ArtFontRecyclerModel to an art font style of the text screen (font_style_item_layout):
 * the style's thumbnail from the app's assets (a plain T for the "no style" entry, which has none),
 * a pro badge, a frame when it is the active style, and a click to the model's listener.
 */
public final class FontStyleItemBinding extends ViewDataBinding implements View.OnClickListener {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root, so 3
     * ids need 4 slots.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means the model changed; bit 2 means the click listener still has to be attached. It
     * starts at -1, and the constructor narrows it to 2.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final View selectedView;
    public final ImageView styleThumbnail;
    public final TextView proBadge;
    public ArtFontRecyclerModel model;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.selectedView, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.styleThumbnail, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.proBadge, 3);
    }

    public FontStyleItemBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 4, VIEW_ID_INDEX));
    }

    private FontStyleItemBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        rootLayout.setTag(null);
        selectedView = (View) views[1];
        styleThumbnail = (ImageView) views[2];
        proBadge = (TextView) views[3];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            // Only the listener bit is set, since the view-update branch needs a model and none is
            // bound yet.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view) {
        // With no model, or a model without a listener, the tap is ignored.
        ArtFontRecyclerModel item = this.model;
        if (item != null && item.listener != null) {
            item.listener.onItemClick(view, item);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags under the lock means a change made during this pass sets
        // a fresh bit for the next rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ArtFontRecyclerModel model = this.model;
        if ((dirtyFlags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this);
        }
        // Mask 3 covers both bits. For example, flags 2 with a null model only attach the
        // listener, while flags 1 after setVariable refresh the views.
        if ((dirtyFlags & 3L) != 0L && model != null) {
            String thumbnail = model.getThumbnail();
            if (thumbnail != null) {
                Glide.with(this.styleThumbnail.getContext()).load("file:///android_asset/" + thumbnail)
                        .into(this.styleThumbnail);
            } else {
                // Cancels any earlier Glide load into this view so it cannot replace the
                // placeholder set next.
                Glide.with(this.styleThumbnail.getContext()).clear(this.styleThumbnail);
                this.styleThumbnail.setImageResource(com.welvaria.photoeditor.R.drawable.ic_text_normal);
            }
            this.proBadge.setVisibility(model.isPro() ? View.VISIBLE : View.GONE);
            this.selectedView.setVisibility(model.getActive() ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // The binding was built with 0 observed fields, so no field change applies.
        return false;
    }

    /**
     * Variable id 2 is the model; other ids are not handled.
     */
    @Override
    public final boolean setVariable(int variableId, Object value) {
        if (2 == variableId) {
            this.model = (ArtFontRecyclerModel) value;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
        return false;
    }
}
