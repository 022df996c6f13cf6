/*
 * Data binding for one sticker tab item. It maps five views from the inflated layout. On each
 * rebind it shows or hides the active overlay, new label and pro badge from the item's flags,
 * loads the thumbnail with Glide, and attaches one click listener to the root. mDirtyFlags tracks
 * pending work: bit 1 means the model changed, and bit 2 is the initial pass that wires the click
 * listener. setVariable sets bit 1 and requests a rebind. executeBindings takes and clears the
 * flags under the object's lock before applying them.
 */
package unnamed;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;

import java.io.IOException;
import java.io.InputStream;

public final class PhotoViewBinding extends StickerItemBinding implements BindingClickListener.Listener {

    public final ConstraintLayout rootLayout;
    public final BindingClickListener clickListener;
    /**
     * Starts with all bits set; the constructor narrows it to 2 before the first rebind.
     */
    public long mDirtyFlags = -1L;

    public PhotoViewBinding(View v, DataBindingComponent component) {
        this(v, component, mapBindings(v));
    }

    private PhotoViewBinding(View v, DataBindingComponent component, Object[] bindings) {
        super(component, v, (View) bindings[4], (CustomImageView) bindings[1], (TextView) bindings[3],
                (CustomImageView) bindings[2]);
        // Tags are cleared after the views are mapped, so their tag slots no longer hold binding
        // markers.
        this.activeOverlay.setTag(null);
        ((CustomImageView) this.thumbnail).setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.newLabel.setTag(null);
        ((CustomImageView) this.proBadge).setTag(null);
        // Stores this binding on the root view under the dataBinding id so it can be looked up
        // from the view.
        v.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        // listeners
        this.clickListener = new BindingClickListener(this);
        // Flag 2 alone marks the first binding. Because 3 & 2 is nonzero, the first
        // executeBindings applies both the model fields and the click listener.
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    private static Object[] mapBindings(View v) {
        // Asks for five binding slots, matching indices 0 to 4 read in the constructor.
        return ViewDataBinding.mapBindings(v, 5, null);
    }

    @Override
    public final void onViewClicked(View view) {
        // The click is ignored when no item is bound or the item has no listener.
        StickerTabItem item = (StickerTabItem) this.model;
        if (item != null) {
            ItemsAdapter.OnItemClickListener listener = item.getSelectedItem();
            if (listener != null) {
                listener.onItemClick(view, item);
            }
        }
    }

    @Override
    public final void executeBindings() {
        try {
            long dirtyFlags;
            // Flags are read and cleared together under the lock, so a change that arrives during
            // binding leaves a fresh bit for the next pass instead of being lost.
            synchronized (this) {
                dirtyFlags = this.mDirtyFlags;
                this.mDirtyFlags = 0L;
            }
            StickerTabItem model = (StickerTabItem) this.model;
            // Either bit refreshes the model views: bit 1 comes from setVariable and bit 2 from
            // the constructor. For example, flags 2 gives 3 & 2 = 2, so a fresh binding draws the
            // item.
            long modelFlags = 3L & dirtyFlags;
            boolean showNew;
            boolean isActive;
            boolean isPro;
            // A null model still refreshes the views, with all three indicators hidden.
            if (modelFlags != 0L && model != null) {
                showNew = model.getShowNew();
                isActive = model.isActive();
                isPro = model.isPro();
            } else {
                showNew = false;
                isActive = false;
                isPro = false;
            }
            if (modelFlags != 0L) {
                BindingAdapters.setVisible(this.activeOverlay, isActive);
                CustomImageView view = (CustomImageView) this.thumbnail;
                RequestManager requestManager = Glide.with(view.getContext());
                // Thumbnail source order: the item's drawable first, then a bundled asset at
                // getThumbnailLocal, then getThumbnail. With no model, Glide is given null.
                Object source = model == null ? null : model.getThumbnailDrawable();
                if (source == null && model != null) {
                    // Use the bundled asset when it can be opened, otherwise the fallback image
                    Context context = view.getContext();
                    String assetPath = model.getThumbnailLocal();
                    // The probe uses an empty string for a null path, but the URI built below uses
                    // assetPath exactly as returned.
                    String path = assetPath == null ? "" : assetPath;
                    AssetManager assets = context.getAssets();
                    boolean assetExists = false;
                    // Labelled block: an IOException from open breaks out with assetExists still
                    // false. Otherwise the stream is closed and the asset counts as present.
                    checkAsset:
                    {
                        InputStream stream;
                        try {
                            stream = assets.open(path);
                        } catch (IOException e) {
                            break checkAsset;
                        }
                        if (stream != null) {
                            stream.close();
                        }
                        assetExists = true;
                    }
                    if (assetExists) {
                        source = Uri.parse("file:///android_asset/" + assetPath);
                    } else {
                        source = model.getThumbnail();
                    }
                }
                RequestBuilder<?> request = requestManager.load(source);
                // The progress drawable is shown while Glide loads the source into the thumbnail
                // view.
                request.placeholder(com.welvaria.photoeditor.R.drawable.progress).into(view);
                BindingAdapters.setVisible(this.newLabel, showNew);
                BindingAdapters.setVisible((CustomImageView) this.proBadge, isPro);
            }
            // The click listener is attached only on a pass that carries bit 2. setVariable sets
            // only bit 1, so model changes do not reattach it.
            if ((dirtyFlags & 2L) != 0L) {
                this.rootLayout.setOnClickListener(this.clickListener);
            }
        } catch (Throwable error) {
            // Any failure, including an IOException from closing the asset stream, is rethrown
            // unchecked.
            throw rethrow(error);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so field changes never request a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only variable id 2 is accepted: it stores the item, sets bit 1, notifies property 2 and
        // requests a rebind. Any other id returns false and changes nothing.
        if (2 == variableId) {
            this.model = (StickerTabItem) variable;
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * The generic cast lets a checked Throwable be thrown without declaring it. The
     * RuntimeException return type is never produced but lets callers write throw rethrow(error).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable error) throws T {
        throw (T) error;
    }
}
