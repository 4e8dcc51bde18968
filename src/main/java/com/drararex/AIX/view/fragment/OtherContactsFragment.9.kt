/*
 * Gathers the booking form's contact sections (primary passenger contact, emergency contact,
 * company details and a guest name) and passes each one to the booking view model, then continues
 * to savePassengerDetails. When the save-emergency-contact box is ticked, updateProfile also runs.
 * It builds a family-member record from the emergency fields and the first detailed passenger's
 * passport data, reusing the id and dob of a matching family member from the customer response. It
 * then submits that record, with the stored customer hash and a bearer token, through the
 * login-signup view model.
 */
package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CompanyDetails
import com.drararex.AIX.model.entity.EmergencyContactsDetails
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.entity.SelectGuest
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsRequest
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.EmergencyDetails
import com.drararex.AIX.model.entity.loginSignup.FamilyDetails
import com.drararex.AIX.model.entity.loginSignup.PassportDetails
import com.drararex.AIX.model.utility.Utils

class OtherContactsFragment : Fragment() {

    /**
     * These lateinit fields are assigned only in saveAllPassengerDetails, so reading them before
     * that method has run throws UninitializedPropertyAccessException.
     */
    private lateinit var primaryContactDetails: PrimaryContactDetails
    private lateinit var emergencyContactsDetails: EmergencyContactsDetails
    private lateinit var companyDetails: CompanyDetails
    private var isUpdated = false

    /**
     * Reads every form field, then pushes the guest, primary contact, emergency contact and
     * company details to the view model in that order. The profile update, if any, happens before
     * savePassengerDetails.
     */
    private fun saveAllPassengerDetails() {
        val passengerEmail = binding.editTextEmail.text.toString()
        val contactNumber = binding.txtCountryCode.text.toString() + "-" + binding.editTextPhone.text.toString()
        // With three detailed passengers this takes the first one's customer number. A null or
        // empty list falls through to "".
        val customerNumber = bookingViewModel.detailedPassengers.value?.size?.takeIf { it > 0 } ?.let {
            bookingViewModel.detailedPassengers.value?.get(0)?.customerNumber
        } ?: ""

        // These two values come from the editTextName and editTextSurname fields, the same fields
        // updateProfile sends as first and last name.
        val personalEmail = binding.editTextName.text.toString()
        val personalContact = binding.editTextSurname.text.toString()

        val emergencyEmail = binding.editTextEmailOne.text.toString()
        val emergencyCountryCode = binding.txtCountryCodeOne.text.toString()
        val emergencyNumber = binding.editTextPhoneOne.text.toString()

        val emergencyContact = emergencyCountryCode+ "-" + emergencyNumber


        val companyTitle = binding.title2.selectedItem.toString()
        val companyFirstName = binding.editTextName1.text.toString()
        val companyLastName = binding.editTextSurname1.text.toString()
        val companyName = binding.editCompanyOne.text.toString()
        val companyEmail = binding.editTextEmailTwo.text.toString()
        val companyGst = binding.gstInput.text.toString()

        val airIndiaEmployeeFirstName = binding.editTextNameOthers.text.toString()
        val airIndiaEmployeeLastName = binding.editTextLastNameOthers.text.toString()
        val airIndiaEmployeeTitle = binding.titleView.selectedItem.toString()


        // The third constructor argument is always passed as an empty string here.
        val selectGuest =
            SelectGuest(airIndiaEmployeeTitle, airIndiaEmployeeFirstName, "", airIndiaEmployeeLastName)
        bookingViewModel.setSelectGuest(selectGuest)

        // The guest is read back from bookingViewModel.selectGuest rather than taken from the
        // local object, so this relies on setSelectGuest having run just above.
        primaryContactDetails = PrimaryContactDetails(
            selectGuest = bookingViewModel.selectGuest.value,
            passengerEmail = passengerEmail,
            passengerContact = contactNumber,
            customerNumber = customerNumber
        )
        bookingViewModel.setPrimaryContact(primaryContactDetails)

        val relShipPos: Int = binding.relationship.selectedItemPosition


        // The title falls back to "Mr" when no item is selected. The relationship is stored as a
        // spinner position here, while updateProfile sends the selected item's text.
        emergencyContactsDetails = EmergencyContactsDetails(
            binding.title.selectedItem?.toString() ?: "Mr",
            personalEmail, personalContact, emergencyEmail,
            emergencyContact, relShipPos
        )

        bookingViewModel.setEmergencyContact(emergencyContactsDetails)


        companyDetails = CompanyDetails(
            companyTitle, companyFirstName, companyLastName, companyName,
            companyEmail, "", companyGst
        )
        bookingViewModel.setCompanyDetails(companyDetails)

        // The profile update is optional, but savePassengerDetails runs either way.
        if (binding.checkSaveEmergencyContact.isChecked) {
            updateProfile()
        }
        savePassengerDetails()
    }

