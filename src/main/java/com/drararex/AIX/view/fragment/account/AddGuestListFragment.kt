/*
 * Shows the user's saved family-and-friends guests and leads to adding or editing one. Each view
 * build and each successful customer fetch reads the cached familyDetails, toggles the add button
 * against a 15-guest limit and installs a fresh AddGuestAdapter. Tapping a guest sets navIndicator
 * to "ExistingGuest" and passes the guest's index to the details screen. The add button clears
 * navIndicator, so the details screen opens as a new guest. The feedback button opens an NPS
 * survey filled with the stored user's id, name and email.
 */
package com.drararex.AIX.view.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentAddGuestListBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.loginSignup.AddGuestAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.sharedViewModel


// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"


class AddGuestListFragment : Fragment() {

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddGuestListFragment().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }

    private var param1: String? = null
    private var param2: String? = null

    private lateinit var addGuestAdapter: AddGuestAdapter
    /**
     * Activity-scoped, so navIndicator and the cached customer response are the same ones the
     * details screen reads and writes.
     */
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel<LoginSignupViewModel>()
    private val bookingViewModel: BookingViewModel by sharedViewModel<BookingViewModel>()

    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel<SearchFlightViewModel>()

    private val homeViewModel: HomeViewModel by sharedViewModel<HomeViewModel>()

    private var _binding: FragmentAddGuestListBinding? = null
    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }
    /**
     * The adapter is detached while the binding still exists, and the binding is dropped after
     * super.
     */
    override fun onDestroyView() {
        binding.recyclerGuestList.adapter = null
        super.onDestroyView()
        _binding = null
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentAddGuestListBinding.inflate(inflater, container, false)
        val screenName = AAIAppHelper.screenView
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(), screenName, AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(), javaClass, 0
            )
        )
        (activity as MainActivity?)?.getToolBar(getString(R.string.family_n_friends))
        setupViews()
        setupListeners()
        // a guest saved on the details screen arrives with the customer fetch that follows the save
        loginSignupViewModel.fetchCustomerResponseV3().observe(viewLifecycleOwner) { if (it?.status == Status.SUCCESS) setupViews() }
        return binding.root
    }
    /**
     * Runs once per view creation and again on each successful fetch, replacing the adapter each
     * time.
     */
    private fun setupViews() {
        // Hide the add button once the guest limit is reached
        val resource = loginSignupViewModel.fetchCustomerResponseV3().value
        val responseObject: FetchCustomerResponseV3? = resource?.data
        val familyDetails = responseObject?.brandData?.familyDetails
        val count = (familyDetails?.size)

        // At 15 or more guests, the note shows and the add button hides. A missing response gives
        // a null count and keeps the button visible.
        if (count != null && count >= 15) {
            binding.txtNote.visibility=View.VISIBLE
            binding.floatingEdit.visibility=View.GONE
        } else {
            binding.txtNote.visibility=View.GONE
            binding.floatingEdit.visibility=View.VISIBLE
        }

        addGuestAdapter = AddGuestAdapter(requireActivity(), this::addGuestDetailsListener,
            loginSignupViewModel,bookingViewModel,searchFlightViewModel,
            this::addGuestListener)
        binding.recyclerGuestList.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerGuestList.adapter = addGuestAdapter
    }
    private fun setupListeners() {
        // Clearing navIndicator makes the details screen skip its existing-guest fill. Navigating
        // by plain id also leaves pasIndex at its default of -1.
        binding.floatingEdit.setOnClickListener {
            loginSignupViewModel.setNavIndicator("")
            findNavController().navigate(R.id.addGuestDetailsFragment)
        }
        binding.npsFeedbackButton.setOnClickListener {
            // Launched in lifecycleScope on the main dispatcher, so it is cancelled if this
            // fragment's lifecycle ends first. The name sent is the first and last name joined
            // with no separator.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        requireActivity(),
                        AAIAppHelper.feedbackNpsid,
                        "" + Utils.getString(
                            requireActivity(),
                            AAIAppHelper.USER_ID
                        ),
                        true,
                        false,
                        false,
                        true,
                        homeViewModel.screenTitle.value ?: "",
                        "" + Utils.getDecryptedString(
                            requireActivity(),
                            AAIAppHelper.USER_FIRST_NAME
                        ) + Utils.getDecryptedString(
                            requireActivity(),
                            AAIAppHelper.USER_LAST_NAME
                        ),
                        "" + Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL)
                    )

                }
            }

        }
    }
    /**
     * familyDetail is the guest's position, passed as pasIndex. The details screen reads
     * familyDetails at that index once its customer-fetch observer sees a success.
     */
    private fun addGuestDetailsListener(familyDetail: Int) {
        loginSignupViewModel.setNavIndicator("ExistingGuest")
        val action = AddGuestListFragmentDirections.actionAddGuestListFragmentToAddGuestDetailsFragment(familyDetail)
        findNavController().navigate(action)
    }
    private fun addGuestListener(addGuestAdapter: AddGuestAdapter.ViewHolder, bookingId: Int) {

    }
}
