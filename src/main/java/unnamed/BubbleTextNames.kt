package unnamed

import android.view.View
import androidx.fragment.app.Fragment
import java.util.LinkedHashSet

/*
 * Names the bubble text screen (BubbleTextFragment) uses for members that stand elsewhere under
 * other names.
 */

/** The bubble text screen's view model, as the screen reads it. */
val BubbleTextFragment.viewModel: EffectsViewModel2
    get() = getViewModel()

/** Where the screen hands its result: the template editor's name for editSession. */
var BubbleTextFragment.processListener: BitmapCallback2?
    get() = editSession
    set(value) {
        editSession = value
    }

/** The screen's progress spinner, shown while a style is loaded or the result is made. */
fun BubbleTextFragment.showProgress() {
    binding?.progressBar?.visibility = View.VISIBLE
}

fun BubbleTextFragment.hideProgress() {
    binding?.progressBar?.visibility = View.GONE
}

/** Lays the bubble out again on the photo, once the photo's size is known. */
fun BubbleTextFragment.fitTextToPreview() {
    val photo = getViewModel().previewBitmap.value ?: return
    binding?.bubbleText?.updateUIForChangePreviewBitmap(photo)
}

/** Adds fragment into containerId of this screen, tagged, without replacing what is there. */
fun BaseBindingFragment3<*, *>.addFragment(fragment: Fragment, containerId: Int, addToBackStack: Boolean, tag: String) =
    showFragment(fragment, containerId, addToBackStack, false, tag)

/** The edit session's end (the tool closes without a result) and its record of used items. */
fun BitmapCallback2.release() = onReset()

fun BitmapCallback2.commit(usedItems: LinkedHashSet<*>, filterConfigs: LinkedHashSet<DeepLinkResolver>) =
    onSelectionChanged(usedItems, filterConfigs)

/** Plans with pro access: every plan but the free one. */
val PlanTiers.PlanTier.proAccess: Boolean
    get() = this != PlanTiers.PlanTier.FREE

/** The list impressions: the screen they are counted for. */
typealias ImpressionScreen = FeatureType

/** Starts counting the list's impressions with the given settings. */
fun ImpressionTracker.setup(
    screen: ImpressionScreen,
    shouldAccumulate: Boolean,
    trackingEnabled: Boolean,
    intervalMinutes: Int
) = start(screen, shouldAccumulate, trackingEnabled, intervalMinutes)

/** Measures the visible items again, as the screen comes back into view. */
fun ImpressionTracker.startTracking() = scheduleViewCheck()

/** The adapter's click listener under the bubble screen's name. */
var <T : ImageOptions> ItemsAdapter<T>.onItemClickListener: ItemsAdapter.OnItemClickListener?
    get() = listener
    set(value) {
        listener = value
    }

/** Replaces the items (submitList). */
fun <T : BaseRemoteModel> ItemAdapter<T>.setItems(items: List<T>?) = submitList(items)

/** A click on an item as (view, item, position). */
var <T : BaseRemoteModel> ItemAdapter<T>.onItemClick: ((View, BaseRemoteModel, Int) -> Unit)?
    get() = listener?.let { click -> { view: View, item: BaseRemoteModel, _: Int -> click.onItemClick(view, item) } }
    set(value) {
        listener = value?.let { click ->
            object : ItemAdapter.ItemClickListener {
                override fun onItemClick(view: View, item: BaseRemoteModel) = click(view, item, item.index)
            }
        }
    }

/** The text input dialog as the bubble screen opens it. */
typealias TextInputDialog = TextInputDialogFragment

/** The confirmed text goes to listener; a cancel changes nothing. */
var TextInputDialogFragment.listener: (String) -> Unit
    get() = { text -> callback.onTextConfirmed(text) }
    set(value) {
        callback = object : TextInputDialogFragment.Callback {
            override fun onTextConfirmed(text: String) = value(text)
            override fun onCancelled() {}
        }
    }
