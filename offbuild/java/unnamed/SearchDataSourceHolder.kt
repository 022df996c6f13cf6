/*
 * Wraps one SearchDataSource so it can be passed around as a single object.
 */
package unnamed

class SearchDataSourceHolder(
    @JvmField val dataSource: SearchDataSource
)
