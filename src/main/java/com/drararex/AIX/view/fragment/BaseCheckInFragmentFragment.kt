/*
 * Hosts a check-in screen with two pages, Add-ons and Seats, shown in a ViewPager that is linked
 * to a TabLayout. onCreateView inflates the binding, adds two tabs by hand and sets a
 * CheckInTabAdapter. onActivityCreated then sets a FlightStatusTabAdapter that holds
 * CheckInAddonsViewerFragment and CheckInSeatViewerFragment, which replaces the first adapter, and
 * links the tabs to the pager. The binding is valid only from onCreateView to onDestroyView.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drararex.AIX.databinding.FragmentBaseCheckInFragmentBinding
import com.drararex.AIX.view.adapters.checkIn.CheckInTabAdapter
import com.drararex.AIX.view.adapters.flightStatus.FlightStatusTabAdapter
import com.google.android.material.tabs.TabLayout

/**
 * Bundle keys that newInstance writes and onCreate reads back.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class BaseCheckInFragmentFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment BaseCheckInFragmentFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            BaseCheckInFragmentFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment is built with its constructor rather than
        // newInstance, and both params then stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    private var _binding: FragmentBaseCheckInFragmentBinding? = null
    /**
     * Reading binding before onCreateView or after onDestroyView throws NullPointerException.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentBaseCheckInFragmentBinding.inflate(inflater, container, false)
        binding.checkInTab.addTab(binding.checkInTab.newTab().setText("Add-ons"))
        binding.checkInTab.addTab(binding.checkInTab.newTab().setText("Seats"))
        val adapter =
            CheckInTabAdapter(childFragmentManager)
        // onActivityCreated overwrites this adapter through setUpViewPager, so the pager ends up
        // with the FlightStatusTabAdapter pages.
        binding.viewPager.adapter = adapter
        setupListeners()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setUpViewPager(binding.viewPager)
        // Runs after setUpViewPager so that the tabs come from the final adapter.
        // setupWithViewPager rebuilds the tab list from that adapter, which drops the tabs added
        // in onCreateView.
        binding.checkInTab.setupWithViewPager(binding.viewPager)
        binding.checkInTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {

            override fun onTabSelected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })
    }

    private fun setUpViewPager(viewPager: ViewPager?) {
        val tabAdapter =
            FlightStatusTabAdapter(
                childFragmentManager
            )
        tabAdapter.addFragment(CheckInAddonsViewerFragment(), "Add-ons")
        tabAdapter.addFragment(CheckInSeatViewerFragment(), "Seats")
        // Throws NullPointerException if passed null. The only caller passes the bound pager.
        viewPager!!.adapter = tabAdapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not held while the fragment
        // instance lives on.
        _binding = null
    }

    private fun setupListeners() {

    }
}
