/*
 * Pairs a carrier code with an identifier; both have preset defaults that apply whenever an
 * argument is omitted.
 */
package com.drararex.AIX.model.entity

data class Identifier(
   val carrierCode :String = "I5",
   val identifier: String = "994"
)
