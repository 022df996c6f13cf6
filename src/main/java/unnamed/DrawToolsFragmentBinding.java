/*
 * Connects the draw tools panel's root and five views to fields and keeps the view model given as
 * variable 3. The static table gives the five ids slots 1 to 5, mapBindings fills a 6-slot array,
 * and the constructor casts each slot to its field. No view is bound from the view model, so a
 * pass only clears dirtyFlags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds the draw group's panel (draw_tools_fragment): the magic brush, pen and mosaic buttons and their new tags.
 */
public final class DrawToolsFragmentBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Set to 2 by the constructor, so hasPendingBindings is true until the first pass; setVariable
     * leaves it unchanged.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final LinearLayout magicDrawButton;
    public final TextView magicNewTag;
    public final LinearLayout penDrawButton;
    public final LinearLayout mosaicDrawButton;
    public final TextView mosaicNewTag;
    /**
     * Null until setVariable receives id 3; nothing in this class reads it.
     */
    public DefaultViewModel viewModel;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.magicDrawButton, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.magicNewTag, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.penDrawButton, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.mosaicDrawButton, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.mosaicNewTag, 5);
    }

    public DrawToolsFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // 6 is the root's slot 0 plus the five ids above.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 6, VIEW_ID_INDEX));
    }

    private DrawToolsFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        // The root is matched by its layout tag, which is cleared once it is mapped.
        rootLayout.setTag(null);
        magicDrawButton = (LinearLayout) views[1];
        magicNewTag = (TextView) views[2];
        penDrawButton = (LinearLayout) views[3];
        mosaicDrawButton = (LinearLayout) views[4];
        mosaicNewTag = (TextView) views[5];
        // Stores this binding on the root so DataBindingUtil.getBinding can find it from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Schedules the pass that clears the flag set just above.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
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
        // No observable is registered, so no change ever asks for a rebind.
        return false;
    }

    /**
     * Variable id 3 is the screen's view model; it is kept for the layout, which binds nothing
     * from it.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 3) {
            // The cast throws ClassCastException for a value of any other type.
            this.viewModel = (DefaultViewModel) variable;
            return true;
        }
        return false;
    }
}
