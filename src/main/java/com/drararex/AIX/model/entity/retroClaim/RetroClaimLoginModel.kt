/*
 * Holds a fixed set of text values and three typed lists in one immutable record, with no logic of
 * its own, so whatever builds it must supply every value up front and readers only get them back.
 */
package com.drararex.AIX.model.entity.retroClaim

/**
 * Every property is a non-null val, so each must be given when the object is built. The three
 * lists may still be empty. Being a data class, two instances are equal when all values match, and
 * copy() changes single fields.
 */
data class RetroClaimLoginModel(
    val benefitContinueButton: String,
    val benefitEnrollButton: String,
    val benefitList: List<RetroClaimBenefit>,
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
    val mobile: String,
    val mobileLogin: String,
    val newPwd: String,
    val otpExpiryMsg: String,
    val otpLoginMsg: String,
    val otpNotRecievedMsg: String,
    val passwordLoginMsg: String,
    val pwdContinueButton: String,
    val pwdFormatList: List<RetroClaimPwdFormat>,
    val registerContinueButton: String,
    val registerScreenMsg: String,
    val registerTitle: String,
    val resendOtpMsg: String,
    val resetPwdMsg: String,
    val sendCodeMsg: String,
    val socialButtonList: List<RetroClaimSocialButton>,
    val userTermsMsg: String,
    val welcomeMsg: String
)
