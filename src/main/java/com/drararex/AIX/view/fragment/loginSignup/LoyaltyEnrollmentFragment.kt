/*
 * Asks the user whether to join the loyalty programme during sign-up and stores the answer on the
 * activity-shared LoginSignupViewModel. It then moves on to the email or the mobile verification
 * screen. The route depends on navFlow, which this fragment only reads, so an earlier screen must
 * already have set it on the same shared model. The toolbar and analytics are set up each time the
 * view is created, and the binding is valid only until onDestroyView.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentLoyaltyEnrollmentBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [LoyaltyEnrollmentFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class LoyaltyEnrollmentFragment : Fragment() {
    private var _binding: FragmentLoyaltyEnrollmentBinding? =null


    private var param1: String? = null
    private var param2: String? = null

      /**
       * Obtained from the activity scope, so the loyalCustomer value written here and the navFlow
       * value read here are shared with the other sign-up fragments.
       */
      private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private val cmsRepository: CmsRepository by inject()
    /**
     * Throws if read before onCreateView or after onDestroyView, when _binding is null.
     */
    private val binding get() = _binding!!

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
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentLoyaltyEnrollmentBinding.inflate(inflater, container, false)

        // The safe call skips the toolbar setup when no activity is attached.
        val activityMain = (activity as MainActivity?)
        activityMain?.let {
            it.getToolBar(getString(R.string.login_or_signup))

        }




        setupListeners()
        setupViewModel()

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity() as Activity,
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, this::class.java, 0)
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        // The two choices differ only in the flag stored: "Y" here and "N" below. Only an exact
        // "emailIdFlow" leads to signupVerificationFragment; any other value, including null,
        // leads to signupMobileVerificationFragment. For example, after LoginUsingPwdFragment sets
        // "emailIdFlow", tapping here stores "Y" and opens email verification.
        binding.BtnWithLoyalty.setOnClickListener {
            loginSignupViewModel.setLoyalCustomer("Y")
            if (loginSignupViewModel.navFlow=="emailIdFlow"){
                findNavController().navigate(R.id.signupVerificationFragment)
            }else{
                findNavController().navigate(R.id.signupMobileVerificationFragment)
            }
        }
        binding.txtWithoutLoyalty.setOnClickListener {

            loginSignupViewModel.setLoyalCustomer("N")
            if (loginSignupViewModel.navFlow=="emailIdFlow"){
                findNavController().navigate(R.id.signupVerificationFragment)
            }else{
                findNavController().navigate(R.id.signupMobileVerificationFragment)
            }

        }
    }

    /**
     * Routes on the current email-check result. userType "new" opens signupVerificationFragment.
     * "existing" first sets the nav indicator to "EmailSignupFlow" and then opens
     * signupMobileVerificationFragment. A null response or any other type navigates nowhere.
     */
    private fun navigate() {
        //if the user is existing, the user should be allowed to enter the password
        if (loginSignupViewModel.checkEmailResponse.value?.peekContent()?.data?.userType == "new"){
            findNavController().navigate(R.id.signupVerificationFragment)
        }
        if (loginSignupViewModel.checkEmailResponse.value?.peekContent()?.data?.userType?.equals("existing") == true){
            loginSignupViewModel.setNavIndicator("EmailSignupFlow")
            findNavController().navigate(R.id.signupMobileVerificationFragment)
        }

    }

    private fun setupViewModel() {
    }

    companion object {

        /**
         * Stores both strings in the arguments bundle under the same keys that onCreate reads, so
         * the framework keeps them when it recreates the fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            LoyaltyEnrollmentFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }


}
