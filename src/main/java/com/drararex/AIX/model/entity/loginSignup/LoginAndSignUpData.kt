/*
 * Holds mutable, nullable login and sign-up values that can be filled in step by step; only
 * PasswordSetFlag defaults to false instead of null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class LoginAndSignUpData(
    var countryCode: String? = null,
    var mobileNumber: String? = null,
    var emailID: String? = null,
    var refID: String? = null,
    var authCode: String? = null,
    var tcpAccessToken: String? = null,
    var programID: String? = null,
    var loyalCustomer: String? = null,
    var PasswordSetFlag: Boolean? = false,
    var userType: String? = null,
    var passwordResetToken: String? = null

)
