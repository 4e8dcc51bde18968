package com.drararex.AIX.model.entity

import com.drararex.AIX.model.entity.addons.SelectedAddons
import com.drararex.AIX.model.entity.checkIn.BagsInfoC
import com.drararex.AIX.model.entity.checkIn.CheckInPassengerDetails
import com.drararex.AIX.model.entity.shoppingCart.Infant
import com.drararex.AIX.model.utility.PassengerType
import java.util.Calendar

/**
 * One traveller of the booking being made or managed: who they are, their seats and add-ons as
 * chosen and as first loaded, check-in state, travel document, infant and loyalty details.
 * Everything but the type and key has a default, so a bare record (type, key, empty add-ons) can
 * stand for a guest whose details are not entered yet.
 */
data class PassengerDetails(
    var passengerType: PassengerType = PassengerType.ADULT,
    var passengerKey: String = "",
    var title: String? = null,
    var firstName: String? = null,
    var middle: String? = null,
    var lastName: String? = null,
    var gender: String? = null,
    var dateOfBirth: Calendar? = null,
    var age: Int = 0,
    var email: String? = null,
    var phone: String? = null,
    var isDisabled: Boolean? = false,
    var selectedSeats: MutableList<SelectedSeat> = mutableListOf(),
    var modifiedSelectedSeats: MutableList<SelectedSeat> = mutableListOf(),
    var countryCode: String? = "",
    var selectedAddons: SelectedAddons = SelectedAddons(),
    var checkInPassengerDetails: CheckInPassengerDetails? = CheckInPassengerDetails(),
    var baggageData: List<BagsInfoC>? = null,
    var genderCode: Int = 0,
    var dob: String? = "",
    var isPassengerCheckedInOwnwards: Boolean = false,
    var isPassengerCheckedInReturn: Boolean = false,
    var isValidatedPassenger: Boolean = false,
    var isPassengerSelectedInOnWard: Boolean = false,
    var isPassengerSelectedInReturnWard: Boolean = false,
    var aemTextNotification: MutableList<String> = mutableListOf(),
    var modifiedSelectedAddons: SelectedAddons = SelectedAddons(),
    var defaultSelectedAddons: SelectedAddons = SelectedAddons(),
    var associatedInfant: String? = null,
    var customerNumber: String? = null,
    var loyaltySlabName: String? = "",
    var loyaltyTierSNo: String? = null,
    var customerSlab: String? = null,
    var isProfileValidated: Boolean = true,
    var isPassRestrictedForCheckIn: Boolean = false,
    var infant: Infant? = null,
    var passportNumber: String? = "",
    var passportExpiryDate: String? = "",
    var passportIssuingCountyId: String? = "",
    var passportResCountryId: String? = "",
    var tierType: String? = "",
    var programLevel: String? = "",
    var neuStatus: String = "",
    var neuPlanName: String = "",
    var neuStartDate: String = "",
    var neuEndDate: String = "",
    var associatedAdult: String? = "",
    /** For an infant: the first name of the adult it travels with. */
    var parentFirstName: String? = null,
) {
    /** The signed-in user's own id when this guest is the user, else null. */
    var passengerId: String? = null
    /** Dialling code of [phone], kept apart from the number. */
    var countryCodeMobile: String? = null
    /** Whether this guest is ticked for the split-off booking. */
    var isPassSelectedSplitBooking: Boolean = false

    /** The same flag as [isValidatedPassenger], under the name some callers use. */
    var validatedPassenger: Boolean
        @JvmName("validatedPassengerAlias") get() = isValidatedPassenger
        @JvmName("validatedPassengerAlias") set(value) { isValidatedPassenger = value }

    /** The same flag as [isDisabled], under the name some callers use. */
    var disabled: Boolean?
        @JvmName("disabledAlias") get() = isDisabled
        @JvmName("disabledAlias") set(value) { isDisabled = value }
}
