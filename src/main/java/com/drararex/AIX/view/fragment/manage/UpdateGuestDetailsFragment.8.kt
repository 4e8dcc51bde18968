package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentGuestDetailsFormBinding
import com.drararex.AIX.model.entity.CountryInfo
import com.drararex.AIX.model.entity.EmailValidateRequest
import com.drararex.AIX.model.entity.EmailValidateRequestWrapper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.loginSignup.Info
import com.drararex.AIX.model.entity.loginSignup.PassengerAddress
import com.drararex.AIX.model.entity.loginSignup.PassengerBase
import com.drararex.AIX.model.entity.loginSignup.ProfileName
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequest
import com.drararex.AIX.model.entity.loginSignup.ValidateProfileRequestWrapper
import com.drararex.AIX.model.entity.manage.Passenger
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewmodel.BookingViewModel
import com.drararex.AIX.viewmodel.CheckInViewModel
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

@AndroidEntryPoint
class UpdateGuestDetailsFragment : Fragment() {

    private var _binding: FragmentGuestDetailsFormBinding? = null
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!
    private val checkInViewModel: CheckInViewModel by hiltNavGraphViewModels(R.id.mobile_navigation)
    private val bookingViewModel: BookingViewModel by hiltNavGraphViewModels(R.id.mobile_navigation)

    private lateinit var passenger: PassengerDetails

