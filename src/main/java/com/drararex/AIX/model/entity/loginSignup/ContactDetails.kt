/*
 * Holds one contact address; every field is nullable and defaults to null, so any subset can be
 * given.
 */
package com.drararex.AIX.model.entity.loginSignup

data class ContactDetails(
        var addressLine1: String? = null,
        var addressLine2: String? = null,
        var pinCode: String? = null,
        var city: String? = null,
        var state: String? = null,
        var country: String? = null
)
