/*
 * Maps the root LinearLayout, the Toolbar and the ImageView of fragment_image_preview into fields.
 * Nothing is bound from data: there are no variables or observed fields, executeBindings is empty
 * and hasPendingBindings always returns false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.appcompat.widget.Toolbar;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_image_preview (a saved photo full size): the toolbar with share and delete,
 * and the image. ImagePreviewFragment sets the listeners.
 */
public final class FragmentImagePreviewBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public final LinearLayout rootLayout;
    public final Toolbar toolbar;
    public final ImageView imageView;

    static {
        // Slots 1 and 2 match the casts in the constructor; slot 0 is the root, which has no entry
        // here.
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.toolbar, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.imageView, 2);
    }

    public FragmentImagePreviewBinding(View view, DataBindingComponent bindingComponent) {
        // Three slots: the root plus the two views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 3, VIEW_ID_INDEX));
    }

    private FragmentImagePreviewBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        // Clears the root's tag once the views are mapped.
        rootLayout.setTag(null);
        toolbar = (Toolbar) views[1];
        imageView = (ImageView) views[2];
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Every variable id is rejected, so a caller setting one gets false.
        return false;
    }
}
