package unnamed

/**
 * The impression settings of the sticker module's lists: current is the app's side of the module
 * (null until the module starts), which says whether impressions are counted and how often they are
 * sent, in minutes.
 */
object ImpressionConfigProvider {
    const val DEFAULT_MIN_VISIBLE_DURATION = StickerModuleLoader.defaultLimit

    val current: MediaEditorBridge?
        get() = StickerModuleLoader.loader
}

fun MediaEditorBridge.isTrackingEnabled(): Boolean = isReady()

fun MediaEditorBridge.minVisibleDuration(): Int = getCount()
