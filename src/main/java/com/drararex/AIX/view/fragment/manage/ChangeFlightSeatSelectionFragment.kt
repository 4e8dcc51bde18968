/*
 * Draws the seat grid for one journey segment, chosen by the navigation args journeyKey and
 * segIndex, and marks each passenger's seat on it. onCreateView reads the equipment type, builds
 * the seat-type strip from CMS icons, loads the chosen seats into passengerSeatMap, and then
 * builds the grid and the passenger strip, in that order. initSeatView flattens the segment's seat
 * units into cells, seven per row. createViews turns those cells into TableRows of ImageViews
 * whose icon follows seat type, price, availability and who holds the seat. A guest tap changes
 * currentPassenger and rebuilds the grid, and every seat's click listener shares passengerSeatMap
 * and two holders.
 */
package com.drararex.AIX.view.fragment.manage

import kotlin.jvm.internal.Ref

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.databinding.ActivityBookingSeatSelectionBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.addons.SeatList
import com.drararex.AIX.model.entity.addons.SeatSelect
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.view.adapters.SeatListAdapter
import com.drararex.AIX.view.adapters.changeFlight.ChangeFlightGuestAdapter
import com.drararex.AIX.view.adapters.manage.ChangeFlightSeatAdapter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.BlankItem
import com.drararex.AIX.model.entity.CenterItem
import com.drararex.AIX.model.entity.Compartment
import com.drararex.AIX.model.entity.EdgeItem
import com.drararex.AIX.model.entity.EmptyItem
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.UnitFare
import kotlin.math.abs
import android.graphics.Color
import android.graphics.Typeface
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TableRow
import android.widget.TextView
import coil.load
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.drararex.AIX.model.entity.SeatDeselectRequest
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.ManageViewModel

class ChangeFlightSeatSelectionFragment : Fragment() {
    /**
     * Mutable holder for the passenger the grid is drawn for. currentPassenger is a single
     * instance whose two fields are overwritten in place by populatePassengerSeatMap and
     * guestSelectionListener; it is never replaced. passengerType holds the name of a
     * PassengerType value, not the enum itself.
     */
    class SelectedSeatingPassenger(
        var pasKey: String,
        var passengerType: String
    )

    private var _binding: ActivityBookingSeatSelectionBinding? = null
    /**
     * Non-null view access, valid only between onCreateView and onDestroyView. onDestroyView sets
     * _binding to null, so any read of binding after that throws a NullPointerException.
     */
    internal val binding: ActivityBookingSeatSelectionBinding get() = _binding!!
    /**
     * Index of the passenger being seated. It is set from args.pasIndex and then from the adapter
     * position of a tapped guest. checkExitRowAvail reads this field to look up the same passenger
     * in withPnrData. createViews has a parameter of the same name that means the fare index
     * instead, and it shadows this field inside that method.
     */
    private var position = 0
    val args: ChangeFlightSeatSelectionFragmentArgs by navArgs()
    val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by viewModel()
    private val addOnsViewModel: AddOnsViewModel by viewModel()
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    private var passengerList: List<PassengerDetails>? = null
    private var airplaneSeatAdapter: ChangeFlightSeatAdapter? = null
    /**
     * Set to true on every view creation. The detailedPassengers observer in setupViewModel turns
     * it false on its first emission.
     */
    private var firstInit = true
    /**
     * Starts with an empty key and type. populatePassengerSeatMap fills it from args.pasIndex
     * before the first grid is built. createViews, checkExitRowAvail and unSelectSeat all read its
     * key.
     */
    internal var currentPassenger = SelectedSeatingPassenger("", "")
    private val cmsRepository: CmsRepository by inject()
    /**
     * Set in onCreateView and again in initSeatView from the current seat map. It is an empty
     * string when the segment or its seat map has no value, which makes every "7M8" and "738"
     * comparison in this class false.
     */
    private lateinit var equipmentType: String
    /**
     * Becomes true when any detailed passenger is a child at view creation. checkExitRowAvail then
     * blocks the emergencySeatsRow rows whichever passenger is current, not only for the child.
     */
    private var childAvailable = false
    private lateinit var equipmentTypeSuffix: String
    private var seatList: ArrayList<SeatList> = arrayListOf()
    /**
     * Maps a CMS seatID such as "Free", "Standard", "Hot Seat", "Selected" or "Co-Travellers" to
     * an icon path. createViews prefixes AAIAppHelper.cmsBaseUrl to each value before loading it.
     */
    internal var seatIconList: HashMap<String, String> = hashMapOf()
    internal lateinit var selectedSeatDetails: SeatSelect
    /**
     * Row designators for the exit markers, the rows used by the non-reclining and hot-seat
     * checks, and the rows barred to infants and children. Each holds one empty string until
     * exitAndNonRecycleRowsArray replaces them with two-element arrays. createViews and the check
     * methods read index 1, so that method must run before any of them.
     */
    var exitRows: Array<String> = arrayOf("")
    var nonRecliningRows: Array<String> = arrayOf("")
    var emergencySeatsRow: Array<String> = arrayOf("")
    internal lateinit var guestAdapter: ChangeFlightGuestAdapter
    /**
     * Designators of the seats held on this segment. populatePassengerSeatMap clears and refills
     * it, and unSelectSeat removes one designator at a time.
     */
    val selectedSeatList = mutableListOf<String>()
    internal var VIPPackCount = 0
    /**
     * Maps a passenger key to that passenger's seat on this segment, so each passenger has at most
     * one entry. The same map object is handed to ChangeFlightGuestAdapter, so changes made here
     * show in the passenger strip once the adapter is notified.
     */
    val passengerSeatMap: MutableMap<String, PassengerSelectedSeat> = mutableMapOf()
    /**
     * Main-looper handler used only for the session timeout dialog. Keeping it as a field lets
     * onDestroyView cancel the pending post.
     */
    private val timeoutHandler = Handler(Looper.getMainLooper())

    /**
     * The seat maps drawn here: change flight fetches them into seatMapChartChangeFlight, the
     * manage seat viewer (which opens this screen as manageSeatSelectionFragment) into seatMapChart.
     */
    private val seatMaps
        get() = checkInViewModel.seatMapChartChangeFlight.value?.takeIf { args.journeyKey in it }
            ?: checkInViewModel.seatMapChart.value

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the framework adds the returned binding.root to the
        // container itself.
        _binding = ActivityBookingSeatSelectionBinding.inflate(inflater, container, false)
        activity?.let {
            if (isAdded) {
                // The timeout dialog is posted once per view creation with a 900000 ms (15 minute)
                // delay, and the Handler is cancelled in onDestroyView, so it does not fire after
                // this view is gone.
                timeoutHandler.postDelayed({
                    AAIAppHelper.showTimedOutDialog(it)
                }, 900000L)
            }
        }

        // Reset here because a fragment instance can outlive its view, so a recreated view starts
        // again from a first initialisation.
        firstInit = true
        // childAvailable is only ever set to true here, never back to false, so once a child has
        // been seen the flag stays set for this fragment instance.
        checkInViewModel.detailedPassengers.value?.forEach {
            if (it.passengerType == PassengerType.CHILD) {
                childAvailable = true
            }
        }

        // Both equipment fields are lateinit, so every branch assigns a value. A field gets the
        // seat map's own value when the journey, the segment index and the field all exist, and an
        // empty string otherwise. The seat-type strip below depends on equipmentType, so this
        // lookup must come first.
        seatMaps
            ?.get(args.journeyKey)?.get(args.segIndex)?.let { it ->
                it.seatMap?.equipmentType?.let {
                    equipmentType = it
                } ?: run { equipmentType = "" }
            } ?: run { equipmentType = "" }

        // Same lookup for the suffix. Only the "738" branches read it, where the suffix "G"
        // selects a different first row and different exit rows.
        seatMaps
            ?.get(args.journeyKey)?.get(args.segIndex)?.let { it ->
                it.seatMap?.equipmentTypeSuffix?.let {
                    equipmentTypeSuffix = it
                } ?: run { equipmentTypeSuffix = "" }
            } ?: run { equipmentTypeSuffix = "" }

