/*
 * Wraps one non-null list of UpgradeStrategy values, which may be empty.
 */
package com.drararex.AIX.model.entity.loginSignup

data class GapToUpgrade(
    val upgrade_strategy: List<UpgradeStrategy>
)
