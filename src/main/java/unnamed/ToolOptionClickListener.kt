/*
 * Handles a tap on an adjust option in four steps. It marks only the tapped item as selected, logs
 * an analytics event, switches which of three containers is visible and sends a FilterEffect to
 * the fragment's listener. The item's adjustType drives the last three steps in that order.
 * adjustType 14 stops after the container switch and never reaches the filter step. Values with no
 * matching branch skip the event or the filter without any signal.
 */
package unnamed

import android.view.View

class ToolOptionClickListener(private val fragment: AdjustToolsFragment) :
    ItemsAdapter.OnItemClickListener {

    override fun onItemClick(view: View, itemModel: ImageOptions) {
        // Any other model type makes this cast throw.
        val selectedItem = itemModel as AdjustItemModel
        // optionId identifies the tapped item within adjustItems, while adjustType, read further
        // down, chooses the tool.
        val selectedId = selectedItem.optionId

        // Set option status
        val items = fragment.viewModel.adjustItems
        // optionStatus is flipped in place, and the same list is then assigned back to value to
        // republish it. A null list skips this step, and any exception is swallowed.
        try {
            items.value?.let { itemList ->
                itemList.forEach { it.optionStatus = (it.optionId == selectedId) }
                items.value = itemList
            }
        } catch (e: Exception) {
            // The selection state is left unchanged on failure
        }

        // The raw adjustType picks the container below, while its 0-based position (adjustType - 1)
        // picks the analytics event and the filter.
        val actionId = selectedItem.adjustType

        // Log adjust event
        when (actionId - 1) {
            // Example: adjustType 1 gives index 0, which logs ADJUST_BRIGHTNESS. The else branch
            // below then shows optionsContainer, and the brightness filter is sent with default 50
            // within 10..90.
            0 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ADJUST_BRIGHTNESS)
            }

            1 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ADJUST_CONTRAST)
            }

            2 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ADJUST_WARMTH)
            }

            3 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ADJUST_SATURATION)
            }

            4 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ADJUST_FADE)
            }

            5 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ADJUST_HIGHLIGHT)
            }

            // Index 6 has no event, and neither do indexes 10 and 11, although index 6 still gets
            // the VIGNETTE filter below.
            7 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ADJUST_SHARPEN)
            }

            8 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ADJUST_HUE)
            }

            9 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ADJUST_CURVE)
            }

            12 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ADJUST_GRAIN)
            }

            // Index 13 is adjustType 14, which logs ADJUST_TINT here before the container step
            // returns early, so no filter follows it.
            13 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ADJUST_TINT)
            }

            else -> {}
        }

        // Update view visibility
        when (actionId) {
            // adjustType 10 shows toolsContainer instead of the options and still falls through,
            // sending the CURVE filter as category 9.
            10 -> {
                fragment.binding.let {
                    it.toolsContainer.visibility = View.VISIBLE
                    it.optionsContainer.visibility = View.GONE
                    it.extraContainer.visibility = View.GONE
                }
            }

            // resetToHighlight and onOptionsVisibility(true) run only in this branch, and the
            // return skips the filter step entirely.
            14 -> {
                fragment.binding.let {
                    it.toolsContainer.visibility = View.GONE
                    it.optionsContainer.visibility = View.GONE
                    it.extraContainer.visibility = View.VISIBLE
                }
                fragment.resetToHighlight()
                fragment.listener.onOptionsVisibility(true)
                return
            }

            else -> {
                // Every other adjustType shows optionsContainer, including 11 and 12, which have
                // neither an event nor a filter.
                fragment.binding.let {
                    it.toolsContainer.visibility = View.GONE
                    it.extraContainer.visibility = View.GONE
                    it.optionsContainer.visibility = View.VISIBLE
                }
            }
        }

        // Apply filter based on selected adjust type
        val category = actionId - 1
        // category uses the same 0-based numbering as the analytics switch above, so a given
        // adjustType lines up in both.
        when (category) {
            0 -> {
                fragment.listener.onOptionClicked(
                    option = FilterEffect(
                        filterType = FilterType.BRIGHTNESS,
                        defaultValue = 50f,
                        maxValue = 90f,
                        minValue = 10f
                    ), id = selectedId
                )
            }

            1 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        filterType = FilterType.CONTRAST,
                        defaultValue = 50f,
                        maxValue = 70f,
                        minValue = 20f
                    ), selectedId
                )
            }

            // Warmth passes no range or default, so the FilterEffect constructor's default
            // parameter values apply.
            2 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        filterType = FilterType.WARMTH
                    ), selectedId
                )
            }

            3 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        filterType = FilterType.SATURATION,
                        defaultValue = 50f,
                        maxValue = 100f,
                        minValue = 1f
                    ), selectedId
                )
            }

            // Fade, sharpen, hue and grain all start at their minimum of 0.
            4 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        filterType = FilterType.FADE,
                        defaultValue = 0f,
                        maxValue = 50f,
                        minValue = 0f
                    ), selectedId
                )
            }

            5 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        filterType = FilterType.HIGHLIGHT,
                        defaultValue = 50f,
                        maxValue = 100f,
                        minValue = 1f
                    ), selectedId
                )
            }

            // Vignette starts at its minimum of 30 rather than mid-range.
            6 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        filterType = FilterType.VIGNETTE,
                        defaultValue = 30f,
                        maxValue = 100f,
                        minValue = 30f
                    ), selectedId
                )
            }

            7 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        filterType = FilterType.SHARPEN,
                        defaultValue = 0f,
                        maxValue = 100f,
                        minValue = 0f
                    ), selectedId
                )
            }

            8 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        filterType = FilterType.HUE,
                        defaultValue = 0f,
                        maxValue = 100f,
                        minValue = 0f
                    ), selectedId
                )
            }

            9 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        filterType = FilterType.CURVE,
                        defaultValue = 50f,
                        maxValue = 90f,
                        minValue = 10f
                    ), selectedId
                )
            }

            // Grain is category 12, which is adjustType 13. Categories 10 and 11 fall to else and
            // send no filter.
            12 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        filterType = FilterType.GRAIN,
                        defaultValue = 0f,
                        maxValue = 100f,
                        minValue = 0f
                    ), selectedId
                )
            }

            else -> Unit
        }
    }
}
