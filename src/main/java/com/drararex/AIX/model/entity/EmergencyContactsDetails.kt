package com.drararex.AIX.model.entity

/**
 * Emergency contact entered for a booking. relationship is the position in the relationship
 * spinner (R.array.relationship). All fields default to null.
 */
class EmergencyContactsDetails(
    var title: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var email: String? = null,
    var phone: String? = null,
    var relationship: Int? = null,
)
