/*
 * Pairs a nullable leg key with a designator that defaults to a new Designator instance.
 */
package com.drararex.AIX.model.entity.flightStatus

data class Legs(
    var legKey: String? = null,
    var designator: Designator? = Designator()
)
