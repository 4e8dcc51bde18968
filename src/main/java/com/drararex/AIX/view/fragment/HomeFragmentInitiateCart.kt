/*
 * Rebuilds an abandoned shopping-cart request from the rows held by abandonedCartViewModel and
 * passes it to searchFlightViewModel. initiateCart, an extension on HomeFragment, shows the loader
 * and reads every stored list first. It then builds the request in order: the fare sell, the
 * passengers and contacts, the addons, and the seats. Decrypted contact and passenger fields come
 * from CryptoManager, and the currency code is read through Utils. The loader is hidden in two
 * places: when the fare table is empty, and when the finished request has no fare keys and no
 * passenger types, in which case nothing is sent.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.app.SetSessionType
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartRequest
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartRequestWrapper
import com.drararex.AIX.model.entity.shoppingCart.Addons
import com.drararex.AIX.model.entity.shoppingCart.Bundles
import com.drararex.AIX.model.entity.shoppingCart.Company
import com.drararex.AIX.model.entity.shoppingCart.EcContact
import com.drararex.AIX.model.entity.shoppingCart.Info
import com.drararex.AIX.model.entity.shoppingCart.Key
import com.drararex.AIX.model.entity.shoppingCart.KeyX
import com.drararex.AIX.model.entity.shoppingCart.KeyXX
import com.drararex.AIX.model.entity.shoppingCart.Name
import com.drararex.AIX.model.entity.shoppingCart.NameX
import com.drararex.AIX.model.entity.shoppingCart.Passenger
import com.drararex.AIX.model.entity.shoppingCart.PassengerAddress
import com.drararex.AIX.model.entity.shoppingCart.PassengerBase
import com.drararex.AIX.model.entity.shoppingCart.PassengerProgram
import com.drararex.AIX.model.entity.shoppingCart.Passengers
import com.drararex.AIX.model.entity.shoppingCart.PassengersInfo
import com.drararex.AIX.model.entity.shoppingCart.PrContact
import com.drararex.AIX.model.entity.shoppingCart.Seat
import com.drararex.AIX.model.entity.shoppingCart.Sell
import com.drararex.AIX.model.entity.shoppingCart.Ssrs
import com.drararex.AIX.model.entity.shoppingCart.Type
import com.drararex.AIX.model.entity.shoppingCart.UpgradeRequest
import com.drararex.AIX.model.utility.CryptoManager
import com.drararex.AIX.model.utility.PassengerTypeCode
import com.drararex.AIX.model.utility.Utils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * This is a suspend function, so it must run inside a coroutine; the view-model reads below happen
 * one after another before any building starts.
 */
