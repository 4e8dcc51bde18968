/*
 * Shows a fare summary screen for a travel certificate purchase. It reads flight details, guest
 * count and payment strings from the fragment arguments and fills the summary text fields. When
 * continue is tapped, it passes the same three values, plus an "option" of "Travel", to the
 * payment options destination. The binding is inflated first because every later step writes to
 * it.
 */
package com.drararex.AIX.view.fragment.travelCertificate

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentFareSummaryBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponse
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.CheckInViewModel
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class FareSummaryFragment : Fragment() {
    companion object {
        var fetchCustomerData: Resource<FetchCustomerResponse?>? = null
    }

    private var navController: NavController? = null
    private lateinit var binding: FragmentFareSummaryBinding

    private val checkInViewModel: CheckInViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity()) })
    var recordLocator: String = ""
    var flightDetails: String = ""
    var selectGuest: String = ""
    var payment: String = ""
    var currentValue: Int = 0


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentFareSummaryBinding.inflate(inflater, container, false)
        analyticsSetup()
        initialize()
        setClickEvent()
        // This runs after the click listener is set, which is fine because the listener reads the
        // fields only when tapped, not when it is registered.
        getBundleData()

        return binding.root
    }

    fun initialize() {
        val act = (activity as MainActivity?)
        // act is null when the fragment has no host activity, and then the toolbar title is not
        // set.
        act?.getToolBar(getString(R.string.fare_summary))
    }

    private fun analyticsSetup() {
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
    }

    fun getBundleData() {
        val arguments = arguments
        // Only the "flightDetails" key is checked; without it the fields stay empty strings and
        // the text views keep their layout values.
        if (arguments != null && arguments.containsKey("flightDetails")) {
            flightDetails = arguments.getString("flightDetails").toString()
            selectGuest = arguments.getString("selectGuest").toString()
            payment = arguments.getString("payment").toString()
            binding.txtNoOfGuest.setText(selectGuest)
            binding.txtNoOfCertify.setText(flightDetails)
            // Converting through BigDecimal to Int drops any fraction, so a payment of "1250.75"
            // is shown as "1250" here and in the total fare.
            binding.txtTotalValue.setText(payment.toBigDecimal().toInt().toString())
            binding.textTotalFare.setText(payment.toBigDecimal().toInt().toString())
        }
    }

    private fun setClickEvent() {
        binding.rvContinue.setOnClickListener {
            val bundle = Bundle()
            // The payment options screen gets the same keys this screen reads, plus "option", so
            // it can tell which flow started it.
            bundle.putString("option", "Travel")
            bundle.putString("flightDetails", flightDetails)
            bundle.putString("selectGuest", selectGuest)
            bundle.putString("payment", payment)
            findNavController().navigate(
                R.id.managePaymentOptionFragment,
                bundle
            )
        }
    }
}
