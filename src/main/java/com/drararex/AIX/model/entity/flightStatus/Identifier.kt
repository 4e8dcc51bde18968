/*
 * Three nullable strings, all null by default, grouping an identifier with carrier code and
 * opSuffix.
 */
package com.drararex.AIX.model.entity.flightStatus

data class Identifier(
    var identifier: String? = null,
    var carrierCode: String? = null,
    var opSuffix: String? = null
)
