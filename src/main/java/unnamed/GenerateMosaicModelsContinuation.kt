/*
 * Builds the mosaic options: fixed blur and mosaic entries, then one texture entry per stored
 * database row, and posts the whole list to the view model.
 */
package unnamed

import android.content.Context
import com.welvaria.photoeditor.retrofitUtils.data.MosaicDrawRemote
import com.welvaria.photoeditor.retrofitUtils.helper.PhotoEditorDatabase

suspend fun generateMosaicModels(context: Context, viewModel: MosaicDrawViewModel) {
    val list = arrayListOf<MosaicDrawModel>()

    list.add(MosaicDrawModel(-1, 1, true, EffectType.BLUR))
    list.add(MosaicDrawModel(-2, 2, false, EffectType.MOSAIC))

    val database = PhotoEditorDatabase.DatabaseProvider.getDatabase(context)
    val data: List<MosaicDrawRemote> = database.getDrawingDao().getMosaicDraws()

    // Positions continue after the fixed entries at 1 and 2, so rows get 3, 4 and so on.
    var index = 3

    data.forEach {
        // Each row's key is "mosaic/" plus its id, used as the asset path and the missing check;
        // pro rows are locked only while pro content is locked.
        list.add(
            MosaicDrawModel(
                it.id,
                index++,
                it.name,
                "mosaic/${it.id}",
                it.image.toString(),
                it.thumbnail,
                false,
                viewModel.isMissing("mosaic/${it.id}"),
                EffectType.TEXTURE,
                it.is_pro,
                it.is_pro && AppConfig.isProContentLocked(),
                it.version,
                TagPreferenceHelper.isNewUserTag(
                    it.version,
                    "MX_VERSION_MOSAIC_DRAW",
                ),
            )
        )
    }
    // postValue can be called off the main thread; observers receive the list later on it.
    viewModel.models.postValue(list)
}
