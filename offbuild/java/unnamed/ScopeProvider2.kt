/*
 * Supplies a CoroutineScope to callers through a single getScope call.
 */
package unnamed

interface ScopeProvider2 {
  fun getScope(): CoroutineScope
}
