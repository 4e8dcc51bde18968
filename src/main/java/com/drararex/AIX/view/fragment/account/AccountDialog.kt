/*
 * Shows a full-width, non-cancelable confirmation dialog after a password, phone or email change,
 * picking its message and icon from the navigation indicator in the activity-shared login view
 * model. On view creation it logs a screen-view analytics event, fills the text and icon, then
 * wires the OK button. When the indicator is a phone or email change, OK first wipes the locally
 * stored booking and passenger data through the abandoned-cart view model and clears the booking
 * view model's passenger list. It then asks the main activity to log out. For every indicator, OK
 * then dismisses the dialog.
 */
package com.drararex.AIX.view.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAccountDialogBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class AccountDialog : DialogFragment() {
    /**
     * Backing field for view binding, assigned in onCreateView; the binding getter throws if it is
     * read while this is null.
     */
    private var _binding: FragmentAccountDialogBinding? = null
    private val binding get() = _binding!!
    /**
     * Shared with the activity through Koin, so navIndicator holds whatever value the screen that
     * opened this dialog set.
     */
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    /**
     * Fragment-scoped view models used here only by clearLocalData.
     */
    private val abandonedCartViewModel: AbandonedCartViewModel by viewModel()
    private val bookingViewModel: BookingViewModel by viewModel()
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAccountDialogBinding.inflate(inflater, container, false)
        // Logs a screen-view event for this class before the text and listener are set up.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),javaClass,0))
        setupView()
        setupListener()
        return binding.root
    }

    private fun setupView() {
        // Each check compares the exact indicator string; if none matches, the layout's own text
        // and image stay. The two password cases exclude each other, while the phone and email
        // checks run separately after them.
        if (loginSignupViewModel.navIndicator.value == "createdPwd") {
            binding.txtMsg.text = "Password set successfully"
            binding.imgSplit.setBackgroundResource(R.drawable.ic_check_success)
        }
            else if (loginSignupViewModel.navIndicator.value == "updatedPwd") {
            binding.txtMsg.text = "Password updated successfully"
            binding.imgSplit.setBackgroundResource(R.drawable.ic_check_success)
        }
        if (loginSignupViewModel.navIndicator.value == "changePhone") {
            binding.txtMsg.text = "Your new mobile number has been added successfully."
            binding.imgSplit.setBackgroundResource(R.drawable.ic_check_success)
        }
        if (loginSignupViewModel.navIndicator.value == "changeEmail") {
            binding.txtMsg.text = "Your new email address has been added successfully."
            binding.imgSplit.setBackgroundResource(R.drawable.ic_check_success)
        }

    }

    private fun setupListener() {
        binding.btnOK.setOnClickListener {
            // Phone and email changes end the session: local data is cleared before logOut, and
            // the cast throws ClassCastException if the host activity is not MainActivity.
            if (loginSignupViewModel.navIndicator.value == "changePhone") {
                clearLocalData()
                (requireActivity() as MainActivity).logOut()
            }
            if (loginSignupViewModel.navIndicator.value == "changeEmail") {
                clearLocalData()
                (requireActivity() as MainActivity).logOut()
            }

            // Reached for every indicator, after any logout above.
            dialog?.dismiss()
        }
    }

    /**
     * Deletes the stored fares, cart, passenger, contact, address, company, service, bundle and
     * seat records through the abandoned-cart view model, then empties the in-memory detailed
     * passenger list if it has a value.
     */
    private fun clearLocalData(){
        abandonedCartViewModel.deleteFares()
        abandonedCartViewModel.delete()
        abandonedCartViewModel.deletePassengerNames()
        abandonedCartViewModel.deletePassengers()
        abandonedCartViewModel.deletePassengerInfo()
        abandonedCartViewModel.deleteAddressDetail()
        abandonedCartViewModel.deletePassengerBaseDetail()
        abandonedCartViewModel.deletePrimaryContact()
        abandonedCartViewModel.deleteEContactDetail()
        abandonedCartViewModel.deletePassengerENameContact()
        abandonedCartViewModel.deletePassengerPNameContact()
        abandonedCartViewModel.deleteCompanyDetail()
        abandonedCartViewModel.deleteSSrs()
        abandonedCartViewModel.deleteUpgradeSSrs()
        abandonedCartViewModel.deleteBundles()
        abandonedCartViewModel.deleteSeat()
        bookingViewModel.detailedPassengers.value?.clear()
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; it stretches to the screen
        // width, and with cancel disabled, back presses and outside taps do not close it, leaving
        // the OK button as the way out.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog?.setCancelable(false)
    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment AccountDialog.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AccountDialog().apply {
                // Stores both values under the same keys that onCreate reads back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
