/*
 * Converts FolderModel to and from JSON for Gson by handing both directions to a fresh default
 * Gson instance rather than to the supplied context. When no context is supplied, reading yields a
 * placeholder FolderModel of empty strings and zeros, and writing yields the model's toString text
 * as a JSON primitive.
 */
package com.brarazo.mediapicker.domain.serializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import unnamed.FolderModel
import unnamed.SelectableFile

class FolderModelSerializerAdapter:
    JsonDeserializer<FolderModel>,
    JsonSerializer<FolderModel> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): FolderModel {
        // A plain Gson has no custom adapters registered, so it maps FolderModel by reflection
        // instead of calling back into this adapter.
        return context?.let { Gson().fromJson(json, FolderModel::class.java) } ?:
        FolderModel("", 0L, "", "", 0)
    }

    override fun serialize(
        src: FolderModel?,
        type: Type,
        context: JsonSerializationContext?
    ): JsonElement {
        return context?.let { Gson().toJsonTree(src) } ?: JsonPrimitive(src.toString())
    }
}
