/*
 * Shows the return leg of a fare breakup: the route, flight number, departure and arrival times,
 * travel date and fare rule text. onCreateView inflates the layout, then setupViews fills the
 * labels and sends a fare rule request, and setupViewModel attaches the observers that show the
 * reply and the date. Flight data comes from AddOnsViewModel in the shopping-cart or
 * initiated-cart flow, and from SearchFlightViewModel otherwise. All view models are shared
 * through Koin, so selections made on other screens of the same activity show up here. onStart
 * refetches the fare breakup, and the setupViews observer applies the new route.
 */
package com.drararex.AIX.view.fragment.farebreakup

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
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
import com.drararex.AIX.model.utility.JourneyType
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.text.SimpleDateFormat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

@Suppress("PrivatePropertyName", "DEPRECATION")
class ReturnFlightFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Set in onCreateView; reading binding while this is null throws NullPointerException.
     */
    private var _binding: FragmentOnwardFlightBinding? = null
     private val binding get() = _binding!!
    private val cmsRepository: CmsRepository by inject()
    /**
     * sharedViewModel scopes these instances to the host activity, so this fragment reads the same
     * state other fragments write.
     */
    private val homeViewModel: HomeViewModel by sharedViewModel()

    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val addOnsViewModel : AddOnsViewModel by sharedViewModel()

    /**
     * SimpleDateFormat uses the default locale and time zone and is not thread-safe; these
     * instances are only used from main-thread callbacks here.
     */
    private val dateFormatter = SimpleDateFormat("EEE, MMM d") // Adjust the format as needed
    /**
     * Input pattern for formatDate: a designator time whose time part is 14:30:05 parses here and
     * prints as 14:30 through outputDateFormatter.
     */
    private val inputDateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss") // Adjust the input date format
    private val outputDateFormatter = SimpleDateFormat("HH:mm") // Adjust the output date format
    /**
     * Missing arguments leave param1 and param2 null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager attaches the returned root itself.
        _binding = FragmentOnwardFlightBinding.inflate(inflater, container, false)
        // setupViews sends the fare rule request before setupViewModel observes fareRuleData; the
        // LiveData observer becomes active at STARTED and then receives the latest value.
        setupViews()
        setupViewModel()
        // Logs a screen-view analytics event with a bundle built for this class.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // In the shopping-cart flow the breakup is refetched on every start, with an empty token
        // when navToken is null.
        if(AppState.navFlow == NavigationFlow.SHOPPING_CART){
            bookingViewModel.fetchFareBreakupAndState(bookingViewModel.navToken ?: "")
        }
    }


    @SuppressLint("SetTextI18n")
    private fun setupViews() {
        // Index 1 of breakups holds the return leg here; the size check keeps get(1) in range, so
        // with zero or one entry the route labels keep their layout text.
        bookingViewModel.quoteData.value?.data?.let{
            if((it.breakups?.size ?: 0) > 1){
                binding.txtSource.text = it.breakups?.get(1)?.origin
                binding.txtDest.text = it.breakups?.get(1)?.destination
            }
        }
        // Re-runs on each fare breakup emission, including the refetch from onStart; a null value
        // or a short list leaves the labels unchanged.
        bookingViewModel.fareBreakupAndState.observe(viewLifecycleOwner){
            if((it?.data?.breakups?.size ?: 0) > 1){
                binding.txtSource.text = it?.data?.breakups?.get(1)?.origin ?: ""
                binding.txtDest.text = it?.data?.breakups?.get(1)?.destination ?: ""
            }
        }
        // Cart flows take times and the flight number from this class's compute methods, which
        // read AddOnsViewModel, and fill the labels only for a round trip with a chosen return
        // journey; other flows use SearchFlightViewModel's versions.
        if(AppState.navFlow == NavigationFlow.SHOPPING_CART || bookingViewModel.initiateCart.value != null){
            if(searchFlightViewModel!!.journeyType.value == JourneyType.ROUND_TRIP) {
                if(addOnsViewModel.selectedReturnJourney != null){
                    // The return flight number is written once.
                    binding.txtFlightNo.text = computeFlightNumber(CalendarSelectionState.RETURN)
                    binding.txtDepTime.text = formatDate(computeFlightDepartureTime(CalendarSelectionState.RETURN))
                    binding.txtArrvTime.text = formatDate(computeFlightArrivalTime(CalendarSelectionState.RETURN))
                }
            }
        }else{
            binding.txtFlightNo.text = searchFlightViewModel!!.computeFlightNumber(CalendarSelectionState.RETURN)
            binding.txtDepTime.text = formatDate(searchFlightViewModel.computeFlightDepartureTime(CalendarSelectionState.RETURN))
            binding.txtArrvTime.text = formatDate(searchFlightViewModel.computeFlightArrivalTime(CalendarSelectionState.RETURN))
        }


        // The product code is chosen in order: an initiated cart uses the return journey's
        // productCode, or "EC" if no journey is chosen; a selected return flight maps its
        // fareType; anything else gives "EC". For example, ECOFLEX gives "OF" when the stored
        // JourneyType is "Domestic" and "F2" otherwise.
        val fareType = when {
            bookingViewModel.initiateCart.value != null -> {
                if (addOnsViewModel.selectedReturnJourney != null) {
                    addOnsViewModel.selectedReturnJourney?.productCode
                } else {
                    "EC"
                }
            }
            searchFlightViewModel.returnSelectedFlight.value != null -> {
                when (searchFlightViewModel.returnSelectedFlight.value?.fareType) {
                    null -> "EC"
                    else -> {
                        when (searchFlightViewModel.returnSelectedFlight.value!!.fareType) {
                            FareType.ECONOMY -> {
                                // Compares the string Utils.getString returns for key
                                // "JourneyType"; any value other than "Domestic", null included,
                                // takes the second branch.
                                if (Utils.getString(requireContext(), "JourneyType") == "Domestic") {
                                    "EC"
                                } else {
                                    "V2"
                                }
                            }

                            FareType.PREMIUM -> "HF"
                            FareType.VISTA_VIP -> "VV"
                            FareType.ECOFLEX -> {
                                if (Utils.getString(requireContext(), "JourneyType") == "Domestic") {
                                    "OF"
                                } else {
                                    "F2"
                                }
                            }

                            FareType.ECOLITE -> "LT"
                            FareType.SME -> "SM"
                            else -> "EC"
                        }
                    }
                }
            }
            else -> "EC"
        }
        // Sent once for each view creation.
        fareRule(fareType)
    }

    /**
     * productCode, the stored currency and carrier strings and navToken are all asserted with !!,
     * so any of them being null throws NullPointerException before a request is built.
     */
    private fun fareRule(productCode: String?) {
        val fareRuleRequest = FareRuleRequest(
            productCode = productCode!!,
            currencyCode = Utils.getString(requireContext(), "CurrencyCode")!!,
            carrierCode = Utils.getString(requireContext(), "FlightType")!!
        )
        val fareRuleRequestWrapper =
            FareRuleRequestWrapper(fareRuleRequest, navToken = bookingViewModel.navToken!!)
        // The reply is rendered by the fareRuleData observer in setupViewModel.
        bookingViewModel.fareRuleDataViewModel(fareRuleRequestWrapper)
    }

    private fun setupViewModel() {
        // LOADING shows the loader, and SUCCESS and ERROR hide it, so each request that emits
        // LOADING needs a later SUCCESS or ERROR to clear it.
        bookingViewModel.fareRuleData.observe(viewLifecycleOwner) {
            when (it.status) {
                Status.LOADING -> {
                    Utils.showLoader(requireActivity())
                }

                Status.SUCCESS -> {
                    // Hide progress bar
                    Utils.hideLoader(requireActivity())
                    // A success result without richText shows "No Data".
                    binding.fareRuleTextView.text = it.data?.richText?.let { text ->
                        HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    } ?: "No Data"
                }

                Status.ERROR -> {
                    // Hide progress bar
                    Utils.hideLoader(requireActivity())
                    binding.fareRuleTextView.text = "No Data"
                }
                else ->{
                    // Any other Status value only prints to standard output and leaves the text
                    // and loader as they are.
                    println("Fare rule has no data")
                }
            }
        }

        // Observed with the view lifecycle owner, so the observer stays bound only for this view's
        // lifetime.
        searchFlightViewModel.returnDate.observe(viewLifecycleOwner) {
            // Each returnDate emission rewrites the date label in "EEE, MMM d" form.
            binding.txtFlightDate.text = dateFormatter.format(it.time)
        }
    }

    /**
     * The input must match inputDateFormatter's pattern; otherwise SimpleDateFormat.parse throws
     * ParseException.
     */
    private fun formatDate(dateString: String): String {
        val date = inputDateFormatter.parse(dateString)
        return outputDateFormatter.format(date)
    }

    @SuppressLint("SuspiciousIndentation")
     private fun getOnwardAddFlightNo():String {
        var formattedFlightNumber ="";

        // segments is asserted with !!, so a chosen journey with null segments throws here.
        if (addOnsViewModel!!.onwardSelectedJourney) {
            val segmentCount = addOnsViewModel.selectedOnwardJourney?.segments!!.size
            if (segmentCount < 2) {
                formattedFlightNumber =
                    "${addOnsViewModel.selectedOnwardJourney?.segments?.get(0)?.identifier?.carrierCode} ${
                        addOnsViewModel.selectedOnwardJourney?.segments?.get(
                            0
                        )?.identifier?.identifier
                    }"
            } else {
                formattedFlightNumber =
                    "${addOnsViewModel.selectedOnwardJourney?.segments?.get(0)?.identifier?.carrierCode} ${
                        addOnsViewModel.selectedOnwardJourney?.segments?.get(
                            0
                        )?.identifier?.identifier
                    }, ${
                        addOnsViewModel.selectedOnwardJourney?.segments?.get(
                            1
                        )?.identifier?.identifier
                    }"
            }
            // Overwrites the two-number string when there are exactly three segments.
            if (addOnsViewModel.selectedOnwardJourney?.segments != null) {
                if (addOnsViewModel.selectedOnwardJourney?.segments!!.size == 3) {
                    formattedFlightNumber =
                        "${addOnsViewModel.selectedOnwardJourney?.segments?.get(0)?.identifier?.carrierCode} ${
                            addOnsViewModel.selectedOnwardJourney?.segments?.get(
                                0
                            )?.identifier?.identifier
                        }, ${
                            addOnsViewModel.selectedOnwardJourney?.segments?.get(
                                1
                            )?.identifier?.identifier
                        }, ${
                            addOnsViewModel.selectedOnwardJourney?.segments?.get(
                                2
                            )?.identifier?.identifier
                        }"
                }
            }
        }
        return formattedFlightNumber
    }

    @SuppressLint("SuspiciousIndentation")
    private fun getReturnAddFlightNo():String {
        var formattedFlightNumber ="";
        if(addOnsViewModel.selectedReturnJourney != null){
            val segmentReturnCount = addOnsViewModel?.selectedReturnJourney?.segments?.size ?: 0
            if(segmentReturnCount <2){
                formattedFlightNumber = "${addOnsViewModel.selectedReturnJourney?.segments?.get(0)?.identifier?.carrierCode} ${addOnsViewModel.selectedReturnJourney?.segments?.get(0)?.identifier?.identifier}"
            }else {
                formattedFlightNumber =
                    "${addOnsViewModel.selectedReturnJourney?.segments?.get(0)?.identifier?.carrierCode} ${
                        addOnsViewModel.selectedReturnJourney?.segments?.get(
                            0
                        )?.identifier?.identifier
                    }, ${
                        addOnsViewModel.selectedReturnJourney?.segments?.get(
                            1
                        )?.identifier?.identifier
                    }"
            }
            if (addOnsViewModel.selectedReturnJourney?.segments != null) {
                if (addOnsViewModel.selectedReturnJourney?.segments!!.size == 3) {
                    formattedFlightNumber =
                        "${addOnsViewModel.selectedReturnJourney?.segments?.get(0)?.identifier?.carrierCode} ${
                            addOnsViewModel.selectedReturnJourney?.segments?.get(
                                0
                            )?.identifier?.identifier
                        }, ${
                            addOnsViewModel.selectedReturnJourney?.segments?.get(
                                1
                            )?.identifier?.identifier
                        }, ${
                            addOnsViewModel.selectedReturnJourney?.segments?.get(
                                2
                            )?.identifier?.identifier
                        }"
                }
            }
        }
        return formattedFlightNumber;
    }

     /**
      * The when is an exhaustive expression, so any new CalendarSelectionState value must get a
      * branch here before this compiles.
      */
     fun computeFlightNumber(journeyState: CalendarSelectionState): String {
        return when (journeyState) {
            CalendarSelectionState.ONWARD -> getOnwardAddFlightNo()
            CalendarSelectionState.RETURN -> getReturnAddFlightNo()

        }
    }

     /**
      * Returns the raw designator departure string, or "" when no journey is chosen for that
      * direction; callers pass it to formatDate.
      */
     fun computeFlightDepartureTime(journeyState: CalendarSelectionState): String {
        return when (journeyState) {
            CalendarSelectionState.ONWARD -> addOnsViewModel.selectedOnwardJourney?.designator?.departure?:""

            CalendarSelectionState.RETURN -> addOnsViewModel.selectedReturnJourney?.designator?.departure?:""

        }
    }
    /**
     * Same as computeFlightDepartureTime but for the designator arrival string.
     */
    fun computeFlightArrivalTime(journeyState: CalendarSelectionState): String {
        return when(journeyState) {
            CalendarSelectionState.ONWARD -> addOnsViewModel.selectedOnwardJourney?.designator?.arrival ?:""
            CalendarSelectionState.RETURN -> addOnsViewModel.selectedReturnJourney?.designator?.arrival ?:""
        }

    }
    companion object {
        private const val ARG_PARAM1 = "param1"
        private const val ARG_PARAM2 = "param2"

        /**
         * Stores both strings in the arguments bundle, which the fragment keeps across recreation
         * and onCreate reads back.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ReturnFlightFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
