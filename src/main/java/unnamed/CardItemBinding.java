/*
 * Data binding for a card that shows one CutoutItem: setVariable stores the item and requests a
 * rebind, and executeBindings turns the item's state into the visibility of five views and the
 * image shown. Dirty bits are read and cleared under the binding's lock, bit 1 meaning the item
 * changed and bit 2 the first bind that attaches the click handler. Clicks on the card go through
 * the BindingClickListener to onViewClicked, which forwards them to the item's own listener.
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

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;

public final class CardItemBinding extends CardItemBindingBase implements BindingClickListener.Listener {

   /**
    * Views without binding tags are found by id and placed at array indexes 7 and 8.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();

   /**
    * Starts with every bit set; the constructor replaces this with 2 before the first rebind.
    */
   public long dirtyFlags = -1L;

   public final RelativeLayout primaryLayout;

   public final RelativeLayout secondaryLayout;

   public final RelativeLayout tertiaryLayout;

   public final RelativeLayout quaternaryLayout;

   public final CustomImageView thumbnailView;

   public final BindingClickListener clickHandler;

   static {
      sViewsWithIds.put(com.welvaria.photoeditor.R.id.proTextView, 7);
      sViewsWithIds.put(com.welvaria.photoeditor.R.id.newTextView, 8);
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object value) {
      return false;
   }

   public CardItemBinding(View rootView, DataBindingComponent component) {
      // 9 is the size of the view array: index 0 is the card, 1 the main image, 2 to 5 the
      // layouts, 6 the thumbnail, 7 and 8 the id-mapped views.
      this(rootView, component, ViewDataBinding.mapBindings(rootView, 9, sViewsWithIds));
   }

   private CardItemBinding(View rootView, DataBindingComponent component, Object[] views) {
      super(component, rootView, (CustomImageView) views[1], (TextView) views[8], (MaterialCardView) views[0], (CustomImageView) views[7]);
      primaryLayout = (RelativeLayout) views[2];
      // Each mapped view's tag is cleared once it has been found.
      primaryLayout.setTag(null);
      secondaryLayout = (RelativeLayout) views[3];
      secondaryLayout.setTag(null);
      tertiaryLayout = (RelativeLayout) views[4];
      tertiaryLayout.setTag(null);
      quaternaryLayout = (RelativeLayout) views[5];
      quaternaryLayout.setTag(null);
      thumbnailView = (CustomImageView) views[6];
      thumbnailView.setTag(null);
      ((CustomImageView) this.secondaryView).setTag(null);
      ((MaterialCardView) this.cardView).setTag(null);
      rootView.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
      clickHandler = new BindingClickListener(this);
      synchronized (this) {
         // With 2 the first pass runs both the mask-3 and mask-2 blocks; before an item is set
         // every flag is false, so all five views are hidden and a null path is loaded.
         dirtyFlags = 2L;
      }
      this.requestRebind();
   }

   @Override
   public final void onViewClicked(View view) {
      CutoutItem clickable = (CutoutItem) this.item;
      // No item or no listener means the click is ignored.
      if (clickable != null) {
         ItemsAdapter.OnItemClickListener listener = clickable.getSelectedItem();
         if (listener != null) {
            listener.onItemClick(view, clickable);
         }
      }
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized (this) {
         // Snapshot and reset together, so a setVariable during binding marks a fresh pass instead
         // of being lost.
         dirtyFlags = this.dirtyFlags;
         this.dirtyFlags = 0L;
      }
      boolean isNoColor = false;
      boolean isNoEffect = false;
      boolean isUnlockView = false;
      boolean isProUnlock = false;
      boolean isSelected = false;
      CutoutItem item = (CutoutItem) this.item;
      if ((3L & dirtyFlags) != 0L) {
         if (item != null) {
            isProUnlock = item.isLocked();
            // The unlock layout shows only while a download is needed and not already running.
            isUnlockView = item.getNeedsDownload() && !item.getDownloading();
            isNoEffect = item.getDownloading();
            isNoColor = item.getType() == 2;
            isSelected = item.getDownloaded();
         }
      }

      if ((dirtyFlags & 3L) != 0L) {
         ViewUtilsKt.setVisibleOrGone(this.primaryLayout, isUnlockView);
         ViewUtilsKt.setVisibleOrGone(this.secondaryLayout, isSelected);
         ViewUtilsKt.setVisibleOrGone(this.tertiaryLayout, isProUnlock);
         ViewUtilsKt.setVisibleOrGone(this.quaternaryLayout, isNoEffect);
         ViewUtilsKt.setVisibleOrGone(this.thumbnailView, isNoColor);
         CustomImageView secondaryImageView = (CustomImageView) this.secondaryView;
         int effectType = 0;
         if (item != null) {
            effectType = item.getType();
         }

         // Type 2 gets the platform close icon, centred and tinted with -1, which as ARGB is
         // opaque white.
         if (effectType == 2) {
            Drawable noColorDrawable = secondaryImageView.getResources().getDrawable(android.R.drawable.ic_menu_close_clear_cancel);
            secondaryImageView.setImageDrawable(noColorDrawable);
            secondaryImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            secondaryImageView.setColorFilter(-1);
         } else {
            // A downloaded pack shows its unpacked thumbnail, otherwise the remote one.
            String thumbnailPath = null;
            // Clears any tint a reused view kept from a type-2 item.
            secondaryImageView.setColorFilter(null);
            if (item != null) {
               thumbnailPath = AppUtils.resolveImagePath(EffectModuleLoader.INSTANCE.getAuthKey() + "/" + item.getThumbPath());
               // Falls back to the remote URL when no local file resolves.
               if (thumbnailPath == null) {
                  thumbnailPath = item.getThumbnailUrl();
               }
            }
            com.bumptech.glide.Glide.with(secondaryImageView.getContext()).load(thumbnailPath).into(secondaryImageView);
         }
      }

      // Only the first bind sets the click handler; later item changes set just bit 1.
      if ((dirtyFlags & 2L) != 0L) {
         ((MaterialCardView) this.cardView).setOnClickListener(this.clickHandler);
      }

   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.dirtyFlags != 0L;
      }
   }

   @Override
   public final boolean setVariable(int variableId, Object value) {
      boolean var4 = true;
      // Id 2 is the item variable; any other id is rejected with false.
      if (2 == variableId) {
         this.item = (CutoutItem) value;
         synchronized (this) {
            dirtyFlags |= 1L;
         }

         this.notifyPropertyChanged(2);
         this.requestRebind();
      } else {
         var4 = false;
      }

      return var4;
   }
}
