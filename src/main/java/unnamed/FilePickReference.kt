package unnamed

/**
 * Bound reference to PhotoCollageFragment.onFilePick: the collage picker hands the picked photo's
 * uri here.
 */
class FilePickReference(private val fragment: PhotoCollageFragment) : (String) -> Unit {
    override fun invoke(path: String) {
        // The pick event is logged before the collage takes the photo.
        AnalyticsHelper.addEvent(AnalyticsEvent.SINGLE_PHOTO_PICK)
        fragment.onFilePick(path)
    }
}
