package unnamed

import android.view.View
import android.widget.AdapterView

class FormatSpinnerListener(private val fragment: FormatResSelectorFragment) : AdapterView.OnItemSelectedListener {
    override fun onItemSelected(parent: AdapterView<*>, view: View?, pos: Int, id: Long) {
        // pos indexes formatList directly; the stored format has surrounding whitespace
        // trimmed.
        fragment.defaultFormat = fragment.formatList[pos].trim()
    }

    override fun onNothingSelected(parent: AdapterView<*>) {}
}
