package unnamed

import java.io.IOException
import java.util.LinkedHashMap

interface ItemStore {
	/**
	 * Items are keyed by Int in insertion order.
	 */
	fun <T : StoreItem> addAll(items: LinkedHashMap<Int, T>)
	
	fun <T : StoreItem> updateAll(items: LinkedHashMap<Int, T>)
	
	/**
	 * Callers must handle IOException from load.
	 */
	@Throws(IOException::class)
	fun load(key: String)
	
	fun release()
	
	fun clear()
}
