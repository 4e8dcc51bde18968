/*
 * Pairs a BundleLegSsr, not a plain Ssr, with a MealsCard.
 */
package com.drararex.AIX.model.entity.addons

data class AvailUpgradSsr(val upgradSsr: BundleLegSsr, val mealCard: MealsCard)
