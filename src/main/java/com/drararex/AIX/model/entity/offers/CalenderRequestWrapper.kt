/*
 * Wraps one CalenderRequest as its only property, adding one level of nesting.
 */
package com.drararex.AIX.model.entity.offers

data class CalenderRequestWrapper(
    val request: CalenderRequest
)
