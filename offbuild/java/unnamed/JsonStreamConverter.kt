/*
 * Turns a JSONObject into an in-memory stream of its text encoded with TextEncoding.charset, and
 * reads values by delegating to the messenger's fetchValue. The companion shares a size limit
 * defaulting to Int.MAX_VALUE and two separate converter instances.
 */
package unnamed

import android.os.RemoteException
import java.io.ByteArrayInputStream
import org.json.JSONObject

class JsonStreamConverter : JsonConverter, StreamConverter {

	override fun toStream(obj: JSONObject): Any {
		return ByteArrayInputStream(obj.toString().toByteArray(TextEncoding.charset))
	}

	@Throws(RemoteException::class)
	override fun readValue(messenger: AdMessenger): Any {
        return messenger.fetchValue()
    }

	companion object {
		@JvmField
		var sizeLimit: Int = Int.MAX_VALUE
		@JvmField
		val jsonConverter = JsonStreamConverter()
		@JvmField
		val streamConverter = JsonStreamConverter()
		@JvmField
		val dispatcher = DispatchQueue(1)
	}
}
