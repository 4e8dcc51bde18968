/*
 * Fills the onward-flight card of the check-in flow from state held in activity-scoped view
 * models, then asks for and shows the fare rules. It reads origin and destination from the PNR
 * data, builds the flight-number text from the onward journey's segments, and turns the departure
 * and arrival timestamps into times of day. The flight date comes from the search view model's
 * startDate. setupViews runs before setupViewModel, so the fare-rule request goes out before the
 * fareRuleData observer that shows its result is attached.
 */
package com.drararex.AIX.view.fragment.farebreakup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.drararex.AIX.databinding.FragmentOnwardFlightBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.fareRule.FareRuleRequest
import com.drararex.AIX.model.entity.fareRule.FareRuleRequestWrapper
import com.drararex.AIX.model.entity.fareRule.FareRuleResponse
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnwardCheckInFlightFragment : Fragment() {
    private var _binding: FragmentOnwardFlightBinding? = null
    /**
     * Non-null view of _binding. It throws if read before onCreateView assigns it.
     */
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null
    private val cmsRepository: CmsRepository by inject()

    /**
     * All three view models are scoped to the hosting activity. This fragment therefore reads the
     * PNR data, onwardJourney and navToken that other screens of the same activity stored.
     */
    private val checkInViewModel : CheckInViewModel by sharedViewModel(owner = { ViewModelOwner.from(
        requireActivity()
    ) })

    private val searchFlightViewModel : SearchFlightViewModel by sharedViewModel(owner = { ViewModelOwner.from(
        requireActivity()
    ) })

    private val homeViewModel : HomeViewModel by sharedViewModel(owner = { ViewModelOwner.from(
        requireActivity()
    ) })

    /**
     * Gives the header date, such as "Tue, Mar 5"; the pattern depends on the default locale.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")
    /**
     * Reads the journey timestamps with no zone part. outputDateFormatter then keeps only the
     * time, so a value whose time part is 14:05:00 is shown as 14:05.
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputDateFormatter = SimpleDateFormat("HH:mm")


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are present only when the fragment was built through newInstance.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentOnwardFlightBinding.inflate(inflater, container, false)

        // Binding must be inflated before these calls, because both write to its views.
        setupViews();
        setupViewModel()

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(this.requireActivity(), javaClass, 0)
        )

        return binding.root
    }

    private fun setupViewModel() {
        checkInViewModel.fareRuleData.observe(viewLifecycleOwner, object :
            Observer<Resource<FareRuleResponse>> {
            override fun onChanged(t: Resource<FareRuleResponse>?) {
                // The `!!` throws if the LiveData emits null.
                when (t!!.status) {
                    Status.LOADING -> {
                        Utils.showLoader(requireActivity())
                    }

                    Status.SUCCESS -> {
                        Utils.hideLoader(requireActivity())
                        // A SUCCESS with null data or null richText shows "No Data".
                        binding.fareRuleTextView.text = t.data?.richText?.let {
                            HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
                        } ?: "No Data"
                    }

                    Status.ERROR -> {
                        Utils.hideLoader(requireActivity())
                        binding.fareRuleTextView.text = "No Data"
                    }

                    else -> {
                        // Any other status only prints to stdout and leaves the text as it was.
                        println("Fare rule has no data")
                    }
                }
            }
        })
    }

    private fun setupViews(){

        val result = checkInViewModel.withPnrData.value
        // get(0) takes the first journey. Any null link in the chain leaves the view empty.
        binding.txtSource.text = result?.data?.data?.journeys?.get(0)?.designator?.origin
        binding.txtDest.text = result?.data?.data?.journeys?.get(0)?.designator?.destination

        //Flight Number
        binding.txtFlightNo.text = getOnwardFlightNo()
        //Flight Time
        binding.txtDepTime.text = formatDate(checkInViewModel.onwardJourney?.designator?.departure ?: "")
        binding.txtArrvTime.text = formatDate(checkInViewModel.onwardJourney?.designator?.arrival ?: "")

        // Re-runs on every startDate change for as long as the view lifecycle is active.
        searchFlightViewModel.startDate.observe(viewLifecycleOwner, object :
            Observer<Calendar> {
            override fun onChanged(t: Calendar?) {
                binding.txtFlightDate.text = dateFormatter.format(t!!.time)
            }
        })

        // Product class of the first fare of the first segment of the first journey. It is null if
        // any level is missing.
        val productCode = checkInViewModel.withPnrData.value?.let {
                    product -> product.data?.data?.journeys?.get(0)?.segments?.get(0)?.fares?.get(0)?.productClass
                }

        fareRule(productCode)

    }

    /**
     * Builds the request and passes it to the view model. The response comes back only through the
     * fareRuleData observer set up in setupViewModel. The `!!` assertions throw a
     * NullPointerException if productCode or either stored preference is null.
     */
    private fun fareRule(productCode: String?) {
        val request = FareRuleRequest(
            productCode = productCode!!,
            currencyCode = Utils.getString(requireContext(), "CurrencyCode")!!,
            carrierCode = Utils.getString(requireContext(), "FlightType")!!
        )

        val requestWrapper = FareRuleRequestWrapper(
            fareRuleRequest = request,
            navToken = checkInViewModel.navToken
        )

        checkInViewModel.fareRuleDataViewModel(
            requestWrapper
        )
    }


    companion object {

        /**
         * Stores both values in the arguments Bundle, so they are restored when the system
         * recreates the fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OnwardCheckInFlightFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    /**
     * Builds the flight-number text from the carrier code of the first segment and the identifiers
     * of up to three segments. For example, carrier "XY" with identifiers 101 and 202 gives "XY
     * 101, 202". The `!!` on size requires segments to be non-null.
     */
    private fun getOnwardFlightNo() : String {
        var flightNo: String = "";
        // One segment gives "XY 101". Two or more segments start with the first two identifiers.
        if (checkInViewModel.onwardJourney?.segments?.size!! < 2) {
            flightNo =  checkInViewModel.onwardJourney?.segments?.get(
                0
            )?.identifier?.carrierCode.toString() + ' ' + checkInViewModel.onwardJourney?.segments?.get(
                0
            )?.identifier?.identifier
        } else {
            flightNo = checkInViewModel.onwardJourney?.segments?.get(
                0
            )?.identifier?.carrierCode.toString() + ' ' + checkInViewModel.onwardJourney?.segments?.get(
                0
            )?.identifier?.identifier + ", " + checkInViewModel.onwardJourney?.segments?.get(
                1
            )?.identifier?.identifier
        }

        // Multiple connection check
        if (checkInViewModel.onwardJourney?.segments != null && checkInViewModel.onwardJourney?.segments!!.size == 3){
            // Exactly three segments overwrite the result to list all three identifiers, for
            // example "XY 101, 202, 303". Four or more keep the two-identifier text.
            flightNo = checkInViewModel.onwardJourney?.segments?.get(
                0
            )?.identifier?.carrierCode.toString() + ' ' + checkInViewModel.onwardJourney?.segments?.get(
                0
            )?.identifier?.identifier + ", " + checkInViewModel.onwardJourney?.segments?.get(
                1
            )?.identifier?.identifier + ", " + checkInViewModel.onwardJourney?.segments?.get(
                2
            )?.identifier?.identifier
        }

        return flightNo
    }

    /**
     * Parses with inputDateFormatter, then re-formats to HH:mm.
     */
    private fun formatDate(dateString: String): String {
        val date = inputDateFormatter.parse(dateString)
        return outputDateFormatter.format(date)
    }
}
