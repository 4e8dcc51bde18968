/*
 * Holds spouseName and spouseDOB typed Any, so neither is constrained beyond being non-null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class SpouseDetails(
    val spouseName: Any,
    val spouseDOB: Any
)
