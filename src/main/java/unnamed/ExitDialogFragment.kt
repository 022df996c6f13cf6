package unnamed

import android.content.Context
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import com.welvaria.photoeditor.R

class ExitDialogFragment : BindingBottomSheetFragment() {

    override fun getLayoutId(): Int = R.layout.exit_dialog_fragment

    private val viewModel by viewModels<ExitDialogViewModel>()

    override fun getViewModel(): ViewModel?{
        return viewModel
    }
    var presenter: DownloadListener3? = null

    /**
     * Set false when r2() rejects setup, so onAttach retries setupViews.
     */
    var isInitialized = true

        override fun setupViews() {

            // Returns before wiring buttons; isInitialized stays false until a later call
            // succeeds.
            if (!r2()) {
                isInitialized = false
                return
            }
            isInitialized = true

            (getLayoutBinding() as ExitDialogFragmentBinding).exitButton.setOnClickListener {
               // With presenter unset, taps on either button do nothing.
               presenter?.onExit()
            }
            (getLayoutBinding() as ExitDialogFragmentBinding).dismissButton.setOnClickListener {
                presenter?.onDismiss()
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
      if(!isInitialized){
          setupViews()
      }
    }
}
