/*
 * Re-enters a suspended fetchAssetItems call on its data source, storing the incoming result and
 * passing itself as the continuation.
 */
package unnamed

import kotlin.coroutines.Continuation

internal class FetchAssetItemsContinuation(
    dataSource: DataSource,
    continuation: Continuation<Any?>?
) : ContinuationStep(continuation) {
    private val dataSource: DataSource
    private var label = 0
    private var scope: Any? = null
    private var currentSource: DataSource? = null
    private var input: Any? = null

    init {
        this.dataSource = dataSource
    }

    override fun invokeSuspend(result: Any?): Any? {
        this.input = result
        label = label or Int.MIN_VALUE
        return dataSource.fetchAssetItems(null, this as Continuation<Any?>)
    }
}
