/*
 * Binds a layout holding file-name, format, resolution, cancel and save views, with no bound
 * variables. The public constructor maps the views into 10 slots through VIEW_INDEXES, passes five
 * of them to ExportDialogBinding, clears the root tag, stores itself on the view under the
 * dataBinding id and marks itself dirty before requesting a rebind. With nothing to bind,
 * executeBindings only clears the dirty flags and setVariable accepts any variable.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ViewBinding extends ExportDialogBinding {

  /**
   * Maps view ids to their slot in the array from mapBindings; slot 0 is the root and is not
   * listed.
   */
  public static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
  /**
   * All bits set until the constructor replaces the value with 1.
   */
  public long dirtyFlags = -1L;

  public ViewBinding(View view, DataBindingComponent bindingComponent) {
    // 10 slots cover index 0 through the highest listed index, 9.
    this(view, bindingComponent, ViewDataBinding.mapBindings(view, 10, VIEW_INDEXES));
  }

  // Receives the views mapped once by the public constructor.
  private ViewBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
    // Slots 8, 2, 4, 6 and 9 are the cancel button, file-name field, format and resolution
    // spinners and save button; slots 1, 3, 5 and 7 are mapped but not passed on.
    super(bindingComponent, view, (TextView) views[8], (AppCompatEditText) views[2], (AppCompatSpinner) views[4], (AppCompatSpinner) views[6], (TextView) views[9]);
    ((ConstraintLayout) views[0]).setTag(null);
    view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
    synchronized (this) {
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      // Pending while any dirty bit remains, which holds from construction until the first
      // executeBindings.
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean onFieldChange(int localFieldId, int rawFlag, Object variable) {
    // No observed fields exist, so no change is ever reported.
    return false;
  }

  @Override
  public final boolean setVariable(int value, Object variable) {
    return true;
  }

  static {
    VIEW_INDEXES.put(com.welvaria.photoeditor.R.id.fileNameHint, 1);
    VIEW_INDEXES.put(com.welvaria.photoeditor.R.id.fileName, 2);
    VIEW_INDEXES.put(com.welvaria.photoeditor.R.id.format_res_layout, 3);
    VIEW_INDEXES.put(com.welvaria.photoeditor.R.id.formatSelector, 4);
    VIEW_INDEXES.put(com.welvaria.photoeditor.R.id.format, 5);
    VIEW_INDEXES.put(com.welvaria.photoeditor.R.id.resolutionSelector, 6);
    VIEW_INDEXES.put(com.welvaria.photoeditor.R.id.resolution, 7);
    VIEW_INDEXES.put(com.welvaria.photoeditor.R.id.cancelBtn, 8);
    VIEW_INDEXES.put(com.welvaria.photoeditor.R.id.saveBtn, 9);
  }
}
