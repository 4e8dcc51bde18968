package com.drararex.AIX.view.fragment

import android.view.View
import androidx.fragment.app.Fragment
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity

class OtherContactsFragment : Fragment() {

    /**
     * Shows only the second loyalty message, gated on login being enabled, a stored slab that is
     * neither empty nor the literal "loyalCustomerSlab", and fetched customer data; every failing
     * gate hides both loyalty views.
     */
    private fun setTataNeuMessageFirst() {
        if (AAIAppHelper.isLoggedInEnabled()) {
            if (!Utils.getString(requireContext(),
                    AAIAppHelper.LOYAL_CUSTOMER_SLAB).isNullOrEmpty()) {
                if (Utils.getString(requireContext(),
                        AAIAppHelper.LOYAL_CUSTOMER_SLAB) != "loyalCustomerSlab") {
                    if (BookingActivity.fetchCustomerData != null) {
                        val tatuNeuDetails =
                            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.loyalty
                        // When tataNeuMsg2 is null or the journey is international, nothing is
                        // changed here, so the views keep whatever visibility they already had.
                        tatuNeuDetails.tataNeuMsg2?.let {
                            if (Utils.getString(requireActivity(), "JourneyType") != "International") {
                                binding.loyaltyBenefitsLayoutTwo.visibility = View.VISIBLE
                                binding.infoTxt.text = tatuNeuDetails.tataNeuMsg2
                            }
                        }

                    } else {
                        binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                        binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
                    }
                } else {
                    binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                    binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
                }
            } else {
                binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
            }
        } else {
            binding.loyaltyTatuNeuTextOne.visibility = View.GONE
            binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
        }
    }

    /**
     * Sets both loyalty views from the CMS loyalty content: the first hint shows for more than one
     * adult on a non-international journey, or when the first passenger differs from the logged-in
     * customer.
     */
    fun setTataNeuMessage() {
        if (AAIAppHelper.isLoggedInEnabled()) {
            if (!Utils.getString(requireContext(),
                    AAIAppHelper.LOYAL_CUSTOMER_SLAB).isNullOrEmpty()) {
                if (Utils.getString(requireContext(),
                        AAIAppHelper.LOYAL_CUSTOMER_SLAB) != "loyalCustomerSlab") {
                    if (!bookingViewModel.detailedPassengers.value.isNullOrEmpty()) {
                        val tatuNeuDetails =
                            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.loyalty
                        if (tatuNeuDetails.tataNeuMsg1 != null) {
                            binding.infoText.text = tatuNeuDetails.tataNeuMsg1
                            // The `?: 0 > 1` parses as `(count ?: 0) > 1`, so a missing passenger
                            // selection counts as zero adults and falls through to the
                            // first-passenger comparison branch.
                            if (bookingViewModel.selectedPassengers.value?.totalAdultPassCount ?: 0 > 1 && Utils.getString(requireActivity(), "JourneyType") != "International") {
                                binding.loyaltyTatuNeuTextOne.visibility = View.VISIBLE
                            } else {

                            // Only the first detailed passenger is compared with the logged-in
                            // customer; the list is known non-empty here because of the check
                            // above.
                            val passengerDetails = bookingViewModel.detailedPassengers.value?.get(
                                0
                            )
                            val fetchCustomerV3Response =
                                loginSignupViewModel.fetchCustomerResponseV3().value?.data
                            // The customer's date of birth is converted with
                            // Utils.formatToCalenderDate so it can be compared as a string with
                            // the passenger's dateOfBirth; a missing dob leaves date null and
                            // hides the hint.
                            val date = fetchCustomerV3Response?.dob?.let {
                                Utils.formatToCalenderDate(it)
                            }

                            if (passengerDetails != null && fetchCustomerV3Response != null && date != null) {


                                // Without both email and phone the passenger cannot be matched
                                // against the customer profile, so the hint is hidden.
                                if (passengerDetails.email == null || passengerDetails.phone == null){
                                    binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                                    }else {
                                    // Hide the hint when the first passenger is the logged-in customer
                                    if (passengerDetails.firstName == fetchCustomerV3Response.nameDetails.firstName &&
                                        passengerDetails.lastName == fetchCustomerV3Response.nameDetails.lastName &&
                                        passengerDetails.email == fetchCustomerV3Response.primaryEmailId &&
                                        passengerDetails.phone == fetchCustomerV3Response.primaryMobile.phoneNumber &&
                                        passengerDetails.dateOfBirth == date
                                    ) {
                                        binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                                    } else if (Utils.getString(requireActivity(),
                                            "JourneyType") == "International"
                                    ) {
                                        binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                                    } else {
                                        binding.loyaltyTatuNeuTextOne.visibility = View.VISIBLE
                                    }
                                }


                            } else {
                                binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                            }
                        }}
                        else {
                            binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                        }

                        // The second message is set independently of the first, so tataNeuMsg2 can
                        // show even when tataNeuMsg1 is null; international journeys always hide
                        // it.
                        if (tatuNeuDetails.tataNeuMsg2 != null && Utils.getString(requireActivity(), "JourneyType") != "International") {
                            binding.loyaltyBenefitsLayoutTwo.visibility = View.VISIBLE
                            binding.infoTxt.text = tatuNeuDetails.tataNeuMsg2
                        } else {
                            binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
                        }

                    } else {
                        // In the fallback branches below, views are hidden only when no customer
                        // data was fetched, so any visibility set earlier is left as is when
                        // fetchCustomerData is present.
                        if (BookingActivity.fetchCustomerData == null) {
                            binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                            binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
                        }
                    }
                } else {
                    if (BookingActivity.fetchCustomerData == null) {
                        binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                        binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
                    }
                }
            } else {
                if (BookingActivity.fetchCustomerData == null) {
                    binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                    binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
                }
            }
        } else {
            if (BookingActivity.fetchCustomerData == null) {
                binding.loyaltyTatuNeuTextOne.visibility = View.GONE
                binding.loyaltyBenefitsLayoutTwo.visibility = View.GONE
            }
        }
    }

