/*
 * Wires up the payment-options screen: the country pickers, card-number and expiry entry, voucher
 * and redeem-amount fields, the payment-method radio buttons, the Pay button and the fare
 * drop-down. Each radio button stores a mode code in searchFlightViewModel.checked, clears the
 * other modes' inputs and recomputes the shown total from a currency-based fee, the journey type,
 * passengerSize and either totalPrice or the booking's balanceDue. imgFareDropDown later reads
 * that same code to reopen the matching layout. Typing in the card or UPI field asks
 * getConvinenceFee for a mode-specific fee once payment types have loaded. The Pay button
 * subtracts any redeemed amount from paymentFareWithOutConv, starts a voucher-only payment when
 * nothing remains, and otherwise validates and starts the payment for the checked mode.
 */
package com.drararex.AIX.view.fragment

import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.Spannable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Breakup
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentRequest
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.QuoteResponse
import com.drararex.AIX.model.entity.VoucherInfo
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentResponses
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.fragment.payment.BasePaymentFragment
import com.google.android.material.snackbar.Snackbar
import java.util.regex.Pattern

class PaymentOptionFragment : BasePaymentFragment(){
    /**
     * Run by the Pay button when the wallet radio is checked; while it is null, a wallet payment
     * does nothing.
     */
    private var walletFunction: (() -> Unit?)? = null
    /**
     * Set to CARD or INT_BANK by those two radio buttons; the TP, wallet and UPI handlers leave it
     * unchanged.
     */
    private var currentPaymentMode: PaymentType? = null

    /**
     * Fixed prefix of the redeem-amount field; the redeem watcher restores it whenever the text
     * stops starting with it, and Pay ignores the field while it equals this value.
     */
    private var redeemableAmountInitial: String = ""
    /**
     * Indexed in step with patternArrayList and cardNameArray: a match at pattern i uses
     * imageArray[i] and cardNameArray[i], so all three must have the same order and at least the
     * same length.
     */
    private lateinit var imageArray: Array<Int>
    private lateinit var cardNameArray: Array<String>

    /**
     * Card-number patterns tried in order by the card-number watcher; the last matching index
     * decides the logo and card name.
     */
    private var patternArrayList: ArrayList<String>? = null
    /**
     * Must hold an entry whose countryCode is "91" before setupListener runs, because that entry's
     * maxLength sets the mobile field's length filter through a non-null assertion.
     */
    private lateinit var countryItemList: List<Countryx>


    private var cardtype: String? = null

    private var countryCode: String? = null

    /**
     * Fee added to balanceDue for the TP mode and the fare drop-down; a null value counts as 0.0
     * in those sums.
     */
    private var convinenceFee: Double? = null
    /**
     * Base fare for the card, net-banking, wallet and UPI radios; it must be set before any of
     * them is tapped, because each asserts it non-null.
     */
    private var totalPrice: Double? = null
    /**
     * Used as an integer divisor for AAIAppHelper.CONVINENCE_FEE and as a multiplier for the
     * per-mode totals, so it must be non-zero before the TP radio or the fare drop-down runs.
     */
    private var passengerSize: Int = 0

