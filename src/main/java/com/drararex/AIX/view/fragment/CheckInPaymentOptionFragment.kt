/*
 * Runs the check-in payment screen, from fetching the available payment methods to handing the
 * customer off to the payment web page. The first time the view is built it asks the view model
 * for the payment types that fit the balance due. Then initializations, setupViewModel,
 * setupListener and setUpView run in that order. They set which method radios show, fill in fares
 * and attach the observers and listeners. Radio taps go through setViewVisibility, which leaves
 * one method section open. The pay button checks the open form, builds a request with
 * generatePaymentRequest or generateTPMRequest and runs a payment runner in a GlobalScope
 * coroutine. The runners come back through processPaymentUrl or checkPaymentProcess, which move on
 * to the payment web screen.
 */
package com.drararex.AIX.view.fragment

import kotlin.jvm.internal.Ref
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
import androidx.core.content.ContextCompat
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.view.adapters.WalletAdapter
import android.text.InputFilter
import android.text.TextWatcher
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentRequest
import com.google.android.material.snackbar.Snackbar
import androidx.core.view.isVisible
import androidx.navigation.NavDirections
import com.drararex.AIX.model.entity.CommitRequestZeroPriceReq
import com.drararex.AIX.model.entity.payments.PaymentFields
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequest
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.Locale
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequest
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentRequest
import com.drararex.AIX.model.utility.Resource
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Calendar
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import android.app.Dialog
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponseItem
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Bundle keys with the same values as the "param1" and "param2" literals that onCreate reads.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"
/**
 * Payment options screen for check-in: enables or hides payment methods by
 * loyalty status, journey type and currency, and fills in the fare and redeem amounts.
 */
class CheckInPaymentOptionFragment : Fragment() {

    /**
     * These view models are shared with the activity through Koin, so other check-in screens see
     * the same balance due, nav token, payment type and payment URL poll count.
     */
    val checkInViewModel: CheckInViewModel by sharedViewModel()
    val bookingViewModel: BookingViewModel by sharedViewModel()
    internal val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()

    /**
     * Supplies the CMS country code list (with its per-country mobile length limits) and the
     * optional card and points messages shown by setUpView.
     */
    private val cmsRepository: CmsRepository by inject()


    /**
     * Set only in onCreateView and never cleared in onDestroyView, so a view rebuilt from the back
     * stack reuses this binding and skips the payment type request.
     */
    private var _binding: FragmentPaymentOptionBinding? = null
    /**
     * Throws if used before onCreateView has inflated the layout.
     */
    val binding get() = _binding!!
    /**
     * Posts finishRunnable on the main thread. onCreateView removes and re-posts it each time the
     * view is built, so the countdown restarts then; onDestroyView cancels it.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    private val finishRunnable = Runnable { activity?.finish() }
    /**
     * setupListener runs on every onCreateView but the binding can be reused, so this flag stops a
     * second CardEditTextWatcher being added to each card field.
     */
    private var cardWatchersAdded = false
    /**
     * Built in onCreateView from checkInViewModel. generateCardRequest reads the first entry of
     * its checkedInPassengerList.
     */
    private lateinit var checkInService: CheckInService
    /**
     * Prefix regexes from listOfPattern. Index j lines up with imageArray[j] and cardNameArray[j],
     * so the three lists must keep the same order and length (nine each).
     */
    private lateinit var patternArrayList: ArrayList<String>

    /**
     * Passed to generatePaymentRequest by paymentMethodListener. Only the card and net banking
     * radios change it; the wallet, UPI and points radios leave the last value in place.
     */
    private var currentPaymentMode: PaymentType = PaymentType.CARD
    private var convinenceFee: Double? = 0.0
    /**
     * Points amount to redeem, set by setupTotalAndWallet. In generateCreateOrderTCPRequest a
     * value of 0.0 means the full fare is redeemed instead.
     */
    private var tpPointRedeem: Double? = 0.0
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Limits for the selected country's mobile number, set in selectItemListener. The maximum
     * becomes the mobile field's LengthFilter.
     */
    private var maxLengthItem: Int = 0
    private var minLengthItem: Int = 0
    /**
     * Assigned only when a card prefix matches one of the patterns. It keeps its last value when
     * the first card field is cleared.
     */
    private lateinit var cardtype: String
    private var searchListAdapter: SearchListAdapter? = null
    private lateinit var countryItemList: List<Countryx>


