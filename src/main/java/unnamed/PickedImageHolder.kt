package unnamed

/**
 * The last photo the user picked from the gallery as a sticker (its copy under
 * filesDir/picked_images); cleared when the template editor is left and that folder emptied.
 */
object PickedImageHolder {
    var path: String = ""
}
