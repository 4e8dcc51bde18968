/*
 * Shows the flight status list as three swipeable day pages (yesterday, today and tomorrow) in a
 * ViewPager linked to a TabLayout, opening on today. onCreate reads the two optional string
 * arguments that newInstance stores. onCreateView inflates the layout into the file-level binding
 * and prepares analytics parameters. onActivityCreated runs after the view exists, so it can
 * install the day pages and link the tabs. Because the binding is a file-level property rather
 * than an instance field, every instance of this fragment shares it, and onDestroyView clears it
 * only when it still belongs to this instance's view.
 */
@file:JvmName("FlightStatusListFragmentKt")

package com.drararex.AIX.view.fragment.flightStatus

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drararex.AIX.databinding.FragmentFlightStatusListBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.adapters.flightStatus.FlightStatusListTabAdapter
import com.google.android.material.tabs.TabLayout

/**
 * These Bundle keys are shared by newInstance and onCreate, and both must use the same constants
 * or the values read back as null.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * This is set in onCreateView and cleared in onDestroyView, and reading binding while it is null
 * throws NullPointerException from the !! below.
 */
private var _binding: FragmentFlightStatusListBinding? = null

// Only valid once onCreateView has inflated the layout.
private val binding get() = _binding!!

class FlightStatusListFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave both fields null, as happens when the fragment is created
        // without newInstance.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        _binding = FragmentFlightStatusListBinding.inflate(inflater, container, false)

        val flightSearchDataAdapter =
            FlightStatusListTabAdapter(
                childFragmentManager
            )
        // No pages are added to this adapter here; setUpViewPager later assigns a new adapter that
        // holds the three day pages.
        binding.viewPager.adapter = flightSearchDataAdapter

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(), this@FlightStatusListFragment::class.java, 0
            )
        )

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The pages must be in the adapter before setupWithViewPager, because TabLayout builds its
        // tabs from the adapter's current pages.
        setUpViewPager(binding.viewPager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
            }
        })

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The identity check stops an older instance's teardown from clearing a newer instance's
        // binding, since both share this file-level property.
        if (_binding?.root === view) {
            _binding = null
        }
    }

    //setting up view pager, when app opens, current day tab should be opened
    private fun setUpViewPager(viewPager: ViewPager?) {
        val adapter =
            FlightStatusListTabAdapter(
                childFragmentManager
            )

        // Insertion order fixes the page indices: Yesterday is 0, Today is 1 and Tomorrow is 2.
        adapter.addFragment(YesterdayDataFragment(), "Yesterday")
        adapter.addFragment(TodayDataFragment(), "Today")
        adapter.addFragment(TomorrowDataFragment(), "Tomorrow")

        viewPager!!.adapter = adapter
        // Index 1 is the Today page from the order above, so the list opens on the current day,
        // and true animates the scroll.
        viewPager.setCurrentItem(1, true)
    }


    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FlightStatusListFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FlightStatusListFragment ().apply {
                // onCreate reads these values back with the same keys.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
