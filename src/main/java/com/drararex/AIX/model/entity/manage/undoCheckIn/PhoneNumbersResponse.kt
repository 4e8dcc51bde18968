/*
 * Pairs an optional phone number string with an optional integer type code.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class PhoneNumbersResponse(
    val type: Int? = null,
    val number: String? = null
)
