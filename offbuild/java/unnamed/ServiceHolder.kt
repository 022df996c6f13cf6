package unnamed

// Class: ServiceHolder
class ServiceHolder(val service: ServiceImpl)
