/*
 * Wraps a non-null list of Type entries, which may be empty.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Passengers(
    val types: List<Type>
)
