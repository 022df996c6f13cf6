/*
 * Requires a component owner to also expose a fragmentHolder of type ImageCache.
 */
package unnamed

interface HasFragmentHolder : ComponentOwner {
    val fragmentHolder: ImageCache
}
