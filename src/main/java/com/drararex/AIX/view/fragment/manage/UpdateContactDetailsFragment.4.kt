package com.drararex.AIX.view.fragment.manage

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import kotlinx.coroutines.launch

// This file shows part 4 of 10 of the class UpdateContactDetailsFragment. This part
// holds setupListeners, which attaches the click handlers for the contact, guest,
// passenger and fare views.
//
// Members used here but declared in other parts:
//   private val binding: FragmentUpdateContactDetailBinding
//   fun setFrom(from: String)
//   private fun setupAdapter()
class UpdateContactDetailsFragment : Fragment() {

    /**
     * Wires the click handlers for this screen. Each toggle decides what to do from the current
     * visibility of its panel, so the panel's visibility is the only state these handlers keep.
     */
    private fun setupListeners() {
        binding.countryCode.setOnClickListener {
            if (binding.recyclerCountryCode.visibility == View.GONE) {
                binding.recyclerCountryCode.visibility = View.VISIBLE
                setupAdapter()
            } else {
                binding.recyclerCountryCode.visibility = View.GONE
            }
        }

        binding.countryCodeOne.setOnClickListener {
            if (binding.recyclerCountryCodeOne.visibility == View.GONE) {
                binding.recyclerCountryCodeOne.visibility = View.VISIBLE
                setupAdapter()
            } else {
                binding.recyclerCountryCodeOne.visibility = View.GONE
            }
        }

        binding.viewGuestDetails.setOnClickListener {
            if (binding.recyclerGuestDetails.visibility == View.GONE) {
                binding.recyclerGuestDetails.visibility = View.VISIBLE
                binding.viewGuestDetails.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.light_blue_00C1D4))
                binding.imageView18.setImageResource(R.drawable.ic_arrow_up_white)
                binding.textJourneyDate.setTextAppearance(R.style.montserrat_bold_color_white_size17)
            } else {
                binding.recyclerGuestDetails.visibility = View.GONE
                binding.imageView18.setImageResource(R.drawable.ic_arrow_down)
                binding.textJourneyDate.setTextAppearance(R.style.montserrat_bold_color_black_size17)
                binding.viewGuestDetails.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
            }