    private var firstName: String? = null
    private var middleName: String? = null
    private var lastName: String? = null
    private var gender: String? = null
    private var mobile: String? = null
    private var email: String? = null
    private var dateOfBirth: Calendar? = null
    private var title: String? = null
    private var passportNumber: String? = null
    private var expiryDate: String? = null
    private var selectedPassportIssuingCountry: CountryInfo? = null
    private var passportIssuingPlaceId: String? = null
    private var selectedPassportResidenceCountry: CountryInfo? = null
    private var passportResPlaceId: String? = null

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }


    // Validates the form, records which fields changed, copies the form into the passenger
    // and validates the guest's profile.
    private fun saveGuestDetails() {

        if(passenger.passengerType == PassengerType.INFANT){
            if(!validateMandatoryDetailsInfant()){
                return
            }
        }else{
            if(!validateMandatoryDetails()){
                return
            }
        }

        if(!validateUpdation()){
            return
        }


        // Rejects the save when both first and last name differ from the stored passenger;
        // changing just one of them is allowed. Comparison is exact, so a change in case or
        // spacing counts as a change.
        if(binding?.editTextFirstName?.text?.toString() != passenger.firstName && binding?.editTextLastName?.text?.toString() != passenger.lastName){
            Utils.showSnackbar(requireActivity(), "Changing first and last name together not allowed")
            return
        }

        // A syntactically valid, non-blank email diverts to the email-validation call and returns
        // here, so the change tracking, passenger copy and profile validation below run only when
        // the email field is blank or fails the format check.
        if(isEmailValid(binding.editTextEmailAddress.text) && !binding.editTextEmailAddress.text.isNullOrBlank()){
            val unTrimmedUserName = binding.editTextEmailAddress.text.toString()
            // The trimmed address is Base64-encoded before it is sent; surrounding spaces typed by
            // the user do not change the encoded value.
            val userName = Sha256ConverterUtils.base64encode(unTrimmedUserName.trim())
            val request = EmailValidateRequest(userName, "Android")
            val wrapper = EmailValidateRequestWrapper(request)

            MainScope().launch {
                sendEmailValidation(wrapper)
            }
            return
        }
        if(checkInViewModel.updatedPasStatusList.map {it.passengerKey }.contains(passenger.passengerKey)){

            val currentPassenger = checkInViewModel.updatedPasStatusList.filter {
                // Safe to force-unwrap because the enclosing check confirmed a matching
                // passengerKey; if several entries share the key only the first is replaced.
                it.passengerKey  == passenger.passengerKey
            }.firstOrNull()!!

            // Change flags are sticky: a flag already true from an earlier save of this passenger
            // stays true, otherwise it is recomputed against the stored values. Reverting a field
            // later does not clear its flag.
            val currentPassengerCopy = Passenger(
                isUpdatedDateOfBirth = if(currentPassenger.isUpdatedDateOfBirth) currentPassenger.isUpdatedDateOfBirth else dateOfBirth != passenger.dateOfBirth,
                isUpdatedTitle = if(currentPassenger.isUpdatedTitle) currentPassenger.isUpdatedTitle else binding.title.selectedItem.toString() != passenger.title,
                isUpdatedFirst =  if(currentPassenger.isUpdatedFirst) currentPassenger.isUpdatedFirst else binding.editTextFirstName.text.toString() != passenger.firstName,
                isUpdatedLast = if(currentPassenger.isUpdatedLast) currentPassenger.isUpdatedLast else binding.editTextLastName.text.toString() != passenger.lastName,
                isUpdatedGender = if(currentPassenger.isUpdatedGender) currentPassenger.isUpdatedGender else binding.gender.selectedItem.toString() != passenger.gender,
                passengerKey = passenger.passengerKey,
                passengerType = Utils.getPassengerTypeCode(passenger.passengerType)
            )

            // Remove then add keeps exactly one status entry per passengerKey, but moves this
            // passenger to the end of the list.
            checkInViewModel.updatedPasStatusList.remove(currentPassenger)
            checkInViewModel.updatedPasStatusList.add(currentPassengerCopy)
        }else {
            checkInViewModel.updatedPasStatusList.add(
                Passenger(
                    isUpdatedDateOfBirth = dateOfBirth != passenger.dateOfBirth,
                    isUpdatedTitle = binding.title.selectedItem.toString() != passenger.title,
                    isUpdatedFirst = binding.editTextFirstName.text.toString() != passenger.firstName,
                    isUpdatedLast = binding.editTextLastName.text.toString() != passenger.lastName,
                    isUpdatedGender = binding.gender.selectedItem.toString() != passenger.gender,
                    passengerKey = passenger.passengerKey,
                    passengerType = Utils.getPassengerTypeCode(passenger.passengerType)
                )
            )
        }

        // For non-infants the gender is taken from the title spinner, not the gender spinner, so
        // title and gender stay consistent for adults and children.
        passenger.gender = if (passenger.passengerType == PassengerType.INFANT) binding.gender.selectedItem.toString() else binding.title.selectedItem.toString()
        passenger.firstName = binding.editTextFirstName.text.toString()
        passenger.lastName = binding.editTextLastName.text.toString()
        passenger.dateOfBirth = dateOfBirth
        passenger.email = binding.editTextEmailAddress.text.toString()
        // Stored as code and number joined by a hyphen, e.g. "+91" and "9876543210" give
        // "+91-9876543210"; the profile request below instead strips the plus and sends them
        // separately.
        passenger.phone = binding.txtCountryCode.text.toString() + "-" + binding.editTextMobileNumber.text.toString()
        passenger.isDisabled = binding.checkAddDisabled.isChecked
        /* to find the age from date of birth */
        val departureDate: String? = checkInViewModel.onwardJourney?.designator?.departure ?: ""

        //Departure date formating
        val depDate = Utils.getCalDob(departureDate ?: "")
        // Age is measured at the onward departure date, not today. An empty or missing departure
        // string is passed to getCalDob as "".
        val age = dateOfBirth?.let { Utils.calculateAge(it, depDate) }
        // Throws when no date of birth was picked, so the mandatory-field checks above are relied
        // on to guarantee dateOfBirth is set.
        passenger.age = age!!
        val passengerBase = PassengerBase(
            info = Info(
                dateOfBirth = binding.editTextDateOfBirth.text.toString()
            ),
            profileName = if (passenger.passengerType != PassengerType.INFANT)
                ProfileName(
                    firstName =  binding.editTextFirstName.text.toString(),
                    middleName =  binding.editTextMiddleName.text.toString(),
                    lastName =   binding.editTextLastName.text.toString(),
                    salutation =  binding.title.selectedItem.toString()
                ) else ProfileName(
                firstName =  binding.editTextFirstName.text.toString(),
                middleName =  binding.editTextMiddleName.text.toString(),
                lastName =  binding.editTextLastName.text.toString(),
                salutation = ""
                ),
            )

        val passengerAddress = PassengerAddress(
            mobileNo =  binding.editTextMobileNumber.text.toString(),
            emailId =  binding.editTextEmailAddress.text.toString(),
            phoneCode =  binding.txtCountryCode.text.toString().replace("+", "")
        )

        val validateProfileRequest = ValidateProfileRequest(
            passengerAddress = passengerAddress,
            passengerBase = passengerBase
        )
        val request = ValidateProfileRequestWrapper(validateProfileRequest)

        // The coroutine runs on the main thread and may resume after the view is gone; binding is
        // read later in the SUCCESS branch, so callers rely on the view still existing then.
        MainScope().launch {
            val resource = bookingViewModel.validateProfileDetailsAsync(request).await()
            when (resource.status) {
                // The loader is shown only when a LOADING result is returned; the activity check
                // avoids requireActivity throwing once the fragment is detached.
                Status.LOADING -> {
                    if (activity != null) {
                        Utils.showLoader(requireActivity())
                    }
                }
                Status.SUCCESS -> {
                    val data1 = checkInViewModel.detailedPassengers.value
                    val data = data1?.filter { it.passengerKey == passenger.passengerKey }?.firstOrNull()
                    // Any passenger that is not a CHILD, including infants and passengers not
                    // found in the list, takes the loyalty path; children have loyalty and
                    // membership data cleared instead.
                    if (data?.passengerType != PassengerType.CHILD){
                        val data3 = checkInViewModel.detailedPassengers.value
                        val data2 = data3?.filter { it.passengerKey == passenger.passengerKey }?.firstOrNull()
                        if (data2 != null) {
                            val loyaltyCount = resource?.data?.loyaltyInfo?.size ?: 0
                            if (loyaltyCount > 0) {
                                // Only the first loyalty entry is used when several are returned.
                                data2.loyaltySlabName = resource?.data?.loyaltyInfo?.get(0)?.currentSlab.toString()
                                data2.loyaltyTierSNo = resource?.data?.loyaltyInfo?.get(0)?.slabSNo
                            } else {
                                data2.loyaltySlabName = ""
                                data2.loyaltyTierSNo = ""
                            }
                            if (resource?.data?.brandData != null) {
                                data2.customerNumber = resource?.data?.brandData!!.aaiNSKCustomerNumber
                            }
                            // toString on a null value yields the text "null", so these fields
                            // hold "null" rather than empty when no membership info comes back.
                            data2.neuEndDate = resource?.data?.neuPassInfo?.endDate.toString()
                            data2.neuStartDate = resource?.data?.neuPassInfo?.startDate.toString()
                            data2.neuPlanName = resource?.data?.neuPassInfo?.planName.toString()
                            data2.neuStatus = resource?.data?.neuPassInfo?.status.toString()
                            // An active membership marks the check-in passenger with code "TLN".
                            if (data2.neuStatus == "active"){
                                data2.checkInPassengerDetails?.code = "TLN"
                            }
                            if (resource!=null &&resource.data !=null&&resource.data.salutation != null && resource.data.salutation != ""){
                                // A title of "Mr" or "Ms" maps to MR or MS; anything else is
                                // treated as MX and appended in brackets, e.g. salutation "dr"
                                // with title "Mrs" gives "DR(MX)".
                                val prefixTitle = if (data2.title.toString() == "Mr") "MR" else if (data2.title.toString() == "Ms")"MS" else "MX"
                                data2.title = if (prefixTitle == "MX") "${resource?.data?.salutation.toString().uppercase(Locale.getDefault())}"+"("+ "$prefixTitle"+")" else "${resource?.data?.salutation.toString().uppercase(Locale.getDefault())}"
                            }else{
                                // Without a server salutation, DR and PROF titles are rewritten
                                // from the gender value, and gender is then mapped so only "Mr"
                                // becomes "Male"; every other value, "Mx" included, becomes
                                // "Female". Title must be set before gender is overwritten.
                                if(data2.title.toString().contains("DR")){
                                    data2.title = if(data2.gender == "Mx") "DR(${data2.gender})" else  "DR"
                                    data2.gender = if(data2.gender == "Mr") "Male" else "Female"
                                }else if(data2.title.toString().contains("PROF")){
                                    data2.title = if(data2.gender == "Mx") "PRF.${data2.gender}" else "PROF"
                                    data2.gender = if(data2.gender == "Mr") "Male" else "Female"
                                }
                            }
                            data2.passportNumber = binding?.editTextPassportNumber?.text.toString()
                            data2.passportIssuingCountyId = passportIssuingPlaceId
                            data2.passportResCountryId = passportResPlaceId
                            data2.passportExpiryDate = binding?.etExpiryDate?.text.toString()
                        }
                    }else{
                        val data3 = checkInViewModel.detailedPassengers.value
                        val data2 = data3?.filter { it.passengerKey == passenger.passengerKey }?.firstOrNull()
                        if (data2 != null) {
                            // Children are marked unvalidated and lose customer number, slab and
                            // membership data whatever the server returned.
                            data2.customerSlab = null
                            data2.loyaltyTierSNo = ""
                            data2.loyaltySlabName = ""
                            data2.customerNumber = null
                            data2.isValidatedPassenger = false
                            data2.neuEndDate = ""
                            data2.neuStartDate =""
                            data2.neuPlanName = ""
                            data2.neuStatus = ""
                            if (resource!=null &&resource.data !=null&&resource.data.salutation != null && resource.data.salutation != ""){
                                val prefixTitle = if (data2.title.toString() == "Mr") "MR" else if (data2.title.toString() == "Ms")"MS" else "MX"
                                data2.title = if (prefixTitle == "MX") "${resource?.data?.salutation.toString().uppercase(Locale.getDefault())}"+"("+ "$prefixTitle"+")" else "${resource?.data?.salutation.toString().uppercase(Locale.getDefault())}"
                            }else{
                                if(data2.title.toString().contains("DR")){
                                    data2.title = if(data2.gender == "Mx") "DR(${data2.gender})" else  "DR"
                                    data2.gender = if(data2.gender == "Mr") "Male" else "Female"
                                }else if(data2.title.toString().contains("PROF")){
                                    data2.title = if(data2.gender == "Mx") "PRF.${data2.gender}" else "PROF"
                                    data2.gender = if(data2.gender == "Mr") "Male" else "Female"
                                }
                            }
                            data2.passportNumber = binding?.editTextPassportNumber?.text.toString()
                            data2.passportIssuingCountyId = passportIssuingPlaceId
                            data2.passportResCountryId = passportResPlaceId
                            data2.passportExpiryDate = binding?.etExpiryDate?.text.toString()
                        }
                    }
                    // Returns to the previous screen only after the stored passenger has been
                    // updated.
                    findNavController().popBackStack()
                }
                Status.CODE -> {
                    // A 401 shows the session timeout dialog; every outcome other than LOADING
                    // pops back, so a failed validation still leaves the screen with the local
                    // passenger edits already applied.
                    if(resource?.code == 401){
                        if (activity != null) {
                            Utils.hideLoader(requireActivity())
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }else {
                        if (activity != null) {
                            Utils.hideLoader(requireActivity())
                        }
                    }
                    findNavController().popBackStack()
                }
                Status.ERROR -> {
                    if (activity != null) {
                        Utils.hideLoader(requireActivity())
                    }
                    if(resource?.code == 401){
                        if (activity != null) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                    findNavController().popBackStack()
                }
            }
        }
    }
}
