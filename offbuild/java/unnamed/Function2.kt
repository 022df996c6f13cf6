/*
 * Functional interface taking two arguments, so a lambda can implement it.
 */
package unnamed

fun interface Function2<P1 : Any?, P2 : Any?, R : Any?> : BaseFunction<R> {
    fun invoke(p1: P1, p2: P2): R
}
