/*
 * Shows the details of a booking loaded by PNR: route, dates and times, duration, stops, layover,
 * guest count, trip type and the PNR itself, with one tab for each journey and a passenger list
 * for each segment. All data is read from the activity-shared CheckInViewModel's withPnrData.
 * onCreateView fills the header from the value already held, wires the tab clicks and starts the
 * observers. A tab click redraws the header for that journey and sets searchState, and the
 * searchState observer highlights the tab and rebuilds the segment adapters. When the PNR load
 * succeeds, each passenger's booked SSRs are matched against the available add-ons and written
 * into that passenger's selected and default add-on maps; boarding-pass downloads go through the
 * view model and open as PDFs.
 */
package com.drararex.AIX.view.fragment.bookings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentPnrTripDetailsBinding
import com.drararex.AIX.model.entity.DownloadBoardingPassRequest
import com.drararex.AIX.model.entity.DownloadBoardingPassRequestWrapper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.AvailMealSsrs
import com.drararex.AIX.model.entity.addons.AvailableAddOns
import com.drararex.AIX.model.entity.addons.ExtraSsrHolder
import com.drararex.AIX.model.entity.addons.SelectedBaggageSsr
import com.drararex.AIX.model.entity.addons.SelectedBannerSsr
import com.drararex.AIX.model.entity.addons.SelectedSsr
import com.drararex.AIX.model.entity.checkIn.DataC
import com.drararex.AIX.model.entity.checkIn.Journey
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.CalendarSelectionState
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.bookings.TripDetailsAdapter
import com.drararex.AIX.view.fragment.SelectPassengersFragment
import com.drararex.AIX.view.utils.openFileForViewing
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import java.text.SimpleDateFormat
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Also acts as the TripDetailsAdapter click listener, so both adapters call back into
 * onBPDownloadClick and navigateToCheckIn here.
 */
class PnrTripDetailsFragment : Fragment(), TripDetailsAdapter.OnItemClickListener {
   private var param1: String? = null
   private var param2: String? = null
   /**
    * Non-null only between onCreateView and onDestroyView; binding throws outside that window,
    * which is why every observer is tied to viewLifecycleOwner.
    */
   private var _binding: FragmentPnrTripDetailsBinding? = null
   private val binding get() = _binding!!
   /**
    * sharedViewModel scopes these to the host activity, so withPnrData, searchState and
    * detailedPassengers are the same instances other fragments of that activity read and write.
    */
   private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
   private val checkInViewModel: CheckInViewModel by sharedViewModel()
   private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
   /**
    * The pattern has no zone field, so a string is parsed and re-formatted in the device's default
    * zone; the wall-clock text passes through unchanged, e.g. "...T06:45:00" gives "06:45" from
    * outputTimeFormatter.
    */
   private val inputDateTimeFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss")
   private val outputTimeFormatter = SimpleDateFormat("HH:mm")
   private val PassengerkeystoDownloadBP = mutableListOf<String>()
   private val segmentKeystoDownloadBP = mutableListOf<String>()
   internal val homeViewModel: HomeViewModel by sharedViewModel()
   /**
    * Assigned only in setupAdapter; the second adapter exists only once a journey with more than
    * one segment has been shown, so callers check the segment count before touching it.
    */
   internal lateinit var tripDetailsAdapter1: TripDetailsAdapter
   private lateinit var tripDetailsAdapter2: TripDetailsAdapter

   private val cmsRepository: CmsRepository by inject()
   /**
    * Weekday and month names come from the default locale, and the day is always two digits.
    */
   private val outputDateFormatter = SimpleDateFormat("EEE, MMM dd")

   override fun onCreate(savedInstanceState: Bundle?) {
      super.onCreate(savedInstanceState)
      // These keys match the ones newInstance writes.
      arguments?.let {
         param1 = it.getString("param1")
         param2 = it.getString("param2")
      }
   }

