/*
 * A ScaleSpec with no members apart from its initializer block.
 */
package unnamed

class FloatScaleDefaults : ScaleSpec {

    init {
        val packedDefault = PackedDefaults.DEFAULT
        ScalePair(1.0f, 1.0f)
    }

}
