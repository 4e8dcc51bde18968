/*
 * Shows the retro claim screen, fills it from the CMS retro_claim model and the stored phone
 * number, and sends a claim for the PNR the user enters. onViewCreated decides whether a terms tab
 * exists and passes that same decision to the tab adapter and the tab titles. onStart logs a
 * screen view, fills the content and wires the buttons. On submit, the inputs are validated, and a
 * coroutine calls homeViewModel.processCustomerRetro. On the main thread it then reads
 * processClaimResponse and either opens a result dialog or shows a snackbar. binding throws if it
 * is read before onCreateView assigns _binding.
 */
package com.drararex.AIX.view.fragment.retroClaim

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentRetroClaimBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.checkIn.RetroClaimRequest
import com.drararex.AIX.model.entity.retroClaim.ProcessRetroClaimEntity
import com.drararex.AIX.model.entity.retroClaim.ProcessRetroClaimEntityWrapper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.retroClaim.RetroClaimTabAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bundle keys that newInstance writes and onCreate reads back into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class RetroClaimFragment : Fragment() {
    private var _binding: FragmentRetroClaimBinding? = null
    private var param1: String? = null
    private var param2: String? = null
    internal val cmsRepository: CmsRepository by inject()
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    lateinit var tabItemList: List<String>
    private lateinit var retroClaimTabAdapter: RetroClaimTabAdapter
    /**
     * Set together with tabItemList in onViewCreated: true exactly when CMS terms exist, so the
     * adapter's pages line up with the tab titles.
     */
    var flag: Boolean = false

    internal val binding: FragmentRetroClaimBinding
        get() = _binding!!
    internal val homeViewModel by sharedViewModel<HomeViewModel>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        _binding = FragmentRetroClaimBinding.inflate(inflater, container, false)
        // Sets the toolbar title through MainActivity when an activity is attached.
        if (activity as MainActivity? !=null)
            (activity as MainActivity?)?.getToolBar(getString(R.string.retro_claim))

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        val aemRetroTerms =
            cmsRepository.aemRetroClaimModel.items.root.items.responsivegrid.items.retro_claim.terms

        // With terms, there are two tabs, "Terms & Condition" at position 0 and then "FAQs";
        // without them, FAQs is the only tab.
        if (aemRetroTerms != null) {
            flag = true
            tabItemList = listOf(
                "Terms & Condition",
                "FAQs",
            )

        } else {
            flag = false
            tabItemList = listOf(
                "FAQs",
            )

        }

        retroClaimTabAdapter = RetroClaimTabAdapter(
            childFragmentManager,
            lifecycle,
            flag
        )

        binding.viewPager.adapter = retroClaimTabAdapter

        TabLayoutMediator(
            binding.retroTabs,
            binding.viewPager
        ) { tab, position ->
            if (position < tabItemList.size) {
                tab.text = tabItemList[position]
            }
        }.attach()
    }

    override fun onStart() {
        super.onStart()
        val analyticsBundle =
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            analyticsBundle,
        )

        // onStart runs each time the fragment becomes visible, so the mobile field is reset to the
        // stored phone each time. setOnClickListener replaces the previous listeners, so none are
        // stacked.
        setupContent()
        setupListener()
    }

    /**
     * Needed because the EditText text property accepts only an Editable.
     */
    private fun String.toEditable(): Editable {
        return Editable.Factory.getInstance().newEditable(this)
    }

    private fun setupContent() {
        val retro = cmsRepository.aemRetroClaimModel.items.root.items.responsivegrid.items.retro_claim
        binding.txtHeader.text = retro.heading
        binding.txtClaimDesc.text = Utils.htmlToPlainText(retro.description)
        // The stored phone is decrypted, and the field is left empty when nothing is stored.
        binding.editTextMobile.text = (Utils.getDecryptedString(
            requireContext(),
            AAIAppHelper.USER_PHONE
        ) ?: "").toEditable()

    }

    private fun setupListener() {
        binding.btnSubmit.setOnClickListener {
            Utils.hideSoftKeyboard(requireActivity())
            // A failed check has already shown its own snackbar, so the click just ends here.
            if (!validateInputs()) return@setOnClickListener
            val pnr = binding.editTextPNR.text.trim().toString()
            // uppercase() ignores the device locale, so "abc123" becomes "ABC123".
            val pnrUPPER = pnr.uppercase()
            val mobileNumber = binding.editTextMobile.text.trim().toString()
            val countryCode = binding.txtCountryCode.text.trim().toString()

            val requestEntity = RetroClaimRequest(pnrUPPER, mobileNumber, countryCode)
            GlobalScope.launch {
                // Any exception from the steps below is caught at the end, which hides the loader
                // and prints the stack trace.
                supervisorScope {
                    val errorMessage = ""
                    try {
                        val phoneNumber = binding.editTextMobile.text.trim().toString()
                        // Prefers the record locator from an earlier retroClaimResponse. Otherwise
                        // it uses the typed PNR, trimmed and uppercased, so " abc123 " becomes
                        // "ABC123".
                        val recordLocator = homeViewModel.retroClaimResponse.value?.data?.data?.recordLocator
                            ?: binding.editTextPNR.text.trim().toString().uppercase()

                        // The country code in this request is the fixed text "91".
                        val requestEntity = ProcessRetroClaimEntity(
                            countryCode = "91",
                            mobileNumber = phoneNumber,
                            pnr =  recordLocator
                        )
                        // String interpolation turns a null stored token into the text "Bearer
                        // null".
                        val requestWrapper = ProcessRetroClaimEntityWrapper(
                            processRetroClaimEntity = requestEntity,
                            authorization = "Bearer ${
                                Utils.getDecryptedString(
                                    requireActivity(),
                                    AAIAppHelper.AUTH_TOKEN
                                )
                            }"
                        )
                        // Suspends until the claim call returns. true selects the result dialog
                        // and false selects the snackbar.
                        val processAPIResponse = homeViewModel.processCustomerRetro(requestWrapper)
                        // On the main thread, after the answer posted to processClaimResponse has been
                        // set; navigation and the snackbar must run there too.
                        withContext(Dispatchers.Main) {
                        if (processAPIResponse) {
                            val title = if (homeViewModel.processClaimResponse.value?.data?.status != null) {
                                homeViewModel.processClaimResponse.value?.data?.status
                            } else {
                                getString(R.string.retroClaimSuccessMessage)
                            }
                            val retroClaimEntity = homeViewModel.processClaimResponse.value?.data

                            // Uses an empty code when the response has no statusCode.
                            val retroErrorCode = retroClaimEntity?.statusCode ?: ""

                            // Keeps only the CMS error entries whose errorCode equals the
                            // response's statusCode.
                            val filteredRetroClaimErrorMessage =
                                cmsRepository.aemRetroClaimModel.items.root.items.responsivegrid.items.retro_claim.retroErrorMessage.filter { it.errorCode == retroErrorCode }

                            val helpText = filteredRetroClaimErrorMessage.firstOrNull()?.errorMessage

                            // With a statusCode of "E1" and a CMS entry for "E1", the image is
                            // that entry's errorImg. When nothing matches, or errorImg is null,
                            // the image is retroDefaultImg.
                            val imgUrl = filteredRetroClaimErrorMessage.firstOrNull()?.errorImg
                                ?: cmsRepository.aemRetroClaimModel.items.root.items.responsivegrid.items.retro_claim.retroDefaultImg
                            val status = homeViewModel.processClaimResponse.value?.data?.status ?: ""
                            // The dialog gets the response status as its message, or an empty
                            // message. The image falls back to errorMessage when both CMS images
                            // are null.
                            val directions = RetroClaimFragmentDirections.actionRetroClaimFragmentToRetroClaimSuccessDialog(
                                message = status,
                                image = imgUrl ?: errorMessage
                            )
                            findNavController().navigate(directions)
                        } else {
                            // On failure, the loader is hidden and the server message is shown, or
                            // "Error!" when there is none.
                            Utils.hideLoader(requireActivity())
                            Utils.showSnackbar(
                                requireActivity(),
                                homeViewModel.processClaimResponse.value?.message ?: "Error!"
                            )
                        }
                        }
                    } catch (ex: Exception) {
                        // activity may be null by the time the coroutine fails, so the loader is
                        // hidden only while the fragment is still attached.
                        activity?.let { it1 -> Utils.hideLoader(it1) }
                        ex.printStackTrace()
                    }
                }
            }
        }

        binding.imgInfo.setOnClickListener {
            findNavController().navigate(R.id.retroClaimInfoDialog)
        }

        binding.npsFeedbackButton.setOnClickListener {
            // The launch is tied to the fragment's lifecycle, so it is cancelled if the fragment
            // is destroyed first.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    // The first and last names are joined with no separator, and a null part
                    // appears as the text "null".
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        requireActivity(),
                        AAIAppHelper.feedbackNpsid,
                        Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(),
                        true, false, false, true, homeViewModel.screenTitle.value ?: "",
                        "${
                            Utils.getDecryptedString(
                                requireActivity(),
                                AAIAppHelper.USER_FIRST_NAME
                            )
                        }${
                            Utils.getDecryptedString(
                                requireActivity(),
                                AAIAppHelper.USER_LAST_NAME
                            )
                        }",
                        Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString()
                    )
                }
            }
        }
    }

    /**
     * Checks run in order, and only the first failure's message is shown. The mobile check counts
     * trimmed characters: "987654321" (9) is rejected, and "9876543210" (10) passes. Only the
     * length is checked, not whether the characters are digits.
     */
    private fun validateInputs(): Boolean {
        if (binding.editTextPNR.text.isNullOrEmpty()) {
            Utils.showSnackbar(requireActivity(), "Please enter PNR / Booking Reference No.")
            return false
        }
        if (binding.editTextMobile.text.isNullOrEmpty()) {
            Utils.showSnackbar(requireActivity(), "Please enter Mobile Number")
            return false
        }
        val mobileNumber = binding.editTextMobile.text.toString()
        if (mobileNumber.trim().length <= 9) {
            Utils.showSnackbar(requireActivity(), "Please enter valid Mobile No.")
            return false
        }
        return true
    }

    companion object {
        /**
         * Builds the fragment with both strings stored in its arguments, where onCreate reads
         * them.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RetroClaimFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
