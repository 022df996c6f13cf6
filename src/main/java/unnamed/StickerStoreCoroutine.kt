package unnamed

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Stores the packs that ship with the app: the built-in sticker pack (stickers/1, 1.webp to 87.webp)
 * and the built-in font package (fonts/1) are copied from the app's assets into the files folder,
 * where the pickers read every pack. Files already there are kept.
 */
class StickerStoreCoroutine(private val context: Context) {

    suspend fun call() = withContext(Dispatchers.IO) {
        copyAssetFolder(StickerModuleLoader.stickersFolder + "/1")
        copyAssetFolder(StickerModuleLoader.fontsFolder + "/1")
    }

    private fun copyAssetFolder(folder: String) {
        val names = context.assets.list(folder) ?: return
        val target = File(context.filesDir, folder)
        target.mkdirs()
        for (name in names) {
            val file = File(target, name)
            if (!file.exists()) {
                context.assets.open("$folder/$name").use { input ->
                    file.outputStream().use { input.copyTo(it) }
                }
            }
        }
    }
}
