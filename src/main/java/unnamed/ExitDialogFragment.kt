package unnamed

import android.content.Context
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

class ExitDialogFragment : BindingBottomSheetFragment<ExitDialogFragmentBinding, ExitDialogViewModel>() {

    override fun getLayoutId(): Int = R.layout.exit_dialog_fragment

    @get:JvmName("getViewModelValue")
    private val viewModel by viewModels<ExitDialogViewModel>()

    override fun getViewModel(): ExitDialogViewModel {
        return viewModel
    }
    var presenter: DownloadListener3? = null

    /**
     * Set false when setup runs before the fragment is added, so onAttach retries setupViews.
     */
    var isInitialized = true

        override fun setupViews() {

            // Returns before wiring buttons; isInitialized stays false until a later call
            // succeeds.
            if (!isAdded) {
                isInitialized = false
                return
            }
            isInitialized = true

            binding.exitButton.setOnClickListener {
               // Exit closes the sheet and lets the presenter leave the screen; with presenter
               // unset the sheet only closes.
               dismiss()
               presenter?.reset()
            }
            binding.dismissButton.setOnClickListener {
                dismiss()
            }
        }

    override fun onAttach(context: Context) {
        super.onAttach(context)
      if(!isInitialized){
          setupViews()
      }
    }
}
