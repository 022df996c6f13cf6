/*
 * Single-argument function that returns a view's saved-state-registry-owner tag if it is a
 * HasFragmentHolder, and null otherwise.
 */
package unnamed

import android.view.View
import com.welvaria.photoeditor.R

object SavedStateOwnerFinder : ArityFunction(1), Function1<View, HasFragmentHolder?> {
    override fun invoke(view: View): HasFragmentHolder? {
        val outerTag = view.getTag(R.id.view_tree_saved_state_registry_owner)
        return outerTag as? HasFragmentHolder
    }
}
