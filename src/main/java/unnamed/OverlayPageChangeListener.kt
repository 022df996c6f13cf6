/*
 * Forwards ViewPager page selection to the template fragment's view model, selecting the template
 * at the new page index. Scroll callbacks do nothing.
 */
package unnamed

import androidx.viewpager.widget.ViewPager

class OverlayPageChangeListener(
    private val owner: TemplateFragment
) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // no-op
    }
    override fun onPageSelected(position: Int) {
        val viewModel = owner.getViewModel()
        viewModel.selectTemplate(position)
    }
    override fun onPageScrollStateChanged(state: Int) {
        // no-op
    }
}
