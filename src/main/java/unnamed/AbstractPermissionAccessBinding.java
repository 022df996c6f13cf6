package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

/**
 * Base binding of the permission screen (fragment_permission_screen): the allow-access button, the
 * settings hint and its label, and the ExitDialogViewModel bound as variable 3, whose
 * isDismissEnabled (observed field 0) turns the button into a busy state. PermissionAccessBinding
 * binds them.
 */
public abstract class AbstractPermissionAccessBinding extends ViewDataBinding {
    public final MaterialButton allowAccessButton;
    public final TextView permissionSettingsHint;
    public final TextView permissionSettingsHintLabel;
    /**
     * The bound view model; setVariable(3, ...) sets it.
     */
    public ExitDialogViewModel viewModel;

    public AbstractPermissionAccessBinding(Object bindingComponent, View root, MaterialButton allowAccessButton,
            TextView permissionSettingsHint, TextView permissionSettingsHintLabel) {
        // 1 observed field: the view model's isDismissEnabled.
        super(1, root, bindingComponent);
        this.allowAccessButton = allowAccessButton;
        this.permissionSettingsHint = permissionSettingsHint;
        this.permissionSettingsHintLabel = permissionSettingsHintLabel;
    }
}
