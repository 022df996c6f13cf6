/*
 * Maps the JSON "key" field, which reads as null when absent.
 */
package com.welvaria.photoeditor.retrofitUtils.data

import com.google.gson.annotations.SerializedName


data class LoginResponse(
    @SerializedName("key") val key: String?
)
