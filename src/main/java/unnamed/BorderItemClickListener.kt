/*
 * Reacts to taps in the border colour list. Id -1 turns the border off, -2 turns it on and opens
 * the colour picker, and any other id applies that item's colour. Afterwards each category whose
 * id matches the tapped one is marked active and the rest inactive.
 */
package unnamed

import android.graphics.Color
import android.view.View

class BorderItemClickListener(val fragment: BorderFragment) :
    ItemAdapter.ItemClickListener {
    override fun onItemClick(
        itemView: View,
        item: ListItem
    ) {
        val colorItem = item as ColorModel
        when (colorItem.modelId) {
            -1 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_NO_BORDER)
                // Acts only while the slider is on, so repeated no-border taps do not reset it
                // again.
                if (fragment.binding.borderSeekBar.isEnabled) {
                    fragment.binding.borderSeekBar.setProgress(0F)
                    fragment.binding.borderSeekBar.isEnabled = false
                    fragment.listener.onTabSelected(0)
                }
            }

            -2 -> {
                if (!fragment.binding.borderSeekBar.isEnabled) {
                    // Re-enabling reports the remembered barProgress to the listener and restores
                    // it on the slider; the colour case below does the same.
                    fragment.listener.onTabSelected(fragment.barProgress.toInt())
                    fragment.binding.borderSeekBar.isEnabled = true
                    fragment.binding.borderSeekBar.setProgress(fragment.barProgress)
                }

                AnalyticsEventLogger.addEvent(AnalyticsEvent.FIT_BORDER_COLOR_PICKER)
                fragment.listener.onRedo()
            }

            else -> {
                if (!fragment.binding.borderSeekBar.isEnabled) {
                    fragment.listener.onTabSelected(fragment.barProgress.toInt())
                    fragment.binding.borderSeekBar.isEnabled = true
                    fragment.binding.borderSeekBar.setProgress(fragment.barProgress)
                }

                fragment.listener.onRemoved(Color.parseColor(colorItem.colorCodeStr))
            }
        }

        val borderViewModel = fragment.getViewModel()
        val type = colorItem.modelId
        val categories = borderViewModel.categories
        val list = categories.value
        if (list != null) {
            list.forEach {
                it.active = (type == it.modelId)
            }
            // Assigning the same list back makes the LiveData notify observers of the changed
            // active flags.
            categories.value = list
        }
    }
}
