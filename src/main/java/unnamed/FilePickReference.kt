package unnamed

import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * Bound reference to PhotoCollageFragment.onFilePick; arity 1 and the JVM signature must match
 * that one-String method.
 */
internal class FilePickReference public constructor(receiver: PhotoCollageFragment) : FunctionReferenceImpl(
    1,
    receiver,
    PhotoCollageFragment::class.java,
    "onFilePick",
    "onFilePick(Ljava/lang/String;)V",
    0
), (String) -> Unit {
    @Suppress("all")
    public override fun invoke(p1: String) {
        val fragment = boundReceiver as PhotoCollageFragment
        // The pick event is logged before the pick task is launched.
        AnalyticsHelper.addEvent(AnalyticsEvent.SINGLE_PHOTO_PICK)
        val viewModel = fragment.getViewModel()
        val task = FilePickTask(fragment, p1)
        val onResult = FilePickResultHandler(fragment)
        MainScope().launch(block = MosaicSaveCoroutine(viewModel, onResult, task))
    }
}
