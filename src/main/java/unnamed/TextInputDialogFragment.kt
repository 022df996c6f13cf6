/*
 * Full-screen dialog for entering text. It prefills the field from the "text" argument and shows
 * the clear button only while the text is not blank. It shows the soft keyboard on resume and
 * hides it on pause and on back. On back it dismisses itself and reports the cancellation through
 * the callback. The binding exists only between onCreateView and onDestroyView, and every !! use
 * assumes it runs inside that span.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.IBinder
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager

import androidx.activity.OnBackPressedCallback
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import com.welvaria.photoeditor.R

class TextInputDialogFragment : DialogFragment() {
    private var binding: TextInputDialogBinding? = null
    /**
     * Must be assigned by whoever opens the dialog before back is pressed; reading it unset throws
     * UninitializedPropertyAccessException.
     */
    lateinit var callback: Callback

    /** The binding, for the Java click hubs (ClickHandler6 9); null outside the view's life. */
    fun getBinding(): TextInputDialogBinding? = binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the dialog attaches the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.text_input_dialog,
            container,
            false,
            null
        )
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the destroyed view hierarchy be collected while the fragment
        // instance lives on.
        binding = null
    }

    override fun onPause() {
        super.onPause()
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        // Paired with onPause, so each return to the foreground focuses the input and asks for the
        // keyboard again.
        showKeyboard()
    }

    override fun onStart() {
        super.onStart()
        // At start the keyboard is requested only if the field already has focus; onResume
        // requests it regardless.
        if (binding!!.textInput.hasFocus()) {
            showKeyboard()
        }
        // Stretches the window to fill the screen; the safe calls skip this when there is no
        // dialog or window.
        dialog
            ?.window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding!!.clearButton.setOnClickListener(ClickHandler6(9, this@TextInputDialogFragment))
        binding!!.doneButton.setOnClickListener(FragmentClickHandler(14, this@TextInputDialogFragment))
        val defaultValue = arguments?.getString("text")
        // A missing or empty argument hides the clear button. A value such as "abc" fills the
        // field and shows the button, before the watcher below is attached.
        if (defaultValue == null || defaultValue.isEmpty()) {
            binding!!.clearButton.visibility = View.GONE
        } else {
            binding!!.clearButton.visibility = View.VISIBLE
            binding!!.textInput.setText(defaultValue)
        }
        binding!!.textInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Skips updates while the fragment is being removed, detached or not yet added.
                if (!isRemoving && !isDetached && isAdded) {
                    // Blank text such as "   " hides the button; anything else, including a null
                    // sequence, shows it.
                    if (s != null && s.isBlank()) {
                        binding!!.clearButton.visibility = View.GONE
                    } else {
                        binding!!.clearButton.visibility = View.VISIBLE
                    }
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        val callback: OnBackPressedCallback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    hideKeyboard()
                    this@TextInputDialogFragment.dismiss()
                    this@TextInputDialogFragment.callback.onCancelled()
                }
            }
        // Registered with this fragment as lifecycle owner, so back is handled only while the
        // fragment is at least started and the callback is removed when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    fun hideKeyboard() {
        val imm = requireActivity().getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager
        // Uses the focused view's token and falls back to this fragment's root view; if both are
        // null, the hide call gets a null token.
        var token: IBinder? = requireActivity().currentFocus?.windowToken
        if (token == null) {
            token = view?.rootView?.windowToken
        }
        imm.hideSoftInputFromWindow(token, 0)
    }

    fun showKeyboard() {
        // Focus is requested first because showSoftInput works on the focused view.
        if (!binding!!.textInput.hasFocus()) {
            binding!!.textInput.requestFocus()
        }
        (binding!!.textInput.context.getSystemService(
            Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager?)
            ?.showSoftInput(
                binding!!.textInput,
                InputMethodManager.SHOW_IMPLICIT
            )
    }

    /**
     * onCancelled is called from the back handler after dismiss; onTextConfirmed takes the entered
     * text.
     */
    interface Callback {
        fun onTextConfirmed(text: String)
        fun onCancelled()
    }
}
