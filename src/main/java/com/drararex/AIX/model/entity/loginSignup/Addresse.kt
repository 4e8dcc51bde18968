/*
 * Address record whose fields are all nullable and default to null, so callers may set any subset
 * by name.
 */
package com.drararex.AIX.model.entity.loginSignup

data class Addresse(
    val addressLine: String? = null,
    val addressType: String? = null,
    val cityTown: String? = null,
    val country: String? = null,
    val house: String? = null,
    val id: Any? = null,
    val pinCode: String? = null,
    val state: String? = null
)
