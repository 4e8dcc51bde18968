/*
 * Holds two numeric bag amounts for one journey key, plus two fields of any type.
 */
package com.drararex.AIX.model.entity.checkIn

data class BagsInfoC(
    val CABG: Double,
    val CHKBAG: Double,
    val journeyKey: String,
    val ICBG: Any,
    val STND: Any,
)
