/*
 * Declares one generic method that registers entries into an Int-keyed map.
 */
package unnamed

import java.util.LinkedHashMap

interface ItemMapRegistrar {
    fun <T : SingletonSupplier> register(targetMap: LinkedHashMap<Int, T>)
}
