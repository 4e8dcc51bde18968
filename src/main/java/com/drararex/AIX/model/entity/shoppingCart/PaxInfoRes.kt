/*
 * Holds an ErrorDataX value and a massage string, both never null.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class PaxInfoRes(
    val errorData: ErrorDataX,
    val massage: String
)
