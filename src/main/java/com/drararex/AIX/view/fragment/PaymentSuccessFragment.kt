/*
 * Shows the booking confirmation screen after payment succeeds: it fills banners, pack cards and
 * add-on cards from the CMS booking confirmation model, and shows the PNR and contact email read
 * from activity-scoped view models. onViewCreated runs a fixed sequence: optional voucher
 * redemption, view setup, click listeners, LiveData observers, clearing of locally stored cart
 * data and stored SSRs, the clickable email footer, and three analytics events. Email resend,
 * voucher redemption and the itinerary PDF are started through the booking and itinerary view
 * models. Their progress returns through observers bound to viewLifecycleOwner, which toggle the
 * loader and show snackbars or dialogs. A key listener installed in onResume consumes back
 * presses, and logged-in users get a rating prompt whose tags are built from the selected flight.
 */
package com.drararex.AIX.view.fragment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.databinding.BookingConfirmAddonCardBinding
import com.drararex.AIX.databinding.FragmentPaymentSuccessBinding
import com.drararex.AIX.databinding.ItemPackSuccessBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.RedeemVoucherReq
import com.drararex.AIX.model.entity.RedeemVoucherReqWrapper
import com.drararex.AIX.model.entity.cms.AddonsCard
import com.drararex.AIX.model.entity.cms.PacksCard
import com.drararex.AIX.model.entity.splitBooking.emailReqWrapper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.utils.openFileForViewing
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ItineraryViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.litmusworld.litmuscxlibrary.activities.LitmusRatingActivity
import com.litmusworld.litmuscxlibrary.fragments.dialog.LitmusRatingDialogFragment
import java.util.HashMap
import java.util.Random
import kotlinx.coroutines.launch
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Every view model below comes from Koin's sharedViewModel, so it is scoped to the hosting
 * activity and carries the booking state built on earlier screens into this one.
 */
class PaymentSuccessFragment : Fragment() {
    /**
     * Filled only from the fragment arguments in onCreate and not read anywhere else in this
     * class.
     */
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Holds the inflated layout from onCreateView onward; the binding getter throws if it is read
     * while this is still null.
     */
    private var _binding: FragmentPaymentSuccessBinding? = null

    private val binding get() = _binding!!

    private val bookingViewModel: BookingViewModel by sharedViewModel()

    private val homeViewModel: HomeViewModel by sharedViewModel()

    private val cmsRepository: CmsRepository by inject()

    private val itineraryViewModel: ItineraryViewModel by sharedViewModel()

    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    private val abandonedCartViewModel: AbandonedCartViewModel by sharedViewModel()

    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()


    /**
     * The keys read here must match the literal keys written by newInstance in the companion
     * object.
     */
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
        // Inflate the layout for this fragment
        _binding = FragmentPaymentSuccessBinding.inflate(inflater, container, false)

        (activity as BookingActivity?)?.getToolBar(
            getString(R.string.booking_confirmed),
            1
        )

        // The companion flag is set to true each time this view is created, and nothing in this
        // class sets it back to false.
        clearTextFlag = true

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A voucher is redeemed only when a reference code exists and voucherZeroPrice is exactly
        // false. In every other case the zero-price flag is reset to false, and no redemption
        // request is sent.
        if (bookingViewModel.voucherInfo.value?.referenceCode != null && bookingViewModel.voucherInfo.value !== null && bookingViewModel.voucherInfo.value!!.voucherZeroPrice == false) {
            redeemVoucher()
        } else {
            bookingViewModel.voucherInfo.value?.voucherZeroPrice = false
        }
        loyalityBannersView()
        setupView()


        setupListeners()


        setupViewModel()
        setUpItineraryViewModel()
        // Runs after setupView and setupListeners have read PNR and contact data from the view
        // models; it clears only the locally stored cart records, not those view models.
        clearLocalData()
        addOnsViewModel.clearStoreSSrData()

        footerTextClick()

