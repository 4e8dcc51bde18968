package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.Fare
import com.drararex.AIX.model.entity.SimpleAvailResponseEntity
import com.drararex.AIX.model.entity.flightSearch.FareDetails

class ChangeFlightFragment : Fragment() {

    // Finds, for each product class, the lowest fare (and lowest discounted fare) among the
    // given flights, together with the fare availability key it belongs to.
    fun findFare(
        fares: MutableList<Fare>,
        apiData: SimpleAvailResponseEntity?
    ): FareDetails {
        val allAvailableFlights = getSearchFlightViewModel().availableFlights.value
        // If availableFlights has no value, or any level of the chain is null, this is null, and
        // every flight is treated as having no fares.
        val flightAvailableList = allAvailableFlights?.data?.data?.faresAvailable
        val totalPassenger = getSearchFlightViewModel().selectedPassengers.value?.totalCount

        var minFare = arrayOf<Double>()
        var minDiscEc = arrayOf<Double>()
        var minDiscHf = arrayOf<Double>()
        var minDiscVv = arrayOf<Double>()
        var minFareKey = arrayOf<String>()
        var minDiscEcKey = arrayOf<String>()
        var minDiscHfKey = arrayOf<String>()
        var minHfKey = arrayOf<String>()
        var minDiscVvKey = arrayOf<String>()
        var minVvKey = arrayOf<String>()
        var minHf = arrayOf<Double>()
        var minVv = arrayOf<Double>()
        var minLt = arrayOf<Double>()
        var minLtKey = arrayOf<String>()
        var minDiscLt = arrayOf<Double>()
        var minDiscLtKey = arrayOf<String>()
        var minOf = arrayOf<Double>()
        var minOfKey = arrayOf<String>()
        var minDiscOf = arrayOf<Double>()
        var minDiscOfKey = arrayOf<String>()
        var minSm = arrayOf<Double>()
        var minSmKey = arrayOf<String>()
        var minDiscSm = arrayOf<Double>()
        var minDiscSmKey = arrayOf<String>()

        // An empty fares list skips this loop entirely, leaving every array empty.
        for (j in 0..fares.size - 1) {
            // size stays 0 when there is no availability data, no entry for this key, or no fares
            // list. Then none of the inner loops run, and the flight adds nothing to any array.
            val size = if (flightAvailableList != null && flightAvailableList[fares[j].fareAvailabilityKey] != null
                && flightAvailableList[fares[j].fareAvailabilityKey]?.fares != null
            )
                flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.size ?: 0
            else 0
            // The first entry whose productClass is EP, EC, FM, BT, NT or DF decides how the base
            // fare is computed, and the loop breaks there. Earlier entries of any other class each
            // fall through to the last branch.
            for (i in 0..size - 1) {
                if (flightAvailableList != null &&
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "EP"
                ) {
                    val price = flightAvailableList[fares[j].fareAvailabilityKey]?.totals?.fareTotal
                    val sssList = mutableListOf<Double>()
                    var sum = 0.0
                    // The total covers every fare entry of the flight, not only the EP one, adding
                    // the cheapest passenger fareAmount of each entry. Entries with amounts
                    // [3000.0, 2500.0] and [4200.0] give 2500.0 + 4200.0 = 6700.0.
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                        for (entry in faresList) {
                            val passengerFaresList = mutableListOf<Double>()
                            for (passengerFares in entry.passengerFares) {
                                passengerFaresList.add(passengerFares.fareAmount)
                            }
                            // An entry counts only when its cheapest amount truncates to at least
                            // 1. A single passenger fare of 0.0, or any amount below 1, drops the
                            // whole entry from the sum, not just that passenger.
                            if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                passengerFaresList.minOrNull()?.let { sum += it }
                        }
                    }
                    // sssList only ever holds this one sum, so sss is the sum itself when it is at
                    // least 1, and 0.0 otherwise.
                    sssList.add(sum)
                    var sss = 0.0
                    if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                        sssList.minOrNull()?.let { sss = it }
                    minFare = append(minFare, sss)
                    minFareKey = appendKey(minFareKey, fares[j].fareAvailabilityKey)
                    // The break limits each flight to at most one minFare value from this branch.
                    break
                } else
                    if (flightAvailableList != null &&
                        flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "EC"
                    ) {
                        val eeList = mutableListOf<Double>()
                        val sssList = mutableListOf<Double>()
                        var sum = 0.0
                        var discountSum = 0.0
                        flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                            for (entry in faresList) {
                                val passengerFaresList = mutableListOf<Double>()
                                val passengerServiceCharges = mutableListOf<Double>()
                                for (passengerFares in entry.passengerFares) {
                                    passengerFaresList.add(passengerFares.fareAmount)
                                    // This adds one value per service charge: fareAmount plus the
                                    // charge amount for "Discount", plain fareAmount for any other
                                    // type. A fare of 5000.0 with a Discount of -500.0 and one
                                    // other charge yields 4500.0 and 5000.0. A passenger fare with
                                    // no service charges adds nothing to this list.
                                    for (serviceCharges in passengerFares.serviceCharges) {
                                        if (serviceCharges.type == "Discount")
                                            passengerServiceCharges.add(passengerFares.fareAmount + serviceCharges.amount)
                                        else
                                            passengerServiceCharges.add(passengerFares.fareAmount)
                                    }
                                }
                                // discountSum takes the smallest of those values per entry, with
                                // the same at-least-1 test. An entry whose passengers have no
                                // service charges leaves the list empty and adds nothing.
                                if ((passengerServiceCharges.minOrNull()?.toInt() ?: 0) > 0)
                                    passengerServiceCharges.minOrNull()?.let { discountSum += it }
                                if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                    passengerFaresList.minOrNull()?.let { sum += it }
                            }
                        }
                        sssList.add(sum)
                        eeList.add(discountSum)
                        var ee = 0.0
                        if ((eeList.minOrNull()?.toInt() ?: 0) > 0)
                            eeList.minOrNull()?.let { ee = it }
                        var sss = 0.0
                        if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                            sssList.minOrNull()?.let { sss = it }
                        // The EC base total goes into the same minFare as EP, FM, BT, NT and DF,
                        // so fareValue is the cheapest across all of them. Only the discounted
                        // total goes into minDiscEc.
                        minFare = append(minFare, sss)
                        minDiscEc = append(minDiscEc, ee)
                        minDiscEcKey = appendKey(minDiscEcKey, fares[j].fareAvailabilityKey)
                        minFareKey = appendKey(minFareKey, fares[j].fareAvailabilityKey)
                        break
                    } else
                        if (flightAvailableList != null &&
                            flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "FM"
                        ) {
                            val sssList = mutableListOf<Double>()
                            var sum = 0.0
                            flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                                for (entry in faresList) {
                                    val passengerFaresList = mutableListOf<Double>()
                                    // Only the key is passed to appendKey here; minDiscEc gets no
                                    // value in this branch.
                                    if (entry.productClass == "EC") {
                                        minDiscEcKey = appendKey(minDiscEcKey, fares[j].fareAvailabilityKey)
                                    }
                                    for (passengerFares in entry.passengerFares) {
                                        passengerFaresList.add(passengerFares.fareAmount)
                                    }
                                    if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                        passengerFaresList.minOrNull()?.let { sum += it }
                                }
                            }
                            sssList.add(sum)
                            var sss = 0.0
                            if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                                sssList.minOrNull()?.let { sss = it }
                            minFare = append(minFare, sss)
                            minFareKey = appendKey(minFareKey, fares[j].fareAvailabilityKey)
                            break
                        } else
                            if (flightAvailableList != null &&
                                flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "BT"
                            ) {
                                val sssList = mutableListOf<Double>()
                                // BT reads passengerFares of the fare entry at index 0, whatever i
                                // is. It takes the single cheapest passenger amount rather than a
                                // sum over entries.
                                flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(0)?.passengerFares?.let { passengerFaresList ->
                                    for (passengerFares in passengerFaresList) {
                                        sssList.add(passengerFares.fareAmount)
                                    }
                                }
                                var sss = 0.0
                                if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                                    sssList.minOrNull()?.let { sss = it }
                                minFare = append(minFare, sss)
                                minFareKey = appendKey(minFareKey, fares[j].fareAvailabilityKey)
                                break
                            } else
                                if (flightAvailableList != null &&
                                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "NT"
                                ) {
                                    val sssList = mutableListOf<Double>()
                                    var sum = 0.0
                                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                                        for (entry in faresList) {
                                            val passengerFaresList = mutableListOf<Double>()
                                            if (entry.productClass == "EC") {
                                                minDiscEcKey = appendKey(minDiscEcKey, fares[j].fareAvailabilityKey)
                                            }
                                            for (passengerFares in entry.passengerFares) {
                                                passengerFaresList.add(passengerFares.fareAmount)
                                            }
                                            if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                                passengerFaresList.minOrNull()?.let { sum += it }
                                        }
                                    }
                                    sssList.add(sum)
                                    var sss = 0.0
                                    if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                                        sssList.minOrNull()?.let { sss = it }
                                    minFare = append(minFare, sss)
                                    minFareKey = appendKey(minFareKey, fares[j].fareAvailabilityKey)
                                    break
                                } else
                                    if (!(flightAvailableList != null &&
                                            flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "DF")
                                    ) {
                                        // The 0.0 keeps this flight's turn in minFare paired with
                                        // a key in minFareKey. The positive filter after the loops
                                        // ignores it.
                                        minFare = append(minFare, 0.0)
                                        minFareKey = appendKey(minFareKey, fares[j].fareAvailabilityKey)
                                        minDiscEc = append(minDiscEc, 0.0)
                                        minDiscEcKey = appendKey(minFareKey, fares[j].fareAvailabilityKey)
                                    } else {
                                        val sssList = mutableListOf<Double>()
                                        var sum = 0.0
                                        flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                                            for (entry in faresList) {
                                                if (entry.productClass == "EC") {
                                                    minDiscEcKey = appendKey(minDiscEcKey, fares[j].fareAvailabilityKey)
                                                }
                                                val passengerFaresList = mutableListOf<Double>()
                                                for (passengerFares in entry.passengerFares) {
                                                    passengerFaresList.add(passengerFares.fareAmount)
                                                }
                                                if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                                    passengerFaresList.minOrNull()?.let { sum += it }
                                            }
                                        }
                                        sssList.add(sum)
                                        var sss = 0.0
                                        if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                                            sssList.minOrNull()?.let { sss = it }
                                        minFare = append(minFare, sss)
                                        minFareKey = appendKey(minFareKey, fares[j].fareAvailabilityKey)
                                        break
                                    }
            }

            // LT, OF, SM, HF and VV are each scanned separately over the same entries. Every entry
            // before the first LT entry takes the else branch, so one flight can add several 0.0
            // slots to minLt. A flight with no LT entry adds one slot per entry.
            for (i in 0..size - 1) {
                if (flightAvailableList != null &&
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "LT"
                ) {
                    val eeList = mutableListOf<Double>()
                    val sssList = mutableListOf<Double>()
                    var sum = 0.0
                    var discountSum = 0.0
                    // The summing matches EC. The base total adds each entry's cheapest passenger
                    // fareAmount; the discounted total adds each entry's cheapest
                    // fareAmount-plus-Discount value. Each is counted only when it is at least 1.
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                        for (entry in faresList) {
                            val passengerFaresList = mutableListOf<Double>()
                            val passengerServiceCharges = mutableListOf<Double>()
                            for (passengerFares in entry.passengerFares) {
                                passengerFaresList.add(passengerFares.fareAmount)
                                for (serviceCharges in passengerFares.serviceCharges) {
                                    if (serviceCharges.type == "Discount")
                                        passengerServiceCharges.add(passengerFares.fareAmount + serviceCharges.amount)
                                    else
                                        passengerServiceCharges.add(passengerFares.fareAmount)
                                }
                            }
                            if ((passengerServiceCharges.minOrNull()?.toInt() ?: 0) > 0)
                                passengerServiceCharges.minOrNull()?.let { discountSum += it }
                            if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                passengerFaresList.minOrNull()?.let { sum += it }
                        }
                    }
                    sssList.add(sum)
                    eeList.add(discountSum)
                    var ee = 0.0
                    if ((eeList.minOrNull()?.toInt() ?: 0) > 0)
                        eeList.minOrNull()?.let { ee = it }
                    var sss = 0.0
                    if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                        sssList.minOrNull()?.let { sss = it }
                    minLt = append(minLt, sss)
                    minLtKey = appendKey(minLtKey, fares[j].fareAvailabilityKey)
                    minDiscLt = append(minDiscLt, ee)
                    minDiscLtKey = appendKey(minLtKey, fares[j].fareAvailabilityKey)
                    // The break stops the scan at the first LT entry, so a later LT entry in the
                    // same flight is not counted again.
                    break
                } else {
                    minLt = append(minLt, 0.0)
                    minLtKey = appendKey(minLtKey, fares[j].fareAvailabilityKey)
                    minDiscLt = append(minDiscLt, 0.0)
                    minDiscLtKey = appendKey(minLtKey, fares[j].fareAvailabilityKey)
                }
            }

            for (i in 0..size - 1) {
                if (flightAvailableList != null &&
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "OF"
                ) {
                    val eeList = mutableListOf<Double>()
                    val sssList = mutableListOf<Double>()
                    var sum = 0.0
                    var discountSum = 0.0
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                        for (entry in faresList) {
                            val passengerFaresList = mutableListOf<Double>()
                            val passengerServiceCharges = mutableListOf<Double>()
                            for (passengerFares in entry.passengerFares) {
                                passengerFaresList.add(passengerFares.fareAmount)
                                for (serviceCharges in passengerFares.serviceCharges) {
                                    if (serviceCharges.type == "Discount")
                                        passengerServiceCharges.add(passengerFares.fareAmount + serviceCharges.amount)
                                    else
                                        passengerServiceCharges.add(passengerFares.fareAmount)
                                }
                            }
                            if ((passengerServiceCharges.minOrNull()?.toInt() ?: 0) > 0)
                                passengerServiceCharges.minOrNull()?.let { discountSum += it }
                            if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                passengerFaresList.minOrNull()?.let { sum += it }
                        }
                    }
                    sssList.add(sum)
                    eeList.add(discountSum)
                    var ee = 0.0
                    if ((eeList.minOrNull()?.toInt() ?: 0) > 0)
                        eeList.minOrNull()?.let { ee = it }
                    var sss = 0.0
                    if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                        sssList.minOrNull()?.let { sss = it }
                    minOf = append(minOf, sss)
                    minOfKey = appendKey(minOfKey, fares[j].fareAvailabilityKey)
                    minDiscOf = append(minDiscOf, ee)
                    minDiscOfKey = appendKey(minOfKey, fares[j].fareAvailabilityKey)
                    break
                } else {
                    minOf = append(minOf, 0.0)
                    minOfKey = appendKey(minOfKey, fares[j].fareAvailabilityKey)
                    minDiscOf = append(minDiscOf, 0.0)
                    minDiscOfKey = appendKey(minOfKey, fares[j].fareAvailabilityKey)
                }
            }

            for (i in 0..size - 1) {
                if (flightAvailableList != null &&
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "SM"
                ) {
                    val eeList = mutableListOf<Double>()
                    val sssList = mutableListOf<Double>()
                    var sum = 0.0
                    var discountSum = 0.0
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                        for (entry in faresList) {
                            val passengerFaresList = mutableListOf<Double>()
                            val passengerServiceCharges = mutableListOf<Double>()
                            for (passengerFares in entry.passengerFares) {
                                passengerFaresList.add(passengerFares.fareAmount)
                                for (serviceCharges in passengerFares.serviceCharges) {
                                    if (serviceCharges.type == "Discount")
                                        passengerServiceCharges.add(passengerFares.fareAmount + serviceCharges.amount)
                                    else
                                        passengerServiceCharges.add(passengerFares.fareAmount)
                                }
                            }
                            if ((passengerServiceCharges.minOrNull()?.toInt() ?: 0) > 0)
                                passengerServiceCharges.minOrNull()?.let { discountSum += it }
                            if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                passengerFaresList.minOrNull()?.let { sum += it }
                        }
                    }
                    sssList.add(sum)
                    eeList.add(discountSum)
                    var ee = 0.0
                    if ((eeList.minOrNull()?.toInt() ?: 0) > 0)
                        eeList.minOrNull()?.let { ee = it }
                    var sss = 0.0
                    if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                        sssList.minOrNull()?.let { sss = it }
                    minSm = append(minSm, sss)
                    minSmKey = appendKey(minSmKey, fares[j].fareAvailabilityKey)
                    minDiscSm = append(minDiscSm, ee)
                    minDiscSmKey = appendKey(minSmKey, fares[j].fareAvailabilityKey)
                    break
                } else {
                    minSm = append(minSm, 0.0)
                    minSmKey = appendKey(minSmKey, fares[j].fareAvailabilityKey)
                    minDiscSm = append(minDiscSm, 0.0)
                    minDiscSmKey = appendKey(minSmKey, fares[j].fareAvailabilityKey)
                }
            }

            for (i in 0..size - 1) {
                if (flightAvailableList != null &&
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "HF"
                ) {
                    val eeList = mutableListOf<Double>()
                    val sssList = mutableListOf<Double>()
                    var sum = 0.0
                    var discountSum = 0.0
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                        for (entry in faresList) {
                            val passengerFaresList = mutableListOf<Double>()
                            val passengerServiceCharges = mutableListOf<Double>()
                            for (passengerFares in entry.passengerFares) {
                                passengerFaresList.add(passengerFares.fareAmount)
                                for (serviceCharges in passengerFares.serviceCharges) {
                                    if (serviceCharges.type == "Discount")
                                        passengerServiceCharges.add(passengerFares.fareAmount + serviceCharges.amount)
                                    else
                                        passengerServiceCharges.add(passengerFares.fareAmount)
                                }
                            }
                            if ((passengerServiceCharges.minOrNull()?.toInt() ?: 0) > 0)
                                passengerServiceCharges.minOrNull()?.let { discountSum += it }
                            if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                passengerFaresList.minOrNull()?.let { sum += it }
                        }
                    }
                    sssList.add(sum)
                    eeList.add(discountSum)
                    var ee = 0.0
                    if ((eeList.minOrNull()?.toInt() ?: 0) > 0)
                        eeList.minOrNull()?.let { ee = it }
                    var sss = 0.0
                    if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                        sssList.minOrNull()?.let { sss = it }
                    minHf = append(minHf, sss)
                    minHfKey = appendKey(minHfKey, fares[j].fareAvailabilityKey)
                    minDiscHf = append(minDiscHf, ee)
                    minDiscHfKey = appendKey(minDiscHfKey, fares[j].fareAvailabilityKey)
                    break
                } else {
                    // minDiscHf gets no value in this branch; only minHf and the two key arrays
                    // do.
                    minHf = append(minHf, 0.0)
                    minDiscHfKey = appendKey(minDiscHfKey, fares[j].fareAvailabilityKey)
                    minHfKey = appendKey(minHfKey, fares[j].fareAvailabilityKey)
                }
            }

            for (i in 0..size - 1) {
                if (flightAvailableList != null &&
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.get(i)?.productClass == "VV"
                ) {
                    val eeList = mutableListOf<Double>()
                    val sssList = mutableListOf<Double>()
                    var sum = 0.0
                    var discountSum = 0.0
                    flightAvailableList[fares[j].fareAvailabilityKey]?.fares?.let { faresList ->
                        for (entry in faresList) {
                            val passengerFaresList = mutableListOf<Double>()
                            val passengerServiceCharges = mutableListOf<Double>()
                            for (passengerFares in entry.passengerFares) {
                                passengerFaresList.add(passengerFares.fareAmount)
                                for (serviceCharges in passengerFares.serviceCharges) {
                                    if (serviceCharges.type == "Discount")
                                        passengerServiceCharges.add(passengerFares.fareAmount + serviceCharges.amount)
                                    else
                                        passengerServiceCharges.add(passengerFares.fareAmount)
                                }
                            }
                            if ((passengerServiceCharges.minOrNull()?.toInt() ?: 0) > 0)
                                passengerServiceCharges.minOrNull()?.let { discountSum += it }
                            if ((passengerFaresList.minOrNull()?.toInt() ?: 0) > 0)
                                passengerFaresList.minOrNull()?.let { sum += it }
                        }
                    }
                    sssList.add(sum)
                    eeList.add(discountSum)
                    var ee = 0.0
                    if ((eeList.minOrNull()?.toInt() ?: 0) > 0)
                        eeList.minOrNull()?.let { ee = it }
                    var sss = 0.0
                    if ((sssList.minOrNull()?.toInt() ?: 0) > 0)
                        sssList.minOrNull()?.let { sss = it }
                    minVv = append(minVv, sss)
                    minVvKey = appendKey(minVvKey, fares[j].fareAvailabilityKey)
                    minDiscVv = append(minDiscVv, ee)
                    minDiscVvKey = appendKey(minDiscVvKey, fares[j].fareAvailabilityKey)
                    break
                } else {
                    minVv = append(minVv, 0.0)
                    minDiscVvKey = appendKey(minDiscVvKey, fares[j].fareAvailabilityKey)
                    minVvKey = appendKey(minVvKey, fares[j].fareAvailabilityKey)
                }
            }
        }

        // For each class, take the lowest positive value and the position of its last occurrence
        var minFare1 = arrayOf<Double>()
        // The other classes below repeat this pattern against their own value and key arrays.
        for (i in 0..minFare.size - 1) {
            if (minFare[i] > 0)
                minFare1 = append(minFare1, minFare[i])
        }

        // The value must truncate to at least 1. The filtered array keeps anything above 0, but if
        // its smallest entry is below 1 (say 0.4), fareValue becomes 0.0 and fareIndex falls back
        // to 0.
        val fareValue = if ((minFare1.minOrNull()?.toInt() ?: 0) > 0) minFare1.minOrNull()!! else 0.0

        // lastIndexOf searches the unfiltered minFare so the index lines up with minFareKey
        // positions. With minFare [0.0, 6700.0, 5200.0, 5200.0] the value is 5200.0 and the index
        // is 3, the later of the two equal fares.
        val fareIndex = if ((minFare1.minOrNull()?.toInt() ?: 0) > 0)
            minFare.lastIndexOf(fareValue)
        else 0

        var minDiscEc1 = arrayOf<Double>()
        for (i in 0..minDiscEc.size - 1) {
            if (minDiscEc[i] > 0)
                minDiscEc1 = append(minDiscEc1, minDiscEc[i])
        }

        val discEcValue = if ((minDiscEc1.minOrNull()?.toInt() ?: 0) > 0) minDiscEc1.minOrNull()!! else 0.0

        val discEcIndex = if ((minDiscEc1.minOrNull()?.toInt() ?: 0) > 0)
            minDiscEc.lastIndexOf(discEcValue)
        else 0

        var minLt1 = arrayOf<Double>()
        for (i in 0..minLt.size - 1) {
            if (minLt[i] > 0)
                minLt1 = append(minLt1, minLt[i])
        }

        val ltValue = if ((minLt1.minOrNull()?.toInt() ?: 0) > 0) minLt1.minOrNull()!! else 0.0

        val ltIndex = if ((minLt1.minOrNull()?.toInt() ?: 0) > 0)
            minLt.lastIndexOf(ltValue)
        else 0

        var minDiscLt1 = arrayOf<Double>()
        for (i in 0..minDiscLt.size - 1) {
            if (minDiscLt[i] > 0)
                minDiscLt1 = append(minDiscLt1, minDiscLt[i])
        }

        val discLtValue = if ((minDiscLt1.minOrNull()?.toInt() ?: 0) > 0) minDiscLt1.minOrNull()!! else 0.0

        val discLtIndex = if ((minDiscLt1.minOrNull()?.toInt() ?: 0) > 0)
            minDiscLt.lastIndexOf(discLtValue)
        else 0

        var minOf1 = arrayOf<Double>()
        for (i in 0..minOf.size - 1) {
            if (minOf[i] > 0)
                minOf1 = append(minOf1, minOf[i])
        }

        val ofValue = if ((minOf1.minOrNull()?.toInt() ?: 0) > 0) minOf1.minOrNull()!! else 0.0

        val ofIndex = if ((minOf1.minOrNull()?.toInt() ?: 0) > 0)
            minOf.lastIndexOf(ofValue)
        else 0

        var minDiscOf1 = arrayOf<Double>()
        for (i in 0..minDiscOf.size - 1) {
            if (minDiscOf[i] > 0)
                minDiscOf1 = append(minDiscOf1, minDiscOf[i])
        }

        val discOfValue = if ((minDiscOf1.minOrNull()?.toInt() ?: 0) > 0) minDiscOf1.minOrNull()!! else 0.0

        val discOfIndex = if ((minDiscOf1.minOrNull()?.toInt() ?: 0) > 0)
            minDiscOf.lastIndexOf(discOfValue)
        else 0

        var minSm1 = arrayOf<Double>()
        for (i in 0..minSm.size - 1) {
            if (minSm[i] > 0)
                minSm1 = append(minSm1, minSm[i])
        }

        val smValue = if ((minSm1.minOrNull()?.toInt() ?: 0) > 0) minSm1.minOrNull()!! else 0.0

        val smIndex = if ((minSm1.minOrNull()?.toInt() ?: 0) > 0)
            minSm.lastIndexOf(smValue)
        else 0

        var minDiscSm1 = arrayOf<Double>()
        for (i in 0..minDiscSm.size - 1) {
            if (minDiscSm[i] > 0)
                minDiscSm1 = append(minDiscSm1, minDiscSm[i])
        }

        val discSmValue = if ((minDiscSm1.minOrNull()?.toInt() ?: 0) > 0) minDiscSm1.minOrNull()!! else 0.0

        val discSmIndex = if ((minDiscSm1.minOrNull()?.toInt() ?: 0) > 0)
            minDiscSm.lastIndexOf(discSmValue)
        else 0

        var minHf1 = arrayOf<Double>()
        for (i in 0..minHf.size - 1) {
            if (minHf[i] > 0)
                minHf1 = append(minHf1, minHf[i])
        }

        val hfValue = if ((minHf1.minOrNull()?.toInt() ?: 0) > 0) minHf1.minOrNull()!! else 0.0

        val hfIndex = if ((minHf1.minOrNull()?.toInt() ?: 0) > 0)
            minHf.lastIndexOf(hfValue)
        else 0

        var minDiscHf1 = arrayOf<Double>()
        for (i in 0..minDiscHf.size - 1) {
            if (minDiscHf[i] > 0)
                minDiscHf1 = append(minDiscHf1, minDiscHf[i])
        }

        val discHfValue = if ((minDiscHf1.minOrNull()?.toInt() ?: 0) > 0) minDiscHf1.minOrNull()!! else 0.0

        val discHfIndex = if ((minDiscHf1.minOrNull()?.toInt() ?: 0) > 0)
            minDiscHf.lastIndexOf(discHfValue)
        else 0

        var minVv1 = arrayOf<Double>()
        for (i in 0..minVv.size - 1) {
            if (minVv[i] > 0)
                minVv1 = append(minVv1, minVv[i])
        }

        val vvValue = if ((minVv1.minOrNull()?.toInt() ?: 0) > 0) minVv1.minOrNull()!! else 0.0

        val vvIndex = if ((minVv1.minOrNull()?.toInt() ?: 0) > 0)
            minVv.lastIndexOf(vvValue)
        else 0

        var minDiscVv1 = arrayOf<Double>()
        for (i in 0..minDiscVv.size - 1) {
            if (minDiscVv[i] > 0)
                minDiscVv1 = append(minDiscVv1, minDiscVv[i])
        }

        val discVvValue = if ((minDiscVv1.minOrNull()?.toInt() ?: 0) > 0) minDiscVv1.minOrNull()!! else 0.0

        val discVvIndex = if ((minDiscVv1.minOrNull()?.toInt() ?: 0) > 0)
            minDiscVv.lastIndexOf(discVvValue)
        else 0

        // Keys are indexed without a bounds check here, except the discounted LT, OF and SM keys,
        // which fall back to "". Each other key array needs an element at its chosen index,
        // including index 0 when nothing positive was found. An empty fares list, or flights with
        // no fare data, leave those arrays empty, and indexing them throws.
        return FareDetails(
            fareValue, discEcValue, ltValue, discLtValue, ofValue, discOfValue, smValue, discSmValue,
            hfValue, discHfValue, vvValue, discVvValue,
            minFareKey[fareIndex], minDiscEcKey[discEcIndex], minLtKey[ltIndex],
            if (discLtIndex < minDiscLtKey.size) minDiscLtKey[discLtIndex] else "",
            minOfKey[ofIndex],
            if (discOfIndex < minDiscOfKey.size) minDiscOfKey[discOfIndex] else "",
            minSmKey[smIndex],
            if (discSmIndex < minDiscSmKey.size) minDiscSmKey[discSmIndex] else "",
            minHfKey[hfIndex], minDiscHfKey[discHfIndex], minVvKey[vvIndex], minDiscVvKey[discVvIndex]
        )
    }

}