   override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?,
   ): View {
      // attachToRoot is false because the fragment manager adds the returned root view itself.
      _binding = FragmentPnrTripDetailsBinding.inflate(inflater, container, false)
      (activity as MainActivity?)?.getToolBar("")
      // Order matters: binding exists before any view is set, setupViews reads the current
      // withPnrData value synchronously, and setupViewModel then reacts to later emissions and to
      // the current searchState.
      setupViews()
      setupListeners()
      setupViewModel()
      return binding.root
   }

   private fun setupViews() {
      val record =
         checkInViewModel.withPnrData.value?.data?.data // currentPnrData
      // With no record, the header block is skipped, but the second route row below still runs and
      // sets null text.
      record?.let { data ->
         // Extract flight details from first segment
         val firstSegment = data.journeys?.get(0)?.segments?.get(0)
         val flightIdentifier = firstSegment?.identifier?.identifier
         val carrierCode = firstSegment?.identifier?.carrierCode
         binding.txtSource.text = data.journeys?.get(0)?.designator?.origin
         binding.txtDestination.text = data.journeys?.get(0)?.designator?.destination

         // Stops within first journey
         val numStops = data.journeys?.get(0)?.segments?.size
         /**
          * The !! needs the first journey's segments; e.g. 3 segments shows "2 Stops", while 1
          * segment hides the text and its dot.
          */
         if (numStops!! > 1) {
            binding.textStopsDetails.visibility = View.VISIBLE
            binding.imgDot.visibility = View.VISIBLE
            binding.textStopsDetails.text = "${numStops!! - 1} Stops"
         } else {
            binding.textStopsDetails.visibility = View.GONE
            binding.imgDot.visibility = View.GONE
         }
         // Duration of the first journey
         binding.txtDuration.text = getFlightDurationText(data.journeys!![0])

         binding.txtDeptDate.text = formatDate(data.journeys!![0].designator.departure)
         binding.txtDeptTime.text = formatTime(data.journeys!![0].designator.departure)
         // Arrival info from first journey
         binding.txtArrDate.text = formatDate(data.journeys!![0].designator.arrival)
         binding.txtArrTime.text = formatTime(data.journeys!![0].designator.arrival)

         // Flight numbers
         binding.txtFlightNo.text = "$carrierCode$flightIdentifier"
         // Passenger info
         binding.txtGuestNo.text = data.passengers!!.size.toString()

         // Trip Type
         binding.txtTripType.text = if (data.journeys?.size==1) {
            Utils.flightType(this.requireContext(), "OnwardFlightType", null, data.journeys!![0].segments)
            "One Way"
         } else {
            Utils.flightType(this.requireContext(), "ReturnFlightType", null, data.journeys!![1].segments)
            "Round"
         }

         binding.txtPNRNo.text = data.recordLocator

         /**
          * The return tab is only hidden here, never shown again, so it stays hidden for a
          * one-journey booking.
          */
         if (data.journeys!!.size < 2) binding.returnTripLayout.visibility = View.GONE
         binding.textOneWayFrom.text = data.journeys?.get(0)?.designator?.origin
         binding.textOneWayTo.text = data.journeys?.get(0)?.designator?.destination
         /**
          * The return tab's labels are the first journey's endpoints swapped, destination first.
          */
         binding.textReturnTripFrom.text = data.journeys?.get(0)?.designator?.destination
         binding.textReturnTripTo.text = data.journeys?.get(0)?.designator?.origin
         Utils.flightType(requireContext(), "", null, null)
      }
      // This second route row, the segment row and the layover sit outside the let, so every read
      // is null-safe and missing data only blanks or hides them.
      binding.txtSource1.text =
         checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
            0
         )?.designator?.origin
      binding.txtDestination1.text =
         checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
            0
         )?.designator?.destination
      // The ?: 0 makes missing data take the hidden branch. With 2 segments, txtSegment shows
      // segment 0's destination, the connecting airport, and the second passenger list is shown.
      if ((checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
            0
         )?.segments?.size
            ?: 0) > 1
      ) {
         binding.txtSegment.visibility = View.VISIBLE
         binding.imgDot2.visibility = View.VISIBLE
         binding.txtLayover.visibility = View.VISIBLE
         binding.recyclerPassenger2.visibility = View.VISIBLE
         binding.txtSegment.text =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
               0
            )?.segments?.get(0)?.designator?.destination
         // The !! is reached only when the first journey has at least two segments, which
         // getLayoverText needs for segments 0 and 1.
         binding.txtLayover.text = "Layover ${getLayoverText(
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)!!
         )}"
      } else {
         binding.txtSegment.visibility = View.GONE
         binding.imgDot2.visibility = View.GONE
         binding.txtLayover.visibility = View.GONE
         binding.recyclerPassenger2.visibility = View.GONE
      }
   }

   /**
    * Throws ParseException when the string does not match the input pattern; a match is
    * reformatted as weekday, month and day.
    */
   private fun formatDate(timeString: String): String {
      val date = inputDateTimeFormatter.parse(timeString)
      return outputDateFormatter.format(date)
   }

   /**
    * Refills the same header views as setupViews for journey num, leaving guest count, trip type
    * and PNR alone. The flight number joins the first two segments only, e.g. carrier "XY" with
    * ids "101" and "202" gives "XY101,XY202"; a third segment is not shown.
    */
   private fun setupJourneyView(num: Int) {
      val record =
         checkInViewModel.withPnrData.value?.data?.data // currentPnrData
      record?.let { data ->
         // Extract flight details from first segment
         val firstSegment = data.journeys?.get(num)?.segments?.get(0)
         val flightIdentifier = firstSegment?.identifier?.identifier
         val carrierCode = firstSegment?.identifier?.carrierCode
         binding.txtSource.text = data.journeys?.get(num)?.designator?.origin
         binding.txtDestination.text = data.journeys?.get(num)?.designator?.destination

         // Stops within the selected journey
         val numStops = data.journeys?.get(num)?.segments?.size
         /**
          * Same rule as the first journey: segments minus one, hidden when there is a single
          * segment.
          */
         if (numStops!! > 1) {
            binding.textStopsDetails.visibility = View.VISIBLE
            binding.imgDot.visibility = View.VISIBLE
            binding.textStopsDetails.text = "${numStops!! - 1} Stops"
         } else {
            binding.textStopsDetails.visibility = View.GONE
            binding.imgDot.visibility = View.GONE
         }
         // Duration of the selected journey
         binding.txtDuration.text = getFlightDurationText(data.journeys!![num])

         binding.txtDeptDate.text = formatDate(data.journeys!![num].designator.departure)
         binding.txtDeptTime.text = formatTime(data.journeys!![num].designator.departure)
         // Arrival info from the selected journey
         binding.txtArrDate.text = formatDate(data.journeys!![num].designator.arrival)
         binding.txtArrTime.text = formatTime(data.journeys!![num].designator.arrival)

         // Flight numbers
         binding.txtFlightNo.text = if ((data.journeys!![num].segments.size) > 1) {
            "$carrierCode$flightIdentifier" + "," + data.journeys!![num].segments[1].identifier.carrierCode + data.journeys!![num].segments[1].identifier.identifier
         } else "$carrierCode$flightIdentifier"
      }
   }

   override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
      super.onViewCreated(view, savedInstanceState)
      // Reacts only to content getContentIfNotHandled hands over; a null result skips the update
      // entirely.
      checkInViewModel.boardingPassUrl.observe(viewLifecycleOwner) {
         val resource = it.getContentIfNotHandled()
         resource?.let { resource ->
            if (resource.status == Status.SUCCESS) {
               // A non-empty result is passed to openFileForViewing as a PDF; an empty or null
               // result on success counts as a service error.
               if (resource.data?.isNotEmpty() == true) {
                  Utils.showSnackbar(requireActivity(), "Boarding Pass Downloaded")
                  openFileForViewing(resource.data, "application/pdf")
               } else {
                  Utils.showSnackbar(requireActivity(), "Service Error")
               }
            } else if (resource.code == 401) {
               Utils.sessionTimeOutDialog(requireActivity())
            } else if (resource.status == Status.LOADING) {
               Utils.showSnackbar(requireActivity(), "Please wait!")
            } else {
               if (resource.code == 401) {
                  Utils.sessionTimeOutDialog(requireActivity())
               }
               Utils.showSnackbar(requireActivity(), resource.message ?: "Error occured", -1)
            }
         }
      }
   }

   override fun onDestroyView() {
      super.onDestroyView()
      // Releases the view hierarchy; anything that reaches binding after this point throws.
      _binding = null
   }

   /**
    * Builds one TripDetailsAdapter for segment 0 in recyclerPassenger and, when the journey has a
    * second segment, one for segment 1 in recyclerPassenger2; segments past index 1 get no list.
    * Each call replaces the adapters, so switching tabs rebuilds them. detailedPassengers must
    * already hold a value or the !! throws.
    */
   private fun setupAdapter(journey: Journey) {
      val availMergedAddOns = addOnsViewModel.availMergedAddOns
      // Each adapter gets that segment's passengerSegment map as its SSR source, the merged
      // available add-ons, the meal cards from the CMS model and its segment index.
      tripDetailsAdapter1 = TripDetailsAdapter(checkInViewModel, availMergedAddOns, journey, journey.segments[0], passList = loginSignupViewModel.detailedPassengers.value!!, onItemClickListener = this@PnrTripDetailsFragment, ssrsValue = journey.segments[0].passengerSegment, temptingMealsItems = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards, segmentPosition = 0)
      binding.recyclerPassenger.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
      binding.recyclerPassenger.adapter = tripDetailsAdapter1
      // With a single passenger the list does not scroll on its own and moves with its parent.
      if (loginSignupViewModel.detailedPassengers.value?.size == 1) binding.recyclerPassenger.isNestedScrollingEnabled = false
      if (journey.segments.size > 1) {
         tripDetailsAdapter2 = TripDetailsAdapter(checkInViewModel, availMergedAddOns, journey, journey.segments[1], passList = loginSignupViewModel.detailedPassengers.value!!, onItemClickListener = this@PnrTripDetailsFragment, ssrsValue = journey.segments[1].passengerSegment, temptingMealsItems = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.addOns.mealsCards, segmentPosition = 1)
         binding.recyclerPassenger2.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
         binding.recyclerPassenger2.adapter = tripDetailsAdapter2
      }
   }

   private fun setupListeners() {
      // Redraws the header for journey 0, sets the shared one-way flags and route row, then
      // setSearchState(ONWARD) makes the searchState observer highlight this tab and rebuild the
      // adapters.
      binding.oneWayLayout.setOnClickListener {
         setupJourneyView(0)
         SelectPassengersFragment.flagOneWay = true
         SelectPassengersFragment.flagReturn = false
         binding.txtSource1.text =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
               0
            )?.designator?.origin
         binding.txtDestination1.text =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
               0
            )?.designator?.destination
         checkInViewModel.setSearchState(CalendarSelectionState.ONWARD)
         // Unlike the setupViews check, the !! throws if PNR data or the first journey's segments
         // are missing.
         if ((checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
               0
            )?.segments?.size!!) > 1
         ) {
            binding.txtSegment.visibility = View.VISIBLE
            binding.imgDot2.visibility = View.VISIBLE
            binding.txtLayover.visibility = View.VISIBLE
            binding.recyclerPassenger2.visibility = View.VISIBLE
            binding.txtSegment.text =
               checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                  0
               )?.segments?.get(0)?.designator?.destination
            binding.txtLayover.text = "Layover ${getLayoverText(
               checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)!!
            )}"
         } else {
            binding.txtSegment.visibility = View.GONE
            binding.imgDot2.visibility = View.GONE
            binding.txtLayover.visibility = View.GONE
            binding.recyclerPassenger2.visibility = View.GONE
         }
      }

      // Mirrors the onward click for journey index 1; the tab can only be tapped when visible,
      // which setupViews allows only with two or more journeys.
      binding.returnTripLayout.setOnClickListener {
         setupJourneyView(1)
         SelectPassengersFragment.flagReturn = true
         SelectPassengersFragment.flagOneWay = false
         binding.txtSource1.text =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
               1
            )?.designator?.origin
         binding.txtDestination1.text =
            checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
               1
            )?.designator?.destination
         checkInViewModel.setSearchState(CalendarSelectionState.RETURN)
         // The !! needs a second journey with a segment list.
         if ((checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
               1
            )?.segments?.size!!) > 1
         ) {
            binding.txtSegment.visibility = View.VISIBLE
            binding.imgDot2.visibility = View.VISIBLE
            binding.txtLayover.visibility = View.VISIBLE
            binding.recyclerPassenger2.visibility = View.VISIBLE
            binding.txtSegment.text =
               checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                  1
               )?.segments?.get(0)?.designator?.destination
            binding.txtLayover.text = "Layover ${getLayoverText(
               checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)!!
            )}"
         } else {
            binding.txtSegment.visibility = View.GONE
            binding.imgDot2.visibility = View.GONE
            binding.txtLayover.visibility = View.GONE
            binding.recyclerPassenger2.visibility = View.GONE
         }
      }
      // Copies detailedPassengers into a new list for the NPS dialog; the cast needs the value to
      // be a non-null ArrayList.
      binding.npsFeedbackButton.setOnClickListener {
         val passengers = ArrayList<PassengerDetails>()
         passengers.addAll(loginSignupViewModel.detailedPassengers.value as ArrayList<PassengerDetails>)
         val fragment = NpsFragment.newInstance(passengers, true)
         fragment.show(requireActivity().supportFragmentManager, NpsFragment::class.simpleName)
      }
   }

   /**
    * Marks the onward tab as selected: primary background, white text and icon, while the return
    * tab turns white with dark-gray text and icon.
    */
   private fun highlightOnward() {
      SelectPassengersFragment.flagOneWay = true
      binding.oneWayLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
      binding.returnTripLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))

      binding.textOneWayFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
      binding.textOneWayTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
      binding.textReturnTripTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkGray))
      binding.textReturnTripFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkGray))

      DrawableCompat.setTint(binding.imgOneWay.drawable, ContextCompat.getColor(requireContext(), R.color.white))
      DrawableCompat.setTint(binding.imgReturnTrip.drawable, ContextCompat.getColor(requireContext(), R.color.darkGray))
   }

   /**
    * The inverse of highlightOnward: the return tab takes the primary background and white text
    * and icon, the onward tab goes white with dark gray.
    */
   private fun highlightReturn() {
      SelectPassengersFragment.flagReturn = true
      binding.oneWayLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
      binding.returnTripLayout.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))

      binding.textOneWayFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkGray))
      binding.textOneWayTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.darkGray))
      binding.textReturnTripTo.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
      binding.textReturnTripFrom.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))

      DrawableCompat.setTint(binding.imgOneWay.drawable, ContextCompat.getColor(requireContext(), R.color.darkGray))
      DrawableCompat.setTint(binding.imgReturnTrip.drawable, ContextCompat.getColor(requireContext(), R.color.white))
   }

   private fun setupViewModel() {
      // Runs for the current value at once and for every later emission while the view exists.
      checkInViewModel.withPnrData.observe(viewLifecycleOwner, Observer { resource ->
         resource ?: return@Observer
         // On success the token is stored for later requests, and add-ons are synced only when
         // merged available add-ons are already loaded; the data!! needs a record in a successful
         // result.
         if (resource.status == Status.SUCCESS) {
            loginSignupViewModel.anonymousToken = resource.data?.anonymousToken.toString()
            addOnsViewModel.availMergedAddOns?.let {
               syncPassengerAddons(it, resource.data?.data!!)
            }
         } else if (resource.code == 401) {
            Utils.sessionTimeOutDialog(requireActivity())
         }
      })

      // Drives which journey's passenger lists are shown; ONWARD uses journey 0, and every other
      // state, RETURN included, takes the else branch.
      checkInViewModel.searchState.observe(viewLifecycleOwner) { state ->
         state ?: return@observe
         when (state) {
            CalendarSelectionState.ONWARD -> {
               highlightOnward()
               // Throws if there is no first journey; the adapters are then rebuilt for it before
               // the state is pushed into them.
               setupAdapter(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(0)!!)
               tripDetailsAdapter1.updateState(CalendarSelectionState.ONWARD)
               if ((checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                     0
                  )?.segments?.size?:0)>1){
                  // Uses the same segment-count test as setupAdapter, so the second adapter is
                  // touched only when it was just built for this journey.
                  tripDetailsAdapter2.updateState(CalendarSelectionState.ONWARD)
               }
            }

            else -> {
               highlightReturn()
               // A one-journey booking skips the rebuild, so the adapters for journey 0 stay in
               // place.
               if ((checkInViewModel.withPnrData.value?.data?.data?.journeys?.size?:0)>1) {
                  setupAdapter(checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(1)!!)
               }
               // Guards against a RETURN state arriving before any adapter has been built.
               if (::tripDetailsAdapter1.isInitialized)
               tripDetailsAdapter1.updateState(CalendarSelectionState.RETURN)
               if ((checkInViewModel.withPnrData.value?.data?.data?.journeys?.size?:0)>1) {
                  if ((checkInViewModel.withPnrData.value?.data?.data?.journeys?.get(
                        1
                     )?.segments?.size?:0)>1){
                     tripDetailsAdapter2.updateState(CalendarSelectionState.RETURN)
                  }
               }
            }
         }
      }
   }

   /**
    * For each passenger, journey and segment, resets and refills the passenger's add-on maps from
    * the SSRs booked on that segment, matched by SSR code against availableAddOns. Meal and
    * upgrade entries are keyed by the segment's first leg, and bundle, baggage, extra-baggage and
    * banner entries by journey key. Each selected map has a default twin that receives identical
    * entries. Does nothing when pnrData or detailedPassengers is null.
    */
   private fun syncPassengerAddons(availableAddOns: AvailableAddOns, pnrData: DataC?) {
      val passengers = loginSignupViewModel.detailedPassengers.value

      if (pnrData != null && passengers != null) {
         for (passenger in passengers) {
            val selectedAddons = passenger.selectedAddons
            for (journey in pnrData.journeys) {
               for ((segmentIndex, segment) in journey.segments.withIndex()) {
                  // Only the first leg's key is used, so a segment with several legs keeps its
                  // meals under leg 0; an empty legs list throws.
                  val legKey = segment.legs[0].legKey
                  val segmentKey = segment.segmentKey


                  // getOrPut keeps the existing list object and clears it, so the leg's meals are
                  // rebuilt from scratch on every sync instead of accumulating.
                  val onwardMealSelections = selectedAddons.legSsrsMap.getOrPut(legKey) { mutableListOf() }.apply { clear() }
                  val returnMealSelections = selectedAddons.defaultLegSsrsMap.getOrPut(legKey) { mutableListOf() }.apply { clear() }
                  // Banner lists are cleared on the journey's first segment only, so one clear per
                  // journey; entries are added only on that segment as well.
                  val onwardBannerSelections = selectedAddons.journeyBannerSsrsMap.getOrPut(journey.journeyKey) { mutableListOf() }.apply { if (segmentIndex == 0) clear() }
                  val returnBannerSelections = selectedAddons.defaultJourneySsrsMap.getOrPut(journey.journeyKey) { mutableListOf() }.apply { if (segmentIndex == 0) clear() }
                  // The journey's baggage list is rebuilt below on the first segment, so it is
                  // emptied first.
                  if (segmentIndex == 0) selectedAddons.journeySsrsMap[journey.journeyKey]?.clear()

                  // These maps are written in place on the passenger's selectedAddons, with no
                  // copy.
                  val selectedBundleSsrs = selectedAddons.bundlePackMap
                  val defaultBundleSsrs = selectedAddons.defaultBundlePackMap

                  val selectedPremiumEconomy = selectedAddons.legUpgradableSsrsMap

                  // Both are null when this passenger has no entry on the segment; the SSR loop is
                  // then skipped, and the bundle search can only match a pack whose pssrCode is
                  // itself null.
                  val booked = segment.passengerSegment[passenger.passengerKey]?.ssrs
                  val bundleCode = segment.passengerSegment[passenger.passengerKey]?.bundleCode

                  val extraBaggageCount = selectedAddons.extraBaggage
                  // Every pass finds the same thing, so the journey's entry ends up as the bundle
                  // whose packCard.pssrCode equals this passenger's bundleCode. Nothing is stored
                  // when nothing matches or the passenger has no bundle code.
                  for (bundle in availableAddOns.bundleSsrList) {
                     // Find by SSR code using packCard.pssrCode
                     val selectedBundle = availableAddOns.bundleSsrList.find {
                        it.packCard.pssrCode == bundleCode
                     }
                     selectedBundle?.let { selectedBundleSsrs[journey.journeyKey] = it }
                  }
                  for (bundle in availableAddOns.bundleSsrList) {
                     // Find by SSR code using packCard.pssrCode
                     val selectedBundle = availableAddOns.bundleSsrList.find {
                        it.packCard.pssrCode == bundleCode
                     }
                     // The default bundle map receives the same matched pack under the same
                     // journey key.
                     selectedBundle?.let { defaultBundleSsrs[journey.journeyKey] = it }
                  }
                  // Each booked SSR is checked against every add-on category, so one code can land
                  // in more than one map if it matches several lists.
                  booked?.forEach { bookedSsr ->
                     val code = bookedSsr.ssrCode

                     // 1) Extra services
                     if (code.contains("JC")) {
                        ExtraSsrHolder(
                           ssrCode = bookedSsr.ssrCode,
                           ssrKey = bookedSsr.ssrKey,
                           name = "",
                           price = 0.0
                        )
                     }

                     // 2) Meals
                     var availMealSsrs =
                        availableAddOns.mealSsrList[legKey]?.find { it.mealSsr.ssrCode == bookedSsr.ssrCode }

                     // Fall back to the first meal SSR of the leg combined with the matching meal card
                     if (availMealSsrs == null && availableAddOns.mealSsrList[legKey]?.size?:0 > 0) {
                        // When the leg has meals but none matches the booked code, the leg's first
                        // meal SSR is paired with the CMS meal card whose mssrCode equals the
                        // booked code; if no card matches, no meal is recorded.
                        availableAddOns.mealSsrList[legKey]?.get(0)?.mealSsr?.let {
                           val selectedMeal = checkInViewModel.temptingMealsItems.find { meal ->
                              meal.mssrCode == bookedSsr.ssrCode
                           }
                           if (selectedMeal != null) {
                              availMealSsrs =
                                 AvailMealSsrs(availableAddOns.mealSsrList[legKey]?.get(0)?.mealSsr!!, selectedMeal)
                           }
                        }
                     }
                     // Meals flagged inBundle are left out, so only separately bought meals
                     // appear; price is this passenger's availability price, or 0.0 when the
                     // passenger has none.
                     if (availMealSsrs != null && !bookedSsr.inBundle) {
                        onwardMealSelections.add(
                           SelectedSsr(
                              bookedSsr.ssrCode,
                              bookedSsr.ssrKey,
                              availMealSsrs!!.mealSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                              availMealSsrs!!.mealCard.mealsTitle,
                              null,
                              availMealSsrs!!.mealSsr
                           )
                        )
                     }
                     // The same meal goes into the default map, so both start with identical
                     // contents.
                     if (availMealSsrs != null && !bookedSsr.inBundle) {
                        returnMealSelections.add(
                           SelectedSsr(
                              bookedSsr.ssrCode,
                              bookedSsr.ssrKey,
                              availMealSsrs!!.mealSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                              availMealSsrs!!.mealCard.mealsTitle,
                              null,
                              availMealSsrs!!.mealSsr
                           )
                        )
                     }
                     // Premium Economy upgrade: look up upgrades by bundle code and leg, matched on ssrCode
                     var availUpgradableSsrs =
                        availableAddOns.upgradableSsrList[bundleCode]?.get(legKey)?.find { it.upgradSsr.ssrCode == bookedSsr.ssrCode }
                     // The opposite rule to meals: an upgrade is recorded only when the SSR is
                     // inBundle and appears in the list for this bundle code and leg; one entry
                     // per leg, so a later match overwrites an earlier one.
                     if (availUpgradableSsrs != null && bookedSsr.inBundle) {
                        selectedPremiumEconomy[legKey] = SelectedSsr(
                           bookedSsr.ssrCode,
                           bookedSsr.ssrKey,
                           availUpgradableSsrs.upgradSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                           availUpgradableSsrs.mealCard.mealsTitle,
                           null
                        )
                     }
                     // Journey-keyed add-ons are collected only from the first segment's booked
                     // SSRs, so a journey's baggage and banners are gathered once.
                     if (segmentIndex == 0) {
                        // Baggage is stored per journey key
                        val onwardBaggageBucket = selectedAddons.journeySsrsMap.getOrPut(journey.journeyKey) { mutableListOf() }
                        // Searches every baggage list under the journey; a code found in two lists
                        // is added twice, and the weight!! needs a weight on the matched item.
                        availableAddOns.baggageSsrList[journey.journeyKey]?.values?.forEach { baggageList ->
                           baggageList.find { it.baggageSsr.ssrCode == bookedSsr.ssrCode }?.let { b ->
                              onwardBaggageBucket.add(
                                 SelectedBaggageSsr(
                                    ssrCode = bookedSsr.ssrCode,
                                    ssrKey = bookedSsr.ssrKey,
                                    price = b.baggageSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                                    weight = b.baggageWeight.weight!!,
                                    baggageType = b.baggageType
                                 )
                              )
                           }
                        }

                        // A matching extra-baggage card writes three places: the SSR entry and the
                        // integer bag count in both the selected and default count maps.
                        availableAddOns.extraBaggageSsrList[journey.journeyKey]?.forEach { extraBag ->
                           if (extraBag.baggageCard.wssrCode == bookedSsr.ssrCode) {
                              extraBaggageCount[journey.journeyKey] = SelectedBaggageSsr(
                                 bookedSsr.ssrCode,
                                 bookedSsr.ssrKey,
                                 extraBag.extraBaggageSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                                 extraBag.baggageCard.baggageCount,
                                 extraBag.extraBaggageSsr.name
                              )
                              selectedAddons.extraBaggageCount[journey.journeyKey] =
                                 extraBag.baggageCard.baggageCount.toInt()
                              passenger.defaultSelectedAddons.extraBaggageCount[journey.journeyKey] =
                                 extraBag.baggageCard.baggageCount.toInt()
                           }
                        }

                        // A matched banner is added to both the selected and default lists, each
                        // flagged true.
                        val availBannerSsrs = availableAddOns.bannerSsrList[journey.journeyKey]
                        val selectedBanner = availBannerSsrs?.find { it.bannerSsr.ssrCode == bookedSsr.ssrCode }

                        if (selectedBanner != null) {
                           onwardBannerSelections.add(
                              SelectedBannerSsr(
                                 bookedSsr.ssrCode,
                                 bookedSsr.ssrKey,
                                 selectedBanner.bannerSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                                 selectedBanner.bannerSsr.name,
                                 selectedBanner.bannerSsr,
                                 true
                              )
                           )
                           returnBannerSelections.add(
                              SelectedBannerSsr(
                                 bookedSsr.ssrCode,
                                 bookedSsr.ssrKey,
                                 selectedBanner.bannerSsr.passengersAvailability[passenger.passengerKey]?.price ?: 0.0,
                                 selectedBanner.bannerSsr.name,
                                 selectedBanner.bannerSsr,
                                 true
                              )
                           )
                        }
                     }
                  }
               }
            }
         }
      }
   }

   /**
    * Measures from the first leg's UTC departure to the last leg of the last segment's UTC
    * arrival, so layovers are included and zone changes do not skew it; e.g. 06:00Z to 09:45Z
    * gives "3h 45m". A missing legInfo passes an empty string to Utils.
    */
   private fun getFlightDurationText(journey: Journey): String = "${
      Utils.getTimeDiffFromDateString(
         journey.segments[0].legs[0].legInfo?.departureTimeUtc ?: "", journey.segments[journey.segments.size - 1].legs[journey.segments[journey.segments.size - 1].legs.size - 1].legInfo?.arrivalTimeUtc ?: ""
      ).hours
   }h " + "${
      Utils.getTimeDiffFromDateString(
         journey.segments[0].legs[0].legInfo?.departureTimeUtc ?: "",
         journey.segments[journey.segments.size - 1].legs[journey.segments[journey.segments.size - 1].legs.size - 1].legInfo?.arrivalTimeUtc ?: ""
      ).minutes
   }m"

   /**
    * Wait at the connecting airport, from segment 0's arrival to segment 1's departure.
    */
   private fun getLayoverText(journey: Journey): String {
      // Both times are the local designator times at the same connecting airport, so they share a
      // zone; e.g. arrival 10:20 and departure 12:05 gives "1h 45m". Needs at least two segments.
      val wait = Utils.getTimeDiffFromDateString(
         journey.segments[0].designator.arrival, journey.segments[1].designator.departure
      )
      return "${wait.hours}h ${wait.minutes}m"
   }

   /**
    * Gives 24-hour hours and minutes, e.g. "...T18:30:00" becomes "18:30"; throws ParseException
    * on a string that does not match.
    */
   private fun formatTime(timeString: String): String {
      val date = inputDateTimeFormatter.parse(timeString)
      return outputTimeFormatter.format(date)
   }

   /**
    * Requests a boarding pass for one passenger across every segment of the given journey; the
    * result arrives later through the boardingPassUrl observer in onViewCreated.
    */
   override fun onBPDownloadClick(passenger: PassengerDetails, journey: Journey) {
      journey.segments?.let { items ->
         for (segment in items) {
            segmentKeystoDownloadBP.add(segment.segmentKey)
         }
      }
      PassengerkeystoDownloadBP.add(passenger.passengerKey)
      val downloadBoardingPassRequest = DownloadBoardingPassRequest(
         passengerKeys = listOf(passenger.passengerKey),
         segmentKeys = journey.segments.map { it.segmentKey },
         skipLogToHistory = false,
         source = ""
      )
      // The wrapper is null, and nothing is sent, unless the PNR response holds an anonymous token
      // and the journey has a key.
      val downloadBoardingPassRequestWrapper = checkInViewModel.withPnrData.value?.data?.anonymousToken?.let {
         journey.journeyKey?.let { it1 ->
            DownloadBoardingPassRequestWrapper(
               downloadBoardingPassRequest, it, it1
            )
         }
      }
      // A request already loading blocks a second one; only the still-held content of boardingPass
      // is peeked, so the check does not consume it.
      if (checkInViewModel.boardingPass.value?.peekContent()?.status == Status.LOADING) {
         Utils.showSnackbar(requireActivity(), "Please wait!")
         return
      }
      // A 401 from the previous result shows the session dialog, but execution continues and the
      // new request is still sent.
      checkInViewModel.boardingPass.value?.peekContent()?.let {
         if (it.code == 401) {
            Utils.sessionTimeOutDialog(requireActivity())
         }
      }
      downloadBoardingPassRequestWrapper?.let {
         checkInViewModel.downloadBoardingPass(it)
      }
   }

   override fun navigateToCheckIn() {
      // MainActivity is restarted with the PNR and the last name, the latter under the extra
      // "email"; NEW_TASK with CLEAR_TASK clears the current task, so this screen and its back
      // stack are gone.
      val intent = Intent(requireActivity(), MainActivity::class.java)
      val pnr = loginSignupViewModel.recordLocator
      val email = loginSignupViewModel.lastName
      intent.putExtra("FromBookingConfirmation", "FromCheckInButton")
      intent.putExtra("pnr", pnr)
      intent.putExtra("email", email)
      intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
      startActivity(intent)
   }

   /**
    * Builds the fragment with both strings in its arguments, which onCreate reads back under the
    * same keys.
    */
   companion object {
      @JvmStatic
      fun newInstance(param1: String, param2: String) = PnrTripDetailsFragment().apply {
         arguments = Bundle().apply {
            putString("param1", param1)
            putString("param2", param2)
         }
      }
   }
}
