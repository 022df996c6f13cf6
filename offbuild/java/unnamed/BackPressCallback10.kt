package unnamed

class BackPressCallback10(private val owner: EffectsToolsFragment) : cs2(true) {

    /**
     * The adapter handles back first, then the sub-fragment tag is removed.
     */
    override fun a() {
        owner.adapter?.onBackPressed()
        owner.removeFragmentByTag(null, "subFragmentTag")
    }
}
