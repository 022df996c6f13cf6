/*
 * Builds the border picker list, a no-border placeholder first and then one BorderStyleModel per
 * stored template asset, and posts it to models.
 */
package unnamed

import android.content.Context
import com.draranor.feature_background.room.helper.BGDatabase

suspend fun BorderViewModel.generateBorderModels(context: Context) {
    val pList = mutableListOf<BorderStyleModel>()
    // Placeholder with -1 ids and empty paths, always at index 0.
    val nonBorder = BorderStyleModel(-1, -1, "", "", "", "", 1, false, false, false, false)
    pList.add(nonBorder)
    val dbSources: TemplateAssetDao =
        BGDatabase.Provider2.getInstance(context).dao()
    val dbList = dbSources.getEntries()
    // The tenth argument is true when filesPath/frame/<id> is missing; the last holds only when
    // version exceeds 1, equals the stored max frame version, and billing mode is at most 2,
    // counting null billing as 0.
    dbList.forEach { item ->
        val pItem = BorderStyleModel(
            item.id,
            item.id,
            item.name,
            "frame/${item.id}",
            item.id.toString(),
            item.thumbnail,
            item.version,
            item.isPro,
            // premium frames stay locked unless the user has pro access
            if (item.isPro) try {
                // Null billing makes !! throw, so the catch locks the item.
                !BillingHolder.billing?.isEnabled()!!
            } catch (e: Exception) {
                true
            } else false,
            !PathUtils.exists("${RectUtil.filesPath}/frame/${item.id}"),
            item.version > 1 && PreferencesHolder.getIntPreference(DatabaseUtils3.mxVersionFrameKey) == item.version && (BillingHolder.billing?.getMode() ?: 0) <= 2
        )
        // The frame image is fetched from here when the user picks it (BorderDownloadCoroutine).
        pItem.modelDownUrl = item.image
        pList.add(pItem)
    }
    models.postValue(pList)
}