        // Both values come from the same CMS passenger information model. selectedSeatDetails
        // supplies the business-class icon fields used for "VIP Seats" cells, and seatList
        // supplies the per-type icons used for all other cells.
        selectedSeatDetails = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.seatSelect
        seatList =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.seatSelect.seatList
        // Horizontal manager for the seat-type strip. It is only attached inside the branch below,
        // so an empty CMS list leaves the strip without an adapter and seatIconList empty.
        val linearLayoutManager = LinearLayoutManager(this@ChangeFlightSeatSelectionFragment.activity, LinearLayoutManager.HORIZONTAL, false)
        if (seatList.size > 0) {
            seatList.forEach {
                // Only "7M8" keeps the "VIP Seats" entry, and there it takes
                // selectedSeatDetails.businessDefaultIconHrz instead of its own icon. Other
                // equipment drops that entry. Example: for "738", CMS entries Free, Standard and
                // VIP Seats leave seatIconList with Free and Standard only.
                if (equipmentType.isNotEmpty() && equipmentType == "7M8") {
                    if (it.seatID == "VIP Seats") {
                        seatIconList[it.seatID] = selectedSeatDetails.businessDefaultIconHrz
                    } else {
                        seatIconList[it.seatID] = it.seatIcon
                    }
                } else {
                    if (it.seatID != "VIP Seats") {
                        seatIconList[it.seatID] = it.seatIcon
                    }
                }
            }
            // The strip is filtered the same way as seatIconList, so it lists the same seat types.
            // The second argument is businessDefaultIconHrz for "7M8" and an empty string
            // otherwise.
            val newSeatList = if (equipmentType.isNotEmpty() && equipmentType == "7M8") {
                SeatListAdapter(
                    seatList,
                    selectedSeatDetails.businessDefaultIconHrz
                )
            } else {
                SeatListAdapter(
                    ArrayList(seatList.filter { it.seatID != "VIP Seats" }),
                    ""
                )
            }
            binding.bottomSeatList.adapter = newSeatList
            binding.bottomSeatList.layoutManager = linearLayoutManager
        }
        // The order matters. populatePassengerSeatMap sets currentPassenger and passengerSeatMap,
        // which initSeatView reads when it marks selected seats, and initGuestsView hands the
        // already filled map to the guest adapter.
        populatePassengerSeatMap()
        initSeatView()
        initGuestsView()
        setupViewModel()
        setupListeners()
        // Reports a screen view using a bundle built for this fragment class. It runs after all
        // views are built.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Passing null removes every pending callback and message on this handler, which here
        // means the timeout dialog.
        timeoutHandler.removeCallbacksAndMessages(null)
        _binding = null
    }

    private fun setupListeners() {
        // popBackStack runs straight after the payment request is started. This listener neither
        // waits for nor reads the result.
        binding.btnSubmit.setOnClickListener {
            fetchPaymentAmount()
            findNavController().popBackStack()
        }
        // Opens the fare break-up screen by destination id and passes no arguments.
        binding.imgFareDropDown.setOnClickListener {
            findNavController().navigate(R.id.checkSeatFareBreakUpFragment)
        }
        binding.npsFeedbackButton.setOnClickListener(NpsFeedbackClickListener(this))
    }
    private fun fetchPaymentAmount() {
        // The token comes from the loaded PNR data. When the data or the token is absent,
        // toString() passes the text "null".
        val anonymousToken = checkInViewModel.withPnrData.value?.data
            ?.anonymousToken
        checkInViewModel.fetchPaymentAmount(anonymousToken.toString())
    }

    private fun setupViewModel() {
        // The observer only flips firstInit on the first emission. It does not redraw the seat
        // grid when the passenger list changes.
        val passengerObserver = androidx.lifecycle.Observer<List<PassengerDetails>> {
            if (firstInit) {
                firstInit = false
            }
        }
        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again on the next onCreateView.
        checkInViewModel.detailedPassengers.observe(viewLifecycleOwner, passengerObserver)
    }

    /**
     * Runs once per view creation, after populatePassengerSeatMap, so the adapter built here
     * receives the filled seat map and the caller's passenger as its initial selection.
     */
    private fun initGuestsView() {
        // The label is the departure station, " -> " and the arrival station of this segment, e.g.
        // "AAA -> BBB". A missing station leaves its side empty.
        binding.sourceDestination.text = StringBuilder().append(
            seatMaps?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.departureStation
                ?: "").append(" -> ").append(
            seatMaps?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.arrivalStation
                ?: ""
        )
        binding.flightNumber.text = Utils.getSelectedFlightNumber()

        // detailedPassengers must already be loaded and args.pasIndex must be in range, or the !!
        // or get throws. ::guestSelectionListener is the route by which a tap on a guest in the
        // strip reaches this fragment.
        guestAdapter = ChangeFlightGuestAdapter(
            checkInViewModel.detailedPassengers.value!!,
            checkInViewModel.detailedPassengers.value!!.get(args.pasIndex).passengerKey,
            ::guestSelectionListener,
            checkInViewModel,
            passengerSeatMap
        )
        val horizontalLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerItemPassengerName.layoutManager = horizontalLayoutManager
        binding.recyclerItemPassengerName.adapter = guestAdapter
        // Scrolls back one passenger from the first visible one. It scrolls to 0 when already at
        // the start, and also when nothing is visible, because findFirstVisibleItemPosition then
        // returns -1.
        binding.imgLeftArrow.setOnClickListener {
            if(horizontalLayoutManager.findFirstVisibleItemPosition()  > 0 ) {
                binding.recyclerItemPassengerName.smoothScrollToPosition(
                    horizontalLayoutManager.findFirstVisibleItemPosition()  - 1
                )
            }
            else {
                binding.recyclerItemPassengerName.smoothScrollToPosition(
                    0
                )
            }
        }
        // Scrolls to the item after the last visible one. When nothing is visible,
        // findLastVisibleItemPosition returns -1 and the target becomes 0.
        binding.imgRightArrow.setOnClickListener {
            binding.recyclerItemPassengerName.smoothScrollToPosition(
                horizontalLayoutManager.findLastVisibleItemPosition() + 1
            )
        }
    }

    /**
     * Callback from ChangeFlightGuestAdapter. It updates position and currentPassenger in place
     * and then rebuilds the whole grid, because the fare index, the selected-seat highlight and
     * the exit-row rules all depend on which passenger is current.
     */
    private fun guestSelectionListener(passDetails: PassengerDetails, gPosition: Int) {
        position = gPosition
        currentPassenger.pasKey = passDetails.passengerKey
        currentPassenger.passengerType = passDetails.passengerType.name

        initSeatView()
    }

    // Builds the seat layout for the changed flight from the seat map held by the view model
    private fun initSeatView() {
        // Runs at view creation and again on every guest tap. decks is null when the journey key,
        // the segment index or the seat map is missing, and deckSize is then 0. Only deck 0 is
        // drawn.
        val decks = seatMaps?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.decks

        val deckSize = decks?.size ?: 0

        // With no decks nothing is cleared or drawn, so any grid already on screen stays as it
        // was.
        if (deckSize > 0) {
            // Refreshed on each call with the same empty-string fallback used in onCreateView.
            equipmentType =
                seatMaps?.get(args.journeyKey)?.get(
                    args.segIndex
                )?.seatMap?.equipmentType
                    ?: ""
            equipmentTypeSuffix =
                seatMaps?.get(args.journeyKey)?.get(
                    args.segIndex
                )?.seatMap?.equipmentTypeSuffix
                    ?: ""
            // Only the compartments of deck 0 are read. For "7M8", compartments 0 and 1 are
            // joined. For any other equipment, only compartment 0 is used.
            val compartments: List<Compartment>? =
                seatMaps?.get(args.journeyKey)?.get(args.segIndex)?.seatMap?.decks?.get(
                    0
                )?.compartments

            // For "7M8" this becomes a new list, so the empty seat units inserted below stay local
            // to this call. For other equipment it is the compartment's own unit list, so units
            // inserted into it remain in the view model's seat map and are still there on the next
            // call.
            var seatInfoList = mutableListOf<SeatUnits>()

            if (equipmentType.isNotEmpty() && equipmentType == "7M8") {
                val seatInfo = compartments?.get(0)?.units?.toMutableList() ?: arrayListOf()
                seatInfoList.addAll(seatInfo)
                // Requires deck 0 to have compartments. The second compartment's units are
                // appended after the first's, so seat indexes run on across both compartments.
                if (compartments!!.size > 1) {
                    seatInfoList.addAll(compartments[1].units ?: arrayListOf())
                }
            } else {
                seatInfoList = compartments?.get(0)?.units ?: arrayListOf()
            }

            // Each empty seat unit below needs one fare entry per passenger, because createViews
            // reads unitFare at the current passenger's fare index for every cell, including
            // these.
            val sizePassenger =
                checkInViewModel.detailedPassengers.value!!.size

            // Empty units named 1B and 1E are inserted at indexes 1 and 4, and 2B and 2E at 7 and
            // 10 when the first compartment has more than four units. This widens those rows to
            // six units. Example: 1A,1C,1D,1F,2A… becomes 1A,1B,1C,1D,1E,1F,2A…
            if (equipmentType.isNotEmpty() && equipmentType == "7M8") {
                /** Added empty seats in 7M8 flight **/
                val unitFareArray = ArrayList<UnitFare>()
                for (index in 0 until sizePassenger) {
                    unitFareArray.add(UnitFare("", "", "", 0.0, ""))
                }

                // The != test compares the slot with an identical empty unit, so a slot that
                // already holds an equal unit does not get a second copy.
                if (seatInfoList[1] != SeatUnits(
                        false,
                        "",
                        "",
                        "1B",
                        "",
                        unitFareArray,
                        ""
                    )
                ) {
                    seatInfoList.add(
                        1, SeatUnits(
                            false,
                            "",
                            "",
                            "1B",
                            "",
                            unitFareArray,
                            ""
                        )
                    )
                }

                if (seatInfoList[4] != SeatUnits(
                        false,
                        "",
                        "",
                        "1E",
                        "",
                        unitFareArray,
                        ""
                    )
                ) {
                    seatInfoList.add(
                        4, SeatUnits(
                            false,
                            "",
                            "",
                            "1E",
                            "",
                            unitFareArray,
                            ""
                        )
                    )
                }

                // The second row's empty units are inserted only when compartment 0 holds more
                // than four units. They go at indexes 7 and 10 because row 1 now fills indexes 0
                // to 5.
                if (compartments?.get(0)?.units!!.size > 4) {
                    if (seatInfoList[7] != SeatUnits(
                            false,
                            "",
                            "",
                            "2B",
                            "",
                            unitFareArray,
                            ""
                        )
                    ) {
                        seatInfoList.add(
                            7, SeatUnits(
                                false,
                                "",
                                "",
                                "2B",
                                "",
                                unitFareArray,
                                ""
                            )
                        )
                    }

                    if (seatInfoList[10] != SeatUnits(
                            false,
                            "",
                            "",
                            "2E",
                            "",
                            unitFareArray,
                            ""
                        )
                    ) {
                        seatInfoList.add(
                            10, SeatUnits(
                                false,
                                "",
                                "",
                                "2E",
                                "",
                                unitFareArray,
                                ""
                            )
                        )
                    }
                }
            }

            // For "738" with the suffix "G", the right side of row 1 is filled with empty units
            // 1D, 1E and 1F at indexes 3 to 5. Because this list is the shared compartment list,
            // the != tests are what keep a later call from inserting them again.
            if (equipmentType.isNotEmpty() && equipmentType == "738") {
                if (equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
                    /** Added empty seats in 738 flight **/
                    val unitFareArray = ArrayList<UnitFare>()
                    for (index in 0 until sizePassenger) {
                        unitFareArray.add(UnitFare("", "", "", 0.0, ""))
                    }

                    if (seatInfoList[3] != SeatUnits(
                            false, "", "", "1D", "", unitFareArray, ""
                        )
                    ) {
                        seatInfoList.add(
                            3, SeatUnits(
                                false, "", "", "1D", "", unitFareArray, ""
                            )
                        )
                    }

                    if (seatInfoList[4] != SeatUnits(
                            false, "", "", "1E", "", unitFareArray, ""
                        )
                    ) {
                        seatInfoList.add(
                            4, SeatUnits(
                                false, "", "", "1E", "", unitFareArray, ""
                            )
                        )
                    }

                    if (seatInfoList[5] != SeatUnits(
                            false, "", "", "1F", "", unitFareArray, ""
                        )
                    ) {
                        seatInfoList.add(
                            5, SeatUnits(
                                false, "", "", "1F", "", unitFareArray, ""
                            )
                        )
                    }
                }
            }

            // Each row takes seven cells. Positions 0 and 6 of every group of seven are edge
            // cells, 1, 2, 4 and 5 are centre cells, and 3 is the row-number cell. divideSeat
            // counts full six-unit rows and adds one number cell per row. Example: 30 units give
            // divideSeat 5 and listSize 35, five rows of seven cells.
            val viewArrayList = mutableListOf<AbstractItem>()
            val divideSeat = abs(seatInfoList.size / 6)
            val listSize = seatInfoList.size + divideSeat
            // mainId is the seatInfoList index handed to the next seat cell. It advances only for
            // edge, centre and blank cells, because number cells continue before the increment.
            // idSeatOccupiedBlank is the row number given to number cells, starting at 1.
            var mainId = 0
            var idSeatOccupiedBlank = 1
            for (index in 0 until listSize) {

                val idInspect = index.mod(7)
                // Edge cells. Only index 6, the last seat of row 1, becomes a blank for "738" with
                // the suffix "G". It still carries seat index 5, which is the inserted 1F.
                if (index.mod(7) == 0 || idInspect == 6) {
                    if (index == 6) {
                        if (equipmentType.isNotEmpty() && equipmentType == "738") {
                            if (equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
                                viewArrayList.add(BlankItem(index.toString(), mainId))
                            } else {
                                viewArrayList.add(EdgeItem(index.toString(), mainId))
                            }
                        } else {
                            viewArrayList.add(EdgeItem(index.toString(), mainId))
                        }
                    } else {
                        viewArrayList.add(EdgeItem(index.toString(), mainId))
                    }
                } else if (index.mod(7) == 1 || idInspect == 2 || idInspect == 4 || idInspect == 5) {
                    // Centre cells for "7M8". Indexes 1 and 5, plus 8 and 12 when compartment 0
                    // has more than four units, become blanks. They carry seat indexes 1, 4, 7 and
                    // 10, the inserted B and E units, so those seats leave gaps in the grid.
                    if (equipmentType.isNotEmpty() && equipmentType == "7M8") {
                        if (compartments?.get(0)?.units!!.size > 4 && (index == 1 || index == 5 || index == 8 || index == 12)) {
                            viewArrayList.add(BlankItem(index.toString(), mainId))
                        } else if (compartments?.get(0)?.units!!.size <= 4 && (index == 1 || index == 5)) {
                            viewArrayList.add(BlankItem(index.toString(), mainId))
                        } else {
                            viewArrayList.add(CenterItem(index.toString(), mainId))
                        }
                    } else {
                        // For "738" with the suffix "G", cells 4 and 5 of row 1 become blanks.
                        // They carry seat indexes 3 and 4, which are the inserted 1D and 1E.
                        if (index == 4 || index == 5) {
                            if (equipmentType.isNotEmpty() && equipmentType == "738") {
                                if (equipmentTypeSuffix.isNotEmpty() && equipmentTypeSuffix == "G") {
                                    viewArrayList.add(BlankItem(index.toString(), mainId))
                                } else {
                                    viewArrayList.add(CenterItem(index.toString(), mainId))
                                }
                            } else {
                                viewArrayList.add(CenterItem(index.toString(), mainId))
                            }
                        } else {
                            viewArrayList.add(CenterItem(index.toString(), mainId))
                        }
                    }
                } else {
                    // Number cell. "738" numbers its rows 1, 2, 3 and so on without a gap, while
                    // all other equipment jumps from 12 to 14. Both branches continue, so mainId
                    // does not move and the next seat cell still points at the next seat unit.
                    if (equipmentType.isNotEmpty() && equipmentType == "738") {
                        viewArrayList.add(EmptyItem(index.toString(), idSeatOccupiedBlank))
                        idSeatOccupiedBlank++
                        continue
                    } else {
                        // Row 13 is skipped in the numbering
                        if (idSeatOccupiedBlank == 13) {
                            idSeatOccupiedBlank = idSeatOccupiedBlank.plus(1)
                        }
                        viewArrayList.add(EmptyItem(index.toString(), idSeatOccupiedBlank))
                        idSeatOccupiedBlank++
                        continue
                    }
                }
                // Example: cells 0, 1 and 2 take seat indexes 0, 1 and 2, cell 3 is row number 1,
                // and cell 4 takes seat index 3.
                mainId++
            }

            // Must run before createViews, which reads exitRows, nonRecliningRows and
            // emergencySeatsRow at index 1.
            exitAndNonRecycleRowsArray(equipmentType, equipmentTypeSuffix)
            // Cleared on every rebuild, so a guest tap replaces the grid instead of appending a
            // second one below it.
            binding.seatCreationLl.removeAllViews()

            // Finds the current passenger's index in the first seat unit's fare list by passenger
            // key. That index then selects the price and seat type of every cell. It stays 0 when
            // no fare carries the key. Example: fares for K1, K2 and K3 with K2 current give 1.
            var positionPassenger: Int = 0
            for (i in seatInfoList[0].unitFare!!.indices) {
                if (seatInfoList[0].unitFare?.get(i)?.passengerKey == currentPassenger.pasKey) {
                    positionPassenger = i
                    break
                }
            }

            // vipCompartmentSize is the unit count of compartment 0 alone. createViews uses it to
            // decide whether one or two front rows of a "7M8" get the large icons and where the
            // cabin divider goes.
            createViews(
                viewArrayList,
                seatInfoList,
                positionPassenger,
                compartments?.get(0)?.units!!.size
            )
        }
    }

    // Builds the seat map row by row and picks the icon shown for each seat.
    private fun createViews(
        contents: List<AbstractItem>,
        seats: List<SeatUnits>,
        position: Int,
        vipCompartmentSize: Int
    ) {
        // lp is reused for every view, and trLabel is the row being filled. A new TableRow is
        // started at each seat whose designator contains "A", and the row is added to
        // seatCreationLl when a cell whose designator contains "F" is reached. Every row therefore
        // has to open with an A seat and close with an F cell.
        var lp: TableRow.LayoutParams
        var trLabel = TableRow(activity)
        // Shared with every seat's click listener, which reads and updates them.
        val selectedSeatIndex = Ref.ObjectRef<Int?>().apply { element = -1 }
        val selectedSeatType = Ref.ObjectRef<String?>()

        // dialogWidth is the screen width in pixels. A width of 730 px or less counts as narrow
        // and selects the smaller margins, arrows and divider widths below.
        var cardMargin = 0
        val displayMetrics = resources.displayMetrics

        val dialogWidth = displayMetrics.widthPixels

        for (i in contents.indices) {

            // Left edge seat. An A designator opens a new row. Icons are set in three passes: by
            // seat type and price, then by availability, then by selection. Each later load call
            // on the same view replaces the earlier request, so the last pass that matches decides
            // the icon.
            if (contents[i].getType() == 1) {
                if (seats[contents[i].seatIndex].designator!!.contains("A")) {
                    trLabel = TableRow(activity)

                    lp = TableRow.LayoutParams(
                        TableRow.LayoutParams.MATCH_PARENT,
                        TableRow.LayoutParams.WRAP_CONTENT
                    )
                    trLabel.layoutParams = lp
                    trLabel.orientation = LinearLayout.HORIZONTAL

                    val lbl = ImageView(activity)
                    // The view id is the seat index. The selection code below and the
                    // activity-wide findViewById calls use it to reach this seat again.
                    lbl.id = contents[i].seatIndex

                    // The tag holds the seat type; VIP seats are recognised by it below
                    lbl.tag = seats[contents[i].seatIndex].unitFare?.get(position)?.seatType
                    val designator = seats[contents[i].seatIndex].designator!!
                    // Front-row "7M8" window seats get a 120 by 90 px icon stretched with FIT_XY.
                    // That means 1A and 2A when compartment 0 has more than four units, and only
                    // 1A otherwise. Every other seat is 70 by 70 px.
                    if (equipmentType.isNotEmpty()) {
                        if (equipmentType == "7M8" && vipCompartmentSize > 4 && (designator == "1A" || designator == "2A")
                        ) {
                            lp = TableRow.LayoutParams(120, 90)
                            lbl.layoutParams = lp
                            lbl.scaleType = ImageView.ScaleType.FIT_XY
                        } else if (equipmentType.isNotEmpty()) {
                            if (equipmentType == "7M8" && vipCompartmentSize <= 4 && designator == "1A") {
                                lp = TableRow.LayoutParams(120, 90)
                                lbl.layoutParams = lp
                                lbl.scaleType = ImageView.ScaleType.FIT_XY
                            } else {
                                lp = TableRow.LayoutParams(70, 70)
                                lbl.layoutParams = lp
                            }

                        } else {
                            lp = TableRow.LayoutParams(70, 70)
                            lbl.layoutParams = lp
                        }

                    } else {

                        lp = TableRow.LayoutParams(70, 70)
                        lbl.layoutParams = lp
                    }

                    // Left-side margins: a start of 26 px on narrow screens and 60 px otherwise,
                    // an end of 20 px and a bottom of 24 px.
                    lp = lbl.layoutParams as TableRow.LayoutParams
                    cardMargin = if (dialogWidth <= 730) {
                        26
                    } else {
                        60
                    }
                    lp.marginStart = cardMargin
                    lp.marginEnd = 20
                    lp.bottomMargin = 24
                    lbl.layoutParams = lp
                    // First pass, by seat type at this passenger's fare index. A "Hot Seat" in row
                    // nonRecliningRows[1] with a price above 0 shows the hot-seat icon. Otherwise,
                    // a hot seat whose name contains '1' shows free at price 0 and hot seat above
                    // it, and one without '1' shows free or standard. A missing price counts as 0
                    // only in the nonRecliningRows tests.
                    if (seats[contents[i].seatIndex].unitFare?.get(position)?.seatType != null) {
                        if (seats[contents[i].seatIndex].unitFare?.get(position)?.seatType?.equals(
                                "Hot Seat", ignoreCase = true
                            )!!
                        ) {
                            if (seats[contents[i].seatIndex].designator!!
                                    .contains(nonRecliningRows[1]) && (seats[contents[i].seatIndex].unitFare?.get(
                                    position
                                )?.price ?: 0.0) > 0.0
                            ) {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])

                            } else if (!checkHotSeats(
                                    seats[contents[i].seatIndex].designator!!
                                )
                            ) {
                                if (seats[contents[i].seatIndex].designator!!
                                        .contains(nonRecliningRows[1]) && (seats[contents[i].seatIndex].unitFare?.get(
                                        position
                                    )?.price ?: 0.0) == 0.0
                                ) {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                                } else if (seats[contents[i].seatIndex].unitFare
                                        ?.get(position)?.price == 0.0
                                ) {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                                } else {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                }
                            } else if (checkHotSeats(
                                    seats[contents[i].seatIndex].designator!!
                                )
                            ) {
                                if (seats[contents[i].seatIndex].unitFare?.get(position)?.price == 0.0
                                ) {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                                } else {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                                }
                            }
                        } else if (seats[contents[i].seatIndex].unitFare
                                ?.get(position)?.seatType?.equals(
                                    "Standard Seat", ignoreCase = true
                                )!!
                        ) {
                            if (seats[contents[i].seatIndex].unitFare?.get(position)?.price == 0.0
                            ) {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                            } else {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                            }
                        }
                        // "Free Seat" and "VIP Seats" are tested separately after the Hot/Standard
                        // chain. VIP seats use the business-class icons from selectedSeatDetails,
                        // with the free variant at price 0.
                        if (seats[contents[i].seatIndex].unitFare
                                ?.get(position)?.seatType?.equals(
                                    "Free Seat", ignoreCase = true
                                )!!
                        ) {
                            lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])
                        }
                        if (seats[contents[i].seatIndex].unitFare
                                ?.get(position)?.seatType?.equals(
                                    "VIP Seats", ignoreCase = true
                                )!!
                        ) {
                            if (seats[contents[i].seatIndex].unitFare?.get(position)?.price == 0.0
                            ) {
                                lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFreeIconHrz)

                            } else {
                                lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessDefaultIconHrz)
                            }
                        }
                    }

                    // Second pass. A seat counts as bookable only when it is assignable, passes
                    // checkExitRowAvail for this passenger, and is in none of the five listed
                    // availability states. Any other seat gets the unavailable icon, or the
                    // business-class one for VIP. Bookable seats for which checkNonRecSeats
                    // returns false show free at price 0 and non-reclining otherwise.
                    if (seats[contents[i].seatIndex].assignable && checkExitRowAvail(
                            contents[i].seatIndex, seats
                        ) && seats[contents[i].seatIndex].availability != "Reserved" && seats[contents[i].seatIndex].availability != "CheckedIn"
                        && seats[contents[i].seatIndex].availability != "HeldForAnotherSession" && seats[contents[i].seatIndex].availability != "Unavailable" && seats[contents[i].seatIndex].availability != "FleetBlocked"
                    ) {

                        if (seats[contents[i].seatIndex].assignable && !checkNonRecSeats(
                                contents[i].seatIndex, seats
                            )
                        ) {
                            if (seats[contents[i].seatIndex].unitFare?.get(position)?.price == 0.0
                            ) {

                                if (lbl.tag.toString().equals("VIP Seats", ignoreCase = true)) {

                                    lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFreeIconHrz)

                                } else {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                                }
                            } else {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Non-Reclining"])

                            }
                        }
                    } else {

                        if (lbl.tag.toString().equals("VIP Seats", ignoreCase = true)) {

                            lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassUnavailableIconHrz)

                        } else {
                            lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Unavailable"])

                        }
                    }
                    trLabel.addView(lbl)

                    // Third pass. If this cell is the current passenger's stored seat, matched by
                    // comparing cell index i with PassengerSelectedSeat.position, it gets the
                    // selected icon and fills the shared holders. If another entry in
                    // passengerSeatMap holds this cell instead, it gets the extra-seat or
                    // co-traveller icon.
                    val selectedSeat = passengerSeatMap[currentPassenger.pasKey]

                    if (selectedSeat != null && selectedSeat.position == i) {
                        // Until its row is attached, the activity cannot find this view.
                        // lbl.findViewById with lbl's own id returns lbl itself, so this branch
                        // restyles the new view. The activity lookup is used only when an attached
                        // view already carries this id.
                        if (activity?.findViewById<ImageView>(contents[i].seatIndex) == null) {
                            if (lbl.tag.toString().equals("VIP Seats", ignoreCase = true)) {
                                val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)

                                lblNew.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassSelectedIconHrz)

                            } else {
                                val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)

                                lblNew.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])

                            }
                        } else {
                            if (lbl.tag.toString().equals("VIP Seats", ignoreCase = true)) {
                                val lblView = activity?.findViewById<ImageView>(contents[i].seatIndex)
                                lblView?.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassSelectedIconHrz)

                            } else {
                                val lblView = activity?.findViewById<ImageView>(contents[i].seatIndex)
                                lblView?.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])

                            }
                        }

                        // The click listeners read these holders, so after a rebuild they start
                        // from the current passenger's stored seat. The seat type is looked up
                        // through the map's seatIndex rather than through the cell.
                        selectedSeatIndex.element = contents[i].seatIndex
                        selectedSeatType.element = seats[passengerSeatMap[currentPassenger.pasKey]?.seatIndex!!].unitFare
                            ?.get(position)?.seatType

                    } else if (isSeatSelected(i)) {
                        // find returns the first entry with this cell index. An EXTRASEAT
                        // passenger gets the extra-seat icon, and anyone else gets the
                        // co-traveller icon, each with a business-class variant for VIP seats.
                        val passenger = passengerSeatMap.values.find { it.position == i }
                        val iconUrl = if (passenger?.passengerType == PassengerType.EXTRASEAT.name) {
                            if (seats[contents[i].seatIndex].unitFare?.get(position)?.seatType?.equals(
                                    "VIP Seats", ignoreCase = true
                                )!!
                            ) {
                                AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassXtraSeatIconHrz
                            } else {
                                AAIAppHelper.cmsBaseUrl + seatIconList["Xtra Seat"]
                            }
                        } else if (seats[contents[i].seatIndex].unitFare?.get(position)?.seatType?.equals(
                                "VIP Seats", ignoreCase = true
                            )!!
                        ) {
                            AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFFIconHrz
                        } else {
                            AAIAppHelper.cmsBaseUrl + seatIconList["Co-Travellers"]
                        }
                        if (activity?.findViewById<ImageView>(contents[i].seatIndex) == null) {
                            val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)

                            lblNew.load(iconUrl)
                        } else activity?.findViewById<ImageView>(contents[i].seatIndex)?.load(iconUrl)
                    }
                    // Each cell's listener captures i, the fare position and this view.
                    // selectedSeatIndex and selectedSeatType are the shared holders, so every
                    // listener sees the latest values.
                    lbl.setOnClickListener(
                        FrontSeatClickListener(
                            this,
                            seats,
                            contents,
                            i,
                            selectedSeatIndex,
                            selectedSeatType,
                            position,
                            lbl,
                        )
                    )
                }
            }

            // Right edge seat, drawn like the left one but only when the designator contains "F".
            // It joins the row opened at the A seat, and the row itself is attached further down.
            if (contents[i].getType() == 1) {
                if (seats[contents[i].seatIndex].designator!!.contains("F")) {
                    val lbl = ImageView(activity)
                    lbl.id = contents[i].seatIndex

                    // The tag holds the seat type; VIP seats are recognised by it below
                    lbl.tag = seats[contents[i].seatIndex].unitFare?.get(position)?.seatType
                    val designator = seats[contents[i].seatIndex].designator!!
                    if (equipmentType.isNotEmpty()) {
                        if (equipmentType == "7M8" && vipCompartmentSize > 4 && (designator == "1F" || designator == "2F")
                        ) {
                            lp = TableRow.LayoutParams(120, 90)
                            lbl.layoutParams = lp
                            lbl.scaleType = ImageView.ScaleType.FIT_XY
                        } else if (equipmentType.isNotEmpty()) {
                            if (equipmentType == "7M8" && vipCompartmentSize <= 4 && designator == "1F") {
                                lp = TableRow.LayoutParams(120, 90)
                                lbl.layoutParams = lp
                                lbl.scaleType = ImageView.ScaleType.FIT_XY
                            } else {
                                lp = TableRow.LayoutParams(70, 70)
                                lbl.layoutParams = lp
                            }

                        } else {
                            lp = TableRow.LayoutParams(70, 70)
                            lbl.layoutParams = lp
                        }

                    } else {
                        lp = TableRow.LayoutParams(70, 70)
                        lbl.layoutParams = lp
                    }

                    lp = lbl.layoutParams as TableRow.LayoutParams
                    cardMargin = if (dialogWidth <= 730) {
                        20
                    } else {
                        70
                    }
                    // Mirrored margins: a start of 20 px, an end of 20 px on narrow screens or 70
                    // px otherwise, and a bottom of 24 px. lp is the view's own params object, so
                    // these changes take effect without assigning it again.
                    lp.marginStart = 20
                    lp.marginEnd = cardMargin
                    lp.bottomMargin = 24
                    if (seats[contents[i].seatIndex].unitFare?.get(position)?.seatType != null) {
                        if (seats[contents[i].seatIndex].unitFare?.get(position)?.seatType?.equals(
                                "Hot Seat", ignoreCase = true
                            )!!
                        ) {
                            if (seats[contents[i].seatIndex].designator!!
                                    .contains(nonRecliningRows[1]) && (seats[contents[i].seatIndex].unitFare?.get(
                                    position
                                )?.price ?: 0.0) > 0.0
                            ) {

                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])

                            } else if (!checkHotSeats(seats[contents[i].seatIndex].designator!!)) {
                                if (seats[contents[i].seatIndex].designator!!
                                        .contains(nonRecliningRows[1]) && (seats[contents[i].seatIndex].unitFare?.get(
                                        position
                                    )?.price ?: 0.0) == 0.0
                                ) {

                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                                } else if (seats[contents[i].seatIndex].unitFare
                                        ?.get(position)?.price == 0.0
                                ) {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                                } else {

                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])
                                }
                            } else if (checkHotSeats(seats[contents[i].seatIndex].designator!!)) {
                                if (seats[contents[i].seatIndex].unitFare?.get(position)?.price == 0.0
                                ) {

                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                                } else {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])

                                }
                            }
                        } else if (seats[contents[i].seatIndex].unitFare
                                ?.get(position)?.seatType?.equals(
                                    "Standard Seat", ignoreCase = true
                                )!!
                        ) {
                            if (seats[contents[i].seatIndex].unitFare?.get(position)?.price == 0.0
                            ) {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                            } else {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                            }
                        }
                        if (seats[contents[i].seatIndex].unitFare
                                ?.get(position)?.seatType?.equals(
                                    "Free Seat", ignoreCase = true
                                )!!
                        ) {
                            lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                        }
                        if (seats[contents[i].seatIndex].unitFare
                                ?.get(position)?.seatType?.equals(
                                    "VIP Seats", ignoreCase = true
                                )!!
                        ) {
                            if (seats[contents[i].seatIndex].unitFare?.get(position)?.price == 0.0
                            ) {
                                lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFreeIconHrz)

                            } else {
                                lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessDefaultIconHrz)

                            }
                        }
                    }

                    if (seats[contents[i].seatIndex].assignable && checkExitRowAvail(
                            contents[i].seatIndex, seats
                        ) && seats[contents[i].seatIndex].availability != "Reserved" && seats[contents[i].seatIndex].availability != "CheckedIn"
                        && seats[contents[i].seatIndex].availability != "HeldForAnotherSession" && seats[contents[i].seatIndex].availability != "Unavailable" && seats[contents[i].seatIndex].availability != "FleetBlocked"
                    ) {

                        if (seats[contents[i].seatIndex].assignable && !checkNonRecSeats(
                                contents[i].seatIndex, seats
                            )
                        ) {
                            if (seats[contents[i].seatIndex].unitFare?.get(position)?.price == 0.0
                            ) {

                                if (lbl.tag.toString().equals("VIP Seats", ignoreCase = true)) {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFreeIconHrz)

                                } else {
                                    lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                                }
                            } else {

                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Non-Reclining"])
                            }
                        }
                    } else {

                        if (seats[contents[i].seatIndex].unitFare?.get(position)?.seatType?.equals(
                                "VIP Seats", ignoreCase = true
                            )!!
                        ) {

                            lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassUnavailableIconHrz)

                        } else {

                            lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Unavailable"])

                        }
                    }
                    trLabel.addView(lbl)

                    val selectedSeat = passengerSeatMap[currentPassenger.pasKey]

                    // Same selection pass as on the left side. Here the selected seat's alpha is
                    // also set back to 1.
                    if (selectedSeat != null && selectedSeat.position == i) {
                        if (activity?.findViewById<ImageView>(contents[i].seatIndex) == null) {
                            if (lbl.tag.toString().equals("VIP Seats", ignoreCase = true)) {

                                val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)
                                lblNew.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassSelectedIconHrz)

                            } else {
                                val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)
                                lblNew.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])

                            }
                            val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)
                            lblNew.alpha = 1f
                        } else {
                            if (lbl.tag.toString().equals("VIP Seats", ignoreCase = true)) {

                                activity?.findViewById<ImageView>(contents[i].seatIndex)!!.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassSelectedIconHrz)
                            } else {
                                activity?.findViewById<ImageView>(contents[i].seatIndex)!!.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])
                            }

                            activity?.findViewById<ImageView>(contents[i].seatIndex)!!.alpha = 1f
                        }
                        selectedSeatIndex.element = contents[i].seatIndex
                        selectedSeatType.element = seats[passengerSeatMap[currentPassenger.pasKey]?.seatIndex!!].unitFare
                            ?.get(position)?.seatType
                    } else if (isSeatSelected(i)) {
                        val passenger = passengerSeatMap.values.find { it.position == i }
                        val iconUrl = if (passenger?.passengerType == PassengerType.EXTRASEAT.name) {
                            if (seats[contents[i].seatIndex].unitFare?.get(position)?.seatType?.equals(
                                    "VIP Seats", ignoreCase = true
                                )!!
                            ) {
                                AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassXtraSeatIconHrz
                            } else {
                                AAIAppHelper.cmsBaseUrl + seatIconList["Xtra Seat"]
                            }
                        } else if (seats[contents[i].seatIndex].unitFare?.get(position)?.seatType?.equals(
                                "VIP Seats", ignoreCase = true
                            )!!
                        ) {
                            AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFFIconHrz
                        } else {
                            AAIAppHelper.cmsBaseUrl + seatIconList["Co-Travellers"]
                        }
                        if (activity?.findViewById<ImageView>(contents[i].seatIndex) == null) {
                            val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)

                            lblNew.load(iconUrl)
                        } else activity?.findViewById<ImageView>(contents[i].seatIndex)?.load(iconUrl)
                    }

                    // Right-side seats use their own listener type. It gets the same arguments as
                    // the left and centre listeners, including the two shared holders.
                    lbl.setOnClickListener(
                        RearSeatClickListener(
                            this,
                            seats,
                            contents,
                            i,
                            selectedSeatIndex,
                            selectedSeatType,
                            position,
                            lbl,
                        )
                    )
                }
            }

            // Centre seat (type 0). It goes through the same three icon passes, with 15 or 20 px
            // margins on both sides and a 30 px bottom, and is added to whichever row the last A
            // seat opened.
            if (contents[i].getType() == 0) {
                val lbl = ImageView(activity)
                lbl.id = contents[i].seatIndex

                // The tag holds the seat type; VIP seats are recognised by it below
                lbl.tag = seats[contents[i].seatIndex].unitFare?.get(position)?.seatType
                val designator = seats[contents[i].seatIndex].designator!!
                // Front-row centre seats of a 7M8 get a larger icon
                if (equipmentType.isNotEmpty()) {
                    // The large icons cover 1C and 1D, and also 2C and 2D when compartment 0 has
                    // more than four units. These sizes match the edge seats of the same rows.
                    if (equipmentType == "7M8" && vipCompartmentSize > 4 && (designator == "1C" || designator == "1D" || designator == "2C"
                                || designator == "2D")
                    ) {
                        lp = TableRow.LayoutParams(120, 90)
                        lbl.layoutParams = lp
                        lbl.scaleType = ImageView.ScaleType.FIT_XY

                    } else if (equipmentType.isNotEmpty()) {
                        if (equipmentType == "7M8" && vipCompartmentSize <= 4 && (designator == "1C" || designator == "1D")) {
                            lp = TableRow.LayoutParams(120, 90)
                            lbl.layoutParams = lp
                            lbl.scaleType = ImageView.ScaleType.FIT_XY
                        } else {
                            lp = TableRow.LayoutParams(70, 70)
                            lbl.layoutParams = lp
                        }

                    } else {
                        lp = TableRow.LayoutParams(70, 70)
                        lbl.layoutParams = lp
                    }

                } else {
                    lp = TableRow.LayoutParams(70, 70)
                    lbl.layoutParams = lp
                }

                lp = lbl.layoutParams as TableRow.LayoutParams
                cardMargin = if (dialogWidth <= 730) {
                    15
                } else {
                    20
                }
                lp.marginStart = cardMargin
                lp.marginEnd = cardMargin
                lp.bottomMargin = 30
                // Same seat-type pass as for edge seats. The fare at this passenger's index must
                // carry a seat type here, since each equals test is forced with !!.
                if (seats[contents[i].seatIndex].unitFare?.get(position)?.seatType != null) {
                    if (seats[contents[i].seatIndex].unitFare?.get(position)?.seatType?.equals(
                            "Hot Seat", ignoreCase = true
                        )!!
                    ) {
                        if (seats[contents[i].seatIndex].designator!!
                                .contains(nonRecliningRows[1]) && (seats[contents[i].seatIndex].unitFare?.get(
                                position
                            )?.price ?: 0.0) > 0.0
                        ) {

                            lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])

                        } else if (!checkHotSeats(seats[contents[i].seatIndex].designator!!)) {
                            if (seats[contents[i].seatIndex].designator!!
                                    .contains(nonRecliningRows[1]) && (seats[contents[i].seatIndex].unitFare?.get(
                                    position
                                )?.price ?: 0.0) == 0.0
                            ) {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                            } else if (seats[contents[i].seatIndex].unitFare
                                    ?.get(position)?.price == 0.0
                            ) {

                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                            } else {

                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Hot Seat"])

                            }
                        } else if (checkHotSeats(seats[contents[i].seatIndex].designator!!)) {
                            if (seats[contents[i].seatIndex].unitFare?.get(position)?.price == 0.0
                            ) {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                            } else {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])
                            }
                        }
                    } else if (seats[contents[i].seatIndex].unitFare
                            ?.get(position)?.seatType?.equals(
                                "Standard Seat", ignoreCase = true
                            )!!
                    ) {
                        if (seats[contents[i].seatIndex].unitFare?.get(position)?.price == 0.0
                        ) {
                            lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                        } else {
                            lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Standard"])

                        }
                    }
                    if (seats[contents[i].seatIndex].unitFare
                            ?.get(position)?.seatType?.equals(
                                "Free Seat", ignoreCase = true
                            )!!
                    ) {

                        lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                    }
                    if (seats[contents[i].seatIndex].unitFare
                            ?.get(position)?.seatType?.equals(
                                "VIP Seats", ignoreCase = true
                            )!!
                    ) {
                        if (seats[contents[i].seatIndex].unitFare?.get(position)?.price == 0.0
                        ) {
                            lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFreeIconHrz)

                        } else {
                            lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessDefaultIconHrz)

                        }
                    }
                }

                // Same availability pass as for edge seats. Here the VIP test reads the fare's
                // seat type instead of the view tag, and both hold the same value.
                if (seats[contents[i].seatIndex].assignable && checkExitRowAvail(
                        contents[i].seatIndex, seats
                    ) && seats[contents[i].seatIndex].availability != "Reserved" && seats[contents[i].seatIndex].availability != "CheckedIn"
                    && seats[contents[i].seatIndex].availability != "HeldForAnotherSession" && seats[contents[i].seatIndex].availability != "Unavailable" && seats[contents[i].seatIndex].availability != "FleetBlocked"
                ) {

                    if (seats[contents[i].seatIndex].assignable && !checkNonRecSeats(
                            contents[i].seatIndex, seats
                        )
                    ) {
                        if (seats[contents[i].seatIndex].unitFare?.get(position)?.price == 0.0
                        ) {
                            if (seats[contents[i].seatIndex].unitFare
                                    ?.get(position)?.seatType?.equals(
                                        "VIP Seats", ignoreCase = true
                                    )!!
                            ) {
                                lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFreeIconHrz)

                            } else {
                                lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Free"])

                            }
                        } else {
                            lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Non-Reclining"])

                        }
                    }
                } else {
                    if (seats[contents[i].seatIndex].unitFare?.get(position)?.seatType?.equals(
                            "VIP Seats", ignoreCase = true
                        )!!
                    ) {
                        lbl.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassUnavailableIconHrz)

                    } else {
                        lbl.load(AAIAppHelper.cmsBaseUrl + seatIconList["Unavailable"])

                    }
                }
                trLabel.addView(lbl)
                val selectedSeat = passengerSeatMap[currentPassenger.pasKey]

                // The current passenger's seat in the centre block gets the selected icon, alpha 1
                // and the shared holders, just as edge seats do.
                if (selectedSeat != null && selectedSeat.position == i) {
                    if (activity?.findViewById<ImageView>(contents[i].seatIndex) == null) {
                        if (seats[contents[i].seatIndex].unitFare
                                ?.get(position)?.seatType?.equals(
                                    "VIP Seats", ignoreCase = true
                                )!!
                        ) {
                            val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)

                            lblNew.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassSelectedIconHrz)
                        } else {
                            val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)
                            lblNew.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])
                        }
                        val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)
                        lblNew.alpha = 1f
                    } else {

                        if (seats[contents[i].seatIndex].unitFare
                                ?.get(position)?.seatType?.equals(
                                    "VIP Seats", ignoreCase = true
                                )!!
                        ) {
                            activity?.findViewById<ImageView>(contents[i].seatIndex)?.load(AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassSelectedIconHrz)

                        } else {

                            activity?.findViewById<ImageView>(contents[i].seatIndex)?.load(AAIAppHelper.cmsBaseUrl + seatIconList["Selected"])

                        }
                        activity?.findViewById<ImageView>(contents[i].seatIndex)?.alpha = 1f

                    }
                    selectedSeatIndex.element = contents[i].seatIndex
                    selectedSeatType.element = seats[passengerSeatMap[currentPassenger.pasKey]?.seatIndex!!].unitFare
                        ?.get(position)?.seatType
                } else if (isSeatSelected(i)) {
                    val passenger = passengerSeatMap.values.find { it.position == i }
                    val iconUrl = if (passenger?.passengerType == PassengerType.EXTRASEAT.name) {
                        if (seats[contents[i].seatIndex].unitFare?.get(position)?.seatType?.equals(
                                "VIP Seats", ignoreCase = true
                            )!!
                        ) {
                            AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassXtraSeatIconHrz
                        } else {
                            AAIAppHelper.cmsBaseUrl + seatIconList["Xtra Seat"]
                        }
                    } else if (seats[contents[i].seatIndex].unitFare?.get(position)?.seatType?.equals(
                            "VIP Seats", ignoreCase = true
                        )!!
                    ) {
                        AAIAppHelper.cmsBaseUrl + selectedSeatDetails.businessClassFFIconHrz
                    } else {
                        AAIAppHelper.cmsBaseUrl + seatIconList["Co-Travellers"]
                    }
                    if (activity?.findViewById<ImageView>(contents[i].seatIndex) == null) {
                        val lblNew: ImageView = lbl.findViewById(contents[i].seatIndex)

                        lblNew.load(iconUrl)

                    } else activity?.findViewById<ImageView>(contents[i].seatIndex)?.load(iconUrl)
                }

                lbl.setOnClickListener(
                    CenterSeatClickListener(
                        this,
                        seats,
                        contents,
                        i,
                        selectedSeatIndex,
                        selectedSeatType,
                        position,
                        lbl,
                    )
                )

            }

            // Type 2 cell: a black 14 sp label, 90 px wide and centred, whose text is the cell's
            // seatIndex value. It has no id and no listener.
            if (contents[i].getType() == 2) {
                val rLabel = TextView(activity)
                lp = TableRow.LayoutParams(90, TableRow.LayoutParams.WRAP_CONTENT)
                rLabel.layoutParams = lp
                lp = rLabel.layoutParams as TableRow.LayoutParams
                lp.bottomMargin = 30
                lp.topMargin = 10
                rLabel.textSize = 14f
                rLabel.gravity = Gravity.CENTER
                rLabel.text = contents[i].seatIndex.toString()
                rLabel.setTextColor(Color.BLACK)
                trLabel.addView(rLabel)

            }

            // Type 3 cell: an invisible ImageView that keeps its place in the row without drawing
            // anything or taking clicks.
            if (contents[i].getType() == 3) {
                val lblTmp = ImageView(activity)
                lblTmp.id = contents[i].seatIndex

                lp = TableRow.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                )
                lblTmp.layoutParams = lp
                lblTmp.visibility = View.INVISIBLE

                trLabel.addView(lblTmp)

            }

            // Row closing. A type 1 or type 3 cell whose seat unit's designator contains "F" ends
            // the row. Example: for "738" with the suffix "G", cell 6 carries seat index 5, the
            // inserted 1F, so row 1 can close there.
            if (contents[i].getType() == 1 || contents[i].getType() == 3) {
                if (seats[contents[i].seatIndex].designator!!.contains("F")) {
                    binding.seatCreationLl.addView(trLabel)
                    // Cabin divider after the last VIP row of a 7M8
                    if (equipmentType.isNotEmpty() && equipmentType == "7M8" &&
                        ((vipCompartmentSize > 4 && seats[contents[i].seatIndex].designator!! == "2F") ||
                                (vipCompartmentSize <= 4 && seats[contents[i].seatIndex].designator!! == "1F"))
                    ) {

                        // Divider row: a grey bar over the left seats and margins, a gap in the
                        // background colour, then a grey bar over the right seats, each 10 px
                        // high. Example: on a 1080 px screen cardMargin is 60, so each bar is
                        // 60+210+60 = 330 px and the gap is 130 px.
                        val trLabel = TableRow(activity)
                        val linearLayout = LinearLayout(activity)
                        lp = TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT
                        )
                        trLabel.layoutParams = lp
                        trLabel.orientation = LinearLayout.HORIZONTAL

                        linearLayout.orientation = LinearLayout.HORIZONTAL
                        lp = TableRow.LayoutParams(
                            TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT
                        )

                        linearLayout.layoutParams = lp
                        val params = linearLayout.layoutParams as TableRow.LayoutParams
                        linearLayout.orientation = LinearLayout.HORIZONTAL
                        linearLayout.layoutParams = params
                        cardMargin = if (dialogWidth <= 730) {
                            26
                        } else {
                            60
                        }
                        val cabinDoor1 = View(activity)
                        cabinDoor1.setBackgroundColor(resources.getColor(R.color.text_grey))

                        val transLP1 = LinearLayout.LayoutParams(cardMargin + (70 * 3) + cardMargin, 10)
                        cabinDoor1.layoutParams = transLP1
                        val cabinDoor2layoutParams = cabinDoor1.layoutParams as LinearLayout.LayoutParams
                        cabinDoor2layoutParams.bottomMargin = 24
                        cabinDoor1.layoutParams = cabinDoor2layoutParams
                        linearLayout.addView(cabinDoor1)

                        val split = View(activity)
                        split.setBackgroundColor(resources.getColor(R.color.flightSearchbackground))
                        val splitLP = LinearLayout.LayoutParams(cardMargin + 70, 10)
                        split.layoutParams = splitLP
                        val slp = split.layoutParams as LinearLayout.LayoutParams
                        slp.bottomMargin = 24
                        split.layoutParams = slp
                        linearLayout.addView(split)

                        val cabinDoor3 = View(activity)
                        cabinDoor3.setBackgroundColor(resources.getColor(R.color.text_grey))

                        val transLP3 = LinearLayout.LayoutParams(cardMargin + (70 * 3) + cardMargin, 10)
                        cabinDoor3.layoutParams = transLP3
                        val split1layoutParams = cabinDoor3.layoutParams as LinearLayout.LayoutParams
                        split1layoutParams.marginStart = 20
                        split1layoutParams.bottomMargin = 24
                        cabinDoor3.layoutParams = split1layoutParams
                        linearLayout.addView(cabinDoor3)

                        trLabel.addView(linearLayout)
                        binding.seatCreationLl.addView(trLabel)
                    }

                    // Exit markers go below the rows whose F seat equals exitRows[0] or
                    // exitRows[1]. Example: equipment other than "738" gets markers after 11F and
                    // 12F.
                    val designator1 = seats[contents[i].seatIndex].designator
                    if (designator1 == exitRows[0] || designator1 == exitRows[1]) {
                        val trLabell = TableRow(activity)
                        val linLayout = LinearLayout(activity)
                        // Both branches build the same 100 px tall row with vertically centred
                        // content. The row params fill the width.
                        if (seats[contents[i].seatIndex].designator == exitRows[0]) {
                            lp = TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT
                            )
                            trLabell.layoutParams = lp
                            trLabell.orientation = LinearLayout.HORIZONTAL

                            linLayout.orientation = LinearLayout.HORIZONTAL
                            lp = TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT, 100
                            )
                            linLayout.layoutParams = lp
                            val params = linLayout.layoutParams as TableRow.LayoutParams
                            linLayout.gravity = Gravity.CENTER_VERTICAL
                            linLayout.orientation = LinearLayout.HORIZONTAL
                            linLayout.layoutParams = params
                        } else if (seats[contents[i].seatIndex].designator == exitRows[1]) {
                            lp = TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT, TableRow.LayoutParams.WRAP_CONTENT
                            )
                            trLabell.layoutParams = lp
                            trLabell.orientation = LinearLayout.HORIZONTAL

                            linLayout.orientation = LinearLayout.HORIZONTAL
                            lp = TableRow.LayoutParams(
                                TableRow.LayoutParams.MATCH_PARENT, 100
                            )
                            linLayout.layoutParams = lp
                            val params = linLayout.layoutParams as TableRow.LayoutParams
                            linLayout.gravity = Gravity.CENTER_VERTICAL
                            linLayout.layoutParams = params
                        }

                        // Row content from left to right: an EXIT label rotated 90°, an arrow
                        // rotated 180°, a second arrow pushed right by remainingWidth, and an EXIT
                        // label rotated 270°.
                        val heightPixels = displayMetrics.heightPixels
                        val exitTv = TextView(activity)
                        val exitTvlp = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT
                        )
                        exitTv.layoutParams = exitTvlp
                        exitTv.text = getString(R.string.exit)
                        exitTv.textSize = 12f
                        exitTv.rotation = 90f
                        exitTv.typeface = Typeface.DEFAULT_BOLD
                        exitTv.setTextColor(resources.getColor(R.color.black))
                        linLayout.addView(exitTv)
                        // exitPosition is 5/12 of the width when the screen is at most 1799 px
                        // tall, and 5/11.5 otherwise. Example: 1080 px wide gives 450 px
                        // (remaining 630) on a 1600 px tall screen, and 469 px (remaining 611) on
                        // a 2340 px tall one.
                        val exitPosition = if (heightPixels <= 1799) {
                            (dialogWidth * 5) / 12
                        } else {
                            ((dialogWidth * 5) / 11.5).toInt()
                        }
                        val remainingWidth = displayMetrics.widthPixels - exitPosition
                        // Arrow height is 40 px on narrow screens and 55 px otherwise. Both arrows
                        // use the same drawable and differ only in rotation.
                        val arrowHeight = if (dialogWidth <= 730) {
                            40
                        } else {
                            55
                        }
                        val cabinDoor1 = ImageView(activity)
                        val transLP1 = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, arrowHeight
                        )
                        cabinDoor1.layoutParams = transLP1
                        cabinDoor1.setImageResource(R.drawable.ic_back_green_arrow)
                        val cabinDoor2layoutParams = cabinDoor1.layoutParams as LinearLayout.LayoutParams
                        cabinDoor2layoutParams.marginStart = 5
                        cabinDoor2layoutParams.bottomMargin = 10
                        cabinDoor1.rotation = 180F
                        cabinDoor1.layoutParams = cabinDoor2layoutParams
                        linLayout.addView(cabinDoor1)

                        val cabinDoor3 = ImageView(activity)
                        val transLP3 = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, arrowHeight
                        )
                        cabinDoor3.layoutParams = transLP3
                        cabinDoor3.setImageResource(R.drawable.ic_back_green_arrow)
                        val split1layoutParams = cabinDoor3.layoutParams as LinearLayout.LayoutParams
                        split1layoutParams.marginStart = remainingWidth
                        split1layoutParams.bottomMargin = 10
                        cabinDoor3.layoutParams = split1layoutParams
                        linLayout.addView(cabinDoor3)

                        val exitTv1 = TextView(activity)
                        val exitTvlp1 = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT
                        )
                        exitTv1.layoutParams = exitTvlp1
                        exitTv1.text = getString(R.string.exit)
                        exitTv1.textSize = 12f
                        val lparram = exitTv1.layoutParams as LinearLayout.LayoutParams
                        lparram.marginStart = 5
                        exitTv1.layoutParams = lparram
                        exitTv1.typeface = Typeface.DEFAULT_BOLD
                        exitTv1.rotation = 270f
                        exitTv1.setSingleLine(true)
                        exitTv1.setTextColor(resources.getColor(R.color.black))
                        linLayout.addView(exitTv1)

                        trLabell.addView(linLayout)

                        binding.seatCreationLl.addView(trLabell)
                    }
                }
            }
        }
    }

    /**
     * Seat held by one passenger on this segment. seatIndex indexes the unit list built in
     * initSeatView, and position is a cell index in the flat grid list, which isSeatSelected and
     * createViews compare with. Any change to the seven-cell layout or to the inserted empty units
     * shifts the cell that a stored seat lands on.
     */
    inner class PassengerSelectedSeat(
        val seatIndex: Int,
        val position: Int,
        val designator: String,
        val price: Double? = 0.0,
        val passengerType: String
    )

    /**
     * Rebuilds selectedSeatList from scratch and fills passengerSeatMap from each passenger's
     * modifiedSelectedSeats for this journeyKey and segIndex. getDetailedPassengers().value must
     * be non-null. passengerSeatMap is not cleared first, so entries are only added or
     * overwritten.
     */
    private fun populatePassengerSeatMap() {
        selectedSeatList.clear()
        val passengerList = checkInViewModel.getDetailedPassengers().value!!
        passengerList.forEach { passenger ->
            for (seatDetail in passenger.modifiedSelectedSeats) {
                // appPosIndex becomes the cell position, and unitDesignator must be non-null. When
                // one passenger has several matching seats, the last one wins.
                if (seatDetail.journeyKey == args.journeyKey && seatDetail.segmentIndex == args.segIndex) {
                    passengerSeatMap[passenger.passengerKey] = PassengerSelectedSeat(
                        seatIndex = seatDetail.seatIndex,
                        position = seatDetail.appPosIndex,
                        designator = seatDetail.unitDesignator!!,
                        price = seatDetail.seatPrice,
                        passengerType = passenger.passengerType.name
                    )
                    selectedSeatList.add(seatDetail.unitDesignator!!)
                    // The bottom bar is shown as soon as any passenger has a seat on this segment.
                    // Nothing in this method hides it.
                    binding.bottomFixedBar.visibility = View.VISIBLE
                }
            }
        }
        /**
         * The current passenger comes from args.pasIndex. This runs only at view creation, so the
         * grid first opens on the passenger the caller chose.
         */
        currentPassenger.pasKey = passengerList[args.pasIndex].passengerKey
        currentPassenger.passengerType = passengerList[args.pasIndex].passengerType.name
        position = args.pasIndex
    }

    /**
     * True when any passenger, the current one included, holds the cell at this grid index.
     * createViews tests the current passenger first, so there this result only picks the
     * co-traveller and extra-seat icons.
     */
    private fun isSeatSelected(position: Int): Boolean {
        return passengerSeatMap.values.find { it.position == position } != null
    }

    /**
     * Returns false for seats in row nonRecliningRows[0] and for seats in the last row, and true
     * otherwise. The last row is the final unit's designator without its letter, and both tests
     * are substring matches. Example: with "11" and a last unit "31F", the seats "11C" and "31A"
     * give false and "12C" gives true.
     */
    fun checkNonRecSeats(position: Int, seatUnitLists: List<SeatUnits>): Boolean {
        return if (seatUnitLists[position].designator?.contains(nonRecliningRows[0]) == true) {
            false
        } else {
            val str =
                seatUnitLists[seatUnitLists.lastIndex].designator?.dropLast(1)
                    .toString()

            if (seatUnitLists[position].designator?.contains(str) == true) {
                false
            } else {
                true
            }
        }
    }

    /**
     * Returns false for seats whose designator contains either emergencySeatsRow value, when the
     * current passenger exists and the PNR passenger at the field position has an infant, or when
     * any passenger is a child. Otherwise it returns true. Example: the default rows "12" and "14"
     * block 12C and 14A in a booking with a child.
     */
    fun checkExitRowAvail(index: Int, seatUnitLists: List<SeatUnits>): Boolean {

        val detailedPassengers = checkInViewModel.getDetailedPassengers().value
            ?.find { it.passengerKey == currentPassenger.pasKey }

        return if (detailedPassengers != null &&
            checkInViewModel.withPnrData.value?.data?.data?.passengers?.get(position)?.infant != null
        ) {
            if (seatUnitLists[index].designator?.contains(emergencySeatsRow[0]) == true) {
                false
            } else {
                !(seatUnitLists[index].designator?.contains(emergencySeatsRow[1]) == true)
            }
        } else if (childAvailable) {
            if (seatUnitLists[index].designator?.contains(emergencySeatsRow[0]) == true) {
                false
            } else {
                !(seatUnitLists[index].designator?.contains(emergencySeatsRow[1]) == true)
            }
        } else {
            true
        }

    }

    /**
     * True only when the seat name contains no '1'. Example: "1A", "14C" and "21F" give false, and
     * "5C" gives true.
     */
    fun checkHotSeats(seatName: String): Boolean {
        return if (seatName.contains("1")) {
            false
        } else {
            !seatName.contains("14")
        }
    }

    /**
     * The deselect request carries the given pasKey and unSelectId and the PNR's anonymous token.
     * The local bookkeeping removes the designator from selectedSeatList and the entry under
     * currentPassenger.pasKey.
     */
    fun unSelectSeat(pasKey: String, unSelectId: String, selectedSeatData: PassengerSelectedSeat) {
        val subRef = checkInViewModel.withPnrData.value?.data?.anonymousToken
        val seatDeselectRequest = SeatDeselectRequest(pasKey, unSelectId, subRef.toString())
        //logic for removing seat from list
        selectedSeatList.remove(selectedSeatData.designator)
        passengerSeatMap.remove(currentPassenger.pasKey)
        // The adapter holds the same map object, so notifying it redraws the passenger strip
        // without the removed seat. This happens before the view model call.
        guestAdapter.notifyDataSetChanged()
        checkInViewModel.removeModifiedGuestSeat(seatDeselectRequest)
        // The seat loader is hidden once the view model call has been made. This method does not
        // rebuild the grid.
        binding.loaderSeats.myLoadingLayout.visibility = View.GONE
    }

    /**
     * Chooses the three row arrays by equipment. "738" with the suffix "G" uses exits 14F/15F,
     * non-reclining rows 14/15 and emergency rows 15/16. Other "738" values use the rows one
     * lower. Every other type uses exits 11F/12F, non-reclining rows 11/12 and emergency rows
     * 12/14.
     */
    private fun exitAndNonRecycleRowsArray(eq: String, eqSuffix: String) {
        if (eq.isNotEmpty() && eq == "738") {
            if (eqSuffix.isNotEmpty() && eqSuffix == "G") {
                exitRows = arrayOf("14F", "15F")
                nonRecliningRows = arrayOf("14", "15")
                emergencySeatsRow = arrayOf("15", "16")
            } else {
                exitRows = arrayOf("13F", "14F")
                nonRecliningRows = arrayOf("13", "14")
                emergencySeatsRow = arrayOf("14", "15")
            }
        } else {
            exitRows = arrayOf("11F", "12F")
            nonRecliningRows = arrayOf("11", "12")
            emergencySeatsRow = arrayOf("12", "14")
        }
    }
}
