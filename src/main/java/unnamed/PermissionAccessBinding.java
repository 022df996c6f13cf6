/*
 * Binds a permission screen to an ExitDialogViewModel and mirrors its isDismissEnabled LiveData
 * onto the allow-access button and the progress bar. A true value shows the progress bar over an
 * unclickable, blank button. A false or missing value shows the clickable button with the
 * allow_access label and hides the progress bar. setVariable and onFieldChange set dirty bits, and
 * executeBindings takes and clears them under the instance lock.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.welvaria.photoeditor.R;
import com.draranor.photoeditor.views.views.photoview.CustomImageView;

/**
 * Binding for the permission screen. dirtyFlags bits: 1 is set when observable 0 reports field 0,
 * 2 when the view model is replaced, and 4 on construction. executeBindings() rebinds when any of the three
 * (mask 7) is set.
 */
public final class PermissionAccessBinding extends AbstractPermissionAccessBinding {

    /**
     * Maps layout view ids to indexes in the bindings array; indexes 3 to 9 match the slots the
     * constructor reads.
     */
    public static final SparseIntArray viewIndexes;
    public long dirtyFlags;
    public final ProgressBar progressBar;

    static {
        SparseIntArray localSparseIntArray = new SparseIntArray();
        viewIndexes = localSparseIntArray;
        localSparseIntArray.put(R.id.rlPermissionTop, 3);
        localSparseIntArray.put(R.id.app_icon, 4);
        localSparseIntArray.put(R.id.ivPermissionAsset, 5);
        localSparseIntArray.put(R.id.permissionHint, 6);
        localSparseIntArray.put(R.id.tv_permissionSettingsHintLabel, 7);
        localSparseIntArray.put(R.id.permissionSettingsHint, 8);
        localSparseIntArray.put(R.id.leftBarrier, 9);
    }

    public PermissionAccessBinding(final View view, final DataBindingComponent bindingComponent) {
        // mapBindings fills a 10-slot array, indexes 0 to 9, from the view tree once, and the
        // private constructor reads every view from that array.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 10, PermissionAccessBinding.viewIndexes));
    }

    // The view bindings are mapped once and shared with the base constructor.
    private PermissionAccessBinding(final View view, final DataBindingComponent bindingComponent, final Object[] bindings) {
        super(bindingComponent, view, (MaterialButton)bindings[1], (TextView)bindings[8], (TextView)bindings[7]);
        // All bits are set while the base constructor's work finishes. The value is narrowed to 4
        // below.
        this.dirtyFlags = -1L;
        final CustomImageView customImageView = (CustomImageView)bindings[4];
        final CustomImageView customImageView2 = (CustomImageView)bindings[5];
        final Guideline guideline = (Guideline)bindings[9];
        final TextView textView = (TextView)bindings[6];
        final RelativeLayout relativeLayout = (RelativeLayout)bindings[3];
        this.allowAccessButton.setTag((Object)null);
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        final ProgressBar progressBar = (ProgressBar)bindings[2];
        (this.progressBar = progressBar).setTag((Object)null);
        // Storing the binding in the root view's dataBinding tag lets it be looked up from the
        // view.
        view.setTag(R.id.dataBinding, (Object)this);
        synchronized (this) {
            // Setting bit 4 before requestRebind makes the first pass run the full bind even
            // without a view model.
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Flags are read and cleared together under the lock, so a change that arrives during
            // binding sets bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // The view model is read once so the whole pass works with one reference.
        final ExitDialogViewModel viewModel = this.viewModel;
        long changedFlags = dirtyFlags & (long)7;
        boolean enabled = false;
        String saveAndExitEnabled = null;
        if (changedFlags != 0L) {
            MutableLiveData<Boolean> isDismissEnabled;
            if (viewModel != null) {
                isDismissEnabled = viewModel.isDismissEnabled();
            }
            else {
                isDismissEnabled = null;
            }
            // Registering the current LiveData at slot 0 sends its later changes to onFieldChange
            // with localFieldId 0.
            this.updateLiveDataRegistration(0, isDismissEnabled);
            Boolean mutableValue = null;
            if (isDismissEnabled != null) {
                mutableValue = (Boolean)isDismissEnabled.getValue();
            }
            // safeUnbox turns a null LiveData or a null value into false.
            enabled = ViewDataBinding.safeUnbox(mutableValue);
            if (changedFlags != 0L) {
                long branchFlag;
                if (enabled) {
                    // Bit 16 marks the true branch and bit 8 the false branch, and both are kept
                    // only in the local copy.
                    branchFlag = 16L;
                }
                else {
                    branchFlag = 8L;
                }
                dirtyFlags |= branchFlag;
            }
            if (enabled) {
                // With dismissal enabled the button text is blank; otherwise it comes from the
                // allow_access resource.
                saveAndExitEnabled = "";
            }
            else {
                saveAndExitEnabled = this.allowAccessButton.getResources().getString(R.string.allow_access);
            }
            boolean notEnabled = false;
            if (!enabled) {
                notEnabled = true;
            }
            // After this line enabled holds the negation. For example, isDismissEnabled true gives
            // enabled false, which leaves the button unclickable and the progress bar visible.
            enabled = ViewDataBinding.safeUnbox(notEnabled);
        }
        int visibility = View.VISIBLE;
        // Views change only when one of the three tracked bits was set.
        if ((dirtyFlags & (long)7) != 0L) {
            this.allowAccessButton.setClickable(enabled);
            this.allowAccessButton.setText(saveAndExitEnabled);
            final ProgressBar progressBar = this.progressBar;
            if (enabled) {
                visibility = View.GONE;
            }
            progressBar.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This reads under the same lock that executeBindings uses to clear the flags.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final int fieldId, final Object object) {
        boolean handled = false;
        // Only slot 0, the isDismissEnabled registration, with field id 0 marks the binding dirty;
        // any other change returns false.
        if (localFieldId == 0) {
            final MutableLiveData mutableValue = (MutableLiveData)object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    handled = true;
                }
            }
        }
        return handled;
    }

    @Override
    public final boolean setVariable(final int variableId, final Object variable) {
        boolean handled;
        // Variable id 3 is the view model. Any other id returns false and leaves the binding
        // unchanged.
        if (3 == variableId) {
            this.viewModel = (ExitDialogViewModel)variable;
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
            }
            // The change is announced and a rebind is scheduled so the new model's value reaches
            // the views.
            this.notifyPropertyChanged(3);
            this.requestRebind();
            handled = true;
        }
        else {
            handled = false;
        }
        return handled;
    }
}
