/*
 * Builds the bubble text list from the sticker database and publishes it on the view model. Each
 * stored bubble becomes one model whose zip, template and thumbnail paths are derived from its id.
 * The public extension runs this in viewModelScope. Only after generation finishes does it copy
 * models into allModels and refresh the list type, so allModels always reflects the list just
 * built.
 */
package unnamed

import android.app.Activity
import androidx.lifecycle.viewModelScope
import com.draranor.feature_sticker.room.helper.StickerDatabase
import kotlinx.coroutines.launch

private suspend fun generateBubblePatterList(activity: Activity, viewModel: BubbleTextViewModel) {
    val database: StickerDatabase =
        StickerDatabase.DatabaseProvider.getInstance(activity)
    val stickerDao = database.getStickerDao()
    val stickers: List<BubbleEntity> = stickerDao.getBubbles()

    val newBubblesList = mutableListOf<BubbleTextModel>()
    // For id 7 the zip path is "<bubblesFolder>/7.zip" and the templates are "7/outer.webp" and
    // "7/inner.webp". Only pro stickers can be locked, and isBlocked() decides whether they are.
    for (sticker in stickers) {
        // Each sticker becomes one entry; the entry count is shown in statusText.
        newBubblesList.add(
            BubbleTextModel(
                id = sticker.id,
                patternType = sticker.patternType,
                padding = sticker.padding,
                minLine = sticker.minLine,
                assetsZipFile = sticker.assetsZip,
                zipFilePath = "${StickerModuleLoader.bubblesFolder}/${sticker.id}.zip",
                outTemplatePath = "${sticker.id}/outer.webp",
                innTemplatePath = "${sticker.id}/inner.webp",
                thumbnail = sticker.thumbnail,
                thumbnailPath = "${sticker.id}/thumb.webp",
                patterns = sticker.patterns.map { pattern ->
                    BubblePattern("${sticker.id}/${pattern.fontName}", pattern.textSize)
                },
                isPro = sticker.isPro,
                isLocked = if (sticker.isPro) StickerModuleLoader.isBlocked() else false,
                showDownloadIcon = viewModel.isNotAvailable("${StickerModuleLoader.bubblesFolder}/${sticker.id}.zip")
            )
        )
    }
    // The whole list is replaced. An empty table gives an empty list and "0 bubbles".
    viewModel.models.value = newBubblesList
    viewModel.statusText.value = "${newBubblesList.size} bubbles"
}

/**
 * Loads the bubble styles into the list of the bubble text screen and shows the chosen list kind.
 */
fun BubbleTextViewModel.getBubblePatternList(activity: Activity) {
    viewModelScope.launch {
        generateBubblePatterList(activity, this@getBubblePatternList)
        // When models holds null, allModels becomes an empty list.
        allModels = models.value.orEmpty()
        updateListType()
    }
}
