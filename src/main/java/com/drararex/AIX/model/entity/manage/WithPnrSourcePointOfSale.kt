/*
 * Holds the four string codes of WithPnrSource, without its two Any-typed fields.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrSourcePointOfSale(
    val agentCode: String,
    val domainCode: String,
    val locationCode: String,
    val organizationCode: String
)
