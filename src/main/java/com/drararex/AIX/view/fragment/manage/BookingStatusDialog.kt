/*
 * Shows a full-width confirmation dialog when a manage-booking flow ends, choosing its message,
 * icon and PNR display from ManageViewModel.navFlow. Both view models are resolved lazily with the
 * activity as owner, so state set by earlier screens in the same activity is visible here.
 * onCreateView inflates the binding first, then fills the view, attaches the OK listener and logs
 * a screen-view event; all of these need the binding, so they must stay after inflation. On OK, a
 * cancellation goes back to manageFragment. Any other flow clears the saved-changes flag,
 * relaunches MainActivity as a fresh task carrying the PNR and email from CheckInViewModel, and
 * also navigates to manageFragment.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentBookingStatusDialogBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NavigationPath
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import kotlin.LazyThreadSafetyMode
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class BookingStatusDialog : DialogFragment() {
    // Binding is kept per dialog instance and cleared when its view is destroyed
    private var _binding: FragmentBookingStatusDialogBinding? = null
    /**
     * Throws if read before onCreateView inflates the layout or after onDestroyView clears it.
     */
    private val binding get() = _binding!!

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Scoping to the activity returns the instance shared with other users of the same owner.
     * LazyThreadSafetyMode.NONE skips locking, which holds only while the property is read on the
     * main thread.
     */
    private val checkInViewModel: CheckInViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            owner = {
                ViewModelOwner.from(
                    requireActivity()
                )
            }
        )
    }

    private val manageViewModel: ManageViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(
            owner = {
                ViewModelOwner.from(
                    requireActivity()
                )
            }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When no arguments Bundle is set, both fields stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentBookingStatusDialogBinding.inflate(inflater, container, false)

        setupView()
        setupListener()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity() as Activity,
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity() as Activity,
                this.javaClass, 0)
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then. MATCH_PARENT widens the
        // window beyond the default dialog width, while the height follows the content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the reference to the destroyed view hierarchy until a later onCreateView
        // inflates a new one.
        _binding = null
    }

    private fun setupView() {

        // Any other navFlow value, including null, takes the else branch, which hides the
        // confirmation and PNR views and shows the saved message.
        if(manageViewModel.navFlow.value== NavigationPath.CANCEL_BOOKING){
            binding.txtBookingStatus.text = "Your Booking has been cancelled."
            binding.imgDone.setBackgroundResource(R.drawable.ic_cancel_done)
            binding.txtPNRNumber.text = manageViewModel.PNR.value
            Utils.write("PNR ${manageViewModel.PNR.value}")
            Utils.write("PNR1 ${binding.txtPNRNumber.text}")
        }
        else{
            binding.txtConfirmation.visibility= View.GONE
            binding.txtPNR.visibility= View.GONE
            binding.txtPNRNumber.visibility= View.GONE
            binding.txtBookingStatus.text = "Your changes have been saved successfully."
            binding.imgDone.setBackgroundResource(R.drawable.ic_cancel_save)
        }

    }

    private fun setupListener() {

        binding.btnOk.setOnClickListener {
            // The indicator is set in both branches, before any navigation happens.
            manageViewModel.setNavIndicator("FromManageBooking")
            if(manageViewModel.navFlow.value== NavigationPath.CANCEL_BOOKING) {
                findNavController().navigate(R.id.manageFragment)
            }
            else
            {
                manageViewModel.manageChangesSaved = false
                val intent = Intent(requireActivity(), MainActivity::class.java)
                // Each safe call yields null if withPnrData or any nested level is null, and
                // putExtra then stores the key with a null value.
                val pnr = checkInViewModel.withPnrData.value?.data?.data?.recordLocator
                val email = checkInViewModel.withPnrData.value?.data?.data?.contacts?.P?.emailAddress
                intent.putExtra("FromBookingConfirmation", "FromManageButton")
                intent.putExtra("pnr", pnr)
                intent.putExtra("email", email)
                // Combining CLEAR_TASK with NEW_TASK finishes every activity in the current task
                // and starts MainActivity as the new root.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
                findNavController().navigate(R.id.manageFragment)
            }
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment BookingStatusDialog.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            BookingStatusDialog().apply {
                // The values go into fragment arguments, so they are restored when the system
                // recreates the dialog.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
