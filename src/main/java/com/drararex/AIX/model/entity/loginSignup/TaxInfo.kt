/*
 * Wraps one immutable pan string with data-class equality and copy.
 */
package com.drararex.AIX.model.entity.loginSignup

data class TaxInfo(
    val pan: String
)
