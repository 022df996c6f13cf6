package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/tools_item: one collage home tool, its icon over its name; DrawableItemBinder fills it.
 */
public final class ToolButtonItemBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means a variable changed and the views still have to be updated.
     */
    public long dirtyFlags = -1L;
    public final FrameLayout rootLayout;
    public final LinearLayout buttonRoot;
    public final ImageView iconImage;
    public final TextView labelText;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.buttonRoot, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.iconImage, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.labelText, 3);
    }

    public ToolButtonItemBinding(View view, DataBindingComponent bindingComponent) {
        // 4 slots: the root and the 3 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 4, VIEW_ID_INDEX));
    }

    private ToolButtonItemBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (FrameLayout) views[0];
        // Clears the layout tag now that the root is mapped.
        rootLayout.setTag(null);
        buttonRoot = (LinearLayout) views[1];
        iconImage = (ImageView) views[2];
        labelText = (TextView) views[3];
        // Stores this binding on the root so it can be looked up from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    /**
     * The binding already stored on view, or a new one made from it (for adapters that inflate the layout
     * themselves).
     */
    public static ToolButtonItemBinding bind(View view) {
        Object existing = view.getTag(com.welvaria.photoeditor.R.id.dataBinding);
        if (existing instanceof ToolButtonItemBinding) {
            return (ToolButtonItemBinding) existing;
        }
        return new ToolButtonItemBinding(view, null);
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
