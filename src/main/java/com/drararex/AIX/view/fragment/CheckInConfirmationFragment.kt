/*
 * Shows the post-check-in confirmation screen and handles boarding-pass email, download and
 * sharing for the checked-in passengers. onCreateView builds the binding and a CheckInServiceImpl
 * over the activity-shared CheckInViewModel, then requests boarding-pass emails for each checked
 * leg. onViewCreated fills the route, CMS banner, offer and pack rows, logs analytics, and
 * observes two results: one stores the share URL, the other opens a downloaded PDF. The download
 * button and the adapter's row buttons both go through downloadBoardingPass, which skips new
 * requests while one is loading. The binding exists only between onCreateView and onDestroyView,
 * and checkInService must be assigned before setupView runs.
 */
package com.drararex.AIX.view.fragment

import kotlin.jvm.internal.Ref
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.Coil
import coil.request.ImageRequest
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentCheckInConfirmationBinding
import com.drararex.AIX.databinding.ItemPackSuccessBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.DownloadBoardingPassRequest
import com.drararex.AIX.model.entity.DownloadBoardingPassRequestWrapper
import com.drararex.AIX.model.entity.checkIn.CheckInBoardPassEmailReq
import com.drararex.AIX.model.entity.checkIn.CheckInBoardPassEmailReqWrapper
import com.drararex.AIX.model.entity.checkIn.CheckInConfPacksCard
import com.drararex.AIX.model.entity.checkIn.PassengerKeys
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.checkIn.BoardingPassNameAdapter
import com.drararex.AIX.view.fragment.checkinAddons.CheckInAddOnFragment
import com.drararex.AIX.view.utils.openFileForViewing
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ItineraryViewModel
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.litmusworld.litmuscxlibrary.activities.LitmusRatingActivity
import com.litmusworld.litmuscxlibrary.fragments.dialog.LitmusRatingDialogFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.util.Random

