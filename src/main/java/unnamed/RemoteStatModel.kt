package unnamed

/**
 * The JSON keys come from SerializedName, so renaming these properties does not change the keys
 * "ids" and "_model".
 */
internal data class RemoteStatModel(
    @SerializedName("ids")
    private val ids: List<Int>,
    @SerializedName("_model")
    private val _model: Int
)
