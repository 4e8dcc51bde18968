/*
 * Mutable holder of twelve Double fare values followed by twelve String availability keys whose
 * names follow the same order as the fares.
 */
package com.drararex.AIX.model.entity.flightSearch

/**
 * As a plain class rather than a data class, instances compare by identity and get no copy
 * function; all 24 positional arguments are required, so callers must keep their order.
 */
class FareDetails(var fareEconomy: Double, var fareEc: Double, var fareEcoLite: Double, var fareLt: Double, var fareEcoFlex: Double, var fareOF: Double, var fareSme: Double, var fareSM: Double, var farePremium: Double, var fareHF: Double, var fareVistaVip: Double, var fareVV: Double,var fareAvailabilityEconomykey:String,var fareAvailabilityEckey:String,var fareAvailabilityEcoLitekey:String,var fareAvailabilityLTkey:String,var fareAvailabilityEcoFlexkey:String,var fareAvailabilityOFkey:String,var fareAvailabilitySmekey:String,var fareAvailabilitySmkey:String,var fareAvailabilityPremiumkey:String,var fareAvailabilityHFkey:String,var fareAvailabilityVistaVIPKey:String,var fareAvailabilityVIPKey:String)
