/*
 * Shows the rewards screen, with a header of tier banner, member name and points, above a
 * three-tab pager of loyalty pages. onCreateView inflates the binding, logs a screen-view
 * analytics event, starts a customer fetch with the stored auth token and fills the header.
 * onActivityCreated then installs the three tabs and ties the tab strip to the pager. The header
 * is filled from the shared LoginSignupViewModel: at once if a customer fetch response is already
 * held, otherwise when that response is observed, with loader and 401 session-timeout handling.
 */
package com.drararex.AIX.view.fragment.account

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentLoyaltyBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.CustomerFetchResponse
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.GuestTabAdapter
import com.drararex.AIX.view.adapters.loginSignup.LoyaltyTabAdapter
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.google.android.material.tabs.TabLayout
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class LoyaltyFragment : Fragment() {

    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Backing field for the view binding; it is non-null only from onCreateView until
     * onDestroyView.
     */
    private var _binding: FragmentLoyaltyBinding? = null

    /**
     * Non-null accessor; reading it outside the view lifecycle throws a NullPointerException
     * through the !! operator.
     */
    private val binding get() = _binding!!
    /**
     * Obtained with Koin's sharedViewModel, so it is scoped to the host activity and its state is
     * shared with other fragments of that activity.
     */
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private val cmsRepository: CmsRepository by inject()

    private val homeViewModel: HomeViewModel by sharedViewModel()

    /**
     * Reads the two values stored by newInstance; if there are no arguments or a key is absent,
     * the field stays null.
     */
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
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        _binding = FragmentLoyaltyBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.rewards))

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this::class.java, 0)
        )

        // Create an instance of the tab adapter and set it to the view pager.
        val sectionsPagerAdapter = LoyaltyTabAdapter(childFragmentManager)
        binding.viewPager.adapter = sectionsPagerAdapter

        val authToken =
            "Bearer " + Utils.getDecryptedString(requireActivity(), AAIAppHelper.AUTH_TOKEN)

        // The fetch runs in a coroutine on the main dispatcher, and its result is written to the
        // customerFetch field of BookingActivity. The header below does not wait for it.
        MainScope().launch {
            val getToken = loginSignupViewModel.customerFetchUser(authToken)

            BookingActivity.customerFetch = getToken

        }


        // This runs before the launched fetch has necessarily finished, which is why
        // setupViewModel either uses a response already present or observes for one.
        setupViewModel()
        // The feedback prompt carries the decrypted stored user email under the "TELSURV-V1"
        // identifier.
        binding.npsFeedbackButton.setOnClickListener {
            NPSFeedbackUtils.fnOpenLitmusFeedback(
                requireActivity(), "TELSURV-V1",
                Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(),
                true, false, false, true,
                homeViewModel.screenTitle.value ?: "",
                Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString() +
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_LAST_NAME).toString(),
                Utils.getDecryptedString(requireContext(), AAIAppHelper.USER_EMAIL).toString()
            )
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the destroyed view hierarchy; any later binding access
        // throws.
        _binding = null
    }


    @Suppress("UNCHECKED_CAST")
    private fun setupViewModel() {
        // If a response is already held, the header is drawn once now; otherwise the else branch
        // waits for emissions.
        if (loginSignupViewModel.getCustomerFetchResponse().value != null) {
            // Any null along this CMS chain yields an empty list, so the loop below does nothing
            // and the banner keeps its layout defaults.
            val banners = cmsRepository.aemLoyaltyBenefits
                .items?.root?.items?.responsivegrid?.items?.nested_multifield?.tiers
                ?: ArrayList()
            var fetchCustomer = loginSignupViewModel.fetchCustomerResponseV3().value
            val customerResponse =
                (fetchCustomer)?.data

            // Every tier is checked, so if more than one tier name matches, the last match's
            // colour and image win.
            for (index in 0 until banners.size) {
                // In effect this requires a non-empty points_summaries list. When the list is
                // non-null, it is compared with a string, which is never equal, so the last clause
                // is true.
                if ((loginSignupViewModel.getCustomerFetchResponse().value?.data?.points_summaries?.size
                        ?: 0) > 0 && loginSignupViewModel.getCustomerFetchResponse().value?.data?.points_summaries != null && (loginSignupViewModel.getCustomerFetchResponse().value?.data?.points_summaries ?: "") == "" == false
                ) {
                    // Only the first points summary is used. Its currentSlab is compared without
                    // regard to case to the tier name with hyphens removed and then trimmed, so
                    // "Tier-One " becomes "TierOne" and matches "tierone".
                    if (loginSignupViewModel.getCustomerFetchResponse().value?.data?.points_summaries?.get(
                            0
                        )?.currentSlab.equals(banners[index].tierName.replace("-","").trim(), true) == true
                    ) {
                        banners[index].bannerColor?.let {
                            // Color.parseColor accepts forms such as "#1A2B3C" and throws
                            // IllegalArgumentException for an unparsable string.
                            binding.maskLayout.setBackgroundColor(
                                Color.parseColor(
                                    it
                                )
                            )
                        }
                        // The app-specific image is preferred; the general tierImage is used only
                        // when appTierImage is null or empty. Both are relative paths appended to
                        // cmsBaseUrl.
                        if (banners[index].appTierImage.isNullOrEmpty()) {
                            binding.imgBanner.load(
                                AAIAppHelper.cmsBaseUrl + banners[index].tierImage
                            )
                        } else {
                            binding.imgBanner.load(
                                AAIAppHelper.cmsBaseUrl + banners[index].appTierImage
                            )
                        }
                    }

                }

            }
            // Name parts come from the V3 customer response, not the fetch response checked above.
            // A null part renders as the text "null" through string templating.
            var fullName = "${customerResponse?.nameDetails?.firstName} ${customerResponse?.nameDetails?.lastName}"

            binding.txtUserName.text = fullName
            // The stored points string is parsed as a double and truncated toward zero before
            // formatting, so "1234.9" shows as 1234 formatted; a missing (empty) or non-numeric
            // stored value leaves the points text empty.
            binding.txtLoyaltyPoints.text = Utils.getString(requireActivity(),AAIAppHelper.LOYALTY_POINTS)?.toDoubleOrNull()?.toInt()?.let { Utils.formatPrice(it) }
        } else {
            // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so
            // binding access in the callback stays within the view lifecycle.
            loginSignupViewModel.getCustomerFetchResponse().observe(viewLifecycleOwner) { response ->
                when (response.status) {
                    Status.LOADING -> {
                        Utils.showLoader(requireActivity())
                    }

                    Status.SUCCESS -> {
                        Utils.hideLoader(requireActivity())
                        val banners = cmsRepository.aemLoyaltyBenefits
                            .items?.root?.items?.responsivegrid?.items?.nested_multifield?.tiers
                            ?: ArrayList()
                        var fetchCustomer = loginSignupViewModel.fetchCustomerResponseV3().value
                        val customerResponse =
                            (fetchCustomer)?.data

                        // Same tier matching as in the branch above, but it reads the emitted
                        // response directly.
                        for (index in 0 until banners.size) {
                            // Requires a non-null, non-empty points_summaries list before the
                            // first entry is read below.
                            if (response.data?.points_summaries != null && response.data?.points_summaries?.isNotEmpty() == true
                            ) {
                                if (response.data?.points_summaries?.get(
                                        0
                                    )?.currentSlab.equals(banners[index].tierName.replace("-","").trim(), true) == true
                                ) {
                                    banners[index].bannerColor?.let {
                                        binding.maskLayout.setBackgroundColor(
                                            Color.parseColor(
                                                it
                                            )
                                        )
                                    }
                                    if (banners[index].appTierImage.isNullOrEmpty()) {
                                        binding.imgBanner.load(
                                            AAIAppHelper.cmsBaseUrl + banners[index].tierImage
                                        )
                                    } else {
                                        binding.imgBanner.load(
                                            AAIAppHelper.cmsBaseUrl + banners[index].appTierImage
                                        )
                                    }
                                }

                            }

                        }
                        // Same as the immediate branch: a null name part shows as "null".
                        var fullName = "${customerResponse?.nameDetails?.firstName} ${customerResponse?.nameDetails?.lastName}"

                        binding.txtUserName.text = fullName
                        // The points text comes from stored preferences, not from the emitted
                        // response; an absent or non-numeric value leaves it empty.
                        binding.txtLoyaltyPoints.text = Utils.getString(requireActivity(),AAIAppHelper.LOYALTY_POINTS)?.toDoubleOrNull()?.toInt()?.let { Utils.formatPrice(it) }
                    }

                    // On ERROR and CODE the loader is hidden; only a 401 code opens the
                    // session-timeout dialog, and other codes leave the header unfilled.
                    Status.ERROR -> {
                        Utils.hideLoader(requireActivity())
                        if (response.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }

                    Status.CODE -> {
                        Utils.hideLoader(requireActivity())
                        if (response.code == 401) {
                            Utils.sessionTimeOutDialog(requireActivity())
                        }
                    }
                }
            }
        }
    }


    /**
     * Called after onCreateView, so the binding is available here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // This replaces the LoyaltyTabAdapter set in onCreateView with the three-page
        // GuestTabAdapter.
        setUpViewPager(binding.viewPager)

        // Tabs are built from the adapter's page titles, so this must follow setUpViewPager to get
        // the three labels.
        binding.bookingTab.setupWithViewPager(binding.viewPager)

        binding.bookingTab.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                tab?.select()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

            override fun onTabReselected(tab: TabLayout.Tab?) {}


        })

    }

    /**
     * The order of addFragment calls fixes the tab order: position 0 is details, 1 is benefits, 2
     * is all tiers.
     */
    private fun setUpViewPager(viewPager: ViewPager?) {
        val adapter = GuestTabAdapter(childFragmentManager)

        adapter.addFragment(DetailsLoyaltyFragment(), "My Details")
        adapter.addFragment(BenefitsLoyaltyFragment(), "Benefits")
        adapter.addFragment(AllTiersLoyaltyFragment(), "All tiers")

        // The !! operator throws if the pager passed in is null; the only caller passes
        // binding.viewPager.
        viewPager!!.adapter = adapter
    }

    /**
     * newInstance stores its arguments under the same keys that onCreate reads back.
     */
    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment LoyaltyFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            LoyaltyFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

}