    /**
     * Icon shown for a card number prefix matching patternArrayList at the same index.
     */
    private var imageArray: Array<Int> = arrayOf(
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
     * Label put in txtMasterCard for a matching prefix. The pay button rejects some of these
     * labels as unsupported card types.
     */
    private var cardNameArray: Array<String> = arrayOf(
        "HiperCard",
        "Rupay Cards",
        "Master Cards",
        "Visa Cards",
        "Amex cards",
        "DinersClub",
        "Discover",
        "",
        "UnionPay"
    )


    /**
     * Copies the optional string arguments into fields. It does nothing when the fragment was
     * created without arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    /**
     * Builds the screen once per view creation. Only the first inflation also requests payment
     * types. The order of the setup calls matters: listener setup needs the country list, and
     * setUpView runs last so its prefilled contact values replace the defaults set by
     * setupListener.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment

        if (_binding == null) {
            _binding = FragmentPaymentOptionBinding.inflate(inflater, container, false)
            // Requires the booking payment amount to be loaded before this screen opens. A missing
            // breakdown or balanceDue throws here.
            val paymentAmount = checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!.toDouble()
            val currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString()
            // The stored FlightType must exist; a null value throws here.
            val flightType = Utils.getString(requireContext(), "FlightType")!!
            val requestData = PaymentTypesRequest(paymentAmount, currencyCode, "None", flightType)
            // The payment types call needs the anonymous token from the PNR lookup, which must
            // already be loaded.
            val anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken!!
            val requestWrapper = PaymentTypesRequestWrapper(anonymousToken, requestData)
            // The result arrives through the paymentTypes observer set up in setupViewModel, which
            // fills the wallet list.
            checkInViewModel.fetchPaymentTypes(requestWrapper)

        }


        // The toolbar title is set only when the host is a MainActivity; any other host is
        // skipped.
        val bookingActivity = activity as MainActivity?
        if (bookingActivity != null) {
            bookingActivity.getToolBar(getString(R.string.make_payment), 2)
        }
        binding.labelFare!!.text = getString(R.string.pay)

        // Logs two analytics events each time the view is built: a screen view and check-in
        // process step 6.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 2)
        )

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.fc_flightCheck_in_process_step_6,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 2)
        )

        //check in service
        checkInService = CheckInServiceImpl(checkInViewModel)


        // Must be set before setupListener attaches the first card field's watcher, which reads
        // this list on every keystroke.
        patternArrayList = listOfPattern()

        // Starts loading the country list used by the billing country picker. countryItemList
        // below comes from CMS data already in memory, and setupListener reads it right away.
        bookingViewModel.getCountries()
        countryItemList = cmsRepository.aemCountryCode.countries;

        // initializations sets which radios are checked and visible. setupViewModel then reads
        // radioBtnTP.isChecked, so this call must come first.
        initializations()
        setupViewModel()
        setupListener()


        // Runs after setupListener has put "91" in the country code field, so the prefilled
        // contact number takes its place when the FlightType branch applies.
        setUpView()

        // Close the activity after 15 minutes on this screen
        if (!((context) as Activity).isFinishing) {
            activity?.apply {
                if (this != null && isAdded) {
                    // Removing before posting keeps at most one pending finish when the view is
                    // rebuilt.
                    timeoutHandler.removeCallbacks(finishRunnable)
                    timeoutHandler.postDelayed(finishRunnable, 900000)
                }
            }
        }


        return binding.root
    }



    /**
     * Fills the static parts of the form: a zero points balance, the optional CMS notices and, for
     * one FlightType value, the contact fields.
     */
    private fun setUpView() {
        // Starts the balance at zero; this method never updates it.
        binding.txtAvailBalance.text =  Utils.fareStringCreation(requireContext(), 0.0)


        // Each CMS message is optional. A null or empty message hides its notice layout instead of
        // showing an empty box.
        val cardMessage = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.payments.cardTypeInfo
            ?: ""
        val tataPayPointMsg = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.payments.tataPayMsg
            ?: ""

        if (cardMessage.isNotEmpty()) {
            binding.cardMessageLayout.visibility= View.VISIBLE
            binding.cardMessageText.text = cardMessage;
        } else {
            binding.cardMessageLayout.visibility= View.GONE
        }


        if (tataPayPointMsg.isNotEmpty()) {
            binding.cardMessageLayoutTPM.visibility= View.VISIBLE
            binding.cardMessageTextTPM.text = tataPayPointMsg;
        } else {
            binding.cardMessageLayoutTPM.visibility= View.GONE
        }



        // Contact and address prefill runs only when the stored FlightType equals the empty
        // string. For any other value the address layout is left as the layout and
        // setViewVisibility set it.
        if(Utils.getString(requireContext(),"FlightType")==""){


            binding.addressCLayout.visibility = View.VISIBLE




            // The first and last name come from the primary contact, which must not be null here.
            binding.firstNameEditText.text = checkInViewModel.primaryContactDetails!!.name.first.toEditable()
            binding.lastNameEditText.text = checkInViewModel.primaryContactDetails!!.name.last.toEditable()

            // The stored number is split on spaces. Part 0 goes to the country code and part 1 to
            // the mobile field, so "+91 9876543210" gives "+91" and "9876543210". A number with no
            // space throws on index 1.
            binding.txtCountryCode.text = checkInViewModel.primaryContactDetails?.phoneNumbers?.get(0)?.number!!.split(' ')[0]
            binding.mobileNumberEditText.text = checkInViewModel.primaryContactDetails?.phoneNumbers?.get(0)?.number!!.split(' ')[1].toEditable()
            binding.emailEditText.text = checkInViewModel.primaryContactDetails!!.emailAddress.toEditable()


        }
    }


    /**
     * Sets the starting state of the payment method radios. Loyal customers get every method
     * enabled. Other customers lose the points option and start on card. Credit shell and voucher
     * views are always hidden. International journeys and non-Indian currencies then hide options
     * no matter what the loyalty branch did.
     */
    private fun initializations(){

        // The LOYAL_CUSTOMER flag must be exactly "Y". Any other value, or a missing one, takes
        // the non-loyal branch.
        if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "Y") {
                binding.radioBtnTP.isEnabled = true
                binding.creditExpandableLayout.visibility = View.VISIBLE

                binding.radioBtnCreditAndDebit.isEnabled = true
                binding.radioBtnNetBanking.isEnabled = true
                binding.radioBtnUPIPayment.isEnabled = true
                binding.radioBtnWallet.isEnabled = true
            } else {
                // Unchecked as well as hidden, so setupViewModel's isChecked test cannot start the
                // points flow for a non-loyal customer.
                binding.radioBtnTP.isChecked = false
                binding.radioBtnTP.visibility = View.GONE
                binding.tpExpandableLayout.visibility = View.GONE

                binding.radioBtnCreditAndDebit.isEnabled = true
                binding.radioBtnCreditAndDebit.isChecked = true
                binding.creditExpandableLayout.visibility = View.VISIBLE
            }

        binding.txtCreditShell.visibility=View.GONE
        binding.creditShellLayout.visibility=View.GONE


        binding.view1.visibility=View.GONE
        binding.view3.visibility=View.GONE
        binding.txtVouchers.visibility=View.GONE
        binding.txtEnterCode.visibility=View.GONE
        binding.voucherCodeLayout.visibility=View.GONE
        binding.vouchersLayout.visibility=View.GONE
        binding.txtShowAllVouchers.visibility=View.GONE


        if (Utils.getString(requireContext(), "JourneyType") == "International") {
            binding.radioBtnTP.visibility = View.GONE
        }

        // For any currency other than the Indian code, only the card option stays visible. This
        // also hides the points radio that the loyalty branch may have enabled.
        if (Utils.getString(requireContext(), "CurrencyCode") != AAIAppHelper.indianCurrencyCode) {
            binding.radioBtnNetBanking.visibility = View.GONE
            binding.radioBtnWallet.visibility = View.GONE
            binding.radioBtnUPIPayment.visibility = View.GONE
            binding.radioBtnTP.visibility = View.GONE
        }

    }

    /**
     * Wraps a plain string so it can be assigned to an EditText's text.
     */
    private fun String.toEditable(): Editable =  Editable.Factory.getInstance().newEditable(this)

    /**
     * Click callback for the wallet list. It always pays as WALLET, with the tapped detail's name
     * as the channel and "wallet" as the payment code.
     */
    fun clickItemListener(paymentTypeDetail: Detail) {
        startPaymentProcessInt(PaymentType.WALLET, paymentTypeDetail.name, "wallet")
    }

