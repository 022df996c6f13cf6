/*
 * Reports each selected pager page index to the sticker picker's view model; scroll position and
 * scroll state callbacks do nothing.
 */
package unnamed

import androidx.viewpager.widget.ViewPager

class PagerPageListener(val fragment: StickerPickerFragment) :
    ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        fragment.viewModel.selectPage(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
