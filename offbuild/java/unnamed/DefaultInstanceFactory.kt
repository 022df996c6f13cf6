/*
 * Each call reads DispatcherHolder.instance.defaultValue afresh rather than once at definition.
 */
package unnamed

val defaultInstanceFactory: () -> Any? = { DispatcherHolder.instance.defaultValue }
