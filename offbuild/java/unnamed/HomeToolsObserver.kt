/*
 * Each time a list is delivered, replaces the fragment's tool items with it, logs the new count
 * and fully refreshes the recycler's adapter if one is set.
 */
package unnamed

import android.util.Log

class HomeToolsObserver(private val fragment: HomeToolsFragment) : (ArrayList<Any>) -> Unit {
    override fun invoke(list: ArrayList<Any>) {
        val tools = fragment.toolItems
        tools.clear()
        tools.addAll(list)
        Log.d("HomeToolsFragment", "initObservers: " + tools.size)
        fragment.binding.recyclerView.adapter?.notifyDataSetChanged()
    }
}
