/*
 * Pairs an Ssr with its ExtraBaggageCard as two read-only data-class properties.
 */
package com.drararex.AIX.model.entity.addons

data class AvailExtraBaggageSsr(val extraBaggageSsr: Ssr, val baggageCard: ExtraBaggageCard)
