/*
 * Shows a meals screen for add-ons as a ViewPager with a TabLayout. newInstance packs two strings
 * into the arguments Bundle, and onCreate reads them back into param1 and param2. onCreateView
 * inflates the binding, attaches a first adapter and reports a screen view to analytics.
 * onActivityCreated runs after it, installs the adapter built by setUpViewPager and links the tabs
 * to the pager. The binding exists only between onCreateView and onDestroyView.
 */
package com.drararex.AIX.view.fragment.addons

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.drararex.AIX.databinding.FragmentAddOnsMealsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.adapters.addons.AddOnsMealsTabAdapter
import com.drararex.AIX.view.adapters.flightStatus.FlightStatusListTabAdapter
import com.google.android.material.tabs.TabLayout

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class AddOnsMealsFragment : Fragment() {
    private var _binding: FragmentAddOnsMealsBinding? = null
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Non-null access to _binding; it throws a NullPointerException if read before onCreateView or
     * after onDestroyView.
     */
    private val binding: FragmentAddOnsMealsBinding
        get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.arguments?.let {
            this.param1 = it.getString(ARG_PARAM1)
            this.param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        this._binding = FragmentAddOnsMealsBinding.inflate(inflater, container, false)
        val mealsTabAdapter: AddOnsMealsTabAdapter = AddOnsMealsTabAdapter(this.childFragmentManager)
        this.binding.viewPager.adapter = mealsTabAdapter
        val activity: Activity = this.requireActivity()
        val screenView = AAIAppHelper.screenView
        // The analytics bundle is built from the hosting activity and this fragment's class, then
        // passed on with the shared screenView value from AAIAppHelper.
        val analyticsBundle: Bundle = AnalyticsUtils.fetchAnalyticsBundle(this.requireActivity(), this.javaClass, 1)
        AnalyticsUtils.prepareAnalyticsParams(activity, screenView, analyticsBundle)
        return this.binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The adapter must be set before setupWithViewPager so the tabs are built from its pages;
        // this replaces the adapter assigned in onCreateView.
        this.setUpViewPager(this.binding.viewPager)
        this.binding.tabLayout.setupWithViewPager(this.binding.viewPager)
        // Tab changes are handled by the view pager; the listener does nothing else.
        this.binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabReselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is cleared here and no longer holds
        // the destroyed view tree.
        this._binding = null
    }

    private fun setUpViewPager(viewPager: ViewPager?) {
        val adapter: FlightStatusListTabAdapter =
            FlightStatusListTabAdapter(this.childFragmentManager)
        // Pages appear in the order they are added: Tempting Meals at index 0 and Complimentary at
        // index 1.
        adapter.addFragment(AddOnsTemptingMealsFragment(), "Tempting Meals")
        adapter.addFragment(AddOnsComplimentaryFragment(), "Complimentary")
        viewPager!!.adapter = adapter
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String): AddOnsMealsFragment {
            val fragment: AddOnsMealsFragment = AddOnsMealsFragment()
            val args: Bundle = Bundle()
            args.putString(ARG_PARAM1, param1)
            args.putString(ARG_PARAM2, param2)
            // The framework keeps a fragment's arguments when it is recreated, so onCreate reads
            // the values back from here.
            fragment.arguments = args
            return fragment
        }
    }
}
