package com.drararex.AIX.view.activity

import androidx.appcompat.app.AppCompatActivity
import com.drararex.AIX.model.entity.Designator
import com.drararex.AIX.model.entity.Journey
import com.drararex.AIX.model.entity.addons.Identifier
import com.drararex.AIX.model.entity.shoppingCart.FareX
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.JourneyType

class BookingActivity : AppCompatActivity() {

    private fun setupJourneysForAddOns() {

        // Only one-way and round trips prepare add-on journeys. Any other journey type, including
        // null, sets just the nav token.
        when (searchFlightViewModel.journeyType.value) {

            JourneyType.ONE_WAY -> {

                // --- ONWARD JOURNEY ---
                if (searchFlightViewModel.onwardSelectedFlight.value != null) {

                    // When the user picked a flight in search, the journey is built from that
                    // selection. The cart below is used only when nothing was selected.
                    val onwardJourney = Journey(
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator,
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.fares ?: emptyList(),
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.flightType.toString()?:"0",
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.journeyKey ?:"",
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.notForGeneralUser ?: false,
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments ?:emptyList(),
                        searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.stops ?: 0,
                        when(searchFlightViewModel.onwardSelectedFlight.value?.fareType){

                            FareType.PREMIUM -> "HF"
                            FareType.ECOFLEX -> "OF"
                            FareType.ECOLITE -> "LT"
                            FareType.SME -> "SM"
                            FareType.VISTA_VIP -> "VV"
                            else -> {"EC"}
                        }
                    )

                    addOnsViewModel.setOnwardJourney(onwardJourney)

                }else

                {
                    // This fallback rebuilds the onward journey from the first journey in the
                    // initiated cart. It converts cart segments, legs and fares into the add-on
                    // entity types.
                    val segments = mutableListOf<com.drararex.AIX.model.entity.Segment>()

                    var designator: Designator? = null

                    val allFares = mutableListOf<FareX>()

                    // Journey index 0 is taken as the onward leg of the trip.
                    bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(0)?.let { journey->

                        journey.segments?.forEach { segment ->


                            val legsConverted = mutableListOf<com.drararex.AIX.model.entity.Leg>()

                            // Each segment overwrites `designator`, so after the loop it holds the
                            // last segment's designator. The journey built below takes that value,
                            // not the first segment's.
                            designator = Designator(
                            segment.designator.arrival,
                            segment.designator.departure,
                            segment.designator.destination,
                            segment.designator.origin
                            )

                            // A missing operating suffix becomes an empty string, so `Identifier`
                            // never receives null for it.
                            val identifierConverted = Identifier(
                                segment.identifier.carrierCode,
                                segment.identifier.identifier,
                                segment.identifier.opSuffix?:""
                                )

                            // Fares from every segment are collected into one flat list in segment
                            // order. Only the first entry is used later, as the journey's product
                            // class.
                            segment.fares.forEach { fare ->

                                        allFares.add(
                                       FareX(
                                            fare.carrierCode,
                                            fare.classOfService,
                                            "",
                                            "",
                                            fare.downgradeAvailable,
                                            fare.fareApplicationType,
                                            fare.fareBasisCode,
                                            fare.fareClassOfService,
                                            fare.fareKey,
                                            fare.fareLink,
                                            fare.fareSequence,
                                            fare.fareStatus,
                                            fare.inboundOutBound,
                                            fare. isAllotmentMarketFare,
                                            false,
                                            "",
                                            mutableListOf(),
                                            fare.productClass,
                                            fare.ruleNumber,
                                            "",
                                            fare.travelClassCode
                                            )
                                        )
                                    }

                            segment.legs.forEach { leg->

                                legsConverted.add(

                                com.drararex.AIX.model.entity.Leg(
                                    designator,
                                    leg.flightReference,
                                    null,
                                    leg.legKey,
                                    emptyList(),
                                    leg.operationsInfo?:"",
                                    leg.seatmapReference,
                                    emptyList()
                                    )
                                )
                            }

                            // The five boolean flags are always passed as false for cart-derived
                            // segments. Missing keys, types, cabin and external identifier become
                            // empty strings.
                            segments.add(
                                com.drararex.AIX.model.entity.Segment(
                                    segment.cabinOfService?:"",
                                    designator,
                                    segment.externalIdentifier?:"",
                               identifierConverted,
                                    false,
                                    false,
                                    false,
                                    false,
                                    false,
                                    legsConverted,
                                    segment.segmentKey?:"",
                                    segment.segmentType?:""
                                )
                                   )
                        }

                    }
                    // The cart fallback is built only when the cart holds at least one journey.
                    // Otherwise no onward journey is set here, and only the nav token is updated.
                    if ((bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.size ?: 0) >0)
                    {
                        // The journey-level fares list is left empty here; fare data is carried
                        // only through the product class argument.
                        val onwardJourney = Journey(
                            designator,
                            emptyList(),
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(
                                0
                            )?.flightType.toString() ?:"0",
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(
                                0
                            )?.journeyKey ?: "",
                            false,
                            segments,
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(0)?.stops
                                ?: 0,
                            allFares[0].productClass
                        )

                        addOnsViewModel.setOnwardJourney(onwardJourney)


                    }



                }
            }

            // In a round trip, the onward and return legs are each resolved on their own. Either
            // leg can come from the search selection while the other comes from the cart.
            JourneyType.ROUND_TRIP -> {



                    // --- ONWARD JOURNEY ---
                    if (searchFlightViewModel.onwardSelectedFlight.value != null) {

                        val onwardJourney = Journey(
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator,
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.fares
                                ?: emptyList(),
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.flightType.toString()
                                ?: "0",
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.journeyKey
                                ?: "",
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.notForGeneralUser
                                ?: false,
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.segments
                                ?: emptyList(),
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.stops
                                ?: 0,
                            when (searchFlightViewModel.onwardSelectedFlight.value?.fareType) {

                                FareType.PREMIUM -> "HF"
                                FareType.ECOFLEX -> "OF"
                                FareType.ECOLITE -> "LT"
                                FareType.SME -> "SM"
                                FareType.VISTA_VIP -> "VV"
                                else -> {
                                    "EC"
                                }
                            }
                        )

                        addOnsViewModel.setOnwardJourney(onwardJourney)

                    } else {
                        // This mirrors the one-way cart fallback. Unlike that path, there is no
                        // check on the number of cart journeys before it is used.
                        val segments = mutableListOf<com.drararex.AIX.model.entity.Segment>()

                        var designator: Designator? = null

                        val allFares = mutableListOf<FareX>()

                        // Journey index 0 is taken as the onward leg. If the cart or its journey
                        // list is null, no segments or fares are collected here.
                        bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(0)
                            ?.let { journey ->

                                journey.segments?.forEach { segment ->


                                    val legsConverted =
                                        mutableListOf<com.drararex.AIX.model.entity.Leg>()

                                    // This holds the last segment's designator once the loop ends,
                                    // and the journey below uses it.
                                    designator = Designator(
                                        segment.designator.arrival,
                                        segment.designator.departure,
                                        segment.designator.destination,
                                        segment.designator.origin
                                    )

                                    val identifierConverted = Identifier(
                                        segment.identifier.carrierCode,
                                        segment.identifier.identifier,
                                        segment.identifier.opSuffix ?: ""
                                    )

                                    segment.fares.forEach { fare ->

                                        allFares.add(
                                            FareX(
                                                fare.carrierCode,
                                                fare.classOfService,
                                                "",
                                                "",
                                                fare.downgradeAvailable,
                                                fare.fareApplicationType,
                                                fare.fareBasisCode,
                                                fare.fareClassOfService,
                                                fare.fareKey,
                                                fare.fareLink,
                                                fare.fareSequence,
                                                fare.fareStatus,
                                                fare.inboundOutBound,
                                                fare.isAllotmentMarketFare,
                                                false,
                                                "",
                                                mutableListOf(),
                                                fare.productClass,
                                                fare.ruleNumber,
                                                "",
                                                fare.travelClassCode
                                            )
                                        )
                                    }

                                    segment.legs.forEach { leg ->

                                        legsConverted.add(

                                            com.drararex.AIX.model.entity.Leg(
                                                designator,
                                                leg.flightReference,
                                                null,
                                                leg.legKey,
                                                emptyList(),
                                                leg.operationsInfo ?: "",
                                                leg.seatmapReference,
                                                emptyList()
                                            )
                                        )
                                    }

                                    segments.add(
                                        com.drararex.AIX.model.entity.Segment(
                                            segment.cabinOfService ?: "",
                                            designator,
                                            segment.externalIdentifier ?: "",
                                            identifierConverted,
                                            false,
                                            false,
                                            false,
                                            false,
                                            false,
                                            legsConverted,
                                            segment.segmentKey ?: "",
                                            segment.segmentType ?: ""
                                        )
                                    )
                                }

                            }
                        // The product class is taken from the first collected fare, so this step
                        // assumes the onward cart journey has at least one fare.
                        val onwardJourney = Journey(
                            designator,
                            emptyList(),
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(
                                0
                            )?.flightType.toString() ?: "0",
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(
                                0
                            )?.journeyKey ?: "",
                            false,
                            segments,
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(0)?.stops
                                ?: 0,
                            allFares[0].productClass
                        )

                        addOnsViewModel.setOnwardJourney(onwardJourney)


                    }
                    // --- RETURN JOURNEY ---
                    if (searchFlightViewModel.returnSelectedFlight.value != null) {

                        // This is built from the selected return flight. The fare type maps to a
                        // product class code exactly as on the onward leg.
                        val returnJourney = Journey(
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.designator,
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.fares
                                ?: emptyList(),
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.flightType.toString()
                                ?: "0",
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.journeyKey
                                ?: "",
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.notForGeneralUser
                                ?: false,
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.segments
                                ?: emptyList(),
                            searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.stops
                                ?: 0,
                            when (searchFlightViewModel.returnSelectedFlight.value?.fareType) {

                                FareType.PREMIUM -> "HF"
                                FareType.ECOFLEX -> "OF"
                                FareType.ECOLITE -> "LT"
                                FareType.SME -> "SM"
                                FareType.VISTA_VIP -> "VV"
                                else -> {
                                    "EC"
                                }
                            }
                        )

                        addOnsViewModel.setReturnJourney(returnJourney)

                    } else {

                        val allFares = mutableListOf<FareX>()
                        val segments = mutableListOf<com.drararex.AIX.model.entity.Segment>()

                        var designator: Designator? = null

                        // Journey index 1 is taken as the return leg. If the cart's journey list
                        // holds fewer than two entries, this `get(1)` does not return null.
                        bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(1)
                            ?.let { journey ->

                                journey.segments?.forEach { segment ->


                                    val legsConverted =
                                        mutableListOf<com.drararex.AIX.model.entity.Leg>()

                                    // As on the onward leg, this ends up holding the last return
                                    // segment's designator.
                                    designator = Designator(
                                        segment.designator.arrival,
                                        segment.designator.departure,
                                        segment.designator.destination,
                                        segment.designator.origin
                                    )

                                    val identifierConverted = Identifier(
                                        segment.identifier.carrierCode,
                                        segment.identifier.identifier,
                                        segment.identifier.opSuffix ?: ""
                                    )


                                    // Return fares are collected into their own list, and the
                                    // return journey takes its product class from the first of
                                    // them.
                                    segment.fares.forEach { fare ->

                                        allFares.add(
                                            FareX(
                                                fare.carrierCode,
                                                fare.classOfService,
                                                "",
                                                "",
                                                fare.downgradeAvailable,
                                                fare.fareApplicationType,
                                                fare.fareBasisCode,
                                                fare.fareClassOfService,
                                                fare.fareKey,
                                                fare.fareLink,
                                                fare.fareSequence,
                                                fare.fareStatus,
                                                fare.inboundOutBound,
                                                fare.isAllotmentMarketFare,
                                                false,
                                                "",
                                                mutableListOf(),
                                                fare.productClass,
                                                fare.ruleNumber,
                                                "",
                                                fare.travelClassCode
                                            )
                                        )
                                    }

                                    segment.legs.forEach { leg ->

                                        legsConverted.add(

                                            com.drararex.AIX.model.entity.Leg(
                                                designator,
                                                leg.flightReference,
                                                null,
                                                leg.legKey,
                                                emptyList(),
                                                leg.operationsInfo ?: "",
                                                leg.seatmapReference,
                                                emptyList()
                                            )
                                        )
                                    }

                                    segments.add(
                                        com.drararex.AIX.model.entity.Segment(
                                            segment.cabinOfService ?: "",
                                            designator,
                                            segment.externalIdentifier ?: "",
                                            identifierConverted,
                                            false,
                                            false,
                                            false,
                                            false,
                                            false,
                                            legsConverted,
                                            segment.segmentKey ?: "",
                                            segment.segmentType ?: ""
                                        )
                                    )
                                }

                            }


                        // The return journey reads its flight type, key and stops from cart
                        // journey index 1, the same journey that produced the segments above.
                        val returnJourney = Journey(
                            designator,
                            emptyList(),
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(
                                1
                            )?.flightType.toString()
                                ?: "0",
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(
                                1
                            )?.journeyKey ?: "",
                            false,
                            segments,
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(1)?.stops
                                ?: 0,
                            allFares[0].productClass
                        )

                        addOnsViewModel.setReturnJourney(returnJourney)


                    }
            }

            else -> {

            }
        }
        // The nav token is set after the journeys, on every path, including journey types that set
        // no journey. A null token becomes an empty string.
        addOnsViewModel.setNavToken(bookingViewModel.navToken?:"")
    }

}
