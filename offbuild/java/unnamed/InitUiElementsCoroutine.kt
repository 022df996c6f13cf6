package unnamed

suspend fun FitPackageImageFragment.initUiElements(): MutableList<FitPackageModel> {
    val elements = mutableListOf<FitPackageModel>()
    val basePath = "bg/$subtitle/"

    // Image and mask share one id and one path "bg/<subtitle>/<fileName>"; no items gives an empty
    // list.
    for (item in items) {
        val imageName = item.id
        val maskName = item.id
        val imagePath = "$basePath${item.fileName}"
        val maskPath = "$basePath${item.fileName}"

        elements += FitPackageModel(
            filterName = imageName,
            filterPath = imagePath,
            maskName = maskName,
            maskPath = maskPath,
        )
    }

    return elements
}
