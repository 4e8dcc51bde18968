/*
 * Shows the result screen after a travel certificate request and lets the user download
 * certificates per journey and guest. When the view is created it fills the booking summary from
 * the shared CheckInViewModel, and on the first creation only it sends the certificate email and
 * redeems a pending voucher. The requestsSent flag guards those calls, so it is set only after
 * sentEmail and initialize have run. Download taps build a request from the tapped journey and
 * that journey's guest spinner. The response arrives through a LiveData observed in
 * setupViewModel, which starts the file download.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.coroutineScope
import androidx.navigation.NavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.ActivityTravelCertifySuccessBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.RedeemVoucherReq
import com.drararex.AIX.model.entity.RedeemVoucherReqWrapper
import com.drararex.AIX.model.entity.travelCertificate.DownloadTravelCertificate
import com.drararex.AIX.model.entity.travelCertificate.DownloadTravelCertificatePassResponse
import com.drararex.AIX.model.entity.travelCertificate.DownloadTravelCertificateWrapper
import com.drararex.AIX.model.entity.travelCertificate.JourneyInfo
import com.drararex.AIX.model.entity.travelCertificate.TravelCertificateEmail
import com.drararex.AIX.model.entity.travelCertificate.TravelCertificateEmailWrapper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.DownloadDocument
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.travelCertificate.SelectGuestDropDownAdapter
import com.drararex.AIX.view.utils.Event
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Reads all booking, passenger and choice state from the activity-scoped CheckInViewModel, so the
 * screen before it must have filled withPnrData, selectedList, the journey flags and navToken.
 */
class TravelCertificateSuccessFragment : Fragment() {

