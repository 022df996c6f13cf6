package unnamed

import kotlin.coroutines.Continuation

interface TemplateEditHost {
    fun post(runnable: Runnable, jsName: String, isError: Boolean)

    fun settings(): HostSettings

    fun make()

    /**
     * document() and load() suspend and return untyped values, which callers must cast themselves.
     */
    suspend fun document(): Any?

    fun isReady(): Boolean

    suspend fun load(): Any?

    fun lengthOf(address: String): Long
    fun open(
        ticket: String,
        url: String,
        title: String,
        deferredCallback: (Any?) -> Unit,
        transitionCallback: (Any?) -> Unit,
        deferredExceptionCallback: (Any?) -> Unit,
        continuation: Continuation<*>
    ): Unit

    fun setCallbacks(onMessage: (String, String) -> Unit, onClose: () -> Unit)
}
