package unnamed

import android.content.Context
import com.draranor.feature_background.room.helper.BGDatabase

suspend fun BorderViewModel.generateBorderModels(context: Context) {
    val pList = mutableListOf<BorderStyleModel>()
    // A "no border" entry with id -1 always sits at index 0, ahead of the database rows.
    val nonBorder = BorderStyleModel(-1, -1, "", "", "", "", 1, false, false, false, false)
    pList.add(nonBorder)
    val dbSources: TemplateAssetDao =
        BGDatabase.Provider2.getInstance(context).dao()
    val dbList = dbSources.getItems()
    dbList.forEach { item ->
        val pItem = BorderStyleModel(
            item.id,
            item.id,
            item.title,
            "frame/${item.id}",
            item.categoryId.toString(),
            item.previewUrl,
            item.version,
            item.isPremium,
            // premium frames stay locked unless the user has pro access
            if (item.isPremium) try {
                // A missing provider makes `!!` throw, which is caught as locked, so premium
                // frames fail closed.
                !AssetHelper.proStatusProvider?.isProUser()!!
            } catch (e: Exception) {
                true
            } else false,
            !FileUtils.exists("${AssetHelper.assetRootPath}/frame/${item.id}"),
            AssetHelper.isNewItem(item.version, AppConfig.currentVersion, AppConfig.latestVersion)
        )
        pList.add(pItem)
    }
    // Posted once, after every row is built.
    models.postValue(pList)
}
