/*
 * Holds one flight record as an immutable data class, keeping dates, times and the block time as
 * strings, with lists of arrival delays, departure delays and crew routes. Equality, hashing and
 * copy come from all the constructor properties.
 */
package com.drararex.AIX.model.entity.flightStatus

/**
 * Only the six time fields (Sta, Std, Eta, Etd, Ata, Atd) are nullable and default to null; every
 * other property, including the date split into flightDD, flightMM and flightYY, must be passed.
 */
data class Flight(
    val errorExplanation: String,
    val flightAcType: String,
    val flightArr: String,
    val flightArrDelays: List<FlightArrDelay>,
    val flightAssocCrewRtes: List<FlightAssocCrewRte>,
    val flightAta: String? = null,
    val flightAtd: String? = null,
    val flightBlkTime: String,
    val flightCarrier: String,
    val flightDD: String,
    val flightDate: String,
    val flightDep: String,
    val flightDepDelays: List<FlightDepDelay>,
    val flightDesc: String,
    val flightEta: String? = null,
    val flightEtd: String? = null,
    val flightLegCD: String,
    val flightMM: String,
    val flightNo: Int,
    val flightNoOfPax: Int,
    val flightReg: String,
    val flightSta: String? = null,
    val flightStatus: String,
    val flightStd: String? = null,
    val flightTDOWN: String,
    val flightTKOFF: String,
    val flightType: String,
    val flightYY: String
)
