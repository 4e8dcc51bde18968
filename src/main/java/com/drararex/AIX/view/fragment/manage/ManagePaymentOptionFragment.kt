package com.drararex.AIX.view.fragment.manage

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentPaymentOptionBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.entity.payments.PaymentTypesRequest
import com.drararex.AIX.model.entity.payments.PaymentTypesRequestWrapper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.SearchListAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import android.text.Editable
import com.drararex.AIX.model.entity.payments.Detail
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.view.adapters.WalletAdapter
import android.text.InputFilter
import android.text.TextWatcher
import android.widget.EditText
import androidx.core.content.ContextCompat
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentRequest
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.drararex.AIX.model.entity.CommitRequestZeroPriceReq
import com.drararex.AIX.model.entity.PrimaryContactDetails
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.entity.payments.GetVoucherRequest
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentFields
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequest
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.view.fragment.SelectOtherBankFragmentDirections
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequest
import com.drararex.AIX.model.entity.payments.PaymentRequest
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import com.drararex.AIX.model.entity.checkIn.PhoneNumberXX
import android.app.Dialog
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.activityViewModels
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponseItem
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter

class ManagePaymentOptionFragment : Fragment() {
    /**
     * Set once and never cleared in onDestroyView, so a view recreated from the back stack reuses
     * the same binding and its views. onCreateView relies on this to fetch payment types only on
     * the first inflation.
     */
    private var _binding: FragmentPaymentOptionBinding? = null
    /**
     * Filled by listOfPattern before any listener runs; index i of this list lines up with
     * imageArray[i] and cardNameArray[i], so the three must keep the same length and order.
     */
    private var patternArrayList: ArrayList<String>? = null

    /**
     * Shared through Koin with other fragments of the same activity, so withPnrData,
     * bookingPaymentAmount and paymentUrlCount hold whatever those fragments have set, not a fresh
     * state.
     */
    val checkInViewModel by sharedViewModel<CheckInViewModel>()
    val bookingViewModel by sharedViewModel<BookingViewModel>()
    internal val loginSignupViewModel by sharedViewModel<LoginSignupViewModel>()
    /**
     * Supplies the country code list, its image path, and the card and TPM notice texts shown by
     * setUpView.
     */
    private val cmsRepository by inject<CmsRepository>()

    private var param1: String? = null
    private var param2: String? = null
    private var searchListAdapter: SearchListAdapter? = null
    /**
     * Assigned in onCreateView before setupListener reads it; selectItemListener indexes it by
     * adapter position, which works because setupCountryCodeAdapter builds its rows in the same
     * order.
     */
    private lateinit var countryItemList: List<Countryx>
    /**
     * Taken from the picked country and applied as the mobile number length filter in
     * selectItemListener.
     */
    private var maxLengthItem = 0
    private var minLengthItem = 0
    /**
     * Chooses which builder a bank tile tap uses in paymentMethodListener. Only the card radio
     * (CARD) and the net banking radio (INT_BANK) change it, and it starts as CARD.
     */
    private var currentPaymentMode = PaymentType.CARD

    /**
     * Throws if read before the first onCreateView, because _binding starts as null.
     */
    val binding get() = _binding!!
    /**
     * Main-looper handler that holds the session timeout; onDestroyView removes its callbacks.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Stops repeated onCreateView calls from stacking duplicate auto-advance TextWatchers on the
     * reused card fields.
     */
    private var cardWatchersAdded = false
    private var convinenceFee : Double? = 0.0
    /**
     * Starts at 0.0, the initial value of convinenceFee, copied once at construction.
     * setupTotalAndWallet overwrites it, and generateCreateOrderTCPRequest treats 0.0 as "no
     * points amount" and falls back to paymentFare. Every assignment in this class gives it a
     * non-null value.
     */
    private var tpPointRedeem : Double? = convinenceFee
    /**
     * Card brand images, index-aligned with the pattern list from listOfPattern.
     */
    private var imageArray = arrayOf(
        R.drawable.ic_credit_debit_card,
        R.drawable.ic_rupay,
        R.drawable.ic_master,
        R.drawable.ic_visa,
        R.drawable.ic_credit_debit_card,
        R.drawable.ic_credit_debit_card,
        R.drawable.ic_credit_debit_card,
        R.drawable.ic_credit_debit_card,
        R.drawable.ic_credit_debit_card
    )
    /**
     * Brand labels, index-aligned with the pattern list. The matched entry is shown in
     * txtMasterCard and stored in cardtype, and btnPay rejects some of these labels.
     */
    private var cardNameArray = arrayOf(
        "HiperCard", "Rupay Cards", "Master Cards", "Visa Cards", "Amex cards",
        "DinersClub", "Discover", "", "UnionPay"
    )
    /**
     * Rebuilt from checkInViewModel on every onCreateView.
     */
    private lateinit var checkInService : CheckInService
    /**
     * Assigned only when the first card field's leading two digits match a pattern. btnPay checks
     * isInitialized before reading it, and clearing the field does not reset it.
     */
    private lateinit var cardtype :String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only the first inflation sends the payment-types request. A recreated view skips it, and
        // the new observer in setupViewModel receives the value LiveData already holds.
        if (_binding == null) {
            _binding = FragmentPaymentOptionBinding.inflate(inflater, container, false)

            // Reads the current value once instead of observing. If the amount has not loaded yet,
            // request stays null and no payment types are fetched.
            val paymentAmountData = bookingViewModel.bookingPaymentAmount.value
            var anonymousToken : String ?= null

            val request = paymentAmountData?.data?.breakdown?.let { breakdown ->
                // Extract balance due
                val balanceDueInt = breakdown.balanceDue.toInt().toDouble()

                // Get currency code
                val currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString()

                // Get collect from string
                val collectFrom = Utils.getString(requireContext(), "FlightType")!!

                // Create and return the PaymentTypesRequest object
                PaymentTypesRequest(
                    amount = balanceDueInt,
                    currencyCode = currencyCode,
                    userPayment = "None",
                    carrierCode = collectFrom
                )
            }
            // Built only when request is non-null. A missing anonymousToken in withPnrData throws
            // at the !! below.
            val wrapper = request?.let {
                anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken
                PaymentTypesRequestWrapper(navToken = anonymousToken!!, paymentTypesRequest = it)
            }

            if (wrapper != null) {
                checkInViewModel.fetchPaymentTypes(wrapper)
            }
        }
        // A new service is created on each view creation, wrapping the shared checkInViewModel.
        checkInService = CheckInServiceImpl(checkInViewModel)
        (activity as MainActivity?)?.getToolBar(getString(R.string.make_payment), 2)
        // Must run before setupListener, whose card-number watcher reads patternArrayList.
        patternArrayList = listOfPattern()
        // setCountryListAdapter later reads bookingViewModel.countryList and throws if it holds no
        // data when the country picker is opened.
        bookingViewModel.getCountries()
        // Must be set before setupListener, which looks up the default country code "91" in this
        // list.
        countryItemList = cmsRepository.aemCountryCode.countries
        // Sets the enabled, checked and visible state of the radio buttons that setupViewModel
        // then reads, so these two calls must keep this order.
        initializations()
        setupViewModel()
        setupListener()
        setUpView()

