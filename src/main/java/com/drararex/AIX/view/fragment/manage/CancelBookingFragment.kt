/*
 * Shows the cancellation money summary and lets the user go back to their reloaded itinerary. The
 * view models are shared with the activity, so these observers react to state that other screens
 * may have set. When the cancel-journey result succeeds, `bookingInState` sends the anonymous
 * token from the stored PNR data to `ManageViewModel`. That booking-state response fills the
 * debited, refunded and balance amounts. The "No" button sets
 * `SelectCancelJourneyFragment.firstVisit` and reloads the itinerary by PNR, and the `withPnrData`
 * observer pops this screen once that reload succeeds.
 */
package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentCancelBookingBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.manage.WithPnrRequestEntity
import com.drararex.AIX.model.entity.manage.WithPnrRequestWrapper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import kotlinx.coroutines.Deferred
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import kotlin.math.abs
import kotlin.math.absoluteValue

class CancelBookingFragment : Fragment() {
    private var _binding: FragmentCancelBookingBinding? = null
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Non-null view of `_binding`; it throws if read before `onCreateView` assigns it.
     */
    private val binding get() = _binding!!
    /**
     * Reads the keys written by `newInstance`; with no arguments both params stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCancelBookingBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.cancel_booking))
        // Listeners and observers are wired only after inflation, because both touch `binding`.
        setUpListeners()
        setupViewModel()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
        return binding.root
    }

    private fun bookingInState() {
        // If the PNR data or its token is null, `toString()` yields the text "null", and that is
        // what gets sent.
        val bookingstatus =
            checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()
        manageViewModel.bookingInState(bookingstatus)
    }

    private fun setUpListeners() {
        binding.btnCancelBooking.setOnClickListener {
            findNavController().navigate(R.id.action_cancelBookingFragment_to_cancelConfirmationFragment)
        }
        binding.btnNo.setOnClickListener {
            // The flag lets the `withPnrData` observer act on the reload below; without it that
            // observer ignores every emission.
            SelectCancelJourneyFragment.firstVisit = true
            SelectCancelJourneyFragment.firstValue++
            Utils.hideLoader(requireActivity())
            // The returned `Deferred` is not awaited; its outcome is picked up through the
            // `withPnrData` observer.
            withPnrCheckInData()
        }
        binding.npsFeedbackButton.setOnClickListener(
            NpsFeedbackClickListener(this)
        )
    }

    private fun setupViewModel() {
        try {
            // LiveData re-delivers its latest value when the view is recreated, so a stored
            // SUCCESS triggers `bookingInState` again.
            manageViewModel.cancelJourneyStatus.observe(viewLifecycleOwner) {
                when (it?.status) {
                    Status.SUCCESS -> {
                        Utils.hideLoader(requireActivity())
                        bookingInState()
                    }

                    // A CODE status is acted on only for 401; any other code leaves the screen
                    // unchanged.
                    Status.CODE -> {
                        if (it.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }

                    Status.ERROR -> {
                        Utils.hideLoader(requireActivity())
                        if (it.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                        // The error snackbar appears only after the "No" flow or another screen
                        // has set `firstVisit`.
                        if (SelectCancelJourneyFragment.firstVisit)
                            Utils.showSnackbar(requireActivity(), "Service Error")
                    }

                    Status.LOADING -> {
                        Utils.showLoader(requireActivity())
                        Utils.showSnackbar(requireActivity(), "Loading")
                    }

                    else -> {}
                }
            }
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        try {
            manageViewModel.bookingInStateResponse.observe(viewLifecycleOwner, Observer {
                if (it.status == Status.SUCCESS) {
                    val listOfPayments: MutableList<Double> = ArrayList()
                    it.data?.payments?.forEach { data ->
                        listOfPayments.add(
                            removePrefix(data.amounts.collected.toString(), "-").toDouble()
                        )
                    }
                    var sum = 0.0
                    for (number in listOfPayments) {
                        sum += number
                    }
                    binding.txtDebitedPrice.text =
                        Utils.fareStringCreation(requireContext(), sum)
                    // The `!!` throws if the breakdown or its balance due is null. Refunded and
                    // balance both show the same magnitude: a balance due of -1200.0 displays
                    // 1200.0 in each.
                    binding.txtRefundedPrice.text =
                        Utils.fareStringCreation(requireContext(), abs(it.data?.breakdown?.balanceDue!!))
                    binding.txtBalancePrice.text =
                        Utils.fareStringCreation(requireContext(), it.data.breakdown.balanceDue.absoluteValue)
                }
                // These checks run for every status, including after SUCCESS. Any non-loading
                // response with code 401 opens the timeout dialog. Other errors show a snackbar
                // and leave the screen.
                if (it.status == Status.LOADING) {
                    Utils.showSnackbar(requireActivity(), "Loading")
                } else if (it.code == 401){
                    Utils.sessionTimeOutDialog(requireActivity())
                } else if (it.status == Status.ERROR) {
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }

                    Utils.showSnackbar(requireActivity(), "Request Failed")
                    findNavController().popBackStack()
                }
            })
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        checkInViewModel.withPnrData.observe(viewLifecycleOwner) {
            // Emissions are ignored until `firstVisit` is true, so PNR data already in the shared
            // model does not pop this screen on arrival.
            if (SelectCancelJourneyFragment.firstVisit) {
                if (it == null) return@observe
                if (it.status == Status.SUCCESS) {
                    Utils.hideLoader(requireActivity())
                    Utils.write("CheckInRequirementResponse: ${it.toString()} ")
                    Utils.write("CheckInRequirementResponse: ${checkInViewModel.withPnrData.value.toString()} ")
                    findNavController().popBackStack()
                } else if (it.code == 404 || it.status == Status.ERROR) {
                    Utils.showSnackbar(requireActivity(), "Service Error")
                    Utils.hideLoader(requireActivity())
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                } else if (it.status == Status.LOADING) {
                    Utils.showLoader(requireActivity())
                }
            }

        }
    }

    /**
     * Strips at most one occurrence at the start, so "--5" becomes "-5".
     */
    private fun removePrefix(input: String, prefix: String): String {
        return if (input.startsWith(prefix)) {
            input.substring(prefix.length)
        } else {
            input
        }
    }
    /**
     * Scoped to the hosting activity, so these are the same instances the other booking screens
     * use.
     */
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private val homeViewModel: HomeViewModel by sharedViewModel()

    private fun withPnrCheckInData(): Deferred<Resource<RecordLocatorResponse>> {
        // Built from the last stored PNR request; if none is stored, both fields are passed as
        // null.
        val name = WithPnrRequestEntity(
            checkInViewModel.withPnrRequestData.value?.addtnlDetail,
            checkInViewModel.withPnrRequestData.value?.recordLocator
        )
        val data = WithPnrRequestWrapper(name)
        return checkInViewModel.getWithPnrIternaryAsync(data)
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CancelBookingFragment().apply {
                // Keys must match those read in `onCreate`.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
