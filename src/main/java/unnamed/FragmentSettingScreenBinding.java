/*
 * Maps the settings container's view tree to typed fields. mapBindings fills a 3-slot array by way
 * of VIEW_ID_INDEX. The private constructor casts each slot, tags the root with this binding and
 * requests a rebind. Its hooks do nothing, as the layout has no variables.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_setting_screen: a titled container for settings pages. The app's code binds
 * nothing through it; DataBinderMapperImpl lists the layout.
 */
public final class FragmentSettingScreenBinding extends ViewDataBinding {
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public final LinearLayout rootLayout;
    public final TextView settingScreenTitle;
    public final FrameLayout settingScreenContainer;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.settingScreenTitle, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.settingScreenContainer, 2);
    }

    public FragmentSettingScreenBinding(View view, DataBindingComponent bindingComponent) {
        // Three slots: the root, plus the title and the container at slots 1 and 2.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 3, VIEW_ID_INDEX));
    }

    private FragmentSettingScreenBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        settingScreenTitle = (TextView) views[1];
        // The container must be a FrameLayout in the layout, or this cast throws
        // ClassCastException.
        settingScreenContainer = (FrameLayout) views[2];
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
        // Returns false for every id, so setting a variable on this binding has no effect.
        return false;
    }
}
