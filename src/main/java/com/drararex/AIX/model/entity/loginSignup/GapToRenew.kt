/*
 * Declares no properties and, not being a data class, compares by identity.
 */
package com.drararex.AIX.model.entity.loginSignup

class GapToRenew(
)
