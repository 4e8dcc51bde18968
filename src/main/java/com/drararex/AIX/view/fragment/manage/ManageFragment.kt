/*
 * Hosts the manage-booking screen as a two-tab pager that switches between the with-PNR and
 * without-PNR lookup fragments. onCreateView inflates the binding, sets the toolbar title, marks
 * the analytics flow as manage booking and adds two tabs. onActivityCreated then installs a pager
 * adapter holding both child fragments, links the tab strip to it and records the
 * "FromManageBooking" navigation indicator on the shared ManageViewModel. While the root view
 * holds focus, back presses are consumed by the key listener set in onResume, and the shared
 * SearchFlightViewModel has its screen type reset when the fragment is destroyed.
 */
package com.drararex.AIX.view.fragment.manage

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
import com.drararex.AIX.databinding.FragmentManageBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.manage.ManageTabAdapter
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import com.google.android.material.tabs.TabLayout
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ManageFragment : Fragment() {
    /**
     * Held per ManageFragment instance, and the getter throws once
     * it is null.
     */
    private var _binding: FragmentManageBinding? = null
    private val binding get() = _binding!!

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Both view models are scoped to the hosting activity, so their state outlives this fragment
     * and is shared with other fragments of that activity that request them the same way.
     */
    private val manageViewModel: ManageViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {

            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = FragmentManageBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.manage), backIcon = false)
        AppState.setAnalyticsNavFlow(AnalyticsNavFlow.ManageBooking)
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )
        // These tabs are added before the pager has its final adapter. setupWithViewPager in
        // onActivityCreated resets the tab strip from the pager's adapter.
        binding.manageTab.addTab(binding.manageTab.newTab().setText("With PNR"))
        binding.manageTab.addTab(binding.manageTab.newTab().setText("Without PNR"))
        // onActivityCreated replaces this adapter with one that has the two child fragments added.
        val adapter = ManageTabAdapter(childFragmentManager)
        binding.viewPager.apply {
            this.adapter = adapter
        }
        setupView()
        (activity as MainActivity?)?.getToolBar(getString(R.string.manage_booking), backIcon = false)
        return binding.root

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs once the view exists, because the pager comes from the binding. setupWithViewPager
        // must follow it so the tabs match the adapter just set.
        setUpViewPager(binding.viewPager)
        binding.manageTab.setupWithViewPager(_binding?.viewPager)
        // All three callbacks are empty, so tab changes take effect only through the pager link.
        binding.manageTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

    }

    private fun setupView() {
        // registered disabled, so it never intercepts back presses
        val callback: OnBackPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {}
        }
        // The callback is tied to the activity's lifecycle rather than this fragment's, so it
        // stays registered until the activity is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(requireActivity(), callback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the shared screen type on destroy, because the SearchFlightViewModel lives on
        // with the activity.
        searchFlightViewModel.setScreenType("")
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ManageFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    override fun onResume() {
        super.onResume()
        // Focusing the root view lets its key listener receive hardware keys. The listener returns
        // true for KEYCODE_BACK on both the down and the up event, so back does nothing while the
        // view keeps focus, and every other key passes through.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        requireView().setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }

    }

    private fun setUpViewPager(viewPager: ViewPager?) {
        val adapter = ManageTabAdapter(childFragmentManager)

        adapter.addFragment(ManageWithPNRFragment(), "With PNR")
        adapter.addFragment(ManageWithoutPNRFragment(), "Without PNR")
        // The !! throws on a null pager. The only caller passes the binding's pager.
        viewPager!!.adapter = adapter
        // Sets the shared navigation indicator each time the pager is built.
        manageViewModel.setNavIndicator("FromManageBooking")

    }
}