/**
 * These key strings match the literal "param1"/"param2" keys that newInstance writes and onCreate
 * reads.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CheckInConfirmationFragment : Fragment(),
    BoardingPassNameAdapter.OnDownloadButtonClickListener {
    /**
     * Filled from the arguments bundle in onCreate; stays null when the fragment was created
     * without arguments.
     */
    private var param1: String? = null
    private var param2: String? = null
    private val cmsRepository: CmsRepository by inject()
    /**
     * Set only when a boardingPassResponse SUCCESS arrives with data, so a share tap before that
     * passes an empty string to downloadAndShare.
     */
    private var boardingUrl: String = ""

    /**
     * Non-null accessor over _binding; reading it before onCreateView or after onDestroyView
     * throws a NullPointerException.
     */
    private val binding get() = _binding!!

    private var _binding: FragmentCheckInConfirmationBinding? = null
    private lateinit var boardingPassNameAdapter: BoardingPassNameAdapter

    /**
     * Assigned in onCreateView before the email requests and setupView, which both read it; any
     * earlier access throws UninitializedPropertyAccessException.
     */
    private lateinit var checkInService: CheckInService

    /**
     * Activity-scoped view models, so flags, journeys and PNR data set by earlier check-in screens
     * are read here.
     */
    private val checkInViewModel by sharedViewModel<CheckInViewModel>()
    private val bookingViewModel by sharedViewModel<BookingViewModel>()
    private var passCount: String = ""
    private val itineraryViewModel by sharedViewModel<ItineraryViewModel>()
    private val passengerKeysList = mutableListOf<PassengerKeys>()
    /**
     * The onward email request appends to this field without clearing it, so each onCreateView on
     * the same fragment instance adds the onward segment keys again.
     */
    private val segmentkeysList = mutableListOf<String>()
    /**
     * The 36-character alphabet (10 digits and 26 lowercase letters) that getRandomString draws
     * from.
     */
    private val ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm"
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CheckInConfirmationFragment().apply {
                // Arguments go in a Bundle so the framework can restore them when it re-creates
                // the fragment.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments bundle, both params keep their null defaults.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentCheckInConfirmationBinding.inflate(inflater, container, false)
        // A new service is built for each view, wrapping the shared CheckInViewModel; setupView,
        // the adapter and the email methods all read through it.
        checkInService = CheckInServiceImpl(checkInViewModel)
        (activity as MainActivity?)?.getToolBar(getString(R.string.txt_check_in),1)
        // The email requests run in onCreateView, so they are sent again each time the view is
        // re-created, for example on return from the back stack.
        if(checkInViewModel.onwardFlightIsChecked){
            // getPassKeysList builds a fresh list on every call, so the onward and return requests
            // each get their own list with all checked-in passengers.
            emailOnwardBoardingPass(getPassKeysList())
        }
        if(checkInViewModel.returnFlightIsChecked){
            emailReturnBoardingPass(getPassKeysList())
        }
        (activity as MainActivity?)?.hideTabBar()

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupView must come before setUpListener only in that both need the binding, which
        // exists from onCreateView onward.
        setupView()
        setUpListener()
        // Three analytics events are logged on every view creation: screen view, check-in success
        // and an e-commerce purchase built from the current fare breakup value, which may be null.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                this.javaClass,
                2
            )
        )
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.fc_flightChecked_in_successful,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                this.javaClass,
                2
            )
        )
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            "ecommerce_purchase",
            AnalyticsUtils.fetchECommerceBundle(
                requireActivity(),
                this.javaClass,
                bookingViewModel.fareBreakupAndState.value
            )
        )

       // Plain LiveData, not event-wrapped: a re-observing view receives the last value again, and
       // SUCCESS only stores the share URL, so a repeat is harmless.
       checkInViewModel.boardingPassResponse.observe(viewLifecycleOwner) {
           when (it.status) {
               com.drararex.AIX.model.utility.Status.LOADING -> {
                   Utils.showSnackbar(requireActivity(), "Please wait!")
               }
               com.drararex.AIX.model.utility.Status.SUCCESS -> {

                   val data = it.data
                   if (data != null) {
                       boardingUrl = data.social.url
                   } else {
                       Utils.showSnackbar(requireActivity(), "Service Error")
                   }

               }
               com.drararex.AIX.model.utility.Status.ERROR -> {
                   // A 401 shows the session-timeout dialog instead of a snackbar; any other code
                   // shows the server message or a fallback text.
                   if(it.code == 401) {
                       Utils.sessionTimeOutDialog(requireActivity())
                   } else {
                       Utils.showSnackbar(requireActivity(), it.message ?: "Error occured", BaseTransientBottomBar.LENGTH_SHORT)
                   }
               }
               else -> {
                   if(it.code == 401) {
                       Utils.sessionTimeOutDialog(requireActivity())
                   } else {
                       Utils.showSnackbar(requireActivity(), it.message ?: "Error occured", BaseTransientBottomBar.LENGTH_SHORT)
                   }

               }
           }
       }

        // getContentIfNotHandled yields each event once, so a view re-created after a download
        // does not reopen the PDF.
        checkInViewModel.boardingPassUrl.observe(viewLifecycleOwner) { resourceLiveDataEvent ->
            resourceLiveDataEvent.getContentIfNotHandled()?.let { res ->

                try {
                    when (res.status) {
                        com.drararex.AIX.model.utility.Status.LOADING -> {
                            Utils.showSnackbar(
                                requireActivity(),
                                "Please wait!"
                            )
                        }

                        com.drararex.AIX.model.utility.Status.SUCCESS -> {
                            val data = res.data
                            // Only a non-null, non-empty result is passed to openFileForViewing
                            // with the PDF MIME type; null or empty shows "Service Error".
                            if (data != null && data.isNotEmpty()) {
                                Utils.showSnackbar(
                                    requireActivity(),
                                    "Boarding Pass Downloaded"
                                )
                                openFileForViewing(data, "application/pdf")
                            } else {
                                Utils.showSnackbar(
                                    requireActivity(),
                                    "Service Error"
                                )
                            }


                        }

                        com.drararex.AIX.model.utility.Status.ERROR -> {
                            if(res.code == 401) {
                                Utils.sessionTimeOutDialog(requireActivity())
                            } else {
                                Utils.showSnackbar(
                                    requireActivity(),
                                    res.message ?: "Error occured",
                                    BaseTransientBottomBar.LENGTH_SHORT
                                )
                            }
                        }

                        else -> {
                            if(res.code == 401) {
                                Utils.sessionTimeOutDialog(requireActivity())
                            } else {
                                Utils.showSnackbar(
                                    requireActivity(),
                                    res.message ?: "Error occured",
                                    BaseTransientBottomBar.LENGTH_SHORT
                                )
                            }

                        }
                    }
                } catch (e: Exception) {
                    // Exceptions from handling are swallowed, and finally hides the loader after
                    // every event, LOADING included.
                    Utils.hideLoader(requireActivity())
                } finally {
                    Utils.hideLoader(requireActivity())
                }

            }
        }

    }

    /**
     * Internal rather than private so the delayedSetupView extension can call it again after its
     * delay.
     */
    internal fun setupView() {
        // The fragment is passed as the adapter's download listener, so per-passenger row buttons
        // call downloadBoardingPass below.
        boardingPassNameAdapter =
            BoardingPassNameAdapter(checkInService, this)
        val layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.recyclerContactDetails.apply {
            this.layoutManager = layoutManager
            this.adapter = boardingPassNameAdapter
        }

        // More than one checked-in passenger gives the plural label; zero or one gives the
        // singular.
        if (checkInService.checkedInPassengerList.size > 1) {
            binding.btnDownload.text = "Download All Boarding Pass"
        } else {
            binding.btnDownload.text = "Download Boarding Pass"
        }
        // Round trips pick rows from the CheckInAddOnFragment flags; if neither flag is true
        // (false or null), no branch runs and the layout's own visibility stays. Other journey
        // types hide only the return row.
        if(checkInService.checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
            if (CheckInAddOnFragment.isReturn == true && CheckInAddOnFragment.isOnward == false) {
                binding.txtReturnSource.visibility = View.VISIBLE
                binding.horizontalLineReturn.visibility = View.VISIBLE
                binding.txtReturnDest.visibility = View.VISIBLE
                binding.txtOneWaySource.visibility = View.GONE
                binding.horizontalLineOneWay.visibility = View.GONE
                binding.txtOneWayDest.visibility = View.GONE
            } else if (CheckInAddOnFragment.isOnward == true && CheckInAddOnFragment.isReturn == false) {
                binding.txtReturnSource.visibility = View.GONE
                binding.horizontalLineReturn.visibility = View.GONE
                binding.txtReturnDest.visibility = View.GONE
                binding.txtOneWaySource.visibility = View.VISIBLE
                binding.horizontalLineOneWay.visibility = View.VISIBLE
                binding.txtOneWayDest.visibility = View.VISIBLE
            } else if (CheckInAddOnFragment.isOnward == true && CheckInAddOnFragment.isReturn == true) {
                binding.txtReturnSource.visibility = View.VISIBLE
                binding.horizontalLineReturn.visibility = View.VISIBLE
                binding.txtReturnDest.visibility = View.VISIBLE
                binding.txtOneWaySource.visibility = View.VISIBLE
                binding.horizontalLineOneWay.visibility = View.VISIBLE
                binding.txtOneWayDest.visibility = View.VISIBLE
            }
        }else{
            binding.txtReturnSource.visibility = View.GONE
            binding.horizontalLineReturn.visibility = View.GONE
            binding.txtReturnDest.visibility = View.GONE
        }
        // When both legs are selected, the return row shows origin to destination and the one-way
        // row shows the reverse, e.g. origin A, destination B gives return "A B" and one-way "B
        // A".
        if (checkInService.checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {
                if (CheckInAddOnFragment.isOnward == true && CheckInAddOnFragment.isReturn == true) {
                binding.txtReturnSource.text = checkInService.selectedJourney.designator?.origin
                binding.txtReturnDest.text = checkInService.selectedJourney.designator?.destination
                binding.txtOneWaySource.text = checkInService.selectedJourney.designator?.destination
                binding.txtOneWayDest.text = checkInService.selectedJourney.designator?.origin
            } else if (CheckInAddOnFragment.isOnward == true && CheckInAddOnFragment.isReturn == false) {
                binding.txtOneWaySource.text = checkInService.selectedJourney.designator?.origin
                binding.txtOneWayDest.text = checkInService.selectedJourney.designator?.destination
            }
            else if (CheckInAddOnFragment.isReturn == true && CheckInAddOnFragment.isOnward == false) {
                    binding.txtReturnSource.text = checkInService.selectedJourney.designator?.origin
                    binding.txtReturnDest.text = checkInService.selectedJourney.designator?.destination
            }
        }else{
            binding.txtOneWaySource.text = checkInService.selectedJourney.designator?.origin
            binding.txtOneWayDest.text = checkInService.selectedJourney.designator?.destination
        }
        // Banner, offer and pack content all come from this one CMS confirmation node.
        val confirmation =
            cmsRepository.aemCheckInConfModel.items.root.items.responsivegrid.items.check_in_confirmatio
        binding.textBannerTitle.text = confirmation.bannerTitle
        binding.textBannerMsg1.text = confirmation.bannerMsg1
        binding.textBannerMsg2.text = confirmation.bannerMsg2
        // Base URL and CMS path are joined with no separator added, so any needed slash must
        // already be in one of them.
        val imageUrl = AAIAppHelper.cmsBaseUrl + confirmation.offerBannerImage
        binding.imageOffer.apply {
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .target(this)
                .build()
            // The image loads asynchronously and Coil sets it on the target view when it
            // completes.
            imageLoader.enqueue(request)
        }
        binding.textOfferTitle.text = confirmation.offerTitle ?: ""
        binding.textOfferDiscount.text = confirmation.offerDiscount ?: ""
        binding.textOfferMsg.text = confirmation.offerMsg ?: ""
        // The primary contact's email from the PNR data; any null link in the chain shows an empty
        // string.
        binding.textPrimaryEmail.text =
            checkInViewModel.withPnrData.value?.data?.data?.contacts?.P?.emailAddress ?: ""


        // Each CMS pack card adds one row, and its index decides the row tint in attachPacks.
        confirmation.packsCards.forEachIndexed { index, packsCard ->
            attachPacks(packsCard, index)
        }

        //Check if user is logged in or not
        var npsid = AAIAppHelper.postCheckinNpsid;
        // The post-check-in NPS feedback opens on the main thread, and only for logged-in users.
        // The work runs in the fragment's lifecycle scope, so it is cancelled when the fragment is
        // destroyed.
        if (Utils.isUserLoggedIn(requireActivity()))
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    // The npsid value is wrapped in a Ref.ObjectRef, passed with this fragment to
                    // CheckInConfirmationLitmusFeedback, and the resulting object is invoked.
                    CheckInConfirmationLitmusFeedback(this@CheckInConfirmationFragment, Ref.ObjectRef<String>().apply { element = npsid })()
                }
            }

    }

    private fun setUpListener() {
        binding.fab.setOnClickListener {
            (activity as MainActivity).backToHomeScreen()
        }
        // The text, the icon and the third label all trigger the same share action.
        binding.tvShare.setOnClickListener {
            sendLinkOnWhatsApp()
        }

        binding.imgShare.setOnClickListener {
            sendLinkOnWhatsApp()
        }

        binding.txtWhatsapp.setOnClickListener {
            sendLinkOnWhatsApp()
        }

        // Onward is requested first, then return; each is skipped when that leg has no segment
        // keys, and the second also goes through the LOADING check in downloadBoardingPass.
        binding.btnDownload.setOnClickListener {
            initDownloadPass(CalendarSelectionState.ONWARD)
            initDownloadPass(CalendarSelectionState.RETURN)
        }

        binding.btnSubmit.setOnClickListener {

            // Restarts MainActivity in a cleared task, so this screen and the rest of the check-in
            // back stack are dropped.
            val booking = Intent(requireActivity(), MainActivity::class.java)
            booking.putExtra(
                "FromCheckInConfirmation",
                "FromBookingConfirmation"
            )
            booking.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(booking)
        }
        binding.imageOffer.setOnClickListener {
            val url =
                cmsRepository.aemCheckInConfModel.items.root.items.responsivegrid.items.check_in_confirmatio.bannerBtnLink
            url?.let { url_ ->

                if (url_.isNotEmpty() && url_.contains("http", ignoreCase = true)) {
                    val linkUri = Uri.parse(url_)
                    val implicitIntent = Intent(Intent.ACTION_VIEW, linkUri)
                    startActivity(implicitIntent)
                }
            }

        }
    }

    /**
     * Builds one download request for a leg: passengers selected for that leg, the leg's segment
     * keys, the view model's journey key and nav token.
     */
    private fun initDownloadPass(journeyState: CalendarSelectionState = CalendarSelectionState.ONWARD) {

        val navToken = checkInService.checkInViewModel.navToken


        when (journeyState) {
            CalendarSelectionState.ONWARD -> {
                val journeyKey = checkInViewModel.computeJourneyKey(journeyState)
                // Requires onwardJourney to be set; a null value throws a NullPointerException
                // here.
                val selectedJourney = checkInViewModel.onwardJourney!!
                // Only passengers flagged for the onward leg are included, e.g. three checked in
                // with two flagged gives two keys.
                val passengerKeys = checkInService.checkedInPassengerList.filter { it.isPassengerSelectedInOnWard }
                    .map { it.passengerKey }
                val segmentKeys = selectedJourney.segmentKeys

                segmentKeys?.let {
                    downloadBoardingPass(
                        passengerKeysList = passengerKeys as MutableList<String>,
                        segmentkeysList = it as MutableList<String>,
                        journeyKey = journeyKey,
                        navToken = navToken
                    )
                }
            }

            CalendarSelectionState.RETURN -> {
                val journeyKey = checkInViewModel.computeJourneyKey(journeyState)
                // Unlike the onward branch, a missing return journey just skips the request.
                val selectedJourney = checkInViewModel.returnJourney
                val passengerKeys = checkInService.checkedInPassengerList.filter { it.isPassengerSelectedInReturnWard }
                    .map { it.passengerKey }
                val segmentKeys = selectedJourney?.segmentKeys
                segmentKeys?.let {
                    downloadBoardingPass(
                        passengerKeysList = passengerKeys as MutableList<String>,
                        segmentkeysList = it as MutableList<String>,
                        journeyKey = journeyKey,
                        navToken = navToken
                    )
                }

            }
        }

    }

    /**
     * Shows the loader, then runs the download-and-share work on the IO dispatcher in the
     * lifecycle scope, so it is cancelled when the fragment is destroyed.
     */
    private fun downloadAndShare(boardingUrl: String) {

        // The try covers only starting the coroutine; failures inside the async block go to its
        // Deferred, not to this catch.
        try {
            Utils.showLoader(requireActivity())
            lifecycle.coroutineScope.async(Dispatchers.IO) {
                CheckInConfirmationDownloadAndShare(this@CheckInConfirmationFragment, boardingUrl)()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun sendLinkOnWhatsApp() {
        downloadAndShare(boardingUrl)

    }

    /**
     * Inflates one pack row from a CMS card and appends it to the pack list.
     */
    private fun attachPacks(packsCard: CheckInConfPacksCard, index: Int) {
        val packBinding = ItemPackSuccessBinding.inflate(
            layoutInflater,
            binding.listPackItems, false
        )
        // Each card sets the shared pack-section title's visibility, so the last card decides,
        // e.g. titles "A" then "" hide it.
        if (packsCard.packsTitle.isEmpty())
            binding.textSaverpackTitle.visibility = View.GONE
        else
            binding.textSaverpackTitle.visibility = View.VISIBLE

        packBinding.textTitlePack.text = packsCard.packsTitle
        // The CMS offer text gets " OFF" appended, e.g. "20%" shows "20% OFF".
        packBinding.textOffer.text = packsCard.packsOffer + " OFF"

        packBinding.pack1.iconPack.apply {
            val imageUrl = AAIAppHelper.cmsBaseUrl + packsCard.packsIcon1
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .target(this)
                .build()
            imageLoader.enqueue(request)

        }
        packBinding.pack1.textIconTitle.text = packsCard.iconDesc1

        packBinding.pack2.iconPack.apply {
            val imageUrl = AAIAppHelper.cmsBaseUrl + packsCard.packsIcon2
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .target(this)
                .build()
            imageLoader.enqueue(request)

        }
        packBinding.pack2.textIconTitle.text = packsCard.iconDesc2

        packBinding.pack3.iconPack.apply {
            val imageUrl = AAIAppHelper.cmsBaseUrl + packsCard.packsIcon3
            val imageLoader = Coil.imageLoader(context)
            val request = ImageRequest.Builder(context)
                .data(imageUrl)
                .target(this)
                .build()
            imageLoader.enqueue(request)

        }
        packBinding.pack3.textIconTitle.text = packsCard.iconDesc3

        // Index 1 is tinted green and 2 orange; index 0 and any index of 3 or more keep the
        // layout's default tint.
        when (index) {
            1 -> {
                packBinding.root.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.seatGreen
                )

                packBinding.containerCard.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.seatGreen
                )
            }

            2 -> {
                packBinding.root.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.light_orange_FF6423
                )

                packBinding.containerCard.backgroundTintList = ContextCompat.getColorStateList(
                    requireContext(),
                    R.color.light_orange_FF6423
                )
            }
        }
        // Rows are added in CMS order without clearing earlier rows, so every call adds more rows.
        binding.listPackItems.addView(packBinding.root)
    }
