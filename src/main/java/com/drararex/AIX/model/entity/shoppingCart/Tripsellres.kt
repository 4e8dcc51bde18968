/*
 * Wraps one non-null string in the field named massage.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Tripsellres(
    val massage: String
)
