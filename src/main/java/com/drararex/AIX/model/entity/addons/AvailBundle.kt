/*
 * Pairs BundleData with a PacksCard, and only packCard is var, so it can be replaced after
 * construction.
 */
package com.drararex.AIX.model.entity.addons

data class AvailBundle(val bundleDdata: BundleData, var packCard : PacksCard)