/**
 * Emails the onward pass using the first journey's segments; when there are no journeys, no
 * request is sent.
 */
private fun emailOnwardBoardingPass(passKeysList: MutableList<PassengerKeys>){
    val journeys = checkInViewModel.withPnrData.value?.data?.data?.journeys?: listOf()
    if (journeys.isNotEmpty()) {
        for (segment in journeys[0].segments ?: emptyList()) {
            segmentkeysList.add(segment.segmentKey)
        }
        val email: String
        // A non-empty consolidated email takes priority; otherwise the PNR primary contact email
        // is used, or an empty string.
        if (checkInViewModel.consolidatedEmail.value.isNullOrEmpty()) {
            email = checkInService.checkInViewModel.withPnrData.value?.data?.data?.contacts?.P?.emailAddress?: ""
        } else {
            email = checkInViewModel.consolidatedEmail.value.toString()
        }

        checkInViewModel.emailBoardingPass(
            CheckInBoardPassEmailReqWrapper(
                checkInBoardPassEmailReq = CheckInBoardPassEmailReq(
                    consolidatedEmailTo = email,
                    passengerKeys = passKeysList,
                    segmentKeys = segmentkeysList,
                    skipLogToHistory = false,
                    source = ""
                ),
                navToken = checkInService.checkInViewModel.navToken,
                journeyKey = journeys[0].journeyKey ?: ""
            )
        )
    }
}
    private fun emailReturnBoardingPass(passKeysList: MutableList<PassengerKeys>){
        val journeys = checkInViewModel.withPnrData.value?.data?.data?.journeys?: listOf()
        // A return leg needs at least two journeys; the second journey is treated as the return.
        if (journeys.size > 1) {
            // This local list shadows the field, so the return request holds only the second
            // journey's segment keys.
            val segmentkeysList = mutableListOf<String>()
            for (segment in journeys[1].segments ?: emptyList()) {
                segmentkeysList.add(segment.segmentKey)
            }
            val email: String
            if (checkInViewModel.consolidatedEmail.value.isNullOrEmpty()) {
                email = checkInService.checkInViewModel.withPnrData.value?.data?.data?.contacts?.P?.emailAddress?: ""
            } else {
                email = checkInViewModel.consolidatedEmail.value.toString()
            }

            checkInViewModel.emailBoardingPass(
                CheckInBoardPassEmailReqWrapper(
                    checkInBoardPassEmailReq = CheckInBoardPassEmailReq(
                        consolidatedEmailTo = email,
                        passengerKeys = passKeysList,
                        segmentKeys = segmentkeysList,
                        skipLogToHistory = false,
                        source = ""
                    ),
                    navToken = checkInService.checkInViewModel.navToken,
                    journeyKey = journeys[1].journeyKey ?: ""
                )
            )
        }
    }
    /**
     * Builds and returns a new list on each call.
     */
    private fun getPassKeysList(): MutableList<PassengerKeys> {
    // Includes every checked-in passenger regardless of which leg they are flagged for; missing
    // passenger details give an empty email.
    val passengerKeysList = mutableListOf<PassengerKeys>()
    for (passengerDetails in checkInService.checkedInPassengerList) {
        val email = passengerDetails.checkInPassengerDetails?.email ?: ""
        passengerKeysList.add(PassengerKeys(passengerDetails.passengerKey, email))
    }
    return passengerKeysList
}

    /**
     * Shared entry point for the download button and the adapter's row buttons.
     */
    override fun downloadBoardingPass(
        passengerKeysList: List<String>,
        segmentkeysList: List<String>,
        journeyKey: String,
        navToken: String
    ) {
        Utils.showLoader(requireActivity())

        val request = DownloadBoardingPassRequestWrapper(
            downloadBoardingPassRequest = DownloadBoardingPassRequest(
                passengerKeys = passengerKeysList.distinct(),
                segmentKeys = segmentkeysList.distinct(),
                skipLogToHistory = false,
                source = ""
            ),
            navToken = navToken,
            journeyKey = journeyKey
        )

        // peekContent reads the last boardingPass result without marking the event handled, so the
        // URL observer still receives it.
        val savedImageResponse = checkInViewModel.boardingPass.value?.peekContent()

        // While a download is loading, a new tap shows "Please wait!" and sends nothing.
        if (savedImageResponse?.status == com.drararex.AIX.model.utility.Status.LOADING) {
            Utils.showSnackbar(
                requireActivity(),
                "Please wait!"
            )
        } else {
            // A previous 401 shows the session-timeout dialog, and the request is still sent
            // because there is no return.
            if(savedImageResponse?.code == 401) {
                Utils.sessionTimeOutDialog(requireActivity())
            }
            checkInViewModel.downloadBoardingPass(request)
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view tree while the fragment instance stays alive on
        // the back stack.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Set focus on your fragment's view to capture key events
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        // Returning true for BACK consumes it while this view has focus, so the back key does not
        // leave the screen; other keys pass through.
        requireView().setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
    }
    /**
     * Builds the feedback tag map from PNR and stored user data. It requires non-null journeys
     * with at least one journey and segment, and a non-null balanceDue; otherwise get(0) or !!
     * throws.
     */
    private fun getOptionalTagParameters(): HashMap<String, Any> {
        val hashMap = HashMap<String, Any>()
        var arrivalDate = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.arrival?: ""
            hashMap["tag_arrivalDate"] = arrivalDate

        hashMap["tag_sourceOfBooking"] = "Mobile App"
        var departDate = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure?: ""
        hashMap["tag_departDate"] = departDate

        var dob = Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_DOB).toString() ?: ""
        hashMap["tag_dob"] = dob
        hashMap["tag_fareType"] = ""
        var flightDestination = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.destination?: ""
        hashMap["tag_flightDestination"] = flightDestination
        var flightNumberId = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.identifier?.identifier
        var flightNumberCode = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.segments?.get(0)?.identifier?.carrierCode
        // Joins carrier code and identifier with a space, e.g. code "XY" and id "123" give "XY
        // 123"; a null part appears as the text "null".
        hashMap["tag_flightNumber"] = "$flightNumberCode $flightNumberId"

        var flightOrigin = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.origin?:""

        hashMap["tag_flightOrigin"] = flightOrigin

        hashMap["tag_flightType"] =
            if(checkInViewModel.withPnrData.value?.data?.data?.journeys?.size!! > 1)"Round Trip" else "One Way"

        var gender = Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_GENDER).toString() ?: ""
        hashMap["tag_gender"] = gender

        var loginStatus = Utils.isUserLoggedIn(requireActivity()).toString()
        hashMap["tag_loginStatus"] = loginStatus

        var adultCount = checkInViewModel.withPnrData.value?.data?.data?.passengers?.filter {
            it -> it.passengerTypeCode == "ADT"
        }
        var childrenCount = checkInViewModel.withPnrData.value?.data?.data?.passengers?.filter {
                it -> it.passengerTypeCode == "CHD"
        }

        // The value is the Int count when passengers are present and the String "0" when they are
        // missing; the map holds Any.
        hashMap["tag_noOfAdult"] = adultCount?.size ?: "0"

        hashMap["tag_noOfChildren"] = childrenCount?.size ?: "0"

        hashMap["tag_numberOfTravellers"] = checkInViewModel.withPnrData.value?.data?.data?.passengers?.size ?: "0"


        hashMap["tag_pnr"] = checkInViewModel.pnr ?: ""
        hashMap["tag_promoCode"] = ""
        hashMap["tag_seatNumber"] = "s23,a32"
        hashMap["tag_ssr"] = "12,23,56,"
        hashMap["tag_totalAmount"] = checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!
        hashMap["tag_tripDuration"] = "1h:25m"

        var userEmail = Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString() ?: ""
        hashMap["user_email"] = userEmail
        var phone = Utils.getDecryptedString(requireActivity(), AAIAppHelper.PRIMARY_CONTACT).toString() ?: ""
        hashMap["user_phone"] = phone

        
        var userName = "" 
        var firstName = Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString() ?: ""
        var lastName = Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_LAST_NAME).toString() ?: ""
        // First and last name joined by one space, e.g. "Ana" and "Ray" give "Ana Ray".
        userName = "$firstName $lastName"
        hashMap["name"] = userName

        return hashMap
    }

    /**
     * Opens the Litmus rating UI with the tag map: as a dialog when showInDialog is true and
     * context is a FragmentActivity (otherwise nothing opens), or as an activity when showInDialog
     * is false.
     */
    fun fnOpenLitmusFeedback(
        context: Context,
        strAppId: String?,
        userId: String,
        showInDialog: Boolean,
        isCopyAllowed: Boolean,
        isShareAllowed: Boolean,
        isMoreImageBlackElseWhite: Boolean,
        userEmail: String,
        userName: String,
        userPhone: String
    ) {
        var rootOriginId: String? = null
        val optionalTagParameters = getOptionalTagParameters()
        // The fixed rating -1 and null rootOriginId are passed unchanged to both entry points.
        val rating = -1
        if (showInDialog) {
            if (context is FragmentActivity) {
                LitmusRatingDialogFragment.newInstanceAndShow(
                    rootOriginId,
                    userId,
                    strAppId,
                    userName,
                    rating,
                    userEmail,
                    true,
                    optionalTagParameters,
                    context.supportFragmentManager,
                    isCopyAllowed,
                    isShareAllowed,
                    isMoreImageBlackElseWhite
                )
            }
        } else {
            LitmusRatingActivity.fnStartActivity(
                userId,
                strAppId,
                userName,
                rating,
                userEmail,
                true,
                rootOriginId,
                optionalTagParameters,
                context,
                isCopyAllowed,
                isShareAllowed,
                isMoreImageBlackElseWhite
            )
        }

    }

    /**
     * Draws each character independently from ALLOWED_CHARACTERS, e.g. a size of 4 gives 4
     * characters and a size of 0 gives an empty string.
     */
    private fun getRandomString(sizeOfRandomString: Int): String {
        val random = Random()
        val sb = StringBuilder(sizeOfRandomString)
        for (i in 0 until sizeOfRandomString)
            sb.append(ALLOWED_CHARACTERS[random.nextInt(ALLOWED_CHARACTERS.length)])
        return sb.toString()
    }
}
