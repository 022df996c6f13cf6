/*
 * A multi-role holder whose constructor decides what value and lock hold: a class-keyed list
 * cache, a remote service's name, a crash-marker file name, or a per-thread store. Each method
 * assumes one of these roles and throws on the others: putEntries needs type 1, getValue needs the
 * integer constructor with a type other than 1, and createMarker needs type 3. toString prints
 * value only for type 2.
 */
package unnamed

import android.os.RemoteException
import android.util.Log
import java.io.File
import java.io.IOException
import java.io.Serializable
import java.util.concurrent.atomic.AtomicReference

// type2 selects the role: 1 = class key cache, 2 = remote name, 3 = crash marker, other = per-thread store.
class ObjectHolder : Any {
    @JvmField
    val type2: Int
    @JvmField
    val value: Serializable?
    @JvmField
    val lock: Any

    constructor(type: Int) {
        type2 = type
        when (type) {
            1 -> {
                value = AtomicReference<Any>()
                lock = ClassKeyMap<Any, Any>()
            }
            else -> {
                value = AtomicReference(FlatArrayStoreDefaults.EMPTY)
                lock = Any()
            }
        }
    }
    constructor(c: RemoteService) {
        type2 = 2
        lock = c
        // A RemoteException is logged and leaves value null, which toString then prints as "null".
        value = try {
            c.fetchName()
        } catch (e: RemoteException) {
            ErrorLogger.error("", e)
            null
        }
    }

    constructor(c: CrashDirectory, b: String) {
        type2 = 3
        value = b
        lock = c
    }

    fun putEntries(
        adapterClass: Class<*>,
        dataClass: Class<*>,
        holderClass: Class<*>,
        list: List<*>?
    ) {
        // Locks on the map itself, so concurrent puts through this holder run one at a time.
        synchronized(lock) {
            @Suppress("UNCHECKED_CAST")
            (lock as ClassKeyMap<Any, Any?>).put(
                ClassTripleKey(adapterClass,dataClass,holderClass),
                list
            )
        }
    }

    fun getValue(): Any? {
        val map: FlatArrayStore =
            (value as AtomicReference<*>).get() as FlatArrayStore
        // Entries are keyed by the calling thread's id, so each thread sees only its own value; an
        // id with no entry gives null.
        val k: Long = Thread.currentThread().id
        val index: Int = map.indexOfKey(k)
        return if (index >= 0) map.values[index] else null
    }

    override fun toString(): String {
        return when (type2) {
            2 -> value.toString()
            else -> super.toString()
        }
    }

    fun createMarker() {
        val markerId = value
        try {
            val crashMarker = lock as CrashDirectory
            val markName = markerId.toString()
            // createNewFile leaves an existing marker untouched and creates it only when absent; a
            // missing directory raises IOException, which is logged.
            val outFile: File? = File(crashMarker.directory, markName)
            outFile?.createNewFile()
        } catch (ex: IOException) {
            Log.e("FirebaseCrashlytics", "Error creating marker: " + markerId, ex)
        }
    }
}
