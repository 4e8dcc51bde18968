/*
 * Groups a PassengerAddress and a PassengerBase into one immutable request.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ValidateProfileRequest(
        val passengerAddress: PassengerAddress,
        val passengerBase: PassengerBase
)
