/*
 * Names default to null and the other fields to empty strings; only salutation and first name can
 * be reassigned.
 */
package com.drararex.AIX.model.entity

class SelectGuest(
    var txtSalutation: String? = null,
    var firstName: String? = null,
    val middleName: String? = null,
    val lastName: String? = null,
    val email: String? = "",
    val phone: String? = "",
    val relationship: String? = "",
    val gender: String? = ""

    )
