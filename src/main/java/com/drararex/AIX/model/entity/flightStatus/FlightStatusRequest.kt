/*
 * Nineteen nullable strings defaulting to null, so callers set only the fields they need, by name.
 */
package com.drararex.AIX.model.entity.flightStatus

data class FlightStatusRequest(
    val aCType: String?=null,
    val arr: String?=null,
    val dep: String?=null,
    val depArrMode: String?=null,
    val flightCarrier: String?=null,
    val flightLegCd: String?=null,
    val flightNum: String?=null,
    val fromDD: String?=null,
    val fromHH: String?=null,
    val fromMMin: String?=null,
    val fromMMonth: String?=null,
    val fromYYYY: String?=null,
    val pSW: String?=null,
    val toDD: String?=null,
    val toHH: String?=null,
    val toMMin: String?=null,
    val toMMonth: String?=null,
    val toYYYY: String?=null,
    val uN: String?=null
)
