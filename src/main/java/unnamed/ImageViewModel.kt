package unnamed

import androidx.lifecycle.ViewModel

/**
 * The custom-sticker tab's view model (ImageFragment): its scope runs the save of a picked image
 * (onFilePick).
 */
class ImageViewModel : ViewModel()
