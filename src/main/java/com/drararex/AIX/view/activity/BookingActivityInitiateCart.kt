/*
 * Rebuilds an abandoned cart from rows stored through abandonedCartViewModel and turns it into one
 * request carrying fares, passengers, contacts, company, SSRs, bundles and seats. initiateCart
 * reads every stored section, decrypts the personal fields with CryptoManager, and also fills the
 * lists and Ref holders passed in by the caller. It then sends the wrapped request through
 * searchFlightViewModel.initiateCartDetailsAsync and switches to the main dispatcher to handle the
 * result. On success handleInitiateCart hides the loader, stores the response in bookingViewModel
 * and, when a nav token is present, hands it to the search and add-ons view models before
 * navigating to the shopping cart screen.
 */
package com.drararex.AIX.view.activity

import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.navigation.findNavController

import com.drararex.AIX.R
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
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
import com.drararex.AIX.model.utility.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.internal.Ref

// Stores the initiated cart and, once a nav token is present, opens the shopping cart screen
internal fun BookingActivity.handleInitiateCart(resource: Resource<*>) {
    // Runs before the token check, so the loader shown by initiateCart goes away even when no
    // navigation follows.
    Utils.hideLoader(this)
    // Casting to the nullable type means a null data gives a LiveData holding null rather than a
    // failed cast.
    bookingViewModel.initiateCart = MutableLiveData(resource.data as AbandonedCartResponse?)
    if (resource.data?.navToken?.token != null) {
        // The explicit cast is needed because resource is Resource<*>; both view models receive
        // the same token string.
        searchFlightViewModel.setNavToken(
            (resource.data as AbandonedCartResponse).navToken.token ?: "")
        addOnsViewModel.navToken = resource.data.navToken.token ?: ""
        findNavController(R.id.bookingFragmentContainer).navigate(
            R.id.shoppingCartFlightFragment
        )
    }
}

/**
 * Appends to the caller's lists and sets the caller's Ref holders, so the keys, passenger types,
 * promo code and Sell remain visible to the caller after return. The lists are not cleared first,
 * so any entries already in them are sent too. Stored rows are read in the caller's coroutine
 * context; only result handling moves to the main thread.
 */
