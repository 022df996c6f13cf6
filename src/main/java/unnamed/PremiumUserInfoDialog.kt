/*
 * Shows an info dialog built from its own layout and wide style that closes only when its okay
 * text is tapped.
 */
package unnamed

import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.welvaria.photoeditor.R

class PremiumUserInfoDialog(
    val listener: CutoutListener? = null
) : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        super.onCreateDialog(savedInstanceState)

        val dialog = Dialog(requireContext(), R.style.LargeWidthDialog)
        dialog.setContentView(R.layout.layout_premium_user_info_dialog)
        // Both the fragment's cancelable flag and outside touches are turned off, so neither back
        // presses nor taps outside the dialog close it.
        this.isCancelable = false
        dialog.setCanceledOnTouchOutside(false)

        dialog.findViewById<TextView?>(R.id.tvOkay)?.setOnClickListener {
            dismiss()
        }

        return dialog
    }
}
