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

class PaymentOptionFragment : BasePaymentFragment() {

    /** param **/
    private var param1: String? = null
    private var param2: String? = null

    /** Basic Initializations */
    internal var passengerSize = 0
    private var patternArrayList: ArrayList<String>? = null
    private var walletFunction: (() -> Unit)? = null
    /** Dependency Injections */
    private val cmsRepository: CmsRepository by inject()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    internal val bookingViewModel: BookingViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    internal val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private var currentPaymentMode: PaymentType = PaymentType.CARD
    private var redeemableAmountInitial = ""

    /** Internal Fields */
    internal var convinenceFee: Double? = 0.0
    internal var totalPrice: Double? = 0.0
    private var tpPointRedeem: Double? = 0.0
    private var maxLengthItem = 0
    private var minLengthItem = 0
    private lateinit var cardtype: String
    private var countryCode: String = ""
    private lateinit var countryItemList: List<Countryx>

    /** Binding */
    private var _binding: FragmentPaymentOptionBinding? = null
    internal val binding get() = _binding!!

    private var imageArray = arrayOf<Int?>(
        IMGR.ic_credit_debit_card,IMGR.ic_rupay,IMGR.ic_master,
        IMGR.ic_visa,IMGR.ic_credit_debit_card,IMGR.ic_credit_debit_card,
        IMGR.ic_credit_debit_card,IMGR.ic_credit_debit_card,IMGR.ic_credit_debit_card
    )
    private var cardNameArray = arrayOf<String?>(
        "HiperCard","Rupay Cards",
        "Master Cards","Visa Cards",
        "Amex cards","DinersClub","Discover","","UnionPay"
    )

    private var searchListAdapter: SearchListAdapter? = null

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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onStart() {
        super.onStart()
        loginSignupViewModel.fetchCustomerV3("Bearer "+Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN))
        passengerSize =  (bookingViewModel.selectedPassengers.value as SelectedPassengers?)?.totalCount!!
        setupListener()
        setupViewModel()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (_binding == null) {
            _binding = FragmentPaymentOptionBinding.inflate(inflater, container, false)
            val paymentBreakdownAmount = (bookingViewModel.bookingPaymentAmount.value as Resource<PaymentAmountResponse>?)?.data?.breakdown
            paymentBreakdownAmount?.balanceDue?.toInt()?.let {
                bookingViewModel.fetchPaymentTypes(paymentTypeRequestBody())
            }
        }
        redeemableAmountInitial = "- ${Utils.getString(requireContext(), "CurrencyCode")} "
        bookingViewModel.getCountries()
        patternArrayList = listOfPattern()
        setupViews()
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
        countryItemList =  cmsRepository.getAemCountryCode().countries
        return binding.root
    }

    private fun setupViews() {
        binding.txtAvailBalance.text = Utils.fareStringCreation(requireContext(), 0.00)
        Utils.getString(requireContext(), AAIAppHelper.LOYALTY_POINTS)?.toDouble()?.let {
            binding.txtAvailBalance3.text = Utils.formatPrice(it.toInt())
        }

        val cardTypeInfo = (cmsRepository.getAemPassengerInfoModel()
            .items.root.items.responsivegrid.items.passenger_informatio.payments.cardTypeInfo) ?:""
        val tataPayMsg = (cmsRepository.getAemPassengerInfoModel()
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
            binding.firstNameEditText.text = (bookingViewModel.primaryContact.value as PrimaryContactDetails?)?.selectGuest?.firstName
                .toString().toEditable()
            binding.lastNameEditText.text = (bookingViewModel.primaryContact.value as PrimaryContactDetails?)?.selectGuest?.lastName
                .toString().toEditable()
            val mobileStringList = (bookingViewModel.primaryContact.value as PrimaryContactDetails?)?.phone.toString().split(' ')
            if(mobileStringList.size>1){
                binding.txtCountryCode.text = (bookingViewModel.primaryContact.value as PrimaryContactDetails?)?.phone.toString().split(' ')[0]
                binding.mobileNumberEditText.text =
                    (bookingViewModel.primaryContact.value as PrimaryContactDetails?)?.phone.toString().split(' ')[1].toEditable()
            }else{
                binding.mobileNumberEditText.text =
                    (bookingViewModel.primaryContact.value as PrimaryContactDetails?)?.phone.toString().toEditable()
                binding.txtCountryCode.text = "91"
            }
            binding.emailEditText.text = (bookingViewModel.primaryContact.value as PrimaryContactDetails?)?.email.toString().toEditable()

        }

    }

}
