package com.drararex.AIX.view.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import androidx.navigation.NavArgsLazy
import com.drararex.AIX.databinding.ActivityBookingSeatSelectionBinding
import com.drararex.AIX.model.utility.PassengerType
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.AbstractItem
import com.drararex.AIX.model.entity.CenterItem
import com.drararex.AIX.model.entity.EdgeItem
import com.drararex.AIX.model.entity.EmptyItem
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SeatDeselectRequest
import com.drararex.AIX.model.entity.SeatUnits
import com.drararex.AIX.model.entity.addons.SeatSelect
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.SeatListAdapter
import com.drararex.AIX.view.adapters.SeatPassengerDetailsAdapter
import com.drararex.AIX.view.fragment.setNotiflyDepData
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import org.koin.android.ext.android.inject
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Seat map of one segment of a journey in a new booking (args: journey, segment, passengers and
 * the passenger to seat first). Seats are blocked per passenger through BookingViewModel and the
 * fare at the bottom is the journey's seat total.
 */
class SeatSelectionActivity : AppCompatActivity() {

    class SelectedSeatingPassenger(
        var pasKey: String,
        var passengerType: String
    )

    inner class PassengerSelectedSeat(
        val seatIndex: Int,
        val position: Int,
        val seatPrice: Double = 0.0,
        val passengerType: String
    )

