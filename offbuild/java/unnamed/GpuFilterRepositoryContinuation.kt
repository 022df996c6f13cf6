/*
 * Suspending wrapper that fetches remote filters from the repository with all three arguments
 * null.
 */
package unnamed

class GpuFilterRepositoryContinuation(val repository: GpuFilterRepository) {
    suspend fun getRemoteFilters(): Any? = repository.getRemoteFilters(null, null, null)
}
