/*
 * Shows a full-width dialog where the user picks email, number or both as the channels for
 * updates, types the contact details and submits them. A submit with acceptable input navigates to
 * the flight status list, and the close button does the same before dismissing the dialog. The
 * view binding lives in a file-level nullable slot, which is filled in onCreateView and cleared in
 * onDestroyView. A screen-view analytics event is prepared each time the view is created. The two
 * string arguments are written by newInstance and read back in onCreate under the same keys.
 */
package com.drararex.AIX.view.fragment.flightStatus

import android.os.Bundle
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentReceiveUpdatesBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar

/**
 * The !! makes any read outside the window from onCreateView to onDestroyView throw a
 * NullPointerException, so the click listeners must only fire while the view exists.
 */
private val binding: FragmentReceiveUpdatesBinding
    get() = _binding!!

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Assigned in onCreateView and set back to null in onDestroyView.
 */
private var _binding: FragmentReceiveUpdatesBinding? = null

class ReceiveUpdatesFragment : DialogFragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The arguments are null when the fragment is created without newInstance, and then both
        // params stay null.
        arguments?.let {
            param1 = it.getString(com.drararex.AIX.view.fragment.flightStatus.ARG_PARAM1)
            param2 = it.getString(com.drararex.AIX.view.fragment.flightStatus.ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        _binding =
            com.drararex.AIX.databinding.FragmentReceiveUpdatesBinding.inflate(
                inflater,
                container,
                false
            )
        // Must come after _binding is assigned, because setupListener reads the binding getter.
        setupListener()
        // Prepares a screen-view event tagged with this fragment's class.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),this.javaClass,0)
        )
        return binding.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone, and any later read of binding throws.
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart because the dialog window exists by then. It is null when the fragment
        // is not shown as a dialog, and nothing is resized in that case.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment ReceiveUpdatesFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ReceiveUpdatesFragment().apply {
                // Uses the same keys that onCreate reads, so the values survive fragment
                // recreation through the arguments bundle.
                arguments = Bundle().apply {
                    putString(com.drararex.AIX.view.fragment.flightStatus.ARG_PARAM1, param1)
                    putString(com.drararex.AIX.view.fragment.flightStatus.ARG_PARAM2, param2)
                }
            }
    }

    private fun setupListener() {
        binding.btnClose.setOnClickListener {
            it.findNavController().navigate(
                com.drararex.AIX.R.id.action_receiveUpdatesFragment_to_flightStatusListFragment
            )
            // Navigation happens first and the dialog is dismissed afterwards.
            dialog?.dismiss()
        }
        binding.btnSubmit.setOnClickListener {
            val emailAddress = binding.editTextEmail.text.toString()
            val number = binding.editTextMessage.text.toString()
            val emailAddressVal = binding.checkByEmail
            val numberVal = binding.checkByMessage
            if (emailAddressVal.isChecked && !numberVal.isChecked) {
                if (emailAddress.isNotEmpty()) {
                    if (isEmailValid(emailAddress)) {
                        it.findNavController().navigate(
                            com.drararex.AIX.R.id.action_receiveUpdatesFragment_to_flightStatusListFragment
                        )
                    } else {
                        binding.editTextEmail.error
                        Snackbar.make(
                            requireActivity().findViewById(
                                android.R.id.content
                            ), "Invalid Email", BaseTransientBottomBar.LENGTH_SHORT
                        ).show()
                    }
                } else
                {
                    binding.editTextEmail.error
                    Snackbar.make(
                        requireActivity().findViewById(
                            android.R.id.content
                        ), "Email required", BaseTransientBottomBar.LENGTH_SHORT
                    ).show()
                }
            }
            if (numberVal.isChecked && !emailAddressVal.isChecked) {
                if (number.isNotEmpty()) {
                    if (isNumberValid(number)) {
                        it.findNavController().navigate(
                            com.drararex.AIX.R.id.action_receiveUpdatesFragment_to_flightStatusListFragment
                        )
                    } else {
                        binding.editTextMessage.error
                        Snackbar.make(
                            requireActivity().findViewById(
                                android.R.id.content
                            ), "Invalid Number", BaseTransientBottomBar.LENGTH_SHORT
                        ).show()
                    }
                } else
                {
                    binding.editTextMessage.error
                    Snackbar.make(
                        requireActivity().findViewById(
                            android.R.id.content
                        ), "Number required", BaseTransientBottomBar.LENGTH_SHORT
                    ).show()
                }
            }
            // Reached when neither channel is selected, and no navigation happens.
            if (!emailAddressVal.isChecked && !numberVal.isChecked) {
                Snackbar.make(
                    requireActivity().findViewById(
                        android.R.id.content
                    ), "Any one field is mandatory", BaseTransientBottomBar.LENGTH_SHORT
                ).show()
            }
            // With both channels checked, only emptiness is tested and neither format is matched.
            // Two non-empty fields always navigate.
            if (emailAddressVal.isChecked && numberVal.isChecked) {
                if (number.isEmpty() || emailAddress.isEmpty()) {
                    Snackbar.make(
                        requireActivity().findViewById(
                            android.R.id.content
                        ), "Email and Number Required", BaseTransientBottomBar.LENGTH_SHORT
                    ).show()
                } else {
                    it.findNavController().navigate(
                        com.drararex.AIX.R.id.action_receiveUpdatesFragment_to_flightStatusListFragment
                    )
                }
            }

        }
    }

    /**
     * matches() requires the whole text to fit the platform email pattern, which needs a dot in
     * the domain, so "a@b" fails.
     */
    private fun isEmailValid(email: CharSequence): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches()
    }

    /**
     * The whole string must match the platform phone pattern. "+91 98765 43210" passes, while "12"
     * fails because the pattern needs at least three characters that start and end with a digit.
     */
    private fun isNumberValid(phone: String): Boolean {
        return Patterns.PHONE.matcher(phone).matches()
    }
}