    private fun setTotalAmount(totalPrice: String) {
        if(bookingViewModel.voucherInfo.value?.amount!=null){
            val redeernedAmt = Utils.removeCurrencyCode(requireContext(), binding.editTextRedeemMoney.text.toString()).trim().toDouble()
            val afterReedemAmt = Utils.removeCurrencyCode(requireContext(), totalPrice).trim().toDouble()-(redeernedAmt)
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), afterReedemAmt)
        }else {
            val displayText = totalPrice
            binding.textTotalFare.text = displayText
        }
    }


    // Splits the fare between the loyalty points balance and the amount left to pay.
    private fun setupTotalAndWallet(totalFlightPrice: Double?) {

        // A null fare throws a NullPointerException. Callers pass balanceDue with !! or with a 0.0
        // default.
        if (totalFlightPrice != null) {

        }else{
            throw java.lang.NullPointerException()
        }
        // A missing, empty (a guest's) or unparsable stored points string counts as 0.0.
        var walletAmt =
            if (Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS) != null) {
                // The preference is read twice: once for the null check and once for parsing.
                Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)?.toDoubleOrNull() ?: 0.0
            } else {
                0.0
            }
             // When the points cover the fare, the else branch shows nothing left to pay. For
             // example, a fare of 800.0 with 1500 points shows 0 to pay and redeems 800.0.
             if (totalFlightPrice>= walletAmt!!){
                 val totalPriceAfterPayment = totalFlightPrice - walletAmt?.toInt()!!
        // The points shown as redeemable are the stored points minus any voucher amount, or minus
        // 0.0 when there is no voucher.
        val remainingWUI = walletAmt - (bookingViewModel.voucherInfo.value?.amount?:0.0)
        val remainingWUIformat = Utils.formatPriceTwoDigitPostDecimal(remainingWUI)
        binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), totalPriceAfterPayment)
        binding.txtTPPointRedeemAmt.text = remainingWUIformat
        // tpPointRedeem takes the formatted value. If that text does not parse, it keeps its
        // previous value.
        try {
            tpPointRedeem = remainingWUIformat.toDouble()
        } catch(e: NumberFormatException){
            println("not a number")
        }
        binding.txtPointRedeemAmt.text = Utils.fareStringCreation(requireContext(),totalPriceAfterPayment)
    }else {
        binding.textTotalFare.text =Utils.fareStringCreation(requireContext(),0.0)
        binding.txtTPPointRedeemAmt.text = totalFlightPrice.toString()
        // Here the whole fare is redeemed as points, so generateCreateOrderTCPRequest later uses
        // the fare for both amounts.
        tpPointRedeem = totalFlightPrice
        binding.txtPointRedeemAmt.text = Utils.fareStringCreation(requireContext(),0.0)
    }

    }

    // Wires the payment-related view model observers, the wallet list,
    // and the radio and total-fare displays.
    private fun setupViewModel() {
        // On success, lists the details of the payment type whose type is exactly "Wallet". If no
        // such type exists, the wallet list is empty but still shown. On any other status, only a
        // 401 code reaches the session timeout dialog.
        checkInViewModel.paymentTypes.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.SUCCESS -> {
                    binding.recyclerWalletOptions.visibility = View.VISIBLE
                    val list =
                        checkInViewModel.paymentTypes.value?.data?.paymentTypes?.find { paymentType -> paymentType.type == "Wallet" }?.details
                    // Copies the details into a new mutable list before handing them to
                    // WalletAdapter.
                    val newList = mutableListOf<Detail>()
                    list?.forEach {
                        newList.add(it)
                    }
                    val walletAdapter = WalletAdapter(newList) { clickItemListener(it) }
                    val layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                    binding.recyclerWalletOptions.layoutManager = layoutManager
                    binding.recyclerWalletOptions.adapter = walletAdapter
                }
                else -> {
                    if (it.code == 401) {
                        activity?.let { it1 -> Utils.sessionTimeOutDialog(it1) }
                    }
                }
            }
        }
        // Gives the card radio the highlight colour at setup, whatever radio is checked.
        binding.radioBtnCreditAndDebit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.light_orange_FF6423
            )
        )
        // Runs only if the points radio is already checked at setup, from the layout or restored
        // view state. initializations unchecks it for non-loyal customers.
        if (binding.radioBtnTP.isChecked) {
            loginSignupViewModel.fetchCustomerResponseV3()
            binding.tpExpandableLayout.visibility = View.VISIBLE
            binding.creditExpandableLayout.visibility = View.GONE
            val totalFlightPrice = checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue
            // Throws if balanceDue is not loaded yet.
            setupTotalAndWallet(totalFlightPrice!!)
            setViewVisibility()
        }

        // Controls the payment loader from the payment URL request's status. Only ERROR logs the
        // failed check-in event and opens the payment failed dialog. A CODE status with 401 shows
        // the session timeout dialog instead.
        checkInViewModel.paymentUrlResponse.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    binding.loaderPayments.root.visibility = View.VISIBLE
                }
                Status.SUCCESS -> {
                    binding.loaderPayments.root.visibility = View.GONE
                }
                Status.ERROR -> {
                    binding.loaderPayments.root.visibility = View.GONE
                    AnalyticsUtils.prepareAnalyticsParams(
                        requireActivity(),
                        AAIAppHelper.fc_flightChecked_in_Unsuccessfully,
                        AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 2)
                    )
                    findNavController().navigate(R.id.paymentFailedDialogFragment)
                }
                Status.CODE -> {
                    binding.loaderPayments.root.visibility = View.GONE
                    if (it.code == 401) {
                        activity?.let { it1 -> Utils.sessionTimeOutDialog(it1) }
                    }
                }
            }
        }
        // Refreshes the total fare when a new payment amount arrives. The points split is used
        // only for a loyal customer with the points radio checked. Otherwise the full balance is
        // shown, and a missing balanceDue throws in that branch.
        checkInViewModel.bookingPaymentAmountV2.observe(viewLifecycleOwner) {

            when (it.status) {
                Status.SUCCESS -> {
                    if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "Y" && binding.radioBtnTP.isChecked ) {
                        setupTotalAndWallet(it.data?.breakdown?.balanceDue ?: 0.0)
                    } else {
                        binding.textTotalFare.text =
                            Utils.fareStringCreation(
                                requireContext(), it.data?.breakdown?.balanceDue!!
                            )
                    }
                }
                Status.ERROR -> {
                    if (it.code == 401) {
                        activity?.let { it1 -> Utils.sessionTimeOutDialog(it1) }
                    }
                }
                Status.CODE -> {
                    if (it.code == 401) {
                        activity?.let { it1 -> Utils.sessionTimeOutDialog(it1) }
                    }
                }
                else -> {}
            }
        }
    }

    // Wires the country code pickers, the payment method radio buttons, the card and UPI
    // fields, the pay button and the card text watchers.
    private fun setupListener() {
        // Defaults the mobile country code to "91" and limits the mobile field to that entry's
        // maxLength. The !! throws if the CMS country list has no entry whose code is exactly
        // "91". toInt throws if maxLength is not numeric.
        binding.txtCountryCode.setText("91")
        binding.mobileNumberEditText.filters = arrayOf<InputFilter>(
            InputFilter.LengthFilter(
                countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }!!.maxLength.toInt()
            )
        )
        // Toggles the country code picker, building a new adapter each time it opens.
        binding.countryCode.setOnClickListener {
            if (binding.countryCodeRecyclerView.visibility == View.GONE) {
                binding.countryCodeRecyclerView.visibility = View.VISIBLE
                setupCountryCodeAdapter()
            } else binding.countryCodeRecyclerView.visibility = View.GONE
        }
        // Toggles the billing country list. The adapter is built on opening, so the country list
        // must have finished loading by then.
        binding.countryListTextView.setOnClickListener {
            if (binding.countryListRecyclerView.visibility == View.GONE) {
                binding.countryListRecyclerView.visibility = View.VISIBLE
                setCountryListAdapter()
            } else binding.countryListRecyclerView.visibility = View.GONE
        }

        // Stores a reference to paymentMethodListener in the view model, so code holding the view
        // model can start a net banking payment through this fragment.
        checkInViewModel.paymentTypeListener = ::paymentMethodListener
        // Switching to points clears the card and UPI fields, recalculates the points split and
        // leaves currentPaymentMode unchanged.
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
        // Card keeps any typed card digits and clears only the UPI address. The fare goes back to
        // the full balance due.
        binding.radioBtnCreditAndDebit.setOnClickListener {
            binding.editTxtVPA.setText("")
            currentPaymentMode = PaymentType.CARD
            setViewVisibility()
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!)
        }
        // Net banking sets the mode that bank tile taps send through paymentMethodListener.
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
        // The wallet option does not change currentPaymentMode, because wallet taps go through
        // clickItemListener, which always passes WALLET.
        binding.radioBtnWallet.setOnClickListener {
            binding.editTxtVPA.setText("")
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!)

            setViewVisibility()

        }
        binding.radioBtnUPIPayment.setOnClickListener {
            binding.editTextCard1.setText("")
            binding.editTextCard2.setText("")
            binding.editTextCard3.setText("")
            binding.editTextCard4.setText("")
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!)

            setViewVisibility()

        }
        // The fare dropdown opens the payments breakdown screen.
        binding.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.checkInPaymentsFragment)
        }
        binding.txtSelectOtherBanks.setOnClickListener {
            findNavController().navigate(R.id.action_checkInPaymentOptionFragment_to_checkInSelectOtherBankFragment)
        }
        // Validates and starts the payment for whichever method is checked. The card, UPI and
        // points checks are separate if blocks. setViewVisibility leaves only one radio checked,
        // so normally only one of them runs.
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
            // The card checks run in order and stop at the first failure, showing its message in a
            // snackbar. Only an invalid number or year returns from the listener at once. The
            // other failures fall through with isCreditCardEntered1 false, so no payment starts.
            val cEnter1 = binding.radioBtnCreditAndDebit.isChecked

            val isCreditCardEntered1: Boolean
            var isCreditCardEnteredError: String

            if (cEnter1) {
                val nCardNumber1 = binding.editTextCard1.text.toString()
                val nCardNumber2 = binding.editTextCard2.text.toString()
                val nCardNumber3 = binding.editTextCard3.text.toString()
                val nCardNumber4 = binding.editTextCard4.text.toString()
                val nCardNumber = "$nCardNumber1$nCardNumber2$nCardNumber3$nCardNumber4"

                // Counts as missing only when all four card number boxes are empty. A partly
                // filled number goes on to checkNumber.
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

                if (isCreditCardEntered1) {

                    val navToken = checkInViewModel.navToken
                    val request = CommitBookingPaymentRequest(true)
                    val commitBookingPaymentReqWrapper = CommitBookingPaymentReqWrapper(navToken, request)
                    // A valid card goes to startPaymentProcess with an empty channel.
                    // generateCardRequest reads the card details straight from the form.
                    startPaymentProcess(PaymentType.CARD,"")
                }
            } else {
                // When card is not selected, the card checks count as passed so the UPI gate below
                // can succeed.
                isCreditCardEntered1 = true
            }

            val isUpiPaymentEntered: Boolean
            var upiPaymentEnteredError = ""

            // The UPI address must be non-empty and pass Utils.validateUpiAddress. The failure
            // message is shown only when the payment does not start.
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
                    startPaymentProcessInt(PaymentType.UPI, "", "upi")
                } else Utils.showSnackbar(requireActivity(), upiPaymentEnteredError, Snackbar.LENGTH_SHORT)
            }
            // Points payment has no form fields to check and starts right away.
            if (binding.radioBtnTP.isChecked) {
                startPaymentProcessTPM()
            }
        }
        // Edit text Listen
        val cardEditTextList = listOf(
            binding.editTextCard1, binding.editTextCard2,
            binding.editTextCard3, binding.editTextCard4
        )

        // The watcher is added only once per binding because of cardWatchersAdded. The focus
        // listener is a plain setter, so setting it again replaces the old one.
        cardEditTextList.forEachIndexed { i, editText ->
            if (!cardWatchersAdded) editText.addTextChangedListener(
                CardEditTextWatcher(
                    i,
                    this@CheckInPaymentOptionFragment,
                    cardEditTextList
                )
            )

            editText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(view: View?, hasFocus: Boolean) {
                    // The strip under the card number fields changes colour with focus: primary
                    // dark while a card field gains focus. On losing focus it turns accent if
                    // another card field is still focused, otherwise the header colour.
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

        // Set after the loop, so every card field got its watcher the first time through.
        cardWatchersAdded = true

        binding.editTxtValidMMYY.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Moves focus to the year field once the month field holds two non-blank characters.
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val text = binding.editTxtValidMMYY.text.toString()
                if (text.trim().length == 2) {
                    binding.editTxtYY.requestFocus()
                }
            }

            override fun afterTextChanged(editable: Editable?) {
            }
        })

        // Picks the card type icon and label from the first card box. Each pattern is a digit
        // followed by one character class, anchored at both ends, so it matches only a
        // two-character string. If several patterns match, the last one in the list wins, because
        // the loop does not stop early.
        binding.editTextCard1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val str2b = s.toString()
                // Tests only the first two characters, so the match holds while more digits are
                // typed.
                if (str2b.length >= 2) {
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

            // Matches the whole box text. Because the patterns are two characters long, this
            // matches only when the box holds exactly two characters. For example, "51" matches
            // "^5[1-5]$" at index 2.
            override fun afterTextChanged(s: Editable) {

                // An empty box resets the icon and label to the generic card, but cardtype keeps
                // its last value.
                if (!binding.editTextCard1.text.toString().equals("", ignoreCase = true)) {

                    for (j in patternArrayList?.indices!!) {
                        if (binding.editTextCard1.text.toString().matches(
                                patternArrayList?.get(j)?.toRegex()!!
                            )
                        ) {
                            binding.imgMasterCard.setBackgroundResource(imageArray?.get(j)!!)
                            binding.txtMasterCard.text = cardNameArray?.get(j)!!
                            cardtype = cardNameArray?.get(j)!!
                        }
                    }
                } else {
                    binding.imgMasterCard.setBackgroundResource(R.drawable.ic_credit_debit_card)
                    binding.txtMasterCard.text = "Card"
                }
            }
        })
    }

	private fun startPaymentVoucher() {
		val navToken = bookingViewModel.navToken.toString()
		val commitBookingReq = CommitRequestZeroPriceReq(notifyContacts = true)
		binding.loaderPayments.root.visibility = View.VISIBLE
		GlobalScope.launch {
			StartPaymentVoucherRunner(this@CheckInPaymentOptionFragment, Ref.ObjectRef<CommitRequestZeroPriceReq?>().apply { element = commitBookingReq }, navToken).run()
		}
	}



	/**
	 * Despite its name, returns true when billing data is missing. That happens only for
	 * FlightType "IX", when any contact or address field is blank or the country field still shows
	 * the placeholder country string. For every other flight type it returns false.
	 */
	private fun isBillingDetailsProvided(): Boolean {
		return Utils.getString(requireContext(), "FlightType") == "IX" && (binding.firstNameEditText.text.isNullOrEmpty() || binding.lastNameEditText.text.isNullOrEmpty() || binding.emailEditText.text.isNullOrEmpty() || binding.mobileNumberEditText.text.isNullOrEmpty() || binding.address1EditText.text.isNullOrEmpty() || binding.address2EditText.text.isNullOrEmpty() || binding.cityEditText.text.isNullOrEmpty() || binding.pinCodeEditText.text.isNullOrEmpty() || (binding.countryListTextView.text == this.getString(
			R.string.countryName)))
	}



	/**
	 * Builds the points request (which sets the view model payment type to TPM) and a commit
	 * request, shows the loader, then runs PaymentProcessTpm in a GlobalScope coroutine. The
	 * request is handed over in a Ref.ObjectRef holder.
	 */
	private fun startPaymentProcessTPM() {
		val navToken = checkInViewModel.navToken
		val paymentParams = TPMPaymentRequestWrapper(generateTPMRequest(), navToken)
		val commitBooking = CommitBookingPaymentReqWrapper(navToken, CommitBookingPaymentRequest(true))
		binding.loaderPayments.root.visibility = View.VISIBLE

		GlobalScope.launch {
			PaymentProcessTpm(this@CheckInPaymentOptionFragment, navToken, Ref.ObjectRef<TPMPaymentRequestWrapper>().apply { element = paymentParams }, commitBooking).run()
		}
	}

	/**
	 * Starts a net banking payment for a bank detail, using "ib" as the payment code. The request
	 * type follows currentPaymentMode, so it is a net banking request only after the net banking
	 * radio has set INT_BANK.
	 */
	private fun paymentMethodListener(paymentTypeDetail: Detail) {
		val navToken = checkInViewModel.navToken
		val commitBooking = CommitBookingPaymentRequest(true)
		val commitBookingPaymentReqWrapper = CommitBookingPaymentReqWrapper(navToken, commitBooking)
		// The net-banking selection highlight is reset only while that section is expanded, with
		// all banks cleared; a tapped tile highlights itself afterwards.
		if (binding.netBankingExpandableLayout.isVisible) {
			binding.llSB.setBackgroundColor(
				ContextCompat.getColor(
					requireContext(), R.color.white
				)
			)
			binding.llAxis.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
			binding.llhdfc.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
			binding.llICICI.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
		}
		// The channel is the detail name upper-cased with the default locale, so "Axis NB" is sent
		// as "AXIS NB".
		startPaymentProcessInt(
			currentPaymentMode, paymentTypeDetail.name.uppercase(Locale.getDefault()), "ib"
		)
	}

	/**
	 * Builds the payment request on the calling thread and runs StartPaymentProcessInt in a
	 * GlobalScope coroutine. A null paymentType throws before anything is launched. Unlike the
	 * points path, no loader is shown here.
	 */
	private fun startPaymentProcessInt(paymentType: PaymentType?, tabTypeCard: String, paymentCode: String="ib") {
		val navToken = checkInViewModel.navToken
		val paymentParams = PaymentRequestWrapper(generatePaymentRequest(paymentType!!, tabTypeCard), navToken,paymentCode)
		val commitBooking = CommitBookingPaymentReqWrapper(navToken, CommitBookingPaymentRequest(true))

		GlobalScope.launch() {
			StartPaymentProcessInt(this@CheckInPaymentOptionFragment, Ref.ObjectRef<PaymentRequestWrapper>().apply { element = paymentParams }, commitBooking, navToken).run()
		}
	}

	/**
	 * Acts on a payment URL response's status. A hold with under payment polls again while
	 * paymentUrlCount is 10 or less; past that it resets the count and stops. A confirmed, fully
	 * paid booking goes to the success page. Any other pair of values does nothing.
	 */
	fun checkPaymentProcess(response: PaymentUrlResponse) {
		// check payment process
		if (response.info.status == this.getString(R.string.hold) && response.info.paidStatus == this.getString(
				R.string.under_paid
			)
		) {
			// Something other than this method must raise the count; here it is only reset, as it
			// also is in onPause.
			if (checkInViewModel.paymentUrlCount <= 10) {
				// async call
				GlobalScope.launch { runCheckPaymentProcess() }
			} else {
				checkInViewModel.paymentUrlCount = 0
			}
		} else if (response.info.status == this.getString(R.string.confirmed) && response.info.paidStatus
			== this.getString(R.string.paid_in_full)
		) {
			// Builds the success page URL from the record locator, subscription key, primary
			// contact email and T=C. A missing email ends up as the text "null" in the URL,
			// because it is concatenated as a nullable value.
			val actionUrl =
				AAIAppHelper.cmsBaseUrl + AAIAppHelper.BOOKING_SUCCESS_STRING + "&pnr=" + response.recordLocator + "&key=" + AAIAppHelper.subscriptionKey + "&pmail=" + bookingViewModel.primaryContact.value?.email + "&T=C"
			// If this fragment is not visible, the action from the select other bank screen is
			// used instead, so navigation starts from whichever of the two screens is showing.
			val action: NavDirections? =
				if (this.isVisible) CheckInPaymentOptionFragmentDirections.actionCheckInPaymentOptionFragmentToCheckInPaymentWebFragment(
					actionUrl
				)
				else CheckInSelectOtherBankFragmentDirections.actionCheckInSelectOtherBankFragmentToCheckInPaymentWebFragment(actionUrl)
			// The payment steps call this from a background coroutine; navigation needs the main thread.
			lifecycleScope.launch(Dispatchers.Main) { findNavController().navigate(action!!) }

		}
	}


	/**
	 * Card path: wraps the request in PaymentsRequestWrapper without a payment code and runs
	 * runPaymentProcess in a GlobalScope coroutine. The paymentCode parameter is not passed on.
	 */
	private fun startPaymentProcess(paymentType: PaymentType?, paymentTypeDetails: String, paymentCode: String="ib") {
		val navToken = checkInViewModel.navToken
		val paymentParams = PaymentsRequestWrapper(generatePaymentRequest(paymentType!!, paymentTypeDetails), navToken)
		val commitBooking = CommitBookingPaymentReqWrapper(navToken, CommitBookingPaymentRequest(true))
		GlobalScope.launch {
			runPaymentProcess(Ref.ObjectRef<PaymentsRequestWrapper>().apply { element = paymentParams }, commitBooking, navToken)
		}
	}

	/**
	 * Sets the view model payment type to TPM as a side effect. The balance due, or 0.0 when
	 * missing, is used both as the request amount and inside PaymentFields.
	 */
	private fun generateTPMRequest(): TPMPaymentRequest {
		checkInViewModel.paymentType = PaymentType.TPM
		val paymentRequest: PaymentFields = PaymentFields(checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue ?: 0.0)
		return TPMPaymentRequest(
			checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue ?: 0.0,
			Utils.getString(requireContext(), "CurrencyCode").toString(),
			1,
			paymentRequest,
			"T4"
		)
	}

    /**
     * Builds the points order for a payment URL response. It needs at least one payment with at
     * least one attachment, or the [0] lookups throw. Customer hash, full name and mobile come
     * from the current fetchCustomerResponseV3 value, and each is an empty string when missing.
     */
    internal fun generateCreateOrderTCPRequest(paymentUrlResp: PaymentUrlResponse): CreateOrderTCPRequest {
        // Formats the current time with the device's default time zone and locale.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val deviceTime = dateFormat.format(Calendar.getInstance().time)

        // The client id and decrypted auth token are sent as a JSON string, not as an object.
        val clientDetailsObject = JSONObject().apply {
            put("clientId", AAIAppHelper.clientIDTcp)
            put(
                "token",
                Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN)
            )
        }
        val clientDetailsRequestedMap = clientDetailsObject.toString()
        val paymentId = paymentUrlResp.payments[0].attachments[0].paymentId.toString()
        // The metadata carries the record locator and payment id, also serialised to a JSON
        // string.
        val metadataObject = JSONObject().apply {
            put("metadata.razorpay:PNR", paymentUrlResp.recordLocator)
            put("metadata.razorpay:PaymentID", paymentId)
        }
        val metadataMap = metadataObject.toString()
        val tcpAccessToken =
            loginSignupViewModel.fetchCustomerResponseV3().value?.data?.customerHash?.let {
                loginSignupViewModel.fetchCustomerResponseV3().value?.data?.customerHash!! } ?: kotlin.run { "" }


                // The name is "first last" only when both parts exist; if either is missing it is
                // an empty string.
                val name =  loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.firstName?.let {
                   ( loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.lastName?.let{
                       ( loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.firstName).toString() + " " + ( loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.lastName
                           .toString())
                   }) } ?: run {""}

        val mobileNumber =  loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile?.phoneNumber?.let {
            loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile?.phoneNumber
        } ?: kotlin.run { "" }

        // Success and failure callback URLs joined by '|'
        val successCallbackUrl = AAIAppHelper.PAYMENT_SUCCESS_URL + "?status=" +
                "SUCCESS" + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" +
                "${checkInViewModel.bookingPaymentAmount.value?.data?.recordId}" +
                "|" + AAIAppHelper.PAYMENT_FAILURE_URL + "?status=" +
                "FAILURE" + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" +
                "${checkInViewModel.bookingPaymentAmount.value?.data?.recordId}"

        // With tpPointRedeem at 800.0, both amounts are 800.0. With 0.0, the amount to redeem is
        // the payment fare with its currency code stripped (for example 3766.0), while
        // pointsAmount stays 0.0. A fare that does not parse as a number throws.
        val amountToRedeem = if (tpPointRedeem!! == 0.0){
            val fare= Utils.removeCurrencyCode(requireContext(), checkInViewModel.getPaymentFare())
                fare.trim().toDouble()} else
        tpPointRedeem!!
        val pointsAmount = tpPointRedeem!!
        // The order reference is the record locator and payment id joined by an underscore, so
        // "ABC123" and "987" give "ABC123_987". The amount to redeem is passed in three argument
        // positions.
        return CreateOrderTCPRequest(
            pointsAmount,
            "${paymentUrlResp.recordLocator}_$paymentId",
            clientDetailsRequestedMap,
            null,
            AAIAppHelper.channel,
            amountToRedeem,
            tcpAccessToken,
            name,
            AAIAppHelper.merchantId,
            metadataMap,
            AAIAppHelper.merchantName,
            paymentId,
            mobileNumber!!,
            deviceTime,
            0,
            AAIAppHelper.redirectEnabled,
            successCallbackUrl,
            AAIAppHelper.shopWithTata,
            AAIAppHelper.shopWithTataJourneyCode,
            AAIAppHelper.terminalId,
            amountToRedeem,
            "Payment",
            amountToRedeem,
            AAIAppHelper.storeCode
        )
    }

    /**
     * Chooses the request builder by payment type. Every type other than CARD, UPI and WALLET,
     * including INT_BANK, builds a net banking request with the channel as the bank name.
     */
    private fun generatePaymentRequest(
        selectedPaymentMethod: PaymentType,
        selectedChannel: String
    ): PaymentRequest {
        return when (selectedPaymentMethod) {
            PaymentType.CARD -> generateCardRequest()
            PaymentType.UPI -> generateUPIRequest()
            PaymentType.WALLET -> generateWalletRequest(selectedChannel)
            else -> generateIBRequest(selectedChannel)
        }
    }

    // Builds the card payment request from the check-in view model and the payment form fields.
    // Sensitive values are Base64-encoded and followed by their SHA-256 hash.
    private fun generateCardRequest(): PaymentRequest {
        // Expiry is sent as a full date on the first of the month. The century comes from the
        // first two digits of the current year, then the two-digit year field and the month field
        // are appended, giving "CCYY-MM-01".
        checkInViewModel.paymentType = PaymentType.CARD
        val dateFormat = Calendar.getInstance()
        val time = dateFormat[Calendar.YEAR].toString()
        val f = time.substring(0, 2)
        val expirationDate = "${f}${binding.editTxtYY.text}-${binding.editTxtValidMMYY.text}-01"
        val phoneNumber = if (checkInService.checkedInPassengerList[0].phone != null)
            checkInService.checkedInPassengerList[0].phone
        else
            checkInViewModel.withPnrData.value?.data?.data?.contacts?.P?.phoneNumbers?.get(0)?.number
        val cardName =
            Sha256ConverterUtils.base64encode(binding.editTxtCardName.text.toString())
        // A missing contact value is encoded as an empty string, not left out.
        val firstName = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.name?.first ?: "")
        val lastName = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.name?.last ?: "")
        val email =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails?.emailAddress ?: "")
        val mobileNumber =
            Sha256ConverterUtils.base64encode(
                checkInViewModel.primaryContactDetails?.phoneNumbers?.get(
                    0
                )?.number ?: ""
            )

        // If balanceDue is missing, the amount is encoded from the text "null", because toString
        // on a null value returns that text.
        val paymentData = checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue

        val amountData = Sha256ConverterUtils.base64encode(paymentData.toString())

        val cardNumber =
            Sha256ConverterUtils.base64encode(binding.editTextCard1.text.toString() + binding.editTextCard2.text.toString() + binding.editTextCard3.text.toString() + binding.editTextCard4.text.toString())
        val expiryDate =
            Sha256ConverterUtils.base64encode(expirationDate)
        val cvv =
            Sha256ConverterUtils.base64encode(binding.editTxtCVV.text.toString())

        // The card type label is sent as shown, without encoding or a hash.
        val paymentModeMasterCard =
            binding.txtMasterCard.text.toString()

        val hash_CN =
            cardName + Sha256ConverterUtils.getSha256Hash(cardName)
        val hash_MN =
            mobileNumber + Sha256ConverterUtils.getSha256Hash(mobileNumber)
        val hash_FN =
            firstName + Sha256ConverterUtils.getSha256Hash(firstName)
        val hash_LN =
            lastName + Sha256ConverterUtils.getSha256Hash(lastName)
        val hash_EA =
            email + Sha256ConverterUtils.getSha256Hash(email)
        // The payment mode and currency code are sent as plain values without a hash.
        val hash_PM =
            "CreditCard"
        val hash_paymentModeMasterCard = paymentModeMasterCard
        val hash_CCN =
            cardNumber + Sha256ConverterUtils.getSha256Hash(
                cardNumber
            )
        val hash_CCY =
            Utils.getString(
                requireContext(),
                "CurrencyCode"
            )
        val hash_Amt = amountData + Sha256ConverterUtils.getSha256Hash(
            amountData
        )
        // The success, failure and return URLs all carry the subscription key and the payment
        // amount's record id.
        val succUrl =
            "${AAIAppHelper.PAYMENT_SUCCESS_URL}?${AAIAppHelper.SUCCESS_STRING}&key=${AAIAppHelper.subscriptionKey}&recordId=${checkInViewModel.bookingPaymentAmount.value?.data?.recordId}"
        val failUrl =
            "${AAIAppHelper.PAYMENT_FAILURE_URL}?${AAIAppHelper.FAILURE_STRING}&key=${AAIAppHelper.subscriptionKey}&recordId=${checkInViewModel.bookingPaymentAmount.value?.data?.recordId}"
        val hash_Expiry =
            expiryDate + Sha256ConverterUtils.getSha256Hash(
                expiryDate
            )
        val hash_CVV =
            cvv + Sha256ConverterUtils.getSha256Hash(cvv)
        val returnURL =
            "${AAIAppHelper.RETURN_URL}?&T=C&key=${AAIAppHelper.subscriptionKey}&recordId=${checkInViewModel.bookingPaymentAmount.value?.data?.recordId}"
        // The first fourteen values are positional, so their order must match the PaymentRequest
        // constructor. A missing FlightType throws here rather than producing a request without a
        // carrier.
        val paymentRequest = PaymentRequest(
            hash_CN, hash_Amt,
            hash_PM, hash_CCN, hash_paymentModeMasterCard, hash_CCY, hash_EA, hash_Expiry, failUrl,
            hash_FN, hash_LN, hash_MN, succUrl, hash_CVV,
            null, null,
            returnUrl = returnURL,
            carrierCode = Utils.getString(requireContext(), "FlightType")?:throw NullPointerException(),
            info = null
        )

        // Only IX flights add the hashed billing phone and the address fields. The address fields
        // are plain form text and are not encoded.
        if (Utils.getString(requireContext(), "FlightType") == "IX") {
            paymentRequest.billingPhone =
                mobileNumber + Sha256ConverterUtils.getSha256Hash(
                    mobileNumber
                )
            paymentRequest.address1 = binding.address1EditText.text.toString()
            paymentRequest.address2 = binding.address2EditText.text.toString()
            paymentRequest.country = binding.countryListTextView.text.toString()
            paymentRequest.city = binding.cityEditText.text.toString()
            paymentRequest.postalCode =
                binding.pinCodeEditText.text.toString()
        }


        return paymentRequest
    }

    // Generate UPI request for CheckIn
    private fun generateUPIRequest(): PaymentRequest {
        // Uses setPaymentType, while the card and points builders assign the view model's
        // paymentType field directly.
        checkInViewModel.setPaymentType(PaymentType.UPI)

        val firstName = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.name?.first ?: ""
        )
        val lastName = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.name?.last ?: ""
        )
        val emailAddress = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.emailAddress ?: ""
        )
        val phoneNumber = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.phoneNumbers?.get(0)?.number ?: ""
        )

        // Throws if balanceDue is missing. The card builder encodes the text "null" instead.
        val balanceDue = Sha256ConverterUtils.base64encode(
            checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!.toString()
        )
        // The VPA is sent as typed, without encoding. The user agent is a fixed literal.
        val req = PaymentRequest(
            null,
            phone = phoneNumber + Sha256ConverterUtils.getSha256Hash(phoneNumber),
            amount = balanceDue + Sha256ConverterUtils.getSha256Hash(balanceDue),
            currencyCode = Utils.getString(requireContext(), "CurrencyCode"),
            email = emailAddress + Sha256ConverterUtils.getSha256Hash(emailAddress),
            firstName = firstName + Sha256ConverterUtils.getSha256Hash(firstName),
            lastName = lastName + Sha256ConverterUtils.getSha256Hash(lastName),
            failureUrl = AAIAppHelper.PAYMENT_FAILURE_URL + "?" + AAIAppHelper.FAILURE_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId,
            successUrl = AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId,
            paymentType = "UPI",
            browserUserAgent = "10.0.0.0",
            vpa = binding.editTxtVPA.text.toString(),
            returnUrl = (AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId),
            carrierCode = Utils.getString(requireContext(), "FlightType")!!,
            info = null,
        )

        return req
    }

    // Generate Internet Banking request for CheckIn
    private fun generateIBRequest(bankName: String = "ICICI"): PaymentRequest {
        // The same contact and amount encoding as the UPI request, with the given bank name and
        // the "InternetBanking" type.
        checkInViewModel.setPaymentType(PaymentType.INT_BANK)

        val firstName = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.name?.first ?: ""
        )
        val lastName = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.name?.last ?: ""
        )
        val emailAddress = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.emailAddress ?: ""
        )
        val phoneNumber = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.phoneNumbers?.get(0)?.number ?: ""
        )

        val balanceDue = Sha256ConverterUtils.base64encode(
            checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!.toString()
        )

        val req = PaymentRequest(
            null,
            phone = phoneNumber + Sha256ConverterUtils.getSha256Hash(phoneNumber),
            amount = balanceDue + Sha256ConverterUtils.getSha256Hash(balanceDue),
            currencyCode = Utils.getString(requireContext(), "CurrencyCode"),
            email = emailAddress + Sha256ConverterUtils.getSha256Hash(emailAddress),
            firstName = firstName + Sha256ConverterUtils.getSha256Hash(firstName),
            lastName = lastName + Sha256ConverterUtils.getSha256Hash(lastName),
            failureUrl = AAIAppHelper.PAYMENT_FAILURE_URL + "?" + AAIAppHelper.FAILURE_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId,
            successUrl = AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId,

            bankName = bankName,
            paymentType = "InternetBanking",
            returnUrl = (AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId),
            carrierCode = Utils.getString(requireContext(), "FlightType")!!,
            info = null,
        )

        return req
    }

    // Generate Wallet request for CheckIn
    private fun generateWalletRequest(bankName: String): PaymentRequest {
        // Same fields as the net banking request, except that the wallet's success and failure
        // URLs also end in an explicit status parameter.
        checkInViewModel.setPaymentType(PaymentType.WALLET)

        val firstName = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.name?.first ?: ""
        )
        val lastName = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.name?.last ?: ""
        )
        val emailAddress = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.emailAddress ?: ""
        )
        val phoneNumber = Sha256ConverterUtils.base64encode(
            checkInViewModel.primaryContactDetails?.phoneNumbers?.get(0)?.number ?: ""
        )

        val balanceDue = Sha256ConverterUtils.base64encode(
            checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!.toString()
        )

        val req = PaymentRequest(
            null,
            phone = phoneNumber + Sha256ConverterUtils.getSha256Hash(phoneNumber),
            amount = balanceDue + Sha256ConverterUtils.getSha256Hash(balanceDue),
            currencyCode = Utils.getString(requireContext(), "CurrencyCode"),
            email = emailAddress + Sha256ConverterUtils.getSha256Hash(emailAddress),
            firstName = firstName + Sha256ConverterUtils.getSha256Hash(firstName),
            lastName = lastName + Sha256ConverterUtils.getSha256Hash(lastName),
            failureUrl = AAIAppHelper.PAYMENT_FAILURE_URL + "?" + AAIAppHelper.FAILURE_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId + "&status=FAILURE",
            successUrl = AAIAppHelper.PAYMENT_SUCCESS_URL + "?" + AAIAppHelper.SUCCESS_STRING + "&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId + "&status=SUCCESS",

            bankName = bankName,
            paymentType = "Wallet",
            returnUrl = (AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId),
            carrierCode = Utils.getString(requireContext(), "FlightType")!!,
            info = null,
        )

        return req
    }

    // Shows the payment section matching the selected radio button, updates the text style of
    // each option, and sets the click listeners for the net banking bank choices.
    private fun setViewVisibility() {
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
            binding.addressCLayout.visibility = View.GONE
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_black_size16);
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
        }
        if (binding.radioBtnCreditAndDebit.isChecked) {
            //Credit And Debit Card Payment
            binding.radioBtnCreditAndDebit.isChecked = true
            binding.radioBtnNetBanking.isChecked = false
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = false
            binding.radioBtnTP.isChecked = false
            binding.netBankingExpandableLayout.visibility = View.GONE;
            binding.walletExpandableLayout.visibility = View.GONE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.creditExpandableLayout.visibility = View.VISIBLE
            // The billing address is shown for card payments only on IX flights. Every other
            // method hides it.
            if (Utils.getString(requireContext(), "FlightType") == "IX") {
                binding.addressCLayout.visibility = View.VISIBLE
            }
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_black_size16);
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
        }
        if (binding.radioBtnNetBanking.isChecked) {
            //Net Banking Payment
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
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_black_size16);
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            // Bank tile listeners are set again each time net banking is selected; the setter
            // replaces the earlier ones. Each tap starts the payment first, then greys the tapped
            // tile and whitens the other three.
            binding.llICICI.setOnClickListener {
                paymentMethodListener(Detail("ICICI", "ICIB", true, "", "", "ICICI", null, "", ""))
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
                binding.llSB.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
            binding.llAxis.setOnClickListener {
                paymentMethodListener(Detail("Axis NB", "AXIB", true, "", "", "Axis NB", null, "", ""))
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
                binding.llSB.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
            binding.llhdfc.setOnClickListener {
                paymentMethodListener(Detail("HDFC", "HDFB", true, "", "", "HDFC", null, "", ""))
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
                binding.llSB.setBackgroundColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.white
                    )
                )
            }
            binding.llSB.setOnClickListener {
                paymentMethodListener(Detail("SBI NB", "SBIB", true, "", "", "SBI NB", null, "", ""))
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
            }

        }
        if (binding.radioBtnWallet.isChecked) {
            //Wallet Payment
            binding.radioBtnCreditAndDebit.isChecked = false
            binding.radioBtnNetBanking.isChecked = false
            binding.radioBtnUPIPayment.isChecked = false
            binding.radioBtnWallet.isChecked = true
            binding.netBankingExpandableLayout.visibility = View.GONE
            binding.creditExpandableLayout.visibility = View.GONE
            binding.upiExpandableLayout.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.walletExpandableLayout.visibility = View.VISIBLE
            binding.addressCLayout.visibility = View.GONE
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_black_size16);
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
        }

        if (binding.radioBtnUPIPayment.isChecked) {
            //UPI Payment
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
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14);
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_black_size16);
        }
    }


    /**
     * Called by a payment runner. It hides the loader on the main thread, picks the action from
     * the screen that is showing, and navigates to the first payment's first attachment, which
     * must exist.
     */
    suspend fun processPaymentUrl(paymentUrlResp: PaymentUrlResponse){
        val recordLocator = paymentUrlResp.recordLocator
        println(recordLocator)
        withContext(Dispatchers.Main){
            Utils.hideLoader(requireActivity())
        }

        // isVisible is read on the calling coroutine's thread. Only the navigate call is moved to
        // the main thread.
        var action = if (isVisible){
            CheckInPaymentOptionFragmentDirections.actionCheckInPaymentOptionFragmentToCheckInPaymentWebFragment(paymentUrlResp.payments[0].attachments[0].attachment)
        }else{
            CheckInSelectOtherBankFragmentDirections.actionCheckInSelectOtherBankFragmentToCheckInPaymentWebFragment(paymentUrlResp.payments[0].attachments[0].attachment)
        }
        withContext(Dispatchers.Main){
            findNavController().navigate(action)
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the pending activity finish, which onCreateView posts again when the view is
        // rebuilt.
        timeoutHandler.removeCallbacks(finishRunnable)
    }

    override fun onPause() {
        super.onPause()
        // Resets the payment status poll counter so a later check starts counting again from zero.
        checkInViewModel.setPaymentUrlCount(0)
    }

    /**
     * Returns the prefix patterns in the fixed order that imageArray and cardNameArray depend on.
     * Adding, removing or reordering an entry shifts the icon and name chosen for every later
     * index.
     */
    private fun listOfPattern(): ArrayList<String> {
        val ptVisa = "^6[0:26]$"
        val ptVisa1 = "^6[5]$"
        val ptMasterCard = "^5[1-5]$"
        val ptMasterCard1 = "^4[0-9]$"
        val ptDinnerClub = "^3[47]$"
        val ptDinnerClub1 = "^3[6]$"
        val ptDiscover = "^6[0:011]$"
        val ptDiscover1 = "^5[0]$"
        val ptUPI = "^6[2]$"

        val listOfPattern = ArrayList<String>()
        listOfPattern.add(ptVisa)
        listOfPattern.add(ptVisa1)
        listOfPattern.add(ptMasterCard)
        listOfPattern.add(ptMasterCard1)
        listOfPattern.add(ptDinnerClub)
        listOfPattern.add(ptDinnerClub1)
        listOfPattern.add(ptDiscover)
        listOfPattern.add(ptDiscover1)
        listOfPattern.add(ptUPI)
        return listOfPattern
    }

    // Function to show the dialog
    fun showDialog() {
        val dialog =Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.payment_dialog)

        // Get references to the OK button and TextView
        val btnOk: Button = dialog.findViewById(R.id.button_ok)
        val tvMessage: TextView = dialog.findViewById(R.id.textView11)

        // Set custom message
        tvMessage.text = "Sorry, Selected payment mode is not present."

        // Add functionality to the OK button
        btnOk.setOnClickListener { dialog.dismiss() }

        // Show the dialog
        dialog.show()
    }

    // Function to setup Recyclerview for Country code list
    private fun setupCountryCodeAdapter() {
        val countryCodeItemsList = arrayListOf<CountryCodeItems>()
        countryItemList.forEach {
            countryCodeItemsList.add(
                CountryCodeItems(it.countryFlag,it.countryCode,it.countryName,
                    it.maxLength.toInt(),it.minLength.toInt())
            )
        }
        val countryCodeAdapter = CountryCodeAdapter(cmsRepository.aemCountryCode.damPath,countryCodeItemsList,loginSignupViewModel,::selectItemListener)
        binding.countryCodeRecyclerView.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
            this.adapter= countryCodeAdapter
        }
    }

    // Function for setting the country code and adjust limit of mobile number
    private fun selectItemListener(postion : Int){
        binding.countryCodeRecyclerView.visibility= View.GONE
        binding.txtCountryCode.text = countryItemList[postion].countryCode
        maxLengthItem    = Integer.parseInt(countryItemList.find {
            it.countryCode == countryItemList[postion].countryCode
        }?.maxLength ?:  throw NullPointerException())
        minLengthItem    =   Integer.parseInt(countryItemList.find {
            it.countryCode == countryItemList[postion].countryCode
        }?.minLength ?: throw NullPointerException())

        // Clears the number before applying the new filter, so a number typed for the old
        // country's length does not remain.
        binding.mobileNumberEditText.text.clear()
        binding.mobileNumberEditText.filters = arrayOf(InputFilter.LengthFilter(maxLengthItem))
    }

    // Function for setting the recyclerview for state and country
    private fun setCountryListAdapter() {
        // Needs the country list loaded by getCountries, with data present; otherwise the !!
        // throws. The unchecked cast assumes the data is a list of CountryAndStateResponseItem.
        val countryList = bookingViewModel.countryList.value?.data!! as List<CountryAndStateResponseItem>
        searchListAdapter = SearchListAdapter(countryList,::selectionListener)
        binding.countryListRecyclerView.apply {
            this.layoutManager = LinearLayoutManager(requireContext())
            this.adapter= searchListAdapter
        }
    }

    // Function for hiding the country list and showing the selected country name
    private fun selectionListener(selectedItem : CountryAndStateResponseItem){
        // The chosen name replaces the placeholder, and isBillingDetailsProvided then stops
        // treating the country as missing.
        binding.countryListRecyclerView.visibility = View.GONE
        binding.countryListTextView.text = selectedItem.name
    }
}
