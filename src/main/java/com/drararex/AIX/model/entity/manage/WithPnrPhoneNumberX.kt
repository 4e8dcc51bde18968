/*
 * Same fields as WithPnrPhoneNumber but a distinct type, so never equal.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrPhoneNumberX(
    val number: String,
    val type: Int
)
