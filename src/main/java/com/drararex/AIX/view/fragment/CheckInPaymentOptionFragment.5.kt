/*
 * Runs the check-in payment options screen. The user picks a payment method, enters card, UPI or
 * mobile details, and presses Pay. Each radio button clears the other methods' fields, updates the
 * shown total from the view model's balanceDue, and calls setViewVisibility. The Pay handler
 * checks the fields of the selected method, then starts the card, UPI or TP payment. Text watchers
 * on the card fields pick the card brand icon and label from index-matched regex patterns, and
 * that label later decides whether the Pay check rejects the card type. setupListener reads
 * countryItemList, patternArrayList and the binding, so these must be ready before it runs.
 */
package com.drararex.AIX.view.fragment

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentRequest
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.google.android.material.snackbar.Snackbar

class CheckInPaymentOptionFragment() : Fragment() {

    /**
     * Brand name of the most recent pattern match in the first card field. It is not cleared when
     * that field is emptied.
     */
    private var cardtype: String? = null
    /**
     * Set to CARD by the card radio and to INT_BANK by the net banking radio. The other radios
     * leave it as it was.
     */
    private var currentPaymentMode: PaymentType? = null

    // Card type names, matched by index with patternArrayList and imageArray
    private lateinit var cardNameArray: Array<String>
    /**
     * Regex strings tested in order against the first card field. If a later index also matches,
     * it replaces the brand set by an earlier one.
     */
    private var patternArrayList: ArrayList<String>? = null

    // Card type icons, matched by index with cardNameArray
    private lateinit var imageArray: Array<Int>

    /**
     * Looked up by countryCode to get maxLength for the mobile number field. It must be filled
     * before setupListener runs.
     */
    private lateinit var countryItemList: List<Countryx>

