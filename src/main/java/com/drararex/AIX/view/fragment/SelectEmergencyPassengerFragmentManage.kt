/*
 * Shows a full-screen dialog for choosing an emergency contact from the signed-in customer's
 * family members. It keeps members from the login view model's customer response that have a
 * dash-separated date of birth, works out each one's age on the departure date, and offers those
 * aged 12 or more. The departure date comes from the cart in the shopping-cart flow, and otherwise
 * from the selected flight or the cart. The flagged emergency contact is given to the adapter
 * separately only when it is not already in that list. The Others row stores a placeholder guest
 * in the booking view model, and adapter picks close the dialog through dismissDialog.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.FragmentSelectPrimaryPassengerBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.SelectGuest
import com.drararex.AIX.model.entity.loginSignup.FamilyDetailC
import com.drararex.AIX.model.utility.AnalyticsUtils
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


class SelectEmergencyPassengerFragmentManage : DialogFragment(),
    SelectEmergencyPassengerAdapter.OnItemClickListeners {

    /**
     * Created in onCreateView, so reading binding earlier throws.
     */
    private var _binding: FragmentSelectPrimaryPassengerBinding? = null
    private val binding: FragmentSelectPrimaryPassengerBinding get() = _binding!!
    private lateinit var selectEmergencyPassengerAdapter: SelectEmergencyPassengerAdapter
    private val bookingViewModel: BookingViewModel by sharedViewModel()
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()
    private val addOnsViewModel: AddOnsViewModel by sharedViewModel()
    private var param1: String? = null
    private var param2: String? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // Set in onCreate, before the dialog is built, so the full-screen style applies.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // Inflate the layout for this fragment
        _binding = FragmentSelectPrimaryPassengerBinding.inflate(inflater, container, false)
        // The layout is the primary-passenger picker's, so the header and note are rewritten here.
        binding.txtHeaderName.text = getString(R.string.select_emergency)
        binding.textNote.isVisible = true
        binding.textNote.text = "Add an eligible emergency contact from the list below."


        val allData =
            loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails

        // isNullOrEmpty lets dob be smart-cast for contains; a null family list gives an empty
        // list.
        val filterData = allData?.filter {
            !it.dob.isNullOrEmpty() && it.dob.contains("-")
        } ?: listOf<FamilyDetailC>()

        // Picks the first member whose flag text is exactly "true", or null when none is flagged.
        var primaryCheckInGuest =
            loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails?.firstOrNull { it.emergencyContactFlag == "true" }
        // The flagged emergency contact is not passed separately when it is already in the list
        val primaryExistingExist = filterData.filter {
            // A match needs both given and family names; with no flagged member both compare to ""
            // and primaryCheckInGuest stays null anyway.
            it.givenName == (primaryCheckInGuest?.givenName ?: "") && it.familyName == (primaryCheckInGuest?.familyName ?: "")
        }
        if (primaryExistingExist.isNotEmpty()) {
            primaryCheckInGuest = null
        }

        // Only members aged 12 or more on the departure date are offered
        val filteredList = ArrayList<FamilyDetailC>()
        // The departure calendar is rebuilt for each member, but it depends only on view-model
        // state, so every member is measured against the same date.
        if (filterData.isNotEmpty())
            for (key in filterData.indices) {
                var selectedDate = Utils.formatToCalenderDate(filterData[key].dob)


                val calendar = if (AppState.navFlow == NavigationFlow.SHOPPING_CART) {
                    // Splitting at "." keeps only the text before the first dot. An empty
                    // departure string still gives one empty part, so the today fallback is
                    // reached only when the cart, its first journey or departure is missing.
                    val parts =
                        bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.firstOrNull()?.designator?.departure?.split(
                            "."
                        )
                            ?: emptyList()
                    if (parts.isNotEmpty()) {
                        val departure = parts[0]
                        Utils.getCalDob(departure)
                    } else {
                        Calendar.getInstance()
                    }
                } else {
                    // Outside the shopping-cart flow, the onward flight's departure string is
                    // passed whole, without the "." split applied to cart dates.
                    if (searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure != null) {
                        Utils.getCalDob(searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure ?: "")
                    } else {
                        // Without a selected flight, it falls back to the first cart journey's
                        // departure and then to today.
                        val parts = bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.firstOrNull()?.designator?.departure?.split(".")
                            ?: emptyList()
                        if (parts.isNotEmpty()) {
                            val departure = parts[0]
                            Utils.getCalDob(departure)
                        } else {
                            Calendar.getInstance()
                        }
                    }
                }
                val calTav = calendar
                if (Utils.calculateAge(
                        selectedDate,
                        calTav!!
                    ) >= 12
                ) {
                    filteredList.add(filterData[key])
                }
            }



        // This fragment serves as the adapter's OnItemClickListeners, and selectItemListener is
        // its per-item callback.
        selectEmergencyPassengerAdapter = SelectEmergencyPassengerAdapter(
            this,
            ::selectItemListener,
            bookingViewModel,
            filteredList,
            primaryCheckInGuest
        )

        binding.recyclerSelectGuest.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerSelectGuest.adapter = selectEmergencyPassengerAdapter


        val requireContext = requireActivity()
        // Records a screen view for this dialog class using the helper's current screen-view
        // value.
        AnalyticsUtils.prepareAnalyticsParams(
            requireContext,
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                javaClass, 1
            )
        )

        // One past the adapter's item count, so 3 items show "4".
        binding.txtSerialNo.text = "${selectEmergencyPassengerAdapter.itemCount + 1}"

        return binding.root
    }


    override fun onStart() {
        super.onStart()
        val dialog = dialog
        // MATCH_PARENT in both directions keeps the dialog full-screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        // Run on every start; each call replaces the previous listeners.
        setUpListeners()
    }


    /**
     * The adapter calls this with a position. Instead of acting at once, it arms a click on the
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
            val selectedPrimaryPaxGuest =
                SelectGuest("", "Others", "", "")
            // Stores a SelectGuest with "Others" in its second field and empty strings elsewhere
            // before closing.
            bookingViewModel.setSelectEmergencyGuest(selectedPrimaryPaxGuest)
            dismiss()
        }

        binding.imgToolbarLeft.setOnClickListener {
            // The back arrow closes without changing the stored emergency contact.
            dismiss()
        }
    }

    companion object {
        /**
         * Creates a new [SelectEmergencyPassengerFragmentManage] with the given parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of SelectEmergencyPassengerFragmentManage.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SelectEmergencyPassengerFragmentManage().apply {
                // These values are read back into param1 and param2 in onCreate.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    /**
     * Called by the adapter to close the dialog after a pick.
     */
    override fun dismissDialog() {
        dismiss()
    }
}
