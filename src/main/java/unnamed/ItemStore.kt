/*
 * Declares a store of integer-keyed suppliers that can be added, updated, loaded by key, released
 * and cleared.
 */
package unnamed

import java.io.IOException
import java.util.LinkedHashMap

interface ItemStore {
	fun <T : SingletonSupplier> addAll(items: LinkedHashMap<Int, T>)
	
	fun <T : SingletonSupplier> updateAll(items: LinkedHashMap<Int, T>)
	
	@Throws(IOException::class)
	fun load(key: String)
	
	fun release()
	
	fun clear()
}
