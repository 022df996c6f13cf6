/*
 * Value type holding a display density and a font scale; equality and hashing use both fields.
 */
package unnamed

class DensityImpl(
    override val density: Float,
    override val fontScale: Float,
) : Density {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DensityImpl) return false

        if (density != other.density) return false
        if (fontScale != other.fontScale) return false

        return true
    }

    override fun hashCode(): Int {
        var result = density.hashCode()
        // Standard 31-multiplier combination: density hash h1 and fontScale hash h2 give 31*h1 +
        // h2.
        result = 31 * result + fontScale.hashCode()
        return result
    }

    override fun toString(): String {
        return "DensityImpl(density=$density, fontScale=$fontScale)"
    }
}
