/*
 * Builds the font package list from a built-in package of seventeen bundled fonts plus one package
 * per entry returned by the sticker DAO's getCutoutShapes, and posts it. It then walks the
 * packages: each one whose zip under fontDirectory is missing gets a download launched and adds no
 * fonts yet. Every other package has each of its fonts turned into a FontModel, and the collected
 * models are posted to fontItems.
 */
package unnamed

import android.app.Activity
import com.draranor.feature_sticker.room.helper.StickerDatabase
import java.io.File
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

suspend fun generateFontList(
    activity: Activity,
    viewModel: TextFragmentNewVM
) {
    val dao =
        StickerDatabase.getInstance(
            activity
        ).stickerDao()
    val list = dao.getCutoutShapes()
    val fontPackageModels: MutableList<FontPackageModel> = java.util.ArrayList()

    val defaultFontList = java.util.ArrayList<FontItem>()
    defaultFontList.add(FontItem("AAbsolute Empire", "AAbsolute Empire.ttf"))
    defaultFontList.add(FontItem("AmaticSC-Regular", "AmaticSC-Regular.ttf"))
    defaultFontList.add(FontItem("Bebas Neue", "Bebas Neue.ttf"))
    defaultFontList.add(FontItem("Daniel", "daniel.ttf"))
    defaultFontList.add(FontItem("GochiHand-Regular", "GochiHand-Regular.ttf"))
    defaultFontList.add(FontItem("Insani Burger", "Insani Burger.ttf"))
    defaultFontList.add(FontItem("JuliusSansOne-Regular", "JuliusSansOne-Regular.ttf"))
    defaultFontList.add(FontItem("Lobster", "Lobster.ttf"))
    defaultFontList.add(FontItem("NIAGSOL", "NIAGSOL.ttf"))
    defaultFontList.add(FontItem("Oswald-Regular", "Oswald-Regular.ttf"))
    defaultFontList.add(FontItem("Pacifico-Regular", "Pacifico-Regular.ttf"))
    defaultFontList.add(FontItem("PermanentMarker-Regular", "PermanentMarker-Regular.ttf"))
    defaultFontList.add(FontItem("Playball", "Playball.ttf"))
    defaultFontList.add(FontItem("Press Start 2P", "PressStart2P-Regular.ttf"))
    defaultFontList.add(FontItem("Satisfy-Regular", "Satisfy-Regular.ttf"))
    defaultFontList.add(FontItem("SEASRN", "SEASRN.ttf"))
    defaultFontList.add(FontItem("Shrikhand-Regular", "Shrikhand-Regular.ttf"))

    // The built-in package always comes first, with id -1, version 1 and not pro.
    fontPackageModels.add(
        FontPackageModel(
            -1,
            null,
            "1",
            null,
            defaultFontList,
            1,
            false
        )
    )


    // Only a model's first package is read; a model with no packages gets id -1, no zip, no fonts,
    // version 1 and not pro.
    for (stickerModel in list) {
        fontPackageModels.add(
            FontPackageModel(
                if (stickerModel.packages.isNotEmpty()) {
                    stickerModel.packages[0].id
                } else {
                    -1
                },
                if (stickerModel.packages.isNotEmpty()) {
                    stickerModel.packages[0].assetsZip
                } else {
                    null
                },
                stickerModel.assetLocation,
                stickerModel.title,
                (if (stickerModel.packages.isNotEmpty()) {
                    stickerModel.packages[0]
                } else {
                    null
                })?.let { fontPackage ->
                    fontPackage.fonts?.filterNotNull()?.map { fontFile ->
                        FontItem(
                            fontFile.substring(0, fontFile.indexOf('.')),
                            fontFile
                            )
                        }
                } ?: setOf<FontItem>().toList(),
                if (stickerModel.packages.isNotEmpty()) {
                    stickerModel.packages[0].version
                } else {
                    1
                },
                if (stickerModel.packages.isNotEmpty()) {
                    stickerModel.packages[0].isPro
                } else {
                    false
                },
            )
        )
    }

    // The package list is posted before any download decision, so observers see every package,
    // whether or not it is downloaded.
    viewModel.fontPackageList.postValue(fontPackageModels)

    val fontModels: MutableList<FontModel> =
        ArrayList()
    for (fontPackageModel in fontPackageModels) {
        val assetLocation = fontPackageModel.category_name
        val basePath = viewModel.fontDirectory
        // A package needs downloading when its zip is not on disk yet
        val model = if (assetLocation != null) try {
            // With fontDirectory D and category "12", the checked file is D12.zip, so D must end
            // in its own separator; category "1" is never downloaded.
            if (assetLocation != "1") !File(basePath + assetLocation + ".zip").exists() else false
        } catch (e: Exception) {
            // If the check throws, the package counts as present and its fonts are listed.
            false
        } else false

        // The download is launched without waiting for it, so this package's fonts are absent from
        // this fontItems post.
        if (model) {
            // The zip at the package's url is saved as <location>.zip; the download reports back
            // by the location.
            MainScope().launch {
                downloadResources(
                    fontPackageModel.assetLocation,
                    basePath + fontPackageModel.category_name + ".zip",
                    fontPackageModel.category_name,
                    viewModel
                )
            }
        } else {
            for (font in fontPackageModel.fonts) {
                fontModels.add(viewModel.createFontModel(fontPackageModel, font))
            }
        }
    }
    // Only packages judged present contribute fonts here, including any with a null category_name.
    viewModel.fontItems.postValue(fontModels)


}

