/*
 * Runs the payment-method screen of the booking flow. It reads the amount due, payment types,
 * voucher and contact data from activity-shared view models and lets the user pick card, net
 * banking, wallet, UPI or loyalty points. The shown total is redrawn as fees, vouchers and points
 * change. onCreateView inflates the binding once, requests payment types and wires listeners only
 * for a new binding, but re-attaches observers on every call. The pay button validates the checked
 * method and hands request objects to coroutine helpers, or to the zero-price voucher path when a
 * voucher covers the fare.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.drararex.AIX.R.drawable as IMGR
import com.drararex.AIX.R.string as STR
import com.drararex.AIX.databinding.FragmentPaymentOptionBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.entity.SelectedPassengers
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.adapters.SearchListAdapter
import com.drararex.AIX.view.fragment.payment.BasePaymentFragment
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.entity.payments.PaymentFeeRequest
import com.drararex.AIX.model.entity.payments.PaymentFeeRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentResponses
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import android.text.Selection
import android.view.View.GONE
import android.view.View.VISIBLE
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.R
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.view.adapters.WalletAdapter
import android.text.Editable
import android.text.InputFilter
import android.text.Spannable
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.model.entity.Breakup
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentRequest
import com.drararex.AIX.model.entity.QuoteResponse
import com.drararex.AIX.model.entity.VoucherInfo
import com.drararex.AIX.model.utility.JourneyType
import com.google.android.material.snackbar.Snackbar
import java.util.regex.Pattern
import androidx.fragment.app.activityViewModels
import com.drararex.AIX.model.entity.CommitBookingWithoutPutReqWrapper
import com.drararex.AIX.model.entity.CommitBookingWithoutPutRequest
import com.drararex.AIX.model.entity.CommitRequestZeroPriceReq
import kotlin.jvm.internal.Ref
import com.drararex.AIX.model.entity.ValidateVoucherReqWrapper
import com.drararex.AIX.model.entity.ValidateVoucherRequest
import com.drararex.AIX.model.entity.payments.GetVoucherRequest
import com.drararex.AIX.model.entity.payments.PaymentRequest
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import java.util.Locale
import kotlinx.coroutines.GlobalScope
import com.drararex.AIX.model.entity.payments.Attachment
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequest
import com.drararex.AIX.model.entity.payments.Payment
import com.drararex.AIX.model.entity.payments.PaymentFields
import com.drararex.AIX.model.entity.payments.TPMPaymentRequest
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.math.BigDecimal
import java.util.Calendar
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import android.app.Dialog
import android.content.Intent
import android.view.Window
import android.widget.Button
import android.widget.TextView
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponseItem
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.entity.payments.PaymentTypesRequest
import com.drararex.AIX.model.entity.payments.PaymentTypesRequestWrapper
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter
import kotlin.jvm.JvmStatic

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
/**
 * The view binding lives in _binding, which this class never sets back to null, so a recreated
 * view reuses the same views and the listeners that setupListener attached on the first inflation.
 */
class PaymentOptionFragment : BasePaymentFragment() {

    /** param **/
    private var param1: String? = null
    private var param2: String? = null

    /** Basic Initializations */
    internal var passengerSize = 0
    /**
     * Card prefix patterns from listOfPattern, set in onCreateView; index i lines up with
     * imageArray[i] and cardNameArray[i].
     */
    private var patternArrayList: ArrayList<String>? = null
    /**
     * Deferred wallet payment stored by clickItemListener when a wallet row is tapped; the pay
     * button invokes it for the wallet option, so with no row tapped the button does nothing for
     * wallets.
     */
    private var walletFunction: (() -> Unit)? = null
    /** Dependency Injections */
    val cmsRepository: CmsRepository by inject()
    /**
     * These view models come from Koin's sharedViewModel, so they are scoped to the host activity
     * and hold the same booking state that other screens of the flow read and write.
     */
    val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    internal val bookingViewModel: BookingViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    internal val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    /**
     * Mode handed to startPaymentProcessInt by paymentMethodListener; it starts as CARD and only
     * the card and net-banking radio listeners change it.
     */
    private var currentPaymentMode: PaymentType = PaymentType.CARD
    /**
     * Fixed prefix of the redeem field, e.g. "- INR " for currency INR; the redeem watcher keeps
     * the field starting with it and the pay button treats a field equal to it as nothing
     * redeemed.
     */
    private var redeemableAmountInitial = ""

    /** Internal Fields */
    internal var convinenceFee: Double? = 0.0
    /**
     * Base total to which the card, net-banking, wallet and UPI radio listeners add fee times
     * passengers; the !! in those listeners throws if it is null.
     */
    internal var totalPrice: Double? = 0.0
    /**
     * Points to redeem, set in the loyalty-points branch of setupTotalAndWallet and passed first
     * to CreateOrderTCPRequest; it stays 0.0 until that branch runs.
     */
    private var tpPointRedeem: Double? = 0.0
    /**
     * Maximum mobile-number length of the country picked in selectItemListener, applied as an
     * InputFilter.
     */
    private var maxLengthItem = 0
    private var minLengthItem = 0
    /**
     * Card name from cardNameArray, assigned when a card prefix matches; billingRequest sends it
     * only after checking that it has been initialised.
     */
    private lateinit var cardtype: String
    /**
     * Code of the billing country picked from the country list.
     */
    private var countryCode: String = ""
    /**
     * Country entries from cmsRepository, loaded in onCreateView before setupListener reads them
     * for the default mobile-length filter and the country-code picker.
     */
    private lateinit var countryItemList: List<Countryx>

    /** Binding */
    private var _binding: FragmentPaymentOptionBinding? = null
    /**
     * Non-null view of _binding; reading it before onCreateView inflates the layout throws a
     * NullPointerException.
     */
    internal val binding get() = _binding!!

    /**
     * Card icons by pattern index: indices 1, 2 and 3 give ic_rupay, ic_master and ic_visa, every
     * other index the generic ic_credit_debit_card.
     */
    private var imageArray = arrayOf<Int>(
        IMGR.ic_credit_debit_card,IMGR.ic_rupay,IMGR.ic_master,
        IMGR.ic_visa,IMGR.ic_credit_debit_card,IMGR.ic_credit_debit_card,
        IMGR.ic_credit_debit_card,IMGR.ic_credit_debit_card,IMGR.ic_credit_debit_card
    )
    /**
     * Display names by pattern index, shown in txtMasterCard and stored in cardtype; the pay
     * button compares txtMasterCard against several of these names to reject card types it does
     * not accept.
     */
    private var cardNameArray = arrayOf<String>(
        "HiperCard","Rupay Cards",
        "Master Cards","Visa Cards",
        "Amex cards","DinersClub","Discover","","UnionPay"
    )

    private var searchListAdapter: SearchListAdapter? = null

