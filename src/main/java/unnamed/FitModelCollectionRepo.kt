package unnamed

import android.content.Context
import com.draranor.feature_background.room.helper.BGDatabase
import com.welvaria.photoeditor.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * The background options of the fit screen and the collage (FitToolsFragment), by type as
 * FitOptionClickListener reads them: 1 custom image, 0 blur, 2 white, 3 black, 6 colour picker,
 * 8 clear (the fit screen only), 4 colours, 7 gradients, then the downloaded pack list of
 * BGDatabase (type null). Blur sits at index 1, the one entry that can be explored, and starts
 * active; the colour and gradient entries have the ids 6 and 7 that the collage host opens them by.
 */
class FitModelCollectionRepo {

    suspend fun getFitCollection(context: Context, hasPrimary: Boolean): List<FitModel> {
        val models = ArrayList<FitModel>()
        models.add(FitModel(0, context.getString(R.string.fit_custom), false, 1, R.drawable.ic_gallery_icon_24))
        models.add(FitModel(1, context.getString(R.string.fit_blur), true, 0, R.drawable.ic_blur_new, true))
        models.add(FitModel(2, context.getString(R.string.fit_white), false, 2, R.drawable.fit_bg_white))
        models.add(FitModel(3, context.getString(R.string.fit_black), false, 3, R.drawable.fit_bg_black))
        models.add(FitModel(4, context.getString(R.string.fit_picker), false, 6, R.drawable.ic_baseline_color_lens_24))
        if (hasPrimary) {
            models.add(FitModel(5, context.getString(R.string.fit_transparent), false, 8, R.drawable.ic_no_color))
        }
        models.add(FitModel(6, context.getString(R.string.fit_color), false, 4, R.drawable.fit_bg_color))
        models.add(FitModel(7, context.getString(R.string.fit_gradient), false, 7, R.drawable.fit_bg_gradient))

        val packs = withContext(Dispatchers.IO) {
            BGDatabase.getInstance(context).dao().getItems()
        }
        // Each pack is downloaded as <root>/bg/bg_<id>.zip and unpacked into bg/bg_<id>.
        packs.sortedBy { it.order }.forEachIndexed { index, pack ->
            val assetPath = "bg_${pack.id}"
            models.add(
                FitModel(
                    pack.id, FIRST_PACK_ID + index, pack.name, pack.thumbnail, assetPath, false,
                    null, pack.assets_zip, pack.num_of_model, null, listOf(pack),
                    !File("${RectUtil.filesPath}/bg/$assetPath.zip").exists(), false, false,
                    pack.is_pro,
                    pack.version > 1 && PreferencesHolder.getIntPreference(DatabaseUtils3.mxVersionFitKey) == pack.version &&
                        (BillingHolder.billing?.getMode() ?: 0) <= 2
                )
            )
        }
        return models
    }

    companion object {
        /**
         * Pack entries take the ids from here on, after the fixed entries.
         */
        const val FIRST_PACK_ID = 8

        val instance: FitModelCollectionRepo by lazy { FitModelCollectionRepo() }
    }
}
