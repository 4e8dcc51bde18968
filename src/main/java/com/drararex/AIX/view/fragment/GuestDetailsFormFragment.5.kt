/*
 * Fills a passenger form from stored booking and profile data. savedPrimaryDetails takes the first
 * entry of bookingViewModel.detailedPassengers and publishes it as the booking's selected guest
 * and primary contact. loadSavedDetails first merges the cached customer profile into
 * passengerList[0]. It then writes the passenger at args.pasIndex into the title and gender
 * spinners, the name, email and phone fields, the date of birth and the passport section. It reads
 * the lateinit passengerList, countryItemList and issuingCountryItemList, so all three must be
 * assigned before it runs, and it records dateOfBirth and passportIssuingPlaceId.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import androidx.fragment.app.Fragment
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.entity.SelectGuest
import com.drararex.AIX.model.entity.loginSignup.PassportDetailC
import com.drararex.AIX.model.utility.Utils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

class GuestDetailsFormFragment : Fragment() {

    private var primaryContactDetails: PrimaryContactDetails? = null
    private var passportObject: PassportDetailC? = null
    private var isLoginInUser: Boolean = false
    private var title: String? = null
    private lateinit var countryItemList: List<Countryx>
    private lateinit var issuingCountryItemList: List<Countryx>


    var passportIssuingPlaceId: String? = null
    private fun savedPrimaryDetails() {
        var selectGuest: SelectGuest
        val detailedPassengers = bookingViewModel.detailedPassengers.value
        // Runs only when the list is non-null and non-empty, and index 0 is taken as the primary
        // guest. Any "null" text inside the middle name is stripped, so a middle name stored as
        // the string "null" becomes empty.
        detailedPassengers?.size?.let {
            if (it > 0) {
                selectGuest = SelectGuest(
                    detailedPassengers?.get(0)?.title,
                    detailedPassengers?.get(0)?.firstName,
                    detailedPassengers?.get(0)?.middle?.replace("null", "")
                        ?: "",
                    detailedPassengers?.get(0)?.lastName,
                    gender = detailedPassengers?.get(0)?.gender
                )
                // The same SelectGuest instance is held by the view model's selectGuest and by the
                // primary contact built next.
                bookingViewModel.selectGuest = selectGuest

                this.primaryContactDetails = PrimaryContactDetails(
                    selectGuest,
                    detailedPassengers?.get(0)?.email,
                    detailedPassengers?.get(0)?.phone
                )
                bookingViewModel.primaryContact = primaryContactDetails
            }
        }
    }

    /**
     * Shared pattern for both date of birth and passport expiry, e.g. 12/05/2030; the English
     * locale keeps parsing and formatting independent of the device language.
     */
    val dobFormat = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)

    lateinit var passengerList: ArrayList<PassengerDetails>
    var dateOfBirth: Calendar? = null
    private fun loadSavedDetails() {
        var pos = 0
        // Profile data always goes into passengerList[0], whatever pasIndex is shown; nothing is
        // merged when no customer response is cached.
        loginSignupViewModel.fetchCustomerResponseV3().value?.let {
            passportObject =
                it.data?.identificationDetail?.passportDetail
            with(passengerList[0]) {
                this.passengerId = it.data?.id
                // Gender from the profile only fills a gap, while the phone and passport fields
                // overwrite what the passenger already had.
                if (gender.isNullOrEmpty())
                    this.gender = it.data?.gender
                // Builds "code-number" text, e.g. isdCode "+91" and number "9876543210" become
                // "91-9876543210", the shape that is split apart further down.
                this.phone =
                    "${it.data?.primaryMobile?.isdCode?.replace("+", "")}-${it.data?.primaryMobile?.phoneNumber}"

                this.passportNumber = passportObject?.passport
                this.passportExpiryDate = passportObject?.passportIDExpiryDate
                this.passportIssuingCountyId = passportObject?.passportIDIssuePlace
                // Both the issuing and the residence country ids take the passport issue place.
                this.passportResCountryId = passportObject?.passportIDIssuePlace
            }
        }
        // Marks the shown passenger as the signed-in user when its id equals the stored USER_ID.
        passengerList[args.pasIndex].passengerId?.let {
            isLoginInUser = it.equals(
                Utils.getString(
                    requireContext(),
                    AAIAppHelper.USER_ID
                )
            )
        }
        // The gender-derived Mr/Ms survives only when the title is DR or PROF and the gender is
        // neither of the two checked below; for every other title the else branch replaces it with
        // the stored title. Example: title DR with gender Transgender gives "DR(MX)", matched
        // below as "dr(mx)" and mapped to position 3.
        var title: String? = if (passengerList[args.pasIndex].gender.equals(
                "MALE",
                true
            )
        ) "Mr" else if (passengerList[args.pasIndex].gender.equals(
                "FEMALE",
                true
            )
        ) "Ms" else ""

        if (passengerList[args.pasIndex].title?.equals("DR") == true) {
            if (passengerList[args.pasIndex].gender.equals("Transgender") || passengerList[
                    args.pasIndex
                ].gender.equals("I'd rather not say")
            )
                title = passengerList[args.pasIndex].title + "(MX)"
        } else if (passengerList[args.pasIndex].title?.equals("PROF") == true) {
            if (passengerList[args.pasIndex].gender.equals("Transgender") || passengerList[
                    args.pasIndex
                ].gender.equals("I'd rather not say")
            )
                title = "PRF.MX"
        } else {
            title = passengerList[args.pasIndex].title
        }
        // Position 1 also serves mstr and any unknown or null title, so the title spinner is
        // always moved to some position.
        when (title?.lowercase()) {
            "mr" -> {
                binding.title.setSelection(1)
            }

            "ms" -> {
                binding.title.setSelection(2)
            }

            "mx" -> {
                binding.title.setSelection(3)
            }

            "dr(mx)" -> {
                binding.title.setSelection(3)
            }

            "prf.mx" -> {
                binding.title.setSelection(3)
            }

            "prof(mx)" -> {
                binding.title.setSelection(3)
            }

            "mstr" -> {
                binding.title.setSelection(1)
            }

            else -> {
                binding.title.setSelection(1)
            }
        }

        // A null last name shows a single space, while a null or literal "null" middle name shows
        // empty text.
        passengerList[args.pasIndex].lastName?.let {
            binding.editTextLastName.setText(it)
        } ?: binding.editTextLastName.setText(" ".toEditable())
        passengerList[args.pasIndex].middle?.let {
            if (!it.lowercase().equals("null")) {
                binding.editTextMiddleName.setText(it)
            } else {
                binding.editTextMiddleName.setText("".toEditable())
            }
        } ?: binding.editTextMiddleName.setText("".toEditable())
        binding.editTextFirstName.setText(passengerList[args.pasIndex].firstName.toString().trim())
        binding.editTextEmailAddress.setText(
            passengerList[args.pasIndex].email?.toString()?.trim() ?: ""
        )
        passengerList[args.pasIndex].phone?.let {

            var spliPhone = it.split("-")
            // Only a value with exactly one dash fills both fields. Otherwise only the first
            // segment goes to the mobile field, e.g. "9876543210" is shown unchanged.
            if (!spliPhone.isNullOrEmpty() && spliPhone.size == 2) {
                binding.txtCountryCode.setText(spliPhone[0])
                // The flag is looked up by the country code text just written and is loaded only
                // when a matching country exists.
                val cCode: Countryx? = countryItemList.firstOrNull {
                    it.countryCode == binding.txtCountryCode.text.toString()
                }
                val cmsBaseUrl = AAIAppHelper.cmsBaseUrl
                val imageBaseUrl =
                    cmsBaseUrl + cmsRepository.getAemCountryCode().damPath + cCode?.countryFlag
                if (cCode != null) binding.countryIcon.load(imageBaseUrl)
                binding.editTextMobileNumber.setText(spliPhone[1].toEditable())
            } else {
                binding.editTextMobileNumber.setText(spliPhone?.get(0)?.toEditable())
            }


        } ?: binding.editTextMobileNumber.setText(passengerList[args.pasIndex].phone ?: "")
        // Only ever checks the box; for other passengers the checkbox keeps whatever state it
        // already had.
        if (passengerList[args.pasIndex].isDisabled)
            binding.checkAddDisabled.isChecked = true
        // Gender matches only upper or title case. Transgender checks the female radio button but
        // selects position 3 in the gender spinner, and other values leave both controls
        // unchanged.
        passengerList[args.pasIndex].gender?.let {
            when (it) {
                "MALE", "Male" -> {
                    binding.radioButtonMale.isChecked = true
                    binding.gender.setSelection(1)
                }

                "Transgender", "TRANSGENDER" -> {
                    binding.radioButtonFemale.isChecked = true
                    binding.gender.setSelection(3)
                }

                "FEMALE", "Female" -> {
                    binding.radioButtonFemale.isChecked = true
                    binding.gender.setSelection(2)
                }
            }
        }
        var tempDob: Calendar? = Calendar.getInstance()
        passengerList[args.pasIndex].dateOfBirth?.let {
            tempDob = it
        } ?: run {
            tempDob = null
        }
        // Without a saved date of birth the field shows the date mask placeholder
        if (tempDob == null) {
            binding.editTextDateOfBirth.setText("DD/MM/YYYY".toEditable())
        } else {
            dateOfBirth = tempDob
            // dateOfBirth is assigned only when a date exists, so an earlier value stays when this
            // passenger has none.
            binding.editTextDateOfBirth.setText(dobFormat.format(tempDob!!.time).toEditable())
        }
        if (passengerList[args.pasIndex].passportNumber != null && passengerList[args.pasIndex].passportNumber!!.isNotEmpty()) {
            binding.switchPassportDetails.isChecked = true
            binding.passportDetailLayout.visibility = View.VISIBLE
            binding.editTextPassportNumber.setText(passengerList[args.pasIndex].passportNumber)
            val expiryDate = passengerList[args.pasIndex].passportExpiryDate!!
            // A dash marks the yyyy-MM-dd form, e.g. "2030-05-12" is rewritten as "12/05/2030";
            // any other string is used as it stands.
            if (expiryDate.contains("-")) {
                val newDate = Utils.formatDateFromString(
                    "yyyy-MM-dd", "dd/MM/yyyy", expiryDate
                )
                binding.etExpiryDate.setText(newDate)
            } else {
                binding.etExpiryDate.setText(expiryDate)
            }
            val dateIn: Date = dobFormat.parse(binding.etExpiryDate.text.toString())
            // Formatting and then parsing the departure date drops its time of day, so only
            // calendar days are compared.
            val dd = dobFormat.format(Utils.getCalDob(departureDate).time)
            val departDate = dobFormat.parse(dd)
            // An expiry on or before the departure day shows the warning; the expiry must be
            // strictly later to hide it.
            if (!dateIn.after(departDate)) {
                binding.tvWrongExpiry.visibility = View.VISIBLE
            } else {
                binding.tvWrongExpiry.visibility = View.GONE
            }

            passportIssuingPlaceId = passengerList[args.pasIndex].passportIssuingCountyId!!
            // Falls back to the first entry when the issuing country is not listed
            pos = issuingCountryItemList.indices.firstOrNull {
                issuingCountryItemList[it].countryId == passportIssuingPlaceId
            } ?: 0
            binding.spinnerIssuingCountryCode.setSelection(pos)
            // The residence spinner reuses the index found in the issuing list, so both spinners
            // select the same position.
            binding.spinnerResCountryCode.setSelection(pos)

        } else {
            // Without a passport number the switch is off and the passport fields are hidden.
            binding.switchPassportDetails.isChecked = false
            binding.passportDetailLayout.visibility = View.GONE
        }
    }
}
