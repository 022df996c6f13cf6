/*
 * Fragment with a single range seek bar that edits a fit position value and reports each change to
 * the editor listener. onCreateView inflates the layout and builds the binding; setupSeekBar then
 * pushes progress into the bar and installs the change listener. It runs from onResume and, when
 * an earlier call found the fragment detached, again from onAttach, with pendingUpdate linking the
 * two paths.
 */
package unnamed

import androidx.lifecycle.ViewModelProvider
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings

import com.jaygoo.widget.RangeSeekBar

class FitPositionFragment : androidx.fragment.app.Fragment() {

    var binding: FitPositionBinding? = null
    lateinit var listener: EditorListener
    val maxValue = 10
    /**
     * Starts at maxValue (10.0) and is only read by setupSeekBar, so a zoomLevel written after
     * setup shows only when setup runs again.
     */
    var progress = maxValue.toFloat()
    var pendingUpdate = true

    /**
     * The fit screen's name for the starting value (its zoomLevel).
     */
    var zoomLevel: Float
        get() = progress
        set(value) {
            progress = value
        }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = inflater.inflate(com.welvaria.photoeditor.R.layout.fit_position_fragment, container, false)
        // A missing fit_position view fails here with its resource name in the message, rather
        // than leaving a null binding for later.
        val rangeSeekBar = ViewBindings.findChildViewById(rootView, com.welvaria.photoeditor.R.id.fit_position) as RangeSeekBar?
            ?: throw NullPointerException(
                "Missing required view with ID: ".plus(
                    rootView.resources.getResourceName(com.welvaria.photoeditor.R.id.fit_position)
                )
            )
        val layout = rootView as ConstraintLayout
        binding = FitPositionBinding(layout, rangeSeekBar)
        return layout
    }

    fun setupSeekBar() {
        // When isAdded is false, pendingUpdate is cleared so that the next onAttach retries the
        // setup.
        if (!isAdded) {
            this.pendingUpdate = false
            return
        }
        this.pendingUpdate = true
        // binding!! relies on onCreateView having run first, which the fragment lifecycle ensures
        // before onResume.
        binding!!.fitPosition?.setProgress(this.progress)

        binding!!.fitPosition?.setOnRangeChangedListener(object : OnSliderChangeListener {
            override fun onStartTrackingTouch() {
            }

            override fun onStopTrackingTouch() {
            }

            override fun onValueChanged(value: Float, fromUser: Boolean) {
                // The float is truncated, so 7.9 is reported as 7; maxValue is passed as the
                // second argument.
                listener.onRangeChanged(value.toInt(), maxValue)
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // The view model is requested for this fragment but the returned instance is not kept.
        ViewModelProvider(this).get(FitPositionViewModel::class.java)
        setupSeekBar()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // pendingUpdate is false only after setupSeekBar found the fragment detached; binding is
        // also checked because setupSeekBar dereferences it with !!.
        if (!pendingUpdate && binding != null) {
            setupSeekBar()
        }
    }
}
