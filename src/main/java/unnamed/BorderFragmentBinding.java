package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.jaygoo.widget.RangeSeekBar;

/**
 * Binding of layout/border_fragment (the fit border panel). From the view model (variable 3,
 * ModelSelectionViewModel2): selectedIndex holds the id of the chosen tab; firstTabButton shows
 * the colour panel (width slider and colours), secondTabButton the frames.
 */
public final class BorderFragmentBinding extends ViewDataBinding {
    /**
     * Maps view ids to their slots in the array that mapBindings fills; slot 0 is the root.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    /**
     * Bit 0x1: selectedIndex changed; 0x2: the view model; -1 rebinds everything.
     */
    public long dirtyFlags = -1L;
    public final LinearLayout rootLayout;
    public final TextView firstTabButton;
    public final TextView secondTabButton;
    public final LinearLayout colorPanel;
    public final RangeSeekBar borderSeekBar;
    public final RecyclerView colorRecyclerView;
    public final RecyclerView styleRecyclerView;
    public ModelSelectionViewModel2 viewModel;

    static {
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.firstTabButton, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.secondTabButton, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.colorPanel, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.borderSeekBar, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.colorRecyclerView, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.styleRecyclerView, 6);
    }

    public BorderFragmentBinding(View view, DataBindingComponent bindingComponent) {
        // 7 slots: the root and the 6 views with ids.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 7, VIEW_ID_INDEX));
    }

    private BorderFragmentBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // One local field: selectedIndex.
        super(1, view, bindingComponent);
        rootLayout = (LinearLayout) views[0];
        // Clears the layout tag now that the root is mapped.
        rootLayout.setTag(null);
        firstTabButton = (TextView) views[1];
        secondTabButton = (TextView) views[2];
        colorPanel = (LinearLayout) views[3];
        borderSeekBar = (RangeSeekBar) views[4];
        colorRecyclerView = (RecyclerView) views[5];
        styleRecyclerView = (RecyclerView) views[6];
        // Stores this binding on the root so it can be looked up from the view.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * The border width slider (BorderFragment's name for borderSeekBar).
     */
    public RangeSeekBar getSeekBar() {
        return borderSeekBar;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Variable 3 is the panel's view model.
        if (variableId == 3) {
            viewModel = (ModelSelectionViewModel2) value;
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            notifyPropertyChanged(3);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        ModelSelectionViewModel2 model = this.viewModel;
        if ((flags & 0x3L) != 0L) {
            MutableLiveData<Integer> selected = model != null ? model.getSelectedIndex() : null;
            updateLiveDataRegistration(0, selected);
            Integer id = selected != null ? selected.getValue() : null;
            boolean frames = id != null && id == secondTabButton.getId();
            colorPanel.setVisibility(frames ? View.GONE : View.VISIBLE);
            styleRecyclerView.setVisibility(frames ? View.VISIBLE : View.GONE);
            firstTabButton.setAlpha(frames ? 0.6f : 1f);
            secondTabButton.setAlpha(frames ? 1f : 0.6f);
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
        if (localFieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
