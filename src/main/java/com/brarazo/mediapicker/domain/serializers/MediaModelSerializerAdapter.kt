/*
 * Reads and writes SelectableFile values for Gson, picking the concrete subtype on read by
 * scanning the raw JSON text. The video check runs before the audio check, and anything else is
 * parsed as the base type by reflection. Each branch returns an empty placeholder model when no
 * context is supplied.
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
import unnamed.AudioModel
import unnamed.SelectableFile
import unnamed.VideoModel

class MediaModelSerializerAdapter:
    JsonDeserializer<SelectableFile>,
    JsonSerializer<SelectableFile> {

    @Throws(JsonParseException::class)
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext?
    ): SelectableFile {

        // The concrete model type is chosen by the title field present in the JSON
        return when {
            // The match runs over the whole serialized text, so a key or string value containing
            // videoTitle anywhere picks VideoModel, even when audioTitle is also present.
            json.toString().contains("videoTitle") ->
                context?.deserialize(json, VideoModel::class.java) ?:
                VideoModel("", "")

            json.toString().contains("audioTitle") ->
                context?.deserialize(json, AudioModel::class.java) ?:
                AudioModel("", "", 0L, "", -1)

            else ->
                context?.let { Gson().fromJson(json, SelectableFile::class.java) } ?:
                SelectableFile("", "", 0L, "")
        }
    }

    override fun serialize(
        src: SelectableFile?,
        type: Type,
        context: JsonSerializationContext?
    ): JsonElement {
        // Gson.toJsonTree uses the runtime class of src, so subtype fields are written, but no
        // type marker is added.
        return if (context != null) Gson().toJsonTree(src) else JsonPrimitive(src.toString())
    }
}
