/*
 * Holds read-only values as one immutable record; as a data class it gets generated equality, copy
 * and toString, and runs no logic of its own.
 */
package com.drararex.AIX.model.entity.loginSignup

/**
 * Four properties are typed Any rather than String, so values of any type fit them.
 */
data class AccountPersonalDetailsModel(
    val birthdayMsg: Any,
    val checkImg: String,
    val chngMobNo: String,
    val chngemail: String,
    val confirmCode: Any,
    val continueButton: String,
    val done: String,
    val editButton: String,
    val firstNameMsg: Any,
    val genericSuccessMsg: String,
    val lastNameMsg: Any,
    val mobileNoMsg: String,
    val newEmail: String,
    val newMobNo: String,
    val okButton: String,
    val passwordCreateMsg: String,
    val passwordUpdateMsg: String,
    val popUp: String,
    val saveButton: String,
    val signMeUp: String,
    val verifyButton: String,
    val verifyCode: String
)
