package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * Binding of layout/fragment_template: the template categories, a bar of category names over one page of templates per category, with a back button and the loading view.
 */
public final class FragmentTemplateBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 1 means a variable changed and the views still have to be updated.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final ImageView actionView;
    public final RecyclerView categoryRecyclerView;
    public final FrameLayout templateFragments;
    public final ViewPager viewPager;
    public final FrameLayout flProgressbar;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.actionView, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.categoryRecyclerView, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.templateFragments, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.viewPager, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.flProgressbar, 5);
    }

    public FragmentTemplateBinding(View view, DataBindingComponent bindingComponent) {
        // 6 slots: the root and the 5 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 6, VIEW_ID_INDEX));
    }

    private FragmentTemplateBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        // Clears the layout tag now that the root is mapped.
        rootLayout.setTag(null);
        actionView = (ImageView) views[1];
        categoryRecyclerView = (RecyclerView) views[2];
        templateFragments = (FrameLayout) views[3];
        viewPager = (ViewPager) views[4];
        flProgressbar = (FrameLayout) views[5];
        // Stores this binding on the root so it can be looked up from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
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
