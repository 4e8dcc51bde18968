package com.drararex.AIX.view.fragment.manage

import android.app.Activity
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentRequest
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils

class ManagePaymentOptionFragment : Fragment() {

    private var currentPaymentMode: PaymentType? = null
    private lateinit var countryItemList: List<Countryx>
    private var cardtype:String?=null
    private var patternArrayList: ArrayList<String>? =null
    private  var imageArray: Array<Int>? = null
    private var cardNameArray: Array<String>? = null

    // Wires up the country pickers, the payment method buttons, the card fields and the pay button
    private fun setupListener() {
        binding.txtCountryCode.setText("91")

        // The mobile number length limit comes from the country list entry matching the code set
        // just above. The !! throws at setup if no entry has country code "91", and the limit is
        // not updated when another code is picked.
        binding.mobileNumberEditText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(countryItemList.firstOrNull { it.countryCode == binding.txtCountryCode.text.toString() }!!.maxLength.toInt())
        )
        binding.countryCode.setOnClickListener {
            if (binding.countryCodeRecyclerView.visibility == View.GONE) {
                binding.countryCodeRecyclerView.visibility = View.VISIBLE
                setupCountryCodeAdapter()
            } else {
                binding.countryCodeRecyclerView.visibility = View.GONE
            }
        }

        binding.countryListTextView.setOnClickListener {
            if (binding.countryListRecyclerView.visibility == View.GONE) {
                binding.countryListRecyclerView.visibility = View.VISIBLE
                setCountryListAdapter()
            } else {
                binding.countryListRecyclerView.visibility = View.GONE
            }
        }


        binding.txtShowAllVouchers.setOnClickListener {
            getVoucherList()  // Load the list of vouchers

            // Navigate to the VoucherListDialogFragment using Navigation Component
            findNavController().navigate(R.id.voucherListDialogFragment)
        }

        // Listener for the selected payment method
        bookingViewModel.setPaymentTypeListener(::paymentMethodListener)

        // The third-party option clears the UPI and card fields but leaves currentPaymentMode as
        // it was. Only the card and net banking buttons set a mode.
        binding.radioBtnTP.setOnClickListener {
            binding.editTxtVPA.setText("")
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")
            binding.tpExpandableLayout.visibility = View.VISIBLE
            binding.creditExpandableLayout.visibility = View.GONE
            setupTotalAndWallet(bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue)
            setViewVisibility()
        }

