/*
 * Hosts the flight status search as two tabbed pages, one by flight number and one by route, in a
 * ViewPager linked to a TabLayout. onCreateView inflates the layout into a file-level binding,
 * sets the host toolbar, marks the analytics navigation flow as flight status, prepares analytics
 * parameters and registers a back callback. onActivityCreated runs after the view exists and then
 * installs the two pages and links the tabs. onResume gives the root view focus and a key listener
 * that consumes back key events. onDestroyView releases the binding only when it still belongs to
 * this instance's view.
 */
@file:JvmName("FlightStatusFragmentKt")

package com.drararex.AIX.view.fragment.flightStatus

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drararex.AIX.R
import com.drararex.AIX.app.AnalyticsNavFlow
import com.drararex.AIX.app.AppState
import com.drararex.AIX.databinding.FragmentFlightStatusBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.flightStatus.FlightStatusTabAdapter
import com.google.android.material.tabs.TabLayout

/**
 * These Bundle keys are shared by newInstance and onCreate, so both must use the same constants.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Every instance of this fragment shares this file-level property; it is set in onCreateView and
 * cleared in onDestroyView.
 */
private var _binding: FragmentFlightStatusBinding? = null

// Only valid once onCreateView has inflated the layout.
private val binding get() = _binding!!

/**
 * A simple [Fragment] subclass.
 * Use the [FragmentFlightStatus.newInstance] factory method to
 * create an instance of this fragment.
 */
class FragmentFlightStatus : Fragment() {
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        _binding = FragmentFlightStatusBinding.inflate(inflater, container, false)

        // TabLayout replaces these two tabs when setupWithViewPager runs in onActivityCreated,
        // because it then rebuilds its tabs from the adapter's pages.
        binding.flightStatusTab.addTab(binding.flightStatusTab.newTab().setText("By flight number"))
        binding.flightStatusTab.addTab(binding.flightStatusTab.newTab().setText("By route"))

        val flightSearchDataAdapter =
            FlightStatusTabAdapter(
                childFragmentManager
            )
        binding.viewPager.adapter = flightSearchDataAdapter

        setupListeners()

        // The host must be a MainActivity or null, because any other activity type makes this cast
        // throw ClassCastException; a null host skips the toolbar setup.
        val mainActivity = activity as MainActivity?
        mainActivity?.getToolBar(getString(R.string.flight_status), 0,false, false,false)

        // This value is written to shared app state on every view creation and holds until other
        // code assigns it.
        AppState.analyticsNavFlow = AnalyticsNavFlow.FlightStatus

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(), this@FragmentFlightStatus::class.java, 0
            )
        )

        // Handle the back button event
        setupView()
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Pages are added before the tabs are linked, so the TabLayout has the adapter's two pages
        // to build its tabs from.
        setUpViewPager(binding.viewPager)
        binding.flightStatusTab.setupWithViewPager(binding.viewPager)

        binding.flightStatusTab.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabSelected(tab: TabLayout.Tab) {
            }
        })

    }

    //setting up view pager
    private fun setUpViewPager(viewPager: ViewPager?) {
        val adapter =
            FlightStatusTabAdapter(
                childFragmentManager
            )

        // Insertion order fixes the indices, with flight number at page 0 and route at page 1, and
        // since setCurrentItem is never called the pager shows page 0.
        adapter.addFragment(FlightNumberStatusFragment(), "By flight number")
        adapter.addFragment(RouteStatusFragment(), "By route")

        viewPager!!.adapter = adapter
    }


    private fun setupListeners() {

    }



    private fun setupView() {
        // The callback is created disabled, so the dispatcher passes back presses on to other
        // callbacks and this handler runs only if the callback is enabled.
        val callback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                //Do nothing
            }
        }
        // Tied to this fragment's view lifecycle, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The identity check stops an older instance's teardown from clearing a newer instance's
        // binding held in the shared file-level property.
        if (_binding?.root === view) {
            _binding = null
        }
    }

    override fun onResume() {
        super.onResume()
        // The root view must be focusable in touch mode and hold focus to receive key events at
        // all.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {

                // Returning true consumes both the down and up events of a back key that reaches
                // this view, while every other key returns false and is passed on.
                return keyCode == KeyEvent.KEYCODE_BACK
            }
        })
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment FragmentFlightStatus.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FragmentFlightStatus().apply {
                // onCreate reads these values back; without them both fields stay null.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
