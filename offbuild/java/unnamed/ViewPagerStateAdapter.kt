/*
 * Supplies two ViewPager2 pages whose fragments are created once and cached on the host. Because
 * of that cache, recreating a page returns the same instance.
 */
package unnamed

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class ViewPagerStateAdapter(
    val host: BaseFragment,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle) :
    FragmentStateAdapter(fragmentManager, lifecycle) {

    override fun getItemCount(): Int = 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> {
            // The first page gets layout mode and media type names as arguments. Each is null when
            // pickerHost or its value is null, and both are set only when the fragment is first
            // built.
            host.mediaTabFragment = host.mediaTabFragment ?: MediaTabFragment().apply {
                arguments = Bundle().apply {
                    putString("LAYOUT_MODE", this@ViewPagerStateAdapter.host.pickerHost?.currentLayoutMode()?.name)
                    putString("MEDIA_TYPE", this@ViewPagerStateAdapter.host.pickerHost?.currentMediaType()?.name)
                }
            }

            host.mediaTabFragment!!
        }

        1 -> {
            // Same caching as page zero, but with no arguments.
            host.secondTabFragment = host.secondTabFragment ?: SecondTabFragment()
            host.secondTabFragment!!
        }
        else -> MediaBrowseFragment()
    }
}
