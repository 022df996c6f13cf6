package unnamed

data class Filter(
    @JsonField("category") val category: String?,
    @JsonField("filters") val filters: List<FilterModel>
) {
    /**
     * This is not a constructor field, so equals, hashCode and copy leave it out.
     */
    var selectedIndex: Int = 0
}
