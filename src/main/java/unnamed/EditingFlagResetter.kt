/*
 * Clears the owner's pendingSave flag whenever it is invoked with Unit.
 */
package unnamed

class EditingFlagResetter(private val owner: BgEffectFragment) : (Unit) -> Unit {
    override fun invoke(unit: Unit) {
        owner.pendingSave = false
    }
}
