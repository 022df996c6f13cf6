package unnamed

import java.io.File
import java.io.FileInputStream
import java.util.zip.ZipInputStream

/**
 * Unpacks a downloaded pack zip into a folder. Entries that would land outside the folder are
 * skipped.
 */
class ZipExtractor(private val zipPath: String, private val destinationPath: String) {

    /** Returns false when the zip is missing or cannot be read. */
    fun extract(): Boolean {
        val zipFile = File(zipPath)
        if (!zipFile.exists()) return false
        val destination = File(destinationPath)
        return try {
            destination.mkdirs()
            val root = destination.canonicalPath + File.separator
            ZipInputStream(FileInputStream(zipFile)).use { zip ->
                var entry = zip.nextEntry
                while (entry != null) {
                    val target = File(destination, entry.name)
                    if (target.canonicalPath.startsWith(root)) {
                        if (entry.isDirectory) {
                            target.mkdirs()
                        } else {
                            target.parentFile?.mkdirs()
                            target.outputStream().use { zip.copyTo(it) }
                        }
                    }
                    zip.closeEntry()
                    entry = zip.nextEntry
                }
            }
            true
        } catch (e: Exception) {
            false
        }
    }
}
