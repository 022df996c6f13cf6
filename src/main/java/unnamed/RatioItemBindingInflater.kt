/*
 * Exposes RatioItemModelBinding.inflate as a function value, so code taking an inflater function
 * can build ratio item bindings.
 */
package unnamed

import android.view.LayoutInflater
import android.view.ViewGroup

object RatioItemBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> RatioItemModelBinding {
    override fun invoke(
        inflater: LayoutInflater, parent: ViewGroup?, autoBind: Boolean
    ): RatioItemModelBinding {
        return RatioItemModelBinding.inflate(inflater, parent, autoBind)
    }
}
