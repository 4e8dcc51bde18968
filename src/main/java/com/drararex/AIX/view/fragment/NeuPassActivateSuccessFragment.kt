/*
 * Shows a bottom sheet that confirms NeuPass activation for one passenger and then triggers that
 * passenger's check-in and a booking commit. The passenger list comes from the activity-scoped
 * CheckInViewModel, and a CheckInServiceImpl built around that same view model does the queueing
 * and posting. Images come from CMS models held in CmsRepository. The commit runs in a GlobalScope
 * coroutine and reports a failure through a loader and a dialog on the main thread. Both buttons
 * lead to the passenger selection screen.
 */
package com.drararex.AIX.view.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import coil.load
import com.drararex.AIX.databinding.FragmentNeuPassActivateSuccessBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.CheckInViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bottom sheet shown after NeuPass activation for the passenger at args.pasIndex; on its first view
 * creation it queues that passenger for check-in and commits the booking.
 */
class NeuPassActivateSuccessFragment : BottomSheetDialogFragment() {
    private var param1: String? = null
    private var param2: String? = null
    val title: String? = null
    var cal:Calendar?=null
    var dpd: DatePickerDialog?=null
    var minLengthItem:Int=0
    var maxLengthItem:Int=0
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val args by navArgs<NeuPassActivateSuccessFragmentArgs>()
    private var _binding: FragmentNeuPassActivateSuccessBinding? = null
    /**
     * Non-null view of _binding, usable only after onCreateView has assigned it.
     */
    private val binding get() = _binding!!
    private val cmsRepository by inject<CmsRepository>()
    /**
     * Assigned in onCreateView, so onViewCreated and detailApi must run after it.
     */
    private lateinit var checkInService: CheckInService
    private lateinit var passengerList: List<PassengerDetails>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentNeuPassActivateSuccessBinding.inflate(inflater, container, false)
        // Built on the shared view model, so the queued passengers and posted details share the
        // state other fragments of the activity see.
        checkInService =CheckInServiceImpl(checkInViewModel)
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(),AAIAppHelper.screenView,AnalyticsUtils.fetchAnalyticsBundle(requireActivity() ,this::class.java,1))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing list value becomes an empty list, which leaves the name text unset.
        passengerList = checkInViewModel.detailedPassengers.value ?: mutableListOf()

        if(!passengerList.isNullOrEmpty()){
            // args.pasIndex must index this list; for title "Mr", first name "A" and last name "B"
            // the label reads "Mr A B".
            binding.nameText.text = "${passengerList[args.pasIndex]!!.title} ${passengerList[args.pasIndex]!!.firstName} ${passengerList[args.pasIndex]!!.lastName}"
        }
        // First icon whose tier matches the passenger's loyalty slab, ignoring case
        val loyaltyIcon = cmsRepository.aemCheckInModel.items.root.items.responsivegrid.items.check_in.loyaltyIcons.firstOrNull {
            // Indexes the service's own passengerList rather than the list read above, so that
            // list must also reach pasIndex.
            it.tierType.toLowerCase() == checkInService.passengerList[args.pasIndex].loyaltySlabName?.toLowerCase()
        }

        // Any null link in the header chain gives the empty-string fallback.
        val neuPassPopupBanner = cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.neuPassPopupBanner ?: ""

        binding.imageNeuPass.load(Utils.aemImageUrl(neuPassPopupBanner.toString()))

        binding.aviatorImageView.load(Utils.aemImageUrl(loyaltyIcon?.tierIcon ?: ""))
        println("customerLoyalty?.tierIcon" + Utils.aemImageUrl(loyaltyIcon?.tierIcon ?: ""))
        // Runs on the first view creation only; a view made again from saved state (a configuration
        // change) would queue the passenger and commit the booking a second time.
        if (savedInstanceState == null) detailApi()
    }



    override fun onStart() {
        super.onStart()
        // Runs on every start, so each return of the sheet to the foreground reports another
        // screen view.
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(),AAIAppHelper.screenView,AnalyticsUtils.fetchAnalyticsBundle(requireActivity() ,this::class.java,1))

        // Full width and content height, applied on each start together with bottom gravity.
        dialog?.window?.apply{
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog?.window?.setGravity(Gravity.BOTTOM);
        // Assigning a click listener replaces the previous one, so repeated starts do not stack
        // handlers.
        setupListeners()
    }

    private fun setupListeners() {
        // The main button and the close icon both navigate to the passenger selection screen.
        binding.button.setOnClickListener {
            var action = NeuPassActivateSuccessFragmentDirections.actionNeuPassActivateSuccessFragmentToSelectPassengerFragment()
            findNavController().navigate(action)

        }
        binding.cancelImg.setOnClickListener {
            var action = NeuPassActivateSuccessFragmentDirections.actionNeuPassActivateSuccessFragmentToSelectPassengerFragment()
            findNavController().navigate(action)
        }
    }

    private fun detailApi() {
        // Reads the view model again, so this call uses the list it holds now.
        passengerList =   checkInViewModel.detailedPassengers.value ?: mutableListOf()

        // Runs in a fixed order: the passenger is queued, the details are posted, then the commit
        // coroutine is launched.
        checkInService.addPassengerForCheckIn(passengerList[args.pasIndex]!!)
       checkInService.postCheckedInPassengerDetails(requireActivity())
            commitBooking()
    }

    private fun commitBooking() {
        // The token is captured before launching, so the coroutine uses the value present at this
        // call.
        val navToken = checkInViewModel.navToken
        GlobalScope.launch {
            supervisorScope {
                try {
                    val response = checkInViewModel.commitBooking(navToken)
                    // A false result hides the loader and shows a retry dialog on the main thread;
                    // a true result does nothing more here.
                    if (!response) {
                        withContext(Dispatchers.Main) {
                            Utils.hideLoader(requireActivity())
                            Utils.commonDialogue(
                                requireActivity(),
                                "Airindia Express",
                                "Please try again"
                            )
                        }
                    }
                } catch (ex: Exception) {
                    withContext(Dispatchers.Main) {
                        // Touches the activity only while the fragment is still attached.
                        if (isAdded) {
                            Utils.hideLoader(requireActivity())
                        }
                    }
                    ex.printStackTrace()
                }
            }
        }
    }


    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String,position:Int) =
            NeuPassActivateSuccessFragment().apply {
                arguments = Bundle().apply {
                    // Keys match the literals read back in onCreate.
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}

/**
 * Same value as the literal key used in onCreate and newInstance.
 */
private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
