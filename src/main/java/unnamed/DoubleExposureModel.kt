/*
 * Every instance equals every other, with hash code zero and a fixed description. Instances are
 * therefore interchangeable as set members or map keys.
 */
package unnamed

class DoubleExposureModel protected constructor() : ImageOptions(0) {
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is DoubleExposureModel) return false
        return true
    }

    override fun hashCode(): Int {
        return 0
    }

    override fun toString(): String {
        return "DoubleExposureModel(modelId=0, modelName=null, img=null, mode=null, isActive=false)"
    }


}
