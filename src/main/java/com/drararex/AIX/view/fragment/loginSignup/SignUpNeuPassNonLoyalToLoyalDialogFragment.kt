/*
 * Shows a dialog that offers NeuPass activation: benefit rows and button labels come from the CMS
 * home model, and a styled link opens the terms screen. "Activate now" sends a conversion request
 * through LoginSignupViewModel, then fetches the customer again and passes the result to
 * discoverOffers. The other button skips conversion and passes the customer response the view
 * model already holds straight to discoverOffers. discoverOffers builds an offers request from
 * loyalty status and tier, then records the returned offer ids, shows a snackbar and navigates
 * home. Flags and web-view settings are written to activity-shared view models, so other screens
 * can read them after navigation.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import com.drararex.AIX.view.adapters.loginSignup.NeuPassDialogAdapter
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.json.JSONObject
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SignUpNeuPassNonLoyalToLoyalDialogFragment : DialogFragment() {

    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentSignupNeupassLoyaltyBinding? = null

    /**
     * Non-null accessor for the view binding; it throws if read before onCreateView assigns
     * _binding.
     */
    private val binding get() = _binding!!
    /**
     * Both view models are obtained through Koin's sharedViewModel, so they are scoped to the
     * activity and the flags set here outlive this dialog.
     */
    private val loginSignupViewModel by sharedViewModel<LoginSignupViewModel>()
    private val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>()
    private val cmsRepository by inject<CmsRepository>()
    /**
     * Copies the two optional string arguments; with no arguments bundle, both stay null.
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
    ): View? {
        _binding = FragmentSignupNeupassLoyaltyBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.tataNeu))
        // Both setup calls dereference binding, so they must run after the inflate above.
        setUpContent()
        setUpListeners()
        return binding.root
    }

    /**
     * Fills labels and the benefits list from the CMS home model; any null link in those chains
     * leaves a text null or the benefit list short rather than failing.
     */
    private fun setUpContent(){
        binding.btnActivateNow.text = cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.ctaActivateNow
        binding.txtWithoutActivate.text = cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.cta
        val termsAndConditionText = "By clicking activate now, I agree to the Terms & Conditions."
        val spannableString = SpannableString(termsAndConditionText)
        // On tap, the popup flag, terms URL and title are written to the shared view models before
        // navigating, so they are already set when the terms screen is created.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(p0: View) {
                loginSignupViewModel.activateNowPopupFlag=true
                searchFlightViewModel.webUrl = "${AAIAppHelper.cmsBaseUrl}/tcp-terms-mb"
                searchFlightViewModel.webViewTitle ="Terms and Conditions"
                findNavController().navigate(R.id.guestTermsAndConditionFragment)
            }
            // super is not called, so the span does not apply its default link colour or
            // underline; the colour comes only from the ForegroundColorSpan below.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText =false
            }
        }
        spannableString.setSpan(
            ForegroundColorSpan(Color.parseColor("#FF6423")),
            41,
            60,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(clickableSpan ,41,60,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableString .setSpan(StyleSpan(Typeface.BOLD), 41, 60, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not deliver taps to the ClickableSpan.
        binding.txtActivate.movementMethod = LinkMovementMethod.getInstance()
        binding.txtActivate.text = spannableString
        // The first row is the login banner with an empty label, or an empty banner if the CMS has
        // none; the CMS benefits follow in their given order.
        val listBenefitsData = arrayListOf<NeuPassBenefit>()
        listBenefitsData.add(NeuPassBenefit(cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.neuPassBannerLogin?:"",""))
        val listBenefit = cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.neuPassBenefits
        if (listBenefit != null) {
            for (item in listBenefit){
                listBenefitsData.add(NeuPassBenefit(item.benefitIcon,item.benefitLabel))
            }
        }
        val adapter = NeuPassDialogAdapter(this::selectItemListener, listBenefitsData)
        // The list scrolls vertically, one row per NeuPassBenefit built above.
        binding.bannerPager.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding.bannerPager.adapter = adapter
        binding.bannerPager.adapter = adapter

    }
    /**
     * Row clicks reach this handler and do nothing.
     */
    private fun selectItemListener(position: Int) {

    }

    private fun setUpListeners(){
        binding.btnActivateNow.setOnClickListener {
            // Both flags are set before the request starts, so other screens reading them see
            // activation in progress even if the request later fails.
            loginSignupViewModel.activateNowFlag=true
            loginSignupViewModel.activateNowNavigationFlag=true
            nonLoyalToLoyalCustomer()
        }
        // Skips conversion; if the shared view model has no customer response or its data is null,
        // the tap has no further effect.
        binding.txtWithoutActivate.setOnClickListener {
            loginSignupViewModel.activateNowFlag=false
        val data = loginSignupViewModel.fetchCustomerResponseV3().value
            if (data?.data != null)
                discoverOffers(loginSignupViewModel.fetchCustomerResponseV3().value?.data)
        }
    }
    /**
     * Calls the conversion endpoint once and acts on the single result it returns. Only SUCCESS
     * continues, to fetchCustomerData; ERROR just hides the loader with no message. The !! calls
     * throw if the auth token or the result is null.
     */
    private fun nonLoyalToLoyalCustomer() {
        val authorization = "Bearer ${loginSignupViewModel.authToken.value!!}"
        MainScope().launch {
            // The "Y" flag asks for the customer to be made loyal.
            val nonLoyalToLoyalRequest = NonLoyalToLoyalRequest("Y")
            val nonLoyalToLoyalRequestWrapper =
                NonLoyalToLoyalRequestWrapper(nonLoyalToLoyalRequest, authorization)
            val nonLoyalToLoyalUser =
                loginSignupViewModel.nonLoyalToLoyalUser(nonLoyalToLoyalRequestWrapper)!!
            if (nonLoyalToLoyalUser.status == Status.LOADING) {
                activity?.let {
                    if (activity != null && isAdded)
                    Utils.showLoader(it)
                }
            } else if (nonLoyalToLoyalUser.status == Status.SUCCESS) {
                activity?.let { Utils.hideLoader(it) }
                fetchCustomerData()
            } else if (nonLoyalToLoyalUser.status == Status.ERROR) {
                activity?.let { Utils.hideLoader(it) }

            }
        }

    }
    /**
     * Re-fetches the customer after conversion so discoverOffers sees the updated loyalCustomer
     * value. The supervisorScope isolates a failure inside discoverOffers, which is caught and
     * answered by navigating home, provided the fragment is still attached.
     */
    private fun fetchCustomerData() {
        var authorization =  "Bearer ${loginSignupViewModel.authToken.value!!}"
        GlobalScope.launch {
            supervisorScope {
                var fetchCustomerResponse = loginSignupViewModel.fetchCustomerUser(authorization)
                if (fetchCustomerResponse.status == Status.LOADING) {
                    activity?.let {
                        if (activity != null && isAdded)
                        Utils.showLoader(it)
                    }
                }
                if (fetchCustomerResponse.status == Status.SUCCESS) {
                    activity?.let {
                        Utils.hideLoader(it)
                    }
                    // discoverOffers touches the view and starts navigation, so it is called on
                    // the main dispatcher.
                    withContext(Dispatchers.Main) {
                    try{
                        discoverOffers(fetchCustomerResponse.data)
                    }catch (ex:Exception){
                        ex.printStackTrace()

                            if(activity != null && isAdded)
                            findNavController().navigate(R.id.homeFragment)
                    }
                    }
                } else if (fetchCustomerResponse.status == Status.ERROR) {
                    activity?.let { Utils.hideLoader(it) }
                    try {
                        // The error message is parsed as JSON and its "message" field is shown; if
                        // parsing fails or the key is missing, the catch shows the generic
                        // "Error!".
                        val jsonObject = JSONObject(fetchCustomerResponse.message)
                        activity?.let {
                            Utils.hideLoader(it)
                            val message = jsonObject.get("message").toString()
                            Utils.showSnackbar(it, message)
                        }
                    } catch (ex: Exception) {
                        ex.printStackTrace()
                        activity?.let {
                            Utils.showSnackbar(it, "Error!")
                        }
                    }
                }
            }
        }
    }
    /**
     * Does nothing but show a no-internet snackbar when offline; otherwise it runs the offer
     * lookup in the background, and only a SUCCESS result leads to UI changes.
     */
    private fun discoverOffers(fetchCustomerResponse:FetchCustomerResponseV3?)
    {
        if (Utils.isNetworkAvailable(requireContext())) {
            GlobalScope.launch {
                supervisorScope {
                    // The tier comes from the first points summary; an empty summary list gives
                    // a null tier.
                    val tier = if (loginSignupViewModel.customerFetchResponse.value == null)
                        ""
                    else
                        loginSignupViewModel.customerFetchResponse.value?.data?.points_summaries?.getOrNull(0)?.currentSlab

                    // Local time is formatted with the pattern yyyy-MM-dd HH:mm:ss.
                    val bookingDate =
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().time)
                    // Loyal customers ("Y") also request the Loyalty category: three categories
                    // instead of two.
                    val categoryList = if (fetchCustomerResponse?.loyalCustomer == "Y") {
                        arrayListOf(
                            "Generic",
                            "Loyalty",
                            "Personalised"
                        )
                    } else {
                        arrayListOf(
                            "Generic",
                            "Personalised"
                        )
                    }
                    val discoverOffersRequest = DiscoverOffersRequest(

                        advancePurchaseDays = "", bookingDate = bookingDate, channelType = AAIAppHelper.channelType,
                        customerHash = fetchCustomerResponse?.customerHash.let {
                            // let is called on a nullable value without ?., so it also runs for
                            // null; null, empty and the literal "customerHash" are all sent as an
                            // empty string.
                            if (it.isNullOrEmpty() || it == "customerHash") ""
                            else it
                        },
                        destination = "", dynamicPromoCode = "", offerID = "",
                        offerType = categoryList,
                        origin = "", productClass = "",
                        tier = if (fetchCustomerResponse?.loyalCustomer == "Y") tier ?: "" else "",
                        travelOnwardDate = "",
                        travelReturnDate = "", tripType = ""
                    )
                    // The first wrapper argument is passed as null, and the request body is the
                    // second.
                    val discoverOffersRequestWrapper =
                        DiscoverOffersRequestWrapper(null, discoverOffersRequest)
                    var resp =
                        searchFlightViewModel.discoverOffers(discoverOffersRequestWrapper)
                    if (resp.status == Status.SUCCESS) {
                        withContext(Dispatchers.Main) {
                            // Sets a flag held on SignupMobileVerificationFragment, for other
                            // screens to read after login.
                            SignupMobileVerificationFragment.firstLogin = true
                            // For offers with ids A, B and C the loop builds "A,B,C", because the
                            // comma is left off once the iterator has no next item; a null offer
                            // list skips the AEM fetch entirely.
                            var offerIds = ""
                            resp.data?.offerList?.let {
                                // comma-separated offer ids, no comma after the last one
                                val iterator = it.iterator()
                                while (iterator.hasNext()) {
                                    val offer = iterator.next()
                                    offerIds += if (!iterator.hasNext()) {
                                        offer.offerID
                                    } else {
                                        offer.offerID + ","
                                    }
                                }
                                cmsRepository.fetchAemOffers(offerIds)
                            }

                            activity?.let {
                                if (activity != null && isAdded)
                                Utils.showSnackbar(it, " Login successful")
                            }

                            // Navigation runs after the snackbar is queued, and it runs whether or
                            // not any offers came back.
                            findNavController().navigate(R.id.homeFragment)
                        }
                    }
                }
            }
        } else {
            activity?.let { it -> Utils.showSnackbar(it, getString(R.string.no_internet)) }
        }
    }
}
