package com.drararex.AIX.view.fragment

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

class CheckInPaymentOptionFragment : Fragment() {

    val checkInViewModel: CheckInViewModel by sharedViewModel()
    val bookingViewModel: BookingViewModel by sharedViewModel()
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()

    private val cmsRepository: CmsRepository by inject()


    private var _binding: FragmentPaymentOptionBinding? = null
    val binding get() = _binding!!
    private lateinit var checkInService: CheckInService
    private lateinit var patternArrayList: ArrayList<String>

    private var currentPaymentMode: PaymentType = PaymentType.CARD
    private var convinenceFee: Double? = 0.0
    private var tpPointRedeem: Double? = 0.0
    private var param1: String? = null
    private var param2: String? = null
    private var maxLengthItem: Int = 0
    private var minLengthItem: Int = 0
    private lateinit var cardtype: String
    private var searchListAdapter: SearchListAdapter? = null
    private lateinit var countryItemList: List<Countryx>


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
    ): View? {
        // Inflate the layout for this fragment

        if (_binding == null) {
            _binding = FragmentPaymentOptionBinding.inflate(inflater, container, false)
            val paymentAmount = checkInViewModel.bookingPaymentAmount.value?.data?.breakdown?.balanceDue!!.toDouble()
            val currencyCode = Utils.getString(requireContext(), "CurrencyCode").toString()
            val flightType = Utils.getString(requireContext(), "FlightType")!!
            val requestData = PaymentTypesRequest(paymentAmount, currencyCode, "None", flightType)
            val anonymousToken = checkInViewModel.withPnrData.value?.data?.anonymousToken!!
            val requestWrapper = PaymentTypesRequestWrapper(anonymousToken, requestData)
            checkInViewModel.fetchPaymentTypes(requestWrapper)

        }


        val bookingActivity = activity as MainActivity?
        if (bookingActivity != null) {
            bookingActivity.getToolBar(getString(R.string.make_payment), 2)
        }
        binding.labelFare!!.text = getString(R.string.pay)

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


        patternArrayList = listOfPattern()

        bookingViewModel.getCountries()
        countryItemList = cmsRepository.aemCountryCode.countries;

        initializations()
        setupViewModel()
        setupListener()


        setUpView()

        // Close the activity after 15 minutes on this screen
        if (!((context) as Activity).isFinishing) {
            activity?.apply {
                if (this != null && isAdded) {
                    Handler(Looper.getMainLooper()).postDelayed({
                        finish()
                    }, 900000)
                }
            }
        }


        return binding.root
    }



    private fun setUpView() {
        binding.txtAvailBalance.text =  Utils.fareStringCreation(requireContext(), 0.0)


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



        if(Utils.getString(requireContext(),"FlightType")==""){


            binding.addressCLayout.visibility = View.VISIBLE




            binding.firstNameEditText.text = checkInViewModel.primaryContactDetails!!.name.first.toEditable()
            binding.lastNameEditText.text = checkInViewModel.primaryContactDetails!!.name.last.toEditable()

            binding.txtCountryCode.text = checkInViewModel.primaryContactDetails?.phoneNumbers?.get(0)?.number!!.split(' ')[0]
            binding.mobileNumberEditText.text = checkInViewModel.primaryContactDetails?.phoneNumbers?.get(0)?.number!!.split(' ')[1].toEditable()
            binding.emailEditText.text = checkInViewModel.primaryContactDetails!!.emailAddress.toEditable()


        }
    }

}
