/*
 * Maps optional CompanyDetails to a Company through a no-argument function object, returning null
 * when no usable name exists.
 */
package com.drararex.AIX.view.activity

import com.drararex.AIX.model.entity.Company
import com.drararex.AIX.model.entity.CompanyDetails

internal class BookingActivityUpdateBookingDetails(private val companyDetails: CompanyDetails?) :
    () -> Company? {
    override fun invoke(): Company? {

        // A name that is blank after trimming returns null here. A null details object or a null
        // name skips this check, and the let below then yields null.
        if (companyDetails?.companyName?.trim() == "") return null
        val company: Company? = companyDetails?.companyName?.let {
            // The country code is fixed to IN, and toString turns any null email, GST number or
            // phone into the text null.
            Company(
                companyName = it,
                countryCode = "IN",
                email = companyDetails.email.toString(),
                gstNumber = companyDetails.gstNumber.toString(),
                null,
                phoneNumber = companyDetails.phone.toString()
            )
        }
        return company

    }
}
