/*
 * Builds one FitPackageModel per entry of items, with paths under bg/<subtitle>/. modelId is read
 * before each add, so numbering starts at 1. The thumbnail is prefixed with RectUtil.filesPath,
 * while bgImagePath stays relative.
 */
package unnamed

suspend fun FitPackageImageFragment.initUiElements(): MutableList<FitPackageModel> {
    val elements = mutableListOf<FitPackageModel>()
    val basePath = "bg/$subtitle/"

    for (item in items) {
        val imageName = item.id
        val maskName = item.id
        val imagePath = "$basePath${item.filename}"
        val maskPath = "$basePath${item.filename}"

        elements += FitPackageModel(
            remoteId = imageName,
            thumbnail = "${RectUtil.filesPath}/$imagePath",
            modelId = elements.size + 1,
            bgImagePath = maskPath,
        )
    }

    return elements
}
