/*
 * Gson-mapped record pairing an asset type code with its version number.
 */
package com.welvaria.photoeditor.retrofitUtils.data

import com.google.gson.annotations.SerializedName


data class LastModifiedAssetModel(
    @SerializedName("asset_type") val asset_type: Int,
    @SerializedName("version") val version: Long,
)
