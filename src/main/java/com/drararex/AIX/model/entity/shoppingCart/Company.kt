/*
 * Holds company contact and GST details; only name is optional and defaults to null.
 */
package com.drararex.AIX.model.entity.shoppingCart

data class Company(
    val city: String,
    val companyName: String,
    val email: String,
    val gstNumber: String,
    val name: String? = null,
    val phoneNumber: String
)
