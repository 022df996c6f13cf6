/*
 * Binds the home screen's layout to fields. The constructor maps the root and seven id-tagged
 * views into an eight-slot array and casts each slot to its field, inflate creates the binding
 * through DataBindingUtil, and setVariable keeps the view model under id 3. No view reads that
 * model, so executeBindings only clears the dirty flags.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;


import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_layout_home_screen: the header buttons (menu, immersive mode, pro), the
 * banner list, the tools list and the list of asset groups. The view model (variable 3) is kept for
 * the layout; no view reads it.
 */
public final class FragmentLayoutHomeScreenBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills. Slot 0 is the tagged root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * The constructor leaves this at -1, with every bit set, so hasPendingBindings returns true
     * until the first executeBindings sets it to 0.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final ImageView menuButton;
    public final ImageView immersiveModeButton;
    public final ImageView proButton;
    public final RecyclerView effectsRecyclerView;
    public final RecyclerView toolsRecyclerView;
    public final RecyclerView childAssetRecyclerView;
    public final TextView exitHint;
    public EffectsViewModel mViewModel;

    static {
        // Slots 1 to 7 must match the casts in the private constructor; for example, slot 4 is
        // cast to RecyclerView.
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.menuButton, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.immersiveModeButton, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.proButton, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.effectsRecyclerView, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.toolsRecyclerView, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.childAssetRecyclerView, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.exitHint, 7);
    }

    public FragmentLayoutHomeScreenBinding(View view, DataBindingComponent bindingComponent) {
        // Eight slots: the root in slot 0 plus the seven ids above.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 8, VIEW_ID_INDEX));
    }

    private FragmentLayoutHomeScreenBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        super(0, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        // The root's layout tag is cleared once the root is mapped to rootLayout.
        rootLayout.setTag(null);
        menuButton = (ImageView) views[1];
        immersiveModeButton = (ImageView) views[2];
        proButton = (ImageView) views[3];
        effectsRecyclerView = (RecyclerView) views[4];
        toolsRecyclerView = (RecyclerView) views[5];
        childAssetRecyclerView = (RecyclerView) views[6];
        exitHint = (TextView) views[7];
        // Stores this binding on the root view under the dataBinding id, then requestRebind
        // schedules the first pass.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        requestRebind();
    }

    /**
     * With attachToRoot true, the inflated view is added to root. The binding is returned either
     * way.
     */
    public static FragmentLayoutHomeScreenBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, com.welvaria.photoeditor.R.layout.fragment_layout_home_screen, root, attachToRoot);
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
        // Variable id 3 is the view model (BaseBindingFragment3 binds it). Other ids are not
        // handled.
        if (3 == variableId) {
            // A value of another type throws ClassCastException. No flag is set and no rebind is
            // requested, so this call does not refresh any view.
            mViewModel = (EffectsViewModel) value;
            return true;
        }
        return false;
    }
}
