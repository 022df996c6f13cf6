/*
 * Defines a holder that takes composable content, a function of ObjectPool and Int, and can be
 * disposed.
 */
package unnamed

interface ComposeContentHolder {
    fun dispose()

    fun setContent(content: kotlin.jvm.functions.Function2<in ObjectPool?, in Int, Unit>)
}
