package com.drararex.AIX.view.fragment.travelCertificate

import android.os.Bundle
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
import com.drararex.AIX.model.entity.VoucherInfo
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils

class TravelPaymentOptionFragment : Fragment(){

    private var patternArrayList: ArrayList<String>? = null
    private lateinit var imageArray: Array<Int>
    private lateinit var cardNameArray: Array<String>
    private var cardtype: String? = null
    private var currentPaymentMode: PaymentType? = null

    private lateinit var countryItemList: List<Countryx>

    private var totalAmount: String = ""

    // Moves focus between the four card number fields as digits are typed or deleted
    private class CardEditTextWatcher(private val index: Int,var fragment: TravelPaymentOptionFragment,  private val cardEditTextList:List<EditText>): TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s != null) {
                // A field that reaches 4 digits hands focus to the next one. The last field (index
                // 3) has no next field and keeps focus.
                if (index < cardEditTextList.size - 1 && s.length == 4) {
                    val nextEditText = cardEditTextList[index + 1]
                    nextEditText.requestFocus()
                }

                // Emptying a field moves back to the previous one. Setting its text to itself,
                // then setting the selection, puts the cursor at the end so deleting can go on
                // there.
                if (index > 0 && s.isEmpty()) {
                    val prevEditText = cardEditTextList[index - 1]
                        prevEditText.requestFocus()
                        prevEditText.setText(prevEditText.text)
                        prevEditText.setSelection(prevEditText.text.length)
                         //Move the cursor to the end

                }
            }
        }
    }

    private fun setupListener() {

        // The country code is preset to "91" before the length filter below is built, because the
        // filter depends on it.
        getBinding().txtCountryCode.setText("91")

        // The length limit comes from the countryItemList entry whose countryCode equals the text
        // just set ("91"). countryItemList must already be filled and hold that code, or the !!
        // throws here.
        getBinding().mobileNumberEditText.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(countryItemList.find { it.countryCode == getBinding().txtCountryCode.text.toString() }?.maxLength!!.toInt()))

        getBinding().countryCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each tap toggles the list between shown and gone. The adapter is set up again
                // every time the list is opened.
                if (getBinding().countryCodeRecyclerView.visibility == View.GONE) {
                    getBinding().countryCodeRecyclerView.visibility = View.VISIBLE
                    setupCountryCodeAdapter()
                } else {
                    getBinding().countryCodeRecyclerView.visibility = View.GONE
                }
            }
        })

        getBinding().countryListTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (getBinding().countryListRecyclerView.visibility == View.GONE) {
                    getBinding().countryListRecyclerView.visibility = View.VISIBLE
                    setCountryListAdapter()
                } else {
                    getBinding().countryListRecyclerView.visibility = View.GONE
                }
            }
        })

        getBinding().txtShowAllVouchers.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The voucher list is requested first, then the dialog is opened.
                getVoucherList()
                findNavController().navigate(R.id.voucherListDialogFragment)
            }
        })

        getBinding().editTextVoucherNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon shows only when the voucher field holds something other than
                // whitespace.
                val trim: String = getBinding().editTextVoucherNumber.text.toString()
                if (!trim.trim().isBlank()) {
                    getBinding().imgClear.visibility = View.VISIBLE
                } else {
                    getBinding().imgClear.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Voucher validation runs only when the trimmed text is exactly 17 characters.
                // Shorter or longer input never triggers it.
                if (s!!.trim().length == 17) {
                    validateVoucher()
                }
            }
        })

        getBinding().imgClear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Clearing the voucher also drops the stored voucher info, sets the available
                // balance to 0 and empties the redeem field. The total shown goes back to
                // paymentFare when one is stored.
                getBinding().editTextVoucherNumber.text.clear()
                getCheckInViewModel().clearVoucherInfo()
                getBinding().txtAvailBalance.text =
                    Utils.fareStringCreation(requireContext(), 0.0)
                getBinding().editTxtRedeemBalance.hint = "Redeem balance"
                getBinding().editTxtRedeemBalance.setText("")

                if(getCheckInViewModel().paymentFare!=null) {
                    getBinding().textTotalFare.text = getCheckInViewModel().paymentFare
                }
            }
        })
        getCheckInViewModel().setPaymentTypeListener(::paymentMethodListener)
        getBinding().radioBtnTP.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getBinding().tpExpandableLayout.visibility = View.VISIBLE
                getBinding().creditExpandableLayout.visibility = View.GONE
                setupTotalAndWallet(totalFlightPrice = totalAmount.toDouble())
                setViewVisibility()
            }
        })


        getBinding().radioBtnCreditAndDebit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Card and net banking record currentPaymentMode. Wallet and UPI leave it as it
                // was. Every option resets the shown total to the full amount.
                currentPaymentMode = PaymentType.CARD
                getBinding().textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), totalAmount.toDouble())
                setViewVisibility()
            }
        })
        getBinding().radioBtnNetBanking.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                currentPaymentMode = PaymentType.INT_BANK
                getBinding().textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), totalAmount.toDouble())
                setViewVisibility()
            }
        })


        getBinding().radioBtnWallet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getBinding().textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), totalAmount.toDouble())
                setViewVisibility()
            }
        })

        getBinding().radioBtnUPIPayment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getBinding().textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), totalAmount.toDouble())
                setViewVisibility()
            }
        })

        getBinding().imgFareDropDown.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                // The fare summary gets the same "guest" and "payment" arguments that this
                // fragment received. A missing one is passed on as null.
                bundle.putString("guest",arguments?.getString("guest"))
                bundle.putString("payment",arguments?.getString("payment"))

                findNavController().navigate(
                    R.id.action_travelcertificatePayment_to_fareSummary, bundle
                )

            }
        })

        getBinding().txtSelectOtherBanks.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findNavController().navigate(R.id.action_checkInPaymentOptionFragment_to_checkInSelectOtherBankFragment)
            }
        })



        getBinding().imageViewApply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    val redeemValue =
                        Utils.getString(requireContext(), getBinding().editTextRedeemMoney.text.toString())!!
                            .trim()

                    val remainingAmount = Utils.removeCurrencyCode(
                        requireContext(), getBinding().txtAvailBalance.text.toString()
                    ).trim()

                    // Both values are parsed with toInt, so a decimal or empty amount throws
                    // NumberFormatException. The catch below swallows it, and the tap then does
                    // nothing and shows no message.
                    if (redeemValue.toInt() > remainingAmount.toInt()) {

                        Utils.showSnackbar(requireActivity(), "Please enter a valid amount")
                        return
                    } else {
                        val redeemCodeAmount = Utils.getString(requireContext(), getBinding().editTextRedeemMoney.text.toString())!!.trim().toDouble()
                        getCheckInViewModel().setVoucherInfo(
                            VoucherInfo(getBinding().editTextVoucherNumber.text.toString(), redeemCodeAmount)
                        )
                        // The voucher amount is taken off the full totalAmount, not off an earlier
                        // reduced fare. For example, 5000.0 - 1200.0 shows 3800.0.
                        val remainingTotalFare = totalAmount.toDouble() - redeemCodeAmount
                        getBinding().textTotalFare.text = Utils.fareStringCreation(requireContext(), remainingTotalFare)
                        getBinding().editTextRedeemMoney.clearFocus()

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })

        getBinding().btnPay.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.fb_proceed_to_pay,AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),this@TravelPaymentOptionFragment::class.java,1),)
                Utils.hideSoftKeyboard(requireActivity())
                AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.fb_proceed_to_pay,AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),this@TravelPaymentOptionFragment::class.java,1),)

                var allCardValid: Boolean = true
                var error = ""

                val nameOnCard = getBinding().editTxtCardName.text.toString()

                // The checks run in a fixed order and only the first failure is reported. Some
                // failures return at once; others clear allCardValid so payment is not started.
                if (getBinding().radioBtnCreditAndDebit.isChecked) {
                    val cardNumber =
                        getBinding().editTextCard1.text.toString() + getBinding().editTextCard2.text.toString() + getBinding().editTextCard3.text.toString() + getBinding().editTextCard4.text.toString()
                    if (getBinding().editTextCard1?.text.isNullOrEmpty() && getBinding().editTextCard2?.text.isNullOrEmpty() && getBinding().editTextCard3?.text.isNullOrEmpty() && getBinding().editTextCard4?.text.isNullOrEmpty()) {

                        Utils.showSnackbar(requireActivity(), "Please enter the Card Details", -1)
                        allCardValid = false
                    } else if (cardNumber.length < 16) {
                        Utils.showSnackbar(requireActivity(), "Invalid Card Number", -1)
                        return
                    } else if (!getCheckInViewModel().checkNumber(cardNumber)) {
                        Utils.showSnackbar(requireActivity(), "Invalid Card Number", -1)
                        return
                    } else if (cardtype.isNullOrEmpty() ||
                        cardtype == "HiperCard" ||
                        cardtype == "American Express" ||
                        cardtype == "DinersClub" ||
                        cardtype == "Discover" ||
                        cardtype == "ELO" ||
                        cardtype == "UnionPay"
                    ) {

                        Utils.showSnackbar(requireActivity(), "Invalid Card Number", -1)
                        return
                    } else if (getBinding().txtMasterCard.text == "HiperCard" ||
                        getBinding().txtMasterCard.text == "DinersClub" ||
                        getBinding().txtMasterCard.text == "Discover" ||
                        getBinding().txtMasterCard.text == "ELO" ||
                        getBinding().txtMasterCard.text == "UnionPay"
                    ) {
                        Utils.showSnackbar(requireActivity(), "This card type is not supported", -1)
                        allCardValid = false

                    } else {
                        // The expiry checks run in on-screen order: month, year, then a year check
                        // by the view model. The CVV and name on card come after.
                        if (getBinding().editTxtValidMMYY?.text.isNullOrEmpty()) {
                            Utils.showSnackbar(requireActivity(), "Please enter Expiry Date", -1)
                            allCardValid = false
                        } else if (getBinding().editTxtYY?.text.isNullOrEmpty()) {
                            Utils.showSnackbar(requireActivity(), "Please enter Expiry Year", -1)
                            allCardValid = false
                        } else if (!getCheckInViewModel().checkYear(getBinding().editTxtYY.text.toString())) {
                            Utils.showSnackbar(requireActivity(), "Invalid expiry date", -1)
                            return
                        } else if (getBinding().editTxtCVV?.text.isNullOrEmpty()) {
                            Utils.showSnackbar(requireActivity(), "Please enter CVV", -1)
                            allCardValid = false
                        } else if (getBinding().editTxtCVV.text.toString().length < 3) {
                            Utils.showSnackbar(requireActivity(), "Please enter valid CVV", -1)
                            allCardValid = false
                        } else if (getBinding().editTxtCardName?.text.isNullOrEmpty()) {
                            Utils.showSnackbar(requireActivity(), "Please enter Card Name", -1)
                            allCardValid = false
                        }
                        else if (isBillingDetailsProvided()) {
                            Utils.showSnackbar(requireActivity(),
                                getString(R.string.missing_billing_detail_message), -1)
                            allCardValid = false

                        } else {
                            allCardValid = true
                        }
                    }
                    if (allCardValid) {
                        val paymentTypeDetailReq = CommitBookingPaymentReqWrapper(
                            getCheckInViewModel().navToken,
                            CommitBookingPaymentRequest(true)
                        )

                        startPaymentProcess(PaymentType.CARD, "")
                    }
                }

                // The UPI branch is its own check, not an else of the card branch. It starts from
                // allCardValid as true and sets it to false only when the address is empty or
                // fails validateUpiAddress.
                if (getBinding().radioBtnUPIPayment.isChecked) {
                    val upiId = getBinding().editTxtVPA.text.toString()

                    if (upiId.isNullOrEmpty()) {
                        error = "Please enter Upi Address"
                        allCardValid = false
                    } else if (!Utils.validateUpiAddress(upiId)) {
                        error = "Please enter valid Upi Address"
                        allCardValid = false
                    } else {
                        error = ""
                    }
                    if (allCardValid) {
                        startPaymentProcessInt(PaymentType.UPI, "", "upi")
                    } else {
                        Utils.showSnackbar(requireActivity(), error, -1)
                    }
                }
            }

        })


        // This runs once, while the listeners are being set up, and only if the TP option is
        // already checked at that point. Tapping the TP button later does not call it.
        if (getBinding().radioBtnTP.isChecked) {
            startPaymentProcessTPM()
        }

        val cardEditTextList = listOf<EditText>(
            getBinding().editTextCard1,
            getBinding().editTextCard2,
            getBinding().editTextCard3,
            getBinding().editTextCard4
        )

        // Every card field gets both the digit-advance watcher and the shared focus-colour
        // listener. The list order (1 to 4) sets the order in which focus moves.
        cardEditTextList.forEachIndexed { index, editText ->
            editText.addTextChangedListener(CardEditTextWatcher(index, this@TravelPaymentOptionFragment,cardEditTextList))
            editText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        getBinding().cardNumberFocus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_orange_FF6423))
                    } else {
                        // When one card field loses focus to another card field, the strip takes
                        // the accent colour. It returns to the header colour only when focus
                        // leaves all four fields.
                        val isAnyEditTextFocused = cardEditTextList.any { it.isFocused }
                        if (!isAnyEditTextFocused) {
                            getBinding().cardNumberFocus.setBackgroundColor(ContextCompat.getColor(requireContext(),
                                R.color.airportHeader))
                        } else {
                            getBinding().cardNumberFocus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                        }
                    }
                }
            }
        }

        getBinding().editTxtValidMMYY.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // As soon as the month field holds 2 non-blank characters, focus jumps to the year
                // field.
                if (getBinding().editTxtValidMMYY.text.toString().trim().length == 2) {
                    getBinding().editTxtYY.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        getBinding().editTextCard1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val str = s.toString()
                // The first two digits are matched against each pattern, and every match
                // overwrites the logo, label and cardtype. The last matching pattern wins.
                // patternArrayList, imageArray and cardNameArray must line up index for index.
                if (str.length >= 2) {
                    for (i in 0 until (patternArrayList?.size ?: 0)) {
                        val value = str.substring(0, 2)
                        if (value.matches(patternArrayList!![i].toRegex())) {
                            getBinding().imgMasterCard.setBackgroundResource(imageArray[i])
                            getBinding().txtMasterCard.text = cardNameArray[i]
                            this@TravelPaymentOptionFragment.cardtype = cardNameArray[i]
                        }
                    }
                }
            }

            // The whole first block is matched again, so a pattern that needs more than two digits
            // can still change the detected card. An empty field puts back the generic card icon
            // and the "Card" label.
            override fun afterTextChanged(s: Editable) {

                if (!getBinding().editTextCard1.text.toString().equals("", ignoreCase = true)) {
                    for (i in patternArrayList!!.indices) {
                        if (getBinding().editTextCard1.text.toString()
                                .matches(patternArrayList!![i].toRegex())
                        ) {
                            getBinding().imgMasterCard.setBackgroundResource(imageArray[i])
                            getBinding().txtMasterCard.text = cardNameArray[i]
                            this@TravelPaymentOptionFragment.cardtype = cardNameArray[i]
                        }
                    }
                } else {
                    getBinding().imgMasterCard.setBackgroundResource(R.drawable.ic_credit_debit_card)
                    getBinding().txtMasterCard.text = "Card"
                }
            }
        })
    }

}
