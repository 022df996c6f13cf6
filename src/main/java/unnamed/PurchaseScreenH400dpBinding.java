/*
 * Binds the purchase screen's layout to an ExitDialogViewModel and shows or hides two views from
 * the view model's two LiveData flags. Setting the view model and each LiveData change set bits in
 * dirtyFlags. requestRebind later runs executeBindings, which takes and clears those bits under
 * the lock and refreshes only the views whose inputs changed. The other views are mapped once in
 * the constructor and handed to DataBindingBase.
 */
package unnamed;

import androidx.lifecycle.MutableLiveData;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.welvaria.photoeditor.R;

/**
 * Binding of the layout-h400dp/fragment_purchase_screen variant of the purchase screen. The variants
 * hold the same views, so each maps them onto DataBindingBase the same way as
 * PurchaseScreenBinding (the layout-h700dp one).
 */
public final class PurchaseScreenH400dpBinding extends DataBindingBase {

	/**
	 * Pending-update bits: 1 means the exit-enabled LiveData changed, 2 the progress LiveData, 4 a
	 * new view model, 8 the first full bind. The value -1 marks everything until the constructor
	 * sets 8.
	 */
	public long dirtyFlags = -1L;
	public static final SparseIntArray VIEWS_WITH_IDS;

	/**
	 * mapBindings fills 20 slots, 0 to 19. Slot 0 is the root, slots 1 and 2 are found through
	 * their layout tags, and the rest through VIEWS_WITH_IDS.
	 */
	public PurchaseScreenH400dpBinding(View view, DataBindingComponent dataBindingComponent) {
		this(view, dataBindingComponent, ViewDataBinding.mapBindings(view, 20, VIEWS_WITH_IDS));
	}

	private PurchaseScreenH400dpBinding(View view, DataBindingComponent dataBindingComponent, Object[] arrobject) {
		super(dataBindingComponent, view,
				(LottieAnimationView) arrobject[5],
				(RecyclerView) arrobject[10],
				(ImageView) arrobject[19],
				(ImageView) arrobject[8],
				(FrameLayout) arrobject[4],
				(RecyclerView) arrobject[12],
				(TextView) arrobject[2],
				(ProgressBar) arrobject[1],
				(TextView) arrobject[14]);

		((ConstraintLayout)arrobject[0]).setTag(null);
		// These tags only served to find the views while mapping, so they are cleared before the
		// root is tagged with this binding.
		this.savingView.setTag(null);
		this.exitEnabledView.setTag(null);
		view.setTag(R.id.dataBinding, (Object)this);
		synchronized (this) {
			// Only bit 8 is left, which falls in both masks, so the first executeBindings updates
			// both views.
			this.dirtyFlags = 8;
		}
		this.requestRebind();
	}

	@Override
	public final void executeBindings() {
		long l;
		synchronized (this) {
			l = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		ExitDialogViewModel exitDialogViewModel = this.viewModel;
		boolean n3;
		boolean n4 = false;
		// Mask 0xD covers bits 1, 4 and 8, and mask 0xE covers bits 2, 4 and 8. Example: if only
		// the exit LiveData changed, flags are 1, and 1 & 0xE is 0, so the saving view is left as
		// it is.
		if ((l & 0xF) != 0) {
			if ((l & 0xD) != 0) {
				MutableLiveData<Boolean> mutableValue;
				if (exitDialogViewModel != null) {
					mutableValue = exitDialogViewModel.isExitEnabled();
				} else {
					mutableValue = null;
				}
				// Registering as local field 0 makes a later change of this LiveData reach
				// onFieldChange with n equal to 0.
				this.updateLiveDataRegistration(0, mutableValue);
				// safeUnbox turns a missing view model, a missing LiveData or an unset value into
				// false.
				n3 = ViewDataBinding.safeUnbox(mutableValue != null ? mutableValue.getValue() : null);
			} else {
				n3 = false;
			}
			if ((l & 0xE) != 0) {
				MutableLiveData<Boolean> mutableValue;
				if (exitDialogViewModel != null) {
					mutableValue = exitDialogViewModel.getProgressVisibility();
				} else {
					mutableValue = null;
				}
				this.updateLiveDataRegistration(1, mutableValue);
				n4 = ViewDataBinding.safeUnbox(mutableValue != null ? mutableValue.getValue() : null);
			}
		} else {
			n3 = false;
		}
		if ((l & 0xE) != 0) {
			BindingHelperKtKt.setViewVisible(this.savingView, n4);
		}
		if ((l & 0xD) != 0) {
			BindingHelperKtKt.setViewVisible(this.exitEnabledView, n3);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) return true;
			return false;
		}
	}

	@Override
	public final boolean onFieldChange(int n, int n2, Object object) {
		boolean bl;
		switch (n) {
			default: {
				bl = false;
				break;
			}
			case 1: {
				bl = this.onSavingChanged(n2);
				break;
			}
			case 0: {
				if (n2 != 0) {
					bl = false;
					break;
				}
				synchronized (this) {
					this.dirtyFlags |= 1;
					bl = true;
				}
			}
		}
		return bl;
	}

	@Override
	public final boolean setVariable(int variableId, Object object) {
		boolean bl = true;
		// Variable id 3 is the view model. Bit 4 makes the next pass re-read both LiveData and
		// register them on the new model.
		if (3 == variableId) {
			this.viewModel = (ExitDialogViewModel)object;
			synchronized (this) {
				this.dirtyFlags |= 4;
			}
			this.notifyPropertyChanged(3);
			this.requestRebind();
			return bl;
		}
		bl = false;
		return bl;
	}

	/**
	 * Field 1 is the progress LiveData, so its change sets bit 2 and only the saving view is
	 * refreshed.
	 */
	public final boolean onSavingChanged(int n) {
		if (n == 0) {
			synchronized (this) {
				this.dirtyFlags |= 2;
				return true;
			}
		}
		return false;
	}

	static {
		// Maps view ids to slots 3 to 19. Slots 1 and 2 have no entry here.
		SparseIntArray sparseIntArray;
		VIEWS_WITH_IDS = sparseIntArray = new SparseIntArray();
		sparseIntArray.put(R.id.scrollView2, 3);
		VIEWS_WITH_IDS.put(R.id.layoutPurchaseScreenAnimation, 4);
		VIEWS_WITH_IDS.put(R.id.animationView, 5);
		VIEWS_WITH_IDS.put(R.id.proBtnWithTitle, 6);
		VIEWS_WITH_IDS.put(R.id.tvTitileChitro, 7);
		VIEWS_WITH_IDS.put(R.id.ivProBtn, 8);
		VIEWS_WITH_IDS.put(R.id.tv_unclock, 9);
		VIEWS_WITH_IDS.put(R.id.feature_list, 10);
		VIEWS_WITH_IDS.put(R.id.productsListLayout, 11);
		VIEWS_WITH_IDS.put(R.id.productsList, 12);
		VIEWS_WITH_IDS.put(R.id.progressLayout, 13);
		VIEWS_WITH_IDS.put(R.id.tv_purchase, 14);
		VIEWS_WITH_IDS.put(R.id.footerPurchaseScreen, 15);
		VIEWS_WITH_IDS.put(R.id.tvPrivacy, 16);
		VIEWS_WITH_IDS.put(R.id.tvHowToCancel, 17);
		VIEWS_WITH_IDS.put(R.id.tvTerms, 18);
		VIEWS_WITH_IDS.put(R.id.iv_backButton, 19);
	}
}
