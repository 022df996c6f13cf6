/*
 * A contract for named, ordered groups that turn a group list into sd2.
 */
package unnamed

interface ItemGroup {
    val order: Int

    val name: String

    fun group(groups: List<ItemGroup>): sd2
}
