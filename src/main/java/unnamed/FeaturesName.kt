/*
 * Carries a single feature name as a BaseRemoteModel data class.
 */
package unnamed

data class FeaturesName(
    val name: String
) : BaseRemoteModel()
