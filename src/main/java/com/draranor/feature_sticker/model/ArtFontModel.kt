/*
 * Holds one art font style as parsed by Gson. Each @SerializedName key equals its property name,
 * so a property can be renamed without breaking parsing as long as the annotation string stays.
 * Only id, version and isPro are non-nullable, and every style field defaults to null.
 */
package com.draranor.feature_sticker.model

import com.google.gson.annotations.SerializedName


/**
 * isPro is the only var, so it can be changed after parsing. The shadow settings come as four
 * separate lists.
 */
data class ArtFontModel(
    @SerializedName("id") val id: Int,
    @SerializedName("version") val version: Int,
    @SerializedName("isPro") var isPro: Boolean,
    @SerializedName("font") val font: String? = null,
    @SerializedName("thumbnail") val thumbnail: String? = null,
    @SerializedName("texture") val texture: String? = null,
    @SerializedName("textureOpacity") val textureOpacity: Int? = null,
    @SerializedName("textColor") val textColor: String? = null,
    @SerializedName("lightColor") val lightColor: String? = null,
    @SerializedName("lightRadius") val lightRadius: Float? = null,
    @SerializedName("borderColor") val borderColor: String? = null,
    @SerializedName("borderRadius") val borderRadius: Float? = null,
    @SerializedName("shadowColors") val shadowColors: List<String>? = null,
    @SerializedName("shadowAlpha") val shadowAlpha: List<Int>? = null,
    @SerializedName("shadowDx") val shadowDx: List<Float>? = null,
    @SerializedName("shadowDy") val shadowDy: List<Float>? = null,
    @SerializedName("cycleColors") val cycleColors: List<String>? = null,
    @SerializedName("gradientColors") val gradientColors: List<String>? = null,
    @SerializedName("gradientDegree") val gradientDegree: Int? = null,
    @SerializedName("verticalColors") val verticalColors: List<String>? = null
)
