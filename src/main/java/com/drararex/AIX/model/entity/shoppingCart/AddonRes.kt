/*
 * Pairs ErrorData with a massage payload typed Any, so reading it needs a cast.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class AddonRes(
    val errorData: ErrorData,
    val massage: Any
)
