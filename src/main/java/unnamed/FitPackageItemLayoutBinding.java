package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;

/**
 * Binds a FitPackageModel to one image of a background pack (fit_package_item_layout): its
 * thumbnail (the unpacked image file), a frame in the selection colour when chosen, and the tap.
 */
public final class FitPackageItemLayoutBinding extends ViewDataBinding implements View.OnClickListener {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means the item changed. Bit 2 means the click listener still has to be attached.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout itemLayout;
    public final ImageView thumbnailView;
    public FitPackageModel item;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.thumbnailView, 1);
    }

    public FitPackageItemLayoutBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 2, VIEW_ID_INDEX));
    }

    private FitPackageItemLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        itemLayout = (FrameLayout) views[0];
        itemLayout.setTag(null);
        thumbnailView = (ImageView) views[1];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void onClick(View view) {
        // Does nothing when there is no item or the item has no listener.
        FitPackageModel model = this.item;
        if (model != null && model.getSelectedItem() != null) {
            model.getSelectedItem().onItemClick(view, model);
        }
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FitPackageModel model = this.item;
        if ((flags & 2L) != 0L) {
            this.itemLayout.setOnClickListener(this);
        }
        if ((flags & 3L) != 0L && model != null) {
            Glide.with(this.thumbnailView.getContext()).load(model.getThumbnail()).into(this.thumbnailView);
            this.itemLayout.setBackgroundColor(model.getActive()
                    ? ContextCompat.getColor(this.itemLayout.getContext(), com.welvaria.photoeditor.R.color.ratio_selected_color)
                    : 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    /**
     * Variable id 2 is the item; other ids are not handled.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 2) {
            this.item = (FitPackageModel) variable;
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
