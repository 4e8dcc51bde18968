/*
 * Shows the return leg of a checked-in booking: route, flight numbers, departure and arrival
 * times, travel date and fare-rule text for the leg's fare class. On view creation it reads
 * booking data already held in the activity-scoped CheckInViewModel and fills the header views.
 * When the booking has more than one journey, it requests fare rules. setupViewModel runs before
 * setupViews, so the fare-rule observer is in place before the request fires. The binding is valid
 * only between onCreateView and onDestroyView.
 */
package com.drararex.AIX.view.fragment.farebreakup

import android.app.Activity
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
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat

class ReturnFlightCheckInFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Turns the observed return date into a short label such as "Tue, Mar 5"; the default locale
     * decides the day and month names.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d")
    /**
     * Parses designator timestamps; outputDateFormatter then keeps only the clock time, so a value
     * ending in T14:30:00 becomes 14:30.
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputDateFormatter = SimpleDateFormat("HH:mm")

    private val cmsRepository by inject<CmsRepository>()
    /**
     * These view models are scoped to the hosting activity, so this fragment sees the same
     * instances and data as other fragments of that activity.
     */
    private val homeViewModel:HomeViewModel by sharedViewModel( owner = { ViewModelOwner.from(requireActivity())})
    private val checkInViewModel:CheckInViewModel by sharedViewModel( owner = { ViewModelOwner.from(requireActivity())})
    private val searchFlightViewModel:SearchFlightViewModel by sharedViewModel( owner = { ViewModelOwner.from(requireActivity())})


    private var _binding: FragmentOnwardFlightBinding? = null

    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ReturnFlightCheckInFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are optional; without them param1 and param2 stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentOnwardFlightBinding.inflate(inflater, container, false)
         setupViewModel()
         setupViews()
        // Logs a screen view, with the analytics bundle built from this fragment's class.
        AnalyticsUtils.prepareAnalyticsParams(requireActivity() as Activity, AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity() as Activity,
                this::class.java,
                0
            )
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment does not keep a destroyed view hierarchy
        // alive.
        _binding = null
    }


    private fun setupViewModel(){
        checkInViewModel.fareRuleData.observe(viewLifecycleOwner, Observer {
            when(it.status){
                // The loader is shown while the request runs and hidden on both SUCCESS and ERROR,
                // so each outcome clears it.
                Status.LOADING->{
                    Utils.showLoader(requireActivity())
                }
                Status.SUCCESS->{
                    Utils.hideLoader(requireActivity())
                    // A successful response without richText shows "No Data".
                    binding.fareRuleTextView.text = it.data?.richText?.let { text ->
                        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    } ?: "No Data"
                }
                Status.ERROR->{
                    Utils.hideLoader(requireActivity())
                    binding.fareRuleTextView.text = "No Data"
                }
                else ->{
                    println("Fare rule has no data")
                }
            }
        })
    }

    private fun setupViews(){
        val data=checkInViewModel.withPnrData.value?.data?.data

        // The journey at index 1 is the return leg
        binding.txtSource.text=data?.journeys?.get(1)?.designator?.origin
        binding.txtDest.text=data?.journeys?.get(1)?.designator?.destination

        // Flight numbers come from the return journey's segments; see getReturnFlightNo.
        binding.txtFlightNo.text=getReturnFlightNo()
        // Departure and arrival are reduced to HH:mm through formatDate.
        binding.txtDepTime.text=formatDate(checkInViewModel.getReturnJourney()?.designator?.departure ?: "")
        binding.txtArrvTime.text=formatDate(checkInViewModel.getReturnJourney()?.designator?.arrival ?: "")

        // This observer runs once the view lifecycle starts, which is after the assignment below.
        // So whenever returnDate holds a value, that value replaces the date taken from the
        // journey departure.
        searchFlightViewModel.returnDate.observe(viewLifecycleOwner, Observer { value ->
            binding.txtFlightDate.text=dateFormatter.format(value.time)
        })
        binding.txtFlightDate.text=Utils.formatViewableDateFromString(checkInViewModel.getReturnJourney()?.designator?.departure ?: "")

        // Fare rules are fetched only when the booking has a second journey. The key is the
        // product class of the first fare on that journey's first segment.
        if((checkInViewModel.withPnrData.value?.data?.data?.journeys?.size ?: 0) >1 ){
            val productCode =
                checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)?.segments?.get(0)?.fares?.get(0)?.productClass
            fareRule(productCode!!)
        }
    }
    private fun fareRule(productCode:String){
        // Currency and trip type are read by key through Utils.getString. They are sent together
        // with the view model's navToken.
        val currencyCode = Utils.getString(requireContext(), "CurrencyCode")
        val tripType = Utils.getString(requireContext(), "FlightType")
        val fareRuleRequest = FareRuleRequest(productCode,currencyCode!!,tripType!!)
        checkInViewModel.fareRuleDataViewModel(FareRuleRequestWrapper(fareRuleRequest,checkInViewModel.navToken))
    }

    /**
     * Builds the flight-number label; only the first segment carries the carrier code. With
     * carrier XY and identifiers 101 and 202, two segments give "XY 101, 202" and one segment
     * gives "XY 101".
     */
    private fun getReturnFlightNo(): String {
        var flightNO:String? = null
        flightNO = if(checkInViewModel.getReturnJourney()?.segments?.size!! <2){
            "${checkInViewModel.getReturnJourney()?.segments?.get(0)?.identifier?.carrierCode} ${checkInViewModel.getReturnJourney()?.segments?.get(0)?.identifier?.identifier}"
        }else{
            val onward_first = "${checkInViewModel.getReturnJourney()?.segments?.get(0)?.identifier?.carrierCode} ${checkInViewModel.getReturnJourney()?.segments?.get(0)?.identifier?.identifier}"
            val onward_second = "${checkInViewModel.getReturnJourney()?.segments?.get(1)?.identifier?.identifier}"
            "${onward_first}, ${onward_second}"
        }

        // With exactly three segments, the label is replaced by all three identifiers. Four or
        // more segments keep the two-segment label.
        if(checkInViewModel.getReturnJourney() != null && checkInViewModel.getReturnJourney()?.segments!= null && checkInViewModel.getReturnJourney()?.segments?.size == 3){
            flightNO = "${checkInViewModel.getReturnJourney()?.segments?.get(0)?.identifier?.carrierCode} ${checkInViewModel.getReturnJourney()?.segments?.get(0)?.identifier?.identifier}, ${checkInViewModel.getReturnJourney()?.segments?.get(1)?.identifier?.identifier}, ${checkInViewModel.getReturnJourney()?.segments?.get(2)?.identifier?.identifier}"
        }
        return flightNO
    }

    private fun formatDate(dateString: String): String {
        val date = inputDateFormatter.parse(dateString)
        return outputDateFormatter.format(date)
    }
}
