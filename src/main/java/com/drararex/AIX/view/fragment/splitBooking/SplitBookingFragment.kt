/*
 * Shows a booking summary (PNR, route, trip type, guest count, primary contact) read from the
 * check-in view model's withPnrData, lists the passengers through PassDetailsAdapter, and moves on
 * to the split booking dialog. All three view models are scoped to the host activity, so their
 * state is shared with the other screens of that activity. The Continue button's state follows
 * checkInViewModel.splitBookingPassengers. On Continue, the selected passengers are compared with
 * the full passenger list. If only children would stay behind, a "Child" nav indicator is set
 * before navigating. A 15-minute session timeout callback is posted in onCreateView and removed in
 * onDestroyView, the same span in which the binding is valid.
 */
package com.drararex.AIX.view.fragment.splitBooking

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSplitBookingBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.splitBooking.PassDetailsAdapter
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.getViewModel

class SplitBookingFragment : Fragment() {
    // Get the View Binding
    private var _binding: FragmentSplitBookingBinding? = null

    /**
     * Non-null accessor over _binding. It throws if used before onCreateView or after
     * onDestroyView sets _binding to null.
     */
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Bound to the main looper, so the timeout callback runs on the UI thread. It carries only
     * that callback, which is why onDestroyView can clear it with a null token.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SplitBookingFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    /**
     * Declare the CheckInViewModel
     * */
    private val checkInViewModel: CheckInViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // Activity-scoped, so withPnrData and splitBookingPassengers are the same instances other
        // fragments of this activity see. The unsynchronized lazy relies on access from the main
        // thread only.
        getViewModel(owner = { ViewModelOwner.from(requireActivity()) })
    }

    private val manageViewModel: ManageViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(owner = { ViewModelOwner.from(requireActivity()) })
    }
    internal val homeViewModel: HomeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel(owner = { ViewModelOwner.from(requireActivity()) })
    }

    /**
     * Assigned in onCreateView before setupViews and setupAdapter read it, so those calls must
     * stay after that assignment.
     */
    private lateinit var checkInService: CheckInService

    // This fragment has a layout inflated
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSplitBookingBinding.inflate(inflater, container, false)
        // The service wraps the activity-scoped check-in view model. passengerList and
        // splitBookingPassengerList, read later, come from it.
        checkInService = CheckInServiceImpl(checkInViewModel)
        // Starts disabled; the splitBookingPassengers observer enables it once the list is
        // non-empty.
        binding.btnContinue.isEnabled = false
        (activity as? MainActivity)?.getToolBar(getString(R.string.splitBooking))

        /**
         * Show the session time out dialog after fifteen minutes
         *
         */
        if (activity is Activity) {
            val mActivity = activity as Activity
            if (isAdded) {
                // Fires 900000 ms (15 minutes) after the view is created, using the activity
                // captured here. The callback is removed when the view is destroyed.
                timeoutHandler.postDelayed({
                    Utils.sessionTimeOutDialog(mActivity)
                }, 900000)
            }
        }
        /**
         * Setup onClickListener
         * */
        setupListener()

        setupViews()

        setupAdapter()

        // The observer is tied to viewLifecycleOwner, so it must be registered after the view
        // exists. It gets the current value once the view lifecycle starts.
        setupViewModel()


        // Records a screen-view analytics event with a bundle built from this fragment's class.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A null token removes every pending callback and message on this handler, so the timeout
        // dialog cannot fire after the view is gone.
        timeoutHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    private fun setupViews() {
        binding.imgExpand.setImageResource(R.drawable.ic_expand)
        binding.imgExpand.setColorFilter(
            ContextCompat.getColor(
                binding.imgExpand.context, R.color.light_blue_00C1D4
            )
        )
        /**
         * get the passengers details from withPnr API
         * */
        val withPnrResponse = checkInViewModel.withPnrData.value
        // Any null along the safe-call chain passes null to setText, which leaves the field empty.
        binding.txtPNR.text = withPnrResponse?.data?.data?.recordLocator
        binding.txtSource.text = withPnrResponse?.data?.data?.journeys?.get(0)?.designator?.origin
        binding.txtDest.text = withPnrResponse?.data?.data?.journeys?.get(0)?.designator?.destination


        /**
         * Trip Type field is based on the number of journeys in the response
         */
        if (withPnrResponse?.data?.data?.journeys?.size == 2)
            binding.txtFlightType.text = "Round Trip"
        else
            binding.txtFlightType.text = "One Way"

        // Shows the size of the service's full passenger list, not the number selected.
        binding.txtTotalGuest.text = checkInService.passengerList.size.toString()
        // A missing first or last name is rendered as an empty string.
        binding.txtName.text = "${checkInViewModel.withPnrData.value?.data?.data?.contacts?.P?.name?.first.orEmpty()}" + " ${checkInViewModel.withPnrData.value?.data?.data?.contacts?.P?.name?.last.orEmpty()}"
        // Only the first phone number is shown; an empty phoneNumbers list leaves it blank.
        binding.txtMobileNo.text = checkInViewModel.withPnrData.value?.data?.data?.contacts?.P?.phoneNumbers?.getOrNull(0)?.number
        binding.txtMailId.text = checkInViewModel.withPnrData.value?.data?.data?.contacts?.P?.emailAddress
    }

    private fun setupViewModel() {
        /**
         * Observe to know the number of selected passengers list
         * */
        checkInViewModel.splitBookingPassengers.observe(viewLifecycleOwner) {
            Utils.write("SplitPassengerSize =" + it.size)
            // Both branches set the text white; only the enabled flag and the background drawable
            // differ.
            if (it.isNotEmpty()) {
                binding.btnContinue.isEnabled = true
                binding.btnContinue.setBackgroundResource(R.drawable.enable_button_selector)
                binding.btnContinue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
            } else {
                binding.btnContinue.isEnabled = false
                binding.btnContinue.setBackgroundResource(R.drawable.disable_button_selector)
                binding.btnContinue.setTextColor(
                    ContextCompat.getColor(
                        requireContext(), R.color.white
                    )
                )
            }
        }
    }

    private fun setupAdapter() {
        // The adapter gets the service, the activity-scoped manage view model and two callbacks as
        // function references. The child callback navigates straight to the split booking dialog.
        val passDetailsAdapter = PassDetailsAdapter(checkInService, false, this::selectChildCheckBoxListener, this::selectCheckBoxListener, manageViewModel)
        val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.recyclerPassengerDetails.layoutManager = layoutManager
        binding.recyclerPassengerDetails.adapter = passDetailsAdapter
    }

    private fun selectCheckBoxListener(flag: Int) {

    }

    private fun selectChildCheckBoxListener(flag: Int) {
        // The indicator is set before navigating so the dialog destination can read it from the
        // shared view model.
        manageViewModel.setNavIndicator("Child")
        findNavController().navigate(R.id.splitBookingDialog)
    }

    private fun setupListener() {


        // Toggles the primary-contact details. The icon switches between expand and red cross and
        // keeps the same tint either way.
        binding.primaryLayout.setOnClickListener {
            if (binding.expandedPriDetails.visibility == View.GONE)
            {
                binding.expandedPriDetails.visibility = View.VISIBLE
                binding.imgExpand.setImageResource(R.drawable.ic_cross_red)
                binding.imgExpand.setColorFilter(
                    ContextCompat.getColor(
                        binding.imgExpand.context, R.color.light_blue_00C1D4
                    )
                )
            }
            else
            {
                binding.expandedPriDetails.visibility = View.GONE
                binding.imgExpand.setImageResource(R.drawable.ic_expand)
                binding.imgExpand.setColorFilter(
                    ContextCompat.getColor(
                        binding.imgExpand.context, R.color.light_blue_00C1D4
                    )
                )
            }

        }
        binding.btnContinue.setOnClickListener {
            var isAdulRequire = false
            var isChildRequire = false

            val primaryPesList = ArrayList<String>()
            val checkPesList = ArrayList<String>()
            val filterPesList = ArrayList<String>()
            // Collects the keys of the selected passengers, so the next loops can find who is not
            // selected.
            for (pass in checkInService.splitBookingPassengerList) {
                primaryPesList.add(pass.passengerKey)
            }
            for (pass in checkInService.passengerList) {
                checkPesList.add(pass.passengerKey)
            }
            // filterPesList ends up holding the passengers who stay behind. For example, all = [A,
            // B, C] and selected = [B] gives [A, C]. contains on an ArrayList makes this a linear
            // scan for each key.
            for (key in checkPesList) {
                if (!primaryPesList.contains(key)) {
                    filterPesList.add(key)
                }
            }
            if (filterPesList.isNotEmpty()) {
                for (key in filterPesList) {
                    // Each key comes from passengerList itself, so the filter has at least one
                    // match and index 0 exists. With duplicate keys, only the first match is
                    // examined.
                    val filterRemaining: List<PassengerDetails> =
                        checkInService.passengerList.filter { it.passengerKey == key }
                    // Adult, senior citizen, doctor/nurse and student all count as adult-type. Any
                    // type other than these or CHILD sets neither flag.
                    if (filterRemaining[0].passengerType.name == PassengerType.ADULT.name || filterRemaining[0].passengerType.name == PassengerType.SENIORCITIZEN.name
                        || filterRemaining[0].passengerType.name == PassengerType.DOCTORNURSES.name || filterRemaining[0].passengerType.name == PassengerType.STUDENT.name
                    )
                        isAdulRequire = true
                    else if (filterRemaining[0].passengerType.name == PassengerType.CHILD.name)
                        isChildRequire = true
                }

                // The indicator is set only when a child stays without any adult-type passenger.
                // For example, remaining [CHILD] sets "Child", while [CHILD, STUDENT] does not.
                // This code never clears the indicator.
                if (isChildRequire) {
                    if (!isAdulRequire) {
                        manageViewModel.setNavIndicator("Child")
                    }

                }
            }

            // Navigation happens in every case; the indicator is the only thing the checks above
            // change.
            findNavController().navigate(R.id.splitBookingDialog)
        }
        binding.txtCancel.setOnClickListener {
            // Cancel returns to the passenger selection destination.
            findNavController().navigate(R.id.selectPassengersFragment)
        }

        binding.npsFeedbackButton.setOnClickListener {
            // Runs in the fragment's lifecycleScope, so the launch is cancelled when the fragment
            // is destroyed. withContext(Main) keeps the feedback call on the UI thread.
            lifecycleScope.launch {
                withContext(Dispatchers.Main)
                {

                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        context = requireActivity(),
                        strAppId = AAIAppHelper.feedbackNpsid,
                        userId = "${Utils.getString(requireActivity(), AAIAppHelper.USER_ID)}",
                        showInDialog = true,
                        isCopyAllowed = false,
                        isShareAllowed = false,
                        isMoreImageBlackElseWhite = true,
                        screenName = homeViewModel.screenTitle.value ?: "",
                        userName = "${
                            Utils.getDecryptedString(
                               requireActivity(),
                                AAIAppHelper.USER_FIRST_NAME
                            )
                        }" + Utils.getDecryptedString(
                            requireActivity(),
                            AAIAppHelper.USER_LAST_NAME
                        ),
                        userEmail = "${
                            (Utils.getDecryptedString(
                                requireActivity(),
                                AAIAppHelper.USER_EMAIL
                            ))
                        }"
                    )

                }
            }
        }
    }

}
