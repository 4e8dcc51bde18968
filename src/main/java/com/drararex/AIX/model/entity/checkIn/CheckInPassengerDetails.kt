package com.drararex.AIX.model.entity.checkIn

/**
 * The check-in details a passenger fills in (contact, travel document, destination address,
 * vaccination) and the loyalty programme they travel under. Every field defaults to null.
 */
data class CheckInPassengerDetails(
    var email: String? = null,
    var mobileNo: String? = null,
    var countryCode: String? = null,
    var code: String? = null,
    var dob: String? = null,
    var nationality: String? = null,
    var passportNumber: String? = null,
    var passportExpiryDate: String? = null,
    var passportIssuingCountyId: String? = null,
    var passportResCountryId: String? = null,
    var destAddressOne: String? = null,
    var destAddressTwo: String? = null,
    var cityName: String? = null,
    var stateCode: String? = null,
    var stateName: String? = null,
    var pincode: String? = null,
    var vaccinationStatus: String? = null,
    var programName: String? = null,
    var programLevel: String? = null,
    var memberShipID: String? = null,
)
