/*
 * Shows a confirmation dialog about random seat assignment during a flight change, and logs a
 * screen-view analytics event when its view is created. The view models come from Koin scoped to
 * the host activity, so this dialog shares booking and check-in state with the screens around it.
 * Confirming hands control back to the booking view model's change-flight callback.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.drararex.AIX.databinding.RandomSeatDialogBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.RandomSeatRequest
import com.drararex.AIX.model.entity.RandomSeatRequestWrapper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeFlightRandomSeatDialog : DialogFragment() {
  private var param1: String? = null
  private var param2: String? = null
  private var _binding: RandomSeatDialogBinding? = null
  /**
   * Throws if read before onCreateView assigns _binding.
   */
  private val binding: RandomSeatDialogBinding get() = _binding!!
  private val bookingViewModel: BookingViewModel by sharedViewModel()
  private val checkInViewModel: CheckInViewModel by sharedViewModel()

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    _binding = RandomSeatDialogBinding.inflate(inflater, container, false)
    setupListener()
    AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView,
      AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0))
    return binding.root
  }

  override fun onStart() {
    super.onStart()
    // Done in onStart because the dialog window exists by then; it spans full width and wraps its
    // content height.
    dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
      ViewGroup.LayoutParams.WRAP_CONTENT)
  }

  private fun setupListener() {
    binding.btnCancel.setOnClickListener {
      dialog?.dismiss()
    }
    binding.btnOK.setOnClickListener {
      // The dialog closes first, then the change-flight flow continues.
      dialog?.dismiss()
      bookingViewModel.run { changeFlightProcessCalback() }
    }
  }

  private fun allotRandomSeats() {
    val request = RandomSeatRequest().apply { }

    // Builds the request from the check-in navigation token and the first detailed passenger's
    // key.
    bookingViewModel.blockRandomSeats(
      RandomSeatRequestWrapper(
        checkInViewModel.navToken, checkInViewModel.detailedPassengers.value!![0].passengerKey,
        request)
    )
  }
}
