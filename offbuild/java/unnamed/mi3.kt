/*
 * j0 hands q71.q(o) straight to c.h, while r passes it through mh3.d with tv0.l(c).
 */
package unnamed

open class mi3<T>(
    @JvmField val c: y40<T>,
    k: k50
) : i<T>(k, true), u50 {

    final override fun U(): Boolean = true

    final override fun f(): u50? = c as? u50

    override fun j0(o: Any?) {
        c.h(q71.q(o))
    }

    override fun r(o: Any?) {
        mh3.d(tv0.l(c), q71.q(o), null)
    }
}
