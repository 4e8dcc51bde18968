/*
 * Records a selected add-on whose key and price may be null, unlike those in SelectedSsr.
 */
package com.drararex.AIX.model.entity.addons

data class SelectedWheelChairSsr(
    val ssrCode : String,
    val ssrKey : String?,
    val name : String,
    val price : Double?,
)
