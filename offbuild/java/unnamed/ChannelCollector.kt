package unnamed

// Block that collects the channel flow into the producer scope it is given.
internal fun <T> collectToFun(channelFlow: qv<T>): suspend (p33<T>) -> Unit = { scope ->
    channelFlow.b(scope)
}
