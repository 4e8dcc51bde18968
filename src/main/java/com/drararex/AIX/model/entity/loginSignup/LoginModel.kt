/*
 * Holds login and sign-up text as one immutable value, mostly strings plus lists of Benefit,
 * PwdFormat and SocialButton entries, with no behaviour of its own.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * Every property is a non-null val, so each must be given at construction, and a change means
 * copy(). The generated equals and hashCode compare every property, with each list compared by its
 * own equals. disableLogin is typed Any, so readers must check or cast its type before use.
 */
data class LoginModel(
    val benefitContinueButton: String,
    val benefitEnrollButton: String,
    val benefitList: List<Benefit>,
    val benefitsTitle: String,
    val changeLabel: String,
    val chooseAccountMsg: String,
    val chooseAccountSubtitle: String,
    val chooseAccountTitle: String,
    val confirmContinueButton: String,
    val confirmOtpMsg: String,
    val confirmPwd: String,
    val confirmPwdMsg: String,
    val createPwdMsg: String,
    val disableLogin: Any,
    val dob: String,
    val duplicateEmailMessage: String,
    val email: String,
    val emailLogin: String,
    val enterOtpMsg: String,
    val firstName: String,
    val forgotPwdLabel: String,
    val helloMsg: String,
    val invalidOtpMsg: String,
    val lastName: String,
    val loginButtonLabel: String,
    val loyaltyCoins: String,
    val mobile: String,
    val mobileLogin: String,
    val newPwd: String,
    val otpExpiryMsg: String,
    val otpLoginMsg: String,
    val otpNotRecievedMsg: String,
    val passwordLoginMsg: String,
    val pwdContinueButton: String,
    val pwdFormatList: List<PwdFormat>,
    val registerContinueButton: String,
    val registerScreenMsg: String,
    val registerTitle: String,
    val resendOtpMsg: String,
    val resetPwdMsg: String,
    val sendCodeMsg: String,
    val socialButtonList: List<SocialButton>,
    val userTermsMsg: String,
    val welcomeMsg: String
)
