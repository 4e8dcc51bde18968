/*
 * Lets a user choose a country code from a CMS-supplied list and submit a new mobile number.
 * setupAdapter fills the picker and seeds the shared view model with a default code. The
 * countryCode observer in setupViewModel then updates the code field, the flag image and the input
 * length limit. Continue calls checkPhoneUser first, and only when the reply's userType is "new"
 * does it call changePhone and open the OTP screen. setupAdapter must run before setupViewModel,
 * because the observer reads countryItemList.
 */
package com.drararex.AIX.view.fragment.account

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager

import coil.Coil
import coil.request.ImageRequest

import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentChangeMobileBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.loginSignup.ChangePhoneRequest
import com.drararex.AIX.model.entity.loginSignup.ChangePhoneRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneRequest
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneResponse
import com.drararex.AIX.model.entity.loginSignup.CountryCode
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.entity.loginSignup.LoginDetailsMobile
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter
import com.drararex.AIX.viewModel.LoginSignupViewModel

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

class ChangeMobileFragment : Fragment()
{
    private val cmsRepository: CmsRepository by inject()

    /**
     * Read in onCreate from the arguments bundle, under the keys that newInstance writes.
     */
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Copied from each countryCode emission; maxLengthItem caps the number field's length.
     */
    var maxLengthItem = 0
    var minLengthItem = 0
    /**
     * Assigned in setupAdapter and read by the countryCode observer, so reading it before
     * setupAdapter runs throws UninitializedPropertyAccessException.
     */
    lateinit var countryItemList: List<Countryx>

