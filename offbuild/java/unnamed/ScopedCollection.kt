/*
 * Joins a coroutine scope and a send channel into one interface type.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

interface Subscriptable2<T> : CoroutineScope, SendChannel<T>
