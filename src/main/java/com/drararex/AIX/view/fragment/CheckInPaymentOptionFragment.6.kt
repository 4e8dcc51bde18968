/*
 * Runs the check-in payment screen. Each start method builds a request from a view model's nav
 * token and a commit-booking wrapper, then hands both to a coroutine on GlobalScope. The card,
 * net-banking and TPM flows use different request wrappers, while the voucher flow sends a
 * zero-price commit instead. checkPaymentProcess reads the payment status response and either
 * polls again or, once the booking is paid in full, navigates to the web fragment with the
 * booking-success URL. The polling is bounded by paymentUrlCount on checkInViewModel.
 */
package com.drararex.AIX.view.fragment

import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentRequest
import com.drararex.AIX.model.entity.CommitRequestZeroPriceReq
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.entity.payments.PaymentFields
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequest
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import com.drararex.AIX.model.utility.Utils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale

class CheckInPaymentOptionFragment : Fragment() {
	/**
	 * Read by paymentMethodListener and forwarded, possibly null, to generatePaymentRequest.
	 */
	private  var currentPaymentMode: PaymentType? = null

	/**
	 * Unlike the other start methods, this takes the nav token from bookingViewModel as a string
	 * and commits with CommitRequestZeroPriceReq, so no payment request is built. The loader is
	 * shown before the coroutine starts.
	 */
	private fun startPaymentVoucher() {
		val navToken = bookingViewModel.navToken.toString()
		val commitBookingReq = CommitRequestZeroPriceReq(passengers = true)
		binding.loaderPayments.root.visibility = View.VISIBLE
		GlobalScope.launch {
			paymentVoucherCoroutine(commitBookingReq, navToken)
		}
	}



	/**
	 * Returns true only when FlightType is "IX" and at least one billing field is empty or the
	 * country view still shows the R.string.countryName text. For example, IX with an empty pin
	 * code gives true, while any other flight type gives false whatever the fields hold.
	 */
	private fun isBillingDetailsProvided(): Boolean {
		return Utils.getString(requireContext(), "FlightType") == "IX" && (binding.firstNameEditText.text.isNullOrEmpty() || binding.lastNameEditText.text.isNullOrEmpty() || binding.emailEditText.text.isNullOrEmpty() || binding.mobileNumberEditText.text.isNullOrEmpty() || binding.address1EditText.text.isNullOrEmpty() || binding.address2EditText.text.isNullOrEmpty() || binding.cityEditText.text.isNullOrEmpty() || binding.pinCodeEditText.text.isNullOrEmpty() || (binding.countryListTextView.text == this.getString(
			R.string.countryName)))
	}



	/**
	 * generateTPMRequest runs first and also sets checkInViewModel.paymentType to TPM before the
	 * loader appears and the coroutine starts.
	 */
	private fun startPaymentProcessTPM() {
		val navToken = checkInViewModel.navToken
		val paymentParams = TPMPaymentRequestWrapper(generateTPMRequest(), navToken)
		val commitBooking = CommitBookingPaymentReqWrapper(navToken, CommitBookingPaymentRequest(true))
		binding.loaderPayments.root.visibility = View.VISIBLE

		GlobalScope.launch {
			paymentProcessTPMCoroutine(navToken, paymentParams, commitBooking)
		}
	}
	private fun paymentMethodListener(paymentTypeDetail: Detail) {
		val navToken = checkInViewModel.navToken
		val commitBooking = CommitBookingPaymentRequest(true)
		val commitBookingPaymentReqWrapper = CommitBookingPaymentReqWrapper(navToken, commitBooking)
		// Only while the net-banking panel is open is the llSB row shaded grey, with the other
		// three bank rows reset to white.
		if (binding.netBankingExpandableLayout.isVisible) {
			binding.llSB.setBackgroundColor(
				ContextCompat.getColor(
					requireContext(), R.color.lightGrey
				)
			)
			binding.llAxis.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
			binding.llhdfc.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
			binding.llICICI.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
		}
		// The detail name is uppercased with the default locale, so a name such as visa is sent as
		// VISA.
		startPaymentProcessInt(
			currentPaymentMode, paymentTypeDetail.name.uppercase(Locale.getDefault()), "ib"
		)
	}

