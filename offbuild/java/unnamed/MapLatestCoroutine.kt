/*
 * A suspend function object that maps each value with mapper and emits the result to the emitter.
 */
package unnamed

class MapLatestCoroutine(
    private val mapper: suspend (Object?) -> Object?
) : suspend (FlowEmitter<Object?>, Object?) -> Unit {
    override suspend operator fun invoke(flowEmitter: FlowEmitter<Object?>, value: Object?) {
        flowEmitter.emit(mapper(value))
    }
}