    companion object {
        /**
         * Puts the two values under the same "param1" and "param2" keys that onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            PaymentOptionFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Copies the two string arguments when the fragment was built through newInstance; without
     * arguments both stay null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onStart() {
        super.onStart()
        // Starts the customer-profile fetch with the decrypted auth token as a bearer header;
        // generateCreateOrderTCPRequest later reads the hash, name and phone from that response.
        loginSignupViewModel.fetchCustomerV3("Bearer "+Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN))
        // Runs on every start; the !! throws when no passengers are selected in the booking view
        // model.
        passengerSize =  bookingViewModel.selectedPassengers.value?.totalCount!!
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Only the first call inflates the layout, requests payment types and later wires
        // listeners; after that the kept binding is reused and only views, observers and toolbar
        // are refreshed.
        val isNewBinding = _binding == null
        if (isNewBinding) {
            _binding = FragmentPaymentOptionBinding.inflate(inflater, container, false)
            val paymentBreakdownAmount = bookingViewModel.bookingPaymentAmount.value?.data?.breakdown
            // The let only requires balanceDue to be present; with no amount yet, no payment types
            // are requested and paymentTypeRequestBody, which reads balanceDue with !!, is not
            // called.
            paymentBreakdownAmount?.balanceDue?.toInt()?.let {
                bookingViewModel.fetchPaymentTypes(paymentTypeRequestBody())
            }
        }
        redeemableAmountInitial = "- ${Utils.getString(requireContext(), "CurrencyCode")} "
        // Loads the billing countries into bookingViewModel.countryList, which
        // setCountryListAdapter reads when the country list is opened.
        bookingViewModel.getCountries()
        // Must be set before the card-number watcher runs, since afterTextChanged reads it with
        // !!.
        patternArrayList = listOfPattern()
        setupViews()
        // Runs after setupViews and leaves the card option checked with its panel open by default.
        initializations()
        try {
            activity?.let {
                val handler = Handler(Looper.getMainLooper())
                // Session timeout after 15 minutes
                handler.postDelayed({ it.finish() }, 15.toLong() * 60000)
            }
        }catch (e : Exception){
            e.printStackTrace()
        }
        (activity as BookingActivity?)?.getToolBar(getString(STR.make_payment), 2)
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),
            javaClass, 1))
        // Must precede setupListener, which looks up the entry for "91" in this list with !!; a
        // list without that code throws there.
        countryItemList =  cmsRepository.getAemCountryCode().countries
        if (isNewBinding) setupListener()
        // Observers are bound to the current viewLifecycleOwner, so they are registered again on
        // every onCreateView even when the binding is reused.
        setupViewModel()
        return binding.root
    }

    /**
     * Fills the static parts of the screen: zero available voucher balance, the stored loyalty
     * points, the two CMS notices and, for one flight-type value, the billing contact copied from
     * the primary contact.
     */
    private fun setupViews() {
        binding.txtAvailBalance.text = Utils.fareStringCreation(requireContext(), 0.00)
        // A guest has no points stored (""): the points line is left as it is.
        Utils.getString(requireContext(), AAIAppHelper.LOYALTY_POINTS)?.toDoubleOrNull()?.let {
            binding.txtAvailBalance3.text = Utils.formatPrice(it.toInt())
        }

        // A CMS notice that is null or empty hides its banner; otherwise the banner shows the
        // text.
        val cardTypeInfo = (cmsRepository.aemPassengerInfoModel
            .items.root.items.responsivegrid.items.passenger_informatio.payments.cardTypeInfo) ?:""
        val tataPayMsg = (cmsRepository.aemPassengerInfoModel
            .items.root.items.responsivegrid.items.passenger_informatio.payments.tataPayMsg) ?:""
        if(cardTypeInfo.isNotEmpty()){
            binding.cardMessageLayout.visibility = View.VISIBLE
            binding.cardMessageText.text =  cardTypeInfo
        }else{
            binding.cardMessageLayout.visibility = View.GONE
        }
        if(tataPayMsg.isNotEmpty()){
            binding.cardMessageLayoutTPM.visibility = View.VISIBLE
            binding.cardMessageTextTPM.text =  tataPayMsg
        }else{
            binding.cardMessageLayoutTPM.visibility = View.GONE
        }

        if(Utils.getString(requireContext(),"FlightType")==""){
            binding.addressCLayout.visibility=View.VISIBLE
            binding.firstNameEditText.text = bookingViewModel.primaryContact.value?.selectGuest?.firstName
                .toString().toEditable()
            binding.lastNameEditText.text = bookingViewModel.primaryContact.value?.selectGuest?.lastName
                .toString().toEditable()
            // The stored phone is split on spaces with the first token as code and the second as
            // number, so "91 12345" gives code "91" and number "12345"; a single token keeps the
            // whole text as the number and sets the code to "91".
            val mobileStringList = bookingViewModel.primaryContact.value?.phone.toString().split(' ')
            if(mobileStringList.size>1){
                binding.txtCountryCode.text = bookingViewModel.primaryContact.value?.phone.toString().split(' ')[0]
                binding.mobileNumberEditText.text =
                    bookingViewModel.primaryContact.value?.phone.toString().split(' ')[1].toEditable()
            }else{
                binding.mobileNumberEditText.text =
                    bookingViewModel.primaryContact.value?.phone.toString().toEditable()
                binding.txtCountryCode.text = "91"
            }
            binding.emailEditText.text = bookingViewModel.primaryContact.value?.email.toString().toEditable()

        }

    }


    /**
     * Decides which options are offered: a loyal customer (flag "Y") gets every option with card
     * checked, others lose the loyalty-points option; an international journey also hides loyalty
     * points, and a currency other than the Indian code hides everything but card.
     */
    private fun initializations() {
        if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
            binding.creditShellLayout.visibility = View.GONE
            binding.txtCreditShell.visibility = View.GONE
            binding.separator12.visibility = View.GONE
        } else {
            binding.creditShellLayout.visibility = View.GONE
            binding.txtCreditShell.visibility = View.GONE
            binding.separator12.visibility = View.GONE
        }

        if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
            binding.radioBtnTP.isEnabled = true
            binding.creditExpandableLayout.visibility = View.VISIBLE
            binding.radioBtnCreditAndDebit.isEnabled = true
            binding.radioBtnNetBanking.isEnabled = true
            binding.radioBtnUPIPayment.isEnabled = true
            binding.radioBtnWallet.isEnabled = true
            binding.radioBtnCreditAndDebit.isChecked = true
        } else {
            binding.radioBtnTP.isChecked = false
            binding.radioBtnTP.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.radioBtnCreditAndDebit.isEnabled = true
            binding.radioBtnCreditAndDebit.isChecked = true
            binding.creditExpandableLayout.visibility = View.VISIBLE

        }

