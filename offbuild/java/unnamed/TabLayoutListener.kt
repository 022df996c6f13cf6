/*
 * Implements TabLayout.d with three overrides whose bodies are empty.
 */
package unnamed

import com.google.android.material.tabs.TabLayout

class TabLayoutListener : TabLayout.d {
    override fun a() {
    }

    override fun c(tab: TabLayout.g?) {
    }

    override fun b() {
    }
}
