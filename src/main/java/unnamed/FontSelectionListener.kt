/*
 * Reacts to a tap on an art-font style in the text screen. It finds the font model whose title
 * matches the style's font and selects it in the view model. It then starts editing, defers a pro
 * style through the sticker module loader, or applies the font at once. In every case the text
 * config and the selected tab style are then updated from the tapped item.
 */
package unnamed

import android.view.View

class FontSelectionListener(val host: TextFragment) : ItemAdapter.ItemClickListener {
    override fun onItemClick(view: View, item: ListItem) {
        val recyclerModel: ArtFontRecyclerModel = item as ArtFontRecyclerModel
        val tempModel = host
        val viewModel = tempModel.viewModel
        val artFont = recyclerModel.artFont.font
        var selectedModel: FontModel? = null
        if (artFont != null) {
            val models = viewModel.fontItems.getValue()
            if (models != null) {
                // The loop never breaks, so when titles match case-insensitively more than once,
                // the last match wins.
                for (fontModel in models) {
                    if (fontModel.title.equals(artFont, true)) {
                        selectedModel = fontModel
                    }
                }
                if (selectedModel != null) {
                    viewModel.updateSelection(selectedModel)
                }
            }
        }
        // Id -1 marks the no-style entry, so editing starts and no font is applied here.
        if (recyclerModel.artFont.id == -1) {
            tempModel.parentListener?.onEditStarted()
            AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_NO_STYLE)
        } else if (recyclerModel.isPro) {
            // While the loader is blocked and lacks the text filter, the pro style is stored as
            // pendingAction and posted with its thumbnail. A missing thumbnail becomes an empty
            // string.
            if (StickerModuleLoader.isBlocked() && !StickerModuleLoader.hasFilter("text_", "Text Styles")) {
                AnalyticsEventLogger.addEvent(AnalyticsEvent.TEXT_STYLED_TEXT)
                tempModel.pendingAction = ShadowAction(tempModel, selectedModel, recyclerModel)
                val thumbnail = recyclerModel.thumbnail ?: ""
                StickerModuleLoader.loader?.post(tempModel.pendingAction!!, thumbnail, true)
            } else {
                TextFragment.applyFontModel(recyclerModel.artFont, selectedModel, tempModel)
            }
        } else {
            TextFragment.applyFontModel(recyclerModel.artFont, selectedModel, tempModel)
        }

        // Runs after every branch, even a deferred one. The title is null when no font model
        // matched.
        tempModel.textConfig.location = recyclerModel.artFont
        tempModel.textConfig.title = selectedModel
        tempModel.viewModel.selectTabStyle(recyclerModel.artFont)
    }
}

/** The text screen's art font style list listener. */
typealias FontStyleClickListener = FontSelectionListener
