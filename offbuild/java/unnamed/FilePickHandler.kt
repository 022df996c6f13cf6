package unnamed

class FilePickHandler(private val addImageFragment: AddImageFragment) : (String, String) -> Unit {
    override fun invoke(filePath: String, fileName: String) {
        addImageFragment.apply {
            AnalyticsEventLogger.addEvent(AnalyticsEvent.SINGLE_PHOTO_PICK)
            val model = viewModel
            // Loads the picked path as the second image; fileName is not passed on.
            val block = AddSecondImageCoroutine(
                this,
                filePath,
                null
            )
            val onComplete = BitmapCallback(this)
            ShapeMath.newScope().launchCoroutine(
                block = BackgroundTaskCoroutine(model, onComplete, block, null)
            )
            // Runs right after launching and does not wait for the load to finish.
            AuthKeyStoreManager.authKeyStore?.stop()
        }
    }
}
