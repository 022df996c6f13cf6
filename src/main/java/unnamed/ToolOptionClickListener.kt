package unnamed

import android.view.View

/**
 * Marks the tapped adjust option as selected, logs it, switches the visible container and hands
 * the option's filter to the fragment's listener.
 */
class ToolOptionClickListener(private val fragment: AdjustToolsFragment) :
    RecyclerImpressionAdapter.OnItemClickListener {

    override fun onItemClick(view: View, itemModel: ItemModel?) {
        // A null itemModel or any other model type makes this cast throw.
        val selectedItem = itemModel as AdjustItemModel
        val selectedId = selectedItem.optionId

        // Set option status
        val items = fragment.viewModel.items
        try {
            items.value?.let { itemList ->
                itemList.forEach { it.optionStatus = (it.optionId == selectedId) }
                // Writes the same list back so the changed statuses go out through items.
                items.value = itemList
            }
        } catch (e: Exception) {
            // The selection state is left unchanged on failure
        }

        // The raw adjustType picks the container below, while ToolCategories.classify of it picks
        // the analytics event and the filter.
        val actionId = selectedItem.adjustType

        // Log adjust event
        when (ToolCategories.classify(actionId)) {
            // Categories 6, 10 and 11 log nothing here, and 13 logs tint but gets no filter in the
            // step below.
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

            13 -> {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.ADJUST_TINT)
            }

            else -> {}
        }

        // Update view visibility
        when (actionId) {
            // Type 10 returns to the tools list and applies whatever filter its category maps to
            // below.
            10 -> {
                fragment.binding.let {
                    it.toolsContainer.visibility = View.VISIBLE
                    it.optionsContainer.visibility = View.GONE
                    it.tintContainer.visibility = View.GONE
                }
            }

            // Type 14 opens the extra container and, by returning, never reaches the filter step.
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
                // Every other type shows the options container and hides both the tools and extra
                // containers.
                fragment.binding.let {
                    it.toolsContainer.visibility = View.GONE
                    it.extraContainer.visibility = View.GONE
                    it.optionsContainer.visibility = View.VISIBLE
                }
            }
        }

        // Apply filter based on selected adjust type
        val category = ToolCategories.classify(actionId)
        // The same classification as the logging step, so both must agree on category numbers.
        when (category) {
            0 -> {
                fragment.listener.onOptionClicked(
                    filterEffect = FilterEffect(
                        effect = FilterType.BRIGHTNESS,
                        min = 50f,
                        max = 90f,
                        defaultValue = 10f
                    ), optionCode = selectedId
                )
            }

            1 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        effect = FilterType.CONTRAST,
                        min = 50f,
                        max = 70f,
                        defaultValue = 20f
                    ), selectedId
                )
            }

            // Warmth passes no range, so FilterEffect's own defaults apply.
            2 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        effect = FilterType.WARMTH
                    ), selectedId
                )
            }

            3 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        effect = FilterType.SATURATION,
                        min = 50f,
                        max = 100f,
                        defaultValue = 1f
                    ), selectedId
                )
            }

            4 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        effect = FilterType.FADE,
                        min = 0f,
                        max = 50f,
                        defaultValue = 0f
                    ), selectedId
                )
            }

            5 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        effect = FilterType.HIGHLIGHT,
                        min = 50f,
                        max = 100f,
                        defaultValue = 1f
                    ), selectedId
                )
            }

            6 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        effect = FilterType.VIGNETTE,
                        min = 30f,
                        max = 100f,
                        defaultValue = 30f
                    ), selectedId
                )
            }

            7 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        effect = FilterType.SHARPEN,
                        min = 0f,
                        max = 100f,
                        defaultValue = 0f
                    ), selectedId
                )
            }

            8 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        effect = FilterType.HUE,
                        min = 0f,
                        max = 100f,
                        defaultValue = 0f
                    ), selectedId
                )
            }

            9 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        effect = FilterType.CURVE,
                        min = 50f,
                        max = 90f,
                        defaultValue = 10f
                    ), selectedId
                )
            }

            12 -> {
                fragment.listener.onOptionClicked(
                    FilterEffect(
                        effect = FilterType.GRAIN,
                        min = 0f,
                        max = 100f,
                        defaultValue = 0f
                    ), selectedId
                )
            }

            else -> Unit
        }
    }
}
