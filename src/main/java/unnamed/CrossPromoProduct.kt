/*
 * Gson-mapped record of one promoted app: package name, short and long descriptions, rating,
 * counts, icon and banner strings, and a priority. Being Serializable, it can travel in Bundles or
 * Intents.
 */
package unnamed

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Each SerializedName key matches its property name, so renaming a property keeps the JSON key.
 * total_ratings and total_downloads are strings, not numbers.
 */
data class CrossPromoProduct(
	@SerializedName("pkg_name")
    val pkg_name: String,
	@SerializedName("name")
    val name: String,
	@SerializedName("short_des")
    val short_des: String,
	@SerializedName("long_des")
    val long_des: String,
	@SerializedName("rating")
    val rating: Double,
	@SerializedName("total_ratings")
    val total_ratings: String,
	@SerializedName("total_downloads")
    val total_downloads: String,
	@SerializedName("icon")
    val icon: String,
	@SerializedName("banner")
    val banner: String,
	@SerializedName("priority")
    val priority: Int
) : Serializable
