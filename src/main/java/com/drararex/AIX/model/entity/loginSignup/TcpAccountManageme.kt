/*
 * Models one account-management payload, with one nested model per account area such as contacts,
 * documents, loyalty, password, trips and vouchers. Gson reads the JSON key ":type" into type,
 * since Kotlin can't name a property that way.
 */
package com.drararex.AIX.model.entity.loginSignup

import com.google.gson.annotations.SerializedName

/**
 * The three card lists are typed List<Any>, so Gson fills them with untyped values, maps for JSON
 * objects, that callers must cast.
 */
data class TcpAccountManageme(
    @SerializedName(":type")
    val type: String,
    val accountCasesModel: AccountCasesModel,
    val accountContactDetailsModel: AccountContactDetailsModel,
    val accountDocuments: AccountDocuments,
    val accountEmergencyContact: AccountEmergencyContact,
    val accountFamilyFriends: AccountFamilyFriends,
    val accountLoyaltyModel: AccountLoyaltyModel,
    val accountManagePassword: AccountManagePassword,
    val accountPersonalDetailsModel: AccountPersonalDetailsModel,
    val baggageCards: List<Any>,
    val bannerCards: List<Any>,
    val bookingPastTripsModel: BookingPastTripsModel,
    val bookingUpcomingTripsModel: BookingUpcomingTripsModel,
    val mealsCards: List<Any>,
    val passwordFormatModel: PasswordFormatModel,
    val vouchers: Vouchers
)
