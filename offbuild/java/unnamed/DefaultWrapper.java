/*
 * Concrete `WrapperBase` with no members of its own; all of its behaviour comes from the base
 * class.
 */
package unnamed;

public final class DefaultWrapper extends WrapperBase {}
