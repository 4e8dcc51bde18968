/*
 * Builds Firebase Analytics parameter bundles for screen and purchase events and sends them.
 * Callers first assign the lateinit view models, then pass an Activity to fetchAnalyticsBundle or
 * fetchECommerceBundle, and hand the returned Bundle to prepareAnalyticsParams with an event name.
 * Both bundle builders take their trip data from getValues. getValues reads
 * AppState.analyticsNavFlow to decide whether the check-in view model's PNR data or the search and
 * booking view models fill its single DataVariables record. User fields come from getUserDetails,
 * which reads stored values through Utils and passes contact details through
 * Sha256ConverterUtils.getMd5Hash before they reach any bundle.
 */
package com.drararex.AIX.model.utility

import android.app.Activity
import android.os.Bundle

import com.drararex.AIX.R
import com.drararex.AIX.app.AnalyticsNavFlow
import com.drararex.AIX.app.AppState
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.DataVariables
import com.drararex.AIX.model.entity.UserInfo
import com.drararex.AIX.model.entity.payments.FareBreakupAndStateResponse
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Calendar
import java.util.Locale

/**
 * Shared singleton state: the view model fields below are read on every call, so each bundle
 * reflects whatever the screens last stored in them.
 */
object AnalyticsUtils {
    /**
     * Each lateinit field must be assigned before a method that reads it runs. Reading an unset
     * one throws UninitializedPropertyAccessException, which the try blocks here catch and turn
     * into empty or default values. Of this model, only screenTitle is read.
     */
    lateinit var homeViewModel : HomeViewModel
    lateinit var searchFlightViewModel : SearchFlightViewModel
    lateinit var manageViewModel : ManageViewModel
    /**
     * checkInViewModel supplies the PNR data for the check-in and manage flows, and the payment
     * amount for every purchase event outside the FlightBooking flow.
     */
    lateinit var checkInViewModel : CheckInViewModel
    /**
     * bookingViewModel is read in every branch of getValues for amounts and add-ons, not only
     * during booking.
     */
    lateinit var bookingViewModel : BookingViewModel
    lateinit var loginSignupViewModel : LoginSignupViewModel


