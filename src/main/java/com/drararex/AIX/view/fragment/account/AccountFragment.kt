/*
 * Account menu screen that sets the toolbar title, starts a customer profile fetch, shows the
 * rewards entry and routes each menu row to its destination in the navigation graph. Most rows
 * refresh customer data through the activity-shared login view model before navigating. The
 * rewards row instead awaits a separate user fetch in a coroutine. It then opens either the
 * loyalty screen or loyalty sign-up, depending on whether the cached profile has neuPass data.
 * Both customer fetches send the decrypted auth token as a Bearer value.
 */
package com.drararex.AIX.view.fragment.account

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAccountBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import org.koin.androidx.viewmodel.ext.android.sharedViewModel


private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


class AccountFragment : Fragment() {

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Activity-scoped, so the customer response and navFlow it holds are visible to the
     * destination screens this fragment opens.
     */
    internal val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    private var _binding: FragmentAccountBinding? = null
    private val binding get() = _binding!!


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflate the layout for this fragment
        _binding = FragmentAccountBinding.inflate(inflater, container, false)

        (activity as? MainActivity)?.getToolBar(resources.getString(R.string.account))

        // The profile fetch starts before views and listeners are set up, and is started again on
        // most row clicks.
        fetchCustomerData()
        setupViews()
        setupListeners()

        // Screen-view analytics is logged only after the layout is fully set up.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity() as Activity,
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, this.javaClass, 0)
        )
        return binding.root
    }

    private fun setupViews() {
        // The rewards row is forced visible whatever the layout declares.
        binding.rewardsLayout.isVisible = true
    }

    private fun setupListeners() {
        binding.rewardsLayout.setOnClickListener {
            customerFetchData()
        }

        binding.personalDetailsLayout.setOnClickListener {
            fetchCustomerData()
            findNavController().navigate(R.id.personalDetailsFragment)
        }
        binding.contactDetailsLayout.setOnClickListener {
            fetchCustomerData()
            findNavController().navigate(R.id.contactDetailsFragment)
        }

        binding.emergencyContactLayout.setOnClickListener {
            fetchCustomerData()
            findNavController().navigate(R.id.emergencyContactFragment)
        }

        binding.documentLayout.setOnClickListener {
            fetchCustomerData()
            findNavController().navigate(R.id.documentFragment)
        }

        binding.creditAccountLayout.setOnClickListener {

        }

        binding.casesLayout.setOnClickListener {
            findNavController().navigate(R.id.casesFragment)
        }

        binding.familyNFriendsLayout.setOnClickListener {
            fetchCustomerData()
            // Reads the customer response value present at click time, not a result awaited from
            // the fetch just started.
            val familyList =
                loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails
            // A non-null family list opens the guest list; null, including a response not loaded
            // yet or missing brand data, opens the family-and-friends screen.
            if (familyList != null) {
                findNavController().navigate(R.id.addGuestListFragment)
            } else {
                findNavController().navigate(R.id.familyAndFriendsFragment)
            }
        }
        binding.managePwdLayout.setOnClickListener {
            fetchCustomerData()
            findNavController().navigate(R.id.managePasswordFragment)
        }
        binding.GstModuleLayout.setOnClickListener {
            fetchCustomerData()
            // Requests the GST module list and sets the GST clicked flag to false before the GST
            // screen opens.
            searchFlightViewModel.fetchGstModules()
            searchFlightViewModel.setGstClickeed(false)
            findNavController().navigate(R.id.gstModuleFragment)
        }
    }


    // Rewards Api
    private fun customerFetchData() {
        // Launched on the main dispatcher so loader, dialog and navigation calls after the suspend
        // result run on the UI thread.
        GlobalScope.launch(Dispatchers.Main) {
            supervisorScope {
                val authToken =
                    "Bearer ${Utils.getDecryptedString(requireContext(), AAIAppHelper.AUTH_TOKEN)}"
                val resDataToken = loginSignupViewModel.customerFetchUser(authToken)
                // Stops if the fragment was detached while waiting, since requireActivity and
                // findNavController would throw then.
                if (!isAdded) return@supervisorScope
                if (resDataToken.status == Status.LOADING) {
                    Utils.showLoader(requireActivity() as Activity)
                } else if (resDataToken.status == Status.SUCCESS) {
                    Utils.hideLoader(requireActivity() as Activity)
                    // Membership is judged from the cached V3 customer response, not from
                    // resDataToken; a null anywhere in that chain counts as no neuPass info.
                    val isNeuPassUser =
                        loginSignupViewModel.fetchCustomerResponseV3().value?.data?.neuPassInfo
                    if (isNeuPassUser == null) {
                        // Marks the sign-up flow as started from the account screen, for the
                        // destination to read from the shared view model.
                        loginSignupViewModel.navFlow = "AccountFlow"
                        findNavController().navigate(R.id.signUpNeuPassLoyaltyFragment)
                    } else {
                        findNavController().navigate(R.id.loyaltyFragment)
                    }

                } else if (resDataToken.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity() as Activity)
                } else if (resDataToken.status == Status.ERROR && resDataToken.code == 401) {
                    Utils.sessionTimeOutDialog(requireActivity() as Activity)
                }
            }
        }
    }
    /**
     * Builds the Bearer value and also stores the raw decrypted token in
     * AAIAppHelper.ACCESS_TOKEN, using an empty string when decryption yields null; the fetch's
     * outcome is read later from the view model, not here.
     */
    private fun fetchCustomerData() {
        val authToken =
            "Bearer ${
                Utils.getDecryptedString(
                    requireContext(),
                    AAIAppHelper.AUTH_TOKEN
                )
            }"
        AAIAppHelper.ACCESS_TOKEN = Utils.getDecryptedString(
            requireContext(), AAIAppHelper.AUTH_TOKEN
        ) ?: ""
        loginSignupViewModel.fetchCustomerV3(authToken)

    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AccountFragment().apply {
                // Uses the literal keys "param1" and "param2", which match what onCreate reads.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
