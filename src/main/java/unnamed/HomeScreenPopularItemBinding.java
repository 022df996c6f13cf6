package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Binding of home_screen_popiular_item: one asset of a home group (AssetRemoteModel, variable 2),
 * shown by its image. A tap hands the asset to the callback the group's loader set on it.
 */
public final class HomeScreenPopularItemBinding extends ViewDataBinding implements ClickCallback.Listener {
    /**
     * Bit 1 means the asset changed. Bit 2 means the click listener still has to be attached.
     */
    public long dirtyFlags = -1L;
    public final MaterialCardView rootCard;
    public final ImageView assetThumbnail;
    public final ClickCallback clickCallback;
    public AssetRemoteModel mItem;

    public HomeScreenPopularItemBinding(View view, DataBindingComponent bindingComponent) {
        // Two views: 0 is the root card, 1 the image.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 2, null));
    }

    private HomeScreenPopularItemBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootCard = (MaterialCardView) views[0];
        rootCard.setTag(null);
        assetThumbnail = (ImageView) views[1];
        assetThumbnail.setTag(null);
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        clickCallback = new ClickCallback(this);
        synchronized (this) {
            // Bit 2 makes the first executeBindings attach the click listener.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void onClick(View view) {
        // Does nothing when there is no asset or nobody listens for it.
        AssetRemoteModel item = mItem;
        if (item != null) {
            Function1<AssetRemoteModel, Unit> onSelectItem = item.getOnSelectItem();
            if (onSelectItem != null) {
                onSelectItem.invoke(item);
            }
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        AssetRemoteModel item = mItem;
        if ((flags & 2L) != 0L) {
            rootCard.setOnClickListener(clickCallback);
        }
        if ((flags & 3L) != 0L) {
            // A placeholder asset (no image yet) shows the loading shade.
            BindingHelperKtKt.loadHomeScreenImage(assetThumbnail, item != null ? item.getImage() : null,
                    item != null ? item.getId() : -1);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable id 2 is the item. Other ids are not handled.
        if (2 == variableId) {
            mItem = (AssetRemoteModel) value;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
            return true;
        }
        return false;
    }
}