	/**
	 * The payment code travels inside PaymentRequestWrapper, and no loader is shown here.
	 */
	private fun startPaymentProcessInt(paymentType: PaymentType?, tabTypeCard: String, paymentCode: String="ib") {
		val navToken = checkInViewModel.navToken
		val paymentParams = PaymentRequestWrapper(generatePaymentRequest(paymentType, tabTypeCard), navToken,paymentCode)
		val commitBooking = CommitBookingPaymentReqWrapper(navToken, CommitBookingPaymentRequest(true))

		GlobalScope.launch() {
			paymentProcessIntCoroutine(paymentParams, commitBooking, navToken)
		}
	}

	fun checkPaymentProcess(response: PaymentUrlResponse) {
		// check payment process
		if (response.info.status == this.getString(R.string.hold) && response.info.paidStatus == this.getString(
				R.string.under_paid
			)
		) {
			// Each hold and under-paid response polls again while paymentUrlCount is at most 10.
			// Once the count passes 10 it is reset to 0 and no further call is made from here.
			if (checkInViewModel.paymentUrlCount <= 10) {
				// async call
				GlobalScope.launch { checkPaymentProcessCoroutine() }
			} else {
				checkInViewModel.paymentUrlCount = 0
			}
		} else if (response.info.status == this.getString(R.string.confirmed) && response.info.paidStatus
			== this.getString(R.string.paid_in_full)
		) {
			// The URL carries the PNR, the subscription key, the primary contact email (the text
			// "null" if absent) and T=C.
			val actionUrl =
				AAIAppHelper.cmsBaseUrl + AAIAppHelper.BOOKING_SUCCESS_STRING + "&pnr=" + response.recordLocator + "&key=" + AAIAppHelper.subscriptionKey + "&pmail=" + bookingViewModel.primaryContact.value?.email + "&T=C"
			// When this fragment is visible its own direction is used; otherwise the route from
			// CheckInSelectOtherBankFragment is taken.
			val action: NavDirections? =
				if (this.isVisible) CheckInPaymentOptionFragmentDirections.actionCheckInPaymentOptionFragmentToCheckInPaymentWebFragment(
					actionUrl
				)
				else CheckInSelectOtherBankFragmentDirections.actionCheckInSelectOtherBankFragmentToCheckInPaymentWebFragment(actionUrl)
			findNavController().navigate(action!!)

		}
	}


	/**
	 * Same shape as startPaymentProcessInt, but the request and token go into
	 * PaymentsRequestWrapper and then to paymentProcessCoroutine.
	 */
	private fun startPaymentProcess(paymentType: PaymentType?, paymentTypeDetails: String, paymentCode: String="ib") {
		val navToken = checkInViewModel.navToken
		val paymentParams = PaymentsRequestWrapper(generatePaymentRequest(paymentType, paymentTypeDetails), navToken)
		val commitBooking = CommitBookingPaymentReqWrapper(navToken, CommitBookingPaymentRequest(true))
		GlobalScope.launch {
			paymentProcessCoroutine(paymentParams, commitBooking, navToken)
		}
	}

	private fun generateTPMRequest(): TPMPaymentRequest {
		checkInViewModel.paymentType = PaymentType.TPM
		// balanceDue falls back to 0.0 when the LiveData value, its data or its breakdown is null.
		// The same amount fills both the nested PaymentFields and the top-level field.
		val paymentRequest: PaymentFields = PaymentFields(bookingPaymentAmount = checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue ?: 0.0)
		return TPMPaymentRequest(
			bookingPaymentAmount = checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue ?: 0.0,
			curCode =  Utils.getString(requireContext(), "CurrencyCode").toString(),
			fieldLength =  1,
			fields = paymentRequest,
			forMode = "T4"
		)
	}

}
