/*
 * Shows a payment page in a WebView and turns its URLs into navigation. setupView attaches a
 * CustomWebViewClient built with two lambdas. On success it opens the payment-success screen. On
 * failure it asks the shared BookingViewModel for a fresh payment URL, then pops the back stack.
 * The client checks each URL the WebView starts, finishes or records in history, and its
 * isRedirected flag lets only one call to handleResult run the handlers. setupView reads binding,
 * so it must run after inflation.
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

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentPaymentWebviewBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.viewModel.BookingViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bundle keys shared by newInstance and onCreate; a mismatch would leave param1 and param2 null.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class PaymentWebviewFragment : Fragment() {

    /**
     * Scoped to the hosting activity through Koin, so the payment URL refreshed on the failure
     * path is the one other fragments of that activity see.
     */
    internal val bookingViewModel: BookingViewModel by sharedViewModel()
    private val args: PaymentWebviewFragmentArgs by navArgs()
    private var _binding: FragmentPaymentWebviewBinding? = null
    /**
     * Reading this while _binding is null throws a NullPointerException, so it is only usable once
     * onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated before setupView, because setupView and the return below both read binding.
        _binding = FragmentPaymentWebviewBinding.inflate(inflater, container, false)
        (activity as BookingActivity?)?.getToolBar("", 2)
        setupView()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sends a screen-view analytics event each time the fragment becomes visible, not only on
        // first creation.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(), this.javaClass, 1
            )
        )
    }

    private fun setupView() {
        binding.webviewPayment.apply {
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.useWideViewPort = true
            settings.domStorageEnabled = true
            // The client is set before loadUrl below, so callbacks for the first page already
            // reach it.
            webViewClient = createWebViewCLient()
            settings.apply {
                mixedContentMode = (WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE)
            }
        }

        binding.webviewPayment.loadUrl(args.paymentUrl)

        // Constructed disabled, so the dispatcher passes back presses on until setEnabled(true) is
        // called; registering with viewLifecycleOwner removes it when the view is destroyed.
        val callback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                Utils.showSnackbar(
                    requireActivity(),
                    "Voucher Redemption Error, Pay balance due in CheckIn"
                )
                Log.d("BACKBUTTON", "Back button clicks")
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            callback
        )
    }

    private fun createWebViewCLient(): WebViewClient {
        return CustomWebViewClient({ println("Starting navigation")
            // Navigation runs only while the fragment is visible; otherwise the success result is
            // dropped.
            if (isVisible)
                findNavController().navigate(R.id.paymentSuccessFragment)
            println("Completed navigation")}) {
            println("Starting navigation")
            // Refresh the payment URL, then leave the payment screen on the main thread
            this.lifecycleScope.launch {
                bookingViewModel.fetchPaymentUrl()
                withContext(Dispatchers.Main) {
                    if (isVisible)
                        findNavController().popBackStack()
                    println("Completed navigation")
                }
            }
        }
    }

    class CustomWebViewClient(
        val successHandler: () -> Unit,
        val failureHandler: () -> Unit
    ) :
        WebViewClient() {
        /**
         * Never reset, so once a result URL has been handled, later URLs on this client are
         * ignored.
         */
        private var isRedirected = false
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            // Only halts loading of a result URL; the handlers themselves run from handleResult.
            if (url?.contains(AAIAppHelper.SUCCESS_STRING) == true ||
                url?.contains(AAIAppHelper.PAYMENT_SUCCESS_URL) == true
            ) {
                view?.stopLoading()
            }
            if (url?.contains(AAIAppHelper.FAILURE_STRING) == true ||
                url?.contains(AAIAppHelper.FAILED_STRING) == true
            ) {
                view?.stopLoading()
            }
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            Log.i("WEBVIEW:SUCCESS yyy", "Url : $url")
            handleResult(url)
        }

        /**
         * Checked here as well because the URL can change without a full page load; when both
         * callbacks report the same URL, isRedirected stops a second handler run.
         */
        override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
            super.doUpdateVisitedHistory(view, url, isReload)
            Log.i("WEBVIEW:SUCCESS xxx", "Url : $url")
            handleResult(url)
        }

        // Only the first result URL seen runs the handlers.
        private fun handleResult(url: String?) {
            if (isRedirected) return
            if (url?.contains(AAIAppHelper.SUCCESS_STRING) == true ||
                url?.contains(AAIAppHelper.PAYMENT_SUCCESS_URL) == true
            ) {
                isRedirected = true
                successHandler()
            }
            // Not an else branch, so a URL that matches both a success and a failure marker runs
            // both handlers in the same call.
            if (url?.contains(AAIAppHelper.FAILURE_STRING) == true ||
                url?.contains(AAIAppHelper.FAILED_STRING) == true
            ) {
                isRedirected = true
                failureHandler()
            }
        }
    }

    companion object {

        /**
         * Stores both strings under the keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PaymentWebviewFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
