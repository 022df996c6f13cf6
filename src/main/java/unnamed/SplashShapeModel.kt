/*
 * Holds a shape's inner and outer paths and active flag; shapeId also passes to ImageOptions.
 */
package unnamed

data class SplashShapeModel(
    val shapeInnerPath: String, val shapeId: Int,
    val shapeOuterPath:String,
    var active:Boolean=false
) :
    ImageOptions(shapeId) {
    constructor() : this("", 0, "",false)
}
