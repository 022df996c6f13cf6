/*
 * Data binding for one option item. It maps the item layout's views, then on each rebind copies a
 * FitModel's fields into badge visibility, thumbnail image and scale, and title text and color.
 * Clicks on the root are routed to the model's item listener. dirtyFlags carries two bits: 1 when
 * setVariable assigns a model, and 2 for the first pass, which also attaches the click listener.
 * executeBindings clears the bits under the object lock and redraws only when one is set.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import kotlin.jvm.internal.Intrinsics;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;

public final class OptionItemBinding extends BaseBinding implements ClickCallback.Listener {
    /**
     * Views without binding tags are mapped by id to fixed slots 8, 9 and 10 of the 11-slot views
     * array that the constructor reads.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;
    public final ConstraintLayout rootLayout;
    public final RelativeLayout downloadIconLayout;
    public final RelativeLayout exploreLayout;
    public final RelativeLayout downloadingLayout;
    public final RelativeLayout proLayout;
    public final RelativeLayout newLayout;
    public final ClickCallback clickCallback;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.optionsCard, 8);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.proTextView, 9);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.newTextView, 10);
    }

    public OptionItemBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 11, VIEW_ID_INDEX));
    }

    private OptionItemBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(bindingComponent, view, (CustomImageView) views[1], (TextView) views[2], (TextView) views[10], (MaterialCardView) views[8],
                (CustomImageView) views[9]);
        rootLayout = (ConstraintLayout) views[0];
        // Each mapped view's tag is cleared once the view is held in a field.
        rootLayout.setTag(null);
        downloadIconLayout = (RelativeLayout) views[3];
        downloadIconLayout.setTag(null);
        exploreLayout = (RelativeLayout) views[4];
        exploreLayout.setTag(null);
        downloadingLayout = (RelativeLayout) views[5];
        downloadingLayout.setTag(null);
        proLayout = (RelativeLayout) views[6];
        proLayout.setTag(null);
        newLayout = (RelativeLayout) views[7];
        newLayout.setTag(null);
        ((CustomImageView) thumbnailView).setTag(null);
        titleView.setTag(null);
        // Storing the binding on the root view lets it be found again from that view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        clickCallback = new ClickCallback(this);
        synchronized (this) {
            // Bit 2 makes the first executeBindings attach the click listener and bind the model
            // fields, even before any model is set.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final void onClick(View view) {
        ImageOptions item = (FitModel) this.model;
        int i = 1;
        // With no model, or a model with no listener, the click does nothing.
        if ((item != null ? 1 : 0) != 0) {
            ItemsAdapter.OnItemClickListener listener = item.getSelectedItem();
            if ((listener == null ? 0 : i) != 0) {
                listener.onItemClick(view, item);
            }
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Reading and clearing under the lock means a change made during binding sets fresh
            // bits for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        FitModel model = (FitModel) this.model;
        // Mask 3 covers both bits, so the first pass binds model fields too. With no model, every
        // badge is hidden, the title is empty and its color is white.
        long modelDirty = 3L & dirtyFlags;
        String modelName;
        boolean isPro;
        boolean showDownloadIcon;
        boolean canExplore;
        boolean isNew;
        boolean isActive;
        boolean downloading;
        if (modelDirty != 0L && model != null) {
            modelName = model.modelName;
            isPro = model.isPro;
            showDownloadIcon = model.showDownloadIcon;
            canExplore = model.canExplore;
            isNew = model.isNew;
            isActive = model.isActive;
            downloading = model.downloading;
        } else {
            isPro = false;
            modelName = null;
            showDownloadIcon = false;
            canExplore = false;
            isNew = false;
            isActive = false;
            downloading = false;
        }
        // Only the initial pass sets the click listener; model changes alone do not reattach it.
        if ((dirtyFlags & 2L) != 0L) {
            this.rootLayout.setOnClickListener(this.clickCallback);
        }
        if (modelDirty != 0L) {
            FormatUtils.setVisible(this.downloadIconLayout, showDownloadIcon);
            FormatUtils.setVisible(this.exploreLayout, canExplore);
            FormatUtils.setVisible(this.downloadingLayout, downloading);
            FormatUtils.setVisible(this.proLayout, isPro);
            FormatUtils.setVisible(this.newLayout, isNew);
            CustomImageView customImageView = (CustomImageView) this.thumbnailView;
            Intrinsics.checkNotNullParameter(customImageView, "view");
            if (model != null) {
                String thumbnail = model.thumbnail;
                // A thumbnail string is loaded with a progress placeholder, a gray fallback on
                // error and a 64 by 64 resize. Without one, the model's bgDrawable is loaded.
                if (thumbnail != null) {
                    Context context = customImageView.getContext();
                    int gray = androidx.core.content.ContextCompat.getColor(context, com.welvaria.photoeditor.R.color.gray);
                    Glide.with(context).load(thumbnail).placeholder(com.welvaria.photoeditor.R.drawable.progress)
                            .error(new ColorDrawable(gray)).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .override(64, 64).into(customImageView);
                } else {
                    Glide.with(customImageView.getContext()).load(model.bgDrawable).into(customImageView);
                }
            }
            ImageView scaleView = (CustomImageView) this.thumbnailView;
            Intrinsics.checkNotNullParameter(scaleView, "view");
            if (model != null) {
                Integer type = model.type;
                // Types 0, 1 and 6 get CENTER_INSIDE. Any other type, null included, gets FIT_XY,
                // so type 3 stretches to fill.
                if ((type == null || type.intValue() != 0) && (type == null || type.intValue() != 1)
                        && (type == null || type.intValue() != 6)) {
                    scaleView.setScaleType(ImageView.ScaleType.FIT_XY);
                } else {
                    scaleView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                }
            }
            TextView textView = this.titleView;
            Intrinsics.checkNotNullParameter(textView, "view");
            // A missing name shows as empty text instead of failing the non-null check.
            modelName = modelName != null ? modelName : "";
            Intrinsics.checkNotNullParameter(modelName, "text");
            textView.setText(modelName);
            TextView textView2 = this.titleView;
            Intrinsics.checkNotNullParameter(textView2, "<this>");
            // The active item's title uses the selected color; all others are white.
            if (isActive) {
                Context context = textView2.getContext();
                textView2.setTextColor(androidx.core.content.ContextCompat.getColor(context, com.welvaria.photoeditor.R.color.ratio_selected_color));
            } else {
                Context context = textView2.getContext();
                textView2.setTextColor(androidx.core.content.ContextCompat.getColor(context, com.welvaria.photoeditor.R.color.white));
            }
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True while any dirty bit remains, until executeBindings clears them.
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean onFieldChange(int i, int i2, Object obj) {
        // No observable fields are bound, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        boolean handled;
        // Variable id 2 is the model: setting it marks bit 1, notifies observers and schedules a
        // rebind. Any other id is reported as unhandled.
        if (2 == i) {
            this.model = (FitModel) obj;
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            notifyPropertyChanged(2);
            requestRebind();
            handled = true;
        } else {
            handled = false;
        }
        return handled;
    }
}
