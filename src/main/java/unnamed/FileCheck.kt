package unnamed

import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipInputStream

/**
 * A downloaded effect pack: the zip at zipPath and the folder outputPath it unpacks to (the zip's
 * path without ".zip"). exists() unpacks the zip when its folder is not there yet and tells
 * whether the pack can be used.
 */
class FileCheck(private val zipPath: String, private val outputPath: String) {

    /**
     * True when the pack's folder holds its files, unpacking the zip first if needed. A missing or
     * broken zip gives false and leaves no partial folder behind.
     */
    fun exists(): Boolean {
        val outDir = File(outputPath)
        if (outDir.isDirectory && (outDir.list()?.isNotEmpty() == true)) return true
        val zipFile = File(zipPath)
        if (!zipFile.isFile) return false
        return try {
            unzip(zipFile, outDir)
            outDir.isDirectory && (outDir.list()?.isNotEmpty() == true)
        } catch (e: Exception) {
            outDir.deleteRecursively()
            false
        }
    }

    private fun unzip(zipFile: File, outDir: File) {
        outDir.mkdirs()
        val root = outDir.canonicalPath + File.separator
        ZipInputStream(zipFile.inputStream().buffered()).use { zip ->
            var entry = zip.nextEntry
            while (entry != null) {
                val target = File(outDir, entry.name)
                // Entries that would land outside the pack's folder are skipped.
                if (target.canonicalPath.startsWith(root)) {
                    if (entry.isDirectory) {
                        target.mkdirs()
                    } else {
                        target.parentFile?.mkdirs()
                        FileOutputStream(target).use { out -> zip.copyTo(out) }
                    }
                }
                zip.closeEntry()
                entry = zip.nextEntry
            }
        }
    }
}
