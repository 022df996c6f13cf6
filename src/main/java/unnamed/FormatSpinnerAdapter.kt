package unnamed

import android.content.Context
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView

/**
 * Spinner entries for the save options. In the open list, the entry equal to currentLabel (the
 * value in use, e.g. "1920 px") is shown in bold.
 */
class FormatSpinnerAdapter(
    context: Context,
    items: List<String>,
    private val currentLabel: String
) : ArrayAdapter<String>(context, android.R.layout.simple_spinner_item, items) {

    init {
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
    }

    override fun getDropDownView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view = super.getDropDownView(position, convertView, parent)
        (view as? TextView)?.setTypeface(null, if (getItem(position) == currentLabel) Typeface.BOLD else Typeface.NORMAL)
        return view
    }
}
