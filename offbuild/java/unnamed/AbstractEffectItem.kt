/*
 * Sealed base extending ThrowableCallback and EffectItemMarker; its subclasses must share its
 * package and module.
 */
package unnamed

sealed class AbstractEffectItem : ThrowableCallback(), EffectItemMarker
