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

class ManagePaymentOptionFragment : Fragment() {
    private var _binding: FragmentPaymentOptionBinding? = null
    private var patternArrayList: ArrayList<String>? = null

    val checkInViewModel by sharedViewModel<CheckInViewModel>()
    val bookingViewModel by sharedViewModel<BookingViewModel>()
    private val loginSignupViewModel by sharedViewModel<LoginSignupViewModel>()
    private val cmsRepository by inject<CmsRepository>()

    private var param1: String? = null
    private var param2: String? = null
    private var searchListAdapter: SearchListAdapter? = null
    private lateinit var countryItemList: List<Countryx>
    private var maxLengthItem = 0
    private var minLengthItem = 0
    private var currentPaymentMode = PaymentType.CARD

    val binding get() = _binding!!
    private var convinenceFee : Double? = 0.0
    private var tpPointRedeem : Double? = convinenceFee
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
    private var cardNameArray = arrayOf(
        "HiperCard", "Rupay Cards", "Master Cards", "Visa Cards", "Amex cards",
        "DinersClub", "Discover", "", "UnionPay"
    )
    private lateinit var checkInService : CheckInService
    private lateinit var cardtype :String

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (_binding == null) {
            _binding = FragmentPaymentOptionBinding.inflate(inflater, container, false)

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
                    currency = currencyCode,
                    idNumber = "None",
                    collectFrom = collectFrom
                )
            }
            val wrapper = request?.let {
                anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken
                PaymentTypesRequestWrapper(anonymousToken = anonymousToken!!, requestData = it)
            }

            if (wrapper != null) {
                checkInViewModel.fetchPaymentTypes(wrapper)
            }
        }
        checkInService = CheckInServiceImpl(checkInViewModel)
        (activity as MainActivity?)?.getToolBar(getString(R.string.make_payment), 2)
        patternArrayList = listOfPattern()
        bookingViewModel.getCountries()
        countryItemList = cmsRepository.getAemCountryCode().countries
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
        if (sessionActivity != null && isAdded) {
            Handler(Looper.getMainLooper()).postDelayed({
                (sessionActivity as MainActivity?)?.showSessionDialog(sessionActivity.getString(R.string.payment_session_expired))
            }, 900000)
        }
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    private fun setUpView() {
        binding.txtAvailBalance.text =
            Utils.fareStringCreation(requireContext(), 0.0)

        val cardTypeInfo = cmsRepository.getAemPassengerInfoModel().items.root.items.responsivegrid.items.passenger_informatio.payments.cardTypeInfo ?: ""
        val tataPayMsg = cmsRepository.getAemPassengerInfoModel().items.root.items.responsivegrid.items.passenger_informatio.payments.tataPayMsg ?: ""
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

        if (Utils.getString(requireContext(), "FlightType") == "") {
            binding.addressCLayout.visibility = View.VISIBLE
            binding.firstNameEditText.text = toEditable(checkInViewModel.getPrimaryContactDetails()!!.name.first)
            binding.lastNameEditText.text = toEditable(checkInViewModel.getPrimaryContactDetails()!!.name.last)
            binding.txtCountryCode.text =
                checkInViewModel.getPrimaryContactDetails()!!.phoneNumbers[0].number.split(' ')[0]
            binding.mobileNumberEditText.text =
                toEditable(
                    checkInViewModel.getPrimaryContactDetails()!!.phoneNumbers[0].number.split(' ')[1]
                )
            binding.emailEditText.text =
                toEditable(checkInViewModel.getPrimaryContactDetails()!!.emailAddress)
        }


    }

}
