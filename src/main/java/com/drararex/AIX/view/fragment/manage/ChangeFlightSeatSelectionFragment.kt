package com.drararex.AIX.view.fragment.manage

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

class ChangeFlightSeatSelectionFragment : Fragment() {
    class SelectedSeatingPassenger(
        var pasKey: String,
        var passengerType: String
    )

    private var _binding: ActivityBookingSeatSelectionBinding? = null
    /**
     * Valid only between onCreateView and the clearing of _binding; access outside that window
     * throws.
     */
    private val binding: ActivityBookingSeatSelectionBinding get() = _binding!!
    private var position = 0
    val args: ChangeFlightSeatSelectionFragmentArgs by navArgs()
    val checkInViewModel: CheckInViewModel by sharedViewModel()
    private val manageViewModel: ManageViewModel by viewModel()
    private val addOnsViewModel: AddOnsViewModel by viewModel()
    private val homeViewModel: HomeViewModel by sharedViewModel()
    private var passengerList: List<PassengerDetails>? = null
    private var airplaneSeatAdapter: ChangeFlightSeatAdapter? = null
    private var firstInit = true
    private var currentPassenger = SelectedSeatingPassenger("", "")
    private val cmsRepository: CmsRepository by inject()
    private lateinit var equipmentType: String
    private var childAvailable = false
    private lateinit var equipmentTypeSuffix: String
    private var seatList: ArrayList<SeatList> = arrayListOf()
    private var seatIconList: HashMap<String, String> = hashMapOf()
    private lateinit var selectedSeatDetails: SeatSelect
    var exitRows: Array<String> = arrayOf("")
    var nonRecliningRows: Array<String> = arrayOf("")
    var emergencySeatsRow: Array<String> = arrayOf("")
    private lateinit var guestAdapter: ChangeFlightGuestAdapter
    val selectedSeatList = mutableListOf<String>()
    private var VIPPackCount = 0
    val passengerSeatMap: MutableMap<String, PassengerSelectedSeat> = mutableMapOf()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivityBookingSeatSelectionBinding.inflate(inflater, container, false)
        activity?.let {
            if (isAdded) {
                // The timeout dialog is posted once per view creation with a 900000 ms (15 minute)
                // delay, and the Handler is not cancelled here, so it can still fire after this
                // view is gone.
                Handler(Looper.getMainLooper()).postDelayed({
                    AAIAppHelper.showTimedOutDialog(it)
                }, 900000L)
            }
        }

        // Reset on every view creation so the first-load path runs again after the view is
        // recreated.
        firstInit = true
        // childAvailable is only ever set to true here, never reset, and stays false when the
        // passenger list is null or has no child.
        checkInViewModel.detailedPassengers.value?.forEach {
            if (it.passengerType == PassengerType.CHILD) {
                childAvailable = true
            }
        }

        // Both lookups fall back to "" when the chart, journey, segment, seat map or field is
        // missing, so the lateinit properties are always set before the seat view reads them.
        checkInViewModel.seatMapChartChangeFlight.value
            ?.get(args.journeyKey)?.get(args.segIndex)?.let { it ->
                it.seatMap?.equipmentType?.let {
                    equipmentType = it
                } ?: run { equipmentType = "" }
            } ?: run { equipmentType = "" }

        checkInViewModel.seatMapChartChangeFlight.value
            ?.get(args.journeyKey)?.get(args.segIndex)?.let { it ->
                it.seatMap?.equipmentTypeSuffix?.let {
                    equipmentTypeSuffix = it
                } ?: run { equipmentTypeSuffix = "" }
            } ?: run { equipmentTypeSuffix = "" }

        selectedSeatDetails = cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.seatSelect
        seatList =
            cmsRepository.aemPassengerInfoModel.items.root.items.responsivegrid.items.passenger_informatio.seatSelect.seatList
        val linearLayoutManager = LinearLayoutManager(this@ChangeFlightSeatSelectionFragment.activity, LinearLayoutManager.HORIZONTAL, false)
        // An empty CMS seat list leaves the bottom legend with no adapter and no layout manager.
        if (seatList.size > 0) {
            seatList.forEach {
                // On the "7M8" equipment type the "VIP Seats" legend entry keeps its row but uses
                // the business default horizontal icon; on any other type it is left out of the
                // icon map entirely.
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
            // The bottom legend follows the same rule as the icon map: the full list with the
            // business icon for "7M8", otherwise a copy without "VIP Seats" and an empty icon.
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
        // The passenger seat map is filled before the seat and guest views are built, and the view
        // models and listeners are wired last, after the adapters exist.
        populatePassengerSeatMap()
        initSeatView()
        initGuestsView()
        setupViewModel()
        setupListeners()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
        return binding.root
    }


}
