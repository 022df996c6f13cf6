package unnamed

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import com.welvaria.photoeditor.R

class ExitDialogFragment2 : BindingBottomSheetFragment() {

    companion object {
        const val DEFAULT_EXIT = 0
    }

    private var adapter: ExitAdapter? = null
    var isLayoutReady = true
    private val viewModelLazy = viewModels<ExitDialogViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun getLayoutId(): Int = R.layout.fragment_exit_dialog

    override fun getViewModel(): BaseViewModel2 = viewModelLazy.value

    override fun setupViews() {
        // When r2() fails, the click listeners are not set and isLayoutReady becomes false.
        if (!r2()) {
            isLayoutReady = false
            return
        }
        isLayoutReady = true

        (binding as ExitBinding).N.setOnClickListener(ClickActionListener(9, this))
        (binding as ExitBinding).O.setOnClickListener(FragmentClickListener(7, this))
    }

    /**
     * Calls setupViews again if an earlier call skipped it because r2() returned false.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!isLayoutReady) {
            setupViews()
        }
    }

}
