/*
 * Shows the offers screen as a tab strip kept in step with a ViewPager, where tabs are chosen from
 * offer lists held by CmsRepository, a stored loyalty flag and the voucher count in the shared
 * BookingViewModel. onCreateView inflates the layout, sets the toolbar title, starts the voucher
 * request and logs a screen view. onActivityCreated then builds the tabs and observes the voucher
 * list, rebuilding the tabs when vouchers appear or disappear. The two listeners link tabs and
 * pages in both directions.
 */
package com.drararex.AIX.view.fragment.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentExploreAllBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.payments.GetVoucherRequest
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.FlightSearchActivty
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.GuestTabAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.google.android.material.tabs.TabLayout

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ExploreAllFragment : Fragment() {

    private var _binding: FragmentExploreAllBinding? = null
    /**
     * Throws a NullPointerException if read while _binding is null, so it is only usable from
     * onCreateView onwards.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to the host activity, so voucherList and its answers are shared with other fragments
     * of that activity.
     */
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val cmsRepository: CmsRepository by inject()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentExploreAllBinding.inflate(inflater, container, false)
        if (activity is MainActivity) {
            (activity as MainActivity).getToolBar(getString(R.string.myOffers))
        } else {
            (activity as FlightSearchActivty?)?.getToolBar(getString(R.string.myOffers))
        }
        binding.viewPager.run {
            // This adapter has no pages; setUpViewPager replaces it with one that holds the real
            // tabs.
            adapter = GuestTabAdapter(childFragmentManager)
        }
        getVoucherList()
        setupListener()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1)
        )
        return binding.root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Runs after onCreateView, so the voucher request started there may not have returned; the
        // tabs are built now and rebuilt when an answer adds or drops the vouchers tab.
        setUpViewPager(binding.viewPager)
        bookingViewModel.voucherList.observe(viewLifecycleOwner, Observer {
            val tabs = binding.allOffersTab
            // Rebuilds only when "vouchers exist" differs from "last tab is the vouchers tab",
            // e.g. 3 vouchers with Promo code last gives true != false, so the tab is added, while
            // a null answer counts as 0 and removes an existing vouchers tab.
            if (((it?.data?.size ?: 0) > 0) != (tabs.getTabAt(tabs.tabCount - 1)?.text == getString(R.string.all_vouchers)))
                setUpViewPager(binding.viewPager)
        })
        binding.allOffersTab.setupWithViewPager(binding.viewPager)
        binding.allOffersTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Moves the pager to the tapped tab; setupListener handles the opposite direction,
                // swipes updating the tab.
                binding.viewPager.currentItem = tab.position
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * Tab order is All offers, Flight, Loyalty, Add-on, Promo code, Bank, Vouchers, where only All
     * offers and Promo code are added unconditionally; with aemOffers null and no vouchers the
     * strip holds just those two. The vouchers tab is added last, which the observer's last-tab
     * check depends on.
     */
    private fun setUpViewPager(viewPager: ViewPager?) {
        // A new adapter and new fragment instances are made on every rebuild.
        val tabAdapter = GuestTabAdapter(childFragmentManager)

        val allList1 = cmsRepository.aemOffers?.filter { !it.isLoyalOffer }
        val allList2 =
            cmsRepository.aemOffers?.filter { it.offerCategory == "Addon" }
        val allList3 = cmsRepository.aemOffers?.filter { it.offerCategory == "Bank" }

        tabAdapter.addFragment(AllOffersFragment(), getString(R.string.all_offers))
        if (allList1.isNullOrEmpty().not()) {
            tabAdapter.addFragment(
                FlightOffersFragment(),
                getString(R.string.flight_offers)
            )
        }

        val loyalCustomer = Utils.getString(requireActivity(), AAIAppHelper.LOYAL_CUSTOMER)

        // Loyalty offers are shown only when the stored loyal-customer value equals "Y" and at
        // least one loyal offer exists.
        if (loyalCustomer == "Y") {
            val allLoyaltyList = cmsRepository.aemOffers?.filter { it.isLoyalOffer }
            if (allLoyaltyList.isNullOrEmpty().not()) {
                tabAdapter.addFragment(
                    LoyaltyOffersFragment(),
                    getString(R.string.loyalty_offers)
                )
            }
        }
        if (allList2.isNullOrEmpty().not()) {
            tabAdapter.addFragment(
                AddOnOffersFragment(),
                getString(R.string.add_on_offers)
            )
        }

        tabAdapter.addFragment(PromoCodeFragment(), getString(R.string.pro_code))

        if (allList3.isNullOrEmpty().not()) {
            tabAdapter.addFragment(
                BankOffersFragment(),
                getString(R.string.bank_offers)
            )
        }

        // Reads the current value, which is null before the first answer arrives, giving 0 and no
        // vouchers tab.
        val vouchers = bookingViewModel.voucherList.value?.data?.size ?: 0
        if (vouchers > 0) {
            tabAdapter.addFragment(
                AllVouchersFragment(),
                getString(R.string.all_vouchers)
            )
        }

        viewPager?.adapter = tabAdapter
        // Relinks the tabs so their titles come from the new adapter's pages.
        binding.allOffersTab.setupWithViewPager(binding.viewPager)
    }

    private fun setupListener() {
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.allOffersTab));
    }

    private fun getVoucherList() {
        bookingViewModel.setNavIndicator("Offers")
        // The !! makes this throw if the customer number or either name has not been stored.
        val bookingNo = Utils.getString(
            requireContext(),
            AAIAppHelper.CUSTOMER_NO
        )!!
        val firstName = Utils.getDecryptedString(
            requireContext(),
            AAIAppHelper.USER_FIRST_NAME
        )!!
        val lastName = Utils.getDecryptedString(
            requireContext(),
            AAIAppHelper.USER_LAST_NAME
        )!!
        // The customer number is passed as the booking number; the answer arrives later through
        // voucherList, which the observer watches.
        val request = GetVoucherRequest(bookingNo, firstName, lastName)
        bookingViewModel.getVoucherList(request)
    }
}
