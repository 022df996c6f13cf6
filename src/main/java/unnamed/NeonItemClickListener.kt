/*
 * Handles a tap on a neon item. The item becomes the view model's selection. If its file exists
 * under the module root, it is applied on an IO coroutine; otherwise it is marked downloading and
 * fetched. The handler then sets the lock flag, records the selection on the fragment and queues a
 * PendingNeonTask.
 */
package unnamed

import android.view.View

class NeonItemClickListener(val owner: NeonEffectFragment) : ItemsAdapter.OnItemClickListener {
    override fun onItemClick(view: View, option: ImageOptions) {
        val item = option as EffectItem
        val model = owner.getViewModel()
        model.selectedModel = item
        val filesDir = EffectModuleLoader.authKey
        val location = item.location
        if (PathUtils.exists("$filesDir/$location")) {
            val selected = model.selectedModel!!
            model.ioCoroutine({}) { model.setNeonEffect(selected) }
            model.updateModelState(item, true, false)
        } else {
            model.updateModelState(item, false, true)
            val destinationPath = "${EffectModuleLoader.authKey}/$location"
            model.ioCoroutine({}) { model.downloadEffect(item, destinationPath) }
        }
        // Locked only for pro items when there is no subscription and the item was not unlocked before
        val isLocked = if (item.premium) {
            // A null engine or a throwing isEnabled lands in the catch, so an unknown subscription
            // counts as not subscribed.
            val isSubscribed = try {
                EffectModuleLoader.engine?.isEnabled()!!
            } catch (e: Exception) {
                false
            }
            if (!isSubscribed) {
                val name = item.title!!
                // With no engine the check gives null, which is not true, so the item stays
                // locked.
                EffectModuleLoader.engine?.hasValue("neon_", name) != true
            } else {
                false
            }
        } else {
            false
        }
        owner.getViewModel().count.value = isLocked
        NeonEffectFragment.selectOption(owner, item.title ?: "")
        owner.selectedKey = item.title ?: ""
        owner.getViewModel().updateData(item)
        owner.pendingRunnable = PendingNeonTask(owner, item)
        AnalyticsEventLogger.addEvent(item.id)
        owner.selectedItems.add(item.id)
    }
}
