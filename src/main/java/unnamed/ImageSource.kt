package unnamed

/**
 * A picture handed to the collage as a custom background (PhotoCollageFragment.applyBackground);
 * BitmapHolder carries one already decoded.
 */
abstract class ImageSource
