/*
 * Holds a list of collage templates that starts empty; the constructor keeps nothing from its
 * config.
 */
package unnamed

class ItemStore2 {
    val items: ArrayList<CollageTemplate> = ArrayList();

    constructor(config: CollageConfig) {
    }
}
