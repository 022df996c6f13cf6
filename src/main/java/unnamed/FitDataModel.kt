package unnamed

import com.google.gson.annotations.SerializedName

/**
 * Properties map to the JSON keys id and filename, so renaming them keeps those keys.
 */
data class FitDataModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("filename")
    val filename: String,
)

/** The fit pack list names its background entries so (Fit.fits, the fit_backgrounds column). */
typealias FitBackground = FitDataModel

/** The pack page's (FitPackageImageFragment's) names for one background of a pack. */
typealias FitPackageItem = FitDataModel
typealias OptionItem = FitDataModel
