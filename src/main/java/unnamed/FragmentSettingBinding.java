/*
 * Maps the settings screen's view tree to typed fields. mapBindings fills an 8-slot array using
 * VIEW_ID_INDEX. The private constructor casts each slot into its field, tags the root with this
 * binding and requests a rebind. The layout has no variables and no observed fields, so
 * executeBindings, onFieldChange and setVariable do nothing.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_setting (the settings screen): the header icons, the app's icon and version
 * text, the rate row and the privacy-policy row. SettingsFragment sets the texts and listeners.
 */
public final class FragmentSettingBinding extends ViewDataBinding {
    /**
     * Slots 1 to 7 here must match the indexes the private constructor reads. Slot 0 is the root,
     * which has no entry.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public final LinearLayout rootLayout;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView thumbnailView;
    public final TextView titleView;
    public final LinearLayout actionLayout;
    public final ImageView actionIcon;
    public final LinearLayout footerLayout;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.leftIcon, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.rightIcon, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.thumbnailView, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.titleView, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.actionLayout, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.actionIcon, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.footerLayout, 7);
    }

    public FragmentSettingBinding(View view, DataBindingComponent bindingComponent) {
        // 8 is the highest slot, 7, plus one for the root.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 8, VIEW_ID_INDEX));
    }

    private FragmentSettingBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        // The root, actionLayout and footerLayout are cast to LinearLayout. Changing any of them
        // to another container type in the layout makes this constructor throw ClassCastException.
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        leftIcon = (ImageView) views[1];
        rightIcon = (ImageView) views[2];
        thumbnailView = (ImageView) views[3];
        titleView = (TextView) views[4];
        actionLayout = (LinearLayout) views[5];
        actionIcon = (ImageView) views[6];
        footerLayout = (LinearLayout) views[7];
        // Lets DataBindingUtil.getBinding on the root return this binding.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        requestRebind();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false: nothing on this binding can go stale.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        return false;
    }
}
