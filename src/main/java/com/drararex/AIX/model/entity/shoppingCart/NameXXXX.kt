/*
 * Name parts where middle and suffix may be null and the rest are required.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class NameXXXX(
    val first: String,
    val last: String,
    val middle: String?,
    val suffix: String?,
    val title: String
)
