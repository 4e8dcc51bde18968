/*
 * Holds primary contact fields that all default to null; every field except lastName can be
 * reassigned later.
 */
package com.drararex.AIX.model.entity

class PrimaryContactDetails(
    var selectGuest: SelectGuest? = null,
    var email: String? = null,
    var phone: String? = null,
    var customerNumber: String? = null,
    var title: Int? = null,
    var firstName: String? = null,
    val lastName: String? = null,

    )
