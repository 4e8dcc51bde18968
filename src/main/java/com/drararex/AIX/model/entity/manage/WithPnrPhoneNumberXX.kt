/*
 * Same fields as WithPnrPhoneNumberX but a distinct type, so never equal.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrPhoneNumberXX(
    val number: String,
    val type: Int
)
