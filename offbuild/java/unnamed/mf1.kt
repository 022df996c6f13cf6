/*
 * Tags a nine-argument function type returning R, and declares no invoke of its own.
 */
package unnamed

interface mf1<in P1, in P2, in P3, in P4, in P5, in P6, in P7, in P8, in P9, out R> : Function<R>
