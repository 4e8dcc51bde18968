/*
 * Runs the payment screen for a booking balance. It loads the amount due and the offered payment
 * types, lets the user pick card, net banking, wallet, UPI or the TP option, and turns the choice
 * into a request that a launcher sends from GlobalScope. getFareAmount fills totalAmount and
 * recordLocator, and every request builder reads them later, so the totals shown and the amounts
 * sent depend on that call having succeeded. The shared CheckInViewModel carries the nav token,
 * contact details, voucher info and the LiveData results that the observers in setupViewModel turn
 * into loader, snackbar and navigation changes. Card and UPI start from the pay button, net
 * banking from a bank tile and wallet through clickItemListener, while processPaymentUrl navigates
 * to the web page named in a payment URL response.
 */
package com.drararex.AIX.view.fragment.travelCertificate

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
import com.drararex.AIX.model.entity.payments.Detail
import com.drararex.AIX.model.entity.payments.PaymentType
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.SearchListAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import android.app.Dialog
import android.text.Editable
import android.text.InputFilter
import android.text.Selection
import android.text.TextWatcher
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drararex.AIX.model.entity.CommitBookingPaymentReqWrapper
import com.drararex.AIX.model.entity.CommitBookingPaymentRequest
import com.drararex.AIX.model.entity.ValidateVoucherReqWrapper
import com.drararex.AIX.model.entity.ValidateVoucherRequest
import com.drararex.AIX.model.entity.VoucherInfo
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponseItem
import com.drararex.AIX.model.entity.checkIn.PhoneNumberXX
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.entity.payments.CreateOrderTCPRequest
import com.drararex.AIX.model.entity.payments.GetVoucherRequest
import com.drararex.AIX.model.entity.payments.PaymentFields
import com.drararex.AIX.model.entity.payments.PaymentRequest
import com.drararex.AIX.model.entity.payments.PaymentRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentTypesRequest
import com.drararex.AIX.model.entity.payments.PaymentTypesRequestWrapper
import com.drararex.AIX.model.entity.payments.PaymentUrlResponse
import com.drararex.AIX.model.entity.payments.PaymentsRequestWrapper
import com.drararex.AIX.model.entity.payments.TPMPaymentRequest
import com.drararex.AIX.model.entity.payments.TPMPaymentRequestWrapper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Sha256ConverterUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.view.adapters.WalletAdapter
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter
import com.drararex.AIX.view.fragment.SelectOtherBankFragmentDirections
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * These keys hold the same strings that onCreate reads as literals, so changing a key here does
 * not change what onCreate reads.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


/**
 * The binding survives view recreation. onCreateView inflates only when _binding is null and
 * onDestroyView leaves it set, so listeners and watchers in setupListener are attached again to
 * the same view objects each time.
 */
class TravelPaymentOptionFragment : Fragment() {

    /**
     * Koin's sharedViewModel scopes this to the activity. The nav token, contact details, voucher
     * info and result LiveData are therefore the same instance that other fragments of that
     * activity see.
     */
    internal val checkInViewModel: CheckInViewModel by sharedViewModel()
    /**
     * This is also activity-scoped. It is passed to the country code adapter, and
     * generateCreateOrderTCPRequest reads the current customer data from it when it builds the TP
     * order request.
     */
    internal val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    /**
     * selectItemListener sets this together with maxLengthItem from the chosen country's entry.
     */
    private var minLengthItem = 0
    /**
     * onCreateView assigns this from the CMS country codes before setupListener runs, and
     * setupListener looks up the limit for the default code in it. The index reported by the
     * country code adapter points into this same list.
     */
    private lateinit var countryItemList: List<Countryx>
    /**
     * A new adapter is created each time the billing country list is opened.
     */
    private var searchListAdapter: SearchListAdapter? = null
    private val cmsRepository: CmsRepository by inject()
    /**
     * This starts as CARD. The card radio sets CARD and the net-banking radio sets INT_BANK.
     * paymentMethodListener passes the mode to generatePaymentRequest, so a bank tile yields an
     * internet-banking request only while the mode is not CARD, UPI or WALLET.
     */
    private var currentPaymentMode = PaymentType.CARD
    /**
     * This holds the balance due as text, filled by getFareAmount; a balanceDue of 4500.5 becomes
     * "4500.5". It stays empty until that call succeeds with a positive balance, and while it is
     * empty the radio handlers fall back to 0.0.
     */
    private var totalAmount : String = ""
    /**
     * This is the recordId from the fare response. It is appended as recordId to the success and
     * failure URLs of the card, UPI, net-banking and wallet requests.
     */
    var recordLocator : String = ""
    private var _binding: FragmentPaymentOptionBinding? = null
    private var param1: String? = null
    private var param2: String? = null
    /**
     * These are the two-character regexes from listOfPattern. When pattern i matches, it selects
     * imageArray[i] and cardNameArray[i], so the three arrays must keep the same order and length,
     * nine entries each.
     */
    private var patternArrayList: ArrayList<String>? = null
    private var maxLengthItem = 0
    /**
     * This is set only when a pattern in patternArrayList matches the first card field. The pay
     * button checks isInitialized before reading it, and clearing the field does not reset it.
     */
    private lateinit var cardtype: String
    /**
     * onCreateView builds this from the shared view model each time the view is created.
     */
    private lateinit var checkInService: CheckInService



    /**
     * This holds the icon for each pattern index, set as the background of imgMasterCard when that
     * pattern matches.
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
     * This holds the label for each pattern index, shown in txtMasterCard and copied into
     * cardtype. The pay button refuses some of these labels by name.
     */
    private var cardNameArray =
        arrayOf("HiperCard","Rupay Cards", "Master Cards", "Visa Cards", "Amex cards", "DinersClub", "Discover", "", "UnionPay")

    /**
     * Reading this throws while _binding is null, which is the case before the first onCreateView.
     */
    internal val binding get() = _binding!!
    /**
     * This flag guards only the CardEditTextWatcher registration, so a reused binding does not get
     * a second focus-moving watcher per field. The other watchers in setupListener are added again
     * on every call.
     */
    private var cardWatchersAdded = false
    /**
     * The handler posts on the main looper, so the timed-out dialog runs on the UI thread.
     * onDestroyView removes every callback still pending on it.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())
    /**
     * Reads the param1 and param2 arguments when the fragment was created with a bundle.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    /**
     * Setup runs in a fixed order: country data first, because setupListener needs
     * countryItemList, then getFareAmount, the observers and the listeners, and setUpView last.
     * Running last lets setUpView replace the "91" that setupListener writes with the contact's
     * country code when it prefills the contact. getFareAmount only launches a coroutine, so the
     * fare and payment types arrive after this method has returned.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {



        // The binding is inflated only once. A later onCreateView returns the existing views with
        // the state they still hold.
        if (_binding == null) {
            _binding = FragmentPaymentOptionBinding.inflate(inflater, container, false)
        }

        (activity as MainActivity?)?.getToolBar(getString(R.string.make_payment), 2)
        checkInService = CheckInServiceImpl(checkInViewModel)
        // The card patterns must be ready before the first card-number watcher fires.
        patternArrayList = listOfPattern()
        // Starts the country fetch. setCountryListAdapter reads the result from countriesResp when
        // the billing country list is opened.
        checkInViewModel.getCountries()
        countryItemList = cmsRepository.aemCountryCode.countries

        // Only launches the amount fetch. Until it completes, totalAmount is empty, so any total
        // shown by a radio handler is zero.
        getFareAmount()
        setupViewModel()
        setupListener()
        initializations()
        setUpView()
        activity?.apply{
            // The timer is armed only while the fragment is attached. The delay is 15 × 60 × 1000
            // ms, which is 15 minutes.
            if (isAdded) {
                // Session timeout: show the timed-out dialog after the delay, unless the view is
                // destroyed first.
                timeoutHandler.postDelayed({
                    // Inside the surrounding apply, this refers to the activity, not the fragment.
                    AAIAppHelper.showTimedOutDialog(this)
                }, 15*60*1000) // ( 1second = 1000)
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the pending timeout so it cannot fire for a view that is gone. The next
        // onCreateView arms a new one.
        timeoutHandler.removeCallbacksAndMessages(null)
    }

    /**
     * Sets the voucher balance to zero and shows or hides each CMS notice according to whether its
     * text is empty. It also prefills the billing contact fields from primaryContactDetails.
     */
    private fun setUpView() {
        binding.txtAvailBalance.text = Utils.fareStringCreation(requireContext(),0.0)
        val cardMessage = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.payments.cardTypeInfo ?: ""
        val tpMsg = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.payments.tataPayMsg ?: ""
        if(cardMessage.isNotEmpty()){
            binding.cardMessageLayout.visibility = View.VISIBLE
            binding.cardMessageText.text = cardMessage
        } else{
            binding.cardMessageLayout.visibility = View.GONE
        }
        if(tpMsg.isNotEmpty()){
            binding.cardMessageLayoutTPM.visibility = View.VISIBLE
            binding.cardMessageTextTPM.text = tpMsg
        } else{
            binding.cardMessageLayoutTPM.visibility = View.GONE
        }
        // The billing block is shown and prefilled here only when FlightType is stored as an empty
        // string. For IX, setViewVisibility shows it when the card option is chosen.
        if (Utils.getString(requireContext(),"FlightType") == "") {
            binding.addressCLayout.visibility = View.VISIBLE
            binding.firstNameEditText.text =
                checkInViewModel.primaryContactDetails?.name?.first.toString().toEditable()
            binding.lastNameEditText.text =
                checkInViewModel.primaryContactDetails?.name?.last.toString().toEditable()
            // The first phone number is split on spaces: "91 9876543210" gives the code "91" and
            // the mobile "9876543210". A number with no space puts the whole string in the code,
            // and getOrElse leaves the mobile empty.
            binding.txtCountryCode.text =
                checkInViewModel.primaryContactDetails?.phoneNumbers?.get(0)?.number.toString()
                    .split(' ')[0]
            binding.mobileNumberEditText.text =
                checkInViewModel.primaryContactDetails?.phoneNumbers?.get(0)?.number.toString()
                    .split(' ').getOrElse(1) { "" }.toEditable()
            binding.emailEditText.text =
                checkInViewModel.primaryContactDetails?.emailAddress?.toEditable()

        }
    }


