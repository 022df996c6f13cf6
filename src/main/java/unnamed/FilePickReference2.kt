/*
 * When the fragment is attached, logs the pick and stops any sticker loader. It then runs
 * saveSecondImage through launchIoThenMain and passes the result to onSecondImageSaved.
 */
package unnamed

fun ImageFragment.onFilePick(
    filePath: String,
    fileName: String
) {
    if (!isStateSaved && !isDetached && isAdded) {
        AnalyticsEventLogger.addEvent(AnalyticsEvent.SINGLE_PHOTO_PICK)

        StickerModuleLoader.loader?.stop()

        launchIoThenMain(
            getViewModel(),
            { saveSecondImage(this, filePath) },
            { onSecondImageSaved(it) }
        )
    }
}
