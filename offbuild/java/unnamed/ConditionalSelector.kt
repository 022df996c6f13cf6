/*
 * c returns null while source is ready and CONDITION_FALSE otherwise, gating node on readiness.
 */
package unnamed

import kotlinx.coroutines.internal.a

 class ConditionalSelector(node: SendElement, @JvmField val source: ChannelCore) :
    a.a_2(node) {
    override fun c(o: Any?): Token? = if (source.isReady()) null else Symbols.CONDITION_FALSE
}
