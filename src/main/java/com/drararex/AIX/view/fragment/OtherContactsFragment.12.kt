/*
 * Computes the fare total shown in the bottom bar and splits it between the loyalty-point wallet
 * and the amount left to pay. It also sends and removes wheelchair special-service requests for
 * passengers marked disabled. getTotalFare sums the fare breakups and hands the result to
 * setUpTotalAndWallet, which records it in totalFlightPrice and rewrites the bar when stored
 * loyalty points exist. The wheelchair calls build one request for the onward journey and, on
 * round trips, a second for the return. setDetailPassenger fills extra-seat entries from the first
 * passenger, and clearLocalData wipes the abandoned-cart store.
 */
package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.WheelChairReqWrapper
import com.drararex.AIX.model.entity.WheelChairRequest
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import java.util.Locale

class OtherContactsFragment : Fragment() {

    /**
     * Overwrites both bottom-bar texts only when a loyalty-points value is stored. Otherwise the
     * fare text that the caller set just before stays as it is, and the wallet text is left
     * untouched.
     */
    private fun setUpTotalAndWallet(totalPrice: Double) {
        val needToPay: Double
        val availablePoints: Double
        totalFlightPrice = totalPrice
        if (Utils.getString(
                requireActivity(),
                AAIAppHelper.LOYALTY_POINTS
            ) != ""
        ) {
            // The stored points are read a second time here and parsed to a Double, with 0.0 if
            // the read gives null.
            availablePoints = Utils.getString(
                requireActivity(),
                AAIAppHelper.LOYALTY_POINTS
            )?.toDouble() ?: 0.0
            // Example: a total of 1000.0 with 250.5 points gives availablePoints.toInt() = 250.
            // needToPay is 750.0 and the wallet shows 250. Only whole points count, in both the
            // subtraction and the wallet text.
            if (totalPrice >= availablePoints) {
                // total covers the available points
                needToPay = totalPrice - availablePoints.toInt()
                binding.bottomFixedBar.textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), needToPay)
                binding.bottomFixedBar.textTotalFareWallet.text =
                    Utils.formatPrice(availablePoints.toInt())
            } else {
                // When the points exceed the total, nothing is left to pay, and the wallet shows
                // only the points used to cover the total.
                needToPay = 0.0
                // Example: a total of 100.7 with 500 points leaves nothing to pay, and the wallet
                // shows formatPrice(100), the truncated total.
                binding.bottomFixedBar.textTotalFareWallet.text =
                    Utils.formatPrice(totalPrice.toInt())
                binding.bottomFixedBar.textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), needToPay)
            }
        }
    }

    /**
     * Returns one key per disabled passenger, in list order, taken from the first journey's first
     * SSR entry. A passenger with no availability entry adds "", so the list length always equals
     * the number of disabled passengers.
     */
    private fun computeOnwardWCHRSsrKeys(): List<String> {
        val wheelchairSelectedPassengerIndexesOnward = mutableListOf<String>()
        val wheelchairSsrKeysOnward = mutableListOf<String>()
        (bookingViewModel.getDetailedPassengers().value ?: arrayListOf()).forEach { passenger ->
            if (passenger.isDisabled) {
                wheelchairSelectedPassengerIndexesOnward.add(passenger.passengerKey)
            }
        }

        // passengersAvailability is looked up by passengerKey, so each collected key selects that
        // passenger's own ssrKey.
        wheelchairSelectedPassengerIndexesOnward.forEach {
            val wheelChairSsrKey =
                bookingViewModel.wheelchairSsrKey.value?.data?.journeySsrs?.get(0)?.ssrs?.get(0)?.passengersAvailability?.get(
                    it
                )?.ssrKey
            wheelchairSsrKeysOnward.add(wheelChairSsrKey ?: "")
        }
        return wheelchairSsrKeysOnward
    }

    /**
     * Same lookup as computeOnwardWCHRSsrKeys, but it reads journeySsrs index 1, the second
     * journey.
     */
    private fun computeReturnWCHRSsrKeys(): List<String> {
        val wheelchairSelectedPassengerIndexesReturn = mutableListOf<String>()
        val wheelchairSsrKeysReturn = mutableListOf<String>()
        (bookingViewModel.getDetailedPassengers().value ?: arrayListOf()).forEach { passenger ->
            if (passenger.isDisabled) {
                wheelchairSelectedPassengerIndexesReturn.add(passenger.passengerKey)
            }
        }
        wheelchairSelectedPassengerIndexesReturn.forEach {
            val wheelChairSsrKey =
                bookingViewModel.wheelchairSsrKey.value?.data?.journeySsrs?.get(1)?.ssrs?.get(0)?.passengersAvailability?.get(
                    it
                )?.ssrKey
            wheelchairSsrKeysReturn.add(wheelChairSsrKey ?: "")
        }
        return wheelchairSsrKeysReturn
    }

    /**
     * Always sends the onward request. The currency code is read from stored preferences, and a
     * missing navToken is sent as "".
     */
    fun addWCHRToServer() {
        bookingViewModel.addWheelchair(
            WheelChairReqWrapper(
                bookingViewModel.navToken ?: "",
                WheelChairRequest(
                    Utils.getString(requireContext(), "CurrencyCode").toString(),
                    computeOnwardWCHRSsrKeys()
                )
            )
        )

        // Only a round trip sends a second request, built from the keys for the second journey.
        if (searchFlightViewModel.journeyType.value ==
            JourneyType.ROUND_TRIP
        ) {
            bookingViewModel.addWheelchair(
                WheelChairReqWrapper(
                    bookingViewModel.navToken ?: "",
                    WheelChairRequest(
                        Utils.getString(requireContext(), "CurrencyCode").toString(),
                        computeReturnWCHRSsrKeys()
                    )
                )
            )
        }
    }

    /**
     * Mirrors addWCHRToServer, with the same keys and journey split, but calls deleteWheelchair.
     */
    private fun deleteWCHRFromServer() {
        bookingViewModel.deleteWheelchair(
            WheelChairReqWrapper(
                bookingViewModel.navToken ?: "",
                WheelChairRequest(
                    Utils.getString(requireContext(), "CurrencyCode").toString(),
                    computeOnwardWCHRSsrKeys()
                )
            )
        )

        if (searchFlightViewModel.journeyType.value ==
            JourneyType.ROUND_TRIP
        ) {
            bookingViewModel.deleteWheelchair(
                WheelChairReqWrapper(
                    bookingViewModel.navToken ?: "",
                    WheelChairRequest(
                        Utils.getString(requireContext(), "CurrencyCode").toString(),
                        computeReturnWCHRSsrKeys()
                    )
                )
            )
        }
    }

    // Index to letters: 0 -> A, 25 -> Z, 26 -> AA
    private fun toAlphabetic(i: Int): String {
        // Negative input keeps the sign and shifts by one, so -1 gives "-A" and -2 gives "-B".
        if (i < 0) {
            return "-" + toAlphabetic(-i - 1)
        }
        // The leading letters come from quotient - 1, so the numbering has no zero digit. Example:
        // 27 gives quotient 1 and rem 1, which is toAlphabetic(0) + "B" = "AB".
        val quotient = i / 26
        val rem = i % 26
        val letter = ('A'.code + rem).toChar()
        return if (quotient == 0) {
            "" + letter
        } else {
            toAlphabetic(quotient - 1) + letter
        }

    }

    /**
     * Holds the last total passed to setUpTotalAndWallet, written there before any loyalty check.
     */
    private var totalFlightPrice = 0.0
    private fun getTotalFare(fareBreakupResponse: FareBreakupAndStateResponse) {
        // The currency-conversion fee depends on the selected passenger count. This needs both the
        // selected passengers and the CMS home model to be loaded, since the !! operators throw
        // otherwise.
        val totalPass = Utils.getCurrencyConvFee(
            requireContext(),
            bookingViewModel.selectedPassengers.value?.totalCount!!,
            cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
        )
        // Each breakup's total is add-ons + fees and taxes + passenger fare + conversion fee −
        // loyalty discount. Example: 100 + 50 + 800 + 20 − 30 = 940.
        val breakup = fareBreakupResponse.breakups[0]
        var totalFare =
            (breakup.totalAddOns + breakup.totalFeeAndTaxes + breakup.totalPasengerFare + totalPass) - (breakup.totalLoyaltyDiscount)

        // Until passengers are saved, the bar shows the temporary quote instead, and no breakup
        // total is shown.
        if (!bookingViewModel.isPasSaved()) {
            binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(
                requireContext(),
                bookingViewModel.tempQuotePrice
            )
            setUpTotalAndWallet(bookingViewModel.tempQuotePrice)
            return
        }
        // The first breakup's total is displayed before any second breakup is added.
        binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(
            requireContext(),
            totalFare
        )
        setUpTotalAndWallet(totalFare)


        // A second breakup adds its own total, with the conversion fee counted again, and the
        // combined sum is redisplayed. Example: 940 + 900 = 1840.
        if (fareBreakupResponse.breakups.size > 1) {
            val breakup = fareBreakupResponse.breakups[1]
            totalFare += (breakup.totalAddOns + breakup.totalFeeAndTaxes + breakup.totalPasengerFare + totalPass) - (breakup.totalLoyaltyDiscount)
        }

        binding.bottomFixedBar.textTotalFare.text = Utils.fareStringCreation(
            requireContext(),
            totalFare
        )
        setUpTotalAndWallet(totalFare)
    }


    /**
     * Rewrites each EXTRASEAT entry in place, using the first passenger in the list as the source
     * for every copied field.
     */
    fun setDetailPassenger() {
        bookingViewModel.getDetailedPassengers().value?.let { passengers ->
            passengers.forEachIndexed { indx, passenger ->
                if (passenger.passengerType == PassengerType.EXTRASEAT) {

                    // The entry is fetched again from the live passenger list at the same index,
                    // so apply mutates that stored object.
                    bookingViewModel.getDetailedPassengers().value?.get(indx)
                        ?.apply {
                            if (passengers.size > 0) {
                                // extra seats take the first passenger's title either way
                                var passengerTitle = if (passengers[0].associatedAdult != null) {
                                    passengers[0].title ?: ""
                                } else {
                                    passengers[0].title ?: ""
                                }
                                // A title containing "(" is cut to its first two characters before
                                // the case change. Example: "MR (x)" becomes "MR", then "Mr".
                                if (passengerTitle.contains("(")) {
                                    passengerTitle = passengerTitle.substring(0, 2)
                                }
                                title =
                                    "${passengerTitle.take(1).uppercase(Locale.getDefault())}${
                                        passengerTitle.drop(1).lowercase(Locale.getDefault())
                                    }"

                                firstName = "Extra"
                                // The suffix uses the entry's index in the whole list, so an extra
                                // seat at index 2 is named "Seat C".
                                lastName = "Seat ${toAlphabetic(indx)}"
                                gender = passengers[0].gender
                                age = passengers[0].age
                                dateOfBirth =
                                    passengers[0].dateOfBirth
                                email = passengers[0].email
                                phone = passengers[0].phone
                                isDisabled =
                                    passengers[0].isDisabled
                                customerNumber =
                                    passengers[0].customerNumber

                                customerSlab =
                                    passengers[0].customerSlab
                                loyaltyTierSNo =
                                    passengers[0].loyaltyTierSNo

                                loyaltySlabName =
                                    passengers[0].loyaltySlabName

                                passportExpiryDate =
                                    passengers[0].passportExpiryDate


                                passportNumber =
                                    passengers[0].passportNumber


                                passportIssuingCountyId =
                                    passengers[0].passportIssuingCountyId

                                passportResCountryId =
                                    passengers[0].passportResCountryId
                            }
                        }

                }

            }
        }
    }

    /**
     * Deletes the abandoned-cart records for passenger names, details, addresses, contacts and
     * company, with one delete call for each kind of record.
     */
    private fun clearLocalData() {
        abandonedCartViewModel.deletePassengerNames()
        abandonedCartViewModel.deletePassengers()
        abandonedCartViewModel.deletePassengerInfo()
        abandonedCartViewModel.deleteAddressDetail()
        abandonedCartViewModel.deletePassengerBaseDetail()
        abandonedCartViewModel.deletePrimaryContact()
        abandonedCartViewModel.deleteEContactDetail()
        abandonedCartViewModel.deletePassengerENameContact()
        abandonedCartViewModel.deletePassengerPNameContact()
        abandonedCartViewModel.deleteCompanyDetail()
    }

}
