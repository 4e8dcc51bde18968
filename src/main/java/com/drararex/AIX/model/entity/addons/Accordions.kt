/*
 * Groups Accordion tabs in a list with an untyped isB2B value.
 */
package com.drararex.AIX.model.entity.addons

data class Accordions(
    val accordions: List<Accordion>,
    val isB2B: Any
)
