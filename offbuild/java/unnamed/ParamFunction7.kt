/*
 * Function type of seven parameters returning R, contravariant in every parameter and built on
 * BaseFunction.
 */
package unnamed

interface ParamFunction7<in P1,in P2,in P3,in P4,in P5,in P6,in P7,out R>: BaseFunction<R> {
}
