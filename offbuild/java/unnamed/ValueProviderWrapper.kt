/*
 * Provider whose get() casts the wrapped provider's result to AppProvider and returns it inside a
 * new AppProviderWrapper.
 */
package unnamed

class ValueProviderWrapper private constructor(private val provider: Any) :
    Provider {

    constructor(provider: Provider) : this(provider as Any)

    constructor(provider: BlendModelRepository) : this(provider as Any)

    override fun get(): Any? {
        val appProvider = (provider as Provider).get() as AppProvider
        return AppProviderWrapper(appProvider)
    }
}
