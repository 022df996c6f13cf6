package unnamed

/**
 * The map lives with the view model, keeps insertion order, and has no eviction.
 */
class CacheViewModel : BaseViewModel2() {
  val cache: MutableMap<Any, Any> = mutableMapOf()
}
