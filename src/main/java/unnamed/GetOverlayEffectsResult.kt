/*
 * Holds two nullable lists and compares results by list equality.
 */
package unnamed

/**
 * Overlay effect categories together with their effects.
 */
class GetOverlayEffectsResult(
    @JvmField val category: List<EffectCategoryModel?>?,
    @JvmField val effects: List<MenuItemModel?>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is GetOverlayEffectsResult) return false

        if (this.category != other.category) return false
        return this.effects == other.effects
    }

    override fun hashCode(): Int {
        // Kotlin's hashCode on a null reference gives 0, so two null lists give 31 * 0 + 0 = 0.
        var result = category.hashCode()
        result = 31 * result + effects.hashCode()
        return result
    }

    override fun toString(): String {
        return "GetOverlayEffectsResult(category=" + category + ", effects=" + effects + ')'
    }
}