    private fun setupListener() {
        // The code defaults to "91", and the next statement looks up that entry to cap how many
        // digits the mobile field accepts.
        binding.txtCountryCode.text = "91"
        binding.mobileNumberEditText.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(countryItemList.firstOrNull { it.countryCode == binding.txtCountryCode.text.toString() }!!.maxLength.toInt()))
        // Toggles the country-code list; the adapter is rebuilt each time the list is shown, not
        // when it is hidden.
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
        // Loads the vouchers before opening the voucher dialog so the dialog has data to show.
        binding.txtShowAllVouchers.setOnClickListener {
            getVoucherList()
            findNavController().navigate(R.id.voucherListDialogFragment)
        }
        // Routes payment-type updates from the view model into paymentMethodListener for as long
        // as this fragment's listeners are set.
        bookingViewModel.paymentTypeListener = {
            paymentMethodListener(it)
        }
        binding.editTxtVPA.addTextChangedListener(object : TextWatcher {

            // Requests the UPI fee after each edit that leaves the field non-empty, but only once
            // payment types are loaded; an empty field triggers nothing.
            override fun afterTextChanged(s: Editable) {
                if (!binding.editTxtVPA.text.toString()
                        .equals("", ignoreCase = true) && bookingViewModel.paymentTypes.value != null
                ) {
                    getConvinenceFee(PaymentType.UPI.name, null, PaymentType.UPI.name)
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        binding.editTextCard1.addTextChangedListener(object : TextWatcher {

            // Identifies the card brand from the first two digits. The loop does not break, so
            // when several patterns match, the highest index wins; indexes 1, 2 and 3 pick
            // different logo views, and any other index reuses the index-3 logo view.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val stringNumber = s.toString()
                if (stringNumber.length >= 2) {
                    for (i in 0 until (patternArrayList?.size ?: 0)) {
                        if (stringNumber.substring(
                                0,
                                2
                            ).matches(Regex(patternArrayList!![i]))
                        ) {
                            // Each of the branches below resets the three logo views, so this line
                            // never decides the final visibility.
                            binding.imgMasterCard.visibility = View.VISIBLE
                            if (i == 1) {
                                binding.imgRupayCard.visibility = View.VISIBLE
                                binding.imgMasterCard.visibility = View.GONE
                                binding.imgVisaCard.visibility = View.GONE
                                binding.imgRupayCard.setBackgroundResource(imageArray[i])
                            } else if (i == 2) {
                                binding.imgRupayCard.visibility = View.GONE
                                binding.imgMasterCard.visibility = View.VISIBLE
                                binding.imgVisaCard.visibility = View.GONE
                                binding.imgMasterCard.setBackgroundResource(imageArray[i])
                            } else if (i == 3) {
                                binding.imgRupayCard.visibility = View.GONE
                                binding.imgMasterCard.visibility = View.GONE
                                binding.imgVisaCard.visibility = View.VISIBLE
                                binding.imgVisaCard.setBackgroundResource(imageArray[i])
                            } else {
                                binding.imgRupayCard.visibility = View.GONE
                                binding.imgMasterCard.visibility = View.GONE
                                binding.imgVisaCard.visibility = View.VISIBLE
                                binding.imgVisaCard.setBackgroundResource(imageArray[i])
                            }
                            // Both the label and cardtype come from the same index as the logo,
                            // keeping them consistent with the matched pattern.
                            binding.txtMasterCard.text = cardNameArray[i]
                            cardtype = cardNameArray[i]
                        }
                    }
                }
            }

            // Tests the whole field, not just two digits, against every pattern. The fee request
            // fires only when the text length is exactly 2, so it runs once per entry as the
            // second digit is typed or as the field is cut back to two characters.
            override fun afterTextChanged(s: Editable) {
                if (!binding.editTextCard1.text.toString()
                        .equals("", ignoreCase = true)
                ) {
                    // patternArrayList is asserted non-null here, so it must be loaded before the
                    // user types a card number.
                    for (i in 0 until patternArrayList!!.size) {
                        if (binding.editTextCard1.text.toString()
                                .matches(Regex(patternArrayList!![i]))
                        ) {
                            binding.imgMasterCard.setBackgroundResource(imageArray[i])
                            binding.txtMasterCard.text = cardNameArray[i]
                            cardtype = cardNameArray[i]

                            if (bookingViewModel.paymentTypes.value != null) {
                                if (s.length == 2) {
                                    getConvinenceFee(
                                        "CreditCard",
                                        null,
                                        binding.txtMasterCard.text.toString()
                                    )
                                }
                            }
                        }
                    }
                } else {
                    // An empty field restores the generic card icon and the "Card" label.
                    binding.imgMasterCard.setBackgroundResource(R.drawable.ic_credit_debit_card)
                    binding.txtMasterCard.text = "Card"
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        })
        // TP mode clears the UPI and card inputs so stale values cannot reach the Pay button's
        // validation.
        binding.radioBtnTP.setOnClickListener {
            binding.editTxtVPA.setText("")
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")
            searchFlightViewModel.checked = "TPM"
            binding.tpExpandableLayout.visibility = View.VISIBLE
            binding.creditExpandableLayout.visibility = View.GONE
            // The fee and total are recomputed only once payment types have loaded; before then
            // the point-redeem label just mirrors paymentFare.
            if (bookingViewModel.paymentTypes.value != null) {
                convinenceFee =
                    Utils.getCurrencyConvFee(
                        requireContext(),
                        1,
                        cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                    )
                // The stored per-passenger fee truncates the currency fee to Int and then uses
                // integer division. For example, a fee of 300 on a round trip with 3 passengers
                // gives 300 / 2 / 3 = 50, and a one-way trip gives 300 / 3 = 100.
                if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
                    AAIAppHelper.CONVINENCE_FEE =
                        Utils.getCurrencyConvFee(
                            requireContext(),
                            1,
                            cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                        ).toInt() / 2 / passengerSize

                } else {
                    AAIAppHelper.CONVINENCE_FEE =
                        Utils.getCurrencyConvFee(
                            requireContext(),
                            1,
                            cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                        ).toInt() / passengerSize

                }
                // Total shown for TP mode = balanceDue + convinenceFee, or + 0.0 when the fee is
                // null. balanceDue is asserted non-null, so bookingPaymentAmount must already
                // carry a breakdown.
                val tPMConvinenceFee = Utils.fareStringCreation(
                    requireContext(),
                    (bookingViewModel.bookingPaymentAmount.value as Resource<PaymentAmountResponse>?)?.data?.breakdown?.balanceDue!! + (convinenceFee ?: 0.0)
                )
                // When the stored loyal-customer flag is "Y", the total shown is "0" instead of
                // the computed amount; setupTotalAndWallet still receives the full sum.
                if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
                    setTotalAmount("0")
                } else {
                    setTotalAmount(tPMConvinenceFee)
                }
                setupTotalAndWallet(
                    (bookingViewModel.bookingPaymentAmount.value as Resource<PaymentAmountResponse>?)?.data?.breakdown?.balanceDue!!
                        + (convinenceFee ?: 0.0), "TP"
                )
            } else {
                binding.txtPointRedeemAmt.text = bookingViewModel.paymentFare
            }
            setViewVisibility()
        }

        // Card mode keeps the card fields and clears only the UPI address.
        binding.radioBtnCreditAndDebit.setOnClickListener {
            binding.editTxtVPA.setText("")
            searchFlightViewModel.checked = "CARD"
            currentPaymentMode = PaymentType.CARD
            // The fee is truncated to Int and doubled for round trips. The total is fee ×
            // passengerSize + totalPrice, for example a fee of 100, 2 passengers and a round trip
            // add 100 × 2 × 2 = 400 to totalPrice.
            var convFeeBasedOnJourneyType = if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
                Utils.getCurrencyConvFee(
                    requireContext(),
                    1,
                    cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                ).toInt()*2
            } else {
                Utils.getCurrencyConvFee(
                    requireContext(),
                    1,
                    cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                ).toInt()
            }

            val tPMConvinenceFee = Utils.fareStringCreation(
                requireContext(),
                convFeeBasedOnJourneyType * passengerSize + totalPrice!!
            )
            setTotalAmount(
                tPMConvinenceFee
            )
            setViewVisibility()
        }

        // Net banking clears both the UPI and the card inputs, then shows the same fee ×
        // passengerSize + totalPrice total as the card mode.
        binding.radioBtnNetBanking.setOnClickListener {
            binding.editTxtVPA.setText("")
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")
            searchFlightViewModel.checked = "INET"
            currentPaymentMode = PaymentType.INT_BANK
            var convFeeBasedOnJourneyType = if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
                Utils.getCurrencyConvFee(
                    requireContext(),
                    1,
                    cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                ).toInt()*2
            } else {
                Utils.getCurrencyConvFee(
                    requireContext(),
                    1,
                    cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                ).toInt()
            }

            val tPMConvinenceFee = Utils.fareStringCreation(
                requireContext(),
                convFeeBasedOnJourneyType * passengerSize + totalPrice!!
            )
            setTotalAmount(
                tPMConvinenceFee
            )

            setViewVisibility()
        }

        // Wallet mode uses the same total formula as card and net banking, after clearing the UPI
        // and card inputs.
        binding.radioBtnWallet.setOnClickListener {
            binding.editTxtVPA.setText("")
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")
            searchFlightViewModel.checked = "WLT"
            var convFeeBasedOnJourneyType = if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
                Utils.getCurrencyConvFee(
                    requireContext(),
                    1,
                    cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                ).toInt()*2
            } else {
                Utils.getCurrencyConvFee(
                    requireContext(),
                    1,
                    cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                ).toInt()
            }

            val tPMConvinenceFee = Utils.fareStringCreation(
                requireContext(),
                convFeeBasedOnJourneyType * passengerSize + totalPrice!!
            )
            setTotalAmount(
                tPMConvinenceFee
            )
            setViewVisibility()
        }

