/*
 * Same shape as the SSR record without operation; id starts at 0.
 */
package com.drararex.AIX.model.entity.shoppingCart

class AbandonedUpgradeTable (
    val count: String?,
    val note: String?,
    val ssrKey: String?
){
    var id = 0
}
