package unnamed

/**
 * What the picker's search filters (SearchFragment): the lists of the picker's tabs and which one
 * is shown; the search filters that list's data by name.
 */
interface SearchProvider {
    fun getCurrentItem(): Int

    fun getSearchProviders(): List<MediaListFragment>
}
