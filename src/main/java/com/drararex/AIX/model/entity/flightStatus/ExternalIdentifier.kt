package com.drararex.AIX.model.entity.flightStatus

/**
 * Holds nullable identifier, carrierCode and opSuffix, each defaulting to null, so construction
 * needs no arguments.
 */
data class ExternalIdentifier(
    var identifier: String? = null,

    var carrierCode: String? = null,

    var opSuffix: String? = null
)
