/*
 * Shows a loyalty-activation screen that offers to activate now or continue without it, and routes
 * the user onward depending on the shared view model's navFlow value. setUpContent fills the
 * button labels, a tappable terms link and a vertical benefits list from the CMS model, and in
 * AccountFlow enables activation only for users aged 18 or more. setUpListeners records the user's
 * choice with setActivateNowFlag before navigating. In AccountFlow, activating calls the
 * non-loyal-to-loyal service in a coroutine, shows the loader meanwhile, and opens the
 * congratulations screen on success.
 */
package com.drararex.AIX.view.fragment.loginSignup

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
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSignupNeupassLoyaltyBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.NeuPassBenefit
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.loginSignup.NonLoyalToLoyalRequest
import com.drararex.AIX.model.entity.loginSignup.NonLoyalToLoyalRequestWrapper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.loginSignup.NeuPassViewPagerAdapter
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlinx.coroutines.launch

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class SignUpNeuPassLoyaltyFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentSignupNeupassLoyaltyBinding? = null
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Shared with the activity, so navFlow and the fetched customer response set on earlier
     * screens are visible here.
     */
    val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()

    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val cmsRepository: CmsRepository by inject()

    /**
     * Throws if read outside that window, for example from a callback that runs after the view is
     * destroyed.
     */
    private val binding: FragmentSignupNeupassLoyaltyBinding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without arguments both values stay null.
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The fragment manager attaches the root itself, so attachToRoot is false.
        _binding = FragmentSignupNeupassLoyaltyBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.tataNeu))

        // Both setup calls read binding, so they must run after _binding is assigned.
        setUpContent()
        setUpListeners()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setUpContent() {
        // If any link in the CMS chain is null, the text is set to null and the button shows no
        // label.
        binding.btnActivateNow.text = cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.ctaActivateNow
        binding.txtWithoutActivate.text = cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.cta

        // TextView content
        val text = "By clicking activate now, I agree to the Terms & Conditions."
        val spannableString = SpannableString(text)

        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The page address is the CMS base URL with the terms path appended; the URL is
                // passed through the view model before navigating.
                val cmsBaseUrl = AAIAppHelper.cmsBaseUrl + "/terms-and-conditions"
                searchFlightViewModel.setWebUrl(cmsBaseUrl)
                findNavController().navigate(R.id.guestTermsAndConditionFragment)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Only the underline is removed; colour and weight come from the separate spans
                // below.
                ds.isUnderlineText = false
            }
        }

        val orangeColor = Color.parseColor("#FF6423")
        // Offsets 41 to 60 cover "Terms & Conditions." through the final period. The text is 60
        // characters long, so editing the text without recomputing these offsets moves the
        // highlight or makes setSpan throw.
        spannableString.setSpan(
            ForegroundColorSpan(orangeColor),
            41,
            60,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        spannableString.setSpan(clickableSpan, 41, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        spannableString.setSpan(
            StyleSpan(Typeface.BOLD),
            41,
            60,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )


        // Without LinkMovementMethod the TextView never forwards taps to the ClickableSpan.
        binding.txtActivate.movementMethod = LinkMovementMethod.getInstance()
        binding.txtActivate.text = spannableString

        val list = arrayListOf<NeuPassBenefit>()
        // The banner goes first with an empty label. Each CMS benefit is then appended in order,
        // so the list has one plus the benefit count entries, or only the banner when benefits are
        // null.
        list.add(NeuPassBenefit(cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.neuPassBannerLogin ?: "", ""))
        cmsRepository.aemHomeModel?.items?.root?.items?.header?.loginModel?.neuPassBenefits?.let { it ->
            it.map {
                list.add(NeuPassBenefit(it.benefitIcon, it.benefitLabel))
            }
        }

        val adapter = NeuPassViewPagerAdapter({ selectItemListener(it) }, list)
        binding.bannerPager.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
        }
        binding.bannerPager.adapter = adapter

        // In AccountFlow the option to continue without activating is hidden. The button state
        // changes only when a date of birth is present; otherwise it keeps its layout default.
        if (loginSignupViewModel.navFlow == "AccountFlow"){
            if (loginSignupViewModel.fetchCustomerResponseV3().value?.data?.dob != null){
                // A missing dob never reaches this line because of the null check above.
                var dob = Utils.formatToCalenderDate(loginSignupViewModel.fetchCustomerResponseV3().value?.data?.dob ?: "")
                val inputDateFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
                val calendar: Calendar = Calendar.getInstance()
                val formattedDate = inputDateFormat.format(calendar.time)
                // Today's date is formatted as yyyy-MM-dd and then run through the same converter
                // as dob, so calculateAge compares both in one form.
                val cal = Utils.formatToCalenderDate(formattedDate)


                // Age is the difference of calendar years, less one when this year's birthday has
                // not yet passed. Users aged 18 or more are enabled.
                val age = Utils.calculateAge(dob, cal)
                // For example, a user whose 18th birthday is tomorrow gets 17 and sees the
                // disabled button.
                if (age >= 18){
                    binding.btnActivateNow.isEnabled = true
                    binding.btnActivateNow.setBackgroundResource(R.drawable.rounded_with_red_fill)
                }else{
                    binding.btnActivateNow.isEnabled = false
                    binding.btnActivateNow.setBackgroundResource(R.drawable.disable_button_selector)
                }
            }
            binding.txtWithoutActivate.visibility = View.GONE
            binding.imgArrowActivation.visibility = View.GONE
        }else{
            binding.txtWithoutActivate.visibility = View.VISIBLE
            binding.imgArrowActivation.visibility = View.VISIBLE
        }
    }

    private fun selectItemListener(position: Int) {

    }

    private fun setUpListeners() {
        binding.btnActivateNow.setOnClickListener {
            // The flag is stored before any navigation so the next screen can read the user's
            // choice. The skip link stores false.
            loginSignupViewModel.setActivateNowFlag(true)
            // EmailSignupFlow goes to email verification, AccountFlow calls the service here, and
            // every other flow goes to mobile verification.
            if (loginSignupViewModel.navFlow == "EmailSignupFlow") {
                findNavController().navigate(R.id.signupVerificationFragment)
            } else if (loginSignupViewModel.navFlow == "AccountFlow"){
                Utils.showLoader(requireActivity())
                // The view lifecycle scope cancels this work when the view is destroyed, so
                // requireActivity and findNavController only run while the view exists; the
                // loader is hidden however the work ends.
                viewLifecycleOwner.lifecycleScope.launch {
                    // Sends "Y" with the decrypted auth token prefixed by "Bearer ". The !! throws
                    // if the view model returns null.
                    val nonLoyalToLoyalResponse = loginSignupViewModel.nonLoyalToLoyalUser(
                        NonLoyalToLoyalRequestWrapper(
                            NonLoyalToLoyalRequest(
                                "Y"
                            ),"Bearer ${Utils.getDecryptedString(requireActivity(),
                                AAIAppHelper.AUTH_TOKEN)}")
                    )!!
                    // A 401 response is checked before status, so an expired session shows the
                    // timeout dialog instead of being treated as an ordinary result.
                    if (nonLoyalToLoyalResponse.code == 401) {
                        Utils.sessionTimeOutDialog(requireActivity())
                        Utils.hideLoader(requireActivity())
                    } else {
                        if (nonLoyalToLoyalResponse.status == Status.SUCCESS) {
                            Utils.hideLoader(requireActivity())
                            findNavController().navigate(R.id.neuPassCongratulationsFragment)
                        }
                        // Any other status, ERROR included, leaves the loader to the completion
                        // handler below.
                    }
                }.invokeOnCompletion { activity?.let { Utils.hideLoader(it) } }
            }else {
                findNavController().navigate(R.id.signupMobileVerificationFragment)
            }
        }

        // Skipping never calls the service. Only EmailSignupFlow is routed separately, and every
        // other flow goes to mobile verification.
        binding.txtWithoutActivate.setOnClickListener {
            loginSignupViewModel.setActivateNowFlag(false)
            if (loginSignupViewModel.navFlow == "EmailSignupFlow") {
                findNavController().navigate(R.id.signupVerificationFragment)
            } else {
                findNavController().navigate(R.id.signupMobileVerificationFragment)
            }
        }
    }
}
