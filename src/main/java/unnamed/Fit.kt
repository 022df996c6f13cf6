package unnamed

data class Fit(
    @JsonName("id") val id: Int,
    @JsonName("name") val name: String,
    @JsonName("num_of_model") val num_of_model: Int,
    @JsonName("assets_zip") val assets_zip: String?,
    @JsonName("thumbnail") val thumbnail: String?,
    @JsonName("is_pro") val is_pro: Boolean,
    @JsonName("version") val version: Int,
    @JsonName("fit_backgrounds") val fits: List<FitBackground>?,
    @JsonName("modified_date_timestamp") val modified_date: Long?
){
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it; it starts at 0.
     */
    var order: Int = 0
}
