/*
 * Holds the inflated permission_dialog root and its four children. Each child is looked up by id
 * once in inflate, so callers use the fields instead of searching the view tree.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of permission_dialog, the permission prompts' dialog (notification access and the
 * open-settings explanation): a title, a message, and confirm and cancel buttons.
 */
public final class PermissionDialogBinding implements ViewBinding {
    private final LinearLayout rootView;
    public final TextView titleText;
    public final TextView messageText;
    public final Button confirmButton;
    public final Button cancelButton;

    private PermissionDialogBinding(LinearLayout rootView, TextView titleText, TextView messageText,
            Button confirmButton, Button cancelButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.messageText = messageText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static PermissionDialogBinding inflate(LayoutInflater inflater) {
        // The view is inflated with no parent and is not attached. The caller places getRoot()
        // into its dialog.
        View root = inflater.inflate(com.welvaria.photoeditor.R.layout.permission_dialog, null, false);
        // The root must be a LinearLayout or the cast throws. If an id is not in the layout,
        // findViewById gives null and that field stays null.
        return new PermissionDialogBinding((LinearLayout) root,
                root.findViewById(com.welvaria.photoeditor.R.id.titleText),
                root.findViewById(com.welvaria.photoeditor.R.id.messageText),
                root.findViewById(com.welvaria.photoeditor.R.id.confirmButton),
                root.findViewById(com.welvaria.photoeditor.R.id.cancelButton));
    }
}
