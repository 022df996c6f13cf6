/*
 * Binds a panel of effect controls to a ModeListViewModel that holds five live-data fields. Each
 * field owns a dirty bit: showSeparator 1, enabled 2, selectedIndex 4, loading 8 and visible 16.
 * Bit 32 marks a new model and bit 64 the first pass. onFieldChange and setVariable set bits under
 * the lock, and executeBindings takes and clears them, re-reads only the affected fields and
 * pushes those values to their views.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.draranor.photoeditor.views.views.photoview.CustomImageView;
import com.jaygoo.widget.RangeSeekBar;

public final class BrushPanelBinding extends EffectEraseBinding {
  /**
   * Gives views that have ids but no bound values slots 8 to 13 in the fourteen-slot array that
   * mapBindings fills.
   */
  public static final SparseIntArray sViewsWithIds;

  /**
   * Starts with every bit set, and the constructor narrows it to 64.
   */
  public long dirtyFlags = -1L;

  static {
    SparseIntArray sparseIntArray = new SparseIntArray();
    sViewsWithIds = sparseIntArray;
    sparseIntArray.put(com.welvaria.photoeditor.R.id.seekbarLayout, 8);
    sViewsWithIds.put(com.welvaria.photoeditor.R.id.brushSize, 9);
    sViewsWithIds.put(com.welvaria.photoeditor.R.id.smoothnessSize, 10);
    sViewsWithIds.put(com.welvaria.photoeditor.R.id.bottomLayout, 11);
    sViewsWithIds.put(com.welvaria.photoeditor.R.id.closeBtn, 12);
    sViewsWithIds.put(com.welvaria.photoeditor.R.id.optionsLayout, 13);
  }

  public BrushPanelBinding(View view, DataBindingComponent bindingComponent) {
    this(view, bindingComponent,
            ViewDataBinding.mapBindings(view, 14, sViewsWithIds));
  }

  private BrushPanelBinding(View view, DataBindingComponent bindingComponent, Object[] objArr) {
    super(bindingComponent, view,
            (LinearLayout)objArr[7],
            (RangeSeekBar)objArr[9],
            (CustomImageView)objArr[12],
            (LinearLayout)objArr[6],
            (RecyclerView)objArr[4],
            (ImageButton)objArr[3],
            (CustomImageView)objArr[5],
            (RangeSeekBar)objArr[10],
            (ImageButton)objArr[2],
            (LinearLayout)objArr[1]
    );
    containerBackground.setTag(null);
    effectNoneOption.setTag(null);
    ((ConstraintLayout) objArr[0]).setTag(null);
    recyclerEffects.setTag(null);
    btnOk.setTag(null);
    btnMergeToggle.setTag(null);
    btnReset.setTag(null);
    optionsLayout.setTag(null);
    synchronized (this) {
      // Bit 64 is in every mask of executeBindings, so the first pass sets all views, using false
      // or null until a model is set.
      dirtyFlags = 64L;
    }
    view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
    requestRebind();
  }

  @Override
  public final void executeBindings() {
    long j;
    boolean z;
    boolean z2;
    boolean z3;
    boolean z4;
    Integer num;
    synchronized (this) {
      j = this.dirtyFlags;
      // Taking and clearing the flags under the lock lets changes that arrive mid-pass set new
      // bits and get a pass of their own.
      this.dirtyFlags = 0;
    }
    ModeListViewModel state = this.model;
    boolean z5 = false;
    // Each mask is one field's bit plus 32 and 64, so the first pass or a new model re-reads all
    // fields. For example, a loading change sets 8, so only the 104 branch reads and only
    // optionsLayout is updated.
    if ((j & 127) != 0) {
      if ((j & 97) != 0) {
        MutableLiveData mutableValue = state != null ? state.getShowSeparator() : null;
        // Registering under id 0 routes later changes of this live data back through onFieldChange
        // with i equal to 0, which sets bit 1.
        updateLiveDataRegistration(0, mutableValue);
        Boolean bool;
        if (mutableValue != null) {
          bool = (Boolean) mutableValue.getValue();
        } else {
          bool = null;
        }
        // A missing model or value unboxes to false.
        z3 = ViewDataBinding.safeUnbox(bool);
      } else {
        z3 = false;
      }
      if ((j & 98) != 0) {
        MutableLiveData mutableValue2 = state != null ? state.getEnabled() : null;
        updateLiveDataRegistration(1, mutableValue2);
        Boolean bool2;
        if (mutableValue2 != null) {
          bool2 = (Boolean) mutableValue2.getValue();
        } else {
          bool2 = null;
        }
        z4 = ViewDataBinding.safeUnbox(bool2);
      } else {
        z4 = false;
      }
      if ((j & 100) != 0) {
        MutableLiveData mutableValue3 = state != null ? state.getSelectedIndex() : null;
        updateLiveDataRegistration(2, mutableValue3);
        if (mutableValue3 != null) {
          num = (Integer) mutableValue3.getValue();
        } else {
          num = null;
        }
      } else {
        num = null;
      }
      if ((j & 104) != 0) {
        MutableLiveData mutableValue4 = state != null ? state.getLoading() : null;
        updateLiveDataRegistration(3, mutableValue4);
        Boolean bool3;
        if (mutableValue4 != null) {
          bool3 = (Boolean) mutableValue4.getValue();
        } else {
          bool3 = null;
        }
        z = ViewDataBinding.safeUnbox(bool3);
      } else {
        z = false;
      }
      if ((j & 112) != 0) {
        MutableLiveData mutableValue5 = state != null ? state.getVisible() : null;
        updateLiveDataRegistration(4, mutableValue5);
        Boolean bool4;
        if (mutableValue5 != null) {
          bool4 = (Boolean) mutableValue5.getValue();
        } else {
          bool4 = null;
        }
        z5 = ViewDataBinding.safeUnbox(bool4);
        z2 = z3;
      } else {
        z2 = z3;
      }
    } else {
      // These defaults are never applied, because every view step below tests a mask that is zero
      // here.
      num = null;
      z2 = false;
      z = false;
      z4 = false;
    }
    if ((j & 100) != 0) {
      ViewUtilsKt.updateChildColorsForSelection(this.containerBackground, num);
      ViewUtilsKt.updateChildColorsForSelection(this.effectNoneOption, num);
    }
    if ((j & 112) != 0) {
      ViewUtilsKt.setVisibleOrGone(this.recyclerEffects, z5);
    }
    if ((j & 98) != 0) {
      this.btnOk.setEnabled(z4);
    }
    if ((j & 64) != 0) {
      // Bit 64 is set only in the constructor, so the toggle is selected on the first pass alone.
      this.btnMergeToggle.setSelected(true);
    }
    if ((j & 97) != 0) {
      // btnReset is enabled from showSeparator, which is carried in z2.
      this.btnReset.setEnabled(z2);
    }
    if ((j & 104) != 0) {
      ViewUtilsKt.setVisibleOrGone(this.optionsLayout, z);
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0) {
        return true;
      }
      return false;
    }
  }

  @Override
  public final boolean onFieldChange(int i, int i2, Object obj) {
    switch (i) {
      case 0:
        // Only field id 0 counts, and other ids leave the flags untouched and return false.
        if (i2 != 0) {
          return false;
        }
        synchronized (this) {
          this.dirtyFlags |= 1;
        }
        return true;
      case 1:
        // Sources 1 to 4 set bits 2, 4, 8 and 16 through the helpers below.
        return markDirty2(i2);
      case 2:
        return markDirty4(i2);
      case 3:
        return markDirty8(i2);
      case 4:
        return markDirty16(i2);
      default:
        return false;
    }
  }

  @Override
  public final boolean setVariable(int i, Object obj) {
    // Id 3 is the model, and other ids return false unhandled.
    if (3 == i) {
      this.model = (ModeListViewModel) obj;
      synchronized (this) {
        // Bit 32 makes the next pass re-read all five fields of the new model.
        this.dirtyFlags |= 32;
      }
      notifyPropertyChanged(3);
      requestRebind();
      return true;
    }
    return false;
  }

  /**
   * selectedIndex changes set bit 4.
   */
  public final boolean markDirty4(int i) {
    if (i != 0) {
      return false;
    }
    synchronized (this) {
      this.dirtyFlags |= 4;
    }
    return true;
  }

  /**
   * visible changes set bit 16.
   */
  public final boolean markDirty16(int i) {
    if (i != 0) {
      return false;
    }
    synchronized (this) {
      this.dirtyFlags |= 16;
    }
    return true;
  }

  /**
   * enabled changes set bit 2.
   */
  public final boolean markDirty2(int i) {
    if (i != 0) {
      return false;
    }
    synchronized (this) {
      this.dirtyFlags |= 2;
    }
    return true;
  }

  /**
   * loading changes set bit 8.
   */
  public final boolean markDirty8(int i) {
    if (i != 0) {
      return false;
    }
    synchronized (this) {
      this.dirtyFlags |= 8;
    }
    return true;
  }
}
