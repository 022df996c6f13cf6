package unnamed

/**
 * Runs after a rewarded ad was watched for a locked pro neon: the item's category is recorded as
 * unlocked (the same "neon_" key NeonItemClickListener checks), the lock is lifted and the item,
 * if it is still the selected one, is applied.
 */
class PendingNeonTask(
    private val fragment: NeonEffectFragment,
    private val item: EffectItem
) : Runnable {
    override fun run() {
        EffectModuleLoader.engine?.setValue("neon_", item.title ?: "")
        val viewModel = fragment.getViewModel()
        viewModel.count.value = false
        if (viewModel.selectedModel?.id == item.id &&
            PathUtils.exists("${EffectModuleLoader.authKey}/${item.location}")
        ) {
            viewModel.ioCoroutine({}) { viewModel.setNeonEffect(item) }
        }
        fragment.appliedItems.add(item.id)
    }
}
