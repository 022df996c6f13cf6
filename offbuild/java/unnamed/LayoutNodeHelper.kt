/*
 * Exposes one shared LayoutNodeDefaults instance, and findOwner throws IllegalStateException on
 * every call.
 */
package unnamed

@JvmField
val layoutNodeDefaults = LayoutNodeDefaults()

fun LayoutNode.findOwner(): ComposeOwner {
    throw IllegalStateException("LayoutNode should be attached to an owner")
}
