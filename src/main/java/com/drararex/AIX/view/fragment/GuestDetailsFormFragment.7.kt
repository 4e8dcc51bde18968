/*
 * Holds the state of a guest details form and two helpers that read its views. One helper checks
 * the passport fields against a stored passport record. The other builds a family-details request
 * from the name, contact, birth date and title fields and hands it to the login/signup view model.
 * The file ends with an enum naming categories of form input.
 */
package com.drararex.AIX.view.fragment

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsRequest
import com.drararex.AIX.model.entity.loginSignup.AddUpdateFamilyDetailsRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.FamilyDetails
import com.drararex.AIX.model.entity.loginSignup.PassportDetailC
import com.drararex.AIX.model.entity.loginSignup.PassportDetails
import com.drararex.AIX.model.utility.Utils

class GuestDetailsFormFragment : Fragment(), AIXConsumer {
    lateinit var customerId: String
    private lateinit var selectedGrps: StringBuilder
    private var isUpdated: Boolean = false
   var runnable: Runnable? = null
    var handler: Handler = Handler()
    private lateinit var mobileCodeList: List<MobileCode>
    private lateinit var genderList: ArrayList<String>
    private lateinit var resourceList: List<Resource>
    private lateinit var titleList: ArrayList<String>
    private lateinit var viewModels: CheckInViewModel
    private var adultCount: Int = 0
    private var childCount: Int = 0
    private var infantCount: Int = 0
    var selectedCountryCode: String = ""
    var selectedCountryName: String? = ""
    var selectedCountryCodeValue: String = ""
    var countryCallingCode: String = ""
    /**
     * When this is null there is no stored passport to compare against, so
     * isPassportDetailsUpdated treats the form as changed.
     */
    private var passportObject: PassportDetailC? = null
    var passportIssuingPlaceId: String? = null

    @SuppressLint("SuspiciousIndentation")
    private fun isPassportDetailsUpdated(): Boolean {
        if (passportObject != null) {
            // The stored expiry uses yyyy-MM-dd and the form shows dd/MM/yyyy, so it is converted
            // before comparison; for example, 2030-05-17 becomes 17/05/2030.
            var s = Utils.formatDateFromString(
                "yyyy-MM-dd",
                "dd/MM/yyyy",
                passportObject!!.passportIDExpiryDate
            )
            // A visible wrong-expiry label stops the check early with a snackbar and a false
            // result, even if other fields differ.
            if (binding.tvWrongExpiry.visibility == View.VISIBLE) {
                Utils.showSnackbar(
                    requireActivity()!!,
                    getString(R.string.passport_expiry)
                )
                return false
            }
            // Returns false only when the passport number, the expiry text and the issuing-place
            // id all equal the stored values; any single difference returns true. The stored issue
            // place is asserted non-null here.
            if (binding.editTextPassportNumber.text.toString().equals(passportObject?.passport)
                && (binding.etExpiryDate.text.toString()).equals(s) && passportIssuingPlaceId.equals(
                    passportObject!!.passportIDIssuePlace!!
                )) {
                return false
            } else {
                return true
            }
        } else {
            return true
        }


    }

    private fun addGuestToFav() {
        val gender: String
        // Gender comes from the spinner when it is shown. Otherwise it comes from the checked
        // radio button's text, or is empty when no button is checked and the lookup returns null.
        if (binding.spinnerGender.visibility == View.VISIBLE) {
            gender = binding.gender.selectedItem.toString()
        } else {
            gender =
                if (binding.root.findViewById<RadioButton>(binding.radioGender.checkedRadioButtonId) != null) {
                    binding.root.findViewById<RadioButton>(binding.radioGender.checkedRadioButtonId).text.toString()
                } else {
                    ""
                }
        }
        // The passport part of this request is sent with every field null.
        val passportDetails = PassportDetails(null, null, null, null)
        val dob = Utils.formatDate(binding.editTextDateOfBirth.text.toString())
        val emailAddress = binding.editTextEmailAddress.text.toString()
        val lastNme = binding.editTextLastName.text.toString()
        // Trims and upper-cases the first letter, so "  smith " becomes "Smith".
        val trimmedLastNme=lastNme.trim().capitalize()
        val firstNme = binding.editTextFirstName.text.toString()
        val trimmedFirstNme=firstNme.trim().capitalize()
        val countryCode = binding.txtCountryCode.text.toString()
        val mobileNumber = binding.editTextMobileNumber.text.toString()

        val famList =
            FamilyDetails(
                null,
                dob,
                emailAddress,
                "false",
                trimmedLastNme,
                trimmedFirstNme,
                countryCode,
                passportDetails,
                mobileNumber,
                null,
                binding.title.selectedItem.toString()
            )
        // The flag is set before the request is sent, not after a response.
        isUpdated = true
        // The customer hash and auth token are read decrypted from storage; the token is sent with
        // a "Bearer " prefix.
        val request = AddUpdateFamilyDetailsRequest(Utils.getDecryptedString(requireContext(),AAIAppHelper.CUSTOMER_HASH).toString(),famList,"104")
        val wrapper = AddUpdateFamilyDetailsRequestWrapper(request, "Bearer "+Utils.getDecryptedString(requireContext(),AAIAppHelper.AUTH_TOKEN))
        loginSignupViewModel.addUpdateFamilyDetails(wrapper)
    }


}


/**
 * Plain constants with no behavior of their own.
 */
enum class CHAR_TYPE{
    EMAIL_PRIMARY,
    EMAIL_ALTERNATE,
    LAST_Name,
    TEXT,
    FULL_NAME,
    NUMBER,
    PASS,
    CITY,
    CITY_ID,
    STATE,
    AGENT_ID,
    TITLE,
    GENDER,
    DOB,
    NO_PROOF
}
