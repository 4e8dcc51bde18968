/*
 * Runs the dangerous goods notice step of check-in. When the view is created, it requests a seat
 * map for the onward journey, and for the return journey too on round trips. It then fills the
 * declaration and info text from CMS content and schedules a session timeout dialog. Each onStart
 * clears earlier declaration data, wires the Continue and feedback buttons, and logs a screen
 * view. Continue leads to the add-on screen. The binding exists only between onCreateView and
 * onDestroyView, and onDestroyView also cancels the pending timeout.
 */
package com.drararex.AIX.view.fragment

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentDangerousGoodsNoticeBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SeatMapRequestEntity
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class DangerousGoodsNoticeFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes this to the activity, so journeyType and navToken set on
     * earlier check-in screens are visible here.
     */
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    internal val homeViewModel: HomeViewModel by sharedViewModel()  // Injecting shared HomeViewModel
    private var param1: String? = null
    private var param2: String? = null
    private var checkInService: CheckInService? = null
    private var _binding: FragmentDangerousGoodsNoticeBinding? = null
    /**
     * Bound to the main looper so the timeout dialog is shown on the UI thread.
     */
    private val sessionTimeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Throws if read after onDestroyView has set _binding to null, so only use it while the view
     * exists.
     */
    private val binding get() = _binding!!
    private val cmsRepository: CmsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDangerousGoodsNoticeBinding.inflate(inflater, container, false)
        checkInService = CheckInServiceImpl(checkInViewModel)
        // The onward seat map is always requested; the return one only when the journey type is
        // ROUND_TRIP.
        fetchSeatMap(checkInViewModel.computeJourneyKey(CalendarSelectionState.ONWARD))
        if(checkInViewModel.journeyType == JourneyType.ROUND_TRIP){
            fetchSeatMap(checkInViewModel.computeJourneyKey(CalendarSelectionState.RETURN))
        }
        (activity as? MainActivity)?.getToolBar(getString(R.string.dangerous_goods_notice))
        // Show the session timeout dialog after 15 minutes
        activity?.let { activity ->
            sessionTimeoutHandler.postDelayed({
                // The delay works out as 15 × 60 × 1000 = 900,000 ms, and the activity captured
                // when the view was created is the one passed to the dialog.
                Utils.sessionTimeOutDialog(activity) }, 15 * 60 * 1000)
        }
        // The CMS text is read once per view creation, so later content changes are not shown
        // until the view is rebuilt.
        val goodsNoticeDetails = cmsRepository.aemCheckInModel.items.root.items.responsivegrid.items.check_in.goodsNoticeDetails

        // The CMS fields hold HTML; converting them to plain text means the markup is stripped
        // rather than rendered.
        binding.aggrementStatement.text = Utils.htmlToPlainText(goodsNoticeDetails.goodsDeclaration)
        binding.txtInfo.text = Utils.htmlToPlainText(goodsNoticeDetails.goodsMessage)

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on every onStart, so coming back to this screen from the add-on screen resets any
        // declaration data entered before.
        checkInViewModel.clearDeclarationData()
        // Calling this again on a later onStart replaces the earlier click listeners rather than
        // stacking them.
        setupListeners()

        // The flow option 2 is passed unchanged to the screen-view event and to the Continue
        // event below.
        AnalyticsUtils.prepareAnalyticsParams(requireActivity() as Activity, AAIAppHelper.screenView,AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity,javaClass, 2))
    }

    override fun onDestroyView() {
        // Passing null removes every pending callback, so the timeout dialog cannot fire after
        // this view is gone.
        sessionTimeoutHandler.removeCallbacksAndMessages(null)
        super.onDestroyView()
        _binding = null
    }

    /**
     * Continue logs check-in step 3 with flow option 2 before navigating, so the event is recorded
     * even if navigation then fails.
     */
    private fun setupListeners() {
        binding.btnContinue.setOnClickListener {
            AnalyticsUtils.prepareAnalyticsParams(requireActivity() as Activity,
                AAIAppHelper.fc_flightCheck_in_process_step_3,
                AnalyticsUtils.fetchAnalyticsBundle(
                    requireActivity() as Activity,
                    javaClass, 2))
            findNavController().navigate(R.id.checkInAddOnFragment)
        }
        binding.npsFeedbackButton.setOnClickListener {
            // lifecycleScope follows the fragment's lifecycle, so the coroutine is cancelled when
            // the fragment is destroyed.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    // Open feedback UI with user credentials
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        requireActivity(),
                        AAIAppHelper.feedbackNpsid,
                        Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(),  // Use userId
                        true,
                        false,
                        false,
                        true,
                        homeViewModel.screenTitle.value ?: "",                     // Use screen title
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString()+Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_LAST_NAME).toString(),                     // Use full name
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString()                                             // Use email
                    )
                }
            }

        }
    }


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            DangerousGoodsNoticeFragment().apply {
                // Uses the same "param1" and "param2" keys that onCreate reads back.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Each request pairs the given journey key with the shared view model's current navToken.
     */
    private fun fetchSeatMap(journeyKey: String) {
        checkInViewModel.fetchSeatMapForJourney(
            SeatMapRequestEntity(
                journeyKey = journeyKey, navToken = checkInViewModel.navToken
            )
        )
    }
}
