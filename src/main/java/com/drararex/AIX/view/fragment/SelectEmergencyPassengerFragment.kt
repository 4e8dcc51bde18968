/*
 * Shows a full-screen dialog of the signed-in customer's family members who may be chosen as
 * emergency contact. Members come from the customer response held by the login view model. A
 * member is kept only with a dash-separated date of birth and an age of at least 12 on the
 * departure date, which is read from the selected flight or the booking cart. The currently
 * flagged contact goes to the adapter separately when it is not among those members. The Others
 * row stores a placeholder guest in the booking view model, and picks through the adapter close
 * the dialog via dismissDialog.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentSelectPrimaryPassengerBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SelectGuest
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.loginSignup.FamilyDetailC
import com.drararex.AIX.model.entity.loginSignup.FetchCustomerResponseV3
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.SelectEmergencyPassengerAdapter
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SelectEmergencyPassengerFragment : DialogFragment(),
    SelectEmergencyPassengerAdapter.OnItemClickListeners {

    private var param1: String? = null
    private var param2: String? = null

    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()

    private lateinit var selectEmergencyPassengerAdapter: SelectEmergencyPassengerAdapter

    private var _binding: FragmentSelectPrimaryPassengerBinding? = null
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
        // Set in onCreate, before the dialog is built, so the full-screen style takes effect.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectPrimaryPassengerBinding.inflate(inflater, container, false)
        // The layout is the primary-passenger picker's, so the header and note are rewritten for
        // emergency contacts.
        binding.txtHeaderName.text = getString(R.string.select_emergency)
        binding.textNote.visibility = View.VISIBLE
        binding.textNote.text = "Add an eligible emergency contact from the list below."
        var emergencyFamilyList = ArrayList<FamilyDetailC>()
        // Members with no date of birth, or one without a dash, are dropped before any age is
        // worked out.
        val familyDetailsFilterAll =
            loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails
                ?.filter {
                    it.dob?.isNotEmpty() == true && it.dob?.contains("-") == true
                }
        var primaryContactFilterList: FamilyDetailC? = null

        val primaryFamilyMember =
            (loginSignupViewModel.fetchCustomerResponseV3()
                .value)?.data?.brandData?.familyDetails?.find {
                // The flag is compared as text, so only the exact string "true" marks a member.
                it.emergencyContactFlag == "true"
            }

        val containGuest =
            familyDetailsFilterAll?.filter {
                // With no flagged member, both names compare against the empty string, and the
                // passed contact ends up null either way.
                it.givenName == (primaryFamilyMember?.givenName ?: "") &&
                        it.familyName == (primaryFamilyMember?.familyName ?: "")
            } ?: emptyList()

        // The current emergency contact is only passed on when it is not among the listed members
        primaryContactFilterList =
            if (containGuest.isEmpty()) primaryFamilyMember else null


        // A null or empty family list skips the loop and leaves emergencyFamilyList empty.
        if (familyDetailsFilterAll?.isNotEmpty() == true) {

            familyDetailsFilterAll.forEachIndexed { index, familyDetails ->
                val dob = Utils.formatToCalenderDate(familyDetails.dob)

                // Age is measured at departure, not today. In the shopping-cart flow, the first
                // cart journey's departure is split at "." and its first part is used. Other flows
                // use the onward selected flight's departure whole, then the cart's, and fall back
                // to today only when neither exists.
                val calDob = when (AppState.navFlow) {
                    NavigationFlow.SHOPPING_CART -> {
                        val departure =
                            bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(
                                0
                            )?.designator?.departure?.split(".") ?: emptyList()
                        if (departure.isNotEmpty()) {
                            Utils.getCalDob(departure[0])
                        } else {
                            Calendar.getInstance()
                        }
                    }

                    else -> {
                        val departure =
                            searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure
                        if (departure != null) {
                            Utils.getCalDob(departure)
                        } else {
                            val cartDeparture =
                                bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.get(
                                    0
                                )?.designator?.departure?.split(".") ?: emptyList()
                            if (cartDeparture.isNotEmpty()) {
                                Utils.getCalDob(cartDeparture[0])
                            } else {
                                Calendar.getInstance()
                            }
                        }
                    }
                }
                val age = Utils.calculateAge(dob, calDob)
                // A member whose computed age is exactly 12 is included.
                if (age >= 12) {
                    emergencyFamilyList.add(familyDetails)
                }
            }
        }

        // This fragment is passed as the adapter's OnItemClickListeners, which is how
        // dismissDialog below gets called.
        selectEmergencyPassengerAdapter =
            SelectEmergencyPassengerAdapter(
                this, ::selectItemListener,
                bookingViewModel, emergencyFamilyList, primaryContactFilterList
            )
        binding.recyclerSelectGuest.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = selectEmergencyPassengerAdapter
        }

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1)
        )

        // Shows one past the adapter's item count; with 3 items the label reads 4.
        binding.txtSerialNo.text = (selectEmergencyPassengerAdapter.itemCount + 1).toString()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Listeners are set each time the dialog starts, and setting them again replaces the
        // earlier ones.
        setUpListeners()
    }

    /**
     * The adapter calls this with a position. It does not act at once; it registers a click on the
     * list view that tints the list and closes the dialog.
     */
    private fun selectItemListener(position: Int) {
        binding.recyclerSelectGuest.setOnClickListener {
            binding.recyclerSelectGuest.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.tintRed
                )
            )
            dismiss()
        }
    }

    private fun setUpListeners() {
        binding.othersLayout.setOnClickListener {
            // The Others choice is stored as a SelectGuest with "Others" in its second field and
            // empty strings elsewhere.
            bookingViewModel.setSelectEmergencyGuest(SelectGuest("", "Others", "", ""))
            dismiss()
        }

        binding.imgToolbarLeft.setOnClickListener {
            // The back arrow closes without storing any choice.
            dismiss()
        }
    }

    /**
     * Called by the adapter to close the dialog after it handles a pick.
     */
    override fun dismissDialog() {
        dismiss()
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SelectEmergencyPassengerFragment().apply {
                // These values are read back into param1 and param2 in onCreate.
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
