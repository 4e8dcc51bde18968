/*
 * Groups eight non-null string fields into one data class; two instances are equal only when every
 * field matches.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AccountFamilyFriends(
    val addGuest: String,
    val addNewButton: String,
    val addNewIcon: String,
    val cancelButton: String,
    val editIcon: String,
    val familyImg: String,
    val heyText: String,
    val note: String
)
