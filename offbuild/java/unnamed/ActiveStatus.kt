/*
 * A single shared JobState object whose text form reads Active.
 */
package unnamed

object ActiveStatus : JobState {
    override fun toString() = "Active"

}
