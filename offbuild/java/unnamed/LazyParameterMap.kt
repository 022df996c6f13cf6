/*
 * Merges a copy of the constructor's values with entries computed by producers at call time. Each
 * non-null produced value must pass the validator, or an IllegalStateException is thrown.
 */
package unnamed

/**
 * Holds stored values together with lazily-provided ones and merges them on request.
 */
class LazyParameterMap internal constructor(
    parameters: LinkedHashMap<String, List<Any?>>?,
) : GroupedItemsProvider {
    private val validator: Function1<Any?, Boolean> = ResultMapper
    /**
     * Copied, so later changes to the caller's map do not reach this one; null starts empty.
     */
    private val map: LinkedHashMap<String, List<Any?>> = if (parameters == null) LinkedHashMap() else LinkedHashMap(parameters)
    private val pendingValues = LinkedHashMap<String, List<Producer<Any?>>>()

    override fun getGroupedItems(): Map<String, List<Any?>> {
        // Resolve every lazily-provided value into a copy of the stored values.
        val params = map.toMutableMap()

        for ((key, producers) in pendingValues) {
            // If a single producer yields null, any stored list for the key stays; otherwise that
            // list becomes one element.
            if (producers.size == 1) {
                val result = producers[0].produce()

                if (result != null) {
                    if (!validator(result)) {
                        throw IllegalStateException("Check failed.".toString())
                    }

                    params[key] = listOf(result)
                }
            } else {
                // With zero or several producers, nulls are kept and the result replaces the
                // stored list, so zero producers store an empty list.
                val values = producers.map {
                    val result = it.produce()
                    if (result == null || validator(result)) {
                        return@map result
                    }
                    throw IllegalStateException(
                        "Check failed."
                            .toString()
                    )
                }

                params[key] = values
            }
        }

        return params
    }
}
