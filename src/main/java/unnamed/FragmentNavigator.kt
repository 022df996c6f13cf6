package unnamed

/**
 * Leaves a tool screen: the fragment is removed by the tag it was shown under.
 */
object FragmentNavigator {
    fun navigateBack(fragment: BaseBindingFragment3<*, *>) {
        fragment.removeFragmentByTag(null, fragment.tag)
    }
}
