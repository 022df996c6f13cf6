/*
 * Maps the save screen's inflated view tree to typed fields. The public constructor has
 * mapBindings fill a 21-slot array by way of VIEW_ID_INDEX. The private constructor then casts
 * each slot into its field, tags the root with this binding and requests a rebind. The layout has
 * no variables and no observed fields, so the rebind and the other ViewDataBinding hooks do
 * nothing, and the public view fields are all a caller gets from it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of fragment_image_save (the save and share screen): the saved image's preview and its
 * loading cover, like / dislike, the share targets, the five rating stars, and the ad container
 * (backImage). ImageSaveFragment sets the listeners; nothing is bound from variables.
 */
public final class FragmentImageSaveBinding extends ViewDataBinding {
    /**
     * Maps each view id to its array slot. Slots 1 to 20 must match the indexes the private
     * constructor reads. Slot 0 is left for the root, which mapBindings finds by its layout tag,
     * not by id.
     */
    public static final SparseIntArray VIEW_ID_INDEX = new SparseIntArray();
    public final LinearLayout rootLayout;
    public final ImageButton backButton;
    public final TextView resultHome;
    public final ImageView closeButton;
    public final ImageView previewImage;
    public final View loadingOverlay;
    public final ProgressBar loadingIndicator;
    public final ImageView likeButton;
    public final ImageView dislikeButton;
    public final ImageView huggerShareInstagram;
    public final ImageView huggerShareWhatsapp;
    public final ImageView huggerShareFacebook;
    public final ImageView huggerShareMessanger;
    public final ImageView huggerShareLinkedin;
    public final ImageView huggerShareEmail;
    public final ImageButton rate1;
    public final ImageButton rate2;
    public final ImageButton rate3;
    public final ImageButton rate4;
    public final ImageButton rate5;
    public final FrameLayout backImage;

    static {
        // Filled once, when the class loads, so every instance shares this map before any
        // constructor reads it.
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.backButton, 1);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.resultHome, 2);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.closeButton, 3);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.previewImage, 4);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.loadingOverlay, 5);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.loadingIndicator, 6);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.likeButton, 7);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.dislikeButton, 8);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.huggerShareInstagram, 9);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.huggerShareWhatsapp, 10);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.huggerShareFacebook, 11);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.huggerShareMessanger, 12);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.huggerShareLinkedin, 13);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.huggerShareEmail, 14);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.rate1, 15);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.rate2, 16);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.rate3, 17);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.rate4, 18);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.rate5, 19);
        VIEW_ID_INDEX.put(com.welvaria.photoeditor.R.id.backImage, 20);
    }

    public FragmentImageSaveBinding(View view, DataBindingComponent bindingComponent) {
        // 21 is the highest slot, 20, plus one. A new view with an id needs a new slot here, in
        // VIEW_ID_INDEX and in the private constructor.
        this(view, bindingComponent, ViewDataBinding.mapBindings(view, 21, VIEW_ID_INDEX));
    }

    private FragmentImageSaveBinding(View view, DataBindingComponent bindingComponent, Object[] views) {
        // The 0 is the number of observable fields this binding tracks, so onFieldChange gets
        // nothing to handle.
        super(0, view, bindingComponent);
        // Each cast must match the view's class in the layout, or building the binding throws
        // ClassCastException. If the layout lacks one of the ids, that slot stays null, and so
        // does its field.
        rootLayout = (LinearLayout) views[0];
        // Drops the layout tag that let mapBindings recognise this view as the root for slot 0.
        rootLayout.setTag(null);
        backButton = (ImageButton) views[1];
        resultHome = (TextView) views[2];
        closeButton = (ImageView) views[3];
        previewImage = (ImageView) views[4];
        loadingOverlay = (View) views[5];
        loadingIndicator = (ProgressBar) views[6];
        likeButton = (ImageView) views[7];
        dislikeButton = (ImageView) views[8];
        huggerShareInstagram = (ImageView) views[9];
        huggerShareWhatsapp = (ImageView) views[10];
        huggerShareFacebook = (ImageView) views[11];
        huggerShareMessanger = (ImageView) views[12];
        huggerShareLinkedin = (ImageView) views[13];
        huggerShareEmail = (ImageView) views[14];
        rate1 = (ImageButton) views[15];
        rate2 = (ImageButton) views[16];
        rate3 = (ImageButton) views[17];
        rate4 = (ImageButton) views[18];
        rate5 = (ImageButton) views[19];
        backImage = (FrameLayout) views[20];
        // Stored under the dataBinding id, so DataBindingUtil.getBinding on the root returns this
        // object.
        view.setTag(com.welvaria.photoeditor.R.id.dataBinding, this);
        // Schedules an executeBindings pass. With nothing bound, that pass applies nothing.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because nothing on this binding ever marks a later pass as needed.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Returns false for every id, which tells the caller the layout declares no variable with
        // that id.
        return false;
    }
}
