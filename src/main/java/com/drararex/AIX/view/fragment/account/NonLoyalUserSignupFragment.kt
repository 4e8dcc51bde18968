/*
 * Shows the signup screen for a user without loyalty status, setting the toolbar title and logging
 * a screen-view analytics event when its view is created. The view binding exists only between
 * onCreateView and onDestroyView. Two chained coroutine calls fetch customer data with a bearer
 * token from a view model shared with the host activity. A loader is shown while a call is
 * loading, and after the second call succeeds the screen navigates to the loyalty screen.
 */
package com.drararex.AIX.view.fragment.account

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentNonLoyalUserSignupBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.LoginSignupViewModel
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bundle keys shared by newInstance, which writes the two arguments, and onCreate, which reads
 * them back.
 */
private const val ARG_PARAM1 = "param1"

private const val ARG_PARAM2 = "param2"

class NonLoyalUserSignupFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are null when the fragment was built without newInstance, and both params then
        // stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    /**
     * Scoped to the activity, so the auth token read below is the same instance other fragments of
     * that activity use.
     */
    internal val loginSignupViewModel: LoginSignupViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity()) })

    private val cmsRepository: CmsRepository by inject()

    private var _binding: FragmentNonLoyalUserSignupBinding? = null


    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Not attached to the container, because the fragment manager adds the returned root
        // itself.
        _binding = FragmentNonLoyalUserSignupBinding.inflate(inflater, container, false)

        (activity as MainActivity?)?.getToolBar(getString(R.string.login_or_signup))

        setupListeners()

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity() as Activity,
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, javaClass, 0)
        )

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment holding the destroyed view hierarchy while the
        // fragment itself lives on.
        _binding = null
    }


    private fun setupListeners() {

        binding.BtnSignUp.setOnClickListener {
        }

    }


    /**
     * First step of the chain: only a SUCCESS result hides the loader and starts
     * customerFetchData, so the two requests run in order.
     */
    private fun fetchCustomerData() {

        GlobalScope.launch {
            supervisorScope {
                // The !! throws if the shared view model holds no token yet.
                val token = "Bearer ${loginSignupViewModel.authToken.value!!}"
                val resourceMobile =
                    loginSignupViewModel.fetchCustomerUser(token)
                when (resourceMobile.status) {
                    Status.LOADING -> {
                        Utils.showLoader(requireActivity())
                    }
                    Status.SUCCESS -> {
                        Utils.hideLoader(requireActivity())
                        customerFetchData()
                    }
                    else -> {
                    }
                }
            }
        }

    }

    /**
     * Second step: on SUCCESS it hides the loader and navigates to loyaltyFragment; other statuses
     * leave the screen as it is.
     */
    internal fun customerFetchData() {

        GlobalScope.launch {
            supervisorScope {
                val token = "Bearer ${loginSignupViewModel.authToken.value!!}"
                val resourceMobile =
                    loginSignupViewModel.customerFetchUser(token)
                when (resourceMobile.status) {
                    Status.LOADING -> {
                        Utils.showLoader(requireActivity())
                    }
                    Status.SUCCESS -> {
                        Utils.hideLoader(requireActivity())
                        findNavController().navigate(R.id.loyaltyFragment)
                    }
                    else -> {
                    }
                }
            }
        }

    }


    companion object {

        /**
         * Storing the params in the arguments bundle lets the system restore them when it
         * recreates the fragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NonLoyalUserSignupFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
