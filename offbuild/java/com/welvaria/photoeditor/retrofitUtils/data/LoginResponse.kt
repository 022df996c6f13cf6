package com.welvaria.photoeditor.retrofitUtils.data

import unnamed.SerializedName

/**
 * key is nullable, so callers must handle a response without one.
 */
data class LoginResponse(
    @SerializedName("key") val key: String?
)
