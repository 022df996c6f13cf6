package unnamed

// Class: BaseHostFragment
open class BaseHostFragment : HostBase() {
}
