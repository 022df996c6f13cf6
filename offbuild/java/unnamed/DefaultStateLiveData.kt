/*
 * A BaseSource whose starting value comes from the StateDefaults.initialValue supplier, cast to
 * return T.
 */
package unnamed

class DefaultStateLiveData<T> : BaseSource<T>(StateDefaults.initialValue as () -> T)
