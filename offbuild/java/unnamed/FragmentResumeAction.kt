/*
 * When invoked, posts a RefreshEvent only if the fragment is added, not detached and not being
 * removed.
 */
package unnamed

class FragmentResumeAction(
    val fragment: FragmentHost
) : LambdaBase(1), Function1<Unit, Unit> {

    override fun invoke(unit: Unit) {
        if (!fragment.isRemoving && !fragment.isDetached && fragment.isAdded) {
            EventBus.getDefault().post(RefreshEvent())
        }
    }
}
