/*
 * Holds a shape's type and id with its list of ShapeCoordinates points; ShapeDesignModel names the
 * same class.
 */
package unnamed

import java.util.ArrayList

data class ShapesDesignModel(@JvmField val shapeType: Int,
                             @JvmField val shapeId: Int,
                             @JvmField val shapesPointModels: ArrayList<ShapeCoordinates>)

typealias ShapeDesignModel = ShapesDesignModel