        // Three events are logged in order: a screen view, a successful-booking event, and an
        // "ecommerce_purchase" event whose bundle is built from the current fare breakup.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this::class.java, 1)
        )

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.fb_flightBooked_successful,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this::class.java, 1)
        )

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), "ecommerce_purchase",
            AnalyticsUtils.fetchECommerceBundle(
                requireActivity(),
                this::class.java, bookingViewModel.fareBreakupAndState.value
            )
        )
    }

    private fun loyalityBannersView() {
        // Reads a persisted "JourneyType" string; only the exact value "Domestic" shows the
        // loyalty banner, and any other value or a missing one hides it.
        if (Utils.getString(requireActivity(), "JourneyType") == "Domestic") {
            binding.constraintImgNeu.setVisibility(View.VISIBLE)
        } else {
            binding.constraintImgNeu.setVisibility(View.GONE)
        }
    }

    // this will show the footer text with a click event in it
    private fun footerTextClick() {
        val stringFirst = getString(R.string.email_confirmation_msg)
        /**
         * 31 -> start of the clickable text, which runs to the end of the string
         */
        val spannable = SpannableString(stringFirst)
        // A ClickableSpan receives taps only because LinkMovementMethod is set on the TextView
        // below. Overriding updateDrawState without calling super also skips the default link
        // colour, so the ForegroundColorSpan provides the colour.
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                emailItinerary()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }, 31, spannable.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        /**
         * 31 -> start of the styled text, which runs to the end of the string
         */

        spannable.setSpan(
            ForegroundColorSpan(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.light_blue_00C1D4
                )
            ), 31, spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // All three spans share one range, so the tappable text is also the coloured and bold
        // text. setSpan throws if the message is shorter than the start offset.
        spannable.setSpan(
            StyleSpan(Typeface.BOLD), 31, spannable.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        binding.textEmailMsg.movementMethod = LinkMovementMethod.getInstance()
        binding.textEmailMsg.text = spannable
    }


    // this will call the api to resend the email
    private fun emailItinerary() {

        // A missing navToken is sent as an empty string rather than stopping the request; the
        // outcome arrives through the resendEmailStatus observer.
        val navToken = bookingViewModel.navToken ?: ""
        val pnr = bookingViewModel.computePnr()

        val emailReqWrapper = emailReqWrapper(
            navToken,
            pnr
        )

        bookingViewModel.emailItinerary(emailReqWrapper)
    }

    private fun redeemVoucher() {
        // Precondition: navToken, the voucher reference code and the amount must all be non-null,
        // because the !! operators throw otherwise. onViewCreated checks only the reference code
        // before calling this.
        val navToken = bookingViewModel.navToken!!
        val reference = bookingViewModel.voucherInfo.value?.referenceCode!!
        // The currency comes from persisted storage rather than from the view model, and toString
        // turns a missing value into text instead of null.
        val currency = Utils.getString(requireContext(), "CurrencyCode").toString()
        val amount = bookingViewModel.voucherInfo.value?.amount!!
        val redeemVoucherReq =
            RedeemVoucherReq(reference, currency, "VO", amount, false)
        val redeemVoucherReqWrapper = RedeemVoucherReqWrapper(redeemVoucherReq, navToken)
        // The result is reported through voucherRedemptionStatus, which setupViewModel observes.
        bookingViewModel.redeemVoucher(redeemVoucherReqWrapper)
    }

    // setting up the view model calls, listeners for the email and the voucher redemption
    private fun setupViewModel() {
        // Both observers use viewLifecycleOwner, so they stop receiving updates when the view is
        // destroyed, while the shared view model keeps the status.
        bookingViewModel.resendEmailStatus().observe(viewLifecycleOwner, Observer { event ->
            when (event.status) {
                Status.SUCCESS -> {
                    // Every terminal status hides the loader that LOADING showed, so the spinner
                    // cannot be left on screen.
                    Utils.hideLoader((requireActivity()))
                    activity?.let {

                        Utils.seatSelectDialog(
                            it,
                            "Up, Up and Away!",
                            "We just saw your confirmation email take off to " + bookingViewModel.primaryContact.value?.email + " In case it gets lost in the clouds, be sure to check the SPAM folder.",
                            R.drawable.ic_cancel_done
                        )
                    }
                }
                Status.LOADING -> {
                    Utils.showLoader((requireActivity()))
                }
                Status.ERROR -> {
                    Utils.hideLoader((requireActivity()))
                    // The error message is read from the "errorMessage" key of a JSON object. A
                    // null, non-JSON or keyless message falls back to the raw text or a default.
                    val loginResErrorMessage = runCatching {
                        JSONObject(event.message ?: "").get("errorMessage").toString()
                    }.getOrNull() ?: event.message ?: "Error occured"

                    Utils.showSnackbar(
                        requireActivity(),
                        loginResErrorMessage
                    )
                }
                else -> {
                }
            }

        })
        bookingViewModel.voucherRedemptionStatus().observe(viewLifecycleOwner, Observer { event ->
            when (event.status) {

                // A CODE status only hides the loader, and it shows the session timeout dialog
                // only for code 401; every other code is ignored silently.
                Status.CODE -> {
                    Utils.hideLoader(requireActivity())
                    if (event.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
                Status.LOADING -> {
                    Utils.showLoader((requireActivity()))

                }

                // On an error the snackbar is always shown, and for code 401 the session dialog is
                // shown before it.
                Status.ERROR -> {
                    Utils.hideLoader((requireActivity()))
                    if (event.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    Utils.showSnackbar(
                        requireActivity(),
                        "Voucher Redemption Error, Pay balance due in CheckIn"
                    )

                }
                Status.SUCCESS -> {
                    Utils.hideLoader((requireActivity()))

                }
                else -> {
                }
            }
        })
    }

    // setting the buttons click listeners
    private fun setupListeners() {
        // FLAG_ACTIVITY_CLEAR_TASK together with NEW_TASK drops the whole booking task, so back
        // navigation from the home screen cannot return to this confirmation.
        binding.fab.setOnClickListener {
            val intent = Intent(requireActivity(), MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

        binding.button1.setOnClickListener {
            // Precondition: the primary contact email must be present, because the !! operator
            // throws otherwise.
            Utils.mmbRedirectionDialog(
                requireActivity(),
                pnr = bookingViewModel.computePnr(),
                inputData = bookingViewModel.primaryContact.value?.email!!
            )
        }

        binding.button2.setOnClickListener {

            // Opens the home screen with extras that identify the check-in entry point, together
            // with the PNR and the email (which may be null), in a fresh task.
            val intent = Intent(requireActivity(), MainActivity::class.java)
            val pnr = bookingViewModel.computePnr()
            val email = bookingViewModel.primaryContact.value?.email
            intent.putExtra("FromBookingConfirmation", "FromCheckInButton")
            intent.putExtra("FromScreen", "Check-in")
            intent.putExtra("pnr", pnr)
            intent.putExtra("email", email)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

        binding.btnItinerary.setOnClickListener {
            // The loader is shown before getItinerary runs, which can return early without
            // starting a request.
            Utils.showLoader(requireActivity())
            getItinerary()

        }

        binding.imageOffer.setOnClickListener {
            // The banner link is opened only when it contains "http" in any letter case; a missing
            // or empty link makes the tap do nothing.
            val bannerLink =
                cmsRepository.bookingConfModel.items.root.items.responsivegrid.items.booking_confirmation.bannerBtnLink
                    ?: ""
            if (bannerLink.isNotEmpty() && bannerLink.contains("http", true)) {
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(bannerLink))
                startActivity(intent)
            }
        }
    }

    private fun setUpItineraryViewModel() {

        itineraryViewModel.itineraryUrl.observe(viewLifecycleOwner, Observer{
            itinerary->
            itinerary.getContentIfNotHandled()?.let {
                when(it.status){
                    Status.SUCCESS->{
                        val data = it.data
                        // A null or empty result counts as a service error rather than a
                        // successful download.
                        if (data != null && data.isNotEmpty()) {
                            Utils.hideLoader(requireActivity())
                            Utils.showSnackbar(requireActivity(),"AAI PNR Itinerary Downloaded")

                            openFileForViewing(data, "application/pdf")
                        } else {
                            Utils.hideLoader(requireActivity())
                            Utils.showSnackbar(requireActivity(),"Service Error")
                        }
                    }


                    Status.LOADING->{
                        // This branch shows a snackbar but does not touch the loader, which the
                        // button click has already shown.
                        Utils.showSnackbar(requireActivity(),"Please wait!")
                    }
                    else->{
                        // Every non-SUCCESS, non-LOADING status hides the loader; code 401 opens
                        // the session dialog, and any other failure shows the message or "Error
                        // occured".
                        Utils.hideLoader(requireActivity())
                        if (it.code == 401){
                            Utils.sessionTimeOutDialog(requireActivity())
                        }else{
                            Utils.showSnackbar(requireActivity(),it.message?:"Error occured", -1)
                        }
                    }
                }
            }
        } )
    }

    private fun getItinerary() {
        val navToken = bookingViewModel.navToken
        // This reads itineraryStatus with peekContent, which does not consume the event, so a
        // request already in progress blocks a second one and only shows "Please wait!".
        if (itineraryViewModel.itineraryStatus.value?.peekContent()?.status == Status.LOADING) {
            Utils.showSnackbar(requireActivity(), "Please wait!")
            return
        }
        // A previous 401 shows the session dialog, but the method does not return, so a new
        // request is still sent.
        if (itineraryViewModel.itineraryStatus.value?.peekContent()?.code == 401) {
            Utils.sessionTimeOutDialog(requireActivity())
        }
        itineraryViewModel.getItineraryAndSaveAsPDF(
            navToken,
            Utils.getVersionOnFlightType(requireContext()),
            bookingViewModel.computeBookingKey()
        )
    }

    private fun clearLocalData() {
        // Each call removes one kind of locally stored abandoned-cart data, so after a completed
        // booking no partial cart is left to resume.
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
    }

    override fun onResume() {
        super.onResume()

        // The root view must be focusable in touch mode and focused to receive key events. The
        // listener returns true only for KEYCODE_BACK, so both its down and up events are consumed
        // and every other key goes on to normal handling.
        requireView().apply {
            // let the focusable be focusable in touch mode!
            isFocusableInTouchMode = true
            requireView().requestFocus()
            // swallow the back key on this screen
            setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
        }
    }

    private fun setupView() {
        // The callback is created disabled, so the dispatcher passes over it; it is registered
        // with the activity as lifecycle owner, so it is removed when the activity is destroyed.
        val backPressCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
            }
        }

        requireActivity().onBackPressedDispatcher.addCallback(
            requireActivity(),backPressCallback)

        // Every CMS field used in this method comes from this one node of the booking confirmation
        // model.
        val cmsBookingConfContent =
            cmsRepository.bookingConfModel.items.root.items.responsivegrid.items.booking_confirmation
        // Image paths from the CMS are relative, so each one is prefixed with the CMS base URL
        // before Coil loads it.
        binding.imgBanner.load(AAIAppHelper.cmsBaseUrl + cmsBookingConfContent.bannerImage)

        binding.textBannerTitle?.let {
            binding.textBannerTitle.text = cmsBookingConfContent.bannerTitle
        }
        binding.textBannerMsg1.text = cmsBookingConfContent.bannerMsg1

        binding.textBannerMsg2.text = cmsBookingConfContent.bannerMsg2

        binding.textPnr.text = bookingViewModel.computePnr()

        binding.textPrimaryEmail.text = bookingViewModel.primaryContact.value?.email
        // Precondition: buttonLinks must hold at least three entries, in the order manage,
        // check-in and itinerary, because each index is read directly.
        binding.button1.text = cmsBookingConfContent.buttonLinks[0].buttonTitle
        binding.button2.text = cmsBookingConfContent.buttonLinks[1].buttonTitle
        binding.btnItinerary.text = cmsBookingConfContent.buttonLinks[2].buttonTitle
        binding.textBannerDesc.text = cmsBookingConfContent.bannerDesc
        // The loyalty credit row is shown if any passenger has a loyaltySlabName other than the
        // empty string. A null slab name also differs from "", so it counts as well.
        if (bookingViewModel.detailedPassengers.value?.firstOrNull { it.loyaltySlabName != "" } != null) {
            binding.imgNeuPass.visibility = View.VISIBLE
            binding.txtNeuPass.visibility = View.VISIBLE
            binding.imgNeuPass.load(AAIAppHelper.cmsBaseUrl + cmsBookingConfContent.infoIcon)
            binding.txtNeuPass.text = cmsBookingConfContent.neuCoinsCredit
        } else {
            binding.imgNeuPass.visibility = View.GONE
            binding.txtNeuPass.visibility = View.GONE
        }

        binding.imageOffer.load(AAIAppHelper.cmsBaseUrl + cmsBookingConfContent.offerBannerImage)
        binding.textOfferTitle.text = cmsBookingConfContent.offerTitle

        if (cmsBookingConfContent.offerDiscount != null && cmsBookingConfContent.offerDiscount.isNotEmpty())
            binding.textOfferDiscount.text = Utils.fareStringCreation(requireContext(), cmsBookingConfContent.offerDiscount.toDouble())
        binding.textOfferMsg.text = cmsBookingConfContent.offerMsg
        binding.button4.text = cmsBookingConfContent.bannerBtnText
        binding.textAddonsTitle.text = cmsBookingConfContent.tab3Title



        // One add-on card is inflated per CMS entry, in list order; an empty list leaves the
        // container empty.
        cmsBookingConfContent.addonsCards.forEach {
            attachAddOnCard(it)
        }

        cmsBookingConfContent.packsCards.forEachIndexed { index, it ->
            attachPacks(it, index)
        }
        val neuProfileId = AAIAppHelper.postBookingNpsId
        val userName =
            "name" + Utils.getDecryptedString(
                requireActivity(),
                AAIAppHelper.USER_SALUTAION
            )
        println(userName)

        // The rating prompt is offered only to logged-in users. lifecycleScope runs the launch on
        // the main thread and cancels it if the fragment is destroyed first.
        if (Utils.isUserLoggedIn(requireActivity())){
            lifecycleScope.launch {
                fnOpenLitmusFeedback(
                    requireActivity(),
                    "LITMUS_APP_ID",
                    neuProfileId.toString(),
                    true, true, true, true,
                    Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString(),
                    Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString(),
                    Utils.getDecryptedString(requireActivity(), AAIAppHelper.PRIMARY_CONTACT).toString()
                )
            }
        }
    }

    /**
     * The card is inflated with attachToRoot false and then added explicitly. Each call sets the
     * same click listener on the whole container again, so a tap anywhere on the list opens the
     * manage-booking entry of the home screen.
     */
    private fun attachAddOnCard(addonsCard: AddonsCard) {
        val addOnView = BookingConfirmAddonCardBinding.inflate(
            layoutInflater, binding.containerListAddons,
            false
        )
        addOnView.imageAddonLogo.load(AAIAppHelper.cmsBaseUrl + addonsCard.addonsImage)
        addOnView.textAddonTitle.text = addonsCard.addonsTitle
        addOnView.textAddonDesc.text = addonsCard.addonsDesc
        binding.containerListAddons.addView(addOnView.root)
        binding.containerListAddons.setOnClickListener {
            val intent = Intent(requireActivity(), MainActivity::class.java)
            val pnr = bookingViewModel.computePnr()
            val email = bookingViewModel.primaryContact.value?.email
            intent.putExtra("FromBookingConfirmation", "FromManageButton")
            intent.putExtra("pnr", pnr)
            intent.putExtra("email", email)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
            startActivity(intent)
        }

    }

    /**
     * Precondition: cardColor must be a colour string that Color.parseColor accepts, or it throws.
     * The offer text gets a fixed suffix, so "20%" is shown as "20% OFF".
     */
    private fun attachPacks(packsCard: PacksCard, cardId: Int) {
        val packView = ItemPackSuccessBinding.inflate(
            layoutInflater, binding.listPackItems,
            false
        )
        packView.textTitlePack.text = packsCard.packsTitle
        val cardColor = Color.parseColor(packsCard.cardColor)
        packView.textOffer.text = packsCard.packsOffer + " OFF"
        packView.pack1.iconPack.load(AAIAppHelper.cmsBaseUrl + packsCard.packsIcon1)
        packView.pack1.textIconTitle.text = packsCard.iconDesc1
        packView.pack2.iconPack.load(AAIAppHelper.cmsBaseUrl + packsCard.packsIcon2)
        packView.pack2.textIconTitle.text = packsCard.iconDesc2
        packView.pack3.iconPack.load(AAIAppHelper.cmsBaseUrl + packsCard.packsIcon3)
        packView.pack3.textIconTitle.text = packsCard.iconDesc3
        packView.containerCard.setBackgroundColor(cardColor)
        binding.listPackItems.addView(packView.root)

    }


    /**
     * Only the showInDialog flag chooses the path: true shows the rating dialog, but only when the
     * context is a FragmentActivity, and nothing happens otherwise; false starts the rating
     * activity with the same user data and tags.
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
        // The tag map is built from the current view model state before either path runs, so both
        // paths send the same tags.
        val hmpOptionalTagParm = getOptionalTagParameters()
        if (showInDialog) {
            // call it using dialog
            if (context is FragmentActivity) {
                LitmusRatingDialogFragment.newInstanceAndShow(
                    null,
                    userId,
                    strAppId,
                    userName,
                    -1,
                    userEmail,
                    true,
                    hmpOptionalTagParm,
                    context.supportFragmentManager,
                    isCopyAllowed,
                    isShareAllowed,
                    isMoreImageBlackElseWhite
                )
            }
        } else {
            // call it using Activity
            LitmusRatingActivity.fnStartActivity(
                userId,
                strAppId,
                userName,
                -1,
                userEmail,
                true,
                null,
                hmpOptionalTagParm,
                context,
                isCopyAllowed,
                isShareAllowed,
                isMoreImageBlackElseWhite
            )
        }
    }

    /**
     * Takes tags from the searched onward flight if one exists, otherwise from the add-on view
     * model's onward journey, and returns an empty map when neither exists. Values are of mixed
     * types, such as strings, booleans and counts, which is why the map holds Any?.
     */
    private fun getOptionalTagParameters(): HashMap<String, Any?> {
        var map: HashMap<String, Any?> = HashMap<String, Any?>()
        if (searchFlightViewModel.onwardSelectedFlight.value != null) {
            map = HashMap<String, Any?>()
            map.put(
                "tag_arrivalDate",
                searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.arrival
                    ?: ""
            )
            map.put("tag_bookingDateAndTime", "")
            map.put(
                "tag_departDate",
                searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure
                    ?: ""
            )
            map.put(
                "tag_dob",
                Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_DOB).toString()
            )
            map.put(
                "tag_fareType",
                searchFlightViewModel.onwardSelectedFlight.value?.fareType ?: ""
            )
            map.put(
                "tag_flightDestination",
                searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.destination
                    ?: ""
            )
            map.put(
                "tag_flightNumber",
                bookingViewModel.computeFlightNumber(CalendarSelectionState.ONWARD)
            )
            map.put(
                "tag_flightOrigin",
                searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.origin
                    ?: ""
            )
            // A flightType that prints as "1" is tagged "One Way"; any other value, including
            // null, is tagged "Round Trip".
            if (searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.flightType.toString() == "1") {
                map.put("tag_flightType", "One Way")
            } else {
                map.put("tag_flightType", "Round Trip")
            }
            map.put(
                "tag_gender",
                Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_GENDER).toString()
            )
            map.put("tag_loginStatus", Utils.isUserLoggedIn(requireActivity()))

            // When no passengers are selected, the count falls back to the string "0" rather than
            // the number 0.
            map.put(
                "tag_noOfAdult",
                bookingViewModel.selectedPassengers.value?.adultCount ?: "0"
            )

            map.put(
                "tag_noOfChildren",
                bookingViewModel.selectedPassengers.value?.childCount ?: "0"
            )

            map.put(
                "tag_numberOfTravellers",
                bookingViewModel.selectedPassengers.value?.totalCountWithInfant ?: "0"
            )

            map.put("tag_pnr", bookingViewModel.computePnr())
            map.put("tag_promoCode", "")
            // Seat and SSR tags come from the first detailed passenger only; a non-null but empty
            // passenger list makes get(0) throw.
            map.put(
                "tag_seatNumber",
                bookingViewModel.detailedPassengers.value?.get(0)?.selectedSeats ?: ""
            )
            map.put(
                "tag_ssr",
                bookingViewModel.detailedPassengers.value?.get(0)?.selectedAddons?.legSsrsMap ?: ""
            )

            // This branch requires a non-null balance due, while the add-on branch below falls
            // back to 0.
            map.put(
                "tag_totalAmount",
                bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!
            )

            // The arrival and departure timestamps are required here; for a difference of 2 hours
            // 5 minutes the tag becomes "2h 5m".
            val hrsAndMins = Utils.getTimeDiffFromDateString(
                searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.arrival!!,
                searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure!!
            )
            map.put(
                "tag_tripDuration",
                hrsAndMins?.hours.toString() + "h " + hrsAndMins?.minutes.toString() + "m"
            )
            map.put(
                "user_email",
                Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString()
            )
            map.put(
                "user_phone",
                Utils.getDecryptedString(requireActivity(), AAIAppHelper.PRIMARY_CONTACT)
                    .toString()
            )
            // Combines the stored first and last names with one space between them.
            map.put(
                "name",
                Utils.getDecryptedString(
                    requireActivity(),
                    AAIAppHelper.USER_FIRST_NAME
                ).toString() + " " + Utils.getDecryptedString(
                    requireActivity(),
                    AAIAppHelper.USER_LAST_NAME
                )
            )
        } else if (addOnsViewModel.selectedOnwardJourney != null) {
            map = HashMap<String, Any?>()
            map.put(
                "tag_arrivalDate",
                addOnsViewModel.selectedOnwardJourney?.designator?.arrival ?: ""
            )
            map.put("tag_bookingDateAndTime", "")
            map.put(
                "tag_departDate",
                addOnsViewModel.selectedOnwardJourney?.designator?.departure ?: ""
            )
            map.put(
                "tag_dob",
                Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_DOB).toString()
            )
            // The add-on branch has no selected fare, so the fare type is always tagged as
            // economy.
            map.put("tag_fareType", FareType.ECONOMY)
            map.put(
                "tag_flightDestination",
                addOnsViewModel.selectedOnwardJourney?.designator?.destination ?: ""
            )
            // The flight number comes from the journey's segments rather than from
            // bookingViewModel, as it does in the first branch.
            map.put("tag_flightNumber", getOnwardFlightNo())
            map.put(
                "tag_flightOrigin",
                addOnsViewModel.selectedOnwardJourney?.designator?.origin ?: ""
            )

            // In this branch the trip type comes from the search journey type, and any value other
            // than ONE_WAY is tagged "Round Trip".
            if (searchFlightViewModel.journeyType.value == JourneyType.ONE_WAY) {
                map.put("tag_flightType", "One Way")
            } else {
                map.put("tag_flightType", "Round Trip")
            }
            map.put(
                "tag_gender",
                Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_GENDER).toString()
            )
            map.put("tag_loginStatus", Utils.isUserLoggedIn(requireActivity()))

            map.put(
                "tag_noOfAdult",
                bookingViewModel.selectedPassengers.value?.adultCount ?: "0"
            )

            map.put(
                "tag_noOfChildren",
                bookingViewModel.selectedPassengers.value?.childCount ?: "0"
            )

            map.put(
                "tag_numberOfTravellers",
                bookingViewModel.selectedPassengers.value?.totalCountWithInfant ?: "0"
            )

            map.put("tag_pnr", bookingViewModel.computePnr())
            map.put("tag_promoCode", "")
            map.put(
                "tag_seatNumber",
                bookingViewModel.detailedPassengers.value?.get(0)?.selectedSeats ?: ""
            )
            map.put(
                "tag_ssr",
                bookingViewModel.detailedPassengers.value?.get(0)?.selectedAddons?.legSsrsMap ?: ""
            )

            map.put(
                "tag_totalAmount",
                bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue ?: 0
            )

            val hrsAndMins = Utils.getTimeDiffFromDateString(
                addOnsViewModel.selectedOnwardJourney?.designator?.arrival!!,
                addOnsViewModel.selectedOnwardJourney?.designator?.departure!!
            )
            map.put(
                "tag_tripDuration",
                hrsAndMins?.hours.toString() + "h " + hrsAndMins?.minutes.toString() + "m"
            )
            map.put(
                "user_email",
                Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString()
            )
            map.put(
                "user_phone",
                Utils.getDecryptedString(requireActivity(), AAIAppHelper.PRIMARY_CONTACT)
                    .toString()
            )
            map.put(
                "name",
                Utils.getDecryptedString(
                    requireActivity(),
                    AAIAppHelper.USER_FIRST_NAME
                ).toString() + " " + Utils.getDecryptedString(
                    requireActivity(),
                    AAIAppHelper.USER_LAST_NAME
                )
            )

        }
        return map

    }

    /**
     * Requires at least one segment. One segment gives "XY 12", two give "XY 12, 34", and three
     * give "XY 12, 34, 56". The carrier code is written only once, from the first segment, and for
     * four or more segments only the first two identifiers are listed.
     */
    private fun getOnwardFlightNo(): String {
        var flightNo = ""
        if (addOnsViewModel.selectedOnwardJourney?.segments!!.size < 2) {
            flightNo =
                addOnsViewModel.selectedOnwardJourney?.segments?.get(0)?.identifier?.carrierCode + " " +
                        addOnsViewModel.selectedOnwardJourney?.segments?.get(0)?.identifier?.identifier
        } else {
            flightNo =
                addOnsViewModel.selectedOnwardJourney?.segments?.get(0)?.identifier?.carrierCode + " " +
                        addOnsViewModel.selectedOnwardJourney?.segments?.get(0)?.identifier?.identifier + ", " +
                        addOnsViewModel.selectedOnwardJourney?.segments?.get(1)?.identifier?.identifier.toString()
        }
        // This check runs after the if/else above and overwrites its result when there are exactly
        // three segments.
        if (addOnsViewModel.selectedOnwardJourney?.segments!!.size == 3) {
            flightNo =
                addOnsViewModel.selectedOnwardJourney?.segments?.get(0)?.identifier?.carrierCode + " " +
                        addOnsViewModel.selectedOnwardJourney?.segments?.get(0)?.identifier?.identifier + ", " +
                        addOnsViewModel.selectedOnwardJourney?.segments?.get(1)?.identifier?.identifier + ", " +
                        addOnsViewModel.selectedOnwardJourney?.segments?.get(2)?.identifier?.identifier.toString()
        }
        return flightNo
    }

    companion object {
        @JvmStatic
        var clearTextFlag = false

        /**
         * The argument keys written here are the same literals that onCreate reads back.
         */
        fun newInstance(param1: String, param2: String) =
            PaymentSuccessFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Holds the 10 digits and 26 lowercase letters, 36 characters in total, from which random
     * strings are drawn.
     */
    private val ALLOWED_CHARACTERS = "0123456789qwertyuiopasdfghjklzxcvbnm"

    /**
     * Each of the sizeOfRandomString positions draws one character uniformly from
     * ALLOWED_CHARACTERS; for example, a size of 3 gives a three-character string such as "k4q",
     * and a size of 0 gives an empty string.
     */
    private fun getRandomString(sizeOfRandomString: Int): String {
        val random = Random()
        val sb = StringBuilder(sizeOfRandomString)
        for (i in 0 until sizeOfRandomString)
            sb.append(ALLOWED_CHARACTERS[random.nextInt(ALLOWED_CHARACTERS.length)])
        return sb.toString()
    }
}
