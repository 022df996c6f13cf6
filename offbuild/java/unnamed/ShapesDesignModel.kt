package unnamed

import java.util.ArrayList

/**
 * copy() shares this mutable point list instead of duplicating it.
 */
data class ShapesDesignModel(val shapeType: ShapeType,
                             val shapeId: Int,
                             val shapesPointModels: ArrayList<ShapeCoordinates>)
