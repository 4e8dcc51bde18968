/*
 * Hosts a WebView that loads the lounge-services page from the CMS base URL and turns the page's
 * outcome into navigation. onCreateView inflates the binding and sets the host activity's toolbar
 * title; onStart logs a screen view, configures the WebView and attaches a CustomWebViewClient
 * built from two closures. The client checks each started, finished and history-updated URL for
 * success or failure markers, stops loading on a marker, and runs at most one handler per client
 * instance. Success navigates to the payment-success destination; failure asks the shared
 * BookingViewModel to fetch a payment URL and then pops the back stack.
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
import com.drararex.AIX.model.entity.AAIAppHelper.FAILED_STRING
import com.drararex.AIX.model.entity.AAIAppHelper.FAILURE_STRING
import com.drararex.AIX.model.entity.AAIAppHelper.PAYMENT_SUCCESS_URL
import com.drararex.AIX.model.entity.AAIAppHelper.SUCCESS_STRING
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.BookingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bundle keys that onCreate reads and newInstance writes.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class LoungeWebviewFragment : Fragment() {
        private var param1: String? = null
        private var param2: String? = null

        /**
         * Non-null only between onCreateView and onDestroyView; reading binding outside that
         * window throws.
         */
        private var _binding: FragmentPaymentWebviewBinding? = null

        private val binding get() = _binding!!


        private val args: PaymentWebviewFragmentArgs by navArgs()
        /**
         * Koin's sharedViewModel scopes this to the host activity, so the failure handler's
         * fetchPaymentUrl call acts on the activity-wide BookingViewModel.
         */
        val bookingViewModel: BookingViewModel by sharedViewModel<BookingViewModel>()


        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            arguments?.let {
                param1 = it.getString(ARG_PARAM1)
                param2 = it.getString(ARG_PARAM2)
            }

        }


        override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
        ): View? {



            _binding = FragmentPaymentWebviewBinding.inflate(inflater, container, false)
            val context = activity

            // BookingActivity gets an extra argument of 2; any other host is cast to MainActivity,
            // and a null activity skips the toolbar call.
            when (context) {
                is BookingActivity -> {
                    context.getToolBar("Lounge Services", 2)
                }
                else -> {
                    (context as MainActivity?)?.getToolBar(
                        "Lounge Services"
                    )
                }
            }
            return binding.root
        }

        override fun onDestroyView() {
            super.onDestroyView()
            // Drops the reference to the view hierarchy; binding must not be read after this
            // point.
            _binding = null
        }

        override fun onStart() {
            super.onStart()
            // Track the screen view
            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(),
                AAIAppHelper.screenView,
                AnalyticsUtils.fetchAnalyticsBundle(
                    requireActivity(),
                    javaClass,
                    1
                )
            )
            // Settings are applied before loadUrl so the first load already runs with JavaScript,
            // DOM storage and a wide viewport. Because this runs in onStart, the page is reloaded
            // and a fresh client attached each time the fragment starts again.
            binding.webviewPayment.settings.javaScriptEnabled = true
            binding.webviewPayment.settings.loadWithOverviewMode = true
            binding.webviewPayment.settings.useWideViewPort = true
            binding.webviewPayment.settings.domStorageEnabled = true
            binding.webviewPayment.webViewClient = createWebViewCLient()
            // Compatibility mode lets a secure page load some insecure subresources instead of
            // blocking all of them.
            binding.webviewPayment.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            // The two parts are joined as-is, with no separator added between them.
            binding.webviewPayment.loadUrl(AAIAppHelper.cmsBaseUrl + AAIAppHelper.LOUNGE_WEB_URL)
        }

        private fun createWebViewCLient(): WebViewClient {
            // The isVisible check skips navigation when the fragment is no longer shown, so
            // navigate is not called from a hidden fragment.
            val successHandler: () -> Unit = {
                println("Starting navigation")
                if (isVisible)
                    findNavController().navigate(R.id.paymentSuccessFragment)
                println("Completed navigation")
            }
            val failureHandler: () -> Unit = {
                println("Starting navigation")
                lifecycleScope.launch() {
                        bookingViewModel.fetchPaymentUrl()
                        // Keeps the navigation call on the main thread.
                        withContext(Dispatchers.Main) {
                            if (isVisible)
                                findNavController().popBackStack()
                            println("Completed navigation")
                        }
                    }
            }

            return CustomWebViewClient(successHandler, failureHandler)
        }

        /**
         * A nested class, not an inner one, so it reaches the fragment only through the two
         * closures.
         */
        class CustomWebViewClient(
            val successHandler: () -> Unit, val failureHandler: () -> Unit
        ) : WebViewClient() {
            /**
             * Set on the first matched result URL and never reset, so a client reacts once;
             * onStart creates a new client each time.
             */
            private var isRedirected = false

            /**
             * This only stops the load; the handlers run from handleResult in the later callbacks.
             */
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                if ((url?.contains(SUCCESS_STRING) == true ||
                            url?.contains(PAYMENT_SUCCESS_URL) == true) && view != null) {
                    // Stop loading once the result page is reached
                    view.stopLoading()
                }
                if ((url?.contains(FAILURE_STRING) == true || url?.contains(FAILED_STRING) == true) && view != null) {
                    // Stop loading once the result page is reached
                    view.stopLoading()
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                Log.i("WEBVIEW:SUCCESS yyy", "Url : ${url}")

                handleResult(url)
            }

            /**
             * History updates also report URL changes, so a result can be seen here or in
             * onPageFinished; the latch makes whichever comes first win.
             */
            override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
                super.doUpdateVisitedHistory(view, url, isReload)
                Log.i("WEBVIEW:SUCCESS xxx", "Url : ${url}")

                handleResult(url)
            }

            // Runs the success or the failure handler once, for the first result URL seen.
            private fun handleResult(url: String?) {
                if (isRedirected) return
                // Success is tested before failure, so a URL holding both kinds of marker counts
                // as success.
                if (url?.contains(SUCCESS_STRING) == true || url?.contains(PAYMENT_SUCCESS_URL) == true) {
                    isRedirected = true
                    successHandler()
                } else if (url?.contains(FAILURE_STRING) == true || url?.contains(FAILED_STRING) == true) {
                    isRedirected = true
                    failureHandler()
                }
            }
        }

        /**
         * Builds the fragment with both strings stored in its arguments bundle under the keys
         * above.
         */
        companion object {
            @JvmStatic
            fun newInstance(param1: String, param2: String) =
                LoungeWebviewFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PARAM1, param1)
                        putString(ARG_PARAM2, param2)
                    }
                }
        }
    }
