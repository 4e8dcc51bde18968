/*
 * Runs a payment-option screen with two RecyclerView pickers, one for the mobile country code and
 * one for the country, plus a payment-types request builder and a modal failure dialog. A click in
 * either picker calls back into this fragment, which hides the list and writes the choice into the
 * screen's views. Picking a country code also stores that country's length limits and caps the
 * mobile number field to the maximum. The request body is built from view-model state and from
 * values read through Utils.getString.
 */
package com.drararex.AIX.view.fragment

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponseItem
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.entity.payments.PaymentTypesRequest
import com.drararex.AIX.model.entity.payments.PaymentTypesRequestWrapper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.SearchListAdapter
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter
import com.drararex.AIX.view.fragment.payment.BasePaymentFragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlin.jvm.JvmStatic
import org.koin.android.ext.android.inject

class PaymentOptionFragment : BasePaymentFragment() {

    companion object {

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PaymentOptionFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    private var param1: String? = null
    private var param2: String? = null
    val searchFlightViewModel: SearchFlightViewModel by inject()
    private val bookingViewModel: BookingViewModel by inject()
    private val addOnsViewModel: AddOnsViewModel by inject()
    private var countryCode : String? = null
    private lateinit var searchListAdapter: SearchListAdapter
    private val cmsRepository: CmsRepository by inject()

    /**
     * Must be assigned before setupCountryCodeAdapter or selectItemListener runs, or a lateinit
     * access throws. Row positions from the code picker index straight into this list.
     */
    lateinit var countryItemList: List<Countryx>
    private val loginSignupViewModel: LoginSignupViewModel by inject()
    /**
     * Length limits of the last picked country code, together with minLengthItem; both stay 0
     * until a pick is made.
     */
    private var maxLengthItem: Int = 0
    private var minLengthItem: Int = 0

    private fun setupCountryCodeAdapter() {

        // Build the country code items from the country list
        val filteredList =
            countryItemList.map {
                // map keeps the order and count, so row n of the adapter matches
                // countryItemList[n], which selectItemListener relies on.
                CountryCodeItems(
                    it.countryFlag,
                    it.countryCode,
                    it.countryName,
                    it.maxLength.toInt(),
                    it.minLength.toInt(),
                )

            }
        // selectItemListener is passed as a function reference and receives the tapped row's
        // position.
        val countryCodeAdapter =
            CountryCodeAdapter(
                cmsRepository.getAemCountryCode().damPath,
                filteredList,
                loginSignupViewModel,
                ::selectItemListener,
            )

        // Attach adapter to RecyclerView
        binding.countryCodeRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.countryCodeRecyclerView.adapter = countryCodeAdapter
    }

    private fun selectItemListener(position: Int) {
        // Handle item click

        binding.countryCodeRecyclerView.visibility = View.GONE
        binding.txtCountryCode.text = countryItemList[position].countryCode

        // The limits are taken from the tapped row; a null maxLength or minLength throws here.
        maxLengthItem =
            countryItemList[position].maxLength!!.toInt()
        minLengthItem =
            countryItemList[position].minLength!!.toInt()

        // Clearing first matters because a new LengthFilter limits only later input. For example,
        // after switching from a 10-digit country to a 9-digit one, ten typed digits would
        // otherwise stay in the field; now it starts empty and accepts at most 9.
        binding.mobileNumberEditText.text.clear()
        // Limit the mobile number to the selected country's maximum length
        binding.mobileNumberEditText.filters =
            arrayOf(
                InputFilter.LengthFilter(
                    maxLengthItem,
                ),
            )
    }

    private fun setCountryListAdapter() {
        // The country list is read from the booking view model at call time; the !! on the next
        // line requires it to be loaded already.
        var countryList = bookingViewModel.countryList.value?.data
        searchListAdapter = SearchListAdapter(countryList!!, ::selectionListener)
        binding.countryListRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = searchListAdapter
        }
    }

    private fun selectionListener(selectedItem: CountryAndStateResponseItem) {
        binding.countryListRecyclerView.visibility = View.GONE
        binding.countryListTextView.text = selectedItem.name
        // Only the code is kept for later use, while the view shows the country's name.
        countryCode = selectedItem.countryCode
    }


    /**
     * Combines the booking's balance due, the stored currency code and flight type, and the fixed
     * type "TPM", then wraps them with the navigation token. A null balance, flight type or
     * navToken throws here.
     */
    internal fun paymentTypeRequestBody(): PaymentTypesRequestWrapper {
        val paymentType = PaymentTypesRequest(
            bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!,
            Utils.getString(requireContext(), "CurrencyCode").toString(),
            "TPM",
            Utils.getString(requireContext(), "FlightType")!!,
        )
        val paymentTypesRequestWrapper = PaymentTypesRequestWrapper(bookingViewModel.navToken!!, paymentType)
        return paymentTypesRequestWrapper
    }

    /**
     * failedType 0 shows the fixed "Please try again" text, and its OK button sends the user back
     * to MainActivity. Any other value shows the given error, and OK only closes the dialog. The
     * dialog is not cancelable, so the button is the only way to close it.
     */
    private fun showDialog(failedType: Int = 0, error:String?= null) {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        if (failedType == 0) {
            dialog.setContentView(R.layout.fragment_payment_failed_dialog)
        } else {
            dialog.setContentView(R.layout.payment_dialog)
        }
        dialog.setContentView(R.layout.fragment_payment_failed_dialog)
        val yesBtn = dialog.findViewById(R.id.button_ok) as Button
        val txtDescription = dialog.findViewById(R.id.textView11) as TextView
        if (failedType == 0) {
            txtDescription.text = "Please try again"
        }
        else{
            txtDescription.text = error
        }
        yesBtn.setOnClickListener {
            if (failedType == 0) {
                dialog.dismiss()
                val intent = Intent(requireActivity(), MainActivity::class.java)
                // CLEAR_TASK together with NEW_TASK drops the current activity stack, so
                // MainActivity starts as the only activity and Back cannot return to the payment
                // screen.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                startActivity(intent)
            }
            else {

                dialog.dismiss()
            }

            dialog.dismiss()
        }
        dialog.show()
    }


}
