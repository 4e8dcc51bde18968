/*
 * Shows the result of a booking split as two cards, one for the parent record locator and one for
 * the split record locator, and lets the user email either itinerary. setupViews reads the split
 * response from the activity-shared ManageViewModel and passenger counts from a CheckInService
 * built over the shared CheckInViewModel, so that service must exist before setupViews runs. The
 * email buttons send a request through ManageViewModel, and the observer on its emailItineraryData
 * hides the loader and reports the outcome. A main-thread handler posts a session timeout dialog,
 * and onDestroyView cancels it.
 */
package com.drararex.AIX.view.fragment.splitBooking

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSplitBookingConfirmationBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.splitBooking.emailReqWrapper
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SplitBookingConfirmationFragment : Fragment() {

    private var _binding: FragmentSplitBookingConfirmationBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so any code touching views must
     * run only while the view exists.
     */
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null
    /**
     * sharedViewModel scopes both view models to the activity, so data loaded by earlier screens
     * in the same activity is visible here.
     */
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private lateinit var checkInService: CheckInService
    /**
     * One handler instance is kept so onDestroyView can cancel the pending timeout that
     * onCreateView posts.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // These keys match the ones written by newInstance. A missing key leaves the field null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSplitBookingConfirmationBinding.inflate(inflater, container, false)
        // Must be created before setupViews below, which reads its passenger lists.
        checkInService = CheckInServiceImpl(checkInViewModel)
        val activity = (activity as MainActivity?)
        activity?.getToolBar(
            getString(R.string.splitBooking), 1
        )

        val activityIdle = this.activity
        // The activity is captured here so the delayed lambda does not call requireActivity after
        // the fragment is detached. 900000 ms is 15 × 60 × 1000.
        if (activityIdle != null && isAdded) {
            // Show the session timeout dialog after 15 minutes
            timeoutHandler.postDelayed({
                Utils.sessionTimeOutDialog(activityIdle)
            }, 900000L)
        }
        setupViews()
        setupListener()
        setUpViewModel()
        val screenView = AAIAppHelper.getScreenView()
        val bundles = AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 0)
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), screenView, bundles)
        // The callback is created disabled (false), so it does not intercept back presses unless
        // it is enabled. It is tied to the fragment view's lifecycle.
        val onBackPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                Utils.write("Back button clicked and disabled event on click")
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner, onBackPressedCallback
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback on this handler, including the timeout
        // dialog.
        timeoutHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    private fun setupViews() {
        val splitData = manageViewModel.splitBookingData.value
        val reviewSplitData = checkInService.passengerList.size
        val splitBookingPList = checkInService.splitBookingPassengerList.size
        // Never changes, so both cards always show the first journey's origin and destination,
        // even for a round trip.
        var tripTypeNo = 0
        val journeyCount = splitData?.data?.data?.journeys?.size ?: 0
        // Exactly two journeys count as a round trip. Zero, one, or three or more show One Way.
        if (journeyCount == 2) {
            binding.txtTripType.setText("Round Trip")
            binding.txtTripTypeSplit.setText("Round Trip")
        } else {
            binding.txtTripType.setText("One Way")
            binding.txtTripTypeSplit.setText("One Way")
        }

        // Remaining guests are all passengers minus the split ones. For example, 5 passengers with
        // 2 split shows "3 Guest".
        binding.txtTotalGuests.setText((reviewSplitData - splitBookingPList).toString() + " Guest")
        binding.txtSource.setText(splitData?.data?.data?.journeys?.get(
            tripTypeNo)?.designator?.origin ?: "")
        binding.txtDestination.setText(splitData?.data?.data?.journeys?.get(
            tripTypeNo)?.designator?.destination ?: "")
        // The first card shows the parent locator, while the split card below uses recordLocator.
        binding.txtPnrNo.setText(splitData?.data?.data?.locators?.parentRecordLocator ?: "")

        binding.txtTotalGuestsSplit.setText(splitBookingPList.toString() + " Guest")
        binding.txtSourceSplit.setText(splitData?.data?.data?.journeys?.get(
            tripTypeNo)?.designator?.origin ?: "")
        binding.txtDestinationSplit.setText(splitData?.data?.data?.journeys?.get(
            tripTypeNo)?.designator?.destination ?: "")
        binding.txtPnrNoSplit.setText(splitData?.data?.data?.recordLocator ?: "")
    }

    private fun setupListener() {
        binding.btnManage.setOnClickListener {
            val intent = Intent(requireActivity(), MainActivity::class.java)
            intent.putExtra("FromBookingConfirmation", "FromManageBtn")
            // Clears the current task and starts MainActivity fresh. The extra tells it which
            // button led there.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
            findNavController().navigate(R.id.manageFragment)
        }


        binding.btnEmailItinerary.setOnClickListener {
            // If any link in the chain is null, toString() yields the text "null", and that text
            // is sent as the locator.
            emailItinerary(checkInViewModel.withPnrData.value?.data?.data?.recordLocator.toString())
        }

        // The split card's button emails the new booking made by the split.
        binding.btnEmailItinerarySplit.setOnClickListener {
            emailItinerary(manageViewModel.splitBookingData.value?.data?.data?.recordLocator.toString())
        }
    }

    private fun emailItinerary(recordLocator: String) {
        Utils.showLoader(requireActivity())
        // Both buttons use the anonymous token from the with-PNR data, whichever locator they
        // send.
        val anonymousToken =
            checkInViewModel.withPnrData.value?.data?.anonymousToken.toString()
        val req = emailReqWrapper(anonymousToken, recordLocator)
        manageViewModel.emailItinerary(req)
    }

    fun setUpViewModel() {
        // Bound to the view lifecycle. If the LiveData already holds a result, it is delivered
        // again when the view is recreated.
        manageViewModel.emailItineraryData.observe(viewLifecycleOwner) { result ->
            if (result == null) {
                Utils.hideLoader(requireActivity())
                return@observe
            }

            when {
                // A status that matches no branch, such as one still in progress, leaves the
                // loader showing until a later value arrives.
                result.status == Status.SUCCESS -> {
                    Utils.hideLoader(requireActivity())
                    Utils.showSnackbar(
                        requireActivity(), "Email has triggered successfully"
                    )
                    println("API observer called")
                }

                // This branch is checked before the ERROR branch, so a 401 code is handled here
                // whatever its status.
                result.code == 401 -> {
                    Utils.showSnackbar(
                        requireActivity(), "Service Error"
                    )
                    Utils.hideLoader(requireActivity())
                    Utils.sessionTimeOutDialog(requireActivity())
                }

                // Non-401 errors show two snackbars in a row, and the second one replaces the
                // first.
                result.status == Status.ERROR -> {
                    Utils.showSnackbar(
                        requireActivity(), "Service Error"
                    )
                    Utils.hideLoader(requireActivity())
                    if (result.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    Utils.showSnackbar(
                        requireActivity(), "Unable to load With Split Data"
                    )
                }
            }
        }
    }

    companion object {
        /**
         * Stores both strings under the keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SplitBookingConfirmationFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
