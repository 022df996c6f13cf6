/*
 * On each non-null current item, clears the toolbar close action and redraws the toolbar;
 * collectLatest cancels any unfinished earlier run.
 */
package unnamed

import kotlinx.coroutines.flow.collectLatest

suspend fun TemplateEditFragment.observeCurrentItem() = templateBinding.viewPager.currentItem.collectLatest {
    if (it != null) {
        templateBinding.toolbar.closeAction.value = null
        (binding as TemplateEditBinding).toolbar.invalidate()
    }
}