        // analytics
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                javaClass,
                0
            )
        )

        //Session Expiration Timer
        val sessionActivity: Activity? = activity
        // 900000 ms is 15 minutes. onDestroyView removes the pending dialog, and each new
        // onCreateView posts a fresh one, so the clock restarts whenever the view is recreated.
        if (sessionActivity != null && isAdded) {
            timeoutHandler.postDelayed({
                AAIAppHelper.showTimedOutDialog(sessionActivity)
            }, 900000)
        }
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    private fun setUpView() {
        // The available balance label starts at a formatted 0.0.
        binding.txtAvailBalance.text =
            Utils.fareStringCreation(requireContext(), 0.0)

        // Null texts become empty, and an empty text hides the matching notice layout instead of
        // showing a blank box.
        val cardTypeInfo = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.payments.cardTypeInfo ?: ""
        val tataPayMsg = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.payments.tataPayMsg ?: ""
        if (cardTypeInfo.isNotEmpty()) {
            binding.cardMessageLayout.visibility = View.VISIBLE
            binding.cardMessageText.text = cardTypeInfo
        } else {
            binding.cardMessageLayout.visibility = View.GONE
        }

        if (tataPayMsg.isNotEmpty()) {
            binding.cardMessageLayoutTPM.visibility = View.VISIBLE
            binding.cardMessageTextTPM.text = tataPayMsg
        } else {
            binding.cardMessageLayoutTPM.visibility = View.GONE
        }

        // Prefills the billing fields from the primary contact, whose details must be non-null
        // here.
        if (Utils.getString(requireContext(), "FlightType") == "") {
            binding.addressCLayout.visibility = View.VISIBLE
            binding.firstNameEditText.text = (checkInViewModel.getPrimaryContactDetails()!!.name.first).toEditable()
            binding.lastNameEditText.text = (checkInViewModel.getPrimaryContactDetails()!!.name.last).toEditable()
            // The first phone number must contain a space between code and number, e.g. "91 12345"
            // gives code "91" and number "12345". Without a space, index [1] throws.
            binding.txtCountryCode.text =
                checkInViewModel.getPrimaryContactDetails()!!.phoneNumbers[0].number.split(' ')[0]
            binding.mobileNumberEditText.text =
                checkInViewModel.getPrimaryContactDetails()!!.phoneNumbers[0].number.split(' ')[1].toEditable()
            binding.emailEditText.text =
                (checkInViewModel.getPrimaryContactDetails()!!.emailAddress).toEditable()
        }

    }
    private fun initializations(){
        // A loyal customer ("Y") gets every option enabled and the card section expanded. Anyone
        // else loses the points option, and card is checked for them.
        if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
            binding.radioBtnTP.isEnabled = true
            binding.creditExpandableLayout.visibility= View.VISIBLE
            binding.radioBtnCreditAndDebit.isEnabled = true
            binding.radioBtnNetBanking.isEnabled = true
            binding.radioBtnUPIPayment.isEnabled = true
            binding.radioBtnWallet.isEnabled = true

        }
        else {
            binding.radioBtnTP.isChecked = false
            binding.radioBtnTP.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.radioBtnCreditAndDebit.isEnabled = true
            binding.radioBtnCreditAndDebit.isChecked = true
            binding.creditExpandableLayout.visibility= View.VISIBLE
        }

        // Credit shell and voucher sections are always hidden here, whatever the customer type.
        binding.txtCreditShell.visibility = View.GONE
        binding.creditShellLayout.visibility = View.GONE
        binding.view1.visibility = View.GONE
        binding.view3.visibility = View.GONE
        binding.txtVouchers.visibility = View.GONE
        binding.txtEnterCode.visibility = View.GONE
        binding.voucherCodeLayout.visibility = View.GONE
        binding.vouchersLayout.visibility = View.GONE
        binding.txtShowAllVouchers.visibility = View.GONE
        // International journeys hide the points option even for loyal customers.
        if (Utils.getString(requireContext(), "JourneyType") == "International"){
            binding.radioBtnTP.visibility = View.GONE
        }

        // Any currency other than AAIAppHelper.IndianCurrencyCode leaves only the card option
        // visible.
        if (Utils.getString(requireContext(), "CurrencyCode") != AAIAppHelper.IndianCurrencyCode){
            binding.radioBtnNetBanking.visibility = View.GONE
            binding.radioBtnWallet.visibility = View.GONE
            binding.radioBtnUPIPayment.visibility = View.GONE
            binding.radioBtnTP.visibility = View.GONE
        }
    }

    /**
     * Converts a string to editable
     */
    private fun String.toEditable(): Editable {
        return Editable.Factory.getInstance().newEditable(this)
    }

    /**
     * The selected wallet is passed in and used to initiate the payment process.
     */
    internal fun clickItemListener(paymentTypeDetail: Detail) {
        // The wallet's name is passed as bankName, so generateWalletRequest puts it in the
        // request, and the payment code sent is "wallet" rather than the default "ib".
        startPaymentProcessInt(PaymentType.WALLET, paymentTypeDetail.name, "wallet")
    }

    private fun setTotalAmount(totalPrice: String) {
        if (bookingViewModel.voucherInfo.value?.amount != null) {
            val voucherPriceString =
                Utils.removeCurrencyCode(requireContext(), binding.editTextRedeemMoney.text.toString())
            val voucherPrice = voucherPriceString.trim().toDouble()

            val totalPrice = ((Utils.getString(requireContext(), totalPrice))!!.trim()
                .toDouble() - voucherPrice)

            binding.textTotalFare.text = Utils.fareStringCreation(
                requireContext(),
                totalPrice
            )
        } else {
            binding.textTotalFare.text = totalPrice
        }
    }

    /**
     * Splits the balance between loyalty points and the amount still to pay, and stores the points
     * part in tpPointRedeem for generateCreateOrderTCPRequest. A null price counts as 0.0, and a
     * missing or non-numeric stored balance counts as 0.0.
     */
    private fun setupTotalAndWallet(totalFlightPrice: Double?) {

        val totalFlightFare = totalFlightPrice ?: 0.0
        val walletBalance =
            Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)?.toDoubleOrNull() ?: 0.0

        // Example: fare 5000.0 and balance 1200.75 take this branch, giving a total of 5000.0 -
        // 1200 = 3800.0. The points shown are 1200 minus any voucher amount.
        if (totalFlightFare >= walletBalance) {
            // The wallet balance is truncated to an Int before subtracting, so fractional points
            // are never deducted.
            val totalAmt = totalFlightFare - walletBalance.toInt()
            val walleBalAfterPayment = Utils.formatPriceTwoDigitPostDecimal(
                walletBalance.toInt() - (bookingViewModel.voucherInfo.value?.amount ?: 0.0)
            )
            binding.textTotalFare.text = Utils.fareStringCreation(
                requireContext(),
                totalAmt
            )
            binding.txtTPPointRedeemAmt.text = walleBalAfterPayment
            // If the formatted value does not parse, tpPointRedeem keeps its previous value.
            try {
                tpPointRedeem = walleBalAfterPayment.toDouble()
            } catch (e: NumberFormatException) {
                println("not a number")
            }

            binding.txtPointRedeemAmt.text = Utils.fareStringCreation(
                requireContext(),
                totalAmt
            )
        } else {
            // The balance covers the whole fare, e.g. fare 800.0 with balance 1200.0. Nothing is
            // left to pay, and the full fare becomes the points amount.
            binding.textTotalFare.text = Utils.fareStringCreation(
                requireContext(),
                0.0
            )
            binding.txtTPPointRedeemAmt.text = totalFlightFare.toString()
            tpPointRedeem = totalFlightFare
            binding.txtPointRedeemAmt.text = Utils.fareStringCreation(
                requireContext(),
                0.0
            )
        }
    }

    // Observes payment types, vouchers, payment amounts and payment URL
    // responses and updates the wallet list and the totals on screen.
    private fun setupViewModel() {

        // Rebuilds the wallet list on every successful response; errors only react to a 401 code.
        checkInViewModel.paymentTypes.observe(viewLifecycleOwner) { response ->

            when (response.status) {
                Status.SUCCESS -> {

                    binding.recyclerWalletOptions.visibility = View.VISIBLE

                    // Reads the view model's current value and takes the details of the entry
                    // whose type is exactly "Wallet". No such entry gives an empty wallet list.
                    val walletDetails = checkInViewModel.paymentTypes.value?.data
                        ?.paymentTypes
                        ?.find { it.type == "Wallet" }
                        ?.details
                        ?: emptyList()

                    val walletAdapter = WalletAdapter(ArrayList(walletDetails), ManagePaymentOptionFragmentWalletAdapterListener(this))

                    val linearLayoutManager = LinearLayoutManager(activity)
                    binding.recyclerWalletOptions.apply {
                        layoutManager = linearLayoutManager
                        adapter = walletAdapter
                    }

                }

                Status.ERROR -> {
                    // Only a 401 opens the session-timeout dialog; other error codes leave the
                    // screen as it is.
                    if (response.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                Status.CODE -> {
                    if (response.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                else -> {}
            }

        }

        bookingViewModel.apply {

            // Fills the voucher number field that StartPaymentVoucherBody reads after a successful
            // redeem.
            voucherCode.observe(viewLifecycleOwner) { viewVoucher ->
                binding.editTextVoucherNumber.setText(viewVoucher.voucherCode)
            }

            // For a loyal customer with the points option checked, the total is split with the
            // wallet. Otherwise the full balance due is shown, and a response without data leaves
            // the total unchanged.
            bookingPaymentAmount.observe(viewLifecycleOwner) { response ->
                if (
                    (Utils.getString(
                        requireActivity(),
                        AAIAppHelper.LOYAL_CUSTOMER
                    )) == "Y" &&
                    binding.radioBtnTP.isChecked
                ) {
                    val balanceDue = response.data?.breakdown?.balanceDue ?: 0.0
                    setupTotalAndWallet(balanceDue)
                } else
                    response.data?.breakdown?.balanceDue?.let { balanceDue ->
                        binding.textTotalFare.text =
                            Utils.fareStringCreation(
                                requireContext(),
                                balanceDue
                            )
                    }
            }
        }

        // Runs once during setup, using the state initializations and the layout left on
        // radioBtnTP. It opens the points section with its totals right away.
        if (binding.radioBtnTP.isChecked) {
            // Its LiveData value is read later by generateCreateOrderTCPRequest for the customer
            // hash, name and phone.
            loginSignupViewModel.fetchCustomerResponseV3()
            binding.tpExpandableLayout.visibility = View.VISIBLE
            binding.creditExpandableLayout.visibility = View.GONE
            setupTotalAndWallet(bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue)
            setViewVisibility()
        }

        // The payment URL itself is handled by the helpers. This observer only hides the loader
        // and routes failures.
        bookingViewModel.paymentUrlResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    Utils.hideLoader(requireActivity())
                }

                Status.ERROR -> {
                    Utils.hideLoader(requireActivity())
                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                    // Any ERROR status opens the payment failed dialog, after the session dialog
                    // when the code is 401.
                    findNavController().navigate(R.id.paymentFailedDialogFragment)
                }

                Status.CODE -> {

                    if (it.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }

                else -> {}

            }
        }

    }

    // Wires up the country pickers, the payment method buttons, the card fields and the pay button
    private fun setupListener() {
        // Default code; the filter below depends on it.
        binding.txtCountryCode.setText("91")

        // Throws if countryItemList has no entry with code "91". Its maxLength becomes the mobile
        // number's length limit until another country is picked.
        binding.mobileNumberEditText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(countryItemList.firstOrNull { it.countryCode == binding.txtCountryCode.text.toString() }!!.maxLength.toInt())
        )
        // Toggles the code list; the adapter is rebuilt each time the list opens.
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

        // Sends the voucher list request with the stored customer number and decrypted names, then
        // opens the voucher dialog without waiting for the result.
        binding.txtShowAllVouchers.setOnClickListener {
            getVoucherList()  // Load the list of vouchers

            // Navigate to the VoucherListDialogFragment using Navigation Component
            findNavController().navigate(R.id.voucherListDialogFragment)
        }

        // Listener for the selected payment method
        bookingViewModel.setPaymentTypeListener(::paymentMethodListener)

        binding.radioBtnTP.setOnClickListener {
            // Clears card and UPI inputs so stale values from another option cannot reach a
            // request; currentPaymentMode is not changed here.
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
            // The !! needs bookingPaymentAmount loaded, or this click throws. The total is reset
            // to the full balance due, replacing the points split.
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!)
            setViewVisibility()
        }

        binding.radioBtnNetBanking.setOnClickListener {
            binding.editTxtVPA.setText("")
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")
            // INT_BANK makes later bank tile taps build an internet banking request through
            // generateIBRequest.
            currentPaymentMode = PaymentType.INT_BANK
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!)
            setViewVisibility()
        }

        // currentPaymentMode is left as it was; a wallet payment carries its own type through
        // clickItemListener.
        binding.radioBtnWallet.setOnClickListener {
            binding.editTxtVPA.setText("")
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!)
            setViewVisibility()
        }

        // The VPA field is kept, since UPI reads it; only the card fields are cleared.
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

        // Validates and starts whichever option is checked. Card, UPI and the points option are
        // each tested in turn, so each checked one starts its own payment.
        binding.btnPay.setOnClickListener {
            AnalyticsUtils.prepareAnalyticsParams(requireActivity() as Activity, AAIAppHelper.fb_proceed_to_pay, AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, javaClass,1))

            Utils.hideSoftKeyboard(requireActivity() as Activity)

            AnalyticsUtils.prepareAnalyticsParams(requireActivity() as Activity, AAIAppHelper.fb_proceed_to_pay,
                AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, javaClass,1)
            )

            //Fetch Name from the card name field
            binding.editTxtCardName.text.toString()

            // Starts true so UPI is not blocked when the card option is not checked.
            var isPaymentSuccess = true

            //Fetch Credit or Debit detail
            if (binding.radioBtnCreditAndDebit.isChecked) {
                val card1: String = binding.editTextCard1.text.toString()
                val card2: String = binding.editTextCard2.text.toString()
                val card3: String = binding.editTextCard3.text.toString()
                val card4: String = binding.editTextCard4.text.toString()

                val cardnumber = "$card1$card2$card3$card4"

                // Checks run top to bottom and the first hit wins. A branch giving false only
                // cancels the card payment and lets the UPI and points checks run, while
                // return@setOnClickListener ends the whole click.
                isPaymentSuccess = when {

                    // All four fields empty means no card was typed.
                    binding.editTextCard1.text.isNullOrEmpty() && binding.editTextCard2.text.isNullOrEmpty() && binding.editTextCard3.text.isNullOrEmpty() && binding.editTextCard4.text.isNullOrEmpty() -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Please enter the Card Details", -1)
                        false
                    }

                    // The four fields are joined, e.g. 4+4+4+3 digits give 15 characters and are
                    // rejected.
                    cardnumber.length < 16 -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Invalid Card Number", -1)
                        return@setOnClickListener
                    }

                    // checkInViewModel.checkNumber decides whether the joined 16-or-more-digit
                    // number is accepted.
                    !checkInViewModel.checkNumber(cardnumber) -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Invalid Card Number", -1)
                        return@setOnClickListener
                    }

                    // An uninitialized cardtype means no prefix pattern has matched yet. The
                    // listed brand names are refused before the expiry and CVV checks run.
                    !::cardtype.isInitialized || cardtype.isNullOrEmpty()  || cardtype=="HiperCard" || cardtype=="American Express" || cardtype=="DinersClub"||cardtype=="Discover" || cardtype=="ELO" || cardtype=="UnionPay" -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Invalid Card Number", -1)
                        return@setOnClickListener
                    }
                    // Compares the visible brand label, which the prefix watchers set together
                    // with cardtype.
                    binding.txtMasterCard.text== "HiperCard" || binding.txtMasterCard.text=="DinersClub" || binding.txtMasterCard.text=="Discover" || binding.txtMasterCard.text=="ELO" || binding.txtMasterCard.text=="UnionPay" -> {
                        Utils.showSnackbar(requireActivity() as Activity, "This card type is not supported", -1)
                        false
                    }

                    // editTxtValidMMYY holds the two-digit month; generateCardRequest uses it as
                    // MM.
                    binding.editTxtValidMMYY.text.isNullOrEmpty() -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Please enter Expiry Date", -1)
                        false
                    }

                    binding.editTxtYY.text.isNullOrEmpty() -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Please enter Expiry Year", -1)
                        false
                    }

                    // checkInViewModel.checkYear judges the two-digit year, and a rejection ends
                    // the click.
                    !checkInViewModel.checkYear(binding.editTxtYY.text.toString()) -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Invalid expiry date", -1)
                        return@setOnClickListener
                    }

                    binding.editTxtCVV.text.isNullOrEmpty() -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Please enter CVV", -1)
                        false
                    }

                    // Only a minimum of 3 characters is enforced here.
                    binding.editTxtCVV.text.toString().length < 3 -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Please enter valid CVV", -1)
                        false
                    }

                    binding.editTxtCardName.text.isNullOrEmpty() -> {
                        Utils.showSnackbar(requireActivity() as Activity, "Please enter Card Name", -1)
                        false
                    }
                    // isBillingDetailsProvided returns true when a billing field is missing, so
                    // true here blocks the payment.
                    isBillingDetailsProvided() -> {
                        Utils.showSnackbar(requireActivity() as Activity, getString(R.string.missing_billing_detail_message), -1)
                        false
                    }

                    else -> {
                        true
                    }
                }
                if(isPaymentSuccess) {
                    val response = checkInViewModel.withPnrData.value?.data
                    val commitBookingPayment = CommitBookingPaymentReqWrapper(
                        navToken = response?.anonymousToken!!,
                        commitBookingPaymentRequest = CommitBookingPaymentRequest(true)
                    )
                    // The card path uses startPaymentProcess, which shows the shared loader
                    // instead of loaderPayments.
                    startPaymentProcess(PaymentType.CARD, "")
                }
            }

            //Fetch UPI details
            if (binding.radioBtnUPIPayment.isChecked) {
                // The VPA must be non-empty and pass Utils.validateUpiAddress. The first failing
                // check's message is shown in a snackbar.
                val upi_address: String = binding.editTxtVPA.text.toString()

                val (status, message) = when {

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
                    // Sends UPI with an empty bank name and payment code "upi".
                    startPaymentProcessInt(PaymentType.UPI, "", "upi")
                } else {
                    Utils.showSnackbar(requireActivity() as Activity, message, -1)
                }
            }

            // Not gated by isPaymentSuccess; a checked points option always starts the TPM flow.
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

        // Adds the auto-advance watcher only once per binding; the focus listener is a setter, so
        // reassigning it does not stack.
        cardEditTextList.forEachIndexed { index, cardEditText ->
            if (!cardWatchersAdded) cardEditText.addTextChangedListener(object : TextWatcher {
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
                    // The shared underline uses the dark colour while a card field has focus. On
                    // focus loss it uses the accent colour if another card field is focused, or
                    // the header colour otherwise.
                    if (hasFocus) {
                        binding.cardNumberFocus.setBackgroundColor(ContextCompat.getColor(requireContext(),R.color.colorPrimaryDark))
                    } else {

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
        // Set after the loop so every later onCreateView skips adding the watchers.
        cardWatchersAdded = true

        binding.llICICI.setOnClickListener {
            // The name "ICICI" is what reaches paymentMethodListener, which uppercases it and
            // passes it on as the bank name.
            val paymentTypeDetail =
                Detail("ICICI", "ICIB", true, "", "", "ICICI", null, "", "")
            paymentMethodListener(paymentTypeDetail)
            // paymentMethodListener has already reset every tile to white when net banking is
            // expanded, so this highlight is applied last.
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

        // Opens the fare breakup screen.
        binding.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.baseFareBreakupCheckInFragment)
        }

        binding.editTxtValidMMYY.addTextChangedListener(object : TextWatcher{
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val cardExpDate = binding.editTxtValidMMYY.text.toString()
                    // Two characters in the month field, spaces trimmed, move focus to the year
                    // field.
                    if(cardExpDate.trim().length == 2)
                        binding.editTxtYY.requestFocus()

            }

            override fun afterTextChanged(s: Editable) {}

        })

        // Detects the card brand from the first card field and updates the brand image, the label
        // and cardtype.
        binding.editTextCard1.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val text = s.toString()
                // Every pattern is tried against the first two digits and the last match wins.
                // "62" matches index 0 and index 8, so it ends as "UnionPay"; "60" matches index 0
                // and index 6 and ends as "Discover"; "65" gives "Rupay Cards".
                if (text.length >= 2) {
                    for (i in 0 until (patternArrayList?.size ?: 0)) {
                        val d = text.substring(0, 2)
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
            // Matches the whole field text against two-character anchored patterns, so only a
            // field holding exactly two characters matches. Longer text keeps the previous brand.
            // Empty text shows the generic card image and "Card", but cardtype keeps its last
            // value.
            override fun afterTextChanged(s: Editable) {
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

    /**
     * Returns true when billing data is incomplete, and only for FlightType "IX"; every other
     * flight type returns false.
     */
    private fun isBillingDetailsProvided(): Boolean {
        return if (Utils.getString(requireContext(), "FlightType") == "IX") {
            when {
                binding.firstNameEditText.text.isNullOrEmpty() -> true
                binding.lastNameEditText.text.isNullOrEmpty() -> true
                binding.emailEditText.text.isNullOrEmpty() -> true
                binding.mobileNumberEditText.text.isNullOrEmpty() -> true
                binding.address1EditText.text.isNullOrEmpty() -> true
                binding.address2EditText.text.isNullOrEmpty() -> true
                binding.cityEditText.text.isNullOrEmpty() -> true
                binding.pinCodeEditText.text.isNullOrEmpty() -> true
                // The label still showing the placeholder country name means no country was
                // picked.
                binding.countryListTextView.text == getString(R.string.countryName) -> true
                else -> false
            }
        } else false
    }

    /**
     * Throws if the customer number or either decrypted name is missing from storage.
     */
    private fun getVoucherList() {
        val getVoucherRequest = GetVoucherRequest(
            customerNumber = Utils.getString(requireContext(), AAIAppHelper.CUSTOMER_NO)!!,
            firstName = Utils.getDecryptedString(requireContext(),
                AAIAppHelper.USER_FIRST_NAME)!!,
            lastName = Utils.getDecryptedString(requireContext(),
                AAIAppHelper.USER_LAST_NAME)!!
        )
        bookingViewModel.getVoucherList(getVoucherRequest)
    }

    /**
     * Takes the token from checkInViewModel.getNavToken rather than withPnrData, and shows
     * loaderPayments before the coroutine starts.
     */
    private fun startPaymentProcessTPM() {
        val anonymousToken = checkInViewModel.getNavToken()
        val tpmPaymentRequestWrapper = TPMPaymentRequestWrapper(
            paymentRequest = generateTPMRequest(),
            navToken = anonymousToken

        )
        val commitBookingPaymentRequest = CommitBookingPaymentRequest(true)
        val commitBookingPaymentReqWrapper =
            CommitBookingPaymentReqWrapper(anonymousToken, commitBookingPaymentRequest)
        binding.loaderPayments.root.visibility = View.VISIBLE
        GlobalScope.launch {
            // The commit runs before the TPM start, then the commit PUT and the payment URL
            // (startPaymentProcessTPMScope); a bank-transfer selection goes through
            // startPaymentProcessInt instead.
            startPaymentProcessTPMScope(
                Ref.ObjectRef<TPMPaymentRequestWrapper>().apply { element = tpmPaymentRequestWrapper },
                commitBookingPaymentReqWrapper,
                anonymousToken
            )
        }
    }

    /**
     * Starts a payment as soon as a bank or payment type is picked. The anonymous token from
     * withPnrData must be present, or the !! throws.
     */
    private fun paymentMethodListener(paymentTypeDetail: Detail) {
        val anonymousToken =
            checkInViewModel.withPnrData.value?.data?.anonymousToken!!
        val commitBookingPaymentRequest = CommitBookingPaymentRequest(true)
        val commitBookingPaymentReqWrapper =
            CommitBookingPaymentReqWrapper(anonymousToken, commitBookingPaymentRequest)

        // Uppercased with the default locale, e.g. "Axis NB" becomes "AXIS NB" and falls through
        // to else. Every branch sets the same label.
        when (paymentTypeDetail.name.uppercase(Locale.getDefault())) {
            "ICICI" -> {
                binding.txtStateBank.text = paymentTypeDetail.name
            }

            "AXIS" -> {
                binding.txtStateBank.text = paymentTypeDetail.name
            }

            "HDFC" -> {
                binding.txtStateBank.text = paymentTypeDetail.name
            }

            "STATE BANK OF INDIA" -> {
                binding.txtStateBank.text = paymentTypeDetail.name
            }

            else -> {
                binding.txtStateBank.text = paymentTypeDetail.name
            }
        }
        // When net banking is expanded, all bank rows are reset to white, whichever bank was
        // picked; a tapped tile highlights itself afterwards.
        if (binding.netBankingExpandableLayout.visibility == View.VISIBLE) {
            binding.llSB.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
                )
            )
            binding.llAxis.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.llhdfc.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
            binding.llICICI.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
        }
        // The bank name goes uppercased, and the request builder follows currentPaymentMode, e.g.
        // INT_BANK with "SBI NB" calls generateIBRequest("SBI NB").
        startPaymentProcessInt(currentPaymentMode, paymentTypeDetail.name.uppercase(Locale.getDefault()))
    }

    /**
     * Shared by net banking, wallet ("wallet") and UPI ("upi"); paymentCode defaults to "ib". The
     * request is built on the main thread before the coroutine launches, because the builders read
     * the views.
     */
    private fun startPaymentProcessInt(
        paymentType: PaymentType,
        bankName: String,
        paymentCode: String = "ib"
    ) {
        val anonymousToken =
            checkInViewModel.withPnrData.value?.data?.anonymousToken!!
        val paymentRequestWrapper =
            PaymentRequestWrapper(
                generatePaymentRequest(paymentType, bankName),
                anonymousToken,
                paymentCode
            )

        val commitBookingPaymentRequest = CommitBookingPaymentRequest(true)
        val commitBookingPaymentReqWrapper =
            CommitBookingPaymentReqWrapper(anonymousToken, commitBookingPaymentRequest)
        // Shown before the launch so the user sees progress while the helper runs.
        binding.loaderPayments.root.visibility = View.VISIBLE
        GlobalScope.launch {
            // Initiate, commit PUT, then the payment URL (StartPaymentProcessInt.kt).
            startPaymentProcessInt(paymentRequestWrapper, commitBookingPaymentReqWrapper, anonymousToken)
        }
    }

    /**
     * Acts on a payment status. An under-paid hold counts a polling attempt in paymentUrlCount,
     * and a fully paid confirmation opens the success page.
     */
    internal fun checkPaymentProcess(paymentUrlResponse: PaymentUrlResponse) {
        if (paymentUrlResponse!!.info.status == getString(R.string.hold) &&
            paymentUrlResponse!!.info.paidStatus == getString(R.string.under_paid)
        ) {
            // Example: a count of 10 still schedules an increment to 11 after 5 s, and the next
            // call with 11 resets it to 0. The delay runs in GlobalScope, so this method returns
            // at once.
            if (checkInViewModel.paymentUrlCount <= 10) {
                GlobalScope.launch {
                    delay(5000) // waits 5 seconds
                    checkInViewModel.paymentUrlCount = checkInViewModel.paymentUrlCount + 1
                }
            } else {
                checkInViewModel.paymentUrlCount = 0
            }
        } else if (paymentUrlResponse!!.info.status == getString(R.string.confirmed) &&
            paymentUrlResponse!!.info.paidStatus == getString(R.string.paid_in_full)
        ) {
            // The success page URL carries the record locator, the subscription key, the primary
            // contact's email and "&T=C".
            val paymentSuccessUrl =
                AAIAppHelper.cmsBaseUrl + AAIAppHelper.BOOKING_SUCCESS_STRING +
                        "&pnr=" + paymentUrlResponse!!.recordLocator + "&key=" +
                        AAIAppHelper.subscriptionKey + "&pmail=" +
                        bookingViewModel.primaryContact.value?.email +
                        "&T=C"

            // When this fragment is not visible, the other-bank screen's directions are used so
            // the navigation starts from that destination.
            val action =
                if (isVisible) ManagePaymentOptionFragmentDirections.
                actionManagePaymentOptionFragmentToManagePaymentWebFragment(
                    paymentSuccessUrl!!
                )
                else SelectOtherBankFragmentDirections.
                actionSelectOtherBankFragmentToPaymentWebviewFragment(paymentSuccessUrl!!)
            findNavController().navigate(action)
        }
    }

    private fun startPaymentVoucher() {

        val anonymousToken = bookingViewModel.navToken.toString()

        // Restrictions are not overridden and the contacts are notified of the zero-price commit.
        val paymentVoucher =
            CommitRequestZeroPriceReq(
                false,
                true
            )
        binding.loaderPayments.root.visibility = View.VISIBLE
        GlobalScope.launch {
            StartPaymentVoucher(
                this@ManagePaymentOptionFragment,
                Ref.ObjectRef<Any?>().apply { element = paymentVoucher },
                anonymousToken
            )()
        }
    }

    /**
     * Card path: the request is built on the main thread from the card fields, then handed to the
     * launched coroutine.
     */
    private fun startPaymentProcess(
        paymentType: PaymentType,
        bankName: String,
        paymentCode: String = "ib"
    ) {
        val anonymousToken =
            checkInViewModel.withPnrData.value?.data?.anonymousToken!!
        val generatePaymentRequest =
            PaymentsRequestWrapper(generatePaymentRequest(paymentType, bankName), anonymousToken)
        Utils.showLoader(requireActivity())
        GlobalScope.launch {
            // Initiate, commit, then the payment URL (StartPaymentProcess.kt).
            startPaymentProcess(generatePaymentRequest, anonymousToken)
        }
    }

    /**
     * The balance due, or 0.0 when not loaded, is sent both as amount and as the AMT payment
     * field, with one installment and method code "T4".
     */
    private fun generateTPMRequest(): TPMPaymentRequest {
        val balanceDue =
            (bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue
                ?: 0.0)
        val paymentFields = PaymentFields(
            AMT = balanceDue
        )
        return TPMPaymentRequest(
            amount = balanceDue,
            currencyCode = Utils.getString(requireContext(),
                "CurrencyCode").toString(),
            installments = 1,
            paymentFields = paymentFields,
            paymentMethodCode = "T4"
        )
    }

    private fun generateCardRequest(): PaymentRequest {
        val calendar = Calendar.getInstance().get(Calendar.YEAR)
        // Takes the century from the current year and adds the typed year and month, e.g. year
        // 2025, YY "27" and MM "08" give "2027-08-01".
        val year = calendar.toString().substring(0,2)+binding.editTxtYY.text+"-"+binding.editTxtValidMMYY.text+"-01"
        // Each sensitive value is base64-encoded here, and the encoded text is later followed by
        // its SHA-256 hash; deviceFingerprint holds the card holder name.
        val deviceFingerprint = Sha256ConverterUtils.base64encode(binding.editTxtCardName.text.toString())
        val first = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.first)
        val last = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.last)
        val addr = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.emailAddress)
        // Uses the first phone number of the primary contact, which must exist.
        val contact = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.phoneNumbers[0].number)
        val amount = Sha256ConverterUtils.base64encode(bookingViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue.toString())
        val cardNumber = Sha256ConverterUtils.base64encode("${binding.editTextCard1.text}${binding.editTextCard2.text}${binding.editTextCard3.text}${binding.editTextCard4.text}")
        val month = Sha256ConverterUtils.base64encode(year)
        val cvPin = Sha256ConverterUtils.base64encode(binding.editTxtCVV.text.toString())
        val cardType = "CreditCard"
        // deviceType holds the detected brand label from txtMasterCard.
        val deviceType = binding.txtMasterCard.text.toString()
        val currencyCode = Utils.getString(requireContext(),"CurrencyCode")
        val deviceFingerprint1 = deviceFingerprint + Sha256ConverterUtils.getSha256Hash(deviceFingerprint)
        val deviceOS = cardNumber + Sha256ConverterUtils.getSha256Hash(cardNumber)
        val deviceModel = amount + Sha256ConverterUtils.getSha256Hash(amount)
        val browserType = first + Sha256ConverterUtils.getSha256Hash(first)
        val browserVersion = last + Sha256ConverterUtils.getSha256Hash(last)
        val userName = addr + Sha256ConverterUtils.getSha256Hash(addr)
        // Success, failure and return URLs all carry the same recordId, so the payment result can
        // be matched to this booking.
        val returnURLText = AAIAppHelper.PAYMENT_SUCCESS_URL+"?${AAIAppHelper.SUCCESS_STRING}&key="+AAIAppHelper.subscriptionKey+"&recordId="+bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val userPass = AAIAppHelper.PAYMENT_FAILURE_URL+"?${AAIAppHelper.FAILURE_STRING}&key="+AAIAppHelper.subscriptionKey+"&recordId="+bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val deviceName = month + Sha256ConverterUtils.getSha256Hash(month)
        val IMSI = cvPin + Sha256ConverterUtils.getSha256Hash(cvPin)
        val baseURL = AAIAppHelper.RETURN_URL+"?&T=C&key="+AAIAppHelper.subscriptionKey+"&recordId="+bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        // In PaymentRequest's order: holder name, amount, card, card number, card type, currency,
        // email, expiry, failure URL, first and last name, phone, success URL, CVV, bank, type.
        val paymentRequest = PaymentRequest(
            deviceFingerprint1,
            deviceModel,
            cardType,
            deviceOS,
            deviceType,
            currencyCode,
            userName,
            deviceName,
            userPass,
            browserType,
            browserVersion,
            contact + Sha256ConverterUtils.getSha256Hash(contact),
            returnURLText,
            IMSI,
            null,
            null,
            carrierCode=Utils.getString(requireContext(), "FlightType")!!,
            returnUrl = baseURL,
            info = null
        )
        // For "IX" the billing phone is encoded and hashed like the other contact values, while
        // the address fields go as typed.
        if(Utils.getString(requireContext(), "FlightType") == "IX") {
            paymentRequest.apply {
                this.billingPhone = contact + Sha256ConverterUtils.getSha256Hash(contact)
                address1 = binding.address1EditText.text.toString()
                address2 = binding.address2EditText.text.toString()
                country = binding.countryListTextView.text.toString()
                city = binding.cityEditText.text.toString()
                postalCode = binding.pinCodeEditText.text.toString()
            }
        }
        return paymentRequest
    }

    /**
     * Builds the order request for the points payment from the payment URL response. The first
     * attachment of the first payment must exist, since its payment id is used several times.
     */
    internal fun generateCreateOrderTCPRequest(paymentUrlResp: PaymentUrlResponse): CreateOrderTCPRequest {
        // Local time in "yyyy-MM-dd HH:mm:ss", e.g. "2030-01-05 14:03:09" for that moment.
        val format1_dt: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val calendar = Calendar.getInstance()
        val date_to_send_Str: String = format1_dt.format(calendar.time)
        // Serialised to a JSON string holding the client id and the decrypted auth token.
        val jsonObject1 = JSONObject()
        jsonObject1.put("clientId",AAIAppHelper.clientIDTcp)
        jsonObject1.put("token",Utils.getDecryptedString(requireContext(),AAIAppHelper.AUTH_TOKEN))
        val params: String = jsonObject1.toString()
        // Keys keep their literal dots and colons inside one flat JSON object.
        val jsonObject2 = JSONObject()
        jsonObject2.put("metadata.razorpay:PNR",paymentUrlResp.recordLocator)
        jsonObject2.put("metadata.razorpay:PaymentID",paymentUrlResp.payments[0].attachments[0].paymentId.toString())
        val notes1 = jsonObject2.toString()
        // Reads the current value of the LiveData that fetchCustomerResponseV3 returns; a missing
        // value gives empty strings.
        val customerHash = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.customerHash?:""
        // email holds the first and last names joined by a space, or "" when either is null.
        val email = if(loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.firstName!=null &&
            loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.lastName!=null){
            loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.firstName+" "+loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.lastName
        }else{
            ""
        }
        val phoneNo = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile?.phoneNumber?:""
        // Joins the success and failure URLs into one string separated by "|".
        val cancelUrl = AAIAppHelper.PAYMENT_SUCCESS_URL + "?status=SUCCESS&key=" + AAIAppHelper.subscriptionKey + "&recordId=" +
                checkInViewModel.bookingPaymentAmount.value?.data?.recordId.toString() + "|" + AAIAppHelper.PAYMENT_FAILURE_URL+
                "?status=FAILURE&key=" + AAIAppHelper.subscriptionKey + "&recordId=" +
                checkInViewModel.bookingPaymentAmount.value?.data?.recordId.toString()
        // A points amount of 0.0 falls back to paymentFare without its currency code. Otherwise
        // the points amount fills the three amount slots.
        val amount = if (tpPointRedeem ==0.0) {
            Utils.removeCurrencyCode(requireContext(), checkInViewModel.paymentFare).trim().toDouble()
        } else {
            tpPointRedeem!!
        }
        // In CreateOrderTCPRequest's order (attribute5, attribute6, attribute9, callBackUrl,
        // channel, checkoutAmount, custId, custName, merchantId, merchantMetadata, ...).
        return CreateOrderTCPRequest(
            tpPointRedeem!!,
            paymentUrlResp.recordLocator + "_" + paymentUrlResp.payments[0].attachments[0].paymentId.toString(),
            params,
            null,
            AAIAppHelper.channel,
            amount,
            customerHash,
            email,
            AAIAppHelper.merchantId,
            notes1,
            AAIAppHelper.merchantName,
            paymentUrlResp.payments[0].attachments[0].paymentId.toString(),
            phoneNo,
            date_to_send_Str,
            0,
            AAIAppHelper.redirectEnabled,
            cancelUrl,
            AAIAppHelper.shopWithTata,
            AAIAppHelper.shopWithTataJourneyCode,
            AAIAppHelper.terminalId,
            amount,
            "Payment",
            amount,
            AAIAppHelper.storeCode
        )
    }

    /**
     * CARD, UPI and WALLET have their own builders; every other type, INT_BANK included, builds an
     * internet banking request.
     */
    private fun generatePaymentRequest(
        paymentType: PaymentType,
        bankName: String
    ): PaymentRequest = when(paymentType){
        PaymentType.CARD->generateCardRequest()
        PaymentType.UPI-> generateUPIRequest()
        PaymentType.WALLET->generateWalletRequest(bankName)
        else-> generateIBRequest(bankName)
    }
    /**
     * Needs non-null name, email and first phone number on the primary contact, the phone entry
     * being a PhoneNumberXX; otherwise the !! or the cast throws.
     */
    private fun generateUPIRequest(): PaymentRequest {
        val firstName =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.name?.first!!)
        val lastName =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.name?.last!!)
        val email =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.emailAddress!!)
        val phone =
            Sha256ConverterUtils.base64encode((checkInViewModel.primaryContactDetails?.phoneNumbers?.get(
                0
            ) as PhoneNumberXX).number!!)
        val amount =
            Sha256ConverterUtils.base64encode((bookingViewModel.bookingPaymentAmount.value)?.data?.breakdown?.balanceDue.toString())
        // Each encoded value is sent followed by its SHA-256 hash
        val updatedPrimaryPhone = phone + Sha256ConverterUtils.getSha256Hash(phone)
        val updatedPrimaryFirstName = firstName + Sha256ConverterUtils.getSha256Hash(firstName)
        val updatedPrimaryLastName = lastName + Sha256ConverterUtils.getSha256Hash(lastName)
        val updatedPrimaryEmail = email + Sha256ConverterUtils.getSha256Hash(email)
        val currencyCode = Utils.getString(requireContext(), "CurrencyCode")
        val updatedAmount = amount + Sha256ConverterUtils.getSha256Hash(amount)
        val paymentAPIUTL =
            AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val paymentFailUrl =
            AAIAppHelper.PAYMENT_FAILURE_URL + "?" + AAIAppHelper.FAILURE_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        // The VPA is sent as typed, without encoding or hash.
        val vpa = binding.editTxtVPA.text.toString()
        val returnUrl =
            AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val type = Utils.getString(requireContext(), "FlightType")!!
        return PaymentRequest(
            accountHolderName = null,
            amount = updatedAmount,
            currencyCode = currencyCode,
            email = updatedPrimaryEmail,
            failureUrl = paymentFailUrl,
            firstName = updatedPrimaryFirstName,
            lastName = updatedPrimaryLastName,
            phone = updatedPrimaryPhone,
            successUrl = paymentAPIUTL,
            bankName = null,
            paymentType = "UPI",
            browserReferer = "http",
            browserUserAgent = "Mozilla/5.0",
            ipAddress = "10.0.0.0",
            vpa = vpa,
            returnUrl = returnUrl,
            carrierCode = type,
            info = null

        )
    }

    /**
     * generatePaymentRequest always passes a bank name, so the "ICICI" default only applies to
     * direct callers.
     */
    private fun generateIBRequest(bankName: String = "ICICI"): PaymentRequest {
        val firstName =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.name?.first!!)
        val lastName =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.name?.last!!)
        val email =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.emailAddress!!)
        val phone =
            Sha256ConverterUtils.base64encode((checkInViewModel.primaryContactDetails?.phoneNumbers?.get(
                0
            ) as PhoneNumberXX).number!!)
        val amount =
            Sha256ConverterUtils.base64encode((bookingViewModel.bookingPaymentAmount.value)?.data?.breakdown?.balanceDue.toString())
        val updatedAmount = amount + Sha256ConverterUtils.getSha256Hash(amount)
        val currencyCode = Utils.getString(requireContext(), "CurrencyCode")
        val updatedPrimaryPhone = phone + Sha256ConverterUtils.getSha256Hash(phone)
        val updatedPrimaryFirstName = firstName + Sha256ConverterUtils.getSha256Hash(firstName)
        val updatedPrimaryLastName = lastName + Sha256ConverterUtils.getSha256Hash(lastName)
        val updatedPrimaryEmail = email + Sha256ConverterUtils.getSha256Hash(email)
        val paymentAPIUTL =
            AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val paymentFailUrl =
            AAIAppHelper.PAYMENT_FAILURE_URL + "?" + AAIAppHelper.FAILURE_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val returnUrl =
            AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val type = Utils.getString(requireContext(), "FlightType")!!
        return PaymentRequest(
            accountHolderName = null,
            amount = updatedAmount,
            currencyCode = currencyCode,
            email = updatedPrimaryEmail,
            failureUrl = paymentFailUrl,
            firstName = updatedPrimaryFirstName,
            lastName = updatedPrimaryLastName,
            phone = updatedPrimaryPhone,
            successUrl = paymentAPIUTL,
            bankName = bankName,
            paymentType = "InternetBanking",
            returnUrl = returnUrl,
            carrierCode = type,
            info = null

        )
    }

    /**
     * Used by clickItemListener; bankName is the wallet's name.
     */
    private fun generateWalletRequest(bankName: String): PaymentRequest {
        // No voucher counts as 0.0.
        val voucherAmount = if (bookingViewModel.voucherInfo.value?.amount == null) {
            0.0
        } else {
            bookingViewModel.voucherInfo.value?.amount!!
        }
        val firstName =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.name?.first!!)
        val lastName =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.name?.last!!)
        val email =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.emailAddress!!)
        val phone =
            Sha256ConverterUtils.base64encode((checkInViewModel.primaryContactDetails?.phoneNumbers?.get(
                0
            ) as PhoneNumberXX).number!!)
        // The voucher amount is deducted from the balance due
        val amount =
            Sha256ConverterUtils.base64encode((bookingViewModel.bookingPaymentAmount.value)?.data?.breakdown?.balanceDue!!.minus(
                voucherAmount
            ).toString())
        val updatedAmount = amount + Sha256ConverterUtils.getSha256Hash(amount)
        val currencyCode = Utils.getString(requireContext(), "CurrencyCode")
        val updatedPrimaryPhone = phone + Sha256ConverterUtils.getSha256Hash(phone)
        val updatedPrimaryFirstName = firstName + Sha256ConverterUtils.getSha256Hash(firstName)
        val updatedPrimaryLastName = lastName + Sha256ConverterUtils.getSha256Hash(lastName)
        val updatedPrimaryEmail = email + Sha256ConverterUtils.getSha256Hash(email)
        val paymentAPIUTL =
            AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId + "&status=SUCCESS"
        val paymentFailUrl =
            AAIAppHelper.PAYMENT_FAILURE_URL + "?" + AAIAppHelper.FAILURE_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId + "&status=FAILURE"
        val returnUrl =
            AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + bookingViewModel.bookingPaymentAmount.value?.data?.recordId
        val type = Utils.getString(requireContext(), "FlightType")!!
        return PaymentRequest(
            accountHolderName = null,
            amount = updatedAmount,
            currencyCode = currencyCode,
            email = updatedPrimaryEmail,
            failureUrl = paymentFailUrl,
            firstName = updatedPrimaryFirstName,
            lastName = updatedPrimaryLastName,
            phone = updatedPrimaryPhone,
            successUrl = paymentAPIUTL,
            bankName = bankName,
            paymentType = "Wallet",
            returnUrl = returnUrl,
            carrierCode = type,
            info = null

        )
    }

    // Sets which payment option radio button is selected, shows or hides the matching
    // expandable layout, restyles the option labels, and wires the bank tile click listeners.
    private fun setViewVisibility() {
        if (binding.radioBtnTP.isChecked)
        {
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
            binding.addressCLayout.visibility = View.GONE
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
        }

        if (binding.radioBtnCreditAndDebit.isChecked)
        {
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
            // The billing address shows only for FlightType "IX"; otherwise its visibility is left
            // as it was.
            if (Utils.getString(requireContext(), "FlightType") == "IX")
            binding.addressCLayout.visibility = View.VISIBLE
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
        }
        if (binding.radioBtnNetBanking.isChecked)
        {
            binding.radioBtnCreditAndDebit.isChecked = false
            binding.radioBtnNetBanking.isChecked = true
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = false
            binding.creditExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.GONE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.netBankingExpandableLayout.visibility = View.VISIBLE
            binding.addressCLayout.visibility = View.GONE
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            // Each time net banking is shown, the tile listeners from setupListener are replaced
            // with equivalent ones.
            binding.llICICI.setOnClickListener(View.OnClickListener { it ->
                val detail = Detail("ICICI",  "ICIB",true, "","", "ICICI", null, "","")
                paymentMethodListener(detail)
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
            })

            binding.llAxis.setOnClickListener(View.OnClickListener { it ->
                val detail = Detail("Axis NB",  "AXIB",true, "","", "Axis NB", null, "","")
                paymentMethodListener(detail)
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

            })
            binding.llhdfc.setOnClickListener(View.OnClickListener { it ->
                val detail = Detail("HDFC",  "HDFB",true, "","", "HDFC", null, "","")
                paymentMethodListener(detail)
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

            })

            binding.llSB.setOnClickListener(View.OnClickListener { it ->
                val detail = Detail("SBI NB",  "SBIB",true, "","", "SBI NB", null, "","")
                paymentMethodListener(detail)
                binding.llSB.setBackgroundColor(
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
                binding.llICICI.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )

            })
        }
        if (binding.radioBtnWallet.isChecked)
        {
            binding.radioBtnCreditAndDebit.isChecked = false
            binding.radioBtnNetBanking.isChecked = false
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = true
            binding.creditExpandableLayout.visibility = View.GONE
            binding.netBankingExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.VISIBLE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.addressCLayout.visibility = View.GONE
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
        }
        if (binding.radioBtnUPIPayment.isChecked)
        {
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
            binding.addressCLayout.visibility = View.GONE
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        }
    }

    /**
     * Opens the payment page from the first attachment of the first payment, which must exist.
     */
    internal suspend fun processPaymentUrl(paymentUrlResp : PaymentUrlResponse) {
        val deciphered =  paymentUrlResp.recordLocator
        println(deciphered)

        // Called from coroutines launched in GlobalScope, so the loader is hidden on the main
        // thread.
        withContext(Dispatchers.Main) {
            Utils.hideLoader(requireActivity())
        }

        // When this fragment is not visible, the other-bank screen's directions are used, as in
        // checkPaymentProcess.
        val direction = if (this.isVisible) {
            ManagePaymentOptionFragmentDirections.actionManagePaymentOptionFragmentToManagePaymentWebFragment(paymentUrlResp.payments.get(0).attachments.get(0).attachment)
        } else {
            SelectOtherBankFragmentDirections.actionSelectOtherBankFragmentToPaymentWebviewFragment(paymentUrlResp.payments.get(0).attachments.get(0).attachment)
        }

        withContext(Dispatchers.Main) {
            // Navigation must also run on the main thread.
            findNavController().navigate(direction)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the pending session-timeout dialog from firing for a view that no longer exists.
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    override fun onPause() {
        super.onPause()
        // Resets the attempt counter used by checkPaymentProcess, so counting starts from 0 when
        // the screen returns.
        checkInViewModel.paymentUrlCount = 0
    }

    /**
     * The order here defines the indexes used by imageArray and cardNameArray. Each pattern is
     * anchored and matches exactly two characters.
     */
    private fun listOfPattern(): ArrayList<String> {
        var ptrList: ArrayList<String> = ArrayList<String>()

        ptrList.add("^6[0:26]$")
        ptrList.add("^6[5]$") //Discover
        ptrList.add("^5[1-5]$") //Mastercard
        ptrList.add("^4[0-9]$") //VISA
        ptrList.add("^3[47]$") //AMERICAN_EXPRESS
        ptrList.add("^3[6]$") //DINERS CLUB
        ptrList.add("^6[0:011]$")
        ptrList.add("^5[0]$") //Maestro
        ptrList.add("^6[2]$") //Union Pay

        return ptrList
    }

    /**
     * A non-cancelable dialog that only the OK button closes.
     */
    internal fun showDialog() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.payment_dialog)
        val okButton: Button = dialog.findViewById(R.id.button_ok) as Button
        val labelTextView: TextView = dialog.findViewById(R.id.textView11) as TextView
        labelTextView.text = "Sorry, Selected payment mode is not present."
        okButton.setOnClickListener{
            dialog.dismiss()
        }
        dialog.show()
    }

    private fun setupCountryCodeAdapter() {
        val items = arrayListOf<CountryCodeItems>()
        countryItemList.forEach{
            // maxLength and minLength are converted with toInt for the adapter rows.
            val countryItem = CountryCodeItems(it.countryFlag, it.countryCode, it.countryName, it.maxLength.toInt(), it.minLength.toInt())
            items.add(countryItem)
        }
        // Rows are built in countryItemList order, so the position passed to selectItemListener
        // indexes countryItemList directly.
        val adapter = CountryCodeAdapter(cmsRepository.aemCountryCode.damPath, items, loginSignupViewModel, ::selectItemListener)

        with(binding) {
            countryCodeRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            countryCodeRecyclerView.adapter = adapter
        }
    }

    /**
     * Applies the tapped country: hides the list, shows its code, clears the typed number and
     * limits new input to the country's maxLength.
     */
    private fun selectItemListener(position: Int) {
        binding.countryCodeRecyclerView.visibility = View.GONE
        binding.txtCountryCode.text = countryItemList[position].countryCode
        // Both limits come from the tapped row.
        maxLengthItem = countryItemList[position].maxLength.toInt()
        minLengthItem = countryItemList[position].minLength.toInt()
        binding.mobileNumberEditText.text.clear()
        binding.mobileNumberEditText.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
    }

    private fun setCountryListAdapter() {
        // Throws if the country list has not loaded when the picker is opened.
        val countryList = bookingViewModel.countryList.value?.data ?: throw NullPointerException()
        searchListAdapter = SearchListAdapter(countryList, ::selectionListener)
        with(binding) {
            countryListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
            countryListRecyclerView.adapter = searchListAdapter
        }
    }

    private fun selectionListener(selectedItem: CountryAndStateResponseItem) {
        binding.countryListRecyclerView.visibility = View.GONE
        // Replaces the placeholder text that isBillingDetailsProvided checks for.
        binding.countryListTextView.text = selectedItem.name
    }
}

private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"
