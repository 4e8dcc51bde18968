/*
 * Groups required filter settings: two integer fields, a type string, and product class and sort
 * option lists.
 */
package com.drararex.AIX.model.entity.offers

data class Filters(
    val compressionType: Int,
    val maxConnections: Int,
    val productClasses: List<String>,
    val sortOptions: List<String>,
    val type: String
)
