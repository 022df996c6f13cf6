package unnamed

/**
 * A mutable [Extras] that starts with a copy of the given extras.
 */

class CopyableExtras : Extras {

    constructor() : this(
        Extras.Empty
    )

    /**
     * Only the entries present in initialExtras at construction are added.
     */
    constructor(initialExtras: Extras) : super() {
        extras.putAll(initialExtras.extras)
    }
}
