/*
 * An unchecked exception with a message and an optional LinkageError cause.
 */
package unnamed

class FilterException : RuntimeException {
    constructor(message: String) : super(message)

    constructor(message: String, e: LinkageError) : super(message, e)
}
