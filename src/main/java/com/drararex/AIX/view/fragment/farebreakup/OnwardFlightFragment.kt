/*
 * Shows the onward leg of a fare breakup: origin and destination, flight number, departure and
 * arrival times, travel date, and fare rule text fetched for a product code. onCreateView inflates
 * the binding and then calls setupViews, which fills the flight fields and sends the fare rule
 * request, and then setupViewModel, which observes the fare rule result and the start date. The
 * booking, search and add-ons view models are shared through sharedViewModel, so the selections
 * they hold are made on other screens. In the shopping cart flow, onStart refetches the fare
 * breakup, and its observer rewrites origin and destination.
 */
package com.drararex.AIX.view.fragment.farebreakup

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.text.HtmlCompat
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentOnwardFlightBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.fareRule.FareRuleRequest
import com.drararex.AIX.model.entity.fareRule.FareRuleRequestWrapper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.FareType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.text.SimpleDateFormat
import org.koin.android.ext.android.getKoin
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class OnwardFlightFragment : Fragment() {

    /**
     * Filled in onCreate from the arguments bundle that newInstance builds.
     */
    private var param1: String? = null
    private var param2: String? = null

    private val homeViewModel: HomeViewModel by sharedViewModel()

    @OptIn(org.koin.core.component.KoinApiExtension::class)
    private val cmsRepository: CmsRepository by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().scopeRegistry.rootScope.get()
    }

    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    private val bookingViewModel: BookingViewModel by sharedViewModel()

    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()

    private val dateFormatter = SimpleDateFormat("EEE, MMM d")
    /**
     * Parses timestamps with no zone part in the default time zone; formatDate pairs it with
     * outputDateFormatter, so a value ending "T14:05:00" prints as "14:05".
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
    private val outputDateFormatter = SimpleDateFormat("HH:mm")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    private var _binding: FragmentOnwardFlightBinding? = null
    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The binding must exist before setupViews and setupViewModel, because both write to its
        // views.
        _binding = FragmentOnwardFlightBinding.inflate(inflater,container,false)
        setupViews()
        setupViewModel()
        // Logs a screen view for this fragment class with the analytics helper.
        AnalyticsUtils.prepareAnalyticsParams(requireActivity() as Activity, AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, javaClass,0))
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        if(AppState.navFlow == NavigationFlow.SHOPPING_CART){
            // A null navToken is sent as an empty string.
            bookingViewModel.fetchFareBreakupAndState(bookingViewModel.navToken ?: "")
        }
    }

    private fun setupViews() {
        // Seeds origin and destination from the first breakup of any cached quote; the
        // fareBreakupAndState observer below overwrites them whenever a newer breakup arrives.
        bookingViewModel.quoteData.value?.data?.let {
            val data = bookingViewModel.quoteData.value?.data
            binding.txtSource.text = data?.breakups?.get(0)?.origin
            binding.txtDest.text = data?.breakups?.get(0)?.destination

        }
        bookingViewModel.fareBreakupAndState.observe(viewLifecycleOwner, {response->
            binding.txtSource.text = response?.data?.breakups?.get(0)?.origin
            binding.txtDest.text = response?.data?.breakups?.get(0)?.destination
        })
        // Outside the cart flow with no initiated cart, the flight comes from the search
        // selection; otherwise it comes from the add-ons onward journey, and only if one is
        // selected. If neither holds, these fields keep their layout values.
        if(AppState.navFlow != NavigationFlow.SHOPPING_CART && bookingViewModel.initiateCart.value == null){
            // The onward flight number is written once.
            binding.txtFlightNo.text = searchFlightViewModel.computeFlightNumber(
                CalendarSelectionState.ONWARD)
            binding.txtDepTime.text = formatDate(searchFlightViewModel.computeFlightDepartureTime(CalendarSelectionState.ONWARD))
            binding.txtArrvTime.text = formatDate(searchFlightViewModel.computeFlightArrivalTime(CalendarSelectionState.ONWARD))
        }else if(addOnsViewModel.onwardSelectedJourney){
            binding.txtFlightNo.text = computeFlightNumber(CalendarSelectionState.ONWARD)
            // Each time is written only when its designator value is non-empty, so formatDate is
            // never handed an absent value here.
            if(addOnsViewModel.selectedOnwardJourney?.designator?.departure.isNullOrEmpty().not()){
                binding.txtDepTime.text = formatDate(computeFlightDepartureTime(CalendarSelectionState.ONWARD))
            }
            if(addOnsViewModel.selectedOnwardJourney.designator?.arrival.isNullOrEmpty().not()){
                binding.txtArrvTime.text = formatDate(computeFlightArrivalTime(CalendarSelectionState.ONWARD))
            }
        }


        // The fare rule product code starts at "EC". With an initiated cart and a selected onward
        // journey, it takes that journey's code; with no cart it is mapped from the search fare
        // type. For example, ECOFLEX gives "OF" when the stored JourneyType is "Domestic" and "F2"
        // otherwise. An initiated cart with no onward journey keeps "EC".
        var productCode: String? = "EC"
        bookingViewModel.initiateCart.value?.let {
            if(addOnsViewModel.onwardSelectedJourney){
                productCode = addOnsViewModel.selectedOnwardJourney.productCode
            }
        } ?: run {
           if( searchFlightViewModel.onwardSelectedFlight.value!=null){
               val flightType = searchFlightViewModel.onwardSelectedFlight.value?.fareType
               flightType?.let { data ->

                   when (data) {
                       FareType.ECONOMY -> {
                           productCode = if(Utils.getString(requireContext(), "JourneyType") == "Domestic")
                           { "EC" } else { "V2" }
                       }
                       FareType.PREMIUM -> {
                           productCode = "HF"
                       }
                       FareType.VISTA_VIP -> {
                           productCode = "VV"
                       }
                       FareType.ECOFLEX -> {
                           productCode = if(Utils.getString(requireContext(), "JourneyType") == "Domestic")
                           { "OF" } else { "F2" }
                       }
                       FareType.ECOLITE -> {
                           productCode = "LT"
                       }
                       FareType.SME -> {
                           productCode = "SM"
                       }
                   }
               }
           }
        }


        // This request runs before setupViewModel observes fareRuleData; LiveData still hands its
        // latest value to an observer added later.
        fareRule(productCode)
    }

    private fun fareRule(productCode: String?){
        // The currency code and flight type are read from stored strings and must be present, like
        // the product code, because of the non-null assertions.
        val fareRuleRequest = FareRuleRequest(productCode!!, Utils.getString(requireContext(), "CurrencyCode")!!, Utils.getString(requireContext(), "FlightType")!!)
        // The result comes back through bookingViewModel.fareRuleData, which setupViewModel
        // observes.
        bookingViewModel.fareRuleDataViewModel(FareRuleRequestWrapper(fareRuleRequest,bookingViewModel.navToken?.toString() ?: ""))
    }


    private fun setupViewModel(){
        bookingViewModel.fareRuleData.observe(viewLifecycleOwner, {result ->
            when (result!!.status) {
                Status.LOADING -> {
                    Utils.showLoader(requireActivity())
                }
                Status.SUCCESS -> {
                    Utils.hideLoader(requireActivity())
                    // SUCCESS with no richText shows "No Data".
                    binding.fareRuleTextView.text = result.data?.richText?.let {
                        // Compact mode renders the HTML rich text with single line breaks between
                        // blocks.
                        HtmlCompat.fromHtml(it, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    } ?: "No Data"
                }
                Status.ERROR -> {
                    Utils.hideLoader(requireActivity())
                    binding.fareRuleTextView.text = "No Data"
                }
                else -> {
                    // Any other status only writes to standard output and leaves the text
                    // unchanged.
                    System.out.println("Fare rule has no data")
                }
            }
        })


        // Observed with the view lifecycle as owner, so this observer ends with this fragment's
        // view.
        searchFlightViewModel.startDate.observe(viewLifecycleOwner, {
            binding.txtFlightDate.text = dateFormatter.format(it.time)//"Sun, Aug 30"

        })

    }
    /**
     * An empty input returns an empty string; any other input must match inputDateFormatter, or
     * parse throws a ParseException.
     */
    private fun formatDate(dateString:String):String{
        var outputDateString = ""
        if(dateString!=""){
            outputDateString = outputDateFormatter.format(inputDateFormatter.parse(dateString))
        }
        return outputDateString
    }

    /* Add-on Implementation */

    private fun getOnwardAddFlightNo():String{
        // Builds the onward flight number text: the first segment gets carrier code and
        // identifier, and later segments add only their identifiers, comma separated. For example,
        // identifiers 101 and 202 with carrier XY give "XY 101, 202".
        var addFligtNo = ""
        if(addOnsViewModel.onwardSelectedJourney){
            if(addOnsViewModel?.selectedOnwardJourney?.segments!!.size <2){
                addFligtNo = "${addOnsViewModel?.selectedOnwardJourney?.segments?.get(0)?.identifier?.carrierCode} ${addOnsViewModel?.selectedOnwardJourney?.segments?.get(0)?.identifier?.identifier}"
            }else{
                addFligtNo = "${addOnsViewModel?.selectedOnwardJourney?.segments?.get(0)?.identifier?.carrierCode} ${addOnsViewModel?.selectedOnwardJourney?.segments?.get(0)?.identifier?.identifier}" +", " +
                        "${addOnsViewModel?.selectedOnwardJourney?.segments?.get(1)?.identifier?.identifier}"
            }
            // Overrides the two-segment text when exactly three segments exist; four or more still
            // show only the first two.
            if(addOnsViewModel?.selectedOnwardJourney?.segments!!.size ==3){
                addFligtNo = "${addOnsViewModel?.selectedOnwardJourney?.segments?.get(0)?.identifier?.carrierCode} ${addOnsViewModel?.selectedOnwardJourney?.segments?.get(0)?.identifier?.identifier}" +", " +
                        "${addOnsViewModel?.selectedOnwardJourney?.segments?.get(1)?.identifier?.identifier}" +", " +
                        "${addOnsViewModel?.selectedOnwardJourney?.segments?.get(2)?.identifier?.identifier}"
            }
        }
        return addFligtNo
    }


    /**
     * Formats the return journey's segments the same way as the onward method, and returns an
     * empty string when no return journey is selected.
     */
    private fun getReturnAddFlightNo():String{
        var addFligtNo = ""

        if(addOnsViewModel?.selectedReturnJourney!=null){
            // A null segment list counts as zero, which takes the single-segment branch.
            var segmentsCount = addOnsViewModel?.selectedReturnJourney?.segments?.size ?: 0
            if(segmentsCount <2){
                addFligtNo = "${addOnsViewModel?.selectedReturnJourney?.segments?.get(0)?.identifier?.carrierCode} ${addOnsViewModel?.selectedReturnJourney?.segments?.get(0)?.identifier?.identifier}"
            }else{
                addFligtNo = "${addOnsViewModel?.selectedReturnJourney?.segments?.get(0)?.identifier?.carrierCode} ${addOnsViewModel?.selectedReturnJourney?.segments?.get(0)?.identifier?.identifier}" +", " +
                        "${addOnsViewModel?.selectedReturnJourney?.segments?.get(1)?.identifier?.identifier}"
            }
            if(segmentsCount ==3){
                addFligtNo = "${addOnsViewModel?.selectedReturnJourney?.segments?.get(0)?.identifier?.carrierCode} ${addOnsViewModel?.selectedReturnJourney?.segments?.get(0)?.identifier?.identifier}" +", " +
                        "${addOnsViewModel?.selectedReturnJourney?.segments?.get(1)?.identifier?.identifier}" +", " +
                        "${addOnsViewModel?.selectedReturnJourney?.segments?.get(2)?.identifier?.identifier}"
            }
        }

        return addFligtNo
    }

    /**
     * Lets setupViews choose between the onward and return segment texts by calendar selection
     * state.
     */
    fun computeFlightNumber(journeyState:CalendarSelectionState):String{
        return when(journeyState){
            CalendarSelectionState.ONWARD -> { getOnwardAddFlightNo() }
            CalendarSelectionState.RETURN -> { getReturnAddFlightNo() }
        }
    }
    /**
     * Returns the raw designator departure timestamp, or an empty string, which formatDate also
     * turns into an empty string.
     */
    fun computeFlightDepartureTime(journeyState:CalendarSelectionState):String{
        return when(journeyState){
            CalendarSelectionState.ONWARD -> { addOnsViewModel.selectedOnwardJourney?.designator?.departure?:"" }
            CalendarSelectionState.RETURN -> { addOnsViewModel.selectedReturnJourney?.designator?.departure?:"" }


        }
    }
    /**
     * Returns the raw designator arrival timestamp in the same form as the departure method.
     */
    fun computeFlightArrivalTime(journeyState:CalendarSelectionState):String{
        return when(journeyState){
            CalendarSelectionState.ONWARD -> { addOnsViewModel.selectedOnwardJourney.designator?.arrival?:"" }
            CalendarSelectionState.RETURN -> { addOnsViewModel.selectedReturnJourney?.designator?.arrival?:"" }
        }
    }
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OnwardFlightFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
