package unnamed

/**
 * Kind of a row in the cutout background list; every background the lists build is BG_IMAGE.
 */
enum class CutoutBgItemType {
    BG_IMAGE
}
