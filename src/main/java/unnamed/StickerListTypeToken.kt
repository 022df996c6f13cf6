/*
 * Carries the type List<NeonEffectResponse?>? for Gson deserialization.
 */
package unnamed

class StickerListTypeToken : com.google.gson.reflect.TypeToken<List<NeonEffectResponse?>?>() {
}
