package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/item_template: one template thumbnail of the list, with its pro badge.
 */
public final class ItemTemplateBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means a variable changed and the views still have to be updated.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final RelativeLayout rlTemplate;
    public final RatioImageView templateThumb;
    public final ImageView proView;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.rlTemplate, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.templateThumb, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.proView, 3);
    }

    public ItemTemplateBinding(View view, DataBindingComponent bindingComponent) {
        // 4 slots: the root and the 3 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 4, VIEW_ID_INDEX));
    }

    private ItemTemplateBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        // Clears the layout tag now that the root is mapped.
        rootLayout.setTag(null);
        rlTemplate = (RelativeLayout) views[1];
        templateThumb = (RatioImageView) views[2];
        proView = (ImageView) views[3];
        // Stores this binding on the root so it can be looked up from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    public static ItemTemplateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(com.welvaria.photoeditor.R.layout.item_template, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ItemTemplateBinding(root, null);
    }

    @Override
    protected void executeBindings() {
        // No view reads a variable, so a pass only clears the flags.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // The layout declares no variables.
        return false;
    }
}
