package unnamed

/**
 * Runs after a rewarded ad was watched for a locked pro drip item: the item's category is recorded
 * as unlocked under the key the click listeners check ("drip__style" for a style, kind 1,
 * "drip__bg" for a background, kind 2), then the pending items are applied.
 */
class DripRunnable(
    private val kind: Int,
    private val fragment: DripEffectFragment,
    private val item: EffectConfigModel
) : Runnable {
    override fun run() {
        val key = if (kind == 1) "drip__style" else "drip__bg"
        EffectModuleLoader.engine?.setValue(key, item.name ?: "")
        if (kind == 1) {
            fragment.getViewModel().topEffectState.value = false
            fragment.getViewModel().selectedStyleEffect = item
        } else {
            fragment.getViewModel().isItemLocked.value = false
            fragment.getViewModel().selectedBgEffect = item
        }
        if (fragment.isAdded) {
            fragment.applyPendingEffects()
        }
    }
}
