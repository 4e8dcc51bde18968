/*
 * Holds password format criteria as a string; PwdFormatX holds the same field typed Any.
 */
package com.drararex.AIX.model.entity.loginSignup

data class PwdFormat(
    val formatCriteria: String
)
