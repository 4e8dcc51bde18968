/*
 * Rebuilds a primary contact from the passenger name list and primary contact list fetched through
 * abandonedCartViewModel, then hands the result to bookingViewModel. Both lists are fetched first.
 * The code then switches to the main dispatcher to decrypt the fields, build the contact and set
 * it. Only the first entry of each list is used, and nothing is set unless both lists are non-null
 * and non-empty.
 */
package com.drararex.AIX.view.activity

import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.entity.SelectGuest
import com.drararex.AIX.model.utility.CryptoManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BookingActivity.setPrimaryContacts() {

    val values = abandonedCartViewModel.getPassengerPNameContact()
    val primaryContactDetails = abandonedCartViewModel.getPrimaryContact()
    withContext(Dispatchers.Main) {
        // A null list counts as size 0, so if either list is null or empty the update is skipped
        // entirely.
        if ((values?.size ?: 0) > 0 && (primaryContactDetails?.size ?: 0) > 0) {
            val data = values?.get(0)
            val title = data?.title
            val fName = data?.first
            val lName = data?.last
            // The middle name is always blank, and the title is passed through as the salutation
            // without decryption, unlike the first and last names.
            val selectedGuest: SelectGuest = SelectGuest(
                firstName = CryptoManager.decryptData(
                    fName
                ),
                lastName = CryptoManager.decryptData(
                    lName
                ), middleName = "", txtSalutation = title
            )

            val primaryContact = primaryContactDetails?.get(0)
            val email = primaryContact?.email
            val phoneNumber = primaryContact?.phoneNumber
            val customerNumber = primaryContact?.customerNumber

            // The phone field joins the decrypted country code and number with a hyphen, for
            // example 91 and 9876543210 give 91-9876543210. The customer number is passed through
            // without decryption.
            val contactDetails = PrimaryContactDetails(
                selectedGuest,
                CryptoManager.decryptData(email),
                CryptoManager.decryptData(primaryContact?.countryCode).toString().plus("-").plus(
                    CryptoManager.decryptData(
                        phoneNumber
                    )
                ),
                customerNumber
            )
            bookingViewModel.setPrimaryContact(contactDetails)
        }
    }
}
