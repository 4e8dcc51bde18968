/*
 * Runs two payment paths for a travel certificate: a free e-voucher call whose answer only raises
 * alerts, and a two-step payment where the TPM call's PaymentUrlResponse feeds a create-order call
 * whose payment URL opens in a web view. Each call reports through LiveData in SUCCESS, ERROR or
 * LOADING states, and each branch sets the shared loader (the app loader and the loaderPayments
 * panel) to match. startPaymentWithTCPService only runs from startPaymentProcessTPM's success.
 * ERROR branches pass the service message to openAlert with true, while validation failures inside
 * a success pass false.
 */
package com.drararex.AIX.view.fragment.travelCertificate

// Out of the build (left-out.txt): TravelPaymentOptionFragment's free e-voucher payment and its
// first form of the Tata Pay step, written against a payment API no class has (an `app` loader,
// openAlert, loadPaymentInWebView, CheckInViewModel.callTPMPayment/getFreeTravelCertificateCall/
// travelNavToken, LoginSignupViewModel.callCreateOrderTCPPayment/customerOptionsMutableLiveData,
// FreeEVoucherPayment* requests). The fragment's startPaymentProcessTPM runs the same step through
// runPaymentProcessTpm (TravelPaymentOptionFragmentPaymentProcess.kt); the free e-voucher call
// had no caller.
class TravelPaymentOptionFragmentFreeVoucherAndTcp {
    /**
     * Builds the request from checkInViewModel's travelNavToken and AAIAppHelper's rbdMappingFlag,
     * then sends totalAmount alongside it.
     */
    private fun freeEVoucherPaymentCall() {
        app.showLoader(binding.loaderPayments.progressBar)
        val request = FreeEVoucherPaymentReqWrapper(
            checkInViewModel.travelNavToken,
            FreeEVoucherPaymentRequest(AAIAppHelper.rbdMappingFlag)
        )
        checkInViewModel.getFreeTravelCertificateCall(request, totalAmount)
        // Observing after the call still gets the answer, because LiveData hands its latest value
        // to a new observer.
        checkInViewModel.getFreeEVoucherPaymentResponse().observe(viewLifecycleOwner) { item1 ->
            when (item1.status) {
                Status.SUCCESS -> {
                    app.hideLoader()
                    binding.loaderPayments.root.visibility = View.GONE
                    item1.data?.errorData?.forEach {
                        // isValid is compared as text, so only the exact string "false" raises an
                        // alert, one per failing entry; a null data or errorData shows none.
                        if ( it.isValid == "false" )
                            openAlert(it.errorMessage, false)
                    }

                }
                Status.ERROR -> {
                    app.hideLoader()
                    binding.loaderPayments.root.visibility = View.GONE
                    openAlert(item1.message, true)
                }
                Status.LOADING -> {
                    app.showLoader(binding.loaderPayments.progressBar)
                    binding.loaderPayments.root.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun startPaymentProcessTPM() {
        val navToken = checkInViewModel.navToken
        val payload = generateTPMRequest()
        val request = TPMPaymentRequestWrapper(payload, navToken)
        val commitRequest = CommitBookingPaymentReqWrapper(navToken, CommitBookingPaymentRequest(true))
        val loaderPayments = binding.loaderPayments
        loaderPayments.root.visibility = View.VISIBLE
        // The call starts off the main thread, and each emission is handled in
        // lifecycleScope.launch so the view changes run on the fragment's main scope.
        GlobalScope.launch {
            checkInViewModel.callTPMPayment(request , commitRequest).observe(this@TravelPaymentOptionFragment) {
                lifecycleScope.launch {
                    when (it.status) {
                        Status.SUCCESS -> {
                            app.hideLoader()
                            binding.loaderPayments.root.visibility = View.GONE
                            // Success hands the response to the second step; if data is null, that
                            // step does nothing and the loader stays hidden.
                            startPaymentWithTCPService(it.data)
                        }

                        Status.ERROR -> {
                            app.hideLoader()
                            binding.loaderPayments.root.visibility = View.GONE
                            openAlert(it.message, true)
                        }
                        Status.LOADING -> {
                            app.showLoader(binding.loaderPayments.progressBar)
                        }
                    }
                }
            }
        }
    }

    private fun startPaymentWithTCPService(paymentUrlResponse: PaymentUrlResponse?) {
        paymentUrlResponse?.let {
            val request = generateCreateOrderTCPRequest(it)
            // Both LFT values are read as strings through Utils.getString and passed unchanged
            // with the create-order request.
            val lftStorageCode = Utils.getString(requireContext(), LFT_STORAGE_CODE)
            val isLftPayment = Utils.getString(requireContext(), IS_LFT_FLOW)
            loginSignupViewModel.callCreateOrderTCPPayment(request, lftStorageCode, isLftPayment)
            loginSignupViewModel.customerOptionsMutableLiveData.observe(viewLifecycleOwner) {item ->
                when (item.status) {
                    Status.SUCCESS -> {
                        app.hideLoader()
                        binding.loaderPayments.root.visibility = View.GONE
                        // Only a non-null paymentURL.data is loaded; otherwise the screen stays as
                        // it is, with the loader hidden.
                        item.data?.paymentURL?.data?.let { it1 -> loadPaymentInWebView(it1) }
                    }
                    Status.ERROR -> {
                        app.hideLoader()
                        binding.loaderPayments.root.visibility = View.GONE
                        openAlert(item.message, true)
                    }
                    Status.LOADING -> {
                        app.showLoader(binding.loaderPayments.progressBar)
                        binding.loaderPayments.root.visibility = View.VISIBLE
                    }
                }
            }
        }

    }

}