            // This toggle does not depend on the guest toggle above. The background it sets is
            // written last, so the header colour follows the infant list's new state.
            if (binding.recyclerInfantDetails.visibility == View.GONE) {
                binding.recyclerInfantDetails.visibility = View.VISIBLE
                binding.viewGuestDetails.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.light_blue_00C1D4))
            } else {
                binding.recyclerInfantDetails.visibility = View.GONE
                binding.viewGuestDetails.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
            }
        }

        // The three contact sections act as an accordion: opening one hides the other two and
        // resets their backgrounds. Only the primary and emergency sections call setFrom; the
        // company section leaves it unchanged.
        binding.primaryLayout.setOnClickListener {
            if (binding.layout1.visibility == View.GONE) {
                setFrom("primaryLayer")
                binding.layout1.visibility = View.VISIBLE
                binding.layout2.visibility = View.GONE
                binding.layout3.visibility = View.GONE
                binding.txtPrimaryContacts.setTextAppearance(R.style.montserrat_bold_color_white_size17)
                binding.imgOne.setImageResource(R.drawable.ic_arrow_up_white)
                binding.primaryLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.light_blue_00C1D4))
                binding.emergencyLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
                binding.companyDetailsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
            } else {
                binding.layout1.visibility = View.GONE
                binding.imgOne.setImageResource(R.drawable.ic_arrow_down)
                binding.txtPrimaryContacts.setTextAppearance(R.style.montserrat_bold_color_black_size17)
                binding.primaryLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
            }
        }

        binding.emergencyLayout.setOnClickListener {
            if (binding.layout2.visibility == View.GONE) {
                setFrom("emergencyLayer")
                binding.layout2.visibility = View.VISIBLE
                binding.layout1.visibility = View.GONE
                binding.layout3.visibility = View.GONE
                binding.imgTwo.setImageResource(R.drawable.ic_arrow_up_white)
                binding.txtEmergencyContacts.setTextAppearance(R.style.montserrat_bold_color_white_size17)
                binding.primaryLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
                binding.emergencyLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.light_blue_00C1D4))
                binding.companyDetailsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
            } else {
                binding.layout2.visibility = View.GONE
                binding.imgTwo.setImageResource(R.drawable.ic_arrow_down)
                binding.txtEmergencyContacts.setTextAppearance(R.style.montserrat_bold_color_black_size17)
                binding.emergencyLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
            }
        }

        binding.companyDetailsLayout.setOnClickListener {
            if (binding.layout3.visibility == View.GONE) {
                binding.layout3.visibility = View.VISIBLE
                binding.layout1.visibility = View.GONE
                binding.layout2.visibility = View.GONE
                binding.txtCompanyDetails.setTextAppearance(R.style.montserrat_bold_color_white_size17)
                binding.primaryLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
                binding.emergencyLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
                binding.companyDetailsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.light_blue_00C1D4))
            } else {
                binding.layout3.visibility = View.GONE
                binding.txtCompanyDetails.setTextAppearance(R.style.montserrat_bold_color_black_size17)
                binding.companyDetailsLayout.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.flightSearchbackground))
            }
        }

        // This view and guestSpinnerDrop lead to the same primary-passenger destination, so either
        // one opens the picker.
        binding.guestSpinner.setOnClickListener {
            findNavController().navigate(R.id.action_updateContactDetailsFragment_to_selectPrimaryPassengerFragmentManage)
        }

        binding.spinnerLayout1.setOnClickListener {
            findNavController().navigate(R.id.action_updateContactDetailsFragment_to_selectEmergencyPassengerFragmentManage)
        }
        binding.guestSpinnerDrop.setOnClickListener {
            findNavController().navigate(R.id.action_updateContactDetailsFragment_to_selectPrimaryPassengerFragmentManage)
        }
        binding.relationshipSpinner.setOnClickListener {
            findNavController().navigate(R.id.action_updateContactDetailsFragment_to_selectRelationshipFragment)

        }
        binding.btnSubmit.setOnClickListener{

            viewModel.setSubmitClicked(true)

            // Continues only when the fragment's isSubmitClicked flag is set. The view model's
            // flag is reset below, before the request result is read.
            if (isSubmitClicked){
                // Taken when the tap happens, so the dialogs in the coroutine use the booking
                // value from that moment. When it is null, neither dialog is shown.
                val manageBookingDetailResponse =
                    ManageBookingScreenData.manageBookingDetailResponseLiveData.value
                // The footer is hidden while submitting. It becomes visible again only through the
                // loading observer in the failure branch.
                binding.bottomView.visibility=View.GONE
                binding.llFooterComponent.visibility=View.GONE
                viewModel.setSubmitClickedFalse()


                val totalPrimaryText = binding.countryCode.text.toString().trim()
                val totalEmergencyText = binding.countryCodeOne.text.toString().trim()

                var emergencyContactCountryCode= ""

                // Drops the first four characters of the displayed text. For example, "+91
                // 9876543210" gives "9876543210". Text of four characters or fewer gets the fixed
                // fallback string.
                val emergencyContactNumber: String =
                    if (binding.spinnerLayout4.text.toString().length > 4) {
                        binding.spinnerLayout4.text.toString().substring(4)
                    } else {
                        // Handle error or return a default value
                        "Default Value or Exception"
                    }

                // If selectedCountryPrimary is null, Kotlin's toString on the null result yields
                // the text "null", not an empty string.
                var primaryContactCountryCode = selectedCountryPrimary?.code.toString()
                var primaryContactNumber = binding.mobilenumber.text.toString()
                // The global copies have "+" removed, for example "+91" becomes "91". The view
                // model call below still receives the codes with "+" included.
                LibAppGblData.primaryContactCountryCode = primaryContactCountryCode.replace("+","")
                LibAppGblData.emergencyContactCountryCode = emergencyContactCountryCode.replace("+","")
                LibAppGblData.primaryContactNumber=primaryContactNumber
                viewModel.setChangesDetailsData(primaryContactCountryCode,primaryContactNumber,emergencyContactCountryCode,emergencyContactNumber)
                val adapter = binding.recyclerCountryCode.adapter as? CountryAdapter
                // Restores the highlighted rows in both country lists from selectedMakeIndex keys
                // 1 and 2. A missing key falls back to row 0.
                adapter?.setSelectedItemPosition(selectedMakeIndex[1] ?: 0)
                val adapter1 = binding.recyclerCountryCodeOne.adapter as? CountryAdapter
                adapter1?.setSelectedItemPosition(selectedMakeIndex[2] ?: 0)

                lifecycleScope.launch {
                    // Reads the current value once instead of observing it. The branch taken
                    // depends on what the singleton holds when the coroutine runs.
                    val data=UpdateContactDetailSingleton.updateContactDetailsResponseLiveData.value
                    binding.appBar.setTitle("Contact Details")
                    requireActivity().vibrate()
                    // A non-null stored response is treated as success and null as failure. Both
                    // outcomes show their dialog only when the booking response captured above was
                    // non-null.
                    if (data!=null){
                        if (manageBookingDetailResponse != null) {

                            // Handle successful response
                            requireActivity().vibrate()
                            showSuccessResponseDialog(
                                title = "Success",
                                subtitle = "Contact Details Updated Successfully",
                                primaryButtonName = "Close",
                                primaryButtonAction = {
                                    requireActivity().onBackPressed()
                                },
                                secondaryButtonName = "You can now proceed to the check-in process.",
                                secondaryButtonAction = null
                            )
                            // Cleared after the dialog is shown, so a later submit does not find
                            // this response and report success again.
                            UpdateContactDetailSingleton.clearUpdateContactDetailsResponseLiveData()
                        }
                    } else{
                        // Each loading emission updates the progress bar and shows the footer
                        // again, undoing the hide done at the start of submit.
                        viewModel.loading.observe(viewLifecycleOwner) {  isLoading ->
                            binding.progressBar.isVisible = isLoading
                            binding.bottomView.visibility=View.VISIBLE
                            binding.llFooterComponent.visibility=View.VISIBLE
                        }
                        if (manageBookingDetailResponse != null) {
                            binding.appBar.setTitle("Contact Details")
                            requireActivity().vibrate()
                            showErrorDialog("An error occurred. Please check your input and try again.")
                        }
                    }
                }
            }
        }

        binding.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.action_updateContactDetailsFragment_to_guestFareBreakupFragment2)
        }

        binding.npsFeedbackButton.setOnClickListener {

            // Every question needs a selected rating. For example, 3 answers for 5 questions shows
            // the error and stops here.
            if (selectedAnswers.size < viewModel.questionsList.size) {
                showErrorDialog("Please select a rating for every question before submitting.")
                return@setOnClickListener
            }

            // Only the progress bar is tied to loading here. Nothing in this handler hides it or
            // changes the footer.
            viewModel.loading.observe(viewLifecycleOwner) {  isLoading ->
                binding.progressBar.isVisible = isLoading
            }

        }

    }
}
