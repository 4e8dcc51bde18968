/*
 * Groups a passenger type with its count and discount code.
 */
package com.drararex.AIX.model.entity

data class PassType(
    val count: Int,
    val discountCode: String,
    val type: String
)
