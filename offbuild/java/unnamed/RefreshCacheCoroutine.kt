/*
 * Suspending callable that calls ResourceDownloader.refresh directly and adds nothing of its own.
 */
package unnamed

class RefreshCacheCoroutine {
    suspend fun invoke() {
        ResourceDownloader.refresh()
    }
}