suspend fun BookingActivity.initiateCart(
    availChoiceDetails: ArrayList<KeyXX>,
    promoCode: Ref.ObjectRef<String?>,
    passengersTypesList: ArrayList<Type>,
    tripSell: Ref.ObjectRef<Sell?>
) {
    // The loader stays up until handleInitiateCart or the failure branch hides it.
    Utils.showLoader(this)
    // Each getter yields a nullable list of stored rows; a null list skips its section below
    // through the safe calls.
    val fareDetails = abandonedCartViewModel.getTripSell()
    val passengerTypes = abandonedCartViewModel.getPassengerTypes()
    val passengerAddressDetails = abandonedCartViewModel.getAddressDetail()
    val passengerNameDetails = abandonedCartViewModel.getPassengerName()
    val passengerInfoDetails = abandonedCartViewModel.getPassengerInfo()
    val passengerBaseDetails = abandonedCartViewModel.getPassengerBaseDetail()
    val passengerDetails = abandonedCartViewModel.getPassengers()
    val pNameContact = abandonedCartViewModel.getPassengerPNameContact()
    val primaryContactDetails = abandonedCartViewModel.getPrimaryContact()
    val ENameContactDetails = abandonedCartViewModel.getENameContact()
    val eContactDetails = abandonedCartViewModel.getEContactDetail()
    val enterpriseDetails = abandonedCartViewModel.getCompanyDetail()
    val ssrDetails = abandonedCartViewModel.getSSrs()
    val upgradeSSRDetails = abandonedCartViewModel.getUpgradeSSrs()
    val bundleDetails = abandonedCartViewModel.getBundle()
    val seatDetails = abandonedCartViewModel.getSeat()

    // An empty fare list hides the loader here, but the request below is still built and sent.
    if (fareDetails?.size == 0) {
        Utils.hideLoader(this)
    }

    // Each fare row adds its outbound key pair, plus a second pair when a round-trip key is set;
    // two round-trip rows give four keys. promoCode ends up holding the last row's code.
    fareDetails?.forEach {
        val fare = KeyXX(
            it.fareAvailabilityKey.toString(),
            it.journeyKey.toString()
        )
        availChoiceDetails.add(fare)
        if (it.roundTripFareAvailabilityKey != "") {
            val roundTripFare = KeyXX(
                it.roundTripFareAvailabilityKey.toString(),
                it.roundTripJourneyKey.toString()
            )
            availChoiceDetails.add(roundTripFare)
        }
        promoCode.element = it.promotionCode
    }

    // Infant types are left out of the sell passenger counts; a missing count becomes 0, so a row
    // with count "2" and type ADT adds Type(2, discount, "ADT").
    passengerTypes?.forEach { passengerType ->
        if (passengerType.type != PassengerTypeCode.INF.toString()) {
            passengerType.apply {
                val passengerCount = count?.toInt() ?: 0
                val passengerDiscountCode = discountCode.toString()
                val passengerTypeCode = type.toString()
                passengersTypesList.add(Type(passengerCount, passengerDiscountCode, passengerTypeCode))
            }
        }
    }
    val passengersTypes = Passengers(passengersTypesList)
    // The currency comes from the string stored under "CurrencyCode"; the promotion code falls
    // back to "" when no fare row supplied one.
    tripSell.element = Sell(
        currencyCode = Utils.getString(this, "CurrencyCode").toString(),
        keys = availChoiceDetails,
        passengers = passengersTypes,
        promotionCode = promoCode.element ?: ""
    )
    val passengersList = ArrayList<Passenger>()
    val passengerKeysList = ArrayList<String>()
    var primaryContactRequest: PrContact? = null
    var econtactRequest: EcContact? = null
    var enterpriseRequest: Company? = null


    // The address, info, name and base lists are read at the passenger's index, so each must hold
    // a row for every passenger in the same order.
    passengerDetails?.forEachIndexed { index, it ->
        var addressRequest: PassengerAddress? = null
        if (passengerAddressDetails != null) {
            addressRequest = PassengerAddress(
                emailAddress = CryptoManager.decryptData(passengerAddressDetails[index].emailAddress)  ?: "",
                phone = CryptoManager.decryptData(passengerAddressDetails[index].phone) ?: "",
                stationCode = passengerAddressDetails[index].stationCode ?: ""
            )
        }

        // Info and name are built first because passengerBase embeds them; when the base list is
        // null they are dropped even if present.
        var info: Info? = null
        if (passengerInfoDetails != null) {
            info = Info(
                dateOfBirth = CryptoManager.decryptData(passengerInfoDetails[index].dateOfBirth) ?: "",
                gender = passengerInfoDetails[index].gender ?: "",
                stationCode = passengerInfoDetails[index].stationCode ?: ""
            )
        }
        var name: NameX? = null
        if (passengerNameDetails != null) {
            name = NameX(
                first = CryptoManager.decryptData(passengerNameDetails[index].first) ?: "",
                last = CryptoManager.decryptData(passengerNameDetails[index].last) ?: "",
                title = passengerNameDetails[index].title ?: ""
            )
        }
        var passengerBase: PassengerBase? = null
        if (passengerBaseDetails != null) {
            passengerBase = PassengerBase(
                currentSlab = passengerBaseDetails[index].currentSlab,
                customerNumber = passengerBaseDetails[index].customerNumber,
                discountCode = passengerBaseDetails[index].discountCode ?: "",
                info = info,
                name = name
            )
        }

        // A missing passenger key or type code becomes an empty string in the request.
        val passenger = Passenger(
            isInfantRequired = it.isInfantRequired,
            passengerAddress = addressRequest,
            passengerBase = passengerBase,
            passengerKey = it.passengerKey ?: "",
            passengerTypeCode = it.passengerTypeCode ?: ""
        )
        passengerKeysList.add(it.passengerKey ?: "")
        passengersList.add(passenger)

    }


    // With several name rows only the last survives; it has to be built before the primary contact
    // loop, which embeds it.
    var name: Name? = null
    pNameContact?.forEach {
        name = Name(
            first = CryptoManager.decryptData(it.first ?: ""),
            last = CryptoManager.decryptData(it.last ?: ""),
            middle = it.middle ?: "",
            suffix = it.suffix ?: "",
            title = it.title ?: ""

        )
    }

    // As with the name, the last primary contact row is the one sent.
    primaryContactDetails?.forEach {
        primaryContactRequest = PrContact(
            countryCode = CryptoManager.decryptData(it.countryCode ?: ""),
            customerNumber = it.customerNumber ?: "",
            email = CryptoManager.decryptData(it.email ?: ""),
            name = name,
            phoneNumber = CryptoManager.decryptData(it.phoneNumber ?: ""),
        )
    }

    // The emergency name follows the same rule, last row wins, and is embedded by the emergency
    // contact built next.
    var eName: Name? = null
    ENameContactDetails?.forEach {
        eName = Name(
            first = CryptoManager.decryptData(it.first ?: ""),
            last = CryptoManager.decryptData(it.last ?: ""),
            middle = it.middle ?: "",
            suffix = it.suffix ?: "",
            title = it.title ?: ""
        )
    }

    // A missing phone number is passed to decryption as "0", whereas the other missing fields pass
    // "".
    eContactDetails?.forEach {
        econtactRequest = EcContact(
            countryCode = CryptoManager.decryptData(it.countryCode ?: ""),
            email = CryptoManager.decryptData(it.email ?: ""),
            name = eName,
            phoneNumber = CryptoManager.decryptData(it.phoneNumber ?: "0")
        )
    }

    // An empty company name is sent as null; the last company row wins.
    enterpriseDetails?.forEach {
        enterpriseRequest = Company(
            city = it.city ?: "",
            companyName = it.companyName ?: "",
            email = it.email ?: "",
            gstNumber = it.gstNumber ?: "",
            name = if (it.name == "") null else it.name,
            phoneNumber = it.phoneNumber ?: ""
        )
    }

    // These working variables are reassigned on every SSR row and captured into a new KeyX each
    // time.
    var ssrKey: String
    var ssrOperation = ""
    var ssrCount: Int
    var ssrNote: String
    var keys: ArrayList<KeyX> = ArrayList()
    var ssrKeyDetails: KeyX
    ssrDetails?.forEach {
        it.apply {
            ssrCount = count?.toInt() ?: 0
            ssrNote = note ?: ""
            // A null operation leaves ssrOperation at "", because it is reset after every row;
            // without that reset a row would inherit the previous row's operation.
            operation?.let { currentOperation ->
                ssrOperation = currentOperation
            }
            ssrKey = this.ssrKey ?: ""

            ssrKeyDetails =
                KeyX(ssrCount, ssrNote, ssrOperation, ssrKey)
            keys.add(ssrKeyDetails)
            ssrOperation = ""
        }
    }

    // Ssrs is built even with no SSR rows, so addons then carries an empty key list.
    val ssrsObj = Ssrs(
        currencyCode = Utils.getString(this, "CurrencyCode").toString(),
        forceWaveOnSell = false,
        keys = keys
    )

    // Every bundle row is sent; addonsSsrs is rebuilt on each pass and added to addonBundles.
    var addonsSsrs: Bundles? = null
    var addonBundles: MutableList<Bundles> = ArrayList()
    bundleDetails?.forEach {
        it.apply {
            // When any upgrade SSR row exists, every bundle row gets an upgrade request built from
            // all upgrade rows; otherwise a plain bundle without upgrade is made.
            if ((upgradeSSRDetails?.size ?: 0) > 0) {
                var upgradeKeys: MutableList<Key> = ArrayList()
                var upgradeKeyDetails: Key
                var upgradeSSRCount: Int
                var upgradeSSRCode: String
                var upgradeSSRKey: String
                if (upgradeSSRDetails != null) {
                    upgradeSSRDetails.forEach {
                        it.apply {
                            upgradeSSRCount = count?.toInt() ?: 0
                            // The stored note field fills the code slot of the upgrade Key.
                            upgradeSSRCode = note ?: ""
                            upgradeSSRKey = this.ssrKey ?: ""

                            upgradeKeyDetails =
                                Key(
                                    upgradeSSRCount,
                                    upgradeSSRCode,
                                    upgradeSSRKey
                                )
                            upgradeKeys.add(upgradeKeyDetails)

                        }
                    }
                    // Each bundle row contributes only its own passenger key, wrapped in a
                    // one-element list.
                    var upGradeSSRPassengerKeys: MutableList<String> = ArrayList()
                    upGradeSSRPassengerKeys.add(passengerKeys ?: "")
                    val ssrUpGrade = UpgradeRequest(
                        currencyCode = Utils.getString(
                            this@initiateCart,
                            "CurrencyCode"
                        ).toString(),
                        forceWaveOnSell = false,
                        keys = upgradeKeys
                    )
                    addonsSsrs = Bundles(
                        bundleCode ?: "",
                        journeyKey ?: "",
                        operation ?: "",
                        upGradeSSRPassengerKeys,
                        ssrUpGrade
                    )
                }
            } else {
                val bundlesKeys: MutableList<String> = ArrayList()
                bundlesKeys.add(passengerKeys ?: "")

                addonsSsrs = Bundles(
                    bundleCode ?: "",
                    journeyKey ?: "",
                    operation ?: "",
                    bundlesKeys
                )
            }
        }
        // addonsSsrs keeps its value between rows, so this adds whatever the current row just
        // assigned.
        addonsSsrs?.let { addonBundles.add(it) }
    }

    // This holds one bundle per bundle row; an empty list is sent when there are no bundle details.
    val addons = Addons(bundles = addonBundles, ssrsObj)

    var seats: MutableList<Seat> = ArrayList()
    var seatsObj: Seat
    var collectedCurrencyCode: String
    var ignoreSeatSssrs: Boolean
    var journeyKey: String
    var passengerKey: String
    var unitKey: String
    var waiveFee: Boolean


    // Seat rows map one to one onto Seat, with missing strings as "" and missing flags as false.
    seatDetails?.forEach {
        it.apply {
            collectedCurrencyCode = this.collectedCurrencyCode ?: ""
            ignoreSeatSssrs = this.ignoreSeatSsrs ?: false
            journeyKey = this.journeyKey ?: ""
            passengerKey = this.passengerKey ?: ""
            unitKey = this.unitKey ?: ""
            waiveFee = this.waiveFee ?: false
            seatsObj = Seat(
                collectedCurrencyCode, ignoreSeatSssrs, journeyKey,
                passengerKey, unitKey, waiveFee
            )
            seats.add(seatsObj)
        }
    }
    // Contact and company stay null when their stored lists were null or empty.
    val info = PassengersInfo(
        passengers = passengersList,
        prContact = primaryContactRequest,
        ecContact = econtactRequest,
        company = enterpriseRequest
    )
    // The session type is read from the shared SetSessionType holder at send time.
    val sessionType = SetSessionType.sessionType.toString()

    val abandonedCartRequest = AbandonedCartRequest(
        addons,
        info,
        seats,
        tripSell.element,
        sessionType
    )

    val request = AbandonedCartRequestWrapper(abandonedCartRequest)
    // A null response falls into the else branch below, since its status compares as null.
    val serviceResponse = searchFlightViewModel.initiateCartDetailsAsync(request)

    serviceResponse.let {
        // The loader, toast and navigation touch views, so they run on the main dispatcher.
        withContext(Dispatchers.Main) {
            // Any status other than SUCCESS, null included, hides the loader and shows the retry
            // toast.
            when (it?.status) {
                Status.SUCCESS -> handleInitiateCart(it)
                else -> {
                    Utils.hideLoader(this@initiateCart)
                    Toast.makeText(
                        this@initiateCart,
                        "Unable to load your cart. Please try again.",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }
}
