package unnamed;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Common base of the purchase screen bindings (fragment_purchase_screen in layout, layout-h400dp and
 * layout-h700dp): it holds the views PurchaseFragment reaches and the ExitDialogViewModel bound as
 * variable 3. Each variant's binding maps its own layout onto these fields.
 */
public abstract class DataBindingBase extends ViewDataBinding {
    public final LottieAnimationView animationView;
    public final RecyclerView featureList;
    public final ImageView closeButton;
    public final ImageView proImage;
    public final FrameLayout animationLayout;
    public final RecyclerView purchaseList;
    /**
     * Shown while the view model's isExitEnabled is true.
     */
    public final TextView exitEnabledView;
    /**
     * Shown while the view model's isSaving is true.
     */
    public final ProgressBar savingView;
    public final TextView purchaseButton;
    /**
     * Set by setVariable(3, ...).
     */
    public ExitDialogViewModel viewModel;

    public DataBindingBase(Object bindingComponent, View root, LottieAnimationView animationView,
            RecyclerView featureList, ImageView closeButton, ImageView proImage, FrameLayout animationLayout,
            RecyclerView purchaseList, TextView exitEnabledView, ProgressBar savingView, TextView purchaseButton) {
        // 2 observed fields: isExitEnabled and isSaving.
        super(2, root, bindingComponent);
        this.animationView = animationView;
        this.featureList = featureList;
        this.closeButton = closeButton;
        this.proImage = proImage;
        this.animationLayout = animationLayout;
        this.purchaseList = purchaseList;
        this.exitEnabledView = exitEnabledView;
        this.savingView = savingView;
        this.purchaseButton = purchaseButton;
    }
}