    private var _binding: FragmentChangeMobileBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; any access outside that window throws
     * NullPointerException.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to the host activity through Koin's sharedViewModel, so the country code and login
     * details stored here outlive this fragment.
     */
    internal val loginSignupViewModel by sharedViewModel<LoginSignupViewModel>()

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
        _binding = FragmentChangeMobileBinding.inflate(inflater, container, false)

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        )

        (activity as MainActivity?)?.getToolBar(getString(R.string.account))
        // The order matters: the adapter step fills countryItemList and posts the default code
        // before the observer that depends on both is attached.
        setupAdapter()
        setupListeners()
        setupViewModel()

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view hierarchy is not retained while the fragment
        // instance lives on.
        _binding = null
    }

    private fun setupAdapter() {

        countryItemList = cmsRepository.getAemCountryCode().countries
        val countryList = ArrayList<CountryCodeItems>()
        // Default seed of code "91" with max and min length 10; the observer looks up "91" in
        // countryItemList, and countryIcon!! throws if that entry is absent.
        loginSignupViewModel.setCountryCode(CountryCode("", "91", 10, 10))
        countryItemList.forEach {
            countryList.add(
                CountryCodeItems(
                    it.countryFlag,
                    it.countryCode,
                    it.countryName,
                    it.maxLength.toInt(),
                    it.minLength.toInt()
                )
            )
        }
        // The adapter receives the shared view model and selectItemListener as a function
        // reference, alongside the CMS image path and the mapped rows.
        val adapter = CountryCodeAdapter(
            cmsRepository.getAemCountryCode().damPath,
            countryList,
            loginSignupViewModel,
            ::selectItemListener
        )
        binding.recyclerCountryCode.layoutManager =
            LinearLayoutManager(requireContext())
        binding.recyclerCountryCode.adapter = adapter
    }

    /**
     * The position is ignored; hiding the list and clearing the number keeps digits typed under
     * the previous country's limit from carrying over.
     */
    private fun selectItemListener(position: Int) {

        binding.recyclerCountryCode.visibility = View.GONE
        binding.editTextMobileNumber.text.clear()
    }

    private fun setupViewModel() {
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed and the binding
        // is not touched after onDestroyView.
        loginSignupViewModel.countryCode.observe(viewLifecycleOwner) { countryCode ->

            maxLengthItem = countryCode.maxLengthItem
            minLengthItem = countryCode.minLengthItem
            binding.txtCountryCode.text = (countryCode.txtCountryCode).toEditable()
            // The flag lookup matches the code text that was just written, by string equality
            // against each Countryx.countryCode.
            val countryIcon = countryItemList.firstOrNull {
                it.countryCode == binding.txtCountryCode.text.toString()

            }
            // Concatenated with no separator added: base URL, then damPath, then the flag file
            // name, so any slashes must already be part of those values.
            val imagePath =
                AAIAppHelper.cmsBaseUrl + cmsRepository.getAemCountryCode().damPath + countryIcon!!.countryFlag
            binding.countryIcon.let { imageView ->
                val context = imageView.context
                val imageLoader = Coil.imageLoader(context)

                val request = ImageRequest.Builder(context)
                    .data(imagePath)
                    .target(imageView)
                    .build()

                imageLoader.enqueue(request)
            }
            // Replaces the whole filter array, so any filter set earlier (such as a layout
            // maxLength) is dropped; with maxLengthItem 10, typing stops at 10 characters.
            binding.editTextMobileNumber.filters =
                arrayOf(InputFilter.LengthFilter(maxLengthItem))
        }
    }

    /**
     * Wraps a String in an Editable so it can be assigned to an EditText's text.
     */
    private fun String.toEditable(): Editable =
        Editable.Factory.getInstance().newEditable(this)

    private fun setupListeners() {
        binding.countryCode.setOnClickListener {
            // Tapping the code area toggles the country list between shown and hidden.
            if (binding.recyclerCountryCode.visibility == View.GONE) {
                binding.recyclerCountryCode.visibility = View.VISIBLE
            } else {
                binding.recyclerCountryCode.visibility = View.GONE
            }
        }
        // A tap elsewhere on the screen closes the list only when it is open.
        binding.parentLayout.setOnClickListener {
            if (binding.recyclerCountryCode.visibility == View.VISIBLE) {
                binding.recyclerCountryCode.visibility = View.GONE
            }
        }

        binding.btnContinue.setOnClickListener {
            checkMobileNo()

        }

    }

    /**
     * Reads both fields, saves them in the view model, then asks the server whether the number
     * already belongs to a user.
     */
    private fun checkMobileNo() {
        val countryCode = binding.txtCountryCode.text.toString()
        val phoneNumber = binding.editTextMobileNumber.text.toString()
        // Stored before the network check, so the view model holds these details even when the
        // check fails.
        loginSignupViewModel.setLoginDetails(
            LoginDetailsMobile(
                countryCode = countryCode,
                phoneNumber = phoneNumber
            )
        )
        // Runs in the view's lifecycle scope, so the request is cancelled if the view is destroyed
        // while waiting.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            supervisorScope {
                val checkPhoneRequest = CheckPhoneRequest(
                    countryCode,
                    phoneNumber,
                    true
                )
                val response =
                    loginSignupViewModel.checkPhoneUser(checkPhoneRequest)
                if (response.status == Status.SUCCESS) {
                    val checkPhoneResponse =
                        response.data

                    // Only userType "new" continues; null data or any other value takes the else
                    // branch, which warns the user and clears the field.
                    if (checkPhoneResponse?.userType == "new") {
                        changeMobileNo()
                    } else {
                        activity?.let {
                            Utils.showSnackbar(
                                it as Activity,
                                "user is existing , please enter different number"
                            )
                        }
                        binding.editTextMobileNumber.setText("")
                    }
                } else {
                    // A status that is neither SUCCESS nor ERROR shows nothing.
                    if (response.status == Status.ERROR) {
                        Utils.showSnackbar(requireActivity(), "checking phone number failed")
                    }
                }
            }
        }
    }

    /**
     * Re-reads both fields at call time rather than reusing the values checkMobileNo captured.
     */
    private fun changeMobileNo() {
        val countryCode = binding.txtCountryCode.text.toString()
        val phoneNumber = binding.editTextMobileNumber.text.toString()
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            supervisorScope {
                val changePhoneRequest = ChangePhoneRequest(
                    countryCode,
                    phoneNumber
                )
                val changePhoneRequestWrapper = ChangePhoneRequestWrapper(
                    changePhoneRequest, authorization = loginSignupViewModel.getAuthToken().value!!
                )
                val response = loginSignupViewModel.changePhone(changePhoneRequestWrapper)
                if (response.status == Status.SUCCESS) {
                    // On success, navigates to the OTP destination; the new number travels through
                    // the shared view model, not through navigation arguments.
                    findNavController().navigate(R.id.newDetailsOtpFragment)


                } else {
                    if (response.status == Status.ERROR) {
                        Utils.showSnackbar(requireActivity(), "changing mobile number failed")
                    }
                }
            }
        }

    }

    /**
     * Builds the fragment with param1 and param2 in its arguments, which onCreate reads back under
     * the same keys.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ChangeMobileFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
