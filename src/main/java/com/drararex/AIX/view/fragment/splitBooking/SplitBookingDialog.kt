/*
 * The dialog turns a split-booking confirmation into a divide request. It reads the booking from
 * the activity-scoped CheckInViewModel and the passenger keys through a CheckInServiceImpl built
 * over that view model. It then follows the result on the activity-scoped ManageViewModel's
 * split-booking LiveData. The loader starts hidden and is shown once Yes is tapped. SUCCESS hides
 * the loader, closes the dialog and opens the confirmation. ERROR and CODE hide it and leave the
 * dialog open with the message, so No is still there to leave.
 */
package com.drararex.AIX.view.fragment.splitBooking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSplitBookingDialogBinding
import com.drararex.AIX.model.entity.splitBooking.DivideRequest
import com.drararex.AIX.model.entity.splitBooking.DivideRequestWrapper
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Confirms a split booking chosen on SplitBookingFragment. With the "Child" indicator (a child
 * would be left without an adult) it only shows the restriction; otherwise btnYes divides the
 * selected guests into a new booking and opens the confirmation.
 */
class SplitBookingDialog : DialogFragment() {

    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private lateinit var checkInService: CheckInService

    private var _binding: FragmentSplitBookingDialogBinding? = null

    /**
     * Valid between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onStart() {
        super.onStart()
        // The dialog's window is set up by onStart, so this is where it is widened to the full
        // screen width while its height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSplitBookingDialogBinding.inflate(inflater, container, false)
        // A new CheckInServiceImpl is made each time the view is created, over the shared
        // CheckInViewModel, so the split list it offers belongs to the current booking.
        checkInService = CheckInServiceImpl(checkInViewModel)
        binding.loader.root.visibility = View.GONE
        // Only the exact string "Child" takes the restriction path; null, "" or any other
        // indicator gets the normal Yes/No prompt.
        if (manageViewModel.navIndicator.value == "Child") {
            binding.txtMsg.text = getString(R.string.restriction_split_msg)
            binding.btnYes.visibility = View.GONE
            binding.btnNo.visibility = View.GONE
            binding.btnOK.visibility = View.VISIBLE
        } else {
            binding.txtMsg.text = getString(R.string.split_booking)
            binding.btnOK.visibility = View.GONE
        }
        setupListeners()
        setupViewModel()
        return binding.root
    }

    private fun setupListeners() {
        binding.btnOK.setOnClickListener {
            // The indicator is cleared so the next selection is checked afresh.
            manageViewModel.setNavIndicator("")
            dismiss()
        }
        binding.btnNo.setOnClickListener { dismiss() }
        binding.btnYes.setOnClickListener {
            // If the PNR data or its primary contact is missing, the email falls back to "" and
            // the request is still sent.
            val booking = checkInViewModel.withPnrData.value?.data?.data
            val email = booking?.contacts?.P?.emailAddress ?: ""
            // One address serves as both parent and child email, the source booking is kept,
            // payments are divided automatically, and the passenger keys follow the split list's
            // order.
            val request = DivideRequest(
                autoDividePayments = true,
                bookingPaymentTransfers = emptyList(),
                cancelSourceBooking = false,
                childEmail = email,
                crsRecordLocators = emptyList(),
                overrideRestrictions = false,
                parentEmail = email,
                passengerKeys = checkInService.splitBookingPassengerList.map { it.passengerKey }
            )
            binding.loader.root.visibility = View.VISIBLE
            // Nothing comes back from this call; the outcome arrives through getSplitBookingData,
            // which setupViewModel observes.
            manageViewModel.divideSplitBooking(DivideRequestWrapper(checkInViewModel.getNavToken(), request))
        }
    }

    private fun setupViewModel() {
        // The observer is tied to viewLifecycleOwner, so no update reaches the binding after
        // onDestroyView has cleared it.
        manageViewModel.getSplitBookingData().observe(viewLifecycleOwner) {
            when (it?.status) {
                Status.SUCCESS -> {
                    binding.loader.root.visibility = View.GONE
                    dismiss()
                    findNavController().navigate(R.id.splitBookingConfirmationFragment)
                }
                Status.ERROR, Status.CODE -> {
                    binding.loader.root.visibility = View.GONE
                    // A 401 opens the session-timeout dialog, and the message text is still
                    // replaced with the server's message, or the generic error when there is none.
                    if (it.code == 401) Utils.sessionTimeOutDialog(requireActivity())
                    binding.txtMsg.text = it.message ?: getString(R.string.error)
                }
                else -> {}
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
