package unnamed

/**
 * The object TextFragment keeps in its adapterDelegate field, made with kind 2. No code reads the
 * field or calls anything on it, so it carries only its kind.
 */
class AdapterDelegate(val kind: Int)
