/*
 * Holds one ModelDelegate, exposed through the read-only delegate property.
 */
package unnamed

class ModelWrapper(
    val delegate: ModelDelegate
)