    /**
     * Reads the emergency section of the form, not the primary contact, and sends it as a
     * family-member add/update request.
     */
    fun updateProfile() {
        val title = binding.title.selectedItem.toString()
        val firstName = binding.editTextName.text.toString()
        val lastName = binding.editTextSurname.text.toString()
        val countryCode = binding.txtCountryCodeOne.text.toString()
        val phone = binding.editTextPhoneOne.text.toString()
        val email = binding.editTextEmailOne.text.toString()
        val relation = binding.relationship.selectedItem.toString()

        // The country code and e-mail are left out of this object. They reach the server only
        // through FamilyDetails below.
        val emergencyDetails = EmergencyDetails(firstName, lastName, phone, relation)
        loginSignupViewModel.setEmergencyDetails(emergencyDetails)

        // Like the customer number above, these reads take the first detailed passenger only when
        // the list is non-empty; an empty list gives null passport fields.
        val passportNumber = bookingViewModel.detailedPassengers.value?.getOrNull(0)?.passportNumber
        val passportExpiryDate = bookingViewModel.detailedPassengers.value?.getOrNull(0)?.passportExpiryDate
        val passportIssuingCountyId = bookingViewModel.detailedPassengers.value?.getOrNull(0)?.passportIssuingCountyId
        val passportOrTravelDocument = PassportDetails(
            passportNumber = passportNumber,
            passportExpiryDate = passportExpiryDate,
            passportOrTravelDocument = null,
            passportCountry = passportIssuingCountyId
        )
        // If the customer response has no family entries, id and dob stay null, and the request
        // carries no existing member id.
        var dob: String? = null
        var id: String? = null
        if (loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails.orEmpty().isNotEmpty()) {
            // Match an existing family member by full name together with e-mail or phone number
            id = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails?.find {
                // Salutation, given name and family name must all match, and then the e-mail or the
                // phone as well. The first match wins.
                it.givenName == firstName && it.salutation == title && it.familyName == lastName &&
                        (it.emailId == email || it.phoneNumber == phone)
            }?.id
            // The date of birth is taken from the entry whose id was just found, so it belongs to
            // the same matched family member.
            dob = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails?.find { it.id == id }?.dob
        }
        val familyDetails = FamilyDetails(
            id = id,
            dob = dob,
            emailId = email,
            emailNotificationChecked = "true",
            familyName = lastName,
            givenName = firstName,
            phoneCountryCode = countryCode,
            passportOrTravelDocument = passportOrTravelDocument,
            phoneNumber = phone,
            relation = relation,
            salutation = title
        )

        // When the stored hash cannot be decrypted, the request is built with an empty string in
        // its place.
        val encryptedHash = Utils.getDecryptedString(requireContext(), AAIAppHelper.CUSTOMER_HASH) ?: ""
        val addUpdateFamilyDetailsRequest = AddUpdateFamilyDetailsRequest(encryptedHash, familyDetails, "104")
        isUpdated = true
        // The decrypted auth token is sent with a "Bearer " prefix as part of the request wrapper.
        val decryptedToken = "Bearer " + Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN)
        val addUpdateFamilyDetailsRequestWrapper =
            AddUpdateFamilyDetailsRequestWrapper(addUpdateFamilyDetailsRequest, decryptedToken)
        loginSignupViewModel.addUpdateFamilyDetails(addUpdateFamilyDetailsRequestWrapper
        )
    }

    /**
     * Shows a full-width, wrap-height dialog without a title that cannot be dismissed by back
     * press or an outside tap. Both its buttons only close it.
     */
    private fun showDialog() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.dialog_emergency_contact)
        val window: Window? = dialog.window
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val yesBt = dialog.findViewById<Button>(R.id.btnYes)
        val noBt = dialog.findViewById<Button>(R.id.btnNo)

        yesBt.setOnClickListener { dialog.dismiss() }
        noBt.setOnClickListener { dialog.dismiss() }

        dialog.show()
    }
}
