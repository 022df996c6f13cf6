/*
 * Walks the shape categories from the data source's model, skips every category whose zip under
 * EffectModuleLoader.authKey and cutouts/shapes is absent, and returns the kept categories with
 * their shapes through wrap.
 */
package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import java.io.File

/**
 * Loads the cutout shape categories whose zip files are present locally,
 * together with the shapes they contain.
 */
class CutoutShapesLoader(
    val dataSource: ModelWrapper2,
    dispatcher: CoroutineDispatcher
) : BaseUseCase(dispatcher) {
    suspend fun loadCutoutShapes(): Result2<CutoutShapesResult> {
        val shapeCategories = dataSource.model.source.getShapeCategories()
        val cutoutShapes = mutableListOf<ShapeModel>()
        val categories = mutableListOf<EffectCategoryModel>()

        var startIndex = 0

        shapeCategories.forEach { category ->
            val zipFilePath = EffectModuleLoader.authKey + "/cutouts/shapes/" + category.category + ".zip"
            val zipFile = File(zipFilePath)

            if (!zipFile.exists()) return@forEach

            // Each kept category starts at the running total of numOfShape over earlier kept ones:
            // with 5 and 8 shapes they start at 0 and 5, and skipped categories add nothing.
            categories += category.toCategoryModel(startIndex)
            startIndex += category.numOfShape
            cutoutShapes += category.toShapeModels()
        }

        return wrap(GetCutoutShapesResult(categories, cutoutShapes))
    }
}
