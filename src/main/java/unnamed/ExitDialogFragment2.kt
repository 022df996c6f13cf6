package unnamed

import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

class ExitDialogFragment2 : BindingBottomSheetFragment<FragmentExitDialogBinding, ExitDialogViewModel>() {

    companion object {
        const val DEFAULT_EXIT = 0
    }

    private var adapter: RecyclerView.Adapter<*>? = null
    @JvmField
    var exitListener: ExitListener? = null
    var isLayoutReady = true
    private val viewModelLazy = viewModels<ExitDialogViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutId(): Int = R.layout.fragment_exit_dialog

    override fun getViewModel(): ExitDialogViewModel = viewModelLazy.value

    override fun setupViews() {
        // When the fragment is not added yet, the click listeners are not set and isLayoutReady
        // becomes false.
        if (!isAdded) {
            isLayoutReady = false
            return
        }
        isLayoutReady = true

        binding.stayButton.setOnClickListener(ClickActionListener(9, this))
        binding.exitButton.setOnClickListener(FragmentClickListener2(7, this))
    }

    /**
     * Calls setupViews again if an earlier call skipped it because the fragment was not added.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!isLayoutReady) {
            setupViews()
        }
    }

}
