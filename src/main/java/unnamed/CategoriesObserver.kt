package unnamed

import androidx.lifecycle.Observer

/**
 * Light fx screen: shows the categories (the active one marked) in the category list.
 */
class CategoriesObserver(private val fragment: LightfxImageFragment) : Observer<List<EffectCategoryModel>> {
    override fun onChanged(value: List<EffectCategoryModel>) {
        if (!fragment.isBindingReady) return
        @Suppress("UNCHECKED_CAST")
        (fragment.binding!!.effectsList.adapter as ItemsAdapter<EffectCategoryModel>).setItems(value)
    }
}
