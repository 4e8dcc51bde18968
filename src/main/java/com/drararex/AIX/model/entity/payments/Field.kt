/*
 * Pairs two string parameters, navParam and reqParam, as one value with data-class equality.
 */
package com.drararex.AIX.model.entity.payments

data class Field(
    val navParam: String,
    val reqParam: String
)
