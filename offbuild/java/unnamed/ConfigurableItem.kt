/*
 * An Identifiable that also exposes an Int id and a MapEntryIterable config.
 */
package unnamed

interface ConfigurableItem : Identifiable {
    val id: Int

    val config: MapEntryIterable
}
