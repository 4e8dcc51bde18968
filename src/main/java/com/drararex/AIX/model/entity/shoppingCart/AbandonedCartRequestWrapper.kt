/*
 * Wraps a single non-null AbandonedCartRequest as the only field of an outer object.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class AbandonedCartRequestWrapper(
    val abandonedCartRequest: AbandonedCartRequest,
)