    private var navController: NavController? = null
    private lateinit var binding: ActivityTravelCertifySuccessBinding
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val homeViewModel: HomeViewModel by sharedViewModel()
    var currentValue = 0
    /**
     * Spinner position of the guest to download for: 0 means every checked guest, n means the nth
     * checked guest.
     */
    var selectedItem = 0
    var recordLocator: String = ""
    var flightName: String = ""
    /**
     * Labels for both guest spinners: "All Guest" at index 0, then the checked passengers in
     * selectedList order.
     */
    var selectedListUser = ArrayList<String>()
    /**
     * Lives on the fragment instance rather than the view, so it stays true when only the view is
     * rebuilt; it also becomes true when state is restored.
     */
    private var requestsSent = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflated first because every later step writes to the binding.
        binding = ActivityTravelCertifySuccessBinding.inflate(inflater, container, false)
        analyticsSetup()
        // The certificate email is requested only the first time the view is created, not on
        // recreation.
        if (savedInstanceState != null) requestsSent = true
        sentEmail()
        initialize()
        // Must follow sentEmail and initialize; set earlier, both would skip their one-time
        // requests on the first creation.
        requestsSent = true
        setClickEvent()
        // Registered after the click handlers; it is bound to viewLifecycleOwner, so it goes away
        // with the view.
        setupViewModel()
        return binding.root
    }

    /**
     * Builds one email request from the primary contact's address, the passenger keys and the
     * chosen journeys, posts it once, and watches its response.
     */
    private fun sentEmail() {
        var emailList = ArrayList<String>()
        var passangerList = ArrayList<String>()
        var email =
            checkInViewModel.withPnrData.value?.data?.data?.contacts?.P?.emailAddress
        // A missing address becomes the text "null", since Kotlin's toString on a null reference
        // returns that.
        emailList.add(email.toString())

        // Takes every entry of selectedList, without the isClick filter that downloadCertificate
        // and the spinner list apply.
        for (i in checkInViewModel.selectedList) {
            passangerList.add(i.passengerKey)
        }

        var journeyInfo = ArrayList<JourneyInfo>()

        var journeyKey = ""
        // A value of 1 selects the second journey (index 1), plus the first when onWardChecked is
        // also 1; any other value selects the first.
        // get(1) throws if the booking has only one journey.
        if (checkInViewModel.returnChecked_2 == 1) {
            if (checkInViewModel.onWardChecked == 1) {
                journeyInfo.add(JourneyInfo(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.journeyKey ?: "", passangerList))
            }
            journeyKey = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.journeyKey ?: ""
        } else {
            journeyKey = checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.journeyKey ?: ""
        }


        // Appended last, so with returnChecked_2 == 1 and onWardChecked == 1 the list is [journey
        // 0, journey 1]; with returnChecked_2 == 1 alone it is [journey 1]; otherwise [journey 0].
        journeyInfo.add(
            JourneyInfo(
                journeyKey, passangerList
            )
        )

        var token = checkInViewModel.navToken
        var type = checkInViewModel.certificateType_2
        var sentEmailObj =
            TravelCertificateEmail((type), emailList, journeyInfo)
        var sentEmailWrapper = TravelCertificateEmailWrapper(sentEmailObj, token)
        // The observer below is added on every view creation, even when no request is sent;
        // LiveData hands a new observer its latest value, so a rebuilt view sees the last response
        // again.
        if (!requestsSent) checkInViewModel.travelCertificateEmailViewModel(sentEmailWrapper)
        checkInViewModel.travelCertificateEmailViewModel.observe(viewLifecycleOwner) { response ->
            if (response == null) return@observe

            // SUCCESS only logs; no loader is hidden and no message is shown on this path.
            if (response.status === Status.SUCCESS) {
                Utils.write("API observer called")
            } else if (response.code == 401) {
                Utils.hideLoader(requireActivity())
                Utils.sessionTimeOutDialog(requireActivity())
            } else if (response.status === Status.ERROR) {
                Utils.hideLoader(requireActivity())
                if (response?.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())
                }

                Utils.showSnackbar(requireActivity(), "Unable to load With PNR Data")
            }
        }
    }

    /**
     * Makes the view focusable and takes focus so its key listener runs; the listener returns true
     * for the back key, consuming it while the view holds focus.
     */
    override fun onResume() {
        super.onResume()
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { v, keyCode, event ->
            keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    /**
     * Sets the toolbar title, registers a back callback, fills the screen, then redeems a voucher
     * on first creation.
     */
    private fun initialize() {
        val mainTabActivity: MainActivity? = activity as MainActivity?
        mainTabActivity?.getToolBar(getString(R.string.travel_certificate), 1)

        // Created disabled, so the dispatcher skips it and back presses go to other callbacks
        // until isEnabled is set true.
        val callback =
            object : OnBackPressedCallback(false) {
                override fun handleOnBackPressed() {
                    Utils.write("Back button clicked and disabled event on click")
                }
            }
        // Tied to the activity's lifecycle, not the view's, so each call adds a callback that
        // stays until the activity is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), callback)

        bindingData()

        // A voucher is redeemed only on the first creation of the view and when a reference code
        // is present. amount must then also be non-null, or the !! below throws.
        if (!requestsSent && checkInViewModel.voucherInfo.value?.referenceCode != null) {
            redeemVoucher()
        }
    }

    /**
     * Redeems the stored voucher with its reference and amount and the currency code stored under
     * "CurrencyCode", passing the fixed type "VO" and false; no observer for the result is
     * registered in this fragment.
     */
    private fun redeemVoucher() {
        val tokenData = checkInViewModel.navToken
        var reference = checkInViewModel.voucherInfo.value?.referenceCode!!

        var currencyCode: String = Utils.getString(requireContext(), "CurrencyCode").toString()
        var amount = checkInViewModel.voucherInfo.value?.amount

        var redeemUpdate = RedeemVoucherReq(
            reference, currencyCode, "VO", amount!!,
            false
        )
        // api call here

        checkInViewModel.redeemVoucher(RedeemVoucherReqWrapper(redeemUpdate, tokenData))
    }

    /**
     * Fills the summary only when withPnrData has a value, but always rebuilds the guest spinners
     * and sets section visibility.
     */
    private fun bindingData() {
        if (checkInViewModel.withPnrData.value != null) {
            binding.txtPnrValue.text = checkInViewModel.withPnrData.value?.data?.data?.recordLocator

            // The name field is given the contact's email address.
            binding.txtNameValue.text =
                checkInViewModel.withPnrData.value?.data?.data?.contacts?.P?.emailAddress

            // certificateType_2 of 0 labels the certificate as no_show; any other value labels it
            // travel_certificate.
            if (checkInViewModel.certificateType_2 == 0) {
                binding.txtCertificateValue.text = getString(R.string.no_show)
            } else {
                binding.txtCertificateValue.text = getString(R.string.travel_certificate)
            }

            // Throws if there are no journeys or the first journey's segments are null.
            val info = checkInViewModel.withPnrData.value!!.data?.data?.journeys?.get(0)?.segments!!

            // Each segment becomes "origin - destination carrier number", joined by " | ". For
            // example, two segments give "AAA - BBB XX 1 | BBB - CCC XX 2". More than four
            // segments fall to else and show only the first; an empty list throws there.
            var itemsValueOutward = when (info.size) {
                1 -> {
                    "${info[0].designator.origin} - ${info[0].designator.destination} ${info[0].identifier.carrierCode} ${info[0].identifier.identifier}"
                }
                2 -> {
                    "${info[0].designator.origin} - ${info[0].designator.destination} ${info[0].identifier.carrierCode} ${info[0].identifier.identifier} | ${info[1].designator.origin} - ${info[1].designator.destination} ${info[1].identifier.carrierCode} ${info[1].identifier.identifier}"
                }
                3 -> {
                    "${info[0].designator.origin} - ${info[0].designator.destination} ${info[0].identifier.carrierCode} ${info[0].identifier.identifier} | ${info[1].designator.origin} - ${info[1].designator.destination} ${info[1].identifier.carrierCode} ${info[1].identifier.identifier} | ${info[2].designator.origin} - ${info[2].designator.destination} ${info[2].identifier.carrierCode} ${info[2].identifier.identifier}"
                }
                4 -> {
                    "${info[0].designator.origin} - ${info[0].designator.destination} ${info[0].identifier.carrierCode} ${info[0].identifier.identifier} | ${info[1].designator.origin} - ${info[1].designator.destination} ${info[1].identifier.carrierCode} ${info[1].identifier.identifier} | ${info[2].designator.origin} - ${info[2].designator.destination} ${info[2].identifier.carrierCode} ${info[2].identifier.identifier} | ${info[3].designator.origin} - ${info[3].designator.destination} ${info[3].identifier.carrierCode} ${info[3].identifier.identifier}"
                }
                else -> "${info[0].designator.origin} - ${info[0].designator.destination} ${info[0].identifier.carrierCode} ${info[0].identifier.identifier}"
            }

            // The date part and the time part are both taken from the journey's departure. The
            // two halves are separated by "  |  ".
            var outwardDeparture = Utils.formatViewableDateFromString(
                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure.toString()
            ) +
                    "  |  " + Utils.convertedToTime(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.designator?.departure.toString())

            binding.txtOutwardValue.text = itemsValueOutward
            binding.txtOutwardDateTimeValue.text = outwardDeparture


            // Only ROUND_TRIP fills the return lines, from journey 1; for other trip types they
            // keep their layout text.
            if (checkInViewModel.journeyType == JourneyType.ROUND_TRIP) {

                val info = checkInViewModel.withPnrData.value!!.data?.data?.journeys?.get(1)?.segments!!

                // Same per-segment format and four-segment limit as the outward line.
                var itemsValueReturn = when (info.size) {
                    1 -> {
                        "${info[0].designator.origin} - ${info[0].designator.destination} ${info[0].identifier.carrierCode} ${info[0].identifier.identifier}"
                    }
                    2 -> {
                        "${info[0].designator.origin} - ${info[0].designator.destination} ${info[0].identifier.carrierCode} ${info[0].identifier.identifier} | ${info[1].designator.origin} - ${info[1].designator.destination} ${info[1].identifier.carrierCode} ${info[1].identifier.identifier}"
                    }
                    3 -> {
                        "${info[0].designator.origin} - ${info[0].designator.destination} ${info[0].identifier.carrierCode} ${info[0].identifier.identifier} | ${info[1].designator.origin} - ${info[1].designator.destination} ${info[1].identifier.carrierCode} ${info[1].identifier.identifier} | ${info[2].designator.origin} - ${info[2].designator.destination} ${info[2].identifier.carrierCode} ${info[2].identifier.identifier}"
                    }
                    4 -> {
                        "${info[0].designator.origin} - ${info[0].designator.destination} ${info[0].identifier.carrierCode} ${info[0].identifier.identifier} | ${info[1].designator.origin} - ${info[1].designator.destination} ${info[1].identifier.carrierCode} ${info[1].identifier.identifier} | ${info[2].designator.origin} - ${info[2].designator.destination} ${info[2].identifier.carrierCode} ${info[2].identifier.identifier} | ${info[3].designator.origin} - ${info[3].designator.destination} ${info[3].identifier.carrierCode} ${info[3].identifier.identifier}"
                    }
                    else -> "${info[0].designator.origin} - ${info[0].designator.destination} ${info[0].identifier.carrierCode} ${info[0].identifier.identifier}"
                }

                // Here both the date part and the time part come from departure, as in the
                // outward line.
                var returnDeparture = Utils.formatViewableDateFromString(
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.departure.toString()
                ) +
                        "  |  " + Utils.convertedToTime(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.designator?.departure.toString())

                binding.txtReturnValue.text = itemsValueReturn
                binding.txtReturnDateTimeValue.text = returnDeparture
            }
            // Guest names are listed only when booking data is present.
            loadingDynamicData()

        }
        // Cleared first because the list is a field that outlives the view; without this, each new
        // view would repeat its entries.
        selectedListUser.clear()
        selectedListUser.add("All Guest")
        // Uses the same isClick filter and order as downloadCertificate, so spinner position n
        // maps to the nth checked passenger.
        for (i in 0 until checkInViewModel.selectedList.size) {
            if (checkInViewModel.selectedList[i].isClick) {
                selectedListUser.add(checkInViewModel.selectedList[i].name.first + " " + checkInViewModel.selectedList[i].name.last)
            }
        }
        val adapter1 =
            SelectGuestDropDownAdapter(requireActivity(), selectedListUser)

        // setting adapter to spinner
        binding.spOutward.adapter = adapter1
        // Both spinners share one adapter and so show the same guest list.
        binding.spReturnward.adapter = adapter1

        // onWardChecked equal to 1 shows the outward section; any other value hides it.
        if (checkInViewModel.onWardChecked == 1) {
            binding.txtOutwardValue.visibility = View.VISIBLE
            binding.txtOutwardDateTimeValue.visibility = View.VISIBLE
            binding.spinnerConstrintOutward.visibility = View.VISIBLE
            binding.rvDownloadOutward.visibility = View.VISIBLE
            binding.txtOutWard.visibility = View.VISIBLE
        } else {
            binding.txtOutwardValue.visibility = View.GONE
            binding.txtOutwardDateTimeValue.visibility = View.GONE
            binding.spinnerConstrintOutward.visibility = View.GONE
            binding.rvDownloadOutward.visibility = View.GONE
            binding.txtOutWard.visibility = View.GONE
        }
        // returnChecked_2 controls the return section, whose spinner container and download button
        // are spinnerOutward and rvOutWardDownload.
        if (checkInViewModel.returnChecked_2 == 1) {
            binding.txtReturnValue.visibility = View.VISIBLE
            binding.txtReturnDateTimeValue.visibility = View.VISIBLE
            binding.spinnerOutward.visibility = View.VISIBLE
            binding.rvOutWardDownload.visibility = View.VISIBLE
            binding.txtReturn.visibility = View.VISIBLE
        } else {
            binding.txtReturnValue.visibility = View.GONE
            binding.txtReturnDateTimeValue.visibility = View.GONE
            binding.spinnerOutward.visibility = View.GONE
            binding.rvOutWardDownload.visibility = View.GONE
            binding.txtReturn.visibility = View.GONE
        }

    }

    /**
     * Logs a screen-view event with an analytics bundle built from this class and 0.
     */
    private fun analyticsSetup() {
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
    }

    private fun setClickEvent() {
        binding.rvDownloadOutward.setOnRippleCompleteListener {
            // Does nothing when no network is available, and shows no message.
            if (Utils.isNetworkAvailable(requireActivity())) {
                var journeyKey =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)?.journeyKey
                // Reads the spinner at tap time, so the value is this journey's choice even though
                // both spinner listeners write selectedItem.
                selectedItem = binding.spOutward.selectedItemPosition
                // A missing journey key is sent as the text "null".
                downloadCertificate(journeyKey.toString())
            }
        }

        binding.rvOutWardDownload.setOnRippleCompleteListener {
            if (Utils.isNetworkAvailable(requireActivity())) {
                var journeyKey =
                    checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.journeyKey
                selectedItem = binding.spReturnward.selectedItemPosition
                downloadCertificate(journeyKey.toString())
            }
        }

        binding.spOutward.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long,
            ) {
                // Shared with the return spinner's listener; each download button then reads its
                // own spinner.
                selectedItem = position

            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.spReturnward.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View,
                position: Int,
                id: Long,
            ) {
                selectedItem = position
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }
    }

    /**
     * Shows the loader, works out the passenger keys from selectedItem, and posts the download
     * request; the loader is hidden by the observer in setupViewModel.
     */
    private fun downloadCertificate(journeyKey: String) {
        Utils.showLoader(requireActivity())
        var passangerNo = ArrayList<String>()
        var emailList = ArrayList<String>()
        var email =
            checkInViewModel.withPnrData.value?.data?.data?.contacts?.P?.emailAddress
        emailList.add(email.toString())


        // selectedItem is set from the spinner of the download button that was tapped, so each
        // journey uses its own spinner's choice.
        if (selectedItem == 0) {
            // Position 0 downloads for every checked passenger.
            for (i in 0 until checkInViewModel.selectedList.size) {
                if (checkInViewModel.selectedList[i].isClick) {
                    passangerNo.add(checkInViewModel.selectedList[i].passengerKey)
                }
            }
        } else {
            // spinner position 0 is "All Guest", so passengers start at position 1
            passangerNo.add(checkInViewModel.selectedList.filter { it.isClick }[selectedItem - 1].passengerKey)
        }

        var token = checkInViewModel.navToken
        var type = checkInViewModel.certificateType_2

        var sentEmailObj = DownloadTravelCertificate(
            type,
            true,
            journeyKey,
            passangerNo,
            false
        )

        var sentEmailWrapper = DownloadTravelCertificateWrapper(sentEmailObj, token)
        // The reply comes back through travelCertificateDownloadViewModel, observed in
        // setupViewModel.
        checkInViewModel.travelCertificateDownloadViewModel(sentEmailWrapper)
    }

    /**
     * Turns each download response into a file download once the status is success.
     */
    private fun setupViewModel() {

        checkInViewModel.travelCertificateDownloadViewModel.observe(
            viewLifecycleOwner, object :
                Observer<Event<DownloadTravelCertificatePassResponse>> {
                override fun onChanged(it: Event<DownloadTravelCertificatePassResponse>) {
                    // A null content means the event is skipped entirely, loader included.
                    val value = it.getContentIfNotHandled()
                    if (value != null) {
                        // Runs for any delivered response, so a failure hides the loader without
                        // showing a message.
                        Utils.hideLoader(requireActivity())
                        // This response's status is a String, so it is compared with the enum's
                        // text rather than the enum.
                        if (value.status == Status.SUCCESS.toString()) {
                            var downloadMedicalDocument = DownloadDocument()
                            // Runs on the IO dispatcher in the fragment's lifecycle scope, so the
                            // download is cancelled if the fragment is destroyed.
                            lifecycle.coroutineScope.launch(Dispatchers.IO) {
                                downloadMedicalDocument.downloadFile(
                                    requireActivity(),
                                    value.social.url
                                )
                            }
                        }
                    }
                }
            })
    }

    /**
     * Adds one TextView per entry in selectedList, checked or not, to the guest-name container;
     * the binding is new for each view, so names do not pile up.
     */
    private fun loadingDynamicData() {
        for (i in 0 until checkInViewModel.selectedList.size) {
            val txt = TextView(requireActivity())
            txt.text =
                checkInViewModel.selectedList[i].name.first + " " + checkInViewModel.selectedList[i].name.last
            // The container's tag is overwritten on each pass and ends holding the last index.
            binding.llGuestName.tag = i
            binding.llGuestName.addView(txt)

        }
    }

}
