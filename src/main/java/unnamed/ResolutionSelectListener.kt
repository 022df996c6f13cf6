package unnamed

import android.view.View
import android.widget.AdapterView

/**
 * Resolution dropdown item selection listener. Parses the selected size label and stores the value.
 *
 * @param fragment The [FormatResSelectorFragment] to update.
 */
internal class ResolutionSelectListener(
    private val fragment: FormatResSelectorFragment
) : AdapterView.OnItemSelectedListener {

    /**
     * Called when a resolution option is selected.
     *
     * @param parent The AdapterView containing the item.
     * @param view The selected item view.
     * @param position Position of the selected item.
     * @param id Row id of the selected item.
     */
    override fun onItemSelected(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        val option = fragment.formatResList[position]
        val label = option as String
        // Takes the number before the unit, assuming one character sits before "px": "1080 px"
        // gives "1080". A label without "px" makes substring throw.
        val savePath = label.substring(0, label.indexOf("px") - 1)
        // trim() tolerates extra spaces, but a non-numeric part throws NumberFormatException.
        fragment.resX = savePath.trim().toInt()
    }

    /** No-op. @param parent The AdapterView. */
    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
