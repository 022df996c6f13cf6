/*
 * Mutable transform state made of offsets, rotation, a uniform scale with its previous value, and
 * per-axis scales. The defaults mean no transform.
 */
package unnamed

data class ImageTransformModel(
    var dx: Float = 0f,
    var dy: Float = 0f,
    var rotate: Float = 0f,
    var scale: Float = 1f,
    var lastScale: Float = 1f,
    var scaleX:Float = 1f,
    var scaleY:Float = 1f,
) {



    override fun toString(): String {
        return "ImageManipulationModel(dx=$dx, dy=$dy, rotate=$rotate, scale=$scale, lastScale=$lastScale, scaleX=$scaleX, scaleY=$scaleY)"
    }

}