    private var _binding: ActivityBookingSeatSelectionBinding? = null
    internal val binding: ActivityBookingSeatSelectionBinding get() = _binding!!
    internal val args: SeatSelectionActivityArgs by NavArgsLazy(SeatSelectionActivityArgs::class, SeatSelectionNavArgs(this))
    internal val bookingViewModel: BookingViewModel by viewModel()
    private val searchFlightViewModel: SearchFlightViewModel by viewModel()
    internal var currentPassenger = SelectedSeatingPassenger("", "")
    internal var seatIconList: HashMap<String, String> = hashMapOf()
    internal lateinit var selectedSeatDetails: SeatSelect
    // False when the content fetch failed: the map is then drawn without the business icons.
    internal val hasSeatDetails: Boolean get() = ::selectedSeatDetails.isInitialized
    internal lateinit var seatPassengerDetailsAdapter: SeatPassengerDetailsAdapter
    var exitRows: Array<String> = arrayOf("")
    var nonRecliningRows: Array<String> = arrayOf("")
    var emergencySeatsRow: Array<String> = arrayOf("")
    private var childAvailable = false
    // Seat indexes (not designators) held by the passengers of this segment.
    val selectedSeatList = mutableListOf<Int>()
    internal var VIPPackCount = 0
    val passengerSeatMap: MutableMap<String, PassengerSelectedSeat> = mutableMapOf()
    // Unit key blocked for each passenger key during this visit.
    val blockMap: MutableMap<String, String> = mutableMapOf()
    private val cmsRepository: CmsRepository by inject()
    private var equipmentType = ""
    private var equipmentTypeSuffix = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityBookingSeatSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.npsFeedbackButton.setOnClickListener(SeatSelectionSetupViewsListener(this))
        val seatMap = bookingViewModel.getSeatMapChart().value?.get(args.journeyKey)
            ?.getOrNull(args.segmentIndex)?.seatMap
        equipmentType = seatMap?.equipmentType ?: ""
        equipmentTypeSuffix = seatMap?.equipmentTypeSuffix ?: ""
        binding.sourceDestination.text =
            "${seatMap?.departureStation ?: ""} -> ${seatMap?.arrivalStation ?: ""}"
        binding.flightNumber.text = Utils.getSelectedFlightNumber()
        binding.textTotalFare.text = Utils.fareStringCreation(
            this, bookingViewModel.computeTotalSeatSelectedFareManually(args.journeyKey)
        )
        // Done goes back to the seat tab, which shows each guest's seats and the fare.
        binding.btnSubmit.setOnClickListener { finish() }
        binding.buttonDone.setOnClickListener { finish() }
        populatePassengerSeatMap()
        initGuestsView()
        // The seat icons and legend come from the content site's passenger-info model; the map is
        // drawn once it has been asked for, with or without icons.
        lifecycleScope.launch {
            val aem = cmsRepository.getAemPassengerInfoModel()
            if (aem.status == Status.SUCCESS && aem.data != null) {
                selectedSeatDetails =
                    aem.data.items.root.items.responsivegrid.items.passenger_informatio.seatSelect
                val seatList = selectedSeatDetails.seatList
                // "VIP Seats" is shown (with the business icon) only on the 7M8.
                seatList.forEach {
                    if (equipmentType == "7M8" && it.seatID == "VIP Seats") {
                        seatIconList[it.seatID] = selectedSeatDetails.businessDefaultIconHrz
                    } else if (it.seatID != "VIP Seats") {
                        seatIconList[it.seatID] = it.seatIcon
                    }
                }
                binding.bottomSeatList.layoutManager =
                    LinearLayoutManager(this@SeatSelectionActivity, LinearLayoutManager.HORIZONTAL, false)
                binding.bottomSeatList.adapter = if (equipmentType == "7M8") {
                    SeatListAdapter(seatList, selectedSeatDetails.businessDefaultIconHrz)
                } else {
                    SeatListAdapter(ArrayList(seatList.filter { it.seatID != "VIP Seats" }), "")
                }
            }
            initSeatView()
        }
    }

    /**
     * Seats the guests already hold on this journey and segment, and the guest to seat first
     * (args.pasIndex among the guests who take a seat).
     */
    private fun populatePassengerSeatMap() {
        selectedSeatList.clear()
        val passengers = seatedPassengers()
        passengers.forEach { passenger ->
            passenger.selectedSeats.filter {
                it.journeyKey == args.journeyKey && it.segmentIndex == args.segmentIndex
            }.forEach {
                passengerSeatMap[passenger.passengerKey] = PassengerSelectedSeat(
                    it.seatIndex, it.appPosIndex, it.seatPrice ?: 0.0, passenger.passengerType.name
                )
                selectedSeatList.add(it.seatIndex)
                binding.bottomFixedBar.visibility = View.VISIBLE
            }
        }
        passengers.getOrNull(args.pasIndex)?.let {
            currentPassenger.pasKey = it.passengerKey
            currentPassenger.passengerType = it.passengerType.name
        }
    }

    // Infants sit on a lap: they get no seat and no row in the guest strip.
    private fun seatedPassengers(): List<PassengerDetails> =
        bookingViewModel.getDetailedPassengers().value
            ?.filter { it.passengerType != PassengerType.INFANT } ?: listOf()

    private fun initGuestsView() {
        seatPassengerDetailsAdapter = SeatPassengerDetailsAdapter(
            bookingViewModel.getDetailedPassengers().value ?: arrayListOf(),
            bookingViewModel,
            ::guestSelectionListener,
            args.pasIndex,
            passengerSeatMap
        )
        val layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.recyclerItemPassengerName.layoutManager = layoutManager
        binding.recyclerItemPassengerName.adapter = seatPassengerDetailsAdapter
        binding.imgLeftArrow.setOnClickListener {
            binding.recyclerItemPassengerName.smoothScrollToPosition(
                maxOf(layoutManager.findFirstVisibleItemPosition() - 1, 0)
            )
        }
        binding.imgRightArrow.setOnClickListener {
            binding.recyclerItemPassengerName.smoothScrollToPosition(
                layoutManager.findLastVisibleItemPosition() + 1
            )
        }
    }

    // A tap on a guest makes them the one the next seat tap is for; the map is redrawn with that
    // guest's fares.
    private fun guestSelectionListener(position: Int, passenger: PassengerDetails) {
        currentPassenger.pasKey = passenger.passengerKey
        currentPassenger.passengerType = passenger.passengerType.name
        initSeatView()
    }

    /**
     * Lays the first deck's seats out in rows of seven cells: window seat (EdgeItem), two centre
     * seats, the row number (EmptyItem, row 13 skipped), two centre seats and the other window
     * seat. Each seat cell's seatIndex is its place in the seat list.
     */
    private fun initSeatView() {
        val seatMap = bookingViewModel.getSeatMapChart().value?.get(args.journeyKey)
            ?.getOrNull(args.segmentIndex)?.seatMap ?: return
        val compartments = seatMap.decks?.firstOrNull()?.compartments ?: return
        val seatInfoList = mutableListOf<SeatUnits>()
        // The 7M8's business cabin is a compartment of its own, drawn ahead of the economy one.
        if (equipmentType == "7M8" && compartments.size > 1) {
            seatInfoList.addAll(compartments[0].units ?: arrayListOf())
            seatInfoList.addAll(compartments[1].units ?: arrayListOf())
        } else {
            seatInfoList.addAll(compartments.firstOrNull()?.units ?: arrayListOf())
        }
        if (seatInfoList.isEmpty()) return

        val items = mutableListOf<AbstractItem>()
        val listSize = seatInfoList.size + seatInfoList.size / 6
        var mainId = 0
        var rowNumber = 1
        for (index in 0 until listSize) {
            when (index.mod(7)) {
                0, 6 -> items.add(EdgeItem(index.toString(), mainId))
                3 -> {
                    if (rowNumber == 13) rowNumber++
                    items.add(EmptyItem(index.toString(), rowNumber))
                    rowNumber++
                    continue
                }
                else -> items.add(CenterItem(index.toString(), mainId))
            }
            mainId++
        }
        exitAndNonRecliningRows(equipmentType, equipmentTypeSuffix)

        // Fares are listed per guest: the current guest's entry is the one shown and charged.
        var position = 0
        seatInfoList[0].unitFare?.forEachIndexed { i, fare ->
            if (fare.passengerKey == currentPassenger.pasKey) position = i
        }
        createViews(items, seatInfoList, position)
    }

    /**
     * Draws one seat image per seat cell (id = seatIndex, tag = the seat type for this guest) and
     * the row numbers, and gives every seat a SeatClickListener sharing the last picked seat.
     */
    private fun createViews(items: List<AbstractItem>, seats: List<SeatUnits>, position: Int) {
        binding.seatCreationLl.removeAllViews()
        val edgeIdRef = Ref.ObjectRef<Int?>().apply { element = -1 }
        val tagNameRef = Ref.ObjectRef<String?>().apply { element = "" }
        var row = LinearLayout(this)
        for (i in items.indices) {
            if (i.mod(7) == 0) {
                row = LinearLayout(this)
                row.orientation = LinearLayout.HORIZONTAL
                binding.seatCreationLl.addView(row)
            }
            val item = items[i]
            if (item is EmptyItem) {
                val label = TextView(this)
                label.text = item.rowIndex.toString()
                row.addView(label, LinearLayout.LayoutParams(70, 70))
                continue
            }
            if (item.seatIndex >= seats.size) continue
            val seat = seats[item.seatIndex]
            val image = ImageView(this)
            image.id = item.seatIndex
            image.tag = seat.unitFare?.getOrNull(position)?.seatType
            image.contentDescription = seat.designator
            row.addView(image, LinearLayout.LayoutParams(70, 70).apply { marginEnd = 20; bottomMargin = 24 })
            seatIcon(item.seatIndex, seats, position, image.tag?.toString())?.let {
                image.load(AAIAppHelper.cmsBaseUrl + it)
            }
            image.setOnClickListener(
                SeatClickListener(this, items, image, seats, i, edgeIdRef, tagNameRef, position)
            )
        }
    }

    /**
     * The icon a seat shows: taken by a guest of this booking, unavailable, non-reclining, free
     * (no charge for this guest) or its own type's icon.
     */
    private fun seatIcon(index: Int, seats: List<SeatUnits>, position: Int, type: String?): String? {
        val seat = seats[index]
        val price = seat.unitFare?.getOrNull(position)?.price
        val vip = type.equals("VIP Seats", true) && ::selectedSeatDetails.isInitialized
        return when {
            selectedSeatList.contains(index) ->
                if (vip) selectedSeatDetails.businessClassSelectedIconHrz else seatIconList["Selected"]
            !seat.assignable || !checkExitRowAvail(index, seats) || seat.availability in
                listOf("Reserved", "CheckedIn", "HeldForAnotherSession", "Unavailable", "FleetBlocked") ->
                if (vip) selectedSeatDetails.businessClassUnavailableIconHrz else seatIconList["Unavailable"]
            price == 0.0 -> if (vip) selectedSeatDetails.businessClassFreeIconHrz else seatIconList["Free"]
            !checkNonRecSeats(index, seats) -> seatIconList["Non-Reclining"]
            vip -> selectedSeatDetails.businessDefaultIconHrz
            type.equals("Hot Seat", true) && !checkHotSeats(seat.designator ?: "") -> seatIconList["Hot Seat"]
            else -> seatIconList["Standard"]
        }
    }

    // Exit, non-reclining and emergency rows of each aircraft type.
    private fun exitAndNonRecliningRows(eq: String, eqSuffix: String) {
        if (eq == "738") {
            if (eqSuffix == "G") {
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

    /**
     * Same rule as the other seat maps: a seat in nonRecliningRows[0] or in the last row does not
     * recline.
     */
    fun checkNonRecSeats(position: Int, seatUnitLists: List<SeatUnits>): Boolean {
        return if (seatUnitLists[position].designator?.contains(nonRecliningRows[0]) == true) {
            false
        } else {
            val str = seatUnitLists[seatUnitLists.lastIndex].designator?.dropLast(1).toString()
            seatUnitLists[position].designator?.contains(str) != true
        }
    }

    /**
     * A passenger travelling with an infant, or any booking with a child, may not take a seat in
     * the emergency rows.
     */
    fun checkExitRowAvail(index: Int, seatUnitLists: List<SeatUnits>): Boolean {
        val passenger = bookingViewModel.getDetailedPassengers().value
            ?.find { it.passengerKey == currentPassenger.pasKey }
        childAvailable = bookingViewModel.getDetailedPassengers().value
            ?.any { it.passengerType == PassengerType.CHILD } == true
        return if ((passenger != null && passenger.associatedInfant != null) || childAvailable) {
            if (seatUnitLists[index].designator?.contains(emergencySeatsRow[0]) == true) {
                false
            } else {
                seatUnitLists[index].designator?.contains(emergencySeatsRow[1]) != true
            }
        } else {
            true
        }
    }

    fun checkHotSeats(seatName: String): Boolean {
        return if (seatName.contains("1")) {
            false
        } else {
            !seatName.contains("14")
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun unSelectSeat(pasKey: String, unSelectId: String, selectedSeatData: PassengerSelectedSeat) {
        selectedSeatList.remove(selectedSeatData.seatIndex)
        passengerSeatMap.remove(pasKey)
        blockMap.remove(pasKey)
        seatPassengerDetailsAdapter.notifyDataSetChanged()
        bookingViewModel.removeSeatForPassenger(
            pasKey, args.journeyKey, selectedSeatData.seatIndex, args.segmentIndex,
            selectedSeatData.position, selectedSeatData.seatPrice
        )
        bookingViewModel.deselectSeat(SeatDeselectRequest(pasKey, unSelectId, args.navToken))
        binding.textTotalFare.text = Utils.fareStringCreation(
            this, bookingViewModel.computeTotalSeatSelectedFareManually(args.journeyKey)
        )
        binding.loaderSeats.myLoadingLayout.visibility = View.GONE
    }

    /**
     * Refreshes the fare-alert panel's "departing ..." line after a date is picked in its
     * date-range, month or any-date tab (the smart-alert fragments call it on their host), as the
     * search screen does.
     */
    fun setDepData() = setNotiflyDepData(binding.notiflyLayout, searchFlightViewModel)

    override fun onDestroy() {
        super.onDestroy()
        _binding = null
    }
}
