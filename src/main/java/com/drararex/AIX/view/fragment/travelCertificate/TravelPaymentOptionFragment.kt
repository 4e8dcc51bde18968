package com.drararex.AIX.view.fragment.travelCertificate

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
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
import com.drararex.AIX.viewmodel.CheckInViewModel
import com.drararex.AIX.viewmodel.LoginSignupViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class TravelPaymentOptionFragment : Fragment() {

    private val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private var minLengthItem = 0
    private lateinit var countryItemList: List<Countryx>
    private var searchListAdapter: SearchListAdapter? = null
    private val cmsRepository: CmsRepository by inject()
    private var currentPaymentMode = PaymentType.CARD
    private var totalAmount : String = ""
    var recordLocator : String = ""
    private var _binding: FragmentPaymentOptionBinding? = null
    private var param1: String? = null
    private var param2: String? = null
    private var patternArrayList: ArrayList<String>? = null
    private var maxLengthItem = 0
    private lateinit var cardtype: String
    private lateinit var checkInService: CheckInService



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

    private var cardNameArray =
        arrayOf("HiperCard","Rupay Cards", "Master Cards", "Visa Cards", "Amex cards", "DinersClub", "Discover", "", "UnionPay")

    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {



        if (_binding == null) {
            _binding = FragmentPaymentOptionBinding.inflate(inflater, container, false)
        }

        (activity as MainActivity?)?.getToolBar(getString(R.string.make_payment), 2)
        checkInService = CheckInServiceImpl(checkInViewModel)
        patternArrayList = listOfPattern()
        checkInViewModel.getCountries()
        countryItemList = cmsRepository.aemCountryCode.countries

        getFareAmount()
        setupViewModel()
        setupListener()
        initializations()
        setUpView()
        activity?.apply{
            if (isAdded) {
                // Session timeout: leave the payment screen after the delay.
                Handler(Looper.getMainLooper()).postDelayed({
                    findNavController(R.id.nav_host_fragment).navigate(R.id.seatMap)
                }, 15*60*1000) // ( 1second = 1000)
            }
        }
        return binding.root
    }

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
        if (Utils.getString(requireContext(),"FlightType") == "") {
            binding.addressCLayout.visibility = View.VISIBLE
            binding.firstNameEditText.text =
                checkInViewModel.primaryContactDetails?.name?.first.toString().toEditable()
            binding.lastNameEditText.text =
                checkInViewModel.primaryContactDetails?.name?.last.toString().toEditable()
            binding.txtCountryCode.text =
                checkInViewModel.primaryContactDetails?.phoneNumbers?.get(0)?.number.toString()
                    .split(*charArrayOf())[0]
            binding.mobileNumberEditText.text =
                checkInViewModel.primaryContactDetails?.phoneNumbers?.get(0)?.number.toString()
                    .split(*charArrayOf())[1].toEditable()
            binding.emailEditText.text =
                checkInViewModel.primaryContactDetails?.emailAddress?.toEditable()

        }
    }


    private fun initializations() {
        if (Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER) == "") {
            binding.radioBtnTP.isEnabled = true
            binding.creditExpandableLayout.visibility = View.VISIBLE
            binding.radioBtnCreditAndDebit.isEnabled = true
            binding.radioBtnNetBanking.isEnabled = true
            binding.radioBtnUPIPayment.isEnabled = true
            binding.radioBtnWallet.isEnabled = true
        } else {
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

    fun clickItemListener(paymentTypeDetail: Detail) {
       startPaymentProcessInt(
            PaymentType.WALLET, paymentTypeDetail.name, "wallet"
        )
    }

}
