/*
 * Abstract subclass of AbstractEffectItem that declares no members of its own.
 */
package unnamed

abstract class BaseHelper : AbstractEffectItem()
