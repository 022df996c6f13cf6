/*
 * Wraps one ModelHandle in a read-only property.
 */
package unnamed

class ModelWrapper2(val model: ModelHandle)
