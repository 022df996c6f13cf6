/*
 * Confirmation dialog built from a custom layout. Its title, message and button labels come from
 * the string arguments title, message, positive, negative and neutral. In onAttach, the hosting
 * Context becomes the click listener when it implements miniPlayerActionListener. Each button
 * reports its click to that listener, if there is one, and then dismisses the dialog. The negative
 * and neutral buttons are made visible only when their argument is present.
 */
package unnamed

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.welvaria.photoeditor.R

class ConfirmDialogFragment : androidx.fragment.app.DialogFragment() {
    var listener: miniPlayerActionListener? = null
    var titleView: TextView? = null
    var messageView: TextView? = null
    var positiveButton: Button? = null
    var negativeButton: Button? = null
    var neutralButton: Button? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The base class's dialog is discarded; a plain Dialog holding the custom layout is
        // returned instead.
        super.onCreateDialog(savedInstanceState)
        val dialog = Dialog(requireContext())
        dialog.setContentView(R.layout.cp_layout_dialog_confirm)

        if (dialog.window != null) {
            // Stretches the dialog to full width and fits its height to the content.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        }

        val title = arguments?.getString("title")
        val message = arguments?.getString("message")
        val positive = arguments?.getString("positive")
        val negative = arguments?.getString("negative")
        val neutral = arguments?.getString("neutral")

        titleView = dialog.findViewById(R.id.tv_title)
        messageView = dialog.findViewById(R.id.tv_message)
        positiveButton = dialog.findViewById(R.id.btn_positive)
        negativeButton = dialog.findViewById(R.id.btn_negative)
        neutralButton = dialog.findViewById(R.id.btn_neutral)

        // When an argument is missing, the layout's own text stays in place.
        title?.let { titleView?.text = it }
        message?.let { messageView?.text = it }
        positive?.let { positiveButton?.text = it }
        negative?.let {
            negativeButton?.text = it
            negativeButton?.visibility = View.VISIBLE
        }
        neutral?.let {
            neutralButton?.text = it
            neutralButton?.visibility = View.VISIBLE
        }

        // When the host context doesn't implement the interface, listener stays null and each
        // click only dismisses the dialog.
        positiveButton?.setOnClickListener {
            listener?.onPositiveClick()
            dismiss()
        }
        negativeButton?.setOnClickListener {
            listener?.onNegativeClick()
            dismiss()
        }
        neutralButton?.setOnClickListener {
            listener?.onNeutralClick()
            dismiss()
        }


        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Only the Context is checked, so a parent fragment that implements the interface does not
        // become the listener.
        if (context is miniPlayerActionListener) {
            listener = context
        }
    }
}
