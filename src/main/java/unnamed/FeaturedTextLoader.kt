/*
 * Reads the bundled featured text json and turns it into recycler models behind a fixed leading
 * entry with id -1. It then sets the pro and active flags and hands the list to the view model.
 */
package unnamed

import android.content.Context
import com.google.gson.GsonBuilder
import com.draranor.feature_sticker.model.ArtFontModel
import java.io.IOException
import java.nio.charset.Charset

/**
 * Loads the featured text styles from the bundled json and publishes them
 * to the view model.
 */
class FeaturedTextLoader(
	val context: Context?,
	val viewModel: StickerEditorViewModel,
	val model: ArtFontModel?,
) {

	operator fun invoke(): Any? {
		val fontModels = ArrayList<ArtFontRecyclerModel>()
		val gSON = GsonBuilder().create()

		// If context is null or reading fails, json stays null and Gson yields null, leaving only
		// the leading entry.
		var json: String? = null
		if (context != null) {
			try {
				val `is` = context.assets.open("jsons/featured_text.json")
				// available() is taken as the whole asset size, and a single read fills the
				// buffer.
				val size = `is`.available()
				val buffer = ByteArray(size)
				`is`.read(buffer)
				`is`.close()
				json = String(buffer, Charset.defaultCharset())
			} catch (ex: IOException) {
				ex.printStackTrace()
			}

		}

		val artFonts = gSON.fromJson<Array<ArtFontModel>>(
			json,
			ArtFontModelListToken().type
		)

		fontModels.add(
			ArtFontRecyclerModel(
				-1,
				1,
				false,
				true,
				null,
				ArtFontModel(
					-1,
					1,
					false
				)
			)
		)
		if (artFonts != null) {
			for (artFont in artFonts) {
				val artFontRecyclerModel =
					ArtFontRecyclerModel(
						artFont.id,
						artFont.version,
						artFont.isPro,
						false,
						artFont.thumbnail,
						artFont
					)
				fontModels.add(artFontRecyclerModel)
			}
		}

		for (model in fontModels) {
			// A pro item stays pro only while StickerModuleLoader.isBlocked() returns true;
			// non-pro items stay false.
			model.pro = if (model.pro) StickerModuleLoader.isBlocked() else false
			// With no given model, the active flags stay as constructed.
			if (this@FeaturedTextLoader.model != null) {
				model.active = model.artFont.id == this@FeaturedTextLoader.model.id
			}
		}
		viewModel.setColorItems(fontModels)

		return Unit
	}
}
