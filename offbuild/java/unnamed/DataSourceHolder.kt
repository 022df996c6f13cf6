/*
 * Wraps one DataSource as a DataSourceProvider that always reports itself disabled and returns
 * that same source.
 */
package unnamed

class DataSourceHolder(private val dataSource: DataSource) :
    DataSourceProvider {
    override fun isEnabled(): Boolean {
        return false
    }

    override fun getDataSource(): DataSource {
        return dataSource
    }

    override fun toString(): String {
        return super.toString()
    }


}
