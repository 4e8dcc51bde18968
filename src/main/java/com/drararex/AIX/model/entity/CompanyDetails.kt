/*
 * A plain class rather than a data class, so it has no generated equals, copy or toString, and
 * every field is nullable.
 */
package com.drararex.AIX.model.entity

class CompanyDetails(
    var title: String? = "Mr",
    val firstName: String? = null,
    val lastName: String? = null,
    val companyName: String? = null,
    val email: String? = null,
    var phone: String? = null,
    var gstNumber: String? = null
)
