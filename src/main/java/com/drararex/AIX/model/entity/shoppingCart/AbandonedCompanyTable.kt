/*
 * Holds nullable company details (name, city, email, GST number, contact name and phone) with a
 * mutable id. As a plain class, two instances are equal only if they are the same object.
 */
package com.drararex.AIX.model.entity.shoppingCart

class AbandonedCompanyTable(
    val city: String?,
    val companyName: String?,
    val email: String?,
    val gstNumber: String?,
    val name: String?,
    val phoneNumber: String?
) {
    var id = 0
}
