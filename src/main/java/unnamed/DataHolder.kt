package unnamed

/**
 * Holds one ResourceLoader, exposed as the read-only source property.
 */
class DataHolder(val source: ResourceLoader)
