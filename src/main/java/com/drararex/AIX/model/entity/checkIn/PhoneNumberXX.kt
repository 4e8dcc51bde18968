/*
 * Same fields as PhoneNumberC but a distinct type, so instances never equal across them.
 */
package com.drararex.AIX.model.entity.checkIn

data class PhoneNumberXX(
    val number: String,
    val type: Int
)
