/*
 * Plain credentials pair of username and password, with no serialization annotations.
 */
package com.welvaria.photoeditor.retrofitUtils.data

data class LoginRequest(
    val username: String, val password: String
)
