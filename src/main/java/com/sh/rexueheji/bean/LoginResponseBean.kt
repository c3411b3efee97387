package com.sh.rexueheji.bean

/**
 * Pairs a numeric code and message with a nested Data holding uid and url.
 */
data class LoginResponseBean(
    val code: Int,
    val data: Data,
    val msg: String
)