        if (Utils.getString(requireContext(), "JourneyType") == "International") {
            binding.radioBtnTP.visibility = View.GONE
        }
        if (Utils.getString(requireContext(), "CurrencyCode") != AAIAppHelper.indianCurrencyCode) {
            binding.radioBtnNetBanking.visibility = View.GONE
            binding.radioBtnWallet.visibility = View.GONE
            binding.radioBtnUPIPayment.visibility = View.GONE
            binding.radioBtnTP.visibility = View.GONE
        }
    }

    /**
     * Finds the fee for a method in three steps: the payment type whose type equals paymentTypee,
     * a detail of it matched by name, then the paymentMethodTypes entry keyed by that detail's
     * paymentMethodCode, whose feeCode picks the path. With a fee code it launches
     * fetchConvinenceFee and returns before the fee arrives; without one it sets the fee to zero
     * and shows the plain balance due at once. Nothing happens while payment types have not
     * loaded.
     */
    private fun getConvinenceFee(
            paymentTypee: String,
            paymentTypeDetail: Detail?,
            paymentName: String
    ) {
        if (bookingViewModel.paymentTypes.value != null) {
            val types =
                    bookingViewModel.paymentTypes.value?.data?.paymentTypes?.find { it.type == paymentTypee }

            // A given detail is matched case-insensitively by containment, so "Axis NB" finds a
            // detail named "Axis NB Retail"; otherwise paymentName must be contained as is, e.g.
            // "Visa Cards" from the card watcher.
            val detail = if (paymentTypeDetail != null) {
                types?.details?.find {
                    it.name.toUpperCase().contains(paymentTypeDetail.name.toUpperCase())
                }
            } else {
                types?.details?.find { it.name.contains(paymentName) }
            }
            val paymentMethod =
                    bookingViewModel.paymentTypes.value?.data?.paymentMethodTypes?.get(
                        detail?.paymentMethodCode
                    )
            val feeCode = paymentMethod?.feeCode
            if (feeCode != null) {

                // The balance due is truncated to whole units for the fee request, so 1500.75 is
                // sent as 1500; the !! on navToken and balanceDue throws when either is missing.
                val requestWrapper = PaymentFeeRequestWrapper(
                    bookingViewModel.navToken!!, PaymentFeeRequest(
                        bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!.toInt(),
                        Utils.getString(
                            requireContext(),
                            "CurrencyCode"
                        ).toString(), feeCode
                    )
                )
                // The fee is fetched in a coroutine, so this method returns before the fee is
                // known. Fee requests may start while the view is gone (a bank picked on the
                // other-bank screen) and the binding is kept, so they end with the fragment.
                lifecycleScope.launch(Dispatchers.Main) {
                    fetchConvinenceFee(
                        requestWrapper,
                        paymentTypee
                    )
                }

            } else {
                // No fee code: the fee and AAIAppHelper.CONVINENCE_FEE become zero and the shown
                // total is the plain balance due, e.g. 1500.75 stays 1500.75; setupTotalAndWallet
                // then changes only a "TP" total.
                convinenceFee = 0.0
                AAIAppHelper.CONVINENCE_FEE = 0
                setTotalAmount(Utils.fareStringCreation(
                    requireContext(),
                    (bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue ?: 0.0) + (convinenceFee
                            ?: 0.0)
                ))
                setupTotalAndWallet(
                    (bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue ?: 0.0) + (convinenceFee
                            ?: 0.0), paymentTypee
                )
            }
        }
    }

    /**
     * Passed to WalletAdapter as the row-tap callback: it asks for the wallet fee matching the
     * tapped detail and stores a payment start for that wallet name with payment code "wallet",
     * which the pay button runs later.
     */
    fun clickItemListener(paymentTypeDetail: Detail) {
        getConvinenceFee("Wallet", paymentTypeDetail, "")
        walletFunction = {
            startPaymentProcessInt(
                PaymentType.WALLET,
                paymentTypeDetail.name,
                "wallet"
            )
        }
    }

    fun setTotalAmount(totalPrice: String) {
        // While the redeem field is shown, the new total is totalPrice minus the redeemed
        // amount.
        if (binding.editTextRedeemMoney.visibility == View.VISIBLE) {
            try {
                val edtText = Utils.removeCurrencyCode(
                    requireContext(),
                    binding.editTextRedeemMoney.text.toString()
                )!!.trim().replace("[^0-9]".toRegex(), "").toDouble()
                var totalAmount = (Utils.removeCurrencyCode(
                    requireContext(),
                    totalPrice
                )!!.trim()).replace("[^0-9]".toRegex(), "").toDouble()
                totalAmount -= edtText
                binding.textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), totalAmount)
            } catch (e: NumberFormatException) {
            }


        } else {
            binding.textTotalFare.text = totalPrice
        }
    }

    // Sets up the observers on the booking view model that drive the wallet options,
    // the voucher redeem field and the payment loader.
    private fun setupViewModel() {
        // The wallet list is rebuilt from the LiveData's current value rather than from result,
        // with a new WalletAdapter on each successful emission; a non-success result with code 401
        // opens the session-timeout dialog.
        bookingViewModel.paymentTypes.observe(viewLifecycleOwner, { result ->

            if (result.status == Status.SUCCESS) {
                binding.recyclerWalletOptions.visibility = View.VISIBLE
                val walletDetail =
                    bookingViewModel.paymentTypes.value?.data?.paymentTypes?.find { it.type == "Wallet" }?.details

                val walletList = arrayListOf<Detail>()
                walletDetail?.forEach {
                    walletList.add(it)
                }
                val walletAdapter = WalletAdapter(walletList, ::clickItemListener)
                val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                binding.recyclerWalletOptions.layoutManager = layoutManager
                binding.recyclerWalletOptions.adapter = walletAdapter

            } else {
                if (result?.code == 401) {
                    activity?.let { Utils.sessionTimeOutDialog(it) }
                }
            }
        })

        // A voucher picked in the list dialog is written into the voucher field, whose watcher
        // validates it once the trimmed text is 17 characters long.
        bookingViewModel.voucherCode.observe(viewLifecycleOwner) {
            binding.editTextVoucherNumber.setText(it.voucherCode.toEditable())
        }

        // Amount changes are handled by PaymentAmountObserver, which is given this fragment.
        bookingViewModel.bookingPaymentAmount.observe(
            viewLifecycleOwner,
            PaymentAmountObserver(this@PaymentOptionFragment)
        )

        // Only LOADING shows the loader; ERROR also logs the failed-booking event and opens the
        // payment-failed dialog, while CODE only hides the loader and handles 401.
        bookingViewModel.paymentUrlResponse.observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> {
                    binding.loaderPayments.root.visibility = VISIBLE
                }

                Status.SUCCESS -> {
                    binding.loaderPayments.root.visibility = GONE
                }
                Status.ERROR -> {
                    binding.loaderPayments.root.visibility = GONE

                    if (it.code == 401) {
                        activity?.let { Utils.sessionTimeOutDialog(it) }
                    }

                    // Resets the counter that checkPaymentProcess compares with 10, so a later
                    // attempt polls from zero.
                    bookingViewModel.setPaymentUrlCount(0)
                    AnalyticsUtils.prepareAnalyticsParams(
                        requireActivity(),
                        AAIAppHelper.fb_flightBooked_unSuccessful,
                        AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 1)
                    )
                    findNavController().navigate(R.id.paymentFailedDialogFragment)
                }

                Status.CODE -> {
                    binding.loaderPayments.root.visibility = GONE

                    if (it.code == 401) {
                        activity?.let { Utils.sessionTimeOutDialog(it) }
                    }
                }

            }
        })

        // LOADING shows the loader; SUCCESS either opens the redeem row or shows the server
        // message; ERROR logs the message and shows a fixed invalid-code snackbar.
        bookingViewModel.voucherValidationStatus.observe(viewLifecycleOwner, {
            when (it.status) {
                Status.LOADING -> {
                    binding.loaderPayments.root.visibility = VISIBLE
                }

                Status.SUCCESS -> {
                    binding.loaderPayments.root.visibility = GONE
                    try {
                        // The redeem row opens only when the response has no message and a status
                        // other than "Redeemed"; the available balance and the prefilled redeem
                        // field both take the redeemable amount.
                        if (it?.data?.message == null && it.data?.status != null && !it.data?.status.equals(
                                "Redeemed"
                            )
                        ) {
                            binding.txtReedemBalance.visibility = VISIBLE
                            binding.editTextRedeemMoney.visibility = View.VISIBLE
                            binding.imageViewApply.visibility = View.VISIBLE
                            binding.txtAvailBalance.text =
                                Utils.fareStringCreation(requireContext(), it.data!!.redeemableAmount)
                            binding.editTextRedeemMoney.text =
                                Utils.fareStringCreation(requireContext(), it.data!!.redeemableAmount, true).toEditable()
                        } else {
                            // With a message present it is shown as a snackbar, and the row stays
                            // visible only for a non-zero redeemable amount; a null message or
                            // amount throws here and lands in the catch, which shows "Voucher
                            // cannot be redeemed".
                            activity?.run {
                                Utils.showSnackbar(this, it.data!!.message as String)

                            }
                            if (it.data!!.redeemableAmount!!.toInt() == 0) {
                                binding.txtReedemBalance.visibility = GONE
                                binding.editTextRedeemMoney.visibility = GONE
                                binding.imageViewApply.visibility = GONE
                            } else {
                                binding.txtReedemBalance.visibility = VISIBLE
                                binding.editTextRedeemMoney.visibility = VISIBLE
                                binding.imageViewApply.visibility = VISIBLE
                            }
                        }
                    } catch (ex: Exception) {
                        activity?.run {
                            Utils.showSnackbar(this, "Voucher cannot be redeemed")
                        }
                        ex.printStackTrace()
                    }
                    // Puts the cursor after the prefilled amount so typing continues at the end.
                    Selection.setSelection(
                        binding.editTextRedeemMoney.getText(),
                        binding.editTextRedeemMoney.text.length
                    )
                }

                Status.ERROR -> {
                    binding.loaderPayments.root.visibility = GONE
                    if (it.code == 401) {
                        activity?.let { Utils.sessionTimeOutDialog(it) }
                    }
                    Utils.write("VoucherError" + it.message)
                    activity?.run {
                        Utils.showSnackbar(this, "This code is invalid/expired. Try again.")
                    }
                }

                Status.CODE -> {
                    binding.loaderPayments.root.visibility = GONE

                    if (it.code == 401) {
                        activity?.let { Utils.sessionTimeOutDialog(it) }
                    }
                }
            }
        })


    }

    /**
     * Applies loyalty points to the total, only for paymentType "TP"; it returns at once when the
     * fragment has no activity or is not added, since it also runs from the fee lookup.
     */
    fun setupTotalAndWallet(totalFlightPrice: Double, paymentType: String?) {
        val activity = activity
        if (activity == null || !isAdded) return
        if (paymentType == "TP") {
            val balanceLoyaltPoint =
                Utils.getString(activity, AAIAppHelper.LOYALTY_POINTS)?.toDoubleOrNull() ?: 0.0

            // Points cover part of the fare: with a total of 5000.0 and 1200.6 points stored, 1200
            // points are used and the total becomes 3800.0; with a 200.0 voucher the points line
            // and tpPointRedeem show 1200 - 200 = 1000.
            if (totalFlightPrice >= balanceLoyaltPoint) {
                // Only whole loyalty points are redeemed
                val totalPriceAfterPoints = totalFlightPrice - balanceLoyaltPoint.toInt()

                val remainingPoints =
                    (balanceLoyaltPoint.toInt() - (bookingViewModel.voucherInfo.value?.amount ?: 0.0))

                val formattedRemainingPoints = Utils.formatPriceTwoDigitPostDecimal(remainingPoints).toString()

                binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), totalPriceAfterPoints)
                // A negative remaining value is detected by the minus sign in its formatted text
                // and shown as zero instead.
                if (!formattedRemainingPoints.contains("-")) {
                    binding.txtTPPointRedeemAmt.text = formattedRemainingPoints

                } else {
                    binding.txtTPPointRedeemAmt.text = Utils.fareStringCreation(requireContext(),
                        0.0)
                }
                try {
                    tpPointRedeem = balanceLoyaltPoint.toInt() - (bookingViewModel.voucherInfo.value?.amount ?: 0.0)

                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                binding.txtPointRedeemAmt.text = Utils.fareStringCreation(requireContext(),
                    totalPriceAfterPoints)
            } else {
                // Points exceed the fare: the total becomes zero and the whole fare is redeemed,
                // e.g. a fare of 800.0 with 1200 points gives tpPointRedeem 800.0.
                binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), 0.0)
                binding.txtTPPointRedeemAmt.text = Utils.fareStringCreation(requireContext(), totalFlightPrice)
                tpPointRedeem = totalFlightPrice
                binding.txtPointRedeemAmt.text = Utils.fareStringCreation(requireContext(), 0.0)
            }

        }

    }

