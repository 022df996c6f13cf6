/*
 * Binds the watch-ad dialog layout with no variables. inflate builds the root view unattached, and
 * the public constructor has mapBindings collect the root and four child views by id into an
 * array. The private constructor copies that array into final fields and registers the binding on
 * the root. Because nothing is observed or bound, executeBindings does nothing and
 * hasPendingBindings is always false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of watch_ad_dialog_layout (the "watch an ad or go pro" dialog): the locked item's
 * picture in its container, and the watch-ad and pro buttons. WatchAdDialogHelper sets the
 * listeners; nothing is bound from variables.
 */
public final class WatchAdDialogLayoutBinding extends ViewDataBinding {
    /**
     * Maps each child id to its slot in the array that mapBindings fills. Slot 0 is the root,
     * which needs no entry here.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public final LinearLayout rootLayout;
    public final FrameLayout adIconContainer;
    public final ImageView imageDripPacket;
    public final Button btnConfirm;
    public final Button btnCancel;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.adIconContainer, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.imageDripPacket, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.btnConfirm, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.btnCancel, 4);
    }

    public WatchAdDialogLayoutBinding(View view, DataBindingComponent bindingComponent) {
        // The 5 is the array size: the root plus the four ids in VIEW_ID_INDEX. A view added to
        // the layout needs both a map entry and a larger count, or its slot falls outside the
        // array.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 5, VIEW_ID_INDEX));
    }

    private WatchAdDialogLayoutBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        rootLayout.setTag(null);
        adIconContainer = (FrameLayout) views[1];
        imageDripPacket = (ImageView) views[2];
        btnConfirm = (Button) views[3];
        btnCancel = (Button) views[4];
        // The binding is stored on the root under R.id.dataBinding so that the data binding
        // library can find it again from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        requestRebind();
    }

    /**
     * Inflates the layout unattached and binds it.
     */
    public static WatchAdDialogLayoutBinding inflate(LayoutInflater inflater, Object component) {
        // The layout is inflated with no parent and not attached; whoever shows the dialog adds
        // the root itself.
        View root = inflater.inflate(com.welvaria.photoeditor.R.layout.watch_ad_dialog_layout, null, false);
        return new WatchAdDialogLayoutBinding(root, (DataBindingComponent) component);
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // With no variables there is never work for executeBindings, so nothing is ever pending.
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
