/*
 * Abstract data-binding base that hands the observed-field count, root view and binding component
 * straight to ViewDataBinding and keeps seven view references as final fields. It declares no
 * bound variable and no binding logic of its own.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.draranor.feature_double_exposure.views.AddImageView;

/**
 * Holds the views of the add-image screen (fragment_add_image); FragmentAddImageBinding is the
 * binding that maps them from the layout.
 */
public abstract class AddImageFragmentBinding extends ViewDataBinding {
    public final ImageView addButton;
    public final TextView doneButton;
    /**
     * A custom AddImageView, not a plain ImageView, so its behaviour comes from that class.
     */
    public final AddImageView addImageView;
    public final ImageView previewImage;
    public final LinearLayout toolsContainer;
    public final FrameLayout addImageToolsContainer;
    public final FrameLayout fragmentContainer;

    public AddImageFragmentBinding(Object component, View root, int localFieldCount, ImageView addButton,
            TextView doneButton, AddImageView addImageView, ImageView previewImage, LinearLayout toolsContainer,
            FrameLayout addImageToolsContainer, FrameLayout fragmentContainer) {
        // ViewDataBinding sizes its table of watched observables from localFieldCount, so a
        // subclass that watches none passes 0.
        super(localFieldCount, root, component);
        this.addButton = addButton;
        this.doneButton = doneButton;
        this.addImageView = addImageView;
        this.previewImage = previewImage;
        this.toolsContainer = toolsContainer;
        this.addImageToolsContainer = addImageToolsContainer;
        this.fragmentContainer = fragmentContainer;
    }
}
