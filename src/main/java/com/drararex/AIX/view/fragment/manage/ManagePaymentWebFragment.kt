/*
 * Shows a payment page in a WebView and turns the page's result URLs into app navigation.
 * onCreateView sets up the WebView and attaches a CustomWebViewClient from createWebViewCLient,
 * whose two lambdas hold the success and failure paths. The client stops loading on result URLs
 * when a page starts, and runs one handler from the page-finished or history callback. On success,
 * manageChangesSaved is set and the next screen is chosen by AppState.navFlow. On failure,
 * fetchPaymentUrlRazorPay is called on the check-in view model and then the back stack is popped.
 */
package com.drararex.AIX.view.fragment.manage

import android.content.Intent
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
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentPaymentWebviewBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.fragment.PaymentWebviewFragmentArgs
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

private typealias SuccessHandler = () -> Unit

private typealias FailureHandler = () -> Unit

class ManagePaymentWebFragment : Fragment() {
    private var _binding: FragmentPaymentWebviewBinding? = null

    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is null outside
     * that span.
     */
    private val binding
        get() = _binding!!

    private var param1: String? = null
    private var param2: String? = null

    private val args: PaymentWebviewFragmentArgs by navArgs()
    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by sharedViewModel()

    /**
     * Assigned in onStart and not read anywhere else in this fragment.
     */
    private var checkInService: CheckInService? = null


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentWebviewBinding.inflate(inflater, container, false)

        (activity as MainActivity?)?.getToolBar("", 2)

        binding.webviewPayment.apply {
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.domStorageEnabled = true
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            webViewClient = createWebViewCLient()
            // The URL loads only after the client is set, so the first redirect already reaches
            // the custom callbacks.
            loadUrl(args.paymentUrl)
        }

        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView,
                AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this::class.java, 0))

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onStart() {
        super.onStart()
        // Each start of the fragment replaces the previous instance with a new one built on the
        // shared view model.
        checkInService = CheckInServiceImpl(checkInViewModel)
    }

    inner class CustomWebViewClient(
            val successHandler: SuccessHandler,
            val failureHandler: FailureHandler) : WebViewClient() {
        // Set by the first success or failure URL, so the page-finished and history callbacks for
        // the same URL run the handler only once.
        private var isRedirected = false

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            if (url != null) {
                // Result URLs are only stopped here, and no handler runs from this callback. A URL
                // that contains both the success and failure strings is treated as success,
                // because handleResultUrl checks success first.
                if (url.contains(AAIAppHelper.SUCCESS_STRING)
                        || url.contains(AAIAppHelper.PAYMENT_SUCCESS_URL)) {
                    view?.stopLoading()
                }

                if (url.contains(AAIAppHelper.FAILURE_STRING)) {
                    view?.stopLoading()
                }
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)

            Log.i("WEBVIEW:SUCCESS", "Url : " + url)

            handleResultUrl(url)
        }

        /**
         * Also sees URL changes that may not raise onPageFinished, such as in-page history
         * updates, so the result is still caught.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)

            Log.i("WEBVIEW:SUCCESS", "Url : " + url)

            handleResultUrl(url)
        }

        // Runs the success or failure handler for the first result URL that either callback sees.
        private fun handleResultUrl(url: String?) {
            // The flag belongs to this client instance. A client built by a later onCreateView
            // starts with it cleared and can handle a result again.
            if (url == null || isRedirected) return
            if (url.contains(AAIAppHelper.SUCCESS_STRING)
                    || url.contains(AAIAppHelper.PAYMENT_SUCCESS_URL)) {
                isRedirected = true
                successHandler.invoke()
            } else if (url.contains(AAIAppHelper.FAILURE_STRING)) {
                isRedirected = true
                failureHandler.invoke()
            }
        }
    }

    private fun createWebViewCLient(): CustomWebViewClient {
        return CustomWebViewClient(successHandler = {

            println("Starting navigation")
            manageViewModel.manageChangesSaved = true

            if (isVisible) {
                // When the fragment is not visible, manageChangesSaved is still set but no
                // navigation happens. For a visible fragment, the travel-certificate flow goes to
                // its success screen, the make-payment flow restarts MainActivity, and any other
                // flow goes to passenger selection.
                if (AppState.navFlow== NavigationFlow.TRAVEL_CERTIFICATE)
                {
                    findNavController().navigate(R.id.travel_certificate_success)
                }
                else if (AppState.navFlow == NavigationFlow.TRAVEL_CERTIFICATE_MAKE_PAYMENT)
                {
                    // Restart MainActivity as a fresh task
                    val intent = Intent(requireActivity(), MainActivity::class.java).apply {
                        // CLEAR_TASK only takes effect together with NEW_TASK. With both flags,
                        // every activity in the current task is removed, so Back cannot return to
                        // the payment page.
                        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    }
                    startActivity(intent)
                }
                else
                {
                    findNavController().navigate(R.id.selectPassengersFragment)
                }
            }

            println("Completed navigation")
        }) {
            println("Starting navigation")

            // Runs in lifecycleScope, so the coroutine is cancelled if the fragment is destroyed
            // during the fetch, and the pop below then never runs.
            lifecycleScope.launch {
                checkInViewModel.fetchPaymentUrlRazorPay()

                withContext(Dispatchers.Main) {
                    // Visibility is checked after the fetch returns. If the user has left the
                    // screen in the meantime, nothing is popped.
                    if (isVisible) {
                        findNavController().popBackStack()
                    }

                    println("Completed navigation")
                }
            }
        }
    }

}
