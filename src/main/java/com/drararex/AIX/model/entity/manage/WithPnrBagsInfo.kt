/*
 * Holds CABG and CHKBAG figures as doubles for the journey named by journeyKey.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrBagsInfo(
    val CABG: Double,
    val CHKBAG: Double,
    val journeyKey: String
)
