/*
 * Mutable guest details in which every field is nullable and defaults to null, so an empty
 * instance can be filled in one field at a time.
 */
package com.drararex.AIX.model.entity.loginSignup

data class NewGuestData(
    var title: String? = null,
    var gender: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var dateOfBirth: String? = null,
    var emailID: String? = null,
    var phoneNumber: String? = null
)