    /**
     * Returns the common screen-view parameter set. Keys are string resources of the activity, so
     * renaming a key means changing the resource, not this code. Trip fields come from the single
     * record built by getValues.
     */
    fun fetchAnalyticsBundle(
        activity: Activity,
        className: Class<*>,
        navFlowOption: Int
    ): Bundle {
        val bundle = Bundle()
            // getValues always returns a list with exactly one element, so the valueList[0] reads
            // below cannot go out of range.
            val valueList: List<DataVariables> = getValues()
            // The screen title is used as name, title and section alike. It falls back to an empty
            // string when the LiveData is null or empty, or when homeViewModel is not yet assigned
            // and the access throws.
            val title: String = try {
                if(!homeViewModel.screenTitle.value.isNullOrEmpty()){
                    homeViewModel.screenTitle.value!!
                }else{
                    ""
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            bundle.putString(activity.resources.getString(R.string.screenName), title)
            bundle.putString(activity.resources.getString(R.string.screenTitle), title)
            bundle.putString(activity.resources.getString(R.string.screenSection), title)
            // Locale.getDefault().displayLanguage names the device language in the device's own
            // locale, e.g. "English" for an en-US default.
            bundle.putString(
                activity.resources.getString(R.string.screenLanguage),
                Locale.getDefault().displayLanguage
            )
            // Country, version, currency, booking type and the international flag are fixed texts,
            // not read from any state.
            bundle.putString(activity.resources.getString(R.string.countryName), "India")
            // getUserDetails is called once per field here, so the stored values are read, and the
            // contact details re-hashed, five times per bundle; each call returns a fresh
            // UserInfo.
            bundle.putString(
                activity.resources.getString(R.string.loginStatus),
                getUserDetails(activity).loginStatus
            )
            bundle.putString(
                activity.resources.getString(R.string.userType),
                getUserDetails(activity).userType
            )
            bundle.putString(
                activity.resources.getString(R.string.customerId),
                getUserDetails(activity).customerId
            )
            bundle.putString(
                activity.resources.getString(R.string.encryptedEmailId),
                getUserDetails(activity).encryptedEmailId
            )
            bundle.putString(
                activity.resources.getString(R.string.encryptedMobileNumber),
                getUserDetails(activity).encryptedMobileNumber
            )
            bundle.putString(activity.resources.getString(R.string.version), "V1.0.4")
            // journey_type records the same AppState.analyticsNavFlow value that chose the
            // getValues branch, so it names the flow the trip fields were drawn from.
            bundle.putString(
                activity.resources.getString(R.string.journey_type),
                AppState.analyticsNavFlow.toString()
            )
            bundle.putString(
                activity.resources.getString(R.string.flight_origen_city),
                valueList[0].originCity
            )
            bundle.putString(
                activity.resources.getString(R.string.flight_destination_city),
                valueList[0].destinationCity
            )
            bundle.putString(activity.resources.getString(R.string.currency), "INR")
            bundle.putString(
                activity.resources.getString(R.string.depart_date),
                valueList[0].departureDate
            )
            bundle.putString(
                activity.resources.getString(R.string.return_date),
                valueList[0].returnDate
            )
            bundle.putString(activity.resources.getString(R.string.isInternational), "No")
            bundle.putString(
                activity.resources.getString(R.string.specialDisabilityAssistance),
                ""
            )
            // productName joins four fields with "|". With flightType "onewaytrip", product code
            // P, origin O and destination D the value is "onewaytrip|P|O|D"; a null part appears
            // as the text "null" through string concatenation.
            bundle.putString(
                activity.resources.getString(R.string.productName),
                valueList[0].flightType +"|"+ valueList[0].flightProductCode +"|"+
                        valueList[0].originCity +"|"+	valueList[0].destinationCity
            )
            // Fields with no source here, such as productId, itinerary ids, segment count and
            // selected trip, are sent as empty strings, so every key is still present in the
            // event.
            bundle.putString(activity.resources.getString(R.string.productId), "")
            bundle.putString(
                activity.resources.getString(R.string.flight_Type),
                valueList[0].flightType
            )
            bundle.putString(
                activity.resources.getString(R.string.itinerarySelected),
                ""
            )
            bundle.putString(activity.resources.getString(R.string.itineraryId), "")
            // Counts are stored as strings in DataVariables, so they reach Firebase as text rather
            // than numbers.
            bundle.putString(
                activity.resources.getString(R.string.numberOfTravelers),
                valueList[0].numberOfTravelers
            )
            bundle.putString(
                activity.resources.getString(R.string.daysUntilDeparture),
                valueList[0].daysUntilDeparture
            )
            bundle.putString(activity.resources.getString(R.string.numberOfSegments), "")
            bundle.putString(activity.resources.getString(R.string.selectedTrip), "")

            bundle.putString(
                activity.resources.getString(R.string.faireType),
                valueList[0].flightProductCode
            )
            bundle.putString(
                activity.resources.getString(R.string.totalAmount),
                valueList[0].totalAmount
            )
            bundle.putString(
                activity.resources.getString(R.string.tripDuration),
                valueList[0].tripDuration
            )
            bundle.putString(activity.resources.getString(R.string.bookingtype), "B2C")
            bundle.putString(
                activity.resources.getString(R.string.pnrNumber),
                valueList[0].pnrNumber
            )
            bundle.putString(
                activity.resources.getString(R.string.is_addOn_services),
                valueList[0].isAddOnServices
            )
            bundle.putString(activity.resources.getString(R.string.noOfAdult), valueList[0].adultCount)
            bundle.putString(
                activity.resources.getString(R.string.noOfChildren),
                valueList[0].childCount
            )
            bundle.putString(
                activity.resources.getString(R.string.noOfInfants),
                valueList[0].infantCount
            )
            bundle.putString(activity.resources.getString(R.string.defence), valueList[0].defence)
            bundle.putString(activity.resources.getString(R.string.student), valueList[0].student)
            bundle.putString(
                activity.resources.getString(R.string.differentlyAbled),
                ""
            )
            bundle.putString(
                activity.resources.getString(R.string.seniorCitizenPassenger),
                valueList[0].seniorCitizen
            )
            // Vaccination values are the bracketed list strings built by getValues in the check-in
            // flows and empty strings in the booking flow.
            bundle.putString(
                activity.resources.getString(R.string.vaccinationStatus_child),
                valueList[0].childVaccinationStatus
            )
            bundle.putString(
                activity.resources.getString(R.string.vaccinationStatus_adult),
                valueList[0].adultVaccinationStatus
            )
            bundle.putString(
                activity.resources.getString(R.string.vaccinationStatus_infant),
                ""
            )
            bundle.putString(
                activity.resources.getString(R.string.vaccinationStatus_defence),
                ""
            )
            bundle.putString(
                activity.resources.getString(R.string.vaccinationStatus_student),
                valueList[0].studentVaccinationStatus
            )
            bundle.putString(
                activity.resources.getString(R.string.vaccinationStatus_differently),
                ""
            )
            bundle.putString(
                activity.resources.getString(R.string.vaccinationStatus_seniorCitizen),
                valueList[0].seniorCitizenVaccinationStatus
            )
            // When getValues reaches its flightType assignment it sets "onewaytrip", "roundtrip"
            // or "". This substring test is therefore true only for the round-trip case, and a
            // null flightType gives false.
            val isRoundTrip: Boolean = valueList[0].flightType?.contains("round")?:false
        bundle.putString(activity.resources.getString(R.string.isRoundTrip), isRoundTrip.toString())

        // Only the exact name "prod" counts as production; any other environment name, including
        // null, is reported as "Staging".
        val env = if (AAIAppHelper.getEnvironmentName() == "prod") "production" else "Staging"
        bundle.putString(activity.resources.getString(R.string.current_env), env)
        return bundle
    }

    /**
     * Returns the purchase-event parameters: a flight item, one child item per add-on service
     * charge and per fee or tax, plus transaction totals. A null resource, or one with null data,
     * yields an empty Bundle. Any exception while building also yields a fresh empty Bundle, so no
     * half-filled parameters reach the caller.
     */
    fun fetchECommerceBundle(
        activity: Activity,
        className: Class<*>,
        fareBreakupResp: Resource<FareBreakupAndStateResponse>?
    ): Bundle {
        try {
            val bundle = Bundle()
            var ticketPrice = 0.0
            var totalTaxes = 0.0

            // The bundle returned on these early exits has nothing in it yet, so callers receive
            // an empty Bundle just as they do after an exception.
            val fareBreakupAndStateResponse =  fareBreakupResp
                ?:return bundle
            if (fareBreakupAndStateResponse.data == null) return bundle
            try {
                val valueList: List<DataVariables> = getValues()

                // ticketPrice and totalTaxes are sums over all fare breakups. For example,
                // breakups with passenger fares 4000.0 and 3500.0 give a flight item price of
                // 7500.0.
                fareBreakupAndStateResponse.data?.breakups?.forEach {
                    ticketPrice += it.totalPasengerFare
                }

                fareBreakupAndStateResponse.data?.breakups?.forEach {
                    val addonPrice = it.totalAddOns
                }

                fareBreakupAndStateResponse.data?.breakups?.forEach {
                    totalTaxes += it.totalFeeAndTaxes
                }

                // item_id is "origin|destination", and item_name repeats the four-part product
                // name used in fetchAnalyticsBundle. Quantity is fixed at one for the flight
                // itself.
                val itemsBundle = Bundle()
                itemsBundle.putString(
                    "item_id", valueList[0].originCity+
                            "|"+valueList[0].destinationCity
                )
                itemsBundle.putString(
                    "item_name",
                    valueList[0].flightType+"|"+valueList[0].flightProductCode+"|"+valueList[0].originCity+
                            "|"+valueList[0].destinationCity
                )
                itemsBundle.putString("item_category", "flight")
                itemsBundle.putDouble("price", ticketPrice)
                itemsBundle.putString("coupon", "")
                itemsBundle.putLong("quantity", 1)

                // The flight item is added first, so it is element zero of the items list. Add-on
                // charges follow, then fees and taxes.
                val childItemsBundles:ArrayList<Bundle> = arrayListOf()
                childItemsBundles.add(itemsBundle)
                // Walks breakup, add-on, fare and service charge in that nesting, so an add-on
                // with two fares each holding one service charge produces two child items.
                fareBreakupAndStateResponse.data?.breakups?.forEach {breakup->
                    breakup.addOns.forEach { addOnsRes ->
                        addOnsRes.fares.forEach { fare ->
                            fare.serviceCharges.forEach { serviceCharges ->
                                val childItemBundle = Bundle()
                                childItemBundle.putString(
                                    "item_name",
                                    serviceCharges.serviceTypeName ?: ""
                                )
                                childItemBundle.putString(
                                    "item_id",
                                    serviceCharges.serviceTypeCode ?: ""
                                )
                                // Child items store price and quantity as a double and a long,
                                // like the top-level flight item.
                                childItemBundle.putDouble(
                                    "price",
                                    serviceCharges.fare.toString().toDoubleOrNull() ?: 0.0
                                )
                                // As with price, converting through toString accepts a numeric or
                                // text count. A value that does not parse, including null (which
                                // becomes the text "null"), falls back to 0L.
                                childItemBundle.putLong(
                                    "quantity",
                                    serviceCharges.count.toString().toLongOrNull() ?: 0L
                                )
                                childItemBundle.putString("item_category", serviceCharges.serviceTypeName ?: "")
                                childItemBundle.putString("coupon", "")
                                childItemsBundles.add(childItemBundle)
                            }
                        }
                    }
                }
                // Fees and taxes become child items of the same shape, appended after all add-on
                // items. Their prices are not added to the flight item's price, which holds only
                // passenger fares.
                fareBreakupAndStateResponse.data?.breakups?.forEach { breakup ->
                    breakup.feeAndTaxes.forEach { feeAndTaxes ->
                        val childItemBundle = Bundle()
                        childItemBundle.putString(
                            "item_name",
                            feeAndTaxes.serviceTypeName ?: ""
                        )
                        childItemBundle.putString(
                            "item_id",
                            feeAndTaxes.serviceTypeCode ?: ""
                        )
                        childItemBundle.putDouble(
                            "price",
                            feeAndTaxes.fare.toString().toDoubleOrNull() ?: 0.0
                        )
                        childItemBundle.putLong(
                            "quantity",
                            feeAndTaxes.count.toString().toLongOrNull() ?: 0L
                        )
                        childItemBundle.putString("item_category", feeAndTaxes.serviceTypeName ?: "")
                        childItemBundle.putString("coupon", "")
                        childItemsBundles.add(childItemBundle)
                    }
                }

                // Firebase reads the "items" key as a list of item bundles; putParcelableArrayList
                // accepts them because Bundle is Parcelable.
                bundle.putParcelableArrayList(
                    "items", childItemsBundles
                )

                // The PNR serves as both transaction_id and item_id for the event.
                bundle.putString("transaction_id", valueList[0].pnrNumber)
                bundle.putString("affiliation", "")
                bundle.putString("item_id", valueList[0].pnrNumber)
                // The value is the balance due from the view model that handled payment:
                // bookingViewModel for the FlightBooking flow and checkInViewModel for every other
                // flow. A missing response or breakdown reports 0.0.
                if(AppState.analyticsNavFlow == AnalyticsNavFlow.FlightBooking){
                    bundle.putDouble("value", bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue?:0.0)
                }else{
                    bundle.putDouble("value", checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue?:0.0)
                }

                // tax is the summed totalFeeAndTaxes of all breakups, computed separately from the
                // fee child items' own prices.
                bundle.putDouble("tax", totalTaxes)
                bundle.putString("currency", "INR")

                // From here on, the trip and passenger fields repeat those of fetchAnalyticsBundle
                // under the same resource keys, each read from this call's own getValues record.
                bundle.putString(
                    activity.resources.getString(R.string.paymentType),
                    valueList[0].paymentType
                )
                bundle.putString(activity.resources.getString(R.string.bookingtype), "B2C")
                bundle.putString(
                    activity.resources.getString(R.string.depart_date),
                    valueList[0].departureDate
                )
                bundle.putString(
                    activity.resources.getString(R.string.return_date),
                    valueList[0].returnDate
                )
                bundle.putString(
                    activity.resources.getString(R.string.flight_origen_city),
                    valueList[0].originCity
                )
                bundle.putString(
                    activity.resources.getString(R.string.flight_destination_city),
                    valueList[0].destinationCity
                )
                bundle.putString(
                    activity.resources.getString(R.string.faireType),
                    valueList[0].flightProductCode
                )
                bundle.putString(
                    activity.resources.getString(R.string.is_addOn_services),
                    valueList[0].isAddOnServices
                )
                bundle.putString(
                    activity.resources.getString(R.string.noOfAdult),
                    valueList[0].adultCount
                )
                bundle.putString(
                    activity.resources.getString(R.string.noOfChildren),
                    valueList[0].childCount
                )
                bundle.putString(
                    activity.resources.getString(R.string.noOfInfants),
                    valueList[0].infantCount
                )
                bundle.putString(activity.resources.getString(R.string.defence), valueList[0].defence)
                bundle.putString(
                    activity.resources.getString(R.string.differentlyAbled),
                    ""
                )
                bundle.putString(activity.resources.getString(R.string.student), valueList[0].student)
                bundle.putString(
                    activity.resources.getString(R.string.seniorCitizenPassenger),
                    valueList[0].seniorCitizen
                )

                return bundle
            }catch (e:Exception){
                e.printStackTrace()
                return Bundle()
            }
        }catch (e:Exception){
            e.printStackTrace()
            return Bundle()
        }

    }

    /**
     * Builds the single DataVariables record the two bundle builders read. WebCheckin and
     * ManageBooking read the retrieved PNR in checkInViewModel; any other flow reads the
     * selections in searchFlightViewModel and bookingViewModel. An exception anywhere stops the
     * remaining assignments of that branch, but the record is still returned, so later fields keep
     * their DataVariables defaults.
     */
    private fun getValues(): List<DataVariables> {
        val trackList: MutableList<DataVariables> =
            ArrayList()
        // The list holds exactly this one record; callers index it with [0].
        val parameters = DataVariables()
        trackList.add(parameters)
        try {
                when (AppState.analyticsNavFlow) {
                    AnalyticsNavFlow.WebCheckin -> {
                        // journeys?.get(0) throws on an empty journey list. Outside the small try
                        // blocks, that exception reaches the outer catch and ends this branch
                        // early.
                        trackList[0].pnrNumber = checkInViewModel.withPnrData.value?.data?.data?.recordLocator?:""
                        trackList[0].originCity = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin?:""
                        trackList[0].destinationCity = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.destination?:""
                        // Days until departure counts from now to the first journey's departure; a
                        // blank departure or a parse failure gives "".
                        val daysUntilDeparture: String = try {
                            if(!checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure.isNullOrEmpty()){
                                Utils.calculateDaysBetweenDates(Calendar.getInstance(), Utils.getCalDob(
                                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure?:""))
                            }else ""

                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        trackList[0].daysUntilDeparture = daysUntilDeparture
                        // With one journey, the duration is that journey's departure-to-arrival
                        // time; with two, it is the second journey's. For journeys [A, B],
                        // getTimeDiff gets B.departure and B.arrival. Any other journey count
                        // gives "".
                        val tripDuration: String = try {
                            if ((checkInViewModel.withPnrData.value?.data?.data?.journeys?.size?:0) == 1) {
                                Utils.getTimeDiff(Utils.getCalDob(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure?:""),
                                    Utils.getCalDob(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.arrival?:""))
                            } else if ((checkInViewModel.withPnrData.value?.data?.data?.journeys?.size?:0) == 2){
                                Utils.getTimeDiff(Utils.getCalDob(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.departure?:""),
                                    Utils.getCalDob(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.arrival?:""))
                            } else ""
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        trackList[0].tripDuration = tripDuration
                        trackList[0].departureDate = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure?:""
                        // Elvis binds tighter than >, so this reads (size ?: 0) > 1. A return date
                        // exists only with at least two journeys and is the second journey's
                        // departure.
                        trackList[0].returnDate = if (checkInViewModel.withPnrData.value?.data?.data?.journeys?.size?:0 > 1) checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.departure?:"" else ""
                        trackList[0].flightType = when(checkInViewModel.withPnrData.value?.data?.data?.journeys?.size){
                            1->"onewaytrip"
                            2->"roundtrip"
                            else->""
                        }
                        // With two journeys the product code is read from the second one, the same
                        // journey used for tripDuration.
                        trackList[0].flightProductCode = when(checkInViewModel.withPnrData.value?.data?.data?.journeys?.size){
                            1-> getProductClass(0)
                            2-> getProductClass(1)
                            else->""
                        }
                        // Adults are passengers whose passengerTypeCode equals the string form of
                        // PassengerTypeCode.ADT. Infants are counted only through adults carrying
                        // an infant whose first name is non-empty.
                        val filteredAdtList = checkInViewModel.withPnrData.value?.data?.data?.passengers?.filter { it.passengerTypeCode.equals(PassengerTypeCode.ADT.toString()) }?: listOf()
                        var infantCount = 0
                        if (filteredAdtList.isNotEmpty() == true) {
                            for (adult in filteredAdtList) {
                                if(adult.infant != null && !adult.infant.name?.first.isNullOrEmpty()) {
                                    infantCount++
                                }
                            }
                        }
                        // Infants are not in the passenger list, so they are added on top. Three
                        // passengers, two of them adults and one adult with a named infant, give
                        // numberOfTravelers "4", adultCount "2" and infantCount "1".
                        val total = (checkInViewModel.withPnrData.value?.data?.data?.passengers?.size?:0) + infantCount
                        trackList[0].numberOfTravelers = "$total"
                        trackList[0].adultCount = "${filteredAdtList.size}"
                        // count on a null passenger list leaves childCount null, and the string
                        // template then stores the text "null"; the same holds for the student and
                        // senior counts below.
                        val childCount = checkInViewModel.withPnrData.value?.data?.data?.passengers?.count { it.passengerTypeCode.equals(PassengerTypeCode.CHD.toString()) }
                        trackList[0].childCount = "$childCount"
                        trackList[0].infantCount = "$infantCount"
                        trackList[0].defence = ""
                        val studentCount = checkInViewModel.withPnrData.value?.data?.data?.passengers?.count { it.passengerTypeCode.equals(PassengerTypeCode.STU.toString()) }
                        trackList[0].student = "$studentCount"
                        val seniorCitizenCount = checkInViewModel.withPnrData.value?.data?.data?.passengers?.count { it.passengerTypeCode.equals(
                            PassengerTypeCode.SCP.toString()) }
                        trackList[0].seniorCitizen = "$seniorCitizenCount"
                        // Vaccination statuses come from checkedInPassengers, not from the PNR
                        // passengers, grouped by PassengerType. A missing status is kept as an
                        // empty entry.
                        val adultVaccinationStatus: MutableList<String> =
                            ArrayList()
                        val childVaccinationStatus: MutableList<String> =
                            ArrayList()
                        val studentVaccinationStatus: MutableList<String> =
                            ArrayList()
                        val seniorCitizenVaccinationStatus: MutableList<String> =
                            ArrayList()
                        checkInViewModel.checkedInPassengers.value?.filter { it.passengerType == PassengerType.ADULT }?.forEach {
                            adultVaccinationStatus.add(it.checkInPassengerDetails?.vaccinationStatus?:"")
                        }
                        checkInViewModel.checkedInPassengers.value?.filter { it.passengerType == PassengerType.CHILD }?.forEach {
                            childVaccinationStatus.add(it.checkInPassengerDetails?.vaccinationStatus?:"")
                        }
                        checkInViewModel.checkedInPassengers.value?.filter { it.passengerType == PassengerType.STUDENT }?.forEach {
                            studentVaccinationStatus.add(it.checkInPassengerDetails?.vaccinationStatus?:"")
                        }
                        checkInViewModel.checkedInPassengers.value?.filter { it.passengerType == PassengerType.SENIORCITIZEN }?.forEach {
                            seniorCitizenVaccinationStatus.add(it.checkInPassengerDetails?.vaccinationStatus?:"")
                        }

                        // Collects the paymentId of every attachment of every payment; a null
                        // paymentId is added as the text "null". Failures here are caught locally,
                        // so the rest of the record is still filled.
                        val paymentIdList: MutableList<String> =
                            ArrayList()
                        try {
                            checkInViewModel.paymentUrlResponse.value?.data?.payments?.forEach{
                                it.attachments?.forEach {
                                    paymentIdList.add("${it.paymentId}")
                                }
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        // Each list is stored in its toString form. Adults with statuses S and
                        // none give "[S, ]"; a type with no checked-in passengers gives "[]".
                        trackList[0].adultVaccinationStatus = adultVaccinationStatus.toString()
                        trackList[0].childVaccinationStatus = childVaccinationStatus.toString()
                        trackList[0].studentVaccinationStatus = studentVaccinationStatus.toString()
                        trackList[0].seniorCitizenVaccinationStatus = seniorCitizenVaccinationStatus.toString()
                        trackList[0].paymentType = checkInViewModel.paymentType.toString()
                        trackList[0].transactionId = paymentIdList
                        // The amount is the balance due in bookingViewModel.fareBreakupAndState,
                        // or "0" when no breakdown is loaded.
                        trackList[0].totalAmount = (bookingViewModel.fareBreakupAndState.value?.data?.breakdown?.balanceDue?:0).toString()
                        // isAddOnServices is "true" only when the add-on totals across all
                        // breakups sum to more than zero.
                        var totalAddOns = 0.0
                        bookingViewModel.fareBreakupAndState.value?.data?.breakups?.forEach {
                            totalAddOns += it.totalAddOns
                        }
                        trackList[0].isAddOnServices = if(totalAddOns > 0) "true" else "false"

                    }
                    // Fills the same fields from the same checkInViewModel and bookingViewModel
                    // sources as the WebCheckin branch. The two branches are separate copies, so
                    // an edit to one does not reach the other.
                    AnalyticsNavFlow.ManageBooking -> {
                            trackList[0].pnrNumber = checkInViewModel.withPnrData.value?.data?.data?.recordLocator?:""
                            trackList[0].originCity = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin?:""
                            trackList[0].destinationCity = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.destination?:""
                            val daysUntilDeparture: String = try {
                                if(!checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure.isNullOrEmpty()){
                                    Utils.calculateDaysBetweenDates(Calendar.getInstance(), Utils.getCalDob(
                                        checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure?:""))
                                }else ""

                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            trackList[0].daysUntilDeparture = daysUntilDeparture
                            val tripDuration: String = try {
                                if ((checkInViewModel.withPnrData.value?.data?.data?.journeys?.size?:0) == 1) {
                                    Utils.getTimeDiff(Utils.getCalDob(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure?:""),
                                        Utils.getCalDob(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.arrival?:""))
                                } else if ((checkInViewModel.withPnrData.value?.data?.data?.journeys?.size?:0) == 2){
                                    Utils.getTimeDiff(Utils.getCalDob(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.departure?:""),
                                        Utils.getCalDob(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.arrival?:""))
                                } else ""
                            } catch (e: Exception) {
                                e.printStackTrace()
                                ""
                            }
                            trackList[0].tripDuration = tripDuration
                            trackList[0].departureDate = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure?:""
                            trackList[0].returnDate = if (checkInViewModel.withPnrData.value?.data?.data?.journeys?.size?:0 > 1) checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.departure?:"" else ""
                            trackList[0].flightType = when(checkInViewModel.withPnrData.value?.data?.data?.journeys?.size){
                                1->"onewaytrip"
                                2->"roundtrip"
                                else->""
                            }
                            trackList[0].flightProductCode = when(checkInViewModel.withPnrData.value?.data?.data?.journeys?.size){
                                1-> getProductClass(0)
                                2-> getProductClass(1)
                                else->""
                            }
                            // The same adult and infant rules as in WebCheckin apply: only adults
                            // with an infant whose first name is non-empty add to the infant
                            // count.
                            val filteredAdtList = checkInViewModel.withPnrData.value?.data?.data?.passengers?.filter { it.passengerTypeCode.equals(PassengerTypeCode.ADT.toString()) }?: listOf()
                            var infantCount = 0
                            if (filteredAdtList.isNotEmpty() == true) {
                                for (adult in filteredAdtList) {
                                    if(adult.infant != null && !adult.infant.name?.first.isNullOrEmpty()) {
                                        infantCount++
                                    }
                                }
                            }
                            val total = (checkInViewModel.withPnrData.value?.data?.data?.passengers?.size?:0) + infantCount
                            trackList[0].numberOfTravelers = "$total"
                            trackList[0].adultCount = "${filteredAdtList.size}"
                            val childCount = checkInViewModel.withPnrData.value?.data?.data?.passengers?.count { it.passengerTypeCode.equals(PassengerTypeCode.CHD.toString()) }
                            trackList[0].childCount = "$childCount"
                            trackList[0].infantCount = "$infantCount"
                            trackList[0].defence = ""
                            val studentCount = checkInViewModel.withPnrData.value?.data?.data?.passengers?.count { it.passengerTypeCode.equals(PassengerTypeCode.STU.toString()) }
                            trackList[0].student = "$studentCount"
                            val seniorCitizenCount = checkInViewModel.withPnrData.value?.data?.data?.passengers?.count { it.passengerTypeCode.equals(PassengerTypeCode.SCP.toString()) }
                            trackList[0].seniorCitizen = "$seniorCitizenCount"
                            val adultVaccinationStatus: MutableList<String> =
                                ArrayList()
                            val childVaccinationStatus: MutableList<String> =
                                ArrayList()
                            val studentVaccinationStatus: MutableList<String> =
                                ArrayList()
                            val seniorCitizenVaccinationStatus: MutableList<String> =
                                ArrayList()
                            checkInViewModel.checkedInPassengers.value?.filter { it.passengerType == PassengerType.ADULT }?.forEach {
                                adultVaccinationStatus.add(it.checkInPassengerDetails?.vaccinationStatus?:"")
                            }
                            checkInViewModel.checkedInPassengers.value?.filter { it.passengerType == PassengerType.CHILD }?.forEach {
                                childVaccinationStatus.add(it.checkInPassengerDetails?.vaccinationStatus?:"")
                            }
                            checkInViewModel.checkedInPassengers.value?.filter { it.passengerType == PassengerType.STUDENT }?.forEach {
                                studentVaccinationStatus.add(it.checkInPassengerDetails?.vaccinationStatus?:"")
                            }
                            checkInViewModel.checkedInPassengers.value?.filter { it.passengerType == PassengerType.SENIORCITIZEN }?.forEach {
                                seniorCitizenVaccinationStatus.add(it.checkInPassengerDetails?.vaccinationStatus?:"")
                            }

                            val paymentIdList: MutableList<String> =
                                ArrayList()
                            try {
                                checkInViewModel.paymentUrlResponse.value?.data?.payments?.forEach{
                                    it.attachments?.forEach {
                                        paymentIdList.add("${it.paymentId}")
                                    }
                                }
                            }catch (e:Exception){
                                e.printStackTrace()
                            }
                            trackList[0].adultVaccinationStatus = adultVaccinationStatus.toString()
                            trackList[0].childVaccinationStatus = childVaccinationStatus.toString()
                            trackList[0].studentVaccinationStatus = studentVaccinationStatus.toString()
                            trackList[0].seniorCitizenVaccinationStatus = seniorCitizenVaccinationStatus.toString()
                            trackList[0].paymentType = checkInViewModel.paymentType.toString()
                            trackList[0].transactionId = paymentIdList
                            trackList[0].totalAmount = (bookingViewModel.fareBreakupAndState.value?.data?.breakdown?.balanceDue?:0).toString()
                            var totalAddOns = 0.0
                            bookingViewModel.fareBreakupAndState.value?.data?.breakups?.forEach {
                                totalAddOns += it.totalAddOns
                            }
                            trackList[0].isAddOnServices = if(totalAddOns > 0) "true" else "false"

                    }
                    else -> {
                        // In this flow, passenger totals come straight from the search selection.
                        // If selectedPassengers holds no value, each count is stored as the text
                        // "null".
                        trackList[0].numberOfTravelers = "${searchFlightViewModel.selectedPassengers.value?.totalCountWithInfant}"
                        // The PNR comes from bookingViewModel.computePnr and is empty when that
                        // returns null.
                        trackList[0].pnrNumber = bookingViewModel.computePnr()?:""
                        trackList[0].originCity = searchFlightViewModel.origin.value?.stationName?:""
                        trackList[0].destinationCity = searchFlightViewModel.destination.value?.travelLocation?:""
                        // startDate!! throws when no date is set; the catch turns that into "".
                        val daysUntilDeparture: String = try {
                            Utils.calculateDaysBetweenDates(Calendar.getInstance(), searchFlightViewModel.startDate.value!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        trackList[0].daysUntilDeparture = daysUntilDeparture
                        // Duration uses the onward flight for one-way trips and the return flight
                        // for round trips, and only once that flight's isConfirmed is true;
                        // otherwise it is "".
                        val tripDuration: String = try {
                            when(searchFlightViewModel.journeyType.value){
                                JourneyType.ONE_WAY -> if(searchFlightViewModel.onwardSelectedFlight.value?.isConfirmed == true) Utils.getTimeDiff(Utils.getCalDob(searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure?:""),
                                    Utils.getCalDob(searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.arrival?:"")) else ""
                                JourneyType.ROUND_TRIP -> if(searchFlightViewModel.returnSelectedFlight.value?.isConfirmed == true) Utils.getTimeDiff(Utils.getCalDob(searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.designator?.departure?:""),
                                    Utils.getCalDob(searchFlightViewModel.returnSelectedFlight.value?.flightData?.journey?.designator?.arrival?:"")) else ""
                                else->""
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        trackList[0].tripDuration = tripDuration
                        // Dates here are formatted from the chosen Calendar values by
                        // Utils.formatCalenderDate, whereas the check-in flows store the journeys'
                        // departure strings as they are.
                        trackList[0].departureDate = try {
                            Utils.formatCalenderDate(searchFlightViewModel.startDate.value!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }
                        // returnDate is filled only for ROUND_TRIP; other journey types get "".
                        trackList[0].returnDate = if(searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP){ try {
                            Utils.formatCalenderDate(searchFlightViewModel.returnDate.value!!)
                        } catch (e: Exception) {
                            e.printStackTrace()
                            ""
                        }}else ""
                        trackList[0].flightType = when(searchFlightViewModel.journeyType.value){
                            JourneyType.ONE_WAY -> "onewaytrip"
                            JourneyType.ROUND_TRIP -> "roundtrip"
                            else->""
                        }
                        // Fare type comes from the selected flight's fareType, lower-cased with
                        // the default locale. A null selected flight gives "null", because
                        // toString runs on the nullable value.
                        trackList[0].flightProductCode = when(searchFlightViewModel.journeyType.value){
                            JourneyType.ONE_WAY -> searchFlightViewModel.onwardSelectedFlight.value?.fareType.toString().lowercase(Locale.getDefault())
                            JourneyType.ROUND_TRIP -> searchFlightViewModel.returnSelectedFlight.value?.fareType.toString().lowercase(Locale.getDefault())
                            else->""
                        }
                        trackList[0].adultCount = "${searchFlightViewModel.selectedPassengers.value?.adultCount}"
                        trackList[0].childCount = "${searchFlightViewModel.selectedPassengers.value?.childCount}"
                        trackList[0].infantCount = "${searchFlightViewModel.selectedPassengers.value?.infantCount}"
                        trackList[0].defence = "${searchFlightViewModel.selectedPassengers.value?.defense}"
                        trackList[0].student = "${searchFlightViewModel.selectedPassengers.value?.studentCount}"
                        trackList[0].seniorCitizen = "${searchFlightViewModel.selectedPassengers.value?.seniorCount}"
                        trackList[0].adultVaccinationStatus = ""
                        trackList[0].childVaccinationStatus = ""
                        trackList[0].studentVaccinationStatus = ""
                        trackList[0].seniorCitizenVaccinationStatus = ""
                        trackList[0].paymentType = bookingViewModel.paymentType.toString()
                        // This flow reports the breakdown's totalAmount, whereas the check-in
                        // flows report balanceDue.
                        trackList[0].totalAmount = (bookingViewModel.fareBreakupAndState.value?.data?.breakdown?.totalAmount?:0).toString()
                        val paymentIdList: MutableList<String> =
                            ArrayList()
                        try {
                            bookingViewModel.paymentUrlResponse.value?.data?.payments?.forEach{
                                it.attachments?.forEach {
                                    paymentIdList.add("${it.paymentId}")
                                }
                            }
                        }catch (e:Exception){
                            e.printStackTrace()
                        }
                        trackList[0].transactionId = paymentIdList
                        var totalAddOns = 0.0
                        bookingViewModel.fareBreakupAndState.value?.data?.breakups?.forEach {
                            totalAddOns += it.totalAddOns
                        }
                        trackList[0].isAddOnServices = if(totalAddOns > 0) "true" else "false"
                    }
                }
            }catch (ex:Exception){
                ex.printStackTrace()
            }
        return trackList
    }

    // Maps the product class code of the journey's first fare to a lower-case fare type name.
    private  fun getProductClass(index:Int):String{
        // Only the first segment's first fare of the chosen journey is read. A null journey list
        // gives "", but an index past the end of a journey, segment or fare list throws to the
        // caller, getValues.
        var productClass = ""
        // Each of the six recognised codes maps to a FareType name lower-cased with the default
        // locale; any other code maps to "".
        productClass = when(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(index)?.segments?.get(0)?.fares?.get(0)?.productClass?:""){
            "EC"-> FareType.ECONOMY.toString().lowercase(Locale.getDefault())
            "HF"-> FareType.PREMIUM.toString().lowercase(Locale.getDefault())
            "LT"-> FareType.ECOLITE.toString().lowercase(Locale.getDefault())
            "OF"-> FareType.ECOFLEX.toString().lowercase(Locale.getDefault())
            "SM"-> FareType.SME.toString().lowercase(Locale.getDefault())
            "VV"-> FareType.VISTA_VIP.toString().lowercase(Locale.getDefault())
            else->{""}
        }
        return productClass
    }

    /**
     * Collects login status, loyalty, customer number and the hashed email and mobile from values
     * read through Utils.getString and Utils.getDecryptedString. On any exception, the default
     * UserInfo() is returned.
     */
    private fun getUserDetails(activity: Activity): UserInfo {
        var pii = UserInfo()
        try {
            val firstName = Utils.getDecryptedString(
                activity,
                AAIAppHelper.USER_FIRST_NAME
            )
            // Loyalty is "LoyalUser" only when the stored flag is exactly "Y".
            val loyalStatus = if (Utils.getString(activity,
                    AAIAppHelper.LOYAL_CUSTOMER
                ) == "Y"
            ) "LoyalUser" else "NonLoyalUser"
            // The comparisons with "UserFirstName", "UserPhone", "UserEmail" and "customerNo"
            // treat those stored texts the same as a missing value; a first name of
            // "UserFirstName" gives "NonLoggedIn".
            val loginStatus = if (!firstName.isNullOrEmpty() && firstName != "UserFirstName") "LoggedIn" else "NonLoggedIn"
            val mobileNumber = Utils.getDecryptedString(
                activity,
                AAIAppHelper.USER_PHONE)
            // Non-empty email and mobile values are passed through
            // Sha256ConverterUtils.getMd5Hash, so the bundles carry only that output, never the
            // raw values.
            val encyMobileNumber = if (!mobileNumber.isNullOrEmpty() && mobileNumber != "UserPhone") {
                Sha256ConverterUtils.getMd5Hash(mobileNumber)
            } else {
                ""
            }
            val email = Utils.getDecryptedString(
                activity,
                AAIAppHelper.USER_EMAIL)
            val encyEmail = if (!email.isNullOrEmpty() && email != "UserEmail") {
                Sha256ConverterUtils.getMd5Hash(email)
            } else {
                ""
            }
            val customerNo = Utils.getString(activity,
                AAIAppHelper.CUSTOMER_NO)
            val customerNumber = if (!customerNo.isNullOrEmpty() && customerNo != "customerNo") customerNo else ""
            // Arguments are positional, so their order must match the UserInfo constructor's
            // parameter order.
            pii = UserInfo(loginStatus, loyalStatus, customerNumber, encyEmail?:"", encyMobileNumber?:"")
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return pii
    }


    /**
     * Sends one event. It enables collection, logs eventName with the given bundle, then sets five
     * user properties, each from a fresh getUserDetails read.
     */
    fun prepareAnalyticsParams(activity: Activity, eventName: String, variableName: Bundle){
        // FirebaseAnalytics.getInstance returns the app's shared instance, so calling it per event
        // does not create a new client.
        val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true)
        mFirebaseAnalytics.logEvent(eventName, variableName)
        mFirebaseAnalytics.setUserProperty(
            activity.resources.getString(R.string.loginStatus),
            getUserDetails(activity).loginStatus)
        mFirebaseAnalytics.setUserProperty(
            activity.resources.getString(R.string.userType),
            getUserDetails(activity).userType)
        mFirebaseAnalytics.setUserProperty(
            activity.resources.getString(R.string.customerId),
            getUserDetails(activity).customerId)
        mFirebaseAnalytics.setUserProperty(
            activity.resources.getString(R.string.encryptedEmailId),
            getUserDetails(activity).encryptedEmailId)
        mFirebaseAnalytics.setUserProperty(
            activity.resources.getString(R.string.encryptedMobileNumber),
            getUserDetails(activity).encryptedMobileNumber)

        // Utils.write receives the event name and the bundle's toString form, each after a fixed
        // prefix.
        Utils.write("eventName$eventName")
        Utils.write("variableName$variableName")
    }
}
