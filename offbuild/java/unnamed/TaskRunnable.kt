/*
 * Runs one of six jobs on its target, chosen by taskId, casting target to the type that job needs.
 * A taskId paired with a target of another type throws ClassCastException when run. The jobs
 * register a multi-instance invalidation callback, execute a deferred task, start a messaging
 * sync, post a thumbnail path, refresh a collage, or open a search fragment.
 */
package unnamed

import android.os.Bundle
import android.os.RemoteException
import android.util.Log
import android.view.inputmethod.InputMethodManager
import com.google.firebase.messaging.FirebaseMessaging

class TaskRunnable(val taskId: Int, val target: Any) : Runnable {
    override fun run() {
        // Ids 0 to 4 have their own branch, and any other id, negative ones included, falls to the
        // search branch.
        when (taskId) {
            0 -> { // MultiInstanceClient
                val multiInstanceInvalidationClient = target as MultiInstanceClient
                try {
                    val iMultiInstanceInvalidationService = multiInstanceInvalidationClient.service
                    // When no service is bound, nothing is registered and this branch ends
                    // quietly.
                    if (iMultiInstanceInvalidationService != null) {
                        // The observer is added only after registerCallback returns, so a
                        // RemoteException leaves clientId unchanged and no observer added.
                        multiInstanceInvalidationClient.clientId = iMultiInstanceInvalidationService.registerCallback(
                            multiInstanceInvalidationClient.callback,
                            multiInstanceInvalidationClient.name
                        )
                        val list = multiInstanceInvalidationClient.invalidationTracker
                        val observer = multiInstanceInvalidationClient.observer
                        list.addObserver(observer)
                    }
                } catch (exception: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", exception)
                }
            }
            1 -> { // DeferredTask
                (target as DeferredTask).execute(false)
            }
            2 -> { // FirebaseMessaging
                with(target as FirebaseMessaging) {
                    // The auto-init flag is read under a lock on autoInit. An explicit setting
                    // wins, and when it is null the app's data collection default decides.
                    val shouldDeleteFis = synchronized(autoInit) {
                        autoInit.initialize()
                        val bool = autoInit.autoInitEnabled
                        if (bool != null) {
                            bool
                        } else {
                            val firebaseApp = this.firebaseApp
                            firebaseApp.isDataCollectionDefaultEnabled
                        }
                    }
                    if (shouldDeleteFis) {
                        startSyncIfNecessary()
                    }
                }
            }
            3 -> { // ProFragment
                val fragment = target as ProFragment
                val onThumbnailSaved = fragment.viewModel.onThumbnailSaved
                val thumbUri = "${fragment.viewModel.imageUri.value!!}_thumb.webp"
                // When no thumbnail handler is set, nothing is posted.
                ImpressionConfigHolder.thumbnailHandler?.post(
                    onThumbnailSaved,
                    thumbUri,
                    true
                )
            }
            4 -> { // FragmentHost
                val fragmentHost = target as FragmentHost
                // r2() is called only when G and U are both false.
                if (!fragmentHost.G && !fragmentHost.U && fragmentHost.r2()) {
                    val imgListHolder = fragmentHost.dataBinding!! as PhotoCollageBinding
                    imgListHolder.collageView.setImagesList(fragmentHost.imageBitmaps)
                    // imageCount is set to the size of the list just handed to the collage view,
                    // before the tools and layouts are rebuilt and the change event is posted.
                    fragmentHost.imageCount = fragmentHost.imageBitmaps.size
                    fragmentHost.updateCollageToolsFragment()
                    fragmentHost.buildLayouts(true)
                    EventDispatcher.getDefault().post(CollageImagesChangedEvent())
                }
            }
            else -> { // SearchFragment
                target as SearchFragment
                // Each run makes a new SearchResultFragment and stores it on the target.
                // MEDIA_TYPE is null when there is no media picker or no selected type.
                target.searchProvider = SearchResultFragment().apply {
                    arguments = Bundle().apply {
                        putString("LAYOUT_MODE", "LIST")
                        putString(
                            "MEDIA_TYPE",
                            target.mediaPicker?.selectedMediaType()?.name
                        )
                    }
                }
                FragmentNavigator.addFragment(
                    target,
                    (target.binding!! as FragmentSearchBinding).fragmentContainer,
                    target.searchProvider!!,
                    "SEARCH_FRAGMENT_TAG",
                    0,
                    0,
                    0,
                    0,
                    244
                )
                // When activity is null, casting the null service result throws, and the empty
                // catch swallows it, so the keyboard just isn't shown.
                try {
                    (target.binding!! as FragmentSearchBinding).searchInput.requestFocus()
                    val view = target.activity?.currentFocus
                    val inputMethodManager = target.activity?.getSystemService("input_method") as InputMethodManager
                    if (view != null) {
                        // The keyboard is shown for whichever view holds focus after the search
                        // input asks for it.
                        inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                    }
                } catch (e: Exception) {
                }
            }
        }
    }
}
