/*
 * Runs the collect step of a channel-backed flow as a two-state coroutine. invoke calls create,
 * which makes a fresh instance holding the scope in value, and then starts it. In state 0,
 * invokeSuspend starts a producer coroutine that fills a new channel, then consumes that channel
 * into the flow emitter. It moves to state 1 before the consuming call can suspend, and a resume
 * in state 1 just returns Unit.
 */
package unnamed

@DebugMetadata(c = "kotlinx.coroutines.flow.internal.ChannelFlow\$collect\$2", f = "ChannelFlow.kt", l = [123], m = "invokeSuspend")
class ChannelFlowCollectContinuation(
    completion: Continuation<Any?>?,
    private val flow: FlowEmitter<Any?>,
    private val channelFlow: ChannelFlow<Any?>
) : RestrictedSuspendLambda(2, completion),
    Function2<Any?, Any?, Any?> {
    private var value: Any? = null

	override fun invoke(p1: Any?, p2: Any?
): Any? {
        p1 as CoroutineScopeProvider?
        p2 as Continuation<*>
        return (create(p1, p2) as ChannelFlowCollectContinuation).invokeSuspend(Unit)

    }
    private var label: Int = 0
    override fun invokeSuspend(p1: Any?): Any? {

        val coro = CoroutineSingletons.COROUTINE_SUSPENDED
        // A label other than 0 or 1 means the coroutine was resumed without a prior invoke, so it
        // throws.
        val label = label
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        } else {
            val scope = value as CoroutineScopeProvider?
            val capacity = channelFlow.capacity
            // Capacity -3 is produced with capacity -2
            val produceCapacity = if (capacity == -3) -2 else capacity
            val block = ChannelFlowCollectToFunContinuation(channelFlow, null)
            val channel = Closeables.createChannel(produceCapacity, channelFlow.onBufferOverflow, 4)
            val context = CoroutineContexts.newCoroutineContext(scope, channelFlow.context)
            val producer = ProducerScopeCoroutine(context, channel)
            producer.start(3, producer, block)

            // The label is set before the call so that a resume after suspension skips the
            // producer setup.
            this.label = 1
            val result = CoroutineUtils.consumeChannel(flow, producer, true, this)
            if ((if (result !== coro) Unit else result) === coro) { return coro
            }
        }
        return Unit
    }

    override fun create(value: Any?, completion: Continuation<*>
): Continuation<Unit> {
        val ov1 =
            ChannelFlowCollectContinuation(completion as Continuation<Any?>, flow, channelFlow)
        ov1.value = value
        return ov1 as Continuation<Unit>
    }
}