    /**
     * Enables or hides the payment radios from stored flags. The checks run in order, and later
     * ones only hide more. A loyal customer loses the TP option, an International journey loses it
     * as well, and any currency other than AAIAppHelper.indianCurrencyCode leaves only the card
     * option visible.
     */
    private fun initializations() {
        if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "") {
            binding.radioBtnTP.isEnabled = true
            binding.creditExpandableLayout.visibility = View.VISIBLE
            binding.radioBtnCreditAndDebit.isEnabled = true
            binding.radioBtnNetBanking.isEnabled = true
            binding.radioBtnUPIPayment.isEnabled = true
            binding.radioBtnWallet.isEnabled = true
        } else {
            // The TP radio is unchecked as well as hidden, so that setViewVisibility and
            // getFareAmount do not treat it as the selected option.
            binding.radioBtnTP.isChecked = false
            binding.radioBtnTP.visibility = View.GONE
            binding.tpExpandableLayout.visibility = View.GONE
            binding.radioBtnCreditAndDebit.visibility=View.VISIBLE

        }
        if (Utils.getString(requireContext(), "JourneyType") == "International") {
            binding.radioBtnTP.visibility = View.GONE
        }

        if (Utils.getString(requireContext(),"CurrencyCode") != AAIAppHelper.indianCurrencyCode ) {
            binding.radioBtnNetBanking.visibility = View.GONE
            binding.radioBtnWallet.visibility = View.GONE
            binding.radioBtnUPIPayment.visibility = View.GONE
            binding.radioBtnTP.visibility = View.GONE
        }
    }

    /**
     * This is the wallet payment path. The Detail's name becomes bankName in
     * generateWalletRequest, and "wallet" is the payment code in the PaymentRequestWrapper.
     */
    fun clickItemListener(paymentTypeDetail: Detail) {
       startPaymentProcessInt(
            PaymentType.WALLET, paymentTypeDetail.name, "wallet"
        )
    }



    /**
     * The three result observers are tied to viewLifecycleOwner, so they stop with the view and
     * are registered again on the next onCreateView. The card radio also gets its default
     * highlight colour here.
     */
    private fun setupViewModel() {
        checkInViewModel.paymentTypes
            .observe(viewLifecycleOwner, Observer { responses ->
                when (responses.status) {
                    Status.SUCCESS -> {
                        binding.recyclerWalletOptions.visibility = View.VISIBLE
                        // The rows come from the first payment type whose type is exactly
                        // "Wallet". When there is no such type, the adapter gets an empty list.
                        val walletOptions =
                            checkInViewModel.paymentTypes.value?.data?.paymentTypes?.find { type ->
                                type.type == "Wallet"
                            }?.details
                        val apiWalletOptions: MutableList<Detail> = mutableListOf()
                        // Copies into a mutable list of Detail, the type WalletAdapter is built
                        // with here.
                        walletOptions?.map {
                            apiWalletOptions.add(it)
                        }
                        // A new adapter replaces the old one on every SUCCESS emission. This
                        // includes the value that LiveData delivers again to the new observer
                        // after the view is recreated.
                        val walletAdapter =
                            WalletAdapter(apiWalletOptions, WalletItemClickListener(this))
                        val linearLayoutManager =
                            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                        binding.recyclerWalletOptions.layoutManager = linearLayoutManager
                        binding.recyclerWalletOptions.adapter = walletAdapter
                    }
                    else -> {
                        // Any non-success status with code 401 opens the session timeout dialog.
                        // Other failures are ignored here.
                        if (responses.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        } else if (responses.status == Status.ERROR && responses.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                }

            })

        //Default Card color
        binding.radioBtnCreditAndDebit.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.light_orange_FF6423
            )
        )

        // Payment url response
        checkInViewModel.paymentUrlResponse
            .observe(viewLifecycleOwner, Observer { resource ->
                when (resource.status) {
                    // The loader shows while a payment URL is being fetched and is hidden on every
                    // outcome.
                    Status.LOADING -> {
                        binding.loaderPayments.root.visibility = View.VISIBLE
                    }
                    Status.SUCCESS -> {
                        binding.loaderPayments.root.visibility = View.GONE
                    }
                    Status.CODE -> {
                        binding.loaderPayments.root.visibility = View.GONE
                        if (resource.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                    // A failed payment URL request logs an analytics event and opens the payment
                    // failed dialog. When the code is 401, the session dialog is shown first.
                    Status.ERROR -> {
                        binding.loaderPayments.root.visibility = View.GONE
                        if (resource.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                        AnalyticsUtils.prepareAnalyticsParams(
                            requireActivity(),
                            AAIAppHelper.fc_flightChecked_in_Unsuccessfully,
                            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 2)
                        )
                        findNavController().navigate(R.id.paymentFailedDialogFragment)
                    }
                }
            })

        //Check Voucher validation
        checkInViewModel.getVoucherValidationStatus()
            .observe(viewLifecycleOwner, Observer { resource ->
                when (resource.status) {
                    Status.LOADING -> {
                        binding.loaderPayments.root.visibility = View.VISIBLE
                    }
                    Status.SUCCESS -> {
                        binding.loaderPayments.root.visibility = View.GONE
                        try {
                            // A non-null message, or a status of "Redeemed", is shown as a
                            // snackbar instead of a balance. A null data or status, or a
                            // "Redeemed" status with no message, throws here and ends in the catch
                            // below with its fixed text.
                            if (resource?.data?.message != null || resource?.data?.status!! == "Redeemed") {
                                Utils.showSnackbar(
                                    requireActivity(),
                                    resource?.data?.message!!.toString()
                                )
                            } else {
                                // The voucher's amount becomes the available balance, and its
                                // available value fills the redeem field. imageViewApply later
                                // refuses a redeem value above that balance.
                                val balanceString: String = Utils.fareStringCreation(
                                    requireContext(),
                                    resource?.data!!.amount
                                )

                                binding.txtAvailBalance.text = balanceString
                                val redeemedString: String = Utils.fareStringCreation(
                                    requireContext(),
                                    resource?.data!!.available, true
                                )

                                binding.editTextRedeemMoney.setText(redeemedString)
                            }
                        }catch (ex: Exception) {
                            Utils.showSnackbar(
                                requireActivity(),
                                "Voucher cannot be redeemed"
                            )
                            ex.printStackTrace()
                        }

                        // This runs after both branches and after the catch, and moves the cursor
                        // to the end of the redeem field.
                        Selection.setSelection(
                            binding.editTextRedeemMoney.text,
                            binding.editTextRedeemMoney.text.length
                        )
                    }
                    Status.CODE -> {
                        binding.loaderPayments.root.visibility = View.GONE
                        if (resource.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                    Status.ERROR -> {
                        binding.loaderPayments.root.visibility = View.GONE
                        if (resource.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                        // Every error logs its message and shows the same invalid-or-expired
                        // snackbar, whatever the code.
                        Utils.write("VoucherError" + resource.message)

                        Utils.showSnackbar(
                            requireActivity(),
                            "This code is invalid/expired. Try again."
                        )
                    }
                }
            })
    }


    // Updates the payment option radio buttons, their expandable panels and the bank tile
    // backgrounds so that only the selected option is shown.
    private fun setViewVisibility() {
        // The five blocks run in order, and a block that finds its radio checked unchecks the
        // others. If two radios are checked at once, the earlier one in the order TP, card, net
        // banking, wallet, UPI is kept. The net-banking and wallet blocks do not touch the TP
        // radio.
        if (binding.radioBtnTP.isChecked) {
            binding.radioBtnTP.apply {
                isChecked = true
            }

            binding.radioBtnNetBanking.apply {
                isChecked = false

            }

            binding.radioBtnUPIPayment.apply {
                isChecked = false

            }

            binding.radioBtnWallet.apply {
                isChecked = false
            }

            binding.radioBtnCreditAndDebit.apply {
                isChecked = false
            }

            binding.apply {
                netBankingExpandableLayout.visibility = View.GONE
                walletExpandableLayout.visibility = View.GONE
                upiExpandableLayout.visibility = View.GONE
                creditExpandableLayout.visibility = View.GONE
                tpExpandableLayout.visibility = View.VISIBLE
                // The billing address block is hidden for TP, net banking, wallet and UPI; only
                // the card block can show it.
                addressCLayout.visibility = View.GONE

            }

            // Each block sets the text style of all five radios: the selected one gets the black
            // size-12 style and the rest get the grey size-14 style.
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)

        }

        if (binding.radioBtnCreditAndDebit.isChecked) {
            binding.radioBtnCreditAndDebit.apply {
                isChecked = true
            }

            binding.radioBtnNetBanking.apply {
                isChecked = false

            }

            binding.radioBtnUPIPayment.apply {
                isChecked = false

            }

            binding.radioBtnWallet.apply {
                isChecked = false
            }

            binding.radioBtnTP.apply {
                isChecked = false
            }

            binding.apply {
                netBankingExpandableLayout.visibility = View.GONE
                walletExpandableLayout.visibility = View.GONE
                upiExpandableLayout.visibility = View.GONE
                creditExpandableLayout.visibility = View.VISIBLE
                tpExpandableLayout.visibility = View.GONE
                // The card option shows the billing address only for IX. Otherwise the block keeps
                // the visibility that setUpView or an earlier block left.
                if (Utils.getString(requireContext(), "FlightType") == "IX")
                    addressCLayout.visibility = View.VISIBLE

            }

            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
        }

        if (binding.radioBtnNetBanking.isChecked) {
            binding.radioBtnCreditAndDebit.apply {
                isChecked = false
            }

            binding.radioBtnNetBanking.apply {
                isChecked = true

            }

            binding.radioBtnUPIPayment.apply {
                isChecked = false

            }

            binding.radioBtnWallet.apply {
                isChecked = false
            }

            binding.apply {
                creditExpandableLayout.visibility = View.GONE
                walletExpandableLayout.visibility = View.GONE
                upiExpandableLayout.visibility = View.GONE
                tpExpandableLayout.visibility = View.GONE
                netBankingExpandableLayout.visibility = View.VISIBLE
                addressCLayout.visibility = View.GONE
            }

            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)

            // The bank tile listeners are attached only when this block runs, so the tiles do
            // nothing until net banking has been selected once. Each later run replaces them with
            // identical listeners.
            binding.llICICI.setOnClickListener {

                // Each tile builds a fixed Detail with an empty gatewayType, iconUrl,
                // paymentMethodCode and pgCode and null paymentFields. Anything that reads those fields from
                // the listener's argument gets empty values for net banking.
                val paymentTypeDetail = Detail(
                    altText = "ICICI",
                    bankCode = "ICIB",
                    enabled = true,
                    gatewayType = "",
                    iconUrl = "",
                    name = "ICICI",
                    paymentFields = null,
                    paymentMethodCode = "",
                    pgCode = ""
                )
                // paymentMethodListener whitens all four tiles while this panel is open and then
                // starts the payment. The tapped tile is greyed only afterwards, which is why this
                // call comes before the colour changes; the other three are set white again below.
                paymentMethodListener(paymentTypeDetail)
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
            // altText and name are both "Axis NB" here, while bankCode is the short code
            // that differs per bank.
            binding.llAxis.setOnClickListener {

                val paymentTypeDetail = Detail(
                    altText = "Axis NB",
                    bankCode = "AXIB",
                    enabled = true,
                    gatewayType = "",
                    iconUrl = "",
                    name = "Axis NB",
                    paymentFields = null,
                    paymentMethodCode = "",
                    pgCode = ""
                )
                paymentMethodListener(paymentTypeDetail)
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
                val paymentTypeDetail = Detail(
                    altText = "HDFC",
                    bankCode = "HDFB",
                    enabled = true,
                    gatewayType = "",
                    iconUrl = "",
                    name = "HDFC",
                    paymentFields = null,
                    paymentMethodCode = "",
                    pgCode = ""
                )
                paymentMethodListener(paymentTypeDetail)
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
                val paymentTypeDetail = Detail(
                    altText = "SBI NB",
                    bankCode = "SBIB",
                    enabled = true,
                    gatewayType = "",
                    iconUrl = "",
                    name = "SBI NB",
                    paymentFields = null,
                    paymentMethodCode = "",
                    pgCode = ""
                )
                paymentMethodListener(paymentTypeDetail)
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
            binding.radioBtnCreditAndDebit.apply {
                isChecked = false
            }

            binding.radioBtnNetBanking.apply {
                isChecked = false

            }

            binding.radioBtnUPIPayment.apply {
                isChecked = false

            }

            binding.radioBtnWallet.apply {
                isChecked = true
            }

            binding.apply {
                creditExpandableLayout.visibility = View.GONE
                walletExpandableLayout.visibility = View.VISIBLE
                upiExpandableLayout.visibility = View.GONE
                tpExpandableLayout.visibility = View.GONE
                netBankingExpandableLayout.visibility = View.GONE
                addressCLayout.visibility = View.GONE
            }

            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_black_size12)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
        }

        if (binding.radioBtnUPIPayment.isChecked) {
            binding.radioBtnCreditAndDebit.apply {
                isChecked = false
            }

            binding.radioBtnNetBanking.apply {
                isChecked = false

            }

            binding.radioBtnUPIPayment.apply {
                isChecked = true

            }

            binding.radioBtnWallet.apply {
                isChecked = false
            }

            binding.radioBtnTP.apply {
                isChecked = false
            }

            binding.apply {
                creditExpandableLayout.visibility = View.GONE
                walletExpandableLayout.visibility = View.GONE
                upiExpandableLayout.visibility = View.VISIBLE
                tpExpandableLayout.visibility = View.GONE
                netBankingExpandableLayout.visibility = View.GONE
                addressCLayout.visibility = View.GONE
            }

            binding.radioBtnCreditAndDebit.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnTP.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnNetBanking.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnWallet.setTextAppearance(R.style.montserrat_bold_color_6D6E71_size14)
            binding.radioBtnUPIPayment.setTextAppearance(R.style.montserrat_bold_color_black_size12)
        }
    }




    /**
     * Splits the total between loyalty points and the remainder for the TP option. With a total of
     * 1000 and stored points "250.7", the points are cut to 250.0, both fare fields show 750, and
     * the TP redeem text is 250 minus any voucher amount, formatted to two decimals. When the
     * points exceed the total, for example a total of 100 with 500 points, both fare fields show
     * zero and the TP redeem text is the raw total "100.0".
     */
    private fun setupTotalAndWallet(totalFlightPrice: Double?) {
        // The !! throws on null. Both callers pass a non-null value, falling back to 0.0 or to the
        // resolved fare.
        val totalPrice = totalFlightPrice!!
        // Missing or non-numeric stored points count as 0.0, so the whole total stays payable.
        val converted = Utils.getString(requireActivity(), AAIAppHelper.LOYALTY_POINTS)?.toDoubleOrNull() ?: 0.0

        if (totalPrice >= converted) {
            val walletBalance = converted.toInt().toDouble()
            val remainingBalance = (totalPrice - walletBalance)
            val voucherAmount = Utils.formatPriceTwoDigitPostDecimal(walletBalance - (checkInViewModel.voucherInfo.value?.amount ?: 0.0))

            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), remainingBalance)
            binding.txtTPPointRedeemAmt.text = voucherAmount
            binding.txtPointRedeemAmt.text = Utils.fareStringCreation(requireContext(), remainingBalance)
        } else {
            binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), 0.00)
            binding.txtTPPointRedeemAmt.text = totalPrice.toString()
            binding.txtPointRedeemAmt.text = Utils.fareStringCreation(requireContext(), 0.00)
        }
    }
    /**
     * Wraps a String as an Editable, the type that EditText.text is assigned here.
     */
    private fun String.toEditable(): Editable = Editable.Factory.getInstance().newEditable(this)






    // Moves focus between the four card number fields as digits are typed or deleted
    private class CardEditTextWatcher(private val index: Int,var fragment: TravelPaymentOptionFragment,  private val cardEditTextList:List<EditText>): TextWatcher {
        override fun afterTextChanged(s: Editable?) {
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s != null) {
                // index is the field's position in cardEditTextList. Filling a field to four
                // characters moves focus to the next field, except from the last one.
                if (index < cardEditTextList.size - 1 && s.length == 4) {
                    val nextEditText = cardEditTextList[index + 1]
                    nextEditText.requestFocus()
                }

                // Emptying any field but the first moves focus back to the previous field with the
                // cursor at its end, so deleting can run back across the fields.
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

    /**
     * Wires every input on the screen. It runs on each onCreateView against the same reused views:
     * setOnClickListener replaces earlier click listeners, while addTextChangedListener adds to
     * the watchers already present.
     */
    private fun setupListener() {

        // This is the default dialling code. setUpView may replace the text when it prefills the
        // contact.
        binding.txtCountryCode.setText("91")

        // Limits the mobile field to the CMS maxLength of the entry whose code is "91". Because of
        // the !!, that entry must exist. selectItemListener replaces this filter when another code
        // is picked.
        binding.mobileNumberEditText.filters =
            arrayOf<InputFilter>(InputFilter.LengthFilter(countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }?.maxLength!!.toInt()))

        binding.countryCode.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Each tap toggles the code list, and the adapter is rebuilt from countryItemList
                // every time the list opens.
                if (binding.countryCodeRecyclerView.visibility == View.GONE) {
                    binding.countryCodeRecyclerView.visibility = View.VISIBLE
                    setupCountryCodeAdapter()
                } else {
                    binding.countryCodeRecyclerView.visibility = View.GONE
                }
            }
        })

        binding.countryListTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (binding.countryListRecyclerView.visibility == View.GONE) {
                    binding.countryListRecyclerView.visibility = View.VISIBLE
                    setCountryListAdapter()
                } else {
                    binding.countryListRecyclerView.visibility = View.GONE
                }
            }
        })

        // Requests the voucher list from the shared view model, then opens the voucher list
        // dialog.
        binding.txtShowAllVouchers.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                getVoucherList()
                findNavController().navigate(R.id.voucherListDialogFragment)
            }
        })

        binding.editTextVoucherNumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The clear icon shows whenever the field holds anything besides whitespace.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                val trim: String = binding.editTextVoucherNumber.text.toString()
                if (!trim.trim().isBlank()) {
                    binding.imgClear.visibility = View.VISIBLE
                } else {
                    binding.imgClear.visibility = View.GONE
                }
            }

            override fun afterTextChanged(s: Editable?) {
                // A trimmed length of exactly 17 starts validation, so a complete code is checked
                // without a button. Editing away from 17 characters and back validates again.
                if (s!!.trim().length == 17) {
                    validateVoucher()
                }
            }
        })

        binding.imgClear.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // Clearing the code, the stored voucher info and the shown balance undoes a
                // redemption. The total returns to paymentFare only when that value is set.
                binding.editTextVoucherNumber.text.clear()
                checkInViewModel.clearVoucherInfo()
                binding.txtAvailBalance.text =
                    Utils.fareStringCreation(requireContext(), 0.0)
                binding.editTxtRedeemBalance.hint = "Redeem balance"
                binding.editTxtRedeemBalance.setText("")

                if(checkInViewModel.paymentFare!=null) {
                    binding.textTotalFare.text = checkInViewModel.paymentFare
                }
            }
        })
        // Exposes paymentMethodListener through the shared view model as a function reference
        // bound to this fragment instance. Code that holds the view model can then start the same
        // payment path with a Detail.
        checkInViewModel.paymentTypeListener = ::paymentMethodListener
        binding.radioBtnTP.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.tpExpandableLayout.visibility = View.VISIBLE
                binding.creditExpandableLayout.visibility = View.GONE
                // Recomputes the TP split from the current total, or from 0.0 while it has not
                // loaded, before setViewVisibility switches the panels.
                setupTotalAndWallet(totalFlightPrice = totalAmount.toDoubleOrNull() ?: 0.0)
                setViewVisibility()
            }
        })


        binding.radioBtnCreditAndDebit.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Card and net banking record currentPaymentMode. Wallet and UPI leave it as it
                // was. Every option resets the shown total to the full amount (zero until it has
                // come).
                currentPaymentMode = PaymentType.CARD
                binding.textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), totalAmount.toDoubleOrNull() ?: 0.0)
                setViewVisibility()
            }
        })
        binding.radioBtnNetBanking.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                currentPaymentMode = PaymentType.INT_BANK
                binding.textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), totalAmount.toDoubleOrNull() ?: 0.0)
                setViewVisibility()
            }
        })


        binding.radioBtnWallet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), totalAmount.toDoubleOrNull() ?: 0.0)
                setViewVisibility()
            }
        })

        binding.radioBtnUPIPayment.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                binding.textTotalFare.text =
                    Utils.fareStringCreation(requireContext(), totalAmount.toDoubleOrNull() ?: 0.0)
                setViewVisibility()
            }
        })

        // Forwards the guest and payment arguments this fragment received to the fare summary
        // screen.
        binding.imgFareDropDown.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val bundle = Bundle()
                bundle.putString("guest",arguments?.getString("guest"))
                bundle.putString("payment",arguments?.getString("payment"))

                findNavController().navigate(
                    R.id.action_travelcertificatePayment_to_fareSummary, bundle
                )

            }
        })

        binding.txtSelectOtherBanks.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                findNavController().navigate(R.id.action_checkInPaymentOptionFragment_to_checkInSelectOtherBankFragment)
            }
        })



        binding.imageViewApply.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    // Both fields are compared without their currency code. With a balance of 500
                    // and 200 typed, the check passes, VoucherInfo stores the code with 200, and a
                    // total of 1000 is shown as 800.
                    val redeemValue =
                        Utils.removeCurrencyCode(requireContext(), binding.editTextRedeemMoney.text.toString())
                            .trim()

                    val remainingAmount = Utils.removeCurrencyCode(
                        requireContext(), binding.txtAvailBalance.text.toString()
                    ).trim()

                    // Both values are parsed as decimals; an empty or non-numeric amount is refused
                    // with the same message as one above the balance.
                    if (redeemValue.toDoubleOrNull() == null || redeemValue.toDouble() > remainingAmount.toDouble()) {

                        Utils.showSnackbar(requireActivity(), "Please enter a valid amount")
                        // This return leaves only onClick, so the stored voucher and the shown
                        // total stay as they were.
                        return
                    } else {
                        val redeemCodeAmount = Utils.removeCurrencyCode(requireContext(), binding.editTextRedeemMoney.text.toString()).trim().toDouble()
                        // The voucher is stored before totalAmount is parsed. A parse failure
                        // therefore leaves the voucher stored and the shown total unchanged. The
                        // request builders subtract this stored amount later.
                        checkInViewModel.setVoucherInfo(
                            VoucherInfo(binding.editTextVoucherNumber.text.toString(), redeemCodeAmount)
                        )
                        val remainingTotalFare = totalAmount.toDouble() - redeemCodeAmount
                        binding.textTotalFare.text = Utils.fareStringCreation(requireContext(), remainingTotalFare)
                        binding.editTextRedeemMoney.clearFocus()

                    }
                } catch (e: Exception) {
                    // A non-numeric balance or an empty totalAmount ends here without any message.
                    e.printStackTrace()
                }
            }
        })

        // From this button, only the card and UPI radios lead to a payment. Net banking starts
        // from a bank tile, wallet through clickItemListener, and a checked TP radio is not
        // handled here.
        binding.btnPay.setOnClickListener(object : View.OnClickListener {

            override fun onClick(v: View?) {
                AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.fb_proceed_to_pay,AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),this@TravelPaymentOptionFragment::class.java,1),)
                Utils.hideSoftKeyboard(requireActivity())
                AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.fb_proceed_to_pay,AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),this@TravelPaymentOptionFragment::class.java,1),)

                // The card and UPI checks share this flag. A false value stops the payment, while
                // a return leaves onClick at once.
                var allCardValid: Boolean = true
                var error = ""

                val nameOnCard = binding.editTxtCardName.text.toString()

                if (binding.radioBtnCreditAndDebit.isChecked) {
                    val cardNumber =
                        binding.editTextCard1.text.toString() + binding.editTextCard2.text.toString() + binding.editTextCard3.text.toString() + binding.editTextCard4.text.toString()
                    // The card checks run in order and stop at the first failure. The order is:
                    // all four fields empty, fewer than 16 digits, checkNumber in the view model,
                    // a missing or refused cardtype, a refused label, then expiry month, expiry
                    // year, checkYear, a CVV shorter than 3, the card name and, for IX, the
                    // billing block.
                    if (binding.editTextCard1?.text.isNullOrEmpty() && binding.editTextCard2?.text.isNullOrEmpty() && binding.editTextCard3?.text.isNullOrEmpty() && binding.editTextCard4?.text.isNullOrEmpty()) {

                        Utils.showSnackbar(requireActivity(), "Please enter the Card Details", -1)
                        allCardValid = false
                    } else if (cardNumber.length < 16) {
                        Utils.showSnackbar(requireActivity(), "Invalid Card Number", -1)
                        return
                    } else if (!checkInViewModel.checkNumber(cardNumber)) {
                        Utils.showSnackbar(requireActivity(), "Invalid Card Number", -1)
                        return
                    } else if (!::cardtype.isInitialized || cardtype.isNullOrEmpty() ||
                        cardtype == "HiperCard" ||
                        cardtype == "American Express" ||
                        cardtype == "DinersClub" ||
                        cardtype == "Discover" ||
                        cardtype == "ELO" ||
                        cardtype == "UnionPay"
                    ) {

                        Utils.showSnackbar(requireActivity(), "Invalid Card Number", -1)
                        return
                    } else if (binding.txtMasterCard.text == "HiperCard" ||
                        binding.txtMasterCard.text == "DinersClub" ||
                        binding.txtMasterCard.text == "Discover" ||
                        binding.txtMasterCard.text == "ELO" ||
                        binding.txtMasterCard.text == "UnionPay"
                    ) {
                        Utils.showSnackbar(requireActivity(), "This card type is not supported", -1)
                        allCardValid = false

                    } else {
                        if (binding.editTxtValidMMYY?.text.isNullOrEmpty()) {
                            Utils.showSnackbar(requireActivity(), "Please enter Expiry Date", -1)
                            allCardValid = false
                        } else if (binding.editTxtYY?.text.isNullOrEmpty()) {
                            Utils.showSnackbar(requireActivity(), "Please enter Expiry Year", -1)
                            allCardValid = false
                        } else if (!checkInViewModel.checkYear(binding.editTxtYY.text.toString())) {
                            Utils.showSnackbar(requireActivity(), "Invalid expiry date", -1)
                            return
                        } else if (binding.editTxtCVV?.text.isNullOrEmpty()) {
                            Utils.showSnackbar(requireActivity(), "Please enter CVV", -1)
                            allCardValid = false
                        } else if (binding.editTxtCVV.text.toString().length < 3) {
                            Utils.showSnackbar(requireActivity(), "Please enter valid CVV", -1)
                            allCardValid = false
                        } else if (binding.editTxtCardName?.text.isNullOrEmpty()) {
                            Utils.showSnackbar(requireActivity(), "Please enter Card Name", -1)
                            allCardValid = false
                        }
                        else if (isBillingDetailsProvided()) {
                            // isBillingDetailsProvided returns true while a billing field is still
                            // missing, so true is the refusal case here.
                            Utils.showSnackbar(requireActivity(),
                                getString(R.string.missing_billing_detail_message), -1)
                            allCardValid = false

                        } else {
                            allCardValid = true
                        }
                    }
                    if (allCardValid) {
                        val paymentTypeDetailReq = CommitBookingPaymentReqWrapper(
                            checkInViewModel.navToken,
                            CommitBookingPaymentRequest(true)
                        )

                        // Card payments go through startPaymentProcess with a
                        // PaymentsRequestWrapper, which carries no payment code. The other options
                        // use the Int variant, which does.
                        startPaymentProcess(PaymentType.CARD, "")
                    }
                }

                if (binding.radioBtnUPIPayment.isChecked) {
                    val upiId = binding.editTxtVPA.text.toString()

                    // An empty address and one that Utils.validateUpiAddress rejects each set
                    // their own message. The snackbar shows it only when validation fails.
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
                        // UPI goes through startPaymentProcessInt with the payment code "upi".
                        startPaymentProcessInt(PaymentType.UPI, "", "upi")
                    } else {
                        Utils.showSnackbar(requireActivity(), error, -1)
                    }
                }
            }

        })


        // This check runs once per setupListener call. If the TP radio is already checked at that
        // point, the TP payment starts right away without a press of the pay button.
        if (binding.radioBtnTP.isChecked) {
            startPaymentProcessTPM()
        }

        // The list order gives each watcher its index, so focus moves forward from the first field
        // to the fourth and back again on deletion.
        val cardEditTextList = listOf<EditText>(
            binding.editTextCard1,
            binding.editTextCard2,
            binding.editTextCard3,
            binding.editTextCard4
        )

        cardEditTextList.forEachIndexed { index, editText ->
            if (!cardWatchersAdded) editText.addTextChangedListener(CardEditTextWatcher(index, this@TravelPaymentOptionFragment,cardEditTextList))
            // The focus listeners are set on every call, replacing the earlier ones. The shared
            // underline turns orange on focus. When focus leaves a field, it takes the
            // airportHeader colour if no card field is focused, and colorAccent otherwise.
            editText.onFocusChangeListener = object : View.OnFocusChangeListener {
                override fun onFocusChange(v: View?, hasFocus: Boolean) {
                    if (hasFocus) {
                        binding.cardNumberFocus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.light_orange_FF6423))
                    } else {
                        val isAnyEditTextFocused = cardEditTextList.any { it.isFocused }
                        if (!isAnyEditTextFocused) {
                            binding.cardNumberFocus.setBackgroundColor(ContextCompat.getColor(requireContext(),
                                R.color.airportHeader))
                        } else {
                            binding.cardNumberFocus.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorAccent))
                        }
                    }
                }
            }
        }
        // This is set after the first registration, so a later setupListener on the same views
        // skips the focus-moving watchers.
        cardWatchersAdded = true

        binding.editTxtValidMMYY.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Two characters in the month field move focus to the year field.
                if (binding.editTxtValidMMYY.text.toString().trim().length == 2) {
                    binding.editTxtYY.requestFocus()
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })

        binding.editTextCard1.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val str = s.toString()
                // Only the first two characters are matched against each pattern, and the loop
                // keeps going after a match, so the last matching index wins. "51" matches only
                // "^5[1-5]$" at index 2. "62" matches index 0 and index 8, and ends on index 8.
                if (str.length >= 2) {
                    for (i in 0 until (patternArrayList?.size ?: 0)) {
                        val value = str.substring(0, 2)
                        if (value.matches(patternArrayList!![i].toRegex())) {
                            binding.imgMasterCard.setBackgroundResource(imageArray[i])
                            binding.txtMasterCard.text = cardNameArray[i]
                            this@TravelPaymentOptionFragment.cardtype = cardNameArray[i]
                        }
                    }
                }
            }

            override fun afterTextChanged(s: Editable) {

                // Here the whole field is matched, so the anchored two-character patterns change
                // the label only while the field holds exactly two characters. "5123" matches
                // nothing and leaves the label onTextChanged set. An emptied field shows the
                // generic card icon and "Card", but cardtype keeps its last value.
                if (!binding.editTextCard1.text.toString().equals("", ignoreCase = true)) {
                    for (i in patternArrayList!!.indices) {
                        if (binding.editTextCard1.text.toString()
                                .matches(patternArrayList!![i].toRegex())
                        ) {
                            binding.imgMasterCard.setBackgroundResource(imageArray[i])
                            binding.txtMasterCard.text = cardNameArray[i]
                            this@TravelPaymentOptionFragment.cardtype = cardNameArray[i]
                        }
                    }
                } else {
                    binding.imgMasterCard.setBackgroundResource(R.drawable.ic_credit_debit_card)
                    binding.txtMasterCard.text = "Card"
                }
            }
        })
    }





    // For IX flights, returns true while a billing field is still empty
    // or the country still shows its default text.
    private fun isBillingDetailsProvided(): Boolean {

        // Card validation is the only caller, and it treats true as missing data. For non-IX
        // flights this returns false, so the billing block never stops a card payment.
        if (Utils.getString(requireContext(), "FlightType") == "IX") {
            return when {
                binding.firstNameEditText.text.isNullOrEmpty() -> true
                binding.lastNameEditText.text.isNullOrEmpty() -> true
                binding.emailEditText.text.isNullOrEmpty() -> true
                binding.mobileNumberEditText.text.isNullOrEmpty() -> true
                binding.address1EditText.text.isNullOrEmpty() -> true
                binding.address2EditText.text.isNullOrEmpty() -> true
                binding.cityEditText.text.isNullOrEmpty() -> true
                binding.pinCodeEditText.text.isNullOrEmpty() -> true
                else -> binding.countryListTextView.text == getString(R.string.countryName)
            }
        } else
            return false
    }


    /**
     * The customer number and both decrypted names must be stored. A missing one throws at !!
     * before any request is sent.
     */
    private fun getVoucherList() {
        val getVoucherRequest = GetVoucherRequest(
            Utils.getString(requireContext(), AAIAppHelper.CUSTOMER_NO)!!,
            Utils.getDecryptedString(requireContext(), AAIAppHelper.USER_FIRST_NAME)!!,
            Utils.getDecryptedString(requireContext(), AAIAppHelper.USER_LAST_NAME)!!
        )

        checkInViewModel.getVoucherList(getVoucherRequest)
    }

    /**
     * Sends the typed code with the nav token. The result reaches the getVoucherValidationStatus
     * observer in setupViewModel, which fills the balance and redeem fields.
     */
    private fun validateVoucher() {
        val validateVoucherRequest = ValidateVoucherRequest(
            binding.editTextVoucherNumber.text.toString(),
            false
        )

        checkInViewModel.validateVoucher(
            ValidateVoucherReqWrapper(
                validateVoucherRequest,
                checkInViewModel.navToken
            )
        )
        binding.editTextVoucherNumber.clearFocus()

    }

    /**
     * This is the entry point for the bank tiles and for paymentTypeListener. The Detail's name is
     * upper-cased with the default locale, so "Abc nb" becomes "ABC NB", and is sent with
     * currentPaymentMode. With INT_BANK the name reaches generateIBRequest as bankName, while CARD
     * builds a card request from the card fields and ignores it.
     */
    private fun paymentMethodListener(paymentTypeDetail: Detail) {

        val navToken = checkInViewModel.navToken
        val commitBookingPaymentRequest = CommitBookingPaymentRequest(
            true
        )
        val commitBookingPaymentReqWrapper = CommitBookingPaymentReqWrapper(
            navToken,
            commitBookingPaymentRequest
        )
        // The bank highlight is reset only while the net-banking panel is open: all four banks
        // turn white and a tapped tile highlights itself afterwards.
        if (binding.netBankingExpandableLayout.visibility == View.VISIBLE) {
            binding.llSB.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.white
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
        startPaymentProcessInt(
            currentPaymentMode,
            paymentTypeDetail.name.uppercase(Locale.getDefault())
        )
    }

    /**
     * Builds the request on the calling thread, because the generators read views. It then hands
     * the request, the commit wrapper and the nav token to StartPaymentProcessIntLauncher on
     * GlobalScope, which is not cancelled with the view. paymentCode defaults to "ib" for net
     * banking; UPI and wallet pass their own code.
     */
    private fun startPaymentProcessInt(
        paymentType: PaymentType,
        bankName: String,
        paymentCode: String = "ib"
    ) {
        val navToken = checkInViewModel.navToken
        val paymentsRequestWrapper = PaymentRequestWrapper(
            generatePaymentRequest(paymentType, bankName),
            navToken,
            paymentCode
        )
        val commitBookingPaymentRequest = CommitBookingPaymentRequest(
            true
        )
        val commitBookingPaymentReqWrapper =
            CommitBookingPaymentReqWrapper(navToken, commitBookingPaymentRequest)

        GlobalScope.launch {
            // The wrapper is passed inside a Ref.ObjectRef, with element set to the request built
            // above.
            val res = StartPaymentProcessIntLauncher(this@TravelPaymentOptionFragment,
                Ref.ObjectRef<PaymentRequestWrapper>().apply { element = paymentsRequestWrapper },
                commitBookingPaymentReqWrapper,
                navToken!!
            ).execute()
        }
    }

    /**
     * This is the card counterpart of startPaymentProcessInt. The request goes in a
     * PaymentsRequestWrapper, without a payment code, to StartPaymentProcessLauncher on
     * GlobalScope.
     */
    private fun startPaymentProcess(
        paymentType: PaymentType,
        bankName: String,
        paymentCode: String = "ib"
    ) {
        val navToken = checkInViewModel.navToken
        val paymentsRequestWrapper = PaymentsRequestWrapper(
            generatePaymentRequest(paymentType, bankName),
            navToken
        )
        val commitBookingPaymentRequest = CommitBookingPaymentRequest(
            true
        )
        val commitBookingPaymentReqWrapper =
            CommitBookingPaymentReqWrapper(navToken, commitBookingPaymentRequest)

        GlobalScope.launch {
            val res = StartPaymentProcessLauncher(this@TravelPaymentOptionFragment,
                Ref.ObjectRef<PaymentsRequestWrapper>().apply { element = paymentsRequestWrapper },
                commitBookingPaymentReqWrapper,
                navToken!!
            ).execute()
        }
    }

    /**
     * Card, UPI and wallet each have their own builder. Every other mode, including INT_BANK,
     * builds an internet-banking request with bankName.
     */
    private fun generatePaymentRequest(paymentType: PaymentType, bankName: String): PaymentRequest {
        return when (paymentType) {
            PaymentType.CARD -> generateCardRequest()
            PaymentType.UPI -> generateUPIRequest()
            PaymentType.WALLET -> generateWalletRequest(bankName)
            else -> generateIBRequest(bankName)
        }
    }



    private fun generateCardRequest(): PaymentRequest
    {
        // The expiry date takes the century from the current year and always points to the first day of the month
        var year = Calendar.getInstance().get(Calendar.YEAR).toString()
        year = year.substring(0,2)
        // The month and year are inserted exactly as typed, with no zero padding.
        val expiryDate = year + binding.editTxtYY.text + "-" + binding.editTxtValidMMYY.text + "-01"

        // The voucher amount, if any, is taken off the total
        var totalAmount = 0.0
        // With totalAmount "1000" and a voucher of 200, the amount is 800.0, and its text "800.0"
        // is what gets encoded. An empty totalAmount sends 0.0.
        if(this.totalAmount != null && this.totalAmount != "")
        {
            if(checkInViewModel.voucherInfo.value?.amount != null)
                totalAmount = checkInViewModel.voucherInfo.value?.amount!!
            totalAmount = this.totalAmount!!.toDouble() - totalAmount
        }

        val cardName = Sha256ConverterUtils.base64encode(binding.editTxtCardName.text.toString())
        // The contact details come from primaryContactDetails, not from the billing fields, and
        // they must be present. The phone is the first stored number exactly as stored, including
        // the part before the space that setUpView splits off.
        val firstName = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.first)
        val lastName = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.last)
        val email = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.emailAddress)
        val phoneNumber = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.phoneNumbers[0].number)
        val amount = Sha256ConverterUtils.base64encode(totalAmount.toString())
        val number = Sha256ConverterUtils.base64encode(binding.editTextCard1.text.toString()+binding.editTextCard2.text.toString()+binding.editTextCard3.text.toString()+binding.editTextCard4.text.toString())
        val expiry = Sha256ConverterUtils.base64encode(expiryDate)
        val cvvNumber  = Sha256ConverterUtils.base64encode(binding.editTxtCVV.text.toString())

        // Each encoded value is sent followed by its SHA-256 hash
        val request =  PaymentRequest(
            cardName + Sha256ConverterUtils.getSha256Hash(cardName),
            amount + Sha256ConverterUtils.getSha256Hash(amount),
            "CreditCard",
            number + Sha256ConverterUtils.getSha256Hash(number),
            binding.txtMasterCard.text.toString(),
            Utils.getString(requireContext(), "CurrencyCode"),
            email + Sha256ConverterUtils.getSha256Hash(email),
            expiry + Sha256ConverterUtils.getSha256Hash(expiry),
            AAIAppHelper.PAYMENT_FAILURE_URL + "?key=" + AAIAppHelper.subscriptionKey + "&recordId=" + recordLocator,
            firstName + Sha256ConverterUtils.getSha256Hash(firstName),
            lastName + Sha256ConverterUtils.getSha256Hash(lastName),
            phoneNumber + Sha256ConverterUtils.getSha256Hash(phoneNumber),
            AAIAppHelper.PAYMENT_SUCCESS_URL + "?key=" + AAIAppHelper.subscriptionKey + "&recordId=" + recordLocator,
            cvvNumber + Sha256ConverterUtils.getSha256Hash(cvvNumber),
            null,
            null,
            returnUrl = AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId,
            carrierCode = Utils.getString(requireContext(), "FlightType")!!,
            info = null,
        )
        // For IX, the billing fields are added as typed text without encoding or hash.
        // billingPhone repeats the encoded contact phone rather than using the mobile field.
        if (Utils.getString(requireContext(), "FlightType") == "IX"){
            request.billingPhone = phoneNumber + Sha256ConverterUtils.getSha256Hash(phoneNumber)
            request.address1 = binding.address1EditText.text.toString()
            request.address2 = binding.address2EditText.text.toString()
            request.country = binding.countryListTextView.text.toString()
            request.city = binding.cityEditText.text.toString()
            request.postalCode = binding.pinCodeEditText.text.toString()
        }
        return request
    }
    /**
     * Uses the same amount and encoded contact fields as the card request. accountHolderName is
     * taken from the card-name field, the card fields are null, and the VPA is sent as typed along
     * with fixed browser and address values.
     */
    private fun generateUPIRequest(): PaymentRequest
    {
        var totalAmount = 0.0
        if(this.totalAmount != null && this.totalAmount != "")
        {
            if(checkInViewModel.voucherInfo.value?.amount != null)
                totalAmount = checkInViewModel.voucherInfo.value?.amount!!
            totalAmount = this.totalAmount!!.toDouble() - totalAmount
        }

        val cardName = Sha256ConverterUtils.base64encode(binding.editTxtCardName.text.toString())
        val firstName = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.first)
        val lastName = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.last)
        val email = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.emailAddress)
        val phoneNumber = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.phoneNumbers[0].number)
        val amount = Sha256ConverterUtils.base64encode(totalAmount.toString())

        return  PaymentRequest(
            cardName + Sha256ConverterUtils.getSha256Hash(cardName),
            amount + Sha256ConverterUtils.getSha256Hash(amount),
            null,
            null,
            null,
            Utils.getString(requireContext(), "CurrencyCode"),
            email + Sha256ConverterUtils.getSha256Hash(email),
            null,
            AAIAppHelper.PAYMENT_FAILURE_URL + "?key=" + AAIAppHelper.subscriptionKey + "&recordId=" + recordLocator,
            firstName + Sha256ConverterUtils.getSha256Hash(firstName),
            lastName + Sha256ConverterUtils.getSha256Hash(lastName),
            phoneNumber + Sha256ConverterUtils.getSha256Hash(phoneNumber),
            AAIAppHelper.PAYMENT_SUCCESS_URL + "?key=" + AAIAppHelper.subscriptionKey + "&recordId=" + recordLocator,
            null,
            null,
            paymentType = "UPI",
            browserReferer = "http",
            browserUserAgent = "Mozilla/5.0",
            ipAddress = "10.0.0.0",
            vpa = binding.editTxtVPA.text.toString(),
            returnUrl = AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId,
            carrierCode = Utils.getString(requireContext(), "FlightType")!!,
            info = null,
        )
    }
    /**
     * Builds the net-banking request: no card or holder fields, bankName as given, and payment
     * type "InternetBanking". The default bank name applies only when the function is called
     * without one.
     */
    private fun generateIBRequest(bankName: String?= "ICICI"): PaymentRequest
    {
        var totalAmount = 0.0
        if(this.totalAmount != null && this.totalAmount != "")
        {
            if(checkInViewModel.voucherInfo.value?.amount != null)
                totalAmount = checkInViewModel.voucherInfo.value?.amount!!
            totalAmount = this.totalAmount!!.toDouble() - totalAmount
        }

        val firstName = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.first)
        val lastName = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.last)
        val email = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.emailAddress)
        val phoneNumber = Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.phoneNumbers[0].number)
        val amount = Sha256ConverterUtils.base64encode(totalAmount.toString())

        return  PaymentRequest(
            null,
            amount + Sha256ConverterUtils.getSha256Hash(amount),
            null,
            null,
            null,
            Utils.getString(requireContext(), "CurrencyCode"),
            email + Sha256ConverterUtils.getSha256Hash(email),
            null,
            AAIAppHelper.PAYMENT_FAILURE_URL + "?key=" + AAIAppHelper.subscriptionKey + "&recordId=" + recordLocator,
            firstName + Sha256ConverterUtils.getSha256Hash(firstName),
            lastName + Sha256ConverterUtils.getSha256Hash(lastName),
            phoneNumber + Sha256ConverterUtils.getSha256Hash(phoneNumber),
            AAIAppHelper.PAYMENT_SUCCESS_URL + "?key=" + AAIAppHelper.subscriptionKey + "&recordId=" + recordLocator,
            null,
            bankName,
            "InternetBanking",
            returnUrl = AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + checkInViewModel.bookingPaymentAmount.value?.data?.recordId,
            carrierCode = Utils.getString(requireContext(), "FlightType")!!,
            info = null,
        )
    }


    /**
     * Uses the same voucher-adjusted amount as the other builders; a total of "1000" with no
     * voucher sends 1000.0. The status is added to the success and failure URLs, and info is an
     * empty array instead of null.
     */
    private fun generateWalletRequest(bankName: String): PaymentRequest {
        val paymentAmount = if (totalAmount.isNullOrEmpty()) 0.0 else {
            val voucherAmount = checkInViewModel.voucherInfo.value?.amount ?: 0.0
            val totalAmount = this.totalAmount!!.toDouble()
            totalAmount - voucherAmount
        }

        val firstName: String =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.first)
        val lastName: String =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.name.last)
        val emailId: String =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.emailAddress)
        val mobileNumber: String =
            Sha256ConverterUtils.base64encode(checkInViewModel.primaryContactDetails!!.phoneNumbers[0].number)
        val amount: String =
            Sha256ConverterUtils.base64encode(paymentAmount.toString())
        val amountValues: String =
            amount + Sha256ConverterUtils.getSha256Hash(amount)
        val currencyCode: String? = Utils.getString(requireContext(), "CurrencyCode")
        val phone: String =
            mobileNumber + Sha256ConverterUtils.getSha256Hash(mobileNumber)
        val fName: String =
            firstName + Sha256ConverterUtils.getSha256Hash(firstName)
        val lName: String =
            lastName + Sha256ConverterUtils.getSha256Hash(lastName)
        val email: String =
            emailId + Sha256ConverterUtils.getSha256Hash(emailId)
        val successURL: String =
            AAIAppHelper.PAYMENT_SUCCESS_URL + "?key=" + AAIAppHelper.subscriptionKey + "&recordId=" + recordLocator + "&status=SUCCESS"
        val failureURL: String =
            AAIAppHelper.PAYMENT_FAILURE_URL + "?key=" + AAIAppHelper.subscriptionKey + "&recordId=" + recordLocator + "&status=FAILURE"
        val returnURL: String =
            AAIAppHelper.RETURN_URL + "?&T=C&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + (checkInViewModel.bookingPaymentAmount.value?.data?.recordId)
        val flightType: String =
            Utils.getString(requireContext(), "FlightType")!!
        return PaymentRequest(
            accountHolderName = null,
            amount = amountValues,
            card = null,
            cardNumber = null,
            cardType = null,
            currencyCode = currencyCode,
            email = email,
            exiprationDate = null,
            failureUrl = failureURL,
            firstName = fName,
            lastName = lName,
            phone = phone,
            successUrl = successURL,
            verificationCode = null,
            bankName = bankName,
            paymentType = "Wallet",
            returnUrl = returnURL,
            carrierCode = flightType,
            info = emptyArray(),
        )
    }

    private fun startPaymentProcessTPM() {
        val navToken = checkInViewModel.navToken
        // The TP payload carries the full totalAmount, without the voucher subtraction the other
        // builders apply.
        val payload = generateTPMRequest()
        val request = TPMPaymentRequestWrapper(payload, navToken)
        val commitRequest = CommitBookingPaymentReqWrapper(navToken, CommitBookingPaymentRequest(true))
        val loaderPayments = binding.loaderPayments
        // The loader is shown on the main thread before the work moves to GlobalScope.
        loaderPayments.root.visibility = View.VISIBLE
        // Commit, initiate, commit PUT and payment URL, then the Tata Pay order and its web page
        // (runPaymentProcessTpm).
        GlobalScope.launch {
            runPaymentProcessTpm(navToken, request, commitRequest)
        }
    }

    /**
     * Builds the TP order from a payment URL response. The merchant order id is the record locator
     * and the first payment's first attachment id joined by "_". Customer fields come from the
     * current value of the customer LiveData, with empty strings when absent. The redirect URL is
     * the success and failure URLs joined by "|".
     */
    fun generateCreateOrderTCPRequest(paymentUrlResp: PaymentUrlResponse): CreateOrderTCPRequest {
        // The timestamp uses the default locale and time zone and is sent as additionalParams.
        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        val calendar = Calendar.getInstance()
        val additionalParams = timestamp.format(calendar.time)
        val data = JSONObject().apply {
            put("clientId", AAIAppHelper.clientIDTcp)
            put("token", Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN))
        }.toString()
        val gatewayParams = JSONObject().apply {
            put("metadata.razorpay:PNR", paymentUrlResp.recordLocator)
            put("metadata.razorpay:PaymentID", paymentUrlResp.payments[0].attachments[0].paymentId.toString())
        }.toString()
        val userId = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.customerHash ?: ""
        // The name is "first last" only when both parts are non-null; otherwise it is empty.
        val firstName = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.nameDetails?.let {
            if (it.firstName != null && it.lastName != null) "${it.firstName} ${it.lastName}" else ""
        } ?: ""
        val phoneNumber = loginSignupViewModel.fetchCustomerResponseV3().value?.data?.primaryMobile?.phoneNumber ?: ""
        val redirectUrl = AAIAppHelper.PAYMENT_SUCCESS_URL + "?status=SUCCESS&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + (checkInViewModel.bookingPaymentAmount.value?.data?.recordId) +
                "|" + AAIAppHelper.PAYMENT_FAILURE_URL + "?status=FAILURE&key=" + AAIAppHelper.subscriptionKey + "&recordId=" + (checkInViewModel.bookingPaymentAmount.value?.data?.recordId)

        // When the TP redeem text is zero, the offer value falls back to paymentFare. For example,
        // "0.0" with a paymentFare of 1200 gives an offer value of 1200, while the payment value
        // stays 0.0. Both texts must parse as numbers once the currency code is removed.
        val offerValue = if (Utils.removeCurrencyCode(requireContext(), binding.txtTPPointRedeemAmt.text.toString()).trim().toDouble() == 0.0) {
            Utils.removeCurrencyCode(requireContext(), checkInViewModel.paymentFare).trim().toDouble()
        } else Utils.removeCurrencyCode(requireContext(), binding.txtTPPointRedeemAmt.text.toString()).trim().toDouble()

        val paymentValue = Utils.removeCurrencyCode(requireContext(), binding.txtTPPointRedeemAmt.text.toString()).trim().toDouble()
        val merchantOrderId = "${paymentUrlResp.recordLocator}_${paymentUrlResp.payments[0].attachments[0].paymentId}"
        val channel = AAIAppHelper.channel

        return CreateOrderTCPRequest(
            paymentValue,
            merchantOrderId,
            data,
            null,
            channel,
            offerValue,
            userId,
            firstName,
            AAIAppHelper.merchantId,
            gatewayParams,
            AAIAppHelper.merchantName,
            paymentUrlResp.payments[0].attachments[0].paymentId.toString(),
            phoneNumber,
            additionalParams,
            0,
            AAIAppHelper.redirectEnabled,
            redirectUrl,
            AAIAppHelper.shopWithTata,
            AAIAppHelper.shopWithTataJourneyCode,
            AAIAppHelper.terminalId,
            offerValue,
            "Payment",
            offerValue,
            AAIAppHelper.storeCode
        )
    }

    private fun generateTPMRequest(): TPMPaymentRequest {
        // This throws if totalAmount is empty or not numeric, so it needs getFareAmount to have
        // set it.
        val amount = this.totalAmount!!.toDouble()
        val paymentFields = PaymentFields(amount)
        val currency = Utils.getString(requireContext(), "CurrencyCode").toString()
        return TPMPaymentRequest(
            amount = amount.toDouble(),
            currencyCode = currency.toString(),
            installments = 1,
            paymentFields = paymentFields,
            paymentMethodCode = "T4"
        )
    }

    /**
     * Returns nine anchored two-character patterns in the index order of imageArray and
     * cardNameArray. Inside brackets, ":" is a literal and each digit is a separate choice. So
     * "^6[0:26]$" accepts "60", "62", "66" and "6:", and "^6[0:011]$" accepts "60", "61" and "6:".
     */
    private fun listOfPattern(): ArrayList<String> {
        val ptVisa = "^6[0:26]$"
        val ptRupay = "^6[5]$"
        val ptMast1 = "^5[1-5]$"
        val ptAmex = "^4[0-9]$"
        val ptMast2 = "^3[47]$"
        val ptDiners1 = "^3[6]$"
        val ptDiners2 = "^6[0:011]$"
        val maestro = "^5[0]$"
        val discover = "^6[2]$"

        val patterns = ArrayList<String>()
        patterns.add(ptVisa)
        patterns.add(ptRupay)
        patterns.add(ptMast1)
        patterns.add(ptAmex)
        patterns.add(ptMast2)
        patterns.add(ptDiners1)
        patterns.add(ptDiners2)
        patterns.add(maestro)
        patterns.add(discover)
        return patterns
    }



    private fun getFareAmount() {
        // Tied to the view's lifecycle: the request is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            try {

                val response =
                    checkInViewModel. fetchPaymentAmountAsync()
                        .await()


                if (response.status == Status.SUCCESS) {
                    val finalResponse = response.data
                    // A null breakdown or balance throws and lands in the catch. A balance of zero
                    // or less only hides the loader and leaves totalAmount empty.
                    if (finalResponse?.breakdown?.balanceDue!! > 0) {
                        recordLocator = finalResponse.recordId
                        totalAmount = finalResponse.breakdown.balanceDue.toString()

                        if ((totalAmount.isNullOrEmpty() || totalAmount == "")){
                            totalAmount = arguments?.getString("payment").toString()
                            binding.textTotalFare.text =
                                Utils.fareStringCreation(
                                    requireContext(), totalAmount!!.toDouble()
                                )
                        }else{
                            binding.textTotalFare.text =
                                Utils.fareStringCreation(
                                    requireContext(), totalAmount!!.toDouble()
                                )
                        }

                    } else {
                        Utils.hideLoader(requireActivity())
                    }
                } else if (response.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity())

                } else if (response.status == Status.ERROR) {
                    Utils.hideLoader(requireActivity())
                    if (response.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                    }
                }
                // Every path that gets here hides the loader. The payment types are requested even
                // when the amount fetch failed.
                Utils.hideLoader(requireActivity())
                var totalFare = 0.0

                // Fall back to the stored booking balance when no amount was resolved
                if (totalAmount.isNullOrEmpty() || totalAmount == ""){

                    checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue?.let {
                        totalFare =
                            it
                    }

                }else{
                    totalFare = totalAmount!!.toDouble()
                }

                val currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString()
                val flightType = Utils.getString(requireContext(), "FlightType")
                // The payment types request carries the resolved fare and the stored currency and
                // flight type. FlightType must be stored, or the !! throws.
                val paymentCurrencyCodeTP =
                    PaymentTypesRequest(
                        totalFare,
                        currencyCode,
                        "None",
                        flightType!!
                    )
                val request = PaymentTypesRequestWrapper(
                    checkInViewModel.navToken, paymentCurrencyCodeTP
                )

                // The result arrives through the paymentTypes observer, which builds the wallet
                // list.
                checkInViewModel.fetchPaymentTypes(request)

                // When the TP radio is already checked, fetchCustomerResponseV3 is called, and
                // generateCreateOrderTCPRequest later reads its value. The TP split is then shown
                // using the resolved fare.
                if (binding.radioBtnTP.isChecked) {

                    loginSignupViewModel.fetchCustomerResponseV3()

                    binding.tpExpandableLayout.visibility = View.VISIBLE
                    binding.creditExpandableLayout.visibility = View.GONE

                    setupTotalAndWallet(totalFare)
                    setViewVisibility()

                }
            } catch (e: Exception) {
                // Any exception, including one from the balance check, hides the loader and is
                // only printed.
                Utils.hideLoader(requireActivity())
                e.printStackTrace()
            }
        }
    }

    /**
     * Switches to the main thread twice: first to hide the loader, then to navigate, while the
     * action is chosen on the calling dispatcher. The web page address is the first attachment of
     * the first payment. isVisible picks this fragment's action when it is on screen and the
     * select-other-bank action otherwise.
     */
    suspend fun processPaymentUrl(paymentUrlResp:PaymentUrlResponse) {
        val recordLocator = paymentUrlResp.recordLocator
        println(recordLocator)
        withContext(Dispatchers.Main) {
            Utils.hideLoader(requireActivity())
        }
        var direction = paymentUrlResp.payments[0].attachments[0].attachment
        var action = when (this@TravelPaymentOptionFragment.isVisible) {
            true -> TravelPaymentOptionFragmentDirections.actionManagePaymentOptionFragmentToManagePaymentWebFragment(
                direction
            )
            false -> SelectOtherBankFragmentDirections.actionSelectOtherBankFragmentToPaymentWebviewFragment(
                direction
            )
        }
        withContext(Dispatchers.Main) {
            findNavController().navigate(action)
        }
    }
    /**
     * Shows a non-cancelable notice with a fixed message that only the OK button dismisses.
     */
    internal fun showDialog() {
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(false)
        dialog.setContentView(R.layout.payment_dialog)
        val button = dialog.findViewById<View>(R.id.button_ok) as Button
        val text = dialog.findViewById<View>(R.id.textView11) as TextView
        text.text = "Sorry, Selected payment mode is not present."

        button.setOnClickListener {
            dialog.dismiss()
        }
        dialog.show()
    }




    /**
     * Copies the CMS countries, in order, into CountryCodeItems, so the index the adapter reports
     * back matches countryItemList in selectItemListener.
     */
    private fun setupCountryCodeAdapter() {
        val countryCodeList: ArrayList<CountryCodeItems> = arrayListOf()
        countryItemList.forEach {
            countryCodeList.add(
                CountryCodeItems(
                    it.countryFlag,
                    it.countryCode,
                    it.countryName,
                    it.maxLength.toInt(),
                    it.minLength.toInt()
                )
            )
        }
        val countryCodeAdapter = CountryCodeAdapter(
            cmsRepository.getAemCountryCode().damPath,
            countryCodeList, loginSignupViewModel
        ) {
            selectItemListener(it)
        }
        val recyclerView = binding.countryCodeRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = countryCodeAdapter
    }

    /**
     * The lookup by code takes the first entry with that code, so when codes repeat, the first
     * entry's limits apply. The field is cleared before the new LengthFilter is set, because the
     * filter limits only new input and would not shorten a number already typed.
     */
    private fun selectItemListener(index: Int) {
        val recyclerView = binding.countryCodeRecyclerView
        recyclerView.visibility = View.GONE
        val textViewCountryCode = binding.txtCountryCode
        textViewCountryCode.text = countryItemList[index].countryCode
        maxLengthItem =
            countryItemList.find { it.countryCode == countryItemList[index].countryCode }!!.maxLength.toInt()
        minLengthItem =
            countryItemList.find { it.countryCode == countryItemList[index].countryCode }!!.minLength.toInt()
        binding.mobileNumberEditText.text.clear()
        binding.mobileNumberEditText.filters = arrayOf(
            InputFilter.LengthFilter(maxLengthItem)
        )
    }

    // Country fetching


    private fun setCountryListAdapter() {
        val countriesList =
            checkInViewModel.countriesResp.value?.data!! as List<CountryAndStateResponseItem>
        searchListAdapter = SearchListAdapter(countriesList) {
            selectionListener(it)
        }
        val countryListRecyclerView = binding.countryListRecyclerView
        countryListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        countryListRecyclerView.adapter = searchListAdapter
    }

    private fun selectionListener(selectedItem: CountryAndStateResponseItem) {
        val recyclerView = binding.countryListRecyclerView
        recyclerView.visibility = View.GONE
        binding.countryListTextView.text = selectedItem.name
    }
}
