package com.sh.rexueheji.bean

/**
 * Three immutable strings; equality, hashCode and copy are built from all three.
 */
data class GameConfig(
    val client: String,
    val landing_page_id: String,
    val plan_id: String
)
