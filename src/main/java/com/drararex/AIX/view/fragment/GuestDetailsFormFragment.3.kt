package com.drararex.AIX.view.fragment

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import org.json.JSONObject

class GuestDetailsFormFragment : Fragment() {

    private var isUpdated = false

    private fun setupViewModel() {

        bookingViewModel.selectAssociate.observe(viewLifecycleOwner, Observer {

            // Guards against an index left from a list that has since shrunk.
            if (args.pasIndex < passengerList.size) {
                val associateId = passengerList[args.pasIndex].associatedAdult

                if (!associateId.isNullOrEmpty()) {
                    for (passengerIndex in passengerList.indices) {
                        // The spinner shows the linked adult only if this passenger has a first
                        // name; otherwise the loop goes on.
                        if (passengerList[passengerIndex].passengerKey == passengerList[args.pasIndex].associatedAdult) {
                            val firstName = passengerList[args.pasIndex].firstName
                            if (!firstName.isNullOrEmpty()) {
                                binding.guestSpinner.text =
                                    "${passengerList[passengerIndex].firstName} ${passengerList[passengerIndex].lastName}"
                                break
                            }

                        }
                        // Runs on each pass that finds no match, so when no passenger key matches
                        // the associated adult, the spinner ends up showing the observed
                        // associate's name.
                        binding.guestSpinner.text = "${it.firstName} ${it.lastName}"
                    }
                }
            }
        })

        loginSignupViewModel.addUpdateFamilyDetailsResponse.observe(viewLifecycleOwner, Observer {

            if (it == null) return@Observer
            // Both observers react only after isUpdated is set; a response replayed to a new
            // observer while isUpdated is false is ignored.
            if (!isUpdated) return@Observer


            when (it.status) {

                Status.SUCCESS -> {
                    // Status code "201" means the family record was added, so the customer profile
                    // is fetched again with the decrypted bearer token.
                    if (it.data?.status?.code.equals("201")) {
                        loginSignupViewModel.fetchCustomerV3("Bearer ${
                            Utils.getDecryptedString(
                                requireContext(),
                                AAIAppHelper.AUTH_TOKEN
                            )
                        }")
                    } else {
                        // On any failure the favourite checkbox is cleared so it does not claim a
                        // save that never happened.
                        binding.addToFavCheckbox.isChecked = false
                        if (it.data?.status?.message?.contains("Family details already Exist", true)!!) {
                            Utils.showSnackbar(requireActivity(), getString(R.string.duplicate_info_error))
                        } else {
                            Utils.showSnackbar(requireActivity(), it.data.status.message.toString())
                        }
                    }

                }

                else -> {
                    // A 401 ends the session whatever the status, and no snackbar is shown.
                    if (it.code == 401) {
                        Utils.hideLoader(requireActivity())
                        Utils.sessionTimeOutDialog(requireActivity())
                    } else if (it.status == Status.ERROR) {
                        binding.addToFavCheckbox.isChecked = false
                        // The error message must be a JSON object with a "message" key; otherwise
                        // JSONObject throws.
                        val jsonObject =
                            JSONObject(it.message.toString())

                        Utils.hideLoader(requireActivity())

                        when (it.code) {
                            401 -> {
                                Utils.sessionTimeOutDialog(requireActivity())
                            }
                        }
                        Utils.showSnackbar(requireActivity(), jsonObject.get("message").toString())
                    }
                }
            }
        })

    }


}
