package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of layout/fragment_view_pager: one page of the sticker picker, wired into the fields of
 * ItemListBinding.
 */
public final class ViewPagerBinding extends ItemListBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public long dirtyFlags = -1L;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.titleView, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.emptyLayout, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.progressBar, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.subtitleView, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.contentLayout, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.recyclerView, 6);
    }

    public ViewPagerBinding(View view, DataBindingComponent bindingComponent) {
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 7, VIEW_ID_INDEX));
    }

    private ViewPagerBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // ItemListBinding takes the views as title, empty layout, progress bar, subtitle, content
        // layout, then the recycler view.
        super(bindingComponent, view, (TextView) views[1], (LinearLayout) views[2], (ProgressBar) views[3],
                (TextView) views[4], (LinearLayout) views[5], (RecyclerView) views[6]);
        ((View) views[0]).setTag(null);
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 1L;
        }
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
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable 3 is the page's view model.
        if (variableId == 3) {
            mViewModel = (AdStatusViewModel) value;
            return true;
        }
        return false;
    }
}
