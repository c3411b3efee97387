/*
 * Holds a uid and url pair, nested as LoginResponseBean's data field.
 */
package com.sh.rexueheji.bean

data class Data(
    val uid: String,
    val url: String
)