        //Card payment selected
        binding.radioBtnCreditAndDebit.setOnClickListener {
            binding.editTxtVPA.setText("")
            currentPaymentMode = PaymentType.CARD
            // balanceDue is force-unwrapped, so tapping a payment option before the payment amount
            // has loaded throws. The net banking, wallet and UPI buttons below do the same.
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!)
            setViewVisibility()
        }

        binding.radioBtnNetBanking.setOnClickListener {
            binding.editTxtVPA.setText("")
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")
            currentPaymentMode = PaymentType.INT_BANK
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!)
            setViewVisibility()
        }

        binding.radioBtnWallet.setOnClickListener {
            binding.editTxtVPA.setText("")
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!)
            setViewVisibility()
        }

        // The UPI option clears the card fields but keeps the VPA; every other option clears the
        // VPA.
        binding.radioBtnUPIPayment.setOnClickListener {
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!)
            setViewVisibility()
        }

        binding.txtSelectOtherBanks.setOnClickListener {
            findNavController().navigate(R.id.selectOtherBankFragment2)
        }

        binding.btnPay.setOnClickListener {
            // The same analytics event is logged again a few lines below, so each tap records it
            // twice.
            AnalyticsUtils.prepareAnalyticsParams(requireActivity() as Activity, AAIAppHelper.fb_proceed_to_pay, AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, javaClass,1))

            Utils.hideSoftKeyboard(requireActivity() as Activity)

            AnalyticsUtils.prepareAnalyticsParams(requireActivity() as Activity, AAIAppHelper.fb_proceed_to_pay,
                AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, javaClass,1)
            )

            //Fetch Name from the card name field
            binding.editTxtCardName.text.toString()

            // Stays true unless the card branch sets it false, so the UPI branch below can be
            // blocked by a card validation result.
            var isPaymentSuccess = true

            //Fetch Credit or Debit detail
            if (binding.radioBtnCreditAndDebit.isChecked) {
                val card1: String = binding.editTextCard1.text.toString()
                val card2: String = binding.editTextCard2.text.toString()
                val card3: String = binding.editTextCard3.text.toString()
                val card4: String = binding.editTextCard4.text.toString()

                // With four digits per field, for example "4111"+"1111"+"1111"+"1111", this gives
                // the 16 characters the length check below requires.
                val cardnumber = "$card1$card2$card3$card4"

                // Empty, short or failed-check card numbers and unknown or excluded brands return
                // straight from the click handler. Missing expiry, CVV, name or billing details
                // only set false, so the UPI and third-party branches below still run.
                isPaymentSuccess = when {

                    binding.editTextCard1.text.isNullOrEmpty() && binding.editTextCard2.text.isNullOrEmpty() && binding.editTextCard3.text.isNullOrEmpty() && binding.editTextCard4.text.isNullOrEmpty() -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Please enter the Card Details", -1)
                        false
                    }

                    cardnumber.length < 16 -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Invalid Card Number", -1)
                        return@setOnClickListener
                    }

                    !checkInViewModel.checkNumber(cardnumber) -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Invalid Card Number", -1)
                        return@setOnClickListener
                    }

                    // cardtype is the last brand detected from the first card field and is never
                    // cleared when that field is emptied, so a brand typed earlier can linger
                    // here.
                    cardtype.isNullOrEmpty()  || cardtype=="HiperCard" || cardtype=="American Express" || cardtype=="DinersClub"||cardtype=="Discover" || cardtype=="ELO" || cardtype=="UnionPay" -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Invalid Card Number", -1)
                        return@setOnClickListener
                    }
                    // This compares the shown brand label, which the first-field watcher writes at
                    // the same time as cardtype, so it mostly repeats the check above with a
                    // different message.
                    binding.txtMasterCard.text== "HiperCard" || binding.txtMasterCard.text=="DinersClub" || binding.txtMasterCard.text=="Discover" || binding.txtMasterCard.text=="ELO" || binding.txtMasterCard.text=="UnionPay" -> {
                        Utils.showSnackbar(requireActivity() as Activity, "This card type is not supported", -1)
                        false
                    }

                    binding.editTxtValidMMYY.text.isNullOrEmpty() -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Please enter Expiry Date", -1)
                        false
                    }

                    binding.editTxtYY.text.isNullOrEmpty() -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Please enter Expiry Year", -1)
                        false
                    }

                    !checkInViewModel.checkYear(binding.editTxtYY.text.toString()) -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Invalid expiry date", -1)
                        return@setOnClickListener
                    }

                    binding.editTxtCVV.text.isNullOrEmpty() -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Please enter CVV", -1)
                        false
                    }

                    binding.editTxtCVV.text.toString().length < 3 -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Please enter valid CVV", -1)
                        false
                    }

                    binding.editTxtCardName.text.isNullOrEmpty() -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Please enter Card Name", -1)
                        false
                    }
                    // Billing details block the payment when isBillingDetailsProvided() returns
                    // true, not when it returns false.
                    isBillingDetailsProvided() -> {
                        Utils.showSnackbar(requireActivity() as Activity, getString(R.string.missing_billing_detail_message), -1)
                        false
                    }

                    else -> {
                        true
                    }
                }
                // The request wrapper built here is not passed on; startPaymentProcess gets only
                // the payment type and an empty string. The !! throws if no PNR data or anonymous
                // token has loaded.
                if(isPaymentSuccess) {
                    val response = checkInViewModel.withPnrData.value?.data
                    val commitBookingPayment = CommitBookingPaymentReqWrapper(
                        anonymousToken = response?.anonymousToken!!,
                        CommitBookingPaymentRequest(true)
                    )
                    startPaymentProcess(PaymentType.CARD, "")
                }
            }

            //Fetch UPI details
            if (binding.radioBtnUPIPayment.isChecked) {
                val upi_address: String = binding.editTxtVPA.text.toString()

                val (status, message) = when {

                    // upi_address is a non-null String, so this is true only for an empty field.
                    upi_address.isNullOrEmpty() -> {
                        false to "Please enter Upi Address"
                    }

                    !Utils.validateUpiAddress(upi_address) -> {
                        false to "Please enter valid Upi Address"
                    }

                    else -> {
                        // A failed card check above also blocks the UPI payment
                        isPaymentSuccess to ""
                    }
                }
                if (status) {
                    startPaymentProcessInt(PaymentType.UPI, "", "upi")
                } else {
                    Utils.showSnackbar(requireActivity() as Activity, message, -1)
                }
            }

            // This branch does not look at isPaymentSuccess, and a checked third-party radio
            // starts its process even when another branch already ran.
            if(binding.radioBtnTP.isChecked){
                startPaymentProcessTPM()
            }

        }

        //Fetch Card details

        val cardEditTextList: List<EditText> = listOf(
            binding.editTextCard1,
            binding.editTextCard2,
            binding.editTextCard3,
            binding.editTextCard4
        )

        cardEditTextList.forEachIndexed { index, cardEditText ->
            cardEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // Move on to the next card field once four digits are entered
                    if (s.length == 4 && index < cardEditTextList.size - 1) {
                        cardEditTextList[index + 1].requestFocus()
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            })

            cardEditText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View, hasFocus: Boolean) {
                    if (hasFocus) {
                        binding.cardNumberFocus.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorPrimaryDark))
                    } else {

                        // Another card field may already hold focus when this one loses it, which
                        // lets the underline stay in the active colour while focus moves between
                        // the four parts.
                        val isFieldFocused = cardEditTextList.any { it.isFocused }
                        if (isFieldFocused) {
                            binding.cardNumberFocus.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorAccent))
                        } else {
                            binding.cardNumberFocus.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.airportHeader))
                        }
                    }
                }
            }
        }

        // Each bank tile passes its own fixed Detail to paymentMethodListener, marks itself light
        // grey and resets the other three to white, so only one bank shows as selected at a time.
        binding.llICICI.setOnClickListener {
            val paymentTypeDetail =
                Detail("ICICI", "ICIB", true, "", "", "ICICI", null, "", "")
            paymentMethodListener(paymentTypeDetail)
            binding.llICICI.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.lightGrey))
            binding.llAxis.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
            binding.llhdfc.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
            binding.llSB.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
        }

        binding.llAxis.setOnClickListener {
            val paymentTypeDetail =
                Detail("Axis NB", "AXIB", true, "", "", "Axis NB", null, "", "")
            paymentMethodListener(paymentTypeDetail)
            binding.llAxis.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.lightGrey))
            binding.llICICI.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
            binding.llhdfc.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
            binding.llSB.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
        }

        binding.llhdfc.setOnClickListener {
            val paymentTypeDetail =
                Detail("HDFC", "HDFB", true, "", "", "HDFC", null, "", "")
            paymentMethodListener(paymentTypeDetail)
            binding.llhdfc.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.lightGrey))
            binding.llAxis.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
            binding.llICICI.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
            binding.llSB.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
        }

        binding.llSB.setOnClickListener {
            val paymentTypeDetail =
                Detail("SBI NB", "SBIB", true, "", "", "SBI NB", null, "", "")
            paymentMethodListener(paymentTypeDetail)
            binding.llSB.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.lightGrey))
            binding.llAxis.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
            binding.llhdfc.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
            binding.llICICI.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.white))
        }

        binding.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.baseFareBreakupCheckInFragment)
        }


        binding.editTxtValidMMYY.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val cardExpDate = binding.editTxtValidMMYY.text.toString()
                    // Two characters in the month field move focus to the year field. Trimming
                    // means spaces do not count toward the two.
                    if(cardExpDate.trim().length == 2)
                        binding.editTxtYY.requestFocus()

            }

            override fun afterTextChanged(s: Editable) {}

        })

        binding.editTextCard1.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // The first two digits are matched against each pattern in turn. A later match
                // overwrites an earlier one, so the last matching pattern in the list sets the
                // brand.
                if (text.length >= 2) {
                    // A null pattern list skips detection here, but afterTextChanged force-unwraps
                    // it, so it must be set before any card digit is typed.
                    for (i in 0 until (patternArrayList?.size ?: 0)) {
                        val d = text.substring(0, 2)
                        // imageArray and cardNameArray are read at the same index as
                        // patternArrayList, so all three must be parallel and at least as long as
                        // the pattern list.
                        if (d.matches(patternArrayList!![i].toRegex())) {
                            binding.imgMasterCard.setBackgroundResource(imageArray!![i])
                            val text = binding.txtMasterCard
                            text.text = cardNameArray!![i]
                            cardtype =cardNameArray!![i]
                        }
                    }
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {
                // This matches the whole first field, not just two digits, so a pattern that fits
                // the full field can override the brand chosen from the prefix.
                if (!binding.editTextCard1.text.toString().equals("", true)) {
                    for (i in 0 until patternArrayList!!.size) {
                        if (binding.editTextCard1.text.toString().matches(patternArrayList!![i].toRegex())) {
                            binding.imgMasterCard.setBackgroundResource(imageArray!![i])
                            val text = binding.txtMasterCard
                            text.text = cardNameArray!![i]
                            cardtype =cardNameArray!![i]
                        }
                    }
                } else {
                    binding.imgMasterCard.setBackgroundResource(R.drawable.ic_credit_debit_card)
                    val text = binding.txtMasterCard
                    text.text = "Card"
                }
            }
        })

    }


}
