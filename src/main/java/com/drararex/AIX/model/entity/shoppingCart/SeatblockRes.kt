/*
 * Holds error data alongside a message typed Any, so any payload shape is accepted.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class SeatblockRes(
    val errorData: ErrorDataXX,
    val massage: Any
)
