/*
 * Same shape as PwdFormat, but formatCriteria is Any, so readers need a type check before use.
 */
package com.drararex.AIX.model.entity.loginSignup

data class PwdFormatX(
    val formatCriteria: Any
)
