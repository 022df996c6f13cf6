package com.draranor.feature_effect.domain.usecase

/**
 * The drip items' types: 1 is a drip style, 2 a background, 3 a sticker (and 4 the "none" item).
 */
object EffectTypeUtils {
    /**
     * 0 for a style, 1 for a background, 2 for a sticker: the order in which the drip screen sets
     * its layers.
     */
    fun typeIndex(type: Int): Int = type - 1
}
