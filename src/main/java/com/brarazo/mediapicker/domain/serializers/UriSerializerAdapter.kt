/*
 * Stores Android Uri values in JSON as plain strings. Writing emits the Uri's toString text as a
 * primitive, and reading turns that string back into a Uri with Uri.parse. A JSON object in place
 * of the string makes asString throw.
 */
package com.brarazo.mediapicker.domain.serializers

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

class UriSerializerAdapter:
    JsonDeserializer<Uri>,
    JsonSerializer<Uri> {

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): Uri {
        return Uri.parse(json.asString)
    }

    override fun serialize(
        src: Uri,
        typeOfSrc: Type,
        context: JsonSerializationContext?
    ): JsonElement {
        return JsonPrimitive(src.toString())
    }
}
