/*
 * Wraps one non-null ResponsivegridBenefits value in an immutable data class.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ItemsXBenefits(
    val responsivegrid: ResponsivegridBenefits
)