    /**
     * Maps a relationship name to its spinner position; the order here must match the spinner's
     * entries, with 0 as the unselected default. Names of three characters or fewer, null or empty
     * leave the spinner and view model untouched.
     */
    private fun setSelectedRelationshipToField(relationShip: String?) {
        if (!relationShip.isNullOrEmpty() && relationShip.length > 3) {
            when (relationShip) {
                "Father" -> {
                    binding.relationship.setSelection(2)
                }

                "Mother" -> {
                    binding.relationship.setSelection(3)
                }

                "Brother" -> {
                    binding.relationship.setSelection(4)
                }

                "Sister" -> {
                    binding.relationship.setSelection(5)
                }

                "Guardian" -> {
                    // Guardian sits at position 1, ahead of Father at 2, so positions do not
                    // follow the order of the branches.
                    binding.relationship.setSelection(1)
                }

                "Relative" -> {
                    binding.relationship.setSelection(6)
                }

                "Spouse" -> {
                    binding.relationship.setSelection(7)
                }

                "Partner" -> {
                    binding.relationship.setSelection(8)
                }

                "Others" -> {
                    binding.relationship.setSelection(9)
                }

                else -> {
                    binding.relationship.setSelection(0)
                }
            }
            // The view model stores the position read back from the spinner, not the name, so the
            // value always matches what the spinner shows.
            bookingViewModel.relationship = binding.relationship.selectedItemPosition
        }
    }

    /**
     * Takes a relationship already encoded as a position string, "1" to "9"; any other value,
     * including empty, selects position 0.
     */
    private fun setSelectedRelationshipToFields(relationShip: String) {
        when (relationShip) {
            "1" -> {
                binding.relationship.setSelection(1)
            }

            "2" -> {
                binding.relationship.setSelection(2)
            }

            "3" -> {
                binding.relationship.setSelection(3)
            }

            "4" -> {
                binding.relationship.setSelection(4)
            }

            "5" -> {
                binding.relationship.setSelection(5)
            }

            "6" -> {
                binding.relationship.setSelection(6)
            }

            "7" -> {
                binding.relationship.setSelection(7)
            }

            "8" -> {
                binding.relationship.setSelection(8)
            }

            "9" -> {
                binding.relationship.setSelection(9)
            }

            else -> {
                binding.relationship.setSelection(0)
            }
        }
        bookingViewModel.relationship = binding.relationship.selectedItemPosition
    }

    /**
     * Maps a salutation to the title spinner: Mr 1, Ms 2, Mx 3, anything else 0.
     */
    private fun setSelectedTitleToField(salutation: String) {
        when (salutation) {
            "Mr" -> {
                binding.title.setSelection(1)
            }

            "Ms" -> {
                binding.title.setSelection(2)
            }

            "Mx" -> {
                binding.title.setSelection(3)
            }

            else -> {
                binding.title.setSelection(0)
            }
        }
        bookingViewModel.salutation = binding.title.selectedItemPosition
    }

    private fun setSelectedTitleToFields(gender: String?) {
        if (!gender.isNullOrEmpty()) {
            when (gender) {
                "Male" -> {
                    binding.title.setSelection(1)
                }

                "Female" -> {
                    binding.title.setSelection(2)
                }

                "Transgender" -> {
                    binding.title.setSelection(3)
                }

                "I'd rather not say" -> {
                    binding.title.setSelection(3)
                }

                else -> {
                    binding.title.setSelection(0)
                }
            }
        }

        bookingViewModel.salutation = binding.title.selectedItemPosition
    }

}