    // Wires the country code pickers, the payment method radio buttons, the card and UPI
    // fields, the pay button and the card text watchers.
    private fun setupListener() {
        // Sets the default code first, because the length filter below looks up this exact code.
        // If countryItemList has no entry with countryCode "91", the !! throws.
        binding.txtCountryCode.setText("91")
        // The filter is set once, from the default code's maxLength string parsed as an Int. The
        // country click handlers here do not reset it.
        binding.mobileNumberEditText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }!!.maxLength.toInt()
            )
        )
        // Toggles the country code list. The adapter is set up again every time the list is shown.
        binding.countryCode.setOnClickListener {
            if (binding.countryCodeRecyclerView.visibility == View.GONE) {
                binding.countryCodeRecyclerView.visibility = View.VISIBLE
                setupCountryCodeAdapter()
            } else binding.countryCodeRecyclerView.visibility = View.GONE
        }
        binding.countryListTextView.setOnClickListener {
            if (binding.countryListRecyclerView.visibility == View.GONE) {
                binding.countryListRecyclerView.visibility = View.VISIBLE
                setCountryListAdapter()
            } else binding.countryListRecyclerView.visibility = View.GONE
        }

        // The view model gets a reference to paymentMethodListener, so it can call back into this
        // fragment.
        checkInViewModel.paymentTypeListener = ::paymentMethodListener
        // TP path: clears the VPA and all four card fields, shows the TP layout, and hides the
        // card layout. The !! needs bookingPaymentAmount to be loaded already, or the tap throws.
        binding.radioBtnTP.setOnClickListener {
            binding.editTxtVPA.setText("")
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")
            binding.tpExpandableLayout.visibility = View.VISIBLE
            binding.creditExpandableLayout.visibility = View.GONE
            setupTotalAndWallet(checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!)
            setViewVisibility()

        }
        // Keeps any card digits already typed and clears only the VPA field.
        binding.radioBtnCreditAndDebit.setOnClickListener {
            binding.editTxtVPA.setText("")
            currentPaymentMode = PaymentType.CARD
            setViewVisibility()
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!)
        }
        // Clears all card and VPA input before switching to INT_BANK. The total again needs
        // balanceDue to be non-null.
        binding.radioBtnNetBanking.setOnClickListener {
            binding.editTxtVPA.setText("")
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")

            currentPaymentMode = PaymentType.INT_BANK

            setViewVisibility()
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!)

        }
        // Clears the card and VPA fields and refreshes the total. currentPaymentMode is left as it
        // was.
        binding.radioBtnWallet.setOnClickListener {
            binding.editTxtVPA.setText("")
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!)

            setViewVisibility()

        }
        // Clears the card fields but keeps any VPA already typed.
        binding.radioBtnUPIPayment.setOnClickListener {
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!)

            setViewVisibility()

        }
        binding.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.checkInPaymentsFragment)
        }
        binding.txtSelectOtherBanks.setOnClickListener {
            findNavController().navigate(R.id.action_checkInPaymentOptionFragment_to_checkInSelectOtherBankFragment)
        }
        // Pay: hides the keyboard and logs the proceed-to-pay analytics event first. It then
        // validates each checked method in turn: card, then UPI, then TP.
        binding.btnPay.setOnClickListener {

            activity?.let { Utils.hideSoftKeyboard(it) }
            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(),
                AAIAppHelper.fb_proceed_to_pay,
                AnalyticsUtils.fetchAnalyticsBundle(
                    requireActivity(),
                    this::class.java,
                    1
                )
            )
            val nCardName = binding.editTxtCardName.text.toString()
            val cEnter1 = binding.radioBtnCreditAndDebit.isChecked

            val isCreditCardEntered1: Boolean
            var isCreditCardEnteredError: String

            // Only the first failing check shows its message. Only an invalid number and an
            // invalid year return at once. Other failures fall through to the UPI and TP checks
            // below, which act only if their radio is checked.
            if (cEnter1) {
                val nCardNumber1 = binding.editTextCard1.text.toString()
                val nCardNumber2 = binding.editTextCard2.text.toString()
                val nCardNumber3 = binding.editTextCard3.text.toString()
                val nCardNumber4 = binding.editTextCard4.text.toString()
                // The four fields are joined with no separators, for example "4111" + "1111" +
                // "1111" + "1111" gives one 16-digit string for checkNumber.
                val nCardNumber = "$nCardNumber1$nCardNumber2$nCardNumber3$nCardNumber4"

                // The empty-details message shows only when all four fields are empty. If only
                // some are filled, the number goes on to checkNumber.
                if (binding.editTextCard1.text.isNullOrEmpty() && binding.editTextCard2.text.isNullOrEmpty() && binding.editTextCard3.text.isNullOrEmpty() && binding.editTextCard4.text.isNullOrEmpty()) {
                    isCreditCardEnteredError = "Please enter the Card Details"
                    isCreditCardEntered1 = false
                    Utils.showSnackbar(requireActivity(), isCreditCardEnteredError, Snackbar.LENGTH_SHORT)
                } else if (!checkInViewModel.checkNumber(nCardNumber)) {
                    isCreditCardEnteredError = "Invalid Card Number"
                    isCreditCardEntered1 = false

                    Utils.showSnackbar(requireActivity(), isCreditCardEnteredError, Snackbar.LENGTH_SHORT)
                    return@setOnClickListener
                } else if (binding.txtMasterCard.text == "HiperCard" || binding.txtMasterCard.text == "DinersClub" || binding.txtMasterCard.text == "Discover" || binding.txtMasterCard.text == "ELO" || binding.txtMasterCard.text == "UnionPay") {
                    isCreditCardEnteredError = "This card type is not supported"
                    isCreditCardEntered1 = false
                    Utils.showSnackbar(requireActivity(), isCreditCardEnteredError, Snackbar.LENGTH_SHORT)
                } else if (binding.editTxtValidMMYY.text.isNullOrEmpty()) {
                    isCreditCardEnteredError = "Please enter Expiry Date"
                    isCreditCardEntered1 = false
                    Utils.showSnackbar(requireActivity(), isCreditCardEnteredError, Snackbar.LENGTH_SHORT)
                } else if (binding.editTxtYY.text.isNullOrEmpty()) {
                    isCreditCardEnteredError = "Please enter Expiry Year"
                    isCreditCardEntered1 = false
                    Utils.showSnackbar(requireActivity(), isCreditCardEnteredError, Snackbar.LENGTH_SHORT)
                } else if (!checkInViewModel.checkYear(binding.editTxtYY.text.toString())) {
                    isCreditCardEnteredError = "Invalid expiry date"
                    isCreditCardEntered1 = false
                    Utils.showSnackbar(requireActivity(), isCreditCardEnteredError, Snackbar.LENGTH_SHORT)
                    return@setOnClickListener
                } else if (binding.editTxtCVV.text.isNullOrEmpty()) {
                    isCreditCardEnteredError = "Please enter CVV"
                    isCreditCardEntered1 = false
                    Utils.showSnackbar(requireActivity(), isCreditCardEnteredError, Snackbar.LENGTH_SHORT)
                } else if (binding.editTxtCVV.text.toString().length < 3) {
                    isCreditCardEnteredError = "Please enter valid CVV"
                    isCreditCardEntered1 = false
                    Utils.showSnackbar(requireActivity(), isCreditCardEnteredError, Snackbar.LENGTH_SHORT)
                } else if (binding.editTxtCardName.text.isNullOrEmpty()) {
                    isCreditCardEnteredError = "Please enter Card Name"
                    isCreditCardEntered1 = false

                    Utils.showSnackbar(requireActivity(), isCreditCardEnteredError, Snackbar.LENGTH_SHORT)
                } else if (isBillingDetailsProvided()) {
                    isCreditCardEnteredError = getString(R.string.missing_billing_detail_message)
                    isCreditCardEntered1 = false
                    Utils.showSnackbar(requireActivity(), isCreditCardEnteredError, Snackbar.LENGTH_SHORT)
                } else {
                    isCreditCardEnteredError = ""
                    isCreditCardEntered1 = true
                }

                // After every check has passed, the card payment starts with an empty string as
                // its second argument.
                if (isCreditCardEntered1) {

                    val navToken = checkInViewModel.navToken
                    val request = CommitBookingPaymentRequest(true)
                    val commitBookingPaymentReqWrapper = CommitBookingPaymentReqWrapper(navToken, request)
                    startPaymentProcess(PaymentType.CARD,"")
                }
            } else {
                // For methods other than card, this is set to true so that the UPI check below is
                // not blocked.
                isCreditCardEntered1 = true
            }

            val isUpiPaymentEntered: Boolean
            var upiPaymentEnteredError = ""

            // The UPI address must be non-empty and then pass Utils.validateUpiAddress. Each
            // failure shows its own message instead of starting the payment.
            if (binding.radioBtnUPIPayment.isChecked) {
                val upiPaymentId = binding.editTxtVPA.text.toString()
                upiPaymentEnteredError = if (upiPaymentId.isNullOrEmpty()) {
                    isUpiPaymentEntered = false
                    "Please enter Upi Address"
                } else if (!Utils.validateUpiAddress(upiPaymentId)) {
                    isUpiPaymentEntered = false
                    "Please enter valid Upi Address"
                } else {
                    // A valid address still needs the card checks above to have passed
                    isUpiPaymentEntered = isCreditCardEntered1
                    ""
                }
                if (isUpiPaymentEntered) {
                    // Starts the UPI payment through the Int variant, which takes a third "upi"
                    // argument.
                    startPaymentProcessInt(PaymentType.UPI, "", "upi")
                } else Utils.showSnackbar(requireActivity(), upiPaymentEnteredError, Snackbar.LENGTH_SHORT)
            }
            // TP starts with no checks on any field.
            if (binding.radioBtnTP.isChecked) {
                startPaymentProcessTPM()
            }
        }
        // Edit text Listen
        val cardEditTextList = listOf(
            binding.editTextCard1, binding.editTextCard2,
            binding.editTextCard3, binding.editTextCard4
        )

        // Each card field gets its own CardNumberTextWatcher, built with its index and the whole
        // field list.
        cardEditTextList.forEachIndexed { i, editText ->
            editText.addTextChangedListener(
                CardNumberTextWatcher(
                    i,
                    this@CheckInPaymentOptionFragment,
                    cardEditTextList
                )
            )

            // The shared underline turns colorPrimaryDark when a card field gains focus. When one
            // loses focus, it turns colorAccent if another card field still has focus, and
            // airportHeader otherwise.
            editText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        binding.cardNumberFocus.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorPrimaryDark
                            )
                        )
                    } else {
                        if (cardEditTextList.any { it.isFocused }) {
                            binding.cardNumberFocus.setBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorAccent
                                )
                            )
                        } else
                            binding.cardNumberFocus.setBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.airportHeader
                                )
                            )
                    }
                }
            }
        }

        // Moves focus to the year field once the trimmed month text reaches two characters, for
        // example typing "0" then "7" gives "07" and jumps to the year.
        binding.editTxtValidMMYY.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val text = binding.editTxtValidMMYY.text.toString()
                if (text.trim().length == 2) {
                    binding.editTxtYY.requestFocus()
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        // Detects the brand in two passes. onTextChanged tests the first two characters, and
        // afterTextChanged tests the whole field text.
        binding.editTextCard1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val str2b = s.toString()
                // With fewer than two characters, no prefix test is done and the brand shown stays
                // as it was.
                if (str2b.length >= 2) {
                    // There is no break, so when several patterns match, the last matching index
                    // sets the icon, label and cardtype.
                    for (j in 0 until patternArrayList.orEmpty().size) {
                        if (str2b.substring(0, 2).matches(
                                patternArrayList?.get(j)?.toRegex()!!
                            )
                        ) {

                            binding.imgMasterCard.setBackgroundResource(imageArray[j])
                            binding.txtMasterCard.text = cardNameArray?.get(j)!!
                            cardtype = cardNameArray[j]
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

                // A non-empty field is matched as a whole against each pattern. An empty field
                // resets the icon and the "Card" label, which clears any unsupported-brand label
                // tested on Pay.
                if (!binding.editTextCard1.text.toString().equals("", ignoreCase = true)) {

                    for (j in patternArrayList?.indices!!) {
                        if (binding.editTextCard1.text.toString().matches(
                                patternArrayList?.get(j)?.toRegex()!!
                            )
                        ) {
                            binding.imgMasterCard.setBackgroundResource(imageArray?.get(j)!!)
                            binding.txtMasterCard.text = cardNameArray?.get(j)!!
                            cardtype = cardNameArray?.get(j)
                        }
                    }
                } else {
                    binding.imgMasterCard.setBackgroundResource(R.drawable.ic_credit_debit_card)
                    binding.txtMasterCard.text = "Card"
                }
            }
        })
    }
}
