/*
 * Reads the stored emergency name and contact rows of an abandoned cart and, when both exist,
 * decrypts the first row of each into two view model values: an EmergencyContactsDetails and a
 * SelectGuest. Rows are fetched in the caller's coroutine context and the setters run on the main
 * dispatcher.
 */
package com.drararex.AIX.view.activity

import com.drararex.AIX.model.entity.EmergencyContactsDetails
import com.drararex.AIX.model.entity.SelectGuest
import com.drararex.AIX.model.entity.shoppingCart.AbandonedEContactTable
import com.drararex.AIX.model.entity.shoppingCart.AbandonedENameContactTable
import com.drararex.AIX.model.utility.CryptoManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Restores the stored emergency contact of an abandoned cart into the booking view model
internal suspend fun BookingActivity.setEmergencyContacts() {

    // The casts narrow the getter results to the stored table row types; a null result stays null.
    val emergencyNameContact =
        abandonedCartViewModel.getENameContact() as List<AbandonedENameContactTable>?
    val emergencyContact = abandonedCartViewModel.getEContactDetail() as List<AbandonedEContactTable>?
    withContext(Dispatchers.Main) {
        // Both lists must be non-empty or nothing is set; only the first row of each is used, so
        // extra rows are ignored.
        if ((emergencyNameContact?.size ?: 0) > 0 &&
            (emergencyContact?.size ?: 0) > 0) {
            // Arguments are positional: title, first name, last name, email, phone, then
            // relationship.
            bookingViewModel.setEmergencyContact(
                EmergencyContactsDetails(
                emergencyNameContact?.get(0)?.title,
                CryptoManager.decryptData(emergencyNameContact?.get(0)?.first),
                CryptoManager.decryptData(emergencyNameContact?.get(0)?.last),
                CryptoManager.decryptData(emergencyContact?.get(0)?.email),
                CryptoManager.decryptData(emergencyContact?.get(0)?.phoneNumber),
                emergencyContact?.get(0)?.relationShip,
            ))
            // Both view model setters get the same decrypted values; the guest's middle name is
            // left empty and the relationship holds the stored relationship code.
            bookingViewModel.setSelectEmergencyGuest(
                SelectGuest(
                    txtSalutation = emergencyNameContact?.get(0)?.title,
                    firstName = CryptoManager.decryptData(emergencyNameContact?.get(0)?.first),
                    middleName = "",
                    lastName = CryptoManager.decryptData(emergencyNameContact?.get(0)?.last),
                    email = CryptoManager.decryptData(emergencyContact?.get(0)?.email),
                    phone = CryptoManager.decryptData(emergencyContact?.get(0)?.phoneNumber),
                    relationship = emergencyContact?.get(0)?.relationShip.toString()
                )
            )
        }
    }
}
