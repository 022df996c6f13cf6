/*
 * Callbacks per list position for a file that became ready or failed, plus a reset.
 */
package unnamed

interface DownloadListener3 {
    fun onFileReady(position: Int, path: String, uri: String?)
    fun onFileFailed(position: Int, path: String, uri: String?)
    fun reset()
}
