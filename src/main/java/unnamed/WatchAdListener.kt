package unnamed

/**
 * The two choices of the watch-ad dialog: upgrade to pro, or watch an ad to unlock the item once.
 */
interface WatchAdListener {
    fun onProButtonClick()
    fun onWatchAdClick()
}
