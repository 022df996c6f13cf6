/*
 * Binds a BlendModeViewModel to the brush settings layout. Setting the view model, or a change in
 * one of its two observed LiveData fields, sets a bit in mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits and updates only the views whose inputs
 * changed. After construction, every read and write of mDirtyFlags happens under the lock on this
 * binding.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.photoeditor.views.views.photoview.CustomImageView;
import com.jaygoo.widget.RangeSeekBar;

public final class BrushSettingsBinding extends BrushSettingsBindingBase {
   /**
    * Maps view ids to slots 5 to 10 of the 11-slot array built by mapBindings. The other slots are
    * filled from the layout's own binding tags.
    */
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   // bit 0: selected value changed, bit 1: list visibility changed, bit 2: view model set, bit 3: initial bind
   public long mDirtyFlags = -1L;

   static {
      sViewsWithIds.put(com.welvaria.photoeditor.R.id.seekbarLayout, 5);
      sViewsWithIds.put(com.welvaria.photoeditor.R.id.brushSize, 6);
      sViewsWithIds.put(com.welvaria.photoeditor.R.id.smoothnessSize, 7);
      sViewsWithIds.put(com.welvaria.photoeditor.R.id.bottomLayout, 8);
      sViewsWithIds.put(com.welvaria.photoeditor.R.id.closeBtn, 9);
      sViewsWithIds.put(com.welvaria.photoeditor.R.id.optionsLayout, 10);
   }

   public BrushSettingsBinding(View view, DataBindingComponent bindingComponent) {
      this(view, bindingComponent, ViewDataBinding.mapBindings(view, 11, sViewsWithIds));
   }

   private BrushSettingsBinding(View view, DataBindingComponent bindingComponent, Object[] bindings) {
      super(bindingComponent, view, (LinearLayout)bindings[4], (RangeSeekBar)bindings[6], (CustomImageView)bindings[9], (LinearLayout)bindings[3], (RecyclerView)bindings[1], (CustomImageView)bindings[2], (RangeSeekBar)bindings[7]);
      // The tags used to find these views are cleared now that the views have been mapped.
      this.primaryLayout.setTag(null);
      this.secondaryLayout.setTag(null);
      ((ConstraintLayout)bindings[0]).setTag(null);
      this.itemsRecyclerView.setTag(null);
      this.selectedImageView.setTag(null);
      // Tagging the root view with this binding lets the binding be found again from the view.
      view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
      synchronized(this) {
         // Only bit 3 is set, so the first executeBindings refreshes both values and marks
         // selectedImageView as selected.
         this.mDirtyFlags = 8L;
      }
      this.requestRebind();
   }

   @Override
   public final void executeBindings() {
      long dirtyFlags;
      synchronized(this) {
         // Taking and clearing the flags under the lock means a change that arrives during this
         // pass sets fresh bits for the next pass instead of being lost.
         dirtyFlags = this.mDirtyFlags;
         this.mDirtyFlags = 0L;
      }
      BlendModeViewModel viewModel = this.viewModel;
      boolean listVisible = false;
      Integer selectedValue = null;
      // 0xd covers bits 0, 2 and 3, and 0xe covers bits 1, 2 and 3. A new view model or the
      // initial bind therefore refreshes both values, while a single LiveData change refreshes
      // only its own. Example: flags 1 pass only 0xd, while flags 12 pass both masks and the bit-3
      // check.
      if ((dirtyFlags & 0xfL) != 0L) {
         if ((dirtyFlags & 0xdL) != 0L) {
            MutableLiveData<Integer> selectedValueData;
            if (viewModel != null) {
               selectedValueData = viewModel.selectedValue;
            } else {
               selectedValueData = null;
            }
            // Registering under local id 0 makes later changes to this LiveData arrive in
            // onFieldChange as case 0. Without a view model, null is registered and a null value
            // is bound.
            this.updateLiveDataRegistration(0, selectedValueData);
            if (selectedValueData != null) {
               selectedValue = selectedValueData.getValue();
            } else {
               selectedValue = null;
            }
         } else {
            selectedValue = null;
         }
         if ((dirtyFlags & 0xeL) != 0L) {
            MutableLiveData<Boolean> listVisibleData;
            if (viewModel != null) {
               listVisibleData = viewModel.listVisible;
            } else {
               listVisibleData = null;
            }
            this.updateLiveDataRegistration(1, listVisibleData);
            // safeUnbox turns a null LiveData or a null value into false.
            listVisible = ViewDataBinding.safeUnbox(listVisibleData != null ? listVisibleData.getValue() : null);
         }
      }
      if ((dirtyFlags & 0xdL) != 0L) {
         BindingAdapters.bindValue(this.primaryLayout, selectedValue);
         BindingAdapters.bindValue(this.secondaryLayout, selectedValue);
      }
      if ((dirtyFlags & 0xeL) != 0L) {
         BindingAdapters.bindFlag(this.itemsRecyclerView, listVisible);
      }
      if ((dirtyFlags & 8L) != 0L) {
         // This runs only on the initial bind, since no other path sets bit 3.
         this.selectedImageView.setSelected(true);
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         // Returns true while any bit is set, including before the first executeBindings.
         if (this.mDirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final boolean onFieldChange(int localFieldId, int fieldId, Object object) {
      boolean handled = false;
      MutableLiveData value;
      switch(localFieldId) {
      case 0:
         value = (MutableLiveData)object;
         // Only field id 0 from the selected-value LiveData sets bit 0, and any other id is
         // reported as not handled.
         if (fieldId == 0) {
            synchronized(this) {
               this.mDirtyFlags |= 1L;
               handled = true;
            }
         }
         break;
      case 1:
         value = (MutableLiveData)object;
         // Changes to the list-visibility LiveData go through onChangeState, which sets bit 1.
         handled = this.onChangeState(fieldId);
         break;
      default:
         return false;
      }

      return handled;
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Variable id 3 is the view model, and any other id is refused with false.
      if (3 == variableId) {
         this.viewModel = (BlendModeViewModel)variable;
         synchronized(this) {
            this.mDirtyFlags |= 4L;
         }
         // Bit 2 makes the next pass re-read and re-register both LiveData fields from the new
         // view model.
         this.notifyPropertyChanged(3);
         this.requestRebind();
         return true;
      } else {
         return false;
      }
   }

   public final boolean onChangeState(int fieldId) {
      if (fieldId == 0) {
         synchronized(this) {
            this.mDirtyFlags |= 2L;
            return true;
         }
      } else {
         return false;
      }
   }
}
