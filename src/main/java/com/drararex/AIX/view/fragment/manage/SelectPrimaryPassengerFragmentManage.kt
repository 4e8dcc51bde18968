/*
 * Shows a full-screen dialog for choosing the primary passenger of a booking. When the view is
 * created, it reads the customer's family members from LoginSignupViewModel. It keeps those with a
 * dash-formatted birth date who are at least 12 on the departure date. It also collects the booked
 * passengers whose first and last names match none of those members. Both lists go to
 * SelectPrimaryPassengerAdapter together with the view models, and the adapter can close the
 * dialog through dismissDialog. Choosing the "Others" row stores a placeholder guest in
 * BookingViewModel before closing. All view models are shared with the host activity, so the data
 * read here must already have been filled by earlier screens.
 */
package com.drararex.AIX.view.fragment.manage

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
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectGuest
import com.drararex.AIX.model.entity.SelectedFlight
import com.drararex.AIX.model.entity.loginSignup.FamilyDetailC
import com.drararex.AIX.model.entity.shoppingCart.AbandonedCartResponse
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.SelectPrimaryPassengerAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.util.Calendar
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SelectPrimaryPassengerFragmentManage : DialogFragment(),
    SelectPrimaryPassengerAdapter.OnItemClickListeners {
    private var _binding: FragmentSelectPrimaryPassengerBinding? = null
    /**
     * Only valid after onCreateView assigns _binding; reading it earlier throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    private lateinit var selectPrimaryPassengerAdapter: SelectPrimaryPassengerAdapter

    private var param1: String? = null
    private var param2: String? = null

    /**
     * sharedViewModel scopes these to the host activity, so this dialog sees the same instances as
     * the screens around it.
     */
    private val bookingViewModel: BookingViewModel by sharedViewModel()

    private val manageViewModel: ManageViewModel by sharedViewModel()

    private val checkInViewModel: CheckInViewModel by sharedViewModel()

    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()

    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // The window is also stretched to match its parent in onStart.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectPrimaryPassengerBinding.inflate(inflater, container, false)

        // family members with a dash-formatted date of birth
        val fetchCustomerResponse =
            loginSignupViewModel.fetchCustomerResponseV3().value?.data?.brandData?.familyDetails?.filter {
                val dob=it.dob
                !dob.isNullOrEmpty() && dob.contains("-")
            } ?: emptyList()

        // keep members who are at least 12 years old on the departure date
        val selectGuestList = arrayListOf<FamilyDetailC>()
        for (i in fetchCustomerResponse.indices) {
            // Parses the member's birth date into a Calendar for the age check below.
            val calendar = Utils.formatToCalenderDate(fetchCustomerResponse[i].dob)

            // The reference date does not depend on the member, so every member is compared
            // against the same departure date. In the shopping cart flow, only the text before the
            // first "." of the cart's first departure is parsed, so "A.B" is read as "A".
            val calDob = if (AppState.navFlow == NavigationFlow.SHOPPING_CART) {
                // A missing or empty journeys list falls back to today.
                val parts = bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.firstOrNull()?.designator?.departure?.split(".") ?: emptyList()
                if (parts.isNotEmpty()) Utils.getCalDob(parts[0]) else Calendar.getInstance()
            } else {
                // Outside the shopping cart flow, the onward selected flight's departure is used
                // whole, without splitting. Without it, the code falls back to the cart's first
                // departure, as above.
                if (searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure != null) {
                    Utils.getCalDob(searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure?:"")
                }else{
                    val parts = bookingViewModel.initiateCart.value?.statedata?.data?.journeys?.firstOrNull()?.designator?.departure?.split(".") ?: emptyList()
                    if (parts.isNotEmpty()) Utils.getCalDob(parts[0]) else Calendar.getInstance()
                }
            }

            // A member whose computed age is 11 is left out; one who is exactly 12 is kept.
            if (Utils.calculateAge(
                    calendar, calDob) >= 12) {
                selectGuestList.add(fetchCustomerResponse[i])
            }
        }

        // passengers that don't match any of the listed family members
        val list = arrayListOf<PassengerDetails>()
        // detailedPassengers must be non-null here, or the !! throws. A passenger is skipped only
        // when both names match an eligible member exactly, so a matching person appears once,
        // through selectGuestList.
        for (i in bookingViewModel.detailedPassengers.value!!.indices) {
            if (selectGuestList.find { it.givenName == bookingViewModel.detailedPassengers.value?.get(i)?.firstName && it.familyName == bookingViewModel.detailedPassengers.value?.get(i)?.lastName } == null) {
                list.add(bookingViewModel.detailedPassengers.value?.get(i)!!)
            }
        }

        // selectedPassengers and detailedPassengers must be non-null. Passing this as the listener
        // lets the adapter call dismissDialog.
        selectPrimaryPassengerAdapter = SelectPrimaryPassengerAdapter(this,
            bookingViewModel.selectedPassengers.value!!,
            bookingViewModel.detailedPassengers.value!!,
            this::selectItemListener,
            bookingViewModel, manageViewModel, checkInViewModel, selectGuestList, list
        )
        binding.recyclerSelectGuest.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerSelectGuest.adapter = selectPrimaryPassengerAdapter

        // Shows one more than the adapter's row count, so 3 rows display "4".
        binding.txtSerialNo.text = (selectPrimaryPassengerAdapter.itemCount + 1).toString()
        return binding.root
    }

    companion object {

        /**
         * The two strings go into the arguments Bundle so that onCreate can read them back,
         * including after the fragment is recreated.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SelectPrimaryPassengerFragmentManage().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }

    override fun onStart() {
        super.onStart()
        // Reports a screen view to analytics each time the dialog starts.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this@SelectPrimaryPassengerFragmentManage::class.java, 0)
        )
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )

        // Runs after the view exists, and each later start replaces the earlier click listeners.
        setUpListeners()
    }

    private fun selectItemListener(position: Int) {
        // Nothing happens right away: this only installs a listener on the RecyclerView itself,
        // and a later tap on it tints it red and closes the dialog.
        binding.recyclerSelectGuest.setOnClickListener {
            binding.recyclerSelectGuest.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.tintRed
                )
            )
            dismiss()
        }
    }

    private fun setUpListeners() {
        binding.othersLayout.setOnClickListener {
            // The "Others" choice is stored as a SelectGuest whose other fields are empty strings.
            val selectGuest = SelectGuest("", "Others", "", "")
            bookingViewModel.setSelectGuest(selectGuest)
            dismiss()
        }

        binding.imgToolbarLeft.setOnClickListener {
            dismiss()
        }
    }

    override fun dismissDialog() {
        // Called by the adapter to close this dialog.
        dismiss()
    }
}
