/*
 * Shows the loyalty-activation screen to a signed-in customer, using CMS texts and a benefits
 * list, and offers two paths. "Activate now" converts the account through loginSignupViewModel,
 * then refetches the customer. If name, email or birth date is missing, it goes to personal info;
 * otherwise it goes to discoverOffers. The skip link calls discoverOffers directly with the cached
 * customer response. discoverOffers builds an offers request, prefetches offer content on success,
 * and navigates home. The activity-scoped view models carry the auth token, the activation flag
 * and the customer data between these steps.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSignupNeupassLoyaltyBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.NeuPassBenefit
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.loginSignup.NonLoyalToLoyalRequest
import com.drararex.AIX.model.entity.loginSignup.NonLoyalToLoyalRequestWrapper
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequest
import com.drararex.AIX.model.entity.offers.DiscoverOffersRequestWrapper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.loginSignup.NeuPassViewPagerAdapter
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import java.text.SimpleDateFormat
import java.util.Calendar

class SignUpNeuPassNonLoyalToLoyalFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null
    /**
     * Obtained with Koin's sharedViewModel, so it is the activity's instance; it holds the auth
     * token, the activation flag and cached customer responses.
     */
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val cmsRepository by inject<CmsRepository>()
    /**
     * Runs on the main thread and is cancelled only in onDestroy, so coroutines started here
     * continue after onDestroyView until the fragment itself is destroyed.
     */
    private val mainScope = MainScope()

    private var _binding: FragmentSignupNeupassLoyaltyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws
     * because _binding is null.
     */
    private val binding: FragmentSignupNeupassLoyaltyBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With no arguments both params stay null.
        this.arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSignupNeupassLoyaltyBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.tataNeu))
        // Both calls read binding, so they must follow the inflate above.
        setUpContent()
        setUpListeners()
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        mainScope.cancel()
    }

    private fun setUpContent() {
        // If any level of the CMS model is null the button text becomes null and shows empty.
        binding.btnActivateNow.text =
            cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.ctaActivateNow

        binding.txtWithoutActivate.text =
            cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.cta

        // Offsets 41 to 60 cover exactly "Terms & Conditions." including the final period;
        // counting from 0, "T" is character 41 and the string is 60 long, so any change to the
        // sentence needs new offsets.
        val str = SpannableString("By clicking activate now, I agree to the Terms & Conditions.")
        val clickableSpan: ClickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                // The URL is stored in the shared SearchFlightViewModel before navigating, since
                // the navigate call passes no arguments.
                searchFlightViewModel.webUrl = AAIAppHelper.cmsBaseUrl+ "/tcp-terms-mb"
                findNavController().navigate(R.id.guestTermsAndConditionFragment)

            }

            // Drops the default link underline; colour and bold come from the other two spans.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
            }
        }
        str.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")),
            41,
            60,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        str.setSpan(clickableSpan, 41, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        str.setSpan(StyleSpan(Typeface.BOLD), 41, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        binding.txtActivate.movementMethod = LinkMovementMethod.getInstance()
        binding.txtActivate.text = str

        // The first entry is the login banner with an empty second field, followed by one entry
        // per CMS benefit. With no CMS data the list holds just the banner built from "".
        val data = ArrayList<NeuPassBenefit>()

        data.add(
            NeuPassBenefit(
                cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.neuPassBannerLogin
                    ?: "", ""
            )
        )

        cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.neuPassBenefits?.forEach {
            data.add(NeuPassBenefit(it.benefitIcon, it.benefitLabel))
        }

        val adapter = NeuPassViewPagerAdapter(::selectItemListener, data)
        binding.bannerPager.apply {
            // Items are stacked vertically, not paged horizontally.
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }

        binding.bannerPager.adapter = adapter

    }

    private fun selectItemListener(pos: Int) {

    }

    private fun setUpListeners() {
        //Activate Now Flag
        binding.btnActivateNow.setOnClickListener {
            // The flag is set before the request starts, so it records the chosen path even if
            // conversion fails.
            loginSignupViewModel.activateNowFlag = true
            nonLoyalToLoyalCustomer()
        }

        binding.txtWithoutActivate.setOnClickListener {

            loginSignupViewModel.activateNowFlag = false
            // The skip link does nothing when no customer data has been cached yet.
            if (loginSignupViewModel.fetchCustomerResponseV3().value?.data != null)
                discoverOffers(loginSignupViewModel.fetchCustomerResponseV3().value?.data)
        }
    }

    private fun nonLoyalToLoyalCustomer() {
        // Requires a stored auth token; a null value throws here before any request is sent.
        val tokenId = loginSignupViewModel.authToken.value!!

        val authToken = "Bearer $tokenId"
        mainScope.launch {
            val nonLoyalToLoyalRequest =
                NonLoyalToLoyalRequest("Y")
            val nonLoyalToLoyalRequestWrapper =
                NonLoyalToLoyalRequestWrapper(nonLoyalToLoyalRequest, authToken)
            val nonLoyalToLoyalResponse =
                loginSignupViewModel.nonLoyalToLoyalUser(nonLoyalToLoyalRequestWrapper)!!

            // LOADING shows the loader only while the fragment is attached; ERROR only hides it
            // and shows no message.
            when (nonLoyalToLoyalResponse.status) {
                Status.LOADING -> activity?.also {
                    if (isAdded) Utils.showLoader(it)
                }

                Status.SUCCESS -> {
                    activity?.let { Utils.hideLoader(it) }
                    // Conversion success is followed by a fresh customer fetch, so routing below
                    // uses the updated profile.
                    fetchCustomerData()
                }

                Status.ERROR -> {
                    activity?.let { Utils.hideLoader(it) }
                }
                else -> {}
            }
        }

    }
    /**
     * Fetch Customer
     */
    private fun fetchCustomerData() {
        val tokenId = loginSignupViewModel.authToken.value!!
        val authToken ="Bearer $tokenId";
        // This coroutine runs off the main thread, so the navigate calls below switch to
        // Dispatchers.Main.
        GlobalScope.launch {
            supervisorScope {
                val resource = loginSignupViewModel.fetchCustomerUser(authToken)

                when (resource.status) {
                    Status.LOADING -> {
                        if (activity != null && isAdded) activity?.let { Utils.showLoader(it) }
                    }

                    Status.SUCCESS -> {
                        activity?.let { Utils.hideLoader(it) }

                        // A profile with no name details, no first or last name, or no primary
                        // email goes to personal info. For example, a missing lastName routes
                        // there even when dob is set.
                        if (resource.data?.nameDetails == null || resource.data?.primaryEmailId == null
                            || resource.data?.nameDetails?.firstName == null || resource.data?.nameDetails?.lastName == null
                        ) {
                            // This navigation switches to Main, like the offers branch below.
                            withContext(Dispatchers.Main) { findNavController().navigate(R.id.personalInfoFragment) }
                        } else if(resource.data?.dob==null){
                            // A complete name and email but a null dob also goes to personal info.
                            withContext(Dispatchers.Main) { findNavController().navigate(R.id.personalInfoFragment) }
                        }else{
                            withContext(Dispatchers.Main){
                                try {
                                    // Runs on Main because discoverOffers reads requireContext. If
                                    // it throws, MainActivity is restarted instead.
                                    discoverOffers(resource.data)
                                }catch (e:Exception){
                                    e.printStackTrace()
                                    activity?.let {
                                        if (activity != null && isAdded) {
                                            val intent =
                                                Intent(it, MainActivity::class.java).apply {
                                                    // These flags clear the existing task, so
                                                    // MainActivity becomes the only screen on the back
                                                    // stack.
                                                    flags =
                                                        Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                                }
                                            startActivity(intent)
                                        }
                                    }
                                }

                            }


                        }

                    }

                    Status.ERROR -> {
                        activity?.let { Utils.hideLoader(it) }

                        try {
                            // The error message is parsed as JSON. A message like
                            // {"message":"Invalid token"} shows "Invalid token", while plain text
                            // or a missing "message" key falls through to "Error!".
                            val jsonObj = JSONObject(resource.message)
                            activity?.let {
                                Utils.hideLoader(it)

                                Utils.showSnackbar(it, jsonObj.get("message").toString())
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            activity?.let {
                                Utils.showSnackbar(it, "Error!")
                            }
                        }
                    }
                    else -> {}
                }
            }

        }


    }

    /**
     * Discover Offers
     */
    private fun discoverOffers(fetchCustomerResponseV3: FetchCustomerResponseV3?) {
        // When offline, no request is built and only the no-internet snackbar appears.
        if (Utils.isNetworkAvailable(requireContext())) {
            GlobalScope.launch {
                supervisorScope {

                    // Takes currentSlab of the first points summary. A missing summary list, an
                    // empty list or a null slab yields null, which the slab step below turns into
                    // "".
                    var tier = if(loginSignupViewModel.customerFetchResponse.value!=null){
                        loginSignupViewModel.customerFetchResponse.value?.data?.points_summaries?.getOrNull(0)?.currentSlab
                    }else{
                        ""
                    }

                    // HH is the 24-hour clock, and the default locale applies; 14:05 formats as
                    // 14:05:00.
                    val bookingDate =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().time)
                    // Only loyalCustomer "Y" adds the Loyalty channel. "N", null or a null
                    // response all get Generic and Personalised.
                    val channels = if (fetchCustomerResponseV3?.loyalCustomer == "Y") {
                        arrayListOf("Generic", "Loyalty", "Personalised")
                    } else {
                        arrayListOf("Generic", "Personalised")
                    }

                    // The tier is sent only for loyal customers; everyone else sends an empty
                    // slab.
                    val slab = if (fetchCustomerResponseV3?.loyalCustomer == "Y") {
                        tier ?: ""
                    } else {
                        ""
                    }
                    // Null, empty and the literal "customerHash" are all sent as "".
                    val customerHash =
                        if (fetchCustomerResponseV3?.customerHash.isNullOrEmpty() || fetchCustomerResponseV3?.customerHash.equals(
                                "customerHash"
                            )
                        ) {
                            ""
                        } else {
                            fetchCustomerResponseV3?.customerHash ?: ""
                        }
                    // Arguments are positional. Only booking date, channel type, customer hash,
                    // channels and slab carry values; the rest are "".
                    val discoverOffersRequest = DiscoverOffersRequest(
                        "",
                        bookingDate,
                        AAIAppHelper.channelType,
                        customerHash,
                        "",
                        "",
                        "",
                        channels,
                        "",
                        "",
                        slab,
                        "",
                        "",
                        ""
                    )
                    val discoverOffersRequestWrapper = DiscoverOffersRequestWrapper(
                        null, discoverOffersRequest
                    )
                    // Only SUCCESS and ERROR are handled; any other status leaves the screen
                    // unchanged without a message.
                    val resource = searchFlightViewModel.discoverOffers(discoverOffersRequestWrapper)
                    if (resource.status == Status.SUCCESS) {
                        withContext(Dispatchers.Main) {
                            // The first-login flag is set only when offers succeed; a failed
                            // offers call shows an error snackbar and stays on this screen.
                            SignupMobileVerificationFragment.firstLogin = true

                            if (resource.data?.offerList != null) {
                                var offerIds = "";
                                // Comma-separated offer ids, no separator after the last one
                                val offerIterator = resource.data?.offerList!!.iterator()
                                for (i in offerIterator) {
                                    // hasNext is checked after the current item is taken, so it is
                                    // false only on the last one. Ids 7 and 9 give "7,9", and an
                                    // empty list gives "", which is still passed to
                                    // fetchAemOffers.
                                    offerIds = if (offerIterator.hasNext()
                                    ) offerIds.plus(i.offerID).plus(",")
                                    else offerIds.plus(i.offerID)
                                }

                                cmsRepository.fetchAemOffers(offerIds)
                            }
                                // This snackbar and the navigate call after it both check
                                // isAdded.
                                if (activity != null && isAdded) Utils.showSnackbar(
                                    requireActivity(),
                                    " Login successful"
                                )

                            // Home is reached only through this successful offers call.
                            if (isAdded) findNavController().navigate(R.id.homeFragment)

                        }
                    } else if (resource.status == Status.ERROR) {
                        withContext(Dispatchers.Main) {
                            // The failure snackbar uses Main, like the success branch.
                            activity?.let { Utils.showSnackbar(it, "Error!") }
                        }
                    }
                }
            }

        } else {
            // The callers of this method only run on the main thread, so the snackbar is shown
            // directly without switching context.
            activity?.let {
                Utils.showSnackbar(
                    it, getString(R.string.no_internet))
            }
        }
    }



}
