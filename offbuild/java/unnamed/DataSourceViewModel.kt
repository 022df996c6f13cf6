/*
 * Wraps a DoodlesFragment as dataSource on DataSourceBase, adding no behavior.
 */
package unnamed

class DataSourceViewModel(val dataSource: DoodlesFragment) : DataSourceBase() {


}
