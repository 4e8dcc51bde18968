package com.drararex.AIX.view.fragment.manage

import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.drararex.AIX.model.utility.Utils
import java.util.regex.Pattern

class UpdateContactDetailsFragment : Fragment() {

    private val binding by viewBinding(FragmentUpdateContactDetailBinding::bind)
    val bookingViewModel: BookingViewModel by activityViewModels()
    private val manageViewModel: ManageViewModel by activityViewModels()

    private val cmsRepository: CmsRepository by inject()

    // Validates the contact details, showing a snackbar for the first problem found
    fun validateMandatoryDetails(): Boolean {

        val companyName = binding.editCompanyOne.text
        val gst = binding.gstInput.text
        val companyEmail = binding.editTextEmailTwo.text
        val update = binding.guestSpinner.text
        val inFirstName = binding.editTextName.text
        val inLastName = binding.editTextSurname.text
        val inEmail = binding.editTextEmailOne.text
        val phone = binding.editTextPhoneOne.text
        val relationship = binding.relationship.selectedItemPosition
        // The pattern accepts exactly 15 characters: 2 digits, 5 letters, 4 digits, 1 letter, 1
        // character from 1-9 or a letter, a literal Z, then 1 letter or digit. matches() requires
        // the whole input to fit, so extra characters fail.
        val regex =
            Pattern.compile("[0-9]{2}[a-zA-Z]{5}[0-9]{4}[a-zA-Z]{1}[1-9A-Za-z]{1}[Z]{1}[0-9a-zA-Z]{1}")

        // The !! throws if the country code view holds null text.
        val countrycode = binding.txtCountryCode.text!!.toString()
        val countryCodeOne = binding.txtCountryCodeOne.text!!.toString()

        var mandatoryFlag = true

        // Position 0 counts as no title selected, which fails validation before any other field is
        // checked.
        if (binding.titleView.selectedItemPosition != 0) {

            // Only the first matching branch runs, so this order decides which single message the
            // user sees, and a later problem stays hidden until the earlier ones are fixed.
            when {
                //Emergency check for first name
                binding.editTextName.text.toString().trim().isEmpty() && !(inLastName.isBlank() && inEmail.isBlank() && phone.isBlank()) -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter First Name in Emergency Contact"
                    )
                }

                binding.editTextSurname.text.toString().trim().isEmpty() && !(inFirstName.isBlank() && inEmail.isBlank() && phone.isBlank()) ->
                {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter Family Name in Emergency Contact"
                    )
                }

                // Company details follow the same rule: the name becomes required once a GST
                // number or company email is entered.
                binding.editCompanyOne.text.toString().trim().isEmpty() && !(gst.isBlank() && companyEmail.isBlank()) -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter Company Name in Company Details"
                    )
                }

                binding.editTextEmailOne.text.toString().trim().isEmpty() && !(inFirstName.isBlank() && inLastName.isBlank() && phone.isBlank()) -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter Email Id in Emergency Contact"
                    )
                }

                // The minimum length is the maxLength of the entry whose countryCode matches the
                // selected code. If no entry matches, or maxLength is null, the !! throws instead
                // of failing validation. For example, a maxLength of 10 rejects a 9-digit number.
                binding.editTextPhoneOne.text!!.toString().trim().length < cmsRepository.getAemCountryCode().countries.find { it.countryCode == countryCodeOne }?.maxLength?.toInt()!! && !(inFirstName.isBlank() && inLastName.isBlank() && inEmail.isBlank()) -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter ${cmsRepository.getAemCountryCode().countries.find { it.countryCode == countryCodeOne }?.maxLength?.toInt()!!} digit Mobile number in Emergency Contact"
                    )
                }

                // The company email is required when a GST number or company name is present.
                binding.editTextEmailTwo.text.toString().trim().isEmpty() && !(gst.isBlank() && companyName.isBlank()) -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(requireActivity(), "Please enter Email Id in Company Details")
                }

                // Primary contact fields have no group condition and are always mandatory once a
                // title is chosen.
                binding.editTextNameOthers.text.toString().trim()
                    .isEmpty() -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter First Name in Primary Contact"
                    )
                }

                binding.editTextLastNameOthers.text.toString().trim()
                    .isEmpty() -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter Last Name in Primary Contact"
                    )
                }

                binding.editTextEmail.text.toString().trim()
                    .isEmpty() -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(requireActivity(), "Please enter Email Id in Primary Contact")
                }

                // Format is checked only for non-blank values. A blank primary email is already
                // caught above, and blank emergency or company emails fall to the group rules.
                !isEmailValid(binding.editTextEmail.text) && !binding.editTextEmail.text.isBlank() -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter valid email id in Primary Contact"
                    )
                }

                !isEmailValid(binding.editTextEmailOne.text) && !binding.editTextEmailOne.text.isBlank() -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter valid email id in Emergency Contact"
                    )
                }

                !isEmailValid(binding.editTextEmailTwo.text) && !binding.editTextEmailTwo.text.isBlank() -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter valid email id in Company Detail"
                    )
                }

                // The primary phone uses the primary country code, not the emergency one, for its
                // length lookup.
                binding.editTextPhone.text!!.toString().trim().length < cmsRepository.getAemCountryCode().countries.find { it.countryCode == countrycode }?.maxLength?.toInt()!!

                -> {
                    mandatoryFlag = false

                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter ${cmsRepository.getAemCountryCode().countries.find { it.countryCode == countrycode }?.maxLength?.toInt()!!} digit mobile number in Primary contact"
                    )


                }

                // An empty GST field is allowed, and only a non-blank value must match the
                // pattern.
                !regex.matcher(binding.gstInput.text).matches() && !binding.gstInput.text.isBlank() -> {
                    mandatoryFlag = false
                    Utils.showSnackbar(requireActivity(), "Please enter valid gst Number")
                }

            }
        } else {
            mandatoryFlag = false
            Utils.showSnackbar(requireActivity(), "Please select Title in Primary Contact")
        }

        return mandatoryFlag
    }


    /**
     * These view models are activity-scoped and outlive this view, so their pending booking and
     * payment state is cleared here to keep it from carrying into the next screen that shares
     * them.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        bookingViewModel.resetAddPassDetails()
        manageViewModel.resetCommitBookingPay()
    }

    private fun clearItemListener(index: Int) {}

}