internal suspend fun HomeFragment.initiateCart() {
    Utils.showLoader(requireActivity())
    // fetch fares list
    val faresList = abandonedCartViewModel.getTripSell()
    // fetch passengers types
    val passTypeList = abandonedCartViewModel.getPassengerTypes()
    // fetch addresses
    val addressList = abandonedCartViewModel.getAddressDetail()
    //fetch passenger name
    val jNameList = abandonedCartViewModel.getPassengerName()
    //fetch passenger info list
    val pInfoList = abandonedCartViewModel.getPassengerInfo()
    //fetch passenger base list
    val pBaseList = abandonedCartViewModel.getPassengerBaseDetail()
    //fetch passengers list
    val passList = abandonedCartViewModel.getPassengers()
    //fetch passenger names
    val pNameContactList = abandonedCartViewModel.getPassengerPNameContact()
    //fetchPrimary contacts
    val prList = abandonedCartViewModel.getPrimaryContact()
    //fetch EName list
    val eNameList = abandonedCartViewModel.getENameContact()
    // fetch emergency contacts list
    val ecList = abandonedCartViewModel.getEContactDetail()
    // fetch company list
    val companyList = abandonedCartViewModel.getCompanyDetail()
    // fetch addons list
    val ssrsList = abandonedCartViewModel.getSSrs()
    // Upgrade rows are never sent as standalone addons; they are only folded into each bundle's
    // UpgradeRequest further down.
    val upgradeList = abandonedCartViewModel.getUpgradeSSrs()
    // fetch bundle list
    val bundleList = abandonedCartViewModel.getBundle()
    // fetch seat list
    val seatRequestList = abandonedCartViewModel.getSeat()

    /** if tripSell table is empty, hide the loader. */
    if (faresList != null && faresList.size == 0) {
        // Building still carries on after this, so a cart with no fares but with passenger types
        // still reaches the send branch at the end.
        Utils.hideLoader(requireActivity())
    }

    // Holds (fare availability key, journey key) pairs; a round trip contributes two pairs per
    // fare row.
    val fares = ArrayList<KeyXX>()
    val passengerTypes = ArrayList<Type>()
    var tripSell: Sell? = null
    var promoCode: String? = null

    // Example: one fare row with outbound keys A/J1 and round-trip keys B/J2 gives fares =
    // [KeyXX(A,J1), KeyXX(B,J2)]; a row whose round-trip key is "" adds only the first pair.
    if (faresList != null) {
        for (i in faresList.indices) {
            val fareDetails = KeyXX(
                faresList[i].fareAvailabilityKey.toString(),
                faresList[i].journeyKey.toString()
            )
            fares.add(fareDetails)
            if (faresList[i].roundTripFareAvailabilityKey != "") {
                val roundTripFareDetails = KeyXX(
                    faresList[i].roundTripFareAvailabilityKey.toString(),
                    faresList[i].roundTripJourneyKey.toString()
                )
                fares.add(roundTripFareDetails)
            }
            // Each row overwrites the code, so the promotion code of the last fare row is the one
            // used.
            promoCode = faresList[i].promotionCode
        }
    }

    if (passTypeList != null) {
        for (i in passTypeList.indices) {
            // Infants get no Type entry in the sell. For example, rows ADT count 2, CHD count 1
            // and the INF code count 1 yield types [Type(2, …, ADT), Type(1, …, CHD)]. A null
            // count becomes 0.
            if (passTypeList[i].type != PassengerTypeCode.INF.toString()) {
                var passengerCount = 0
                if (passTypeList[i].count != null) {
                    passengerCount =passTypeList[i].count!!.toInt()
                }
                val types = Type(passengerCount,
                    passTypeList[i].discountCode.toString(),
                    passTypeList[i].type.toString())
                passengerTypes.add(types)
            }
        }
    }

    // The Sell is always built, even when both source lists are null; the currency comes from the
    // stored "CurrencyCode" value, and a missing promotion code becomes "".
    val tripPassengers = Passengers(passengerTypes)
    tripSell = Sell(Utils.getString(requireContext(), "CurrencyCode").toString(),
        fares, tripPassengers, promoCode ?: "")

    var passenger : Passenger? = null

    val passengerKey = ArrayList<String>()
    val passengerDetails = ArrayList<Passenger>()
    var prContact: PrContact? = null
    // The address, info, name and base lists are read at the same index i as the passenger row, so
    // these lists line up with passList by position.
    if (passList != null) {
        for (i in passList.indices) {
            var addressDetail : PassengerAddress? = null
            if (addressList != null) {
                if (addressList.isNotEmpty()) {
                    // CryptoManager.decryptData results that come back null are replaced with "",
                    // so the request never carries null strings for these fields.
                    addressDetail = PassengerAddress(
                        CryptoManager.decryptData(addressList[i].emailAddress) ?: "",
                        CryptoManager.decryptData(addressList[i].phone) ?: "",
                        addressList[i].stationCode ?: ""
                    )
                }
            }

            var infoDetail : Info? = null
            if (pInfoList != null) {
                if (pInfoList.isNotEmpty()) {
                    infoDetail = Info(
                        CryptoManager.decryptData(pInfoList[i].dateOfBirth) ?: "",
                        pInfoList[i].gender ?: "",
                        pInfoList[i].stationCode ?: ""
                    )
                }
            }

            var fullNameDetail : NameX? = null
            if (jNameList != null) {
                if (jNameList.isNotEmpty()) {
                    fullNameDetail = NameX(
                        CryptoManager.decryptData(jNameList[i].first) ?: "",
                        CryptoManager.decryptData(jNameList[i].last) ?: "",
                        jNameList[i].title ?: ""
                    )
                }
            }

            var programDetail : PassengerProgram? = null

            var passengerBaseDetail : PassengerBase? = null
            if (pBaseList != null) {
                if (pBaseList.isNotEmpty()) {
                    // A loyalty program is attached only when the base row has a non-empty code;
                    // otherwise the PassengerBase carries a null program.
                    if (pBaseList[i].code.isNullOrEmpty()) {
                        programDetail = null
                    } else {
                        programDetail =
                            PassengerProgram(
                                pBaseList[i].code ?: "",
                                pBaseList[i].levelCode ?: "",
                                pBaseList[i].customerNumber ?: ""
                            )
                    }
                    // The base is built whenever pBaseList has rows, and it embeds the info and
                    // name built above even if those are null.
                    passengerBaseDetail = PassengerBase(
                        pBaseList[i].currentSlab,
                        pBaseList[i].customerNumber,
                        pBaseList[i].discountCode ?: "",
                        infoDetail,
                        fullNameDetail,
                        programDetail
                    )
                }
            }

            // Passenger is assigned a fresh non-null value here, so each passenger row adds
            // exactly one entry to passengerDetails and one key to passengerKey.
            passenger = Passenger(
                passList[i].isInfantRequired,
                addressDetail, passengerBaseDetail,
                passList[i].passengerKey ?: "", passList[i].passengerTypeCode ?: ""
            )
            passengerKey.add(passList[i].passengerKey ?: "")
            passenger?.let { passengerDetails.add(it) }
        }
    }

    var personName : Name? = null
    if (pNameContactList != null) {
        // Each row overwrites personName, so only the last name row survives; it must be built
        // before the primary contact loop, which embeds it.
        for (j in pNameContactList.indices) {
            personName = Name(
                CryptoManager.decryptData(pNameContactList[j].first ?: ""),
                CryptoManager.decryptData(pNameContactList[j].last ?: ""),
                pNameContactList[j].middle ?: "",
                pNameContactList[j].suffix ?: "",
                pNameContactList[j].title ?: ""
            )
        }
    }
    if (prList != null) {
        for (j in prList.indices) {
            // Like the name above, the last primary contact row wins, and it carries personName
            // from the previous loop.
            prContact = PrContact(
                CryptoManager.decryptData(prList[j].countryCode ?: ""),
                prList[j].customerNumber ?: "",
                CryptoManager.decryptData(prList[j].email ?: ""),
                personName,
                CryptoManager.decryptData(prList[j].phoneNumber ?: "")
            )
        }
    }

    var name: Name? = null
    if (eNameList != null) {
        for (i in eNameList.indices) {
            // This name is built before the emergency contact loop because EcContact embeds it;
            // again, the last row wins.
            name = Name(
                CryptoManager.decryptData(eNameList[i].first ?: ""),
                CryptoManager.decryptData(eNameList[i].last ?: ""),
                eNameList[i].middle ?: "",
                eNameList[i].suffix ?: "",
                eNameList[i].title ?: ""
            )
        }
    }

    var ecContact: EcContact? = null
    if (ecList != null) {
        for (i in ecList.indices) {
            // The phone number is read from ecList[i], like the other fields; a missing one
            // falls back to "0".
            ecContact = EcContact(
                CryptoManager.decryptData(ecList[i].countryCode ?: ""),
                CryptoManager.decryptData(ecList[i].email ?:""),
                name,
                CryptoManager.decryptData(ecList[i].phoneNumber ?: "0")
            )
        }
    }

    var companyDetail: Company? = null
    if (companyList != null) {
        for (i in companyList.indices) {
            // The last company row wins, and null text fields become "".
            companyDetail = Company(
                companyList[i].city ?: "",
                companyList[i].companyName ?: "",
                companyList[i].email ?: "",
                companyList[i].gstNumber ?: "",
                if (companyList[i].name == "") null else companyList[i].name,
                companyList[i].phoneNumber ?: "")
        }
    }

    val ssRsDetails: Ssrs
    val keyX = ArrayList<KeyX>()
    // Operation is shared across iterations, so it is reset at the end of each row; without the
    // reset, a row with a null operation would inherit the previous row's value instead of "".
    var operation : String =""
    if (ssrsList != null) {
        for (i in ssrsList.indices) {
            var count = 0
            if (ssrsList[i].count != null) {
                count = ssrsList[i].count!!.toInt()
            }
            if (ssrsList[i].operation != null) {
                operation = ssrsList[i].operation!!
            }
            keyX.add(
                KeyX(
                    count,
                    ssrsList[i].note ?: "",
                    operation,
                    ssrsList[i].ssrKey ?: ""
                )
            )
            operation = ""
        }
    }
    // The Ssrs block is always created, with an empty key list when there are no addon rows.
    ssRsDetails = Ssrs(Utils.getString(requireContext(), "CurrencyCode").toString(),
        false, keyX)

    val bundle = ArrayList<Bundles>()
    var bundlesInfo: Bundles? = null
    if (bundleList != null) {
        for (i in bundleList.indices) {
            // The bundle/upgrade pairing is built again for every bundle row, and each bundle row
            // carries the keys of every upgrade entry.
            val upgrade = upgradeList?.size ?: 0
            if (upgrade > 0) {
                if (upgradeList != null) {
                    val keyList = ArrayList<Key>()
                    for (j in upgradeList.indices) {
                        var count = 0
                        if (upgradeList[j].count != null) {
                            count = upgradeList[j].count!!.toInt()
                        }
                        val keyInfo = Key(
                            count,
                            upgradeList[j].note ?: "",
                            upgradeList[j].ssrKey ?: ""
                        )
                        keyList.add(keyInfo)
                    }
                    // The bundle row's passengerKeys string goes into the list as a single
                    // element, or "" when it is null.
                    val passengerInfo = ArrayList<String>()
                    passengerInfo.add(bundleList[i].passengerKeys ?: "")
                    // The request holds the keys of all upgrade entries.
                    val upgradeRequest = UpgradeRequest(Utils.getString(requireContext(), "CurrencyCode").toString(), false, keyList)
                    bundlesInfo = Bundles(
                        bundleList[i].bundleCode ?: "",
                        bundleList[i].journeyKey ?: "",
                        bundleList[i].operation ?: "",
                        passengerInfo,
                        upgradeRequest
                    )
                }
            } else {
                // Without any upgrade rows, the bundle is built without an UpgradeRequest.
                val passengerInfo = ArrayList<String>()
                passengerInfo.add(bundleList[i].passengerKeys ?: "")
                bundlesInfo = Bundles(
                    bundleList[i].bundleCode ?: "",
                    bundleList[i].journeyKey ?: "",
                    bundleList[i].operation ?: "",
                    passengerInfo
                )
            }
            // every built bundle is sent
            bundlesInfo?.let { bundle.add(it) }
        }

    }

    // Addons pairs the bundle list with the Ssrs block, and both may be empty.
    val addonDetails = Addons(bundle, ssRsDetails)


    val seatRequests = ArrayList<Seat>()
    if (seatRequestList != null) {
        for (i in seatRequestList.indices) {
            // Missing seat flags default to false and missing keys or currency to "", so each seat
            // row produces one Seat.
            seatRequests.add(
                Seat(
                    seatRequestList[i].collectedCurrencyCode ?: "",
                    seatRequestList[i].ignoreSeatSsrs ?: false,
                    seatRequestList[i].journeyKey ?: "",
                    seatRequestList[i].passengerKey ?: "",
                    seatRequestList[i].unitKey ?: "",
                    seatRequestList[i].waiveFee ?: false
                )
            )
        }
    }

    val passengers: PassengersInfo
    // Contacts and company are null when their lists were null or empty.
    passengers = PassengersInfo(passengerDetails, prContact, ecContact, companyDetail)

    // The session type is read from SetSessionType at the moment of building.
    val request = AbandonedCartRequest(addonDetails, passengers, seatRequests, tripSell,
        SetSessionType.sessionType.toString())

    // tripSell was assigned above, so these checks look at its keys and types. When the sell has
    // no fare keys and no passenger types, the loader is hidden on the main dispatcher and no
    // request is sent, whether or not passenger rows exist.
    if(tripSell?.keys.isNullOrEmpty() && tripSell?.passengers?.types.isNullOrEmpty() &&
        passengers.passengers.isEmpty()){
        withContext(Dispatchers.Main) {
            Utils.hideLoader(requireActivity())
        }
    }else if(tripSell?.keys.isNullOrEmpty() && tripSell?.passengers?.types.isNullOrEmpty()){
        withContext(Dispatchers.Main) {
            Utils.hideLoader(requireActivity())
        }
    }else {
        // Only this branch sends the request, and this function leaves the loader showing on this
        // path.
        searchFlightViewModel.initiateCartDetails(AbandonedCartRequestWrapper(request))
    }
}
