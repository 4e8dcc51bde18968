/*
 * Shows a payment page in a WebView during check-in and, once the page's URL signals success,
 * submits check-in for the passengers selected earlier. A CustomWebViewClient watches each URL for
 * success and failure markers and calls one of two handlers built by createWebViewCLient. The
 * success handler waits five seconds, records analytics and, from its second call on, runs
 * checkInSelectedGuests. That method builds one request per checked journey with
 * checkInSelectedRequest and navigates by the results. The failure handler asks the view model for
 * a new payment URL and pops back.
 */
package com.drararex.AIX.view.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentPaymentWebviewBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.checkIn.CheckInPassenger
import com.drararex.AIX.model.entity.checkIn.CheckInRequest
import com.drararex.AIX.model.entity.checkIn.CheckInRequestWrapper
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.CheckInViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class CheckInPaymentWebFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private val args by navArgs<PaymentWebviewFragmentArgs>()

    private lateinit var checkInService: CheckInService
    /**
     * Scoped to the activity, so journey keys, the nav token and flight-checked flags set by other
     * check-in fragments are read here.
     */
    private val checkInViewModel: CheckInViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity())})
    /**
     * Counts calls of the success handler; check-in runs only when it is above zero, so the first
     * call only records analytics.
     */
    private var checkInCount = 0

    private var _binding: FragmentPaymentWebviewBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentPaymentWebviewBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar("", 2)
        val webView = binding.webviewPayment
        val webSettings = webView.settings
        // The payment page needs JavaScript and DOM storage, and compatibility mode lets it load
        // some insecure subresources over HTTPS.
        webSettings.javaScriptEnabled = true
        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.domStorageEnabled = true
        webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        webView.webViewClient = createWebViewCLient()
        webView.loadUrl(args.paymentUrl)
        AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(),
                AAIAppHelper.screenView,
                AnalyticsUtils.fetchAnalyticsBundle(
                        requireActivity(),
                        javaClass,
                        2
                )
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Built here rather than in onCreateView, so checkInSelectedRequest relies on onStart
        // having run before any success callback.
        checkInService = CheckInServiceImpl(checkInViewModel)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view binding so the destroyed view is not held while the fragment lives on.
        _binding = null
    }


    /**
     * Builds one check-in request for a journey, listing only the passengers flagged as selected
     * for that journey.
     */
    private fun checkInSelectedRequest(journeyType: CalendarSelectionState): CheckInRequestWrapper {
        val onWardRef = checkInViewModel.computeJourneyKey(CalendarSelectionState.ONWARD)
        // The onward key is always computed; the return key replaces it only for RETURN, e.g.
        // RETURN gives the return journey key in both the wrapper and the inner request.
        val journeyRef = if (journeyType == CalendarSelectionState.RETURN)
            checkInViewModel.computeJourneyKey(CalendarSelectionState.RETURN) else onWardRef
        val passengersList = when (journeyType) {
            CalendarSelectionState.ONWARD -> {
                checkInService.checkedInPassengerList
                        .filter { it.isPassengerSelectedInOnWard }
                        .map { CheckInPassenger(it.passengerKey) }
            }
            CalendarSelectionState.RETURN -> {
                checkInService.checkedInPassengerList
                        .filter { it.isPassengerSelectedInReturnWard }
                        .map { CheckInPassenger(it.passengerKey) }
            }
        }
        // The same journeyRef goes into both the wrapper and the inner request, together with the
        // view model's nav token.
        return CheckInRequestWrapper(checkInViewModel.navToken, journeyRef, CheckInRequest(passengersList, false, false,
                    journeyRef))

    }


    /**
     * Picks a case from the two flight-checked flags; if neither is set, no request is sent and
     * the screen stays as it is.
     */
    private suspend fun checkInSelectedGuests() {
        try {

            when {
                checkInViewModel.onwardFlightIsChecked && checkInViewModel.returnFlightIsChecked -> {

                    val checkInRequestOnward = checkInSelectedRequest(CalendarSelectionState.ONWARD)
                    val checkInRequestReturn = checkInSelectedRequest(CalendarSelectionState.RETURN)

                    // Requests run one after another: the return request is sent after the onward
                    // one completes, whatever its status.
                    val resourceOnWard = (checkInViewModel.processCheckInAsync(checkInRequestOnward)
                        .await())

                    val resourceReturn = (checkInViewModel.processCheckInAsync(checkInRequestReturn)
                        .await())
                    // Navigation is done on the main thread. Both must succeed to accept the
                    // declaration and open confirmation, a 401 from either shows the
                    // session-timeout dialog, and anything else opens the payment-failed dialog.
                    withContext(Dispatchers.Main) {
                        if (resourceOnWard.status == Status.SUCCESS && resourceReturn.status == Status.SUCCESS) {
                            checkInService.postDeclarationAcceptance()
                            findNavController().navigate(R.id.checkInConfirmationFragment)
                        } else if (resourceOnWard.code == 401 || resourceReturn.code == 401) {
                            activity?.let { Utils.sessionTimeOutDialog(it) }
                        }else{
                            findNavController().navigate(R.id.paymentFailedDialogFragment)
                        }

                    }

                }
                checkInViewModel.onwardFlightIsChecked && !checkInViewModel.returnFlightIsChecked -> {

                    val checkInRequest = checkInSelectedRequest(CalendarSelectionState.ONWARD)
                    val resourceOnWard = (checkInViewModel.processCheckInAsync(checkInRequest)
                        .await())
                    withContext(Dispatchers.Main) {
                        if (resourceOnWard.status == Status.SUCCESS) {
                            checkInService.postDeclarationAcceptance()
                            findNavController().navigate(R.id.checkInConfirmationFragment)
                        } else if (resourceOnWard.code == 401) {
                            activity?.let { Utils.sessionTimeOutDialog(it) }
                        }else{
                            findNavController().navigate(R.id.paymentFailedDialogFragment)
                        }

                    }

                }
                !checkInViewModel.onwardFlightIsChecked && checkInViewModel.returnFlightIsChecked -> {
                    val checkInRequest = checkInSelectedRequest(CalendarSelectionState.RETURN)
                    val resourceReturn = (checkInViewModel.processCheckInAsync(checkInRequest)
                            .await())
                    withContext(Dispatchers.Main) {
                        if (resourceReturn.status == Status.SUCCESS) {
                            checkInService.postDeclarationAcceptance()
                            findNavController().navigate(R.id.checkInConfirmationFragment)
                        } else if (resourceReturn.code == 401) {
                            activity?.let { Utils.sessionTimeOutDialog(it) }
                        }else{
                            findNavController().navigate(R.id.paymentFailedDialogFragment)
                        }

                    }
                }
            }

        } catch (e: Exception) {
            // Any thrown error ends in the payment-failed dialog, but only while the fragment is
            // still attached, since findNavController needs it.
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                if (isAdded) {
                    findNavController().navigate(R.id.paymentFailedDialogFragment)
                }
            }
        }
    }
    /**
     * The first lambda is the success handler and the second the failure handler, matching
     * CustomWebViewClient's constructor order.
     */
    private fun createWebViewCLient(): WebViewClient {
        return CustomWebViewClient({
            System.out.println("Starting navigation")
            // Runs in a scope not tied to this fragment, so the activity and visibility checks
            // below guard against a view torn down during the delay.
            MainScope().launch {
                delay(5000)
                withContext(Dispatchers.Main){
                    activity?.let {
                        AnalyticsUtils.prepareAnalyticsParams(
                                requireActivity(),
                                AAIAppHelper.fc_flightCheck_in_process_step_7,
                                AnalyticsUtils.fetchAnalyticsBundle(
                                        it,
                                        javaClass,
                                        2
                                )
                        )
                    }
                    // With the counter at 0 the first success call skips check-in; for example, a
                    // count of 1 on the next call sends the requests.
                    if (isVisible && checkInCount > 0) {
                        checkInSelectedGuests()
                    }
                    // Incremented on every call, including when the fragment is not visible.
                    checkInCount++
                    System.out.println("Completed navigation")
                }



            }
        }, {
            System.out.println("Starting navigation")
            // Tied to the fragment's lifecycle, so it is cancelled if the fragment is destroyed
            // before the fetch returns.
            lifecycleScope.launch {
               checkInViewModel.fetchPaymentUrlRazorPay()
               withContext(Dispatchers.Main) {
                  // Pops back to the previous screen only if still on screen, avoiding navigation
                  // from a hidden fragment.
                  if (isVisible){
                        findNavController().popBackStack()
                  }
                  System.out.println("Completed navigation")

               }


            }
        })
    }

    @Suppress("DEPRECATION")
    inner class CustomWebViewClient(
        val successHandler:()->Unit,
        val failureHandler:()->Unit
    ) : WebViewClient() {

        /**
         * Halts loading as soon as a success marker appears in the URL.
         */
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            url?.let {
                if (it.contains(AAIAppHelper.SUCCESS_STRING) || it.contains(AAIAppHelper.PAYMENT_SUCCESS_URL)) {
                    view?.stopLoading()
                }
            }

        }

        /**
         * The check is by substring, so a URL may match both success and failure markers and fire
         * both handlers.
         */
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            Log.i("WEBVIEW:SUCCESS", "Url : $url")

            url?.let {
                if (it.contains(AAIAppHelper.SUCCESS_STRING)||it.contains(AAIAppHelper.PAYMENT_SUCCESS_URL)) {
                   successHandler.invoke()
                }
                if (it.contains(AAIAppHelper.FAILURE_STRING)){
                    failureHandler.invoke()
                }
            }
        }

        /**
         * Also checks URLs added to history, so a URL that passes through both this method and
         * onPageFinished calls the handler twice, which the counter then sees.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            Log.i("WEBVIEW:SUCCESS","Url : $url")

            url?.let {
                if (it.contains(AAIAppHelper.SUCCESS_STRING)||it.contains(AAIAppHelper.PAYMENT_SUCCESS_URL)) {
                    successHandler.invoke()
                }
                if (it.contains(AAIAppHelper.FAILURE_STRING)){
                    failureHandler.invoke()
                }
            }
        }

    }
}