/**
 * Wraps a String in an Editable so it can be assigned to an EditText's text property.
 */
private fun String.toEditable(): Editable {
    return Editable.Factory.getInstance().newEditable(this)
}

    /**
     * Wires every click, text and focus listener; onCreateView calls it only for a new binding, so
     * listeners are attached once per set of views.
     */
    private fun setupListener() {
        binding.txtCountryCode.text = "91"
        // Limits the mobile number to the maxLength of the "91" country entry, e.g. a maxLength of
        // 10 allows ten characters.
        binding.mobileNumberEditText.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(countryItemList.firstOrNull { it.countryCode == binding.txtCountryCode.text.toString() }!!.maxLength.toInt()))
        // Toggles the country-code list, building a fresh adapter each time it opens.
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
        // Requests the customer's vouchers and opens the list dialog; a choice made there comes
        // back through the voucherCode observer.
        binding.txtShowAllVouchers.setOnClickListener {
            getVoucherList()
            findNavController().navigate(R.id.voucherListDialogFragment)
        }
        // The view model calls this listener with the chosen Detail as receiver, so a selection
        // made outside this view still reaches paymentMethodListener.
        bookingViewModel.paymentTypeListener = {
            paymentMethodListener(this)
        }
        // Each edit that leaves the UPI address non-empty starts a new UPI fee lookup once payment
        // types have loaded, so typing an address issues one lookup per keystroke.
        binding.editTxtVPA.addTextChangedListener(object : TextWatcher {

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

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val stringNumber = s.toString()
                // The first two digits are tested against every pattern and the last match wins,
                // since the loop does not stop: "45" matches only index 3 and shows ic_visa with
                // "Visa Cards", while "34" matches index 4 and reaches the final branch, showing
                // imgVisaCard with the generic icon and "Amex cards".
                if (stringNumber.length >= 2) {
                    for (i in 0 until (patternArrayList?.size ?: 0)) {
                        if (stringNumber.substring(
                                0,
                                2
                            ).matches(Regex(patternArrayList!![i]))
                        ) {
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
                            binding.txtMasterCard.text = cardNameArray[i]
                            cardtype = cardNameArray[i]
                        }
                    }
                }
            }

            // The whole field must match, and every pattern is anchored to two characters, so
            // name, icon and fee lookup change only while the field holds exactly two digits; a
            // longer number keeps what was set then.
            override fun afterTextChanged(s: Editable) {
                if (!binding.editTextCard1.text.toString()
                        .equals("", ignoreCase = true)
                ) {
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
                    // An emptied field returns to the generic card icon and the label "Card".
                    binding.imgMasterCard.setBackgroundResource(R.drawable.ic_credit_debit_card)
                    binding.txtMasterCard.text = "Card"
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        })
        // Switching to loyalty points clears the UPI and card inputs, records "TPM" as the checked
        // method and opens the points panel before recomputing the totals.
        binding.radioBtnTP.setOnClickListener {
            binding.editTxtVPA.setText("")
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")
            searchFlightViewModel.checked = "TPM"
            binding.tpExpandableLayout.visibility = View.VISIBLE
            binding.creditExpandableLayout.visibility = View.GONE
            if (bookingViewModel.paymentTypes.value != null) {
                convinenceFee =
                    Utils.getCurrencyConvFee(
                        requireContext(),
                        1,
                        cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
                    )
                // The shared per-passenger fee is halved for a round trip and divided by the
                // passenger count in integer steps: a fee of 250 with 2 passengers gives 250 / 2 /
                // 2 = 62, or 125 for a one-way journey.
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
                    bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!! + (convinenceFee ?: 0.0)
                )
                // A loyal customer's total is first set from "0", anyone else's from balance plus
                // fee; setupTotalAndWallet right after rewrites textTotalFare from the points.
                if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
                    setTotalAmount("0")
                } else {
                    setTotalAmount(tPMConvinenceFee)
                }
                setupTotalAndWallet(
                    bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!
                        + (convinenceFee ?: 0.0), "TP"
                )
            } else {
                // Without loaded payment types the points line shows paymentFare instead.
                binding.txtPointRedeemAmt.text = bookingViewModel.paymentFare
            }
            setViewVisibility()
        }

        binding.radioBtnCreditAndDebit.setOnClickListener {
            binding.editTxtVPA.setText("")
            searchFlightViewModel.checked = "CARD"
            currentPaymentMode = PaymentType.CARD
            // The fee is doubled for a round trip, multiplied by the passengers and added to
            // totalPrice: fee 150, round trip, 2 passengers and totalPrice 5000.0 give 150 * 2 * 2
            // + 5000.0 = 5600.0; toInt drops the fee's fraction first.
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

        // Net banking uses the same total formula as the card option and switches
        // currentPaymentMode to INT_BANK, which a bank tile tap later passes to
        // startPaymentProcessInt.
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

        // Wallet uses the same total formula; the wallet payment itself starts only after a wallet
        // row has been tapped.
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

        // UPI keeps the typed address, clears the card fields and uses the same total formula.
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

        // Opens the other-bank screen; a bank chosen there comes back through paymentTypeListener.
        binding.txtSelectOtherBanks.setOnClickListener {
            findNavController().navigate(R.id.action_paymentOptionFragment_to_selectOtherBankFragment)


        }

        // Applies the entered voucher amount: it refuses an amount above the available balance,
        // records the voucher code and amount, then derives the new total from one of three cases.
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

                bookingViewModel.setVoucherInfo(VoucherInfo(
                    binding.editTextVoucherNumber.text.toString(),
                    enteredAmt
                ))
                paymentFareWithOutConvi = bookingViewModel.paymentFareWithOutConv
                binding.view3.visibility = View.GONE
                binding.txtLoyaltyPts.visibility = View.GONE
                binding.loyaltyPtsLayout.visibility = View.GONE

                // An amount equal to paymentFareWithOutConv gives 0. With loyalty points checked,
                // the fare after the voucher is compared with the stored points: fare 3000,
                // voucher 500 and 4000 points give 2500 < 4000, so the points row opens with 2500
                // and the total is 2500 + 500 - 3000 = 0. Otherwise the total is paymentFare minus
                // the voucher, e.g. 3000 - 500 = 2500.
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
                        paymentFareWithOutConvi = Utils.removeCurrencyCode(
                            requireContext(),
                            bookingViewModel.paymentFare
                        )!!.toDouble()
                        paymentFareWithOutConvi - enteredAmt
                    }
                binding.txtReedemBalance.visibility = View.VISIBLE
                binding.editTextRedeemMoney.visibility = View.VISIBLE
                binding.imageViewApply.visibility = View.VISIBLE
                // A negative total is still shown but flagged with a snackbar; with zero available
                // balance the redeem row is hidden and the total is left unchanged.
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
        // Hides the keyboard, reads the redeemed amount and either commits a voucher-covered
        // booking or validates and starts the checked payment method.
        binding.btnPay.setOnClickListener {
            AnalyticsUtils.prepareAnalyticsParams(
                requireActivity(), AAIAppHelper.fb_proceed_to_pay,
                AnalyticsUtils.fetchAnalyticsBundle(
                    requireActivity(),
                    javaClass,
                    1
                )
            )
            Utils.hideSoftKeyboard(requireActivity())
            var enteredAmount = 0
            if (binding.editTextRedeemMoney.text.toString().isNotEmpty()
            ) {
                // A field holding only the prefix counts as zero; anything else must parse as a
                // whole number once the currency is removed.
                if (binding.editTextRedeemMoney.text.toString() != redeemableAmountInitial) {
                    enteredAmount = Utils.removeCurrencyCode(
                        requireContext(),
                        binding.editTextRedeemMoney.text.toString()
                    )!!.trim().toInt()
                }
            }
            val oFare = bookingViewModel.paymentFareWithOutConv - enteredAmount
            // When the redeemed amount equals paymentFareWithOutConv, e.g. 2000 - 2000 = 0.0,
            // nothing is left to pay and the zero-price voucher commit runs instead of a gateway
            // payment.
            if (oFare == 0.0) {
                startPaymentVoucher()
            } else {
                // isError stays true only while every card check passes; the UPI branch below also
                // requires it.
                var isError = true
                if (binding.radioBtnCreditAndDebit.isChecked) {
                    //CARD
                    val firstName = binding.editTxtCardName.text.toString()
                    val card1 = binding.editTextCard1.text.toString()
                    val card2 = binding.editTextCard2.text.toString()
                    val card3 = binding.editTextCard3.text.toString()
                    val card4 = binding.editTextCard4.text.toString()

                    val stringWithoutSpace = card1 + card2 + card3 + card4

                    // Card checks run in order and the first failure shows its snackbar: no
                    // digits, failed number check, rejected card name, no month or year, failed
                    // year check, CVV missing or not 3 or 4 characters, name missing or not
                    // letters and spaces, then billing fields. The number and year failures return
                    // at once; the others clear isError.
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

                    // Only a card entry that passed every check starts the card payment.
                    if (isError) {
                        val request =
                            CommitBookingPaymentReqWrapper(
                                bookingViewModel.navToken!!,
                                CommitBookingPaymentRequest(true)
                            )

                        this@PaymentOptionFragment.startPaymentProcess(
                            PaymentType.CARD,
                            ""
                        )
                    }
                }

                //UPI
                if (binding.radioBtnUPIPayment.isChecked) {
                    // A UPI address must be non-empty and pass Utils.validateUpiAddress; otherwise
                    // its message is shown and no payment starts.
                    val upi = binding.editTxtVPA.text.toString()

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
                    // Runs the payment stored by the last wallet row tap; nothing happens if none
                    // was tapped.
                    walletFunction?.invoke()
                }
                //TPM
                if (binding.radioBtnTP.isChecked) {
                    // Loyalty points record "TPM" again and build their own TPM request.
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

        // Each of the four card fields moves focus to the next once it holds 4 digits; the last
        // field has no next and keeps focus.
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
            // The shared underline follows focus: colorPrimaryDark on gaining it; on losing it,
            // colorAccent if another card field is focused, otherwise airportHeader.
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

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val edittext = binding.editTxtValidMMYY.text.toString()
                // Two characters in the month field move focus to the year field.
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

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // The clear icon shows only while the voucher field has non-blank text.
                if (binding.editTextVoucherNumber.text.toString().trim().isBlank().not()) {
                    binding.imgClear.visibility = View.VISIBLE
                } else {
                    binding.imgClear.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // Validation starts when the trimmed voucher text is exactly 17 characters long,
                // whether typed or set by the voucher observer.
                if (s?.trim()!!.length == 17) {
                    validateVoucher()
                }
            }

        })

        //voucher entry clear
        binding.imgClear.setOnClickListener {
            // Clearing the voucher also clears the stored voucher info, zeroes the available
            // balance and restores the total to paymentFare when it is set.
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

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
                // Keeps the redeem field starting with redeemableAmountInitial: an edit that
                // breaks the prefix replaces the whole text and moves the cursor to the end.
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

        // Reopens the panel of the method recorded in searchFlightViewModel.checked, recomputes
        // the fee and opens the fare breakup when quote or cart data exists.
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
            if (bookingViewModel.paymentTypes.value != null) {
                // Here the fee comes from the default payment amount and may be null, which the
                // total then treats as zero; AAIAppHelper.CONVINENCE_FEE uses the same halving and
                // integer division as the loyalty-points option.
                convinenceFee =
                    bookingViewModel.paymentTypes.value?.data?.defaultPaymentAmount?.feeAmount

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
                    bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!! + (convinenceFee ?: 0.0)
                )
                setTotalAmount(
                    tPMConvinenceFee
                )
            }

            // The fare breakup screen is opened from the payment options flow
            AppState.navFlow = NavigationFlow.PAYMENT_FLOW_OPTIONS

            val quoteResponse: List<Breakup>? =
                bookingViewModel.quoteData.value?.data?.breakups
            // Quote breakups and an initiated cart both lead to the same breakup screen; with
            // neither, a loading snackbar is shown.
            if (quoteResponse != null) {
                findNavController().navigate(R.id.baseFareBreakupFragment2)
            } else if (bookingViewModel.initiateCart.value != null) {
                findNavController().navigate(R.id.baseFareBreakupFragment2)
            } else {
                Utils.showSnackbar(requireActivity(), getString(R.string.loading))
            }
        }
    }

    /**
     * Returns true when billing details are incomplete: only for flight type "IX", at the first
     * empty billing field or while the country label still shows R.string.countryName; for any
     * other flight type it returns false.
     */
    private fun isBillingDetailsProvided(): Boolean {
        val internationalFlightType = Utils.getString(requireContext(), "FlightType") == "IX"
        if (internationalFlightType) {
            if (binding.firstNameEditText.text.isNullOrEmpty()) return true
            if (binding.lastNameEditText.text.isNullOrEmpty()) return true
            if (binding.emailEditText.text.isNullOrEmpty()) return true
            if (binding.mobileNumberEditText.text.isNullOrEmpty()) return true
            if (binding.address1EditText.text.isNullOrEmpty()) return true
            if (binding.address2EditText.text.isNullOrEmpty()) return true
            if (binding.cityEditText.text.isNullOrEmpty()) return true
            if (binding.pinCodeEditText.text.isNullOrEmpty()) return true
            if (binding.countryListTextView.text == getString(R.string.countryName)) return true
        }
        return false
    }

    private fun getVoucherList() {
        // Customer number and decrypted first and last names are all required; a missing one
        // throws at its !!.
        val request = GetVoucherRequest(
            Utils.getString(requireContext(), AAIAppHelper.CUSTOMER_NO)!!,
            Utils.getDecryptedString(requireContext(), AAIAppHelper.USER_FIRST_NAME)!!,
            Utils.getDecryptedString(requireContext(), AAIAppHelper.USER_LAST_NAME)!!
        )

        bookingViewModel.getVoucherList(request)
    }

    private fun validateVoucher() {
        val voucherNumber = binding.editTextVoucherNumber.text.toString()
        // Sends the voucher number with navToken; the answer arrives through the
        // voucherValidationStatus observer.
        val request = ValidateVoucherRequest(voucherNumber, false)
        bookingViewModel.validateVoucher(
            ValidateVoucherReqWrapper(
                request,
                bookingViewModel.navToken!!
            )
        )
        binding.editTextVoucherNumber.clearFocus()
    }

    private fun listOfPattern(): ArrayList<String> {
        // Each pattern is anchored with ^ and $ and so matches only a two-character string; its
        // position is the index into imageArray and cardNameArray.
        val ccnumList: ArrayList<String> = ArrayList()
        ccnumList.add("^6[0:26]$")
        ccnumList.add("^6[5]$")
        ccnumList.add("^5[1-5]$")
        ccnumList.add("^4[0-9]$")
        ccnumList.add("^3[47]$")
        ccnumList.add("^3[6]$")
        ccnumList.add("^6[0:011]$")
        ccnumList.add("^5[0]$")
        ccnumList.add("^6[2]$")
        return ccnumList
    }

    /**
     * Takes a chosen bank or wallet detail: looks up the net-banking fee for it, then at once
     * starts the payment with currentPaymentMode and the upper-cased name, e.g. "Axis NB" becomes
     * "AXIS NB"; the fee lookup and the payment start do not wait for each other.
     */
    private fun paymentMethodListener(paymentTypeDetail: Detail) {
        val commitBookingPaymentRequest = CommitBookingPaymentReqWrapper(
            navToken = bookingViewModel.navToken!!,
            CommitBookingPaymentRequest(notifyContacts = true)
        )
        // Row highlighting is changed only while the net-banking section is expanded; all four
        // bank rows are reset to white and a tapped tile highlights itself afterwards.
        if (binding.netBankingExpandableLayout.visibility == View.VISIBLE) {
            binding.llSB.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.llAxis.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.llhdfc.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.llICICI.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        getConvinenceFee("InternetBanking", paymentTypeDetail, "")
        startPaymentProcessInt(currentPaymentMode, paymentTypeDetail.name.uppercase(Locale.getDefault()))
    }


    /**
     * Builds the gateway request with its payment code (default "ib") and both commit requests on
     * one navToken, then runs the four-argument startPaymentProcessInt in a GlobalScope coroutine,
     * so this returns immediately.
     */
    private fun startPaymentProcessInt(
        paymentType: PaymentType,
        bankName: String,
        paymentCode: String? = "ib"
    ) {
        val token = bookingViewModel.navToken!!
        val paymentRequest = PaymentRequestWrapper(
            generatePaymentRequest(paymentType, bankName),
            navToken = token,
            paymentCode.orEmpty()
        )
        val commitBookingPaymentRequest = CommitBookingPaymentReqWrapper(
            navToken = token,
            CommitBookingPaymentRequest(notifyContacts = true)
        )
        val commitBookingWithoutPutReqWrapper = CommitBookingWithoutPutReqWrapper(
            navToken = token,
            CommitBookingWithoutPutRequest()
        )

        GlobalScope.launch {
            startPaymentProcessInt(
                commitBookingWithoutPutReqWrapper,
                paymentRequest,
                commitBookingPaymentRequest,
                token
            )
        }
    }

    // Keeps polling while the booking is on hold and under-paid; opens the success page once it is confirmed and paid.
    fun checkPaymentProcess(it: PaymentUrlResponse) {

        // Polling continues only while paymentUrlCount is at most 10; past that the count is reset
        // to 0 and no further check is launched.
        if (it.info.status == getString(R.string.hold) && it.info.paidStatus == getString(R.string.under_paid)) {
            if (bookingViewModel.paymentUrlCount <= 10) {
                GlobalScope.launch {
                    runPaymentProcessCheck()
                }
            } else {
                bookingViewModel.paymentUrlCount = 0
            }
        } else if (it.info.status == getString(R.string.confirmed) && it.info.paidStatus == getString(
                R.string.paid_in_full
            )
        ) {
            // The success page URL carries the record locator and the primary contact's e-mail.
            val url =
                AAIAppHelper.cmsBaseUrl + AAIAppHelper.BOOKING_SUCCESS_STRING + "&pnr=" + it.recordLocator + "&key=" + AAIAppHelper.subscriptionKey + "&pmail=" + bookingViewModel.primaryContact.value?.email + "&T=C"
            // When this fragment is not visible, the other-bank screen's generated action is used
            // instead of this fragment's.
            if (isVisible) {
                val action =
                    PaymentOptionFragmentDirections.actionPaymentOptionFragmentToPaymentWebviewFragment(
                        url
                    )
                findNavController().navigate(action)
            } else {
                val navAction =
                    SelectOtherBankFragmentDirections.actionSelectOtherBankFragmentToPaymentWebviewFragment(
                        url
                    )
                findNavController().navigate(navAction)
            }
        }
    }


    /**
     * Leaving the screen resets the polling count, so a later check starts again from zero.
     */
    override fun onPause() {
        super.onPause()
        bookingViewModel.paymentUrlCount = 0
    }


    /**
     * Shows the loader and runs the voucher redeem and commit through startPaymentVoucherScope in
     * a GlobalScope coroutine, passing the commit request in a Ref.ObjectRef.
     */
    private fun startPaymentVoucher() {
        val token = bookingViewModel.navToken.toString()
        val commitBookingWithoutPutReqWrapper = CommitRequestZeroPriceReq(notifyContacts = true)
        binding.loaderPayments.root.visibility = View.VISIBLE

        GlobalScope.launch {
            startPaymentVoucherScope(Ref.ObjectRef<CommitRequestZeroPriceReq>().apply { element = commitBookingWithoutPutReqWrapper }, token)
        }

    }


    /**
     * Card path: the same request set as startPaymentProcessInt but with PaymentsRequestWrapper,
     * which carries no payment code, handed to PaymentProcessLauncher after the loader is shown.
     */
    private fun startPaymentProcess(
        paymentType: PaymentType,
        bankName: String,
        paymentCode: String? = "ib"
    ) {
        val token = bookingViewModel.navToken!!
        val paymentRequest = PaymentsRequestWrapper(
            generatePaymentRequest(paymentType, bankName),
            navToken = token
        )
        val commitBookingPaymentRequest = CommitBookingPaymentReqWrapper(
            navToken = token,
            CommitBookingPaymentRequest(notifyContacts = true)
        )
        val commitBookingWithoutPutReqWrapper = CommitBookingWithoutPutReqWrapper(
            navToken = token,
            CommitBookingWithoutPutRequest()
        )
        binding.loaderPayments.root.visibility = View.VISIBLE
        GlobalScope.launch {
            PaymentProcessLauncher(
                this@PaymentOptionFragment,
                commitBookingWithoutPutReqWrapper,
                paymentRequest,
                commitBookingPaymentRequest,
                token
            ).launch()
        }

    }

    /**
     * Loyalty-points path: the TPM request takes the place of the gateway request, and
     * generateTPMRequest also records TPM as the payment type on the view model.
     */
    private fun startPaymentProcessTPM() {
        val token = bookingViewModel.navToken!!
        val paymentRequest = TPMPaymentRequestWrapper(
            generateTPMRequest(),
            navToken = token
        )
        val commitBookingPaymentRequest = CommitBookingPaymentReqWrapper(
            navToken = token,
            CommitBookingPaymentRequest(notifyContacts = true)
        )
        val commitBookingWithoutPutReqWrapper = CommitBookingWithoutPutReqWrapper(
            navToken = token,
            CommitBookingWithoutPutRequest()
        )
        binding.loaderPayments.root.visibility = View.VISIBLE
        GlobalScope.launch {
            startPaymentProcessTPM(
                commitBookingWithoutPutReqWrapper,
                paymentRequest,
                commitBookingPaymentRequest,
                token
            )
        }

    }

    private fun generatePaymentRequest(
        paymentType: PaymentType,
        bankName: String
    ): PaymentRequest {

        // Card, UPI and wallet map to their own builders; every other type, including INT_BANK,
        // builds a net-banking request with bankName.
        return when (paymentType) {
            PaymentType.CARD -> {
                generateCardRequest()
            }
            PaymentType.UPI -> {
                generateUPIRequest()
            }
            PaymentType.WALLET -> {
                generateWalletRequest(bankName)
            }
            else -> {
                generateIBRequest(
                    bankName
                )
            }
        }
    }

    /**
     * UPI requests carry the VPA as typed and no card fields.
     */
    private fun generateUPIRequest(): PaymentRequest =
        billingRequest("UPI", vpa = binding.editTxtVPA.text.toString())


    /**
     * The card number is the four fields joined in order, so 1234, 5678, 9012 and 3456 give
     * "1234567890123456".
     */
    private fun generateCardRequest(): PaymentRequest = billingRequest(
        "CreditCard",
        cardNumber = binding.editTextCard1.text.toString() + binding.editTextCard2.text.toString() +
                binding.editTextCard3.text.toString() + binding.editTextCard4.text.toString(),
        accountHolderName = binding.editTxtCardName.text.toString(),
        expiry = binding.cardExpiryEditText.text.toString(),
        cvv = binding.editTxtCVV.text.toString()
    )


    /**
     * Net banking and wallet both send the name as bankName, each with its own payment type
     * string.
     */
    private fun generateIBRequest(bankName: String): PaymentRequest =
        billingRequest("InternetBanking", bankName = bankName)

    private fun generateWalletRequest(walletName: String): PaymentRequest =
        billingRequest("Wallet", bankName = walletName)

    /**
     * The gateway request shared by every payment type: the primary contact's names, e-mail and
     * phone, the card fields and the amount due less any redeemed voucher are each base64-encoded
     * with the SHA-256 hash of that text appended; the success, failure and return addresses carry
     * this booking's record id.
     */
    private fun billingRequest(
        paymentType: String,
        bankName: String? = null,
        vpa: String? = null,
        cardNumber: String? = null,
        accountHolderName: String? = null,
        expiry: String? = null,
        cvv: String? = null
    ): PaymentRequest {
        // The hash is taken of the base64 text, not of the raw value, and appended to it.
        fun hashed(value: String): String {
            val encoded = Sha256ConverterUtils.base64encode(value)
            return encoded + Sha256ConverterUtils.getSha256Hash(encoded)
        }
        val recordId = bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        // BigDecimal keeps the subtraction exact, so 1500.75 due less a 200.5 voucher is sent as
        // "1300.25"; a missing balance or voucher counts as 0.0.
        val due = BigDecimal.valueOf(bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue ?: 0.0)
            .subtract(BigDecimal.valueOf(bookingViewModel.voucherInfo.value?.amount ?: 0.0))
        val contact = bookingViewModel.primaryContact.value
        // cardType is sent only with a card number and after cardtype has been set, since reading
        // an unset lateinit property throws.
        return PaymentRequest(
            accountHolderName = accountHolderName?.let { hashed(it) },
            amount = hashed(due.toPlainString()),
            cardNumber = cardNumber?.let { hashed(it) },
            cardType = if (cardNumber != null && ::cardtype.isInitialized) cardtype else null,
            currencyCode = Utils.getString(requireContext(), "CurrencyCode"),
            email = hashed(contact?.email ?: ""),
            exiprationDate = expiry?.let { hashed(it) },
            failureUrl = "${AAIAppHelper.PAYMENT_FAILURE_URL}?${AAIAppHelper.FAILURE_STRING}&key=${AAIAppHelper.subscriptionKey}&recordId=$recordId",
            firstName = hashed(contact?.selectGuest?.firstName ?: ""),
            lastName = hashed(contact?.selectGuest?.lastName ?: ""),
            phone = hashed(contact?.phone ?: ""),
            successUrl = "${AAIAppHelper.PAYMENT_SUCCESS_URL}?${AAIAppHelper.SUCCESS_STRING}&key=${AAIAppHelper.subscriptionKey}&recordId=$recordId",
            verificationCode = cvv?.let { hashed(it) },
            bankName = bankName,
            paymentType = paymentType,
            vpa = vpa,
            returnUrl = "${AAIAppHelper.RETURN_URL}?&T=C&key=${AAIAppHelper.subscriptionKey}&recordId=$recordId",
            carrierCode = Utils.getString(requireContext(), "FlightType"),
            info = null
        )
    }

    /**
     * Builds the order request from the payment URL response, the customer profile fetched in
     * onStart and the amounts this fragment holds.
     */
    internal fun generateCreateOrderTCPRequest(paymentUrlResp: PaymentUrlResponse): CreateOrderTCPRequest {

        // The payment date is the device's current local time in yyyy-MM-dd HH:mm:ss form.
        val formatter = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val calendar = Calendar.getInstance()
        val paymentDate = formatter.format(calendar.time)

        // clientInfo is a JSON string holding the client id and the decrypted auth token.
        val jsonObject1 = JSONObject()
        jsonObject1.put("clientId", AAIAppHelper.clientIDTcp)//client id
        jsonObject1.put("token", Utils.getDecryptedString(requireContext(),AAIAppHelper.AUTH_TOKEN)) //token
        var clientInfo= jsonObject1.toString()

        //payment Info
        val jsonObject = JSONObject()
        // paymentInfo holds the record locator and the paymentId of the first attachment of the
        // first payment; an empty payments or attachments list throws IndexOutOfBoundsException
        // here.
        jsonObject.put("metadata.razorpay:PNR", paymentUrlResp.recordLocator)//pnr
        jsonObject.put("metadata.razorpay:PaymentID", "${paymentUrlResp.payments.get(0).attachments.get(0).paymentId}")//tcp payment id
        var paymentInfo= jsonObject.toString()


        // Customer hash, name and phone fall back to "" when the profile lacks them; the name
        // joins first and last name with two spaces.
        var customerHash = if(loginSignupViewModel.fetchCustomerResponseV3().value?.data?.customerHash!=null) loginSignupViewModel.fetchCustomerResponseV3().value?.data?.customerHash!! else  ""
        var customerName = if(loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.firstName!=null && loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.lastName!=null) "${loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.firstName}  ${loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.lastName}" else ""
        var customerPhone = if(loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile?.phoneNumber!=null) loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile?.phoneNumber!! else ""
        // Success and failure URLs, both carrying the record id, joined by "|".
        var redirectUrls = "${AAIAppHelper.PAYMENT_SUCCESS_URL}?status=SUCCESS&key=${AAIAppHelper.subscriptionKey}&recordId=${bookingViewModel.bookingPaymentAmount.value?.data?.recordId}" + "|" +
                "${AAIAppHelper.PAYMENT_FAILURE_URL}?status=FAILURE&key=${AAIAppHelper.subscriptionKey}&recordId=${bookingViewModel.bookingPaymentAmount.value?.data?.recordId}"

        // A missing voucher counts as a 0.0 discount, which is subtracted from amount in three
        // places of the request.
        val voumerDiscount=if(bookingViewModel.voucherInfo.value?.amount == null) 0.0 else bookingViewModel.voucherInfo.value?.amount!!

        var amount = 0.0

        // The fee is only added when convinenceFee is set; otherwise amount stays 0.0 and the
        // request carries a negative or zero total after the voucher is subtracted. balanceDue is
        // added in full, so 1500.75 due plus a fee of 20.0 gives 1520.75, and a null
        // balanceDue throws here.
        if(convinenceFee!=null) amount =(convinenceFee as Double) + ((bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue))!!
        // tpPointRedeem stays 0.0 until points are redeemed; the local copy shadows the property.
        val tpPointRedeem= tpPointRedeem!!
        // The order reference joins record locator and payment id with "_", e.g. "ABC123_987".
        return CreateOrderTCPRequest(
            tpPointRedeem,
            "${paymentUrlResp.recordLocator}_${paymentUrlResp.payments.get(0).attachments.get(0).paymentId}",
            clientInfo, null,AAIAppHelper.channel,
            amount-voumerDiscount, customerHash, customerName,
            AAIAppHelper.merchantId,
            paymentInfo,
            AAIAppHelper.merchantName, "${paymentUrlResp.payments.get(0).attachments.get(0).paymentId}",
            customerPhone, paymentDate, 0,AAIAppHelper.redirectEnabled, redirectUrls,
            AAIAppHelper.shopWithTata, AAIAppHelper.shopWithTataJourneyCode, AAIAppHelper.terminalId, amount-voumerDiscount, "Payment",
            amount-voumerDiscount,AAIAppHelper.storeCode
        )
    }

    /**
     * Amount is balanceDue less any voucher, e.g. 3000.0 - 500.0 = 2500.0, while PaymentFields
     * keeps the full 3000.0; a missing balance counts as 0.0.
     */
    private fun generateTPMRequest(): TPMPaymentRequest {
        // Building this request also sets the view model's payment type to TPM.
        bookingViewModel.setPaymentType(PaymentType.TPM)
        val balanceDue = bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue?:0.0
        return TPMPaymentRequest(
            balanceDue-(if(bookingViewModel.voucherInfo.value?.amount == null) 0.0 else bookingViewModel.voucherInfo.value?.amount!!),
            "${Utils.getString(requireContext(),"CurrencyCode")}", 1,
            PaymentFields(balanceDue), "T4"
        )
    }

    /*
     * Shows the panel of the checked payment method, hides the others and
     * highlights the label of the checked radio button.
     */
    internal fun setViewVisibility() {

        // The checks run in a fixed order, loyalty points, card, net banking, wallet, UPI; each
        // checked branch opens its own panel, hides the loyalty-points row and gives its label the
        // bold black style while the others get the grey style.
        if (binding.radioBtnTP.isChecked) {
            binding.radioBtnTP.isChecked = true
            binding.radioBtnNetBanking.isChecked = false
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = false
            binding.radioBtnCreditAndDebit.isChecked = false
            binding.netBankingExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.GONE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.creditExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.VISIBLE
            binding.view3.visibility = View.GONE
            binding.txtLoyaltyPts.visibility = View.GONE
            binding.loyaltyPtsLayout.visibility = View.GONE
            binding.addressCLayout.visibility = View.GONE

            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
        }
        if (binding.radioBtnCreditAndDebit.isChecked) {
            binding.radioBtnCreditAndDebit.isChecked = true
            binding.radioBtnNetBanking.isChecked = false
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = false
            binding.radioBtnTP.isChecked = false
            binding.netBankingExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.GONE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.creditExpandableLayout.visibility = View.VISIBLE
            binding.view3.visibility = View.GONE
            binding.txtLoyaltyPts.visibility = View.GONE
            binding.loyaltyPtsLayout.visibility = View.GONE
            // The billing address block is shown with the card panel only for flight type "IX",
            // the type that isBillingDetailsProvided checks.
            if (Utils.getString(requireContext(), "FlightType") == "IX") {
                binding.addressCLayout.visibility = View.VISIBLE
            }

            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
        }
        if (binding.radioBtnNetBanking.isChecked) {
            binding.radioBtnCreditAndDebit.isChecked = false
            binding.radioBtnNetBanking.isChecked = true
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = false
            binding.creditExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.GONE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.netBankingExpandableLayout.visibility = View.VISIBLE
            binding.view3.visibility = View.GONE
            binding.txtLoyaltyPts.visibility = View.GONE
            binding.loyaltyPtsLayout.visibility = View.GONE
            binding.addressCLayout.visibility = View.GONE

            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)



            // Each tile tap builds a fixed Detail and calls paymentMethodListener, which starts
            // the payment immediately, then greys the tapped tile and whitens the other three; the
            // four listeners are set again every time this branch runs.
            binding.llICICI.setOnClickListener() {
                val paymentType = Detail(
                    "ICICI",
                    "ICIB",
                    true,
                    "",
                    "",
                    "ICICI",
                    null,
                    "",
                    ""
                )
                paymentMethodListener(paymentType)
                binding.llICICI.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lightGrey
                    )
                )
                binding.llAxis.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.llhdfc.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.llSB.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            }

            binding.llAxis.setOnClickListener() {

                val paymentType = Detail(
                    "Axis NB",
                    "AXIB",
                    true,
                    "",
                    "",
                    "Axis NB",
                    null,
                    "",
                    ""
                )
                paymentMethodListener(paymentType)
                binding.llAxis.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lightGrey
                    )
                )
                binding.llICICI.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.llhdfc.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.llSB.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            }
            binding.llhdfc.setOnClickListener() {

                val paymentType = Detail(
                    "HDFC",
                    "HDFB",
                    true,
                    "",
                    "",
                    "HDFC",
                    null,
                    "",
                    ""
                )
                paymentMethodListener(paymentType)
                binding.llhdfc.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.lightGrey
                    )
                )
                binding.llAxis.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.llICICI.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.llSB.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            }

            binding.llSB.setOnClickListener() {
                val paymentType = Detail(
                    "SBI NB",
                    "SBIB",
                    true,
                    "",
                    "",
                    "SBI NB",
                    null,
                    "",
                    ""
                )
                paymentMethodListener(paymentType)
                binding.llSB.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.lightGrey))
                binding.llAxis.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.llhdfc.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
                binding.llICICI.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
        }
        if (binding.radioBtnWallet.isChecked) {
            binding.radioBtnCreditAndDebit.isChecked = false
            binding.radioBtnNetBanking.isChecked = false
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = true
            binding.creditExpandableLayout.visibility = View.GONE
            binding.netBankingExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.VISIBLE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.view3.visibility = View.GONE
            binding.txtLoyaltyPts.visibility = View.GONE
            binding.loyaltyPtsLayout.visibility = View.GONE
            binding.addressCLayout.visibility = View.GONE

            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_black_size16)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
        }
        if (binding.radioBtnUPIPayment.isChecked) {
            binding.radioBtnCreditAndDebit.isChecked = false
            binding.radioBtnNetBanking.isChecked = false
            binding.radioBtnUPIPayment.isChecked = true
            binding.radioBtnWallet.isChecked = false
            binding.radioBtnTP.isChecked = false
            binding.creditExpandableLayout.visibility = View.GONE
            binding.netBankingExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.GONE
            binding.upiExpandableLayout.visibility = View.VISIBLE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.view3.visibility = View.GONE
            binding.txtLoyaltyPts.visibility = View.GONE
            binding.loyaltyPtsLayout.visibility = View.GONE
            binding.addressCLayout.visibility = View.GONE

            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_black_size16)
        }
    }

    /**
     * Turns each country entry into a CountryCodeItems row in the same order, so a tapped position
     * indexes countryItemList directly in selectItemListener; maxLength and minLength are
     * converted with toInt.
     */
    private fun setupCountryCodeAdapter() {

        // Build the country code items from the country list
        val filteredList =
            countryItemList.map {
                CountryCodeItems(
                    it.countryFlag,
                    it.countryCode,
                    it.countryName,
                    it.maxLength.toInt(),
                    it.minLength.toInt(),
                )

            }
        val countryCodeAdapter =
            CountryCodeAdapter(
                cmsRepository.getAemCountryCode().damPath,
                ArrayList(filteredList),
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
            countryItemList[position].maxLength.toInt()
        minLengthItem =
            countryItemList[position].minLength.toInt()

        // The old number is cleared before the new length filter is set, since it may be longer
        // than the new maximum.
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
        var countryList = bookingViewModel.countryList.value?.data
        // The !! throws if the countries requested in onCreateView have not arrived when the list
        // is opened.
        searchListAdapter = SearchListAdapter(countryList!!, ::selectionListener)
        binding.countryListRecyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = searchListAdapter
        }
    }

    private fun selectionListener(selectedItem: CountryAndStateResponseItem) {
        binding.countryListRecyclerView.visibility = View.GONE
        binding.countryListTextView.text = selectedItem.name
        // countryCode keeps the chosen country's code while the label shows its name.
        countryCode = selectedItem.countryCode
    }


    /**
     * Payment-types request: balance due, currency, the fixed "TPM" string and flight type,
     * wrapped with navToken; balanceDue, flight type and navToken must be present or !! throws.
     */
    internal fun paymentTypeRequestBody(): PaymentTypesRequestWrapper {
        val paymentType = PaymentTypesRequest(
            bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!,
            Utils.getString(requireContext(), "CurrencyCode").toString(),
            "TPM",
            Utils.getString(requireContext(), "FlightType")!!,
        )
        return PaymentTypesRequestWrapper(bookingViewModel.navToken!!, paymentType)
    }

    /**
     * A dialog that cannot be cancelled: with failedType 0 it says "Please try again" and OK
     * restarts MainActivity on a cleared task; any other failedType shows error and OK only
     * dismisses.
     */
    fun showDialog(failedType: Int = 0, error:String?= null) {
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
