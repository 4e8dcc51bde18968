/*
 * Groups a bundle list with one Ssrs object; neither may be null.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Addons(
    val bundles: List<Bundles>,
    val ssrs: Ssrs
)
