/*
 * Links customer values and entity identifiers to an upgrade basis and a string threshold.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpgradeStrategy(
    val customer_upgrade_entity_values: CustomerUpgradeEntityValues,
    val upgrade_based_on: String,
    val upgrade_entity_identifers: UpgradeEntityIdentifers,
    val upgrade_threshold: String
)
