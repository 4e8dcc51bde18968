/*
 * Shows a twelve-month picker in a three-column grid and passes the picked month on to the rest of
 * the flight search flow. setUpContent fills monthYearList with months starting at the current
 * month of this year and continuing into next year, then binds that list to WithinMonthAdapter.
 * When a cell is tapped, the adapter calls selectItemListener with its position. That position
 * indexes the same monthYearList, and the chosen MonthYear is stored in the activity-shared
 * SearchFlightViewModel before the host screen is told to refresh its departure data. The binding
 * must be inflated before setUpContent runs, because the grid is reached through it.
 */
package com.drararex.AIX.view.fragment.smartAlerts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.databinding.FragmentWithinMonthBinding
import com.drararex.AIX.model.entity.smartAlerts.MonthYear
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.activity.FlightSearchActivty
import com.drararex.AIX.view.activity.SeatSelectionActivity
import com.drararex.AIX.view.adapters.smartAlerts.WithinMonthAdapter
import com.drararex.AIX.view.fragment.FlightSearchFragment
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.text.DateFormatSymbols
import java.util.Calendar
import java.util.Locale
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Keys under which newInstance writes its two strings into the arguments bundle.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class WithinMonthFragment : Fragment() {
    /**
     * Holds the view binding while the view exists; the binding getter below unwraps it with !!
     * and throws if it is read while this is null.
     */
    private var _binding : FragmentWithinMonthBinding? = null
    private val binding get() = _binding!!
    /**
     * Koin's sharedViewModel scopes this to the host activity, so the month stored here is seen by
     * other screens that use the same view model.
     */
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    /**
     * Rebuilt by setUpContent and read by selectItemListener. Adapter positions are indices into
     * this list, so both must see the same order.
     */
    private val monthYearList = ArrayList<MonthYear>()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it to container.
        _binding = FragmentWithinMonthBinding.inflate(inflater,container,false)

        setUpContent()
        return binding.root
    }

    private fun setUpContent(){
        // Year and month come from the default Calendar for the device's locale and time zone.
        val currentYear = Calendar.getInstance().get(Calendar.YEAR);
        val currentMonth = Calendar.getInstance().get(Calendar.MONTH);

        val months = DateFormatSymbols.getInstance(Locale.ENGLISH)
        // Calendar.MONTH is zero-based, so dropping currentMonth entries removes the months
        // already past this year. In May (4), Jan through Apr are dropped and the list starts at
        // May.
        // getMonths() ends with a 13th, empty name (for 13-month calendars), which is left out.
        var monthsList = months.months.drop(currentMonth).filter { it.isNotEmpty() }
        // onCreateView can run again on the same fragment instance when its view is recreated, so
        // the list is emptied first; otherwise the months would be appended a second time.
        monthYearList.clear()
        monthsList?.forEach {
            // English month names are cut to their first three letters, so "September" becomes
            // "Sep". This matches the hardcoded abbreviations added for next year below.
            monthYearList.add(MonthYear(it.subSequence(0, 3).toString(), currentYear))
        }

        // Fill up with the already passed months of the next year
        if (monthsList.size < 12) {
            // Case n adds January through the nth month of next year, which are exactly the n
            // months dropped above, so the list ends with twelve entries. For example, in May (4)
            // the list holds May to Dec of this year (8 entries) plus Jan to Apr of next year (4
            // entries). In January (0) nothing was dropped, so the size check fails and no months
            // are added.
            when (currentMonth) {
                1 -> {
                    val newyear = Calendar.getInstance().get(Calendar.YEAR) + 1
                    monthYearList.add(MonthYear("Jan", newyear))
                }
                2 -> {
                    val newyear = Calendar.getInstance().get(Calendar.YEAR) + 1
                    monthYearList.add(MonthYear("Jan", newyear))
                    monthYearList.add(MonthYear("Feb", newyear))
                }
                3 -> {
                    val newyear = Calendar.getInstance().get(Calendar.YEAR) + 1
                    monthYearList.add(MonthYear("Jan", newyear))
                    monthYearList.add(MonthYear("Feb", newyear))
                    monthYearList.add(MonthYear("Mar", newyear))
                }
                4 -> {
                    val newyear = Calendar.getInstance().get(Calendar.YEAR) + 1
                    monthYearList.add(MonthYear("Jan", newyear))
                    monthYearList.add(MonthYear("Feb", newyear))
                    monthYearList.add(MonthYear("Mar", newyear))
                    monthYearList.add(MonthYear("Apr", newyear))
                }
                5 -> {
                    val newyear = Calendar.getInstance().get(Calendar.YEAR) + 1
                    monthYearList.add(MonthYear("Jan", newyear))
                    monthYearList.add(MonthYear("Feb", newyear))
                    monthYearList.add(MonthYear("Mar", newyear))
                    monthYearList.add(MonthYear("Apr", newyear))
                    monthYearList.add(MonthYear("May", newyear))
                }
                6 -> {
                    val newyear = Calendar.getInstance().get(Calendar.YEAR) + 1
                    monthYearList.add(MonthYear("Jan", newyear))
                    monthYearList.add(MonthYear("Feb", newyear))
                    monthYearList.add(MonthYear("Mar", newyear))
                    monthYearList.add(MonthYear("Apr", newyear))
                    monthYearList.add(MonthYear("May", newyear))
                    monthYearList.add(MonthYear("Jun", newyear))
                }
                7 -> {
                    val newyear = Calendar.getInstance().get(Calendar.YEAR) + 1
                    monthYearList.add(MonthYear("Jan", newyear))
                    monthYearList.add(MonthYear("Feb", newyear))
                    monthYearList.add(MonthYear("Mar", newyear))
                    monthYearList.add(MonthYear("Apr", newyear))
                    monthYearList.add(MonthYear("May", newyear))
                    monthYearList.add(MonthYear("Jun", newyear))
                    monthYearList.add(MonthYear("Jul", newyear))
                }
                8 -> {
                    val newyear = Calendar.getInstance().get(Calendar.YEAR) + 1
                    monthYearList.add(MonthYear("Jan", newyear))
                    monthYearList.add(MonthYear("Feb", newyear))
                    monthYearList.add(MonthYear("Mar", newyear))
                    monthYearList.add(MonthYear("Apr", newyear))
                    monthYearList.add(MonthYear("May", newyear))
                    monthYearList.add(MonthYear("Jun", newyear))
                    monthYearList.add(MonthYear("Jul", newyear))
                    monthYearList.add(MonthYear("Aug", newyear))
                }
                9 -> {
                    val newyear = Calendar.getInstance().get(Calendar.YEAR) + 1
                    monthYearList.add(MonthYear("Jan", newyear))
                    monthYearList.add(MonthYear("Feb", newyear))
                    monthYearList.add(MonthYear("Mar", newyear))
                    monthYearList.add(MonthYear("Apr", newyear))
                    monthYearList.add(MonthYear("May", newyear))
                    monthYearList.add(MonthYear("Jun", newyear))
                    monthYearList.add(MonthYear("Jul", newyear))
                    monthYearList.add(MonthYear("Aug", newyear))
                    monthYearList.add(MonthYear("Sep", newyear))
                }
                10 -> {
                    val newyear = Calendar.getInstance().get(Calendar.YEAR) + 1
                    monthYearList.add(MonthYear("Jan", newyear))
                    monthYearList.add(MonthYear("Feb", newyear))
                    monthYearList.add(MonthYear("Mar", newyear))
                    monthYearList.add(MonthYear("Apr", newyear))
                    monthYearList.add(MonthYear("May", newyear))
                    monthYearList.add(MonthYear("Jun", newyear))
                    monthYearList.add(MonthYear("Jul", newyear))
                    monthYearList.add(MonthYear("Aug", newyear))
                    monthYearList.add(MonthYear("Sep", newyear))
                    monthYearList.add(MonthYear("Oct", newyear))
                }
                11 -> {
                    val newyear = Calendar.getInstance().get(Calendar.YEAR) + 1
                    monthYearList.add(MonthYear("Jan", newyear))
                    monthYearList.add(MonthYear("Feb", newyear))
                    monthYearList.add(MonthYear("Mar", newyear))
                    monthYearList.add(MonthYear("Apr", newyear))
                    monthYearList.add(MonthYear("May", newyear))
                    monthYearList.add(MonthYear("Jun", newyear))
                    monthYearList.add(MonthYear("Jul", newyear))
                    monthYearList.add(MonthYear("Aug", newyear))
                    monthYearList.add(MonthYear("Sep", newyear))
                    monthYearList.add(MonthYear("Oct", newyear))
                    monthYearList.add(MonthYear("Nov", newyear))
                }
            }
        }
        // The callback receives the tapped position, which selectItemListener uses as an index
        // into monthYearList.
        val adapter = WithinMonthAdapter(
            monthYearList,
            this::selectItemListener
        )
        // Three columns laid out vertically, so the twelve months fill four rows.
        binding.gridViewDates.layoutManager = GridLayoutManager(requireContext(),3,LinearLayoutManager.VERTICAL,false)
        binding.gridViewDates.adapter = adapter
    }

    /**
     * monthList is a position, not a list, and must lie within monthYearList's bounds. The view
     * model is updated first, so the new month is already stored when setDepData runs on the host.
     */
    private fun selectItemListener(monthList: Int) {
        searchFlightViewModel.setMonthYear(monthYearList.get(monthList))
        // Hosts are checked in order: FlightSearchActivty, then BookingActivity. Any other host is
        // cast to SeatSelectionActivity, which throws for a different activity, so only these
        // three activities can host this fragment.
        if(activity is FlightSearchActivty){
            // In FlightSearchActivty the target is the first child of the NavHostFragment tagged
            // "fragment_flight_home", cast to FlightSearchFragment. These casts throw if the tag
            // is missing or the first child is a different type.
            val navHostFragment  =activity?.supportFragmentManager?.findFragmentByTag("fragment_flight_home") as NavHostFragment
            val fragment = navHostFragment.childFragmentManager.fragments[0] as FlightSearchFragment
            fragment.setDepData()
        }
        else if(activity is BookingActivity){
            (activity as BookingActivity).setDepData()
        }
        else{
            (activity as SeatSelectionActivity).setDepData()
        }
    }

    companion object {
        /**
         * Creates the fragment and stores both strings in its arguments bundle, which the
         * framework keeps when the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            WithinMonthFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
