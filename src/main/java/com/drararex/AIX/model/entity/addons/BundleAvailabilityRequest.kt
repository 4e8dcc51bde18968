/*
 * Holds the inputs for a bundle availability query: one journeyKey, a list of passengerKeys.
 */
package com.drararex.AIX.model.entity.addons

data class BundleAvailabilityRequest(
  val bundleCode: String,
  val currencyCode: String,
  val filterBundles: Boolean,
  val journeyKey: String,
  val passengerKeys: List<String>,
  val residentCountry: String,
  val sourceOrganization: String
)
