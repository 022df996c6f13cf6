/*
 * Binds three LiveData flags of the exit view model to the sheet's views. setVariable(3) stores
 * the view model and sets 0x8. Each pass re-reads the LiveData and registers it in local slot 0, 1
 * or 2, so a later change calls onFieldChange. That sets the slot's bit and leads to another pass.
 * LiveData changes arrive only once a lifecycle owner has been set on the binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.welvaria.photoeditor.R;

/**
 * Binds ExitDialogViewModel to the leave-without-saving sheet (exit_dialog_fragment): the exit and
 * stay buttons follow isExitEnabled and isDismissEnabled, the progress bar progressVisibility.
 * Dirty bits: 0x1 exit enabled, 0x2 dismiss enabled, 0x4 progress visible, 0x8 view model
 * replaced, 0x10 initial full bind.
 */
public final class ExitDialogFragmentBinding extends ViewDataBinding {
    /**
     * Slot 0 is the root; the four ids take slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.exitTitle, 1);
        sViewsWithIds.put(R.id.exitButton, 2);
        sViewsWithIds.put(R.id.dismissButton, 3);
        sViewsWithIds.put(R.id.exitProgress, 4);
    }

    /** The constructor replaces this with 0x10. Read and written under this object's monitor. */
    public long mDirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView exitTitle;
    public final TextView exitButton;
    public final TextView dismissButton;
    public final ProgressBar exitProgress;
    public ExitDialogViewModel viewModel;

    public ExitDialogFragmentBinding(@NonNull View root, DataBindingComponent component) {
        // Five slots: the root plus four ids.
        this(component, root, ViewDataBinding.mapBindings(root, 5, sViewsWithIds));
    }

    private ExitDialogFragmentBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Three observable fields: the two enabled flags and the progress visibility.
        super(3, root, component);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.exitTitle = (TextView) bindings[1];
        this.exitButton = (TextView) bindings[2];
        this.dismissButton = (TextView) bindings[3];
        this.exitProgress = (ProgressBar) bindings[4];
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // All three masks (0x19, 0x1a, 0x1c) include 0x10, so the first pass sets every view
            // even with no view model: exit disabled, stay dimmed to 0.6, progress gone.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ExitDialogViewModel model = this.viewModel;
        // 0x19 is 0x10 | 0x8 | 0x1: initial bind, a new view model or a change of the exit flag.
        if ((dirtyFlags & 0x19L) != 0L) {
            MutableLiveData<Boolean> exitEnabled = model != null ? model.isExitEnabled() : null;
            // Slot 0 pairs with bit 0x1 in onFieldChange; passing null drops any earlier
            // registration in that slot.
            updateLiveDataRegistration(0, exitEnabled);
            // safeUnbox turns a missing or null value into false, so the exit button starts
            // disabled.
            this.exitButton.setEnabled(ViewDataBinding.safeUnbox(exitEnabled != null ? exitEnabled.getValue() : null));
        }
        // 0x1a is 0x10 | 0x8 | 0x2: the same triggers, with the dismiss flag as bit 0x2.
        if ((dirtyFlags & 0x1aL) != 0L) {
            MutableLiveData<Boolean> dismissEnabled = model != null ? model.isDismissEnabled() : null;
            updateLiveDataRegistration(1, dismissEnabled);
            // The stay button is always usable; the flag only dims it.
            this.dismissButton.setAlpha(ViewDataBinding.safeUnbox(dismissEnabled != null ? dismissEnabled.getValue() : null) ? 1f : 0.6f);
        }
        // 0x1c is 0x10 | 0x8 | 0x4: the same triggers, with the progress flag as bit 0x4.
        if ((dirtyFlags & 0x1cL) != 0L) {
            MutableLiveData<Boolean> progressVisibility = model != null ? model.getProgressVisibility() : null;
            updateLiveDataRegistration(2, progressVisibility);
            boolean visible = ViewDataBinding.safeUnbox(progressVisibility != null ? progressVisibility.getValue() : null);
            this.exitProgress.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        // fieldId 0 is the id LiveData callbacks report. Only slots 0 to 2 are accepted; for
        // example slot 2 sets 1 << 2 = 0x4 and reruns the progress block.
        if (fieldId != 0 || localFieldId < 0 || localFieldId > 2) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 1L << localFieldId;
        }
        // Returning true makes the base class request another pass.
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        // Variable 3 is the view model, the id BindingBottomSheetFragment sets.
        if (variableId != 3) {
            return false;
        }
        // The cast throws if a value of another type is bound to variable 3.
        this.viewModel = (ExitDialogViewModel) variableValue;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        // Tells observers of this binding that variable 3 changed.
        notifyPropertyChanged(3);
        requestRebind();
        return true;
    }
}