        // UPI mode clears only the card inputs, so an address already typed stays and its fee
        // request can still run.
        binding.radioBtnUPIPayment.setOnClickListener {
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")
            searchFlightViewModel.checked = "UPI"
            var convFeeBasedOnJourneyType = if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
                Utils.getCurrencyConvFee(
                    requireContext(),
                    1,
                    cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                ).toInt()*2
            } else {
                Utils.getCurrencyConvFee(
                    requireContext(),
                    1,
                    cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                ).toInt()
            }

            val tPMConvinenceFee = Utils.fareStringCreation(
                requireContext(),
                convFeeBasedOnJourneyType * passengerSize + totalPrice!!
            )
            setTotalAmount(
                tPMConvinenceFee
            )
            setViewVisibility()
        }

        binding.txtSelectOtherBanks.setOnClickListener {
            findNavController().navigate(R.id.action_paymentOptionFragment_to_selectOtherBankFragment)


        }

        // Applies the voucher amount typed in editTextRedeemMoney. Any parse failure, such as text
        // that does not convert to a number after removing the currency code, is caught at the
        // end, so steps already run keep their effect.
        binding.imageViewApply.setOnClickListener {
            try {
                val amountEntered =
                    Utils.removeCurrencyCode(
                        requireContext(),
                        binding.editTextRedeemMoney.text.toString()
                    )!!
                        .trim()
                val availableBalance = Utils.removeCurrencyCode(
                    requireContext(),
                    binding.txtAvailBalance.text.toString()
                )!!.trim()


                // Rejects an amount above the available balance before any state changes; the
                // voucher info is left untouched.
                if (amountEntered.toDouble() > availableBalance.toDouble()) {
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter a valid amount"
                    )
                    return@setOnClickListener
                }

                var paymentFareWithOutConvi = 0.0
                val enteredAmt = Utils.removeCurrencyCode(
                    requireContext(),
                    binding.editTextRedeemMoney.text.toString()
                )!!.trim().toDouble()

                // The voucher number and amount are stored on the view model before the new total
                // is worked out, so later payment steps can read them.
                bookingViewModel.voucherInfo = VoucherInfo(
                    binding.editTextVoucherNumber.text.toString(),
                    enteredAmt
                )
                paymentFareWithOutConvi = bookingViewModel.paymentFareWithOutConv
                // The loyalty-points row is hidden first and shown again only by the TP branch
                // below when points can cover the rest.
                binding.view3.visibility = View.GONE
                binding.txtLoyaltyPts.visibility = View.GONE
                binding.loyaltyPtsLayout.visibility = View.GONE

                // Three cases: the voucher equals the fare without fee (result 0); TP mode splits
                // what remains between voucher and points; otherwise the result is the parsed
                // paymentFare minus the voucher.
                val totalFlightPrice =
                    if (paymentFareWithOutConvi == enteredAmt) {
                        paymentFareWithOutConvi - enteredAmt

                    } else if (binding.radioBtnTP.isChecked) {
                        val actualFare =
                            Utils.removeCurrencyCode(
                                requireContext(),
                                bookingViewModel.paymentFare
                            )!!
                                .trim().toDouble()
                        val loyaltyPt =
                            Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)
                                ?.toDouble() ?: 0.0
                        // Example: actual fare 5000, voucher 3000 gives a remaining fare of 2000.
                        // With 2500 loyalty points, 2000 < 2500, so the points row opens prefilled
                        // with 2000 and the result is 2000 + 3000 − 5000 = 0. With 1500 points,
                        // the result stays 2000.
                        val fare = actualFare - enteredAmt

                        if (fare < loyaltyPt) {
                            binding.view3.visibility = View.VISIBLE
                            binding.txtLoyaltyPts.visibility = View.VISIBLE
                            binding.loyaltyPtsLayout.visibility = View.VISIBLE
                            binding.imgRedSelect2.visibility = View.GONE
                            Utils.getString(requireContext(), AAIAppHelper.LOYALTY_POINTS)
                                ?.toDouble()?.let {
                                    binding.txtAvailBalance3.text = Utils.formatPrice(it.toInt())
                                }
                            binding.editTxtRedeemBalance3.text = Utils.fareStringCreation(
                                requireContext(),
                                fare
                            ).toEditable()
                            fare + enteredAmt - actualFare
                        } else {
                            fare

                        }
                    } else {
                        // This branch bases the result on the displayed paymentFare string, after
                        // removing the currency code, rather than on paymentFareWithOutConv.
                        paymentFareWithOutConvi = Utils.removeCurrencyCode(
                            requireContext(),
                            bookingViewModel.paymentFare
                        )!!.toDouble()
                        paymentFareWithOutConvi - enteredAmt
                    }
                binding.txtReedemBalance.visibility = View.VISIBLE
                binding.editTextRedeemMoney.visibility = View.VISIBLE
                binding.imageViewApply.visibility = View.VISIBLE
                // A negative result is still written into the total, and a warning is shown.
                if (totalFlightPrice < 0) {
                    binding.textTotalFare.text = Utils.fareStringCreation(
                        requireContext(),
                        totalFlightPrice
                    )
                    Utils.showSnackbar(
                        requireActivity(),
                        "Please enter a valid amount"
                    )
                } else {
                    // With a zero available balance the redeem row is hidden and the total is not
                    // updated; otherwise the total shows the new result.
                    if (availableBalance.toDouble() == 0.0) {
                        binding.txtReedemBalance.visibility = View.GONE
                        binding.editTextRedeemMoney.visibility = View.GONE
                        binding.imageViewApply.visibility = View.GONE
                    } else {
                        binding.textTotalFare.text = Utils.fareStringCreation(
                            requireContext(),
                            totalFlightPrice
                        )
                    }
                }
                binding.editTextRedeemMoney.clearFocus()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        binding.btnPay.setOnClickListener {
            // The analytics event is logged on every tap, before any validation.
            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(), AAIAppHelper.fb_proceed_to_pay,
                AnalyticsUtils.fetchAnalyticsBundle(
                    requireActivity(),
                    javaClass,
                    1
                )
            )
            Utils.hideSoftKeyboard(requireActivity())
            // Counts the redeem field only when it differs from the fixed prefix. The text is
            // parsed as an Int with no surrounding try, so a value with decimals would throw here.
            var enteredAmount = 0
            if (binding.editTextRedeemMoney.text.toString().isNotEmpty()
            ) {
                if (binding.editTextRedeemMoney.text.toString() != redeemableAmountInitial) {
                    enteredAmount = Utils.removeCurrencyCode(
                        requireContext(),
                        binding.editTextRedeemMoney.text.toString()
                    )!!.trim().toInt()
                }
            }
            // Example: paymentFareWithOutConv 4500 with 4500 redeemed gives exactly 0.0, so only
            // the voucher payment starts and no method is validated.
            val oFare = bookingViewModel.paymentFareWithOutConv - enteredAmount
            if (oFare == 0.0) {
                startPaymentVoucher()
            } else {
                // isError stays true only when every check passes; a failed check either sets it
                // false or returns from the click. UPI later reads this value as well.
                var isError = true
                if (binding.radioBtnCreditAndDebit.isChecked) {
                    //CARD
                    val firstName = binding.editTxtCardName.text.toString()
                    val card1 = binding.editTextCard1.text.toString()
                    val card2 = binding.editTextCard2.text.toString()
                    val card3 = binding.editTextCard3.text.toString()
                    val card4 = binding.editTextCard4.text.toString()

                    val stringWithoutSpace = card1 + card2 + card3 + card4

                    // The checks run in order and stop at the first failure: empty number, invalid
                    // number, listed unsupported card types, month, year, CVV presence and length
                    // (3–4), card name presence and letters/spaces only, then billing details.
                    if (binding.editTextCard1.text.isNullOrEmpty() && binding.editTextCard2.text.isNullOrEmpty()
                        && binding.editTextCard3.text.isNullOrEmpty() && binding.editTextCard4.text.isNullOrEmpty()
                    ) {
                        Utils.showSnackbar(
                            requireActivity(),
                            "Please enter the Card Details", Snackbar.LENGTH_SHORT
                        )
                        isError = false
                    } else if (!bookingViewModel.checkNumber(
                            stringWithoutSpace
                        )
                    ) {
                        Utils.showSnackbar(
                            requireActivity(),
                            "Invalid Card Number", Snackbar.LENGTH_SHORT
                        )
                        return@setOnClickListener
                    } else if (binding.txtMasterCard.text == "HiperCard" || binding.txtMasterCard.text == "DinersClub" || binding.txtMasterCard.text == "Discover" ||
                        binding.txtMasterCard.text == "ELO" || binding.txtMasterCard.text == "UnionPay"
                    ) {
                        Utils.showSnackbar(
                            requireActivity(),
                            "This card type is not supported", Snackbar.LENGTH_SHORT
                        )
                        isError = false
                    } else if (binding.editTxtValidMMYY.text.isNullOrEmpty()
                    ) {
                        Utils.showSnackbar(
                            requireActivity(),
                            "Please enter Expiry Date ", Snackbar.LENGTH_SHORT
                        )
                        isError = false
                    } else if (binding.editTxtYY.text.isNullOrEmpty()) {
                        Utils.showSnackbar(
                            requireActivity(),
                            "Please enter Expiry Year", Snackbar.LENGTH_SHORT
                        )
                        isError = false
                    } else if (!bookingViewModel.checkYear(binding.editTxtYY.text.toString())) {
                        Utils.showSnackbar(
                            requireActivity(),
                            "Invalid expiry date", Snackbar.LENGTH_SHORT
                        )
                        return@setOnClickListener
                    } else if (binding.editTxtCVV.text.isNullOrEmpty()) {
                        Utils.showSnackbar(
                            requireActivity(),
                            "Please enter CVV", Snackbar.LENGTH_SHORT
                        )
                        isError = false
                    } else if (binding.editTxtCVV.text.toString().length < 3 || binding.editTxtCVV.text.toString().length > 4) {
                        Utils.showSnackbar(
                            requireActivity(),
                            "Please enter valid CVV", Snackbar.LENGTH_SHORT
                        )
                        isError = false
                    } else if (binding.editTxtCardName.text.isNullOrEmpty()) {
                        Utils.showSnackbar(
                            requireActivity(),
                            "Please enter Card Name", Snackbar.LENGTH_SHORT
                        )
                        isError = false
                    } else if (!Pattern.matches("^[a-zA-Z\\s]+$", firstName)) {
                        Utils.showSnackbar(
                            requireActivity(),
                            "Please enter valid Card Name", Snackbar.LENGTH_SHORT
                        )
                        isError = false
                    } else if (isBillingDetailsProvided()) {
                        Utils.showSnackbar(
                            requireActivity(),
                            getString(R.string.missing_billing_detail_message),
                            Snackbar.LENGTH_SHORT
                        )
                        isError = false
                    }

                    if (isError) {
                        val request =
                            CommitBookingPaymentReqWrapper(
                                bookingViewModel.navToken!!,
                                CommitBookingPaymentRequest(true)
                            )

                        // Card payments start with an empty second argument; the card fields are
                        // not passed here.
                        this@PaymentOptionFragment.startPaymentProcess(
                            PaymentType.CARD,
                            ""
                        )
                    }
                }

                //UPI
                if (binding.radioBtnUPIPayment.isChecked) {
                    val upi = binding.editTxtVPA.text.toString()

                    // UPI proceeds only if the address is non-empty, passes
                    // Utils.validateUpiAddress, and isError is still true; otherwise the chosen
                    // message is shown.
                    var isUpiValid = false
                    val upiErrorMessage = when {
                        upi.isNullOrEmpty() -> "Please enter Upi Address"
                        !Utils.validateUpiAddress(upi) -> "Please enter valid Upi Address"
                        else -> {
                            isUpiValid = isError
                            ""
                        }
                    }
                    if (isUpiValid) {
                        this@PaymentOptionFragment.startPaymentProcessInt(
                            PaymentType.UPI,
                            "",
                            "upi"
                        )
                    } else {
                        Utils.showSnackbar(
                            requireActivity(),
                            upiErrorMessage, Snackbar.LENGTH_SHORT
                        )
                    }
                }
                //WALLET
                if (binding.radioBtnWallet.isChecked) {
                    // The method checks below are separate ifs, not else-ifs, so each checked
                    // radio is handled in turn.
                    walletFunction?.invoke()
                }
                //TPM
                if (binding.radioBtnTP.isChecked) {
                    // The TPM code is set again before the TPM payment starts.
                    searchFlightViewModel.checked = "TPM"
                    this@PaymentOptionFragment.startPaymentProcessTPM()
                }
            }
        }

        // Edit Text Card Number
        val cardEditTextList = listOf<EditText>(
            binding.editTextCard1,
            binding.editTextCard2,
            binding.editTextCard3,
            binding.editTextCard4
        )

        // Each card-number box moves focus to the next one once it holds 4 characters; the last
        // box has no next one, so focus stays there.
        cardEditTextList.forEachIndexed { ind, editText ->
            editText.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(p0: Editable?) {
                    if (ind < cardEditTextList.size - 1) {
                        if (editText.text.length == 4) {
                            cardEditTextList[ind + 1].requestFocus()
                        }
                    }
                }

                override fun beforeTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

                override fun onTextChanged(
                    p0: CharSequence?,
                    p1: Int,
                    p2: Int,
                    p3: Int
                ) {
                }

            })
            // Colours the shared underline: primary-dark while a box gains focus. When a box loses
            // focus, accent if another box is still focused, otherwise the header colour.
            editText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(p0: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        binding.cardNumberFocus.setBackgroundColor(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.colorPrimaryDark
                            )
                        )
                    } else {
                        var anyFocus = false
                        cardEditTextList.forEach {
                            if (it.isFocused) {
                                anyFocus = true
                                return@forEach
                            }
                        }

                        if (anyFocus) {
                            binding.cardNumberFocus.setBackgroundColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.colorAccent
                                )
                            )
                        } else {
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
        }

        binding.editTxtValidMMYY.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Moves focus to the year field as soon as the trimmed month text reaches 2
            // characters.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val edittext = binding.editTxtValidMMYY.text.toString()
                if (edittext.trim().length == 2) {
                    binding.editTxtYY.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })

        // voucher entry
        binding.editTextVoucherNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // The clear icon is shown only while the voucher field holds non-blank text.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binding.editTextVoucherNumber.text.toString().trim().isBlank().not()) {
                    binding.imgClear.visibility = View.VISIBLE
                } else {
                    binding.imgClear.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Validation runs automatically when the trimmed voucher text is exactly 17
                // characters long; other lengths only toggle the clear icon.
                if (s?.trim()!!.length == 17) {
                    validateVoucher()
                }
            }

        })

        //voucher entry clear
        binding.imgClear.setOnClickListener {
            // Clearing resets the voucher on the view model, zeroes the available balance and
            // restores the total to paymentFare when one exists.
            binding.editTextVoucherNumber.text.clear()
            bookingViewModel.clearVoucherInfo()
            binding.txtAvailBalance.text =
                Utils.fareStringCreation(requireContext(), 0.0)
            binding.editTxtRedeemBalance.hint = "Redeem balance"
            binding.editTxtRedeemBalance.text = "".toEditable()
            if (bookingViewModel.paymentFare != null) {
                binding.textTotalFare.text = bookingViewModel.paymentFare
            }
        }

        // Redeemable Amount Editor Changed
        binding.editTextRedeemMoney.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // Keeps redeemableAmountInitial as an undeletable prefix: if an edit breaks it, the
            // text is reset and the cursor moves to the end. Resetting the text runs this watcher
            // again, but that second pass finds the prefix and stops. A prefix of "-INR" is first
            // replaced by the available balance text.
            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                if (binding.editTextRedeemMoney.text.startsWith(redeemableAmountInitial)
                        .not()
                ) {
                    if (redeemableAmountInitial == "-INR") {
                        redeemableAmountInitial = binding.txtAvailBalance.text.toString()
                        binding.editTextRedeemMoney.text = redeemableAmountInitial.toEditable()
                    } else {
                        binding.editTextRedeemMoney.text = redeemableAmountInitial.toEditable()
                    }
                    Selection.setSelection(
                        binding.editTextRedeemMoney.text as Spannable,
                        binding.editTextRedeemMoney.text.length
                    )
                }
            }

            override fun afterTextChanged(p0: Editable?) {
            }

        })

        // Reopens the expandable layout that matches the mode code saved by the radio buttons; an
        // unknown code leaves every layout as it is.
        binding.imgFareDropDown.setOnClickListener {
            if (searchFlightViewModel.checked == "TPM") {
                binding.netBankingExpandableLayout.visibility = View.GONE
                binding.walletExpandableLayout.visibility = View.GONE
                binding.upiExpandableLayout.visibility = View.GONE
                binding.creditExpandableLayout.visibility = View.GONE
                binding.tpExpandableLayout.visibility = View.VISIBLE
            } else if(searchFlightViewModel.checked == "CARD"){
                binding.netBankingExpandableLayout.visibility = View.GONE
                binding.walletExpandableLayout.visibility = View.GONE
                binding.upiExpandableLayout.visibility = View.GONE
                binding.creditExpandableLayout.visibility = View.VISIBLE
                binding.tpExpandableLayout.visibility = View.GONE
            }else if(searchFlightViewModel.checked == "INET"){
                binding.netBankingExpandableLayout.visibility = View.VISIBLE
                binding.walletExpandableLayout.visibility = View.GONE
                binding.upiExpandableLayout.visibility = View.GONE
                binding.creditExpandableLayout.visibility = View.GONE
                binding.tpExpandableLayout.visibility = View.GONE
            } else if(searchFlightViewModel.checked == "WLT"){
                binding.netBankingExpandableLayout.visibility = View.GONE
                binding.walletExpandableLayout.visibility = View.VISIBLE
                binding.upiExpandableLayout.visibility = View.GONE
                binding.creditExpandableLayout.visibility = View.GONE
                binding.tpExpandableLayout.visibility = View.GONE
            } else if(searchFlightViewModel.checked == "UPI"){
                binding.netBankingExpandableLayout.visibility = View.GONE
                binding.walletExpandableLayout.visibility = View.GONE
                binding.upiExpandableLayout.visibility = View.VISIBLE
                binding.creditExpandableLayout.visibility = View.GONE
                binding.tpExpandableLayout.visibility = View.GONE
            }
            // Here the fee comes from the loaded payment types' default amount, not from the
            // currency fee the TP radio uses, and the per-passenger fee is stored with the same
            // integer division as the TP radio.
            if (bookingViewModel.paymentTypes.value != null) {
                convinenceFee =
                    (bookingViewModel.paymentTypes.value as Resource<PaymentResponses>?)?.data?.defaultPaymentAmount?.feeAmount

                if (searchFlightViewModel.journeyType.value == JourneyType.ROUND_TRIP) {
                    AAIAppHelper.CONVINENCE_FEE =
                        Utils.getCurrencyConvFee(
                            requireContext(),
                            1,
                            cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                        ).toInt() / 2 / passengerSize

                } else {
                    AAIAppHelper.CONVINENCE_FEE =
                        Utils.getCurrencyConvFee(
                            requireContext(),
                            1,
                            cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                        ).toInt() / passengerSize

                }

                val tPMConvinenceFee = Utils.fareStringCreation(
                    requireContext(),
                    (bookingViewModel.bookingPaymentAmount.value as Resource<PaymentAmountResponse>?)?.data?.breakdown?.balanceDue!! + (convinenceFee ?: 0.0)
                )
                setTotalAmount(
                    tPMConvinenceFee
                )
            }

            // The fare breakup screen is opened from the payment options flow
            AppState.navFlow = NavigationFlow.PAYMENT_FLOW_OPTIONS

            // Opens the fare breakup when either quote breakups or an initiated cart exist;
            // otherwise it only shows the loading message.
            val quoteResponse: List<Breakup>? =
                (bookingViewModel.quoteData.value as Resource<QuoteResponse>?)?.data?.breakups
            if (quoteResponse != null) {
                findNavController().navigate(R.id.baseFareBreakupFragment2)
            } else if (bookingViewModel.initiateCart.value != null) {
                findNavController().navigate(R.id.baseFareBreakupFragment2)
            } else {
                Utils.showSnackbar(requireActivity(), getString(R.string.loading))
            }
        }
    }
}
