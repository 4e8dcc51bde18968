/*
 * Has the same two properties as WithoutPnrPhoneNumber but is a separate class, so instances of
 * the two never compare equal and cannot stand in for each other.
 */
package com.drararex.AIX.model.entity.manage

data class WithoutPnrPhoneNumberX(
    val number: String,
    val type: Int
)
