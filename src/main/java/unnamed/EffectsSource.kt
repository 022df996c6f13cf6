package unnamed

/**
 * Both getters are typed as ArrayList, not List.
 */
interface EffectsSource {
    fun getEffects(): ArrayList<CutoutItem>
    fun getCategories(): ArrayList<EffectCategoryModel>
    fun refresh()
}
