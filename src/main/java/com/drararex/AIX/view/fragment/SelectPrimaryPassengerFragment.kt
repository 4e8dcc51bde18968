/*
 * Shows a full-screen dialog that lists passengers from whom the user picks a primary contact. In
 * onCreateView it reads the customer's family details from the login view model and keeps members
 * whose date of birth contains a dash and who are at least 12 on the trip's departure date. It
 * then collects the booking's detailed passengers whose first and last names match none of those
 * family members. Both lists go to the adapter together with the booking, manage and check-in view
 * models, and the adapter closes the dialog through dismissDialog. Listeners for the Others row
 * and the back icon are attached in onStart, once the view exists.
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
import com.drararex.AIX.model.entity.PassengerDetails
import com.drararex.AIX.model.entity.SelectGuest
import com.drararex.AIX.model.entity.loginSignup.FamilyDetailC
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.adapters.SelectPrimaryPassengerAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import java.util.Calendar
import org.koin.androidx.viewmodel.ViewModelOwner
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Bundle keys written by newInstance and read back in onCreate.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SelectPrimaryPassengerFragment(): DialogFragment(),SelectPrimaryPassengerAdapter.OnItemClickListeners {
    private lateinit var selectPrimaryPassengerAdapter: SelectPrimaryPassengerAdapter
    private var param1: String? = null
    private var param2: String? = null
    /**
     * All view models here are scoped to the activity through Koin, so they hold the same state as
     * the screens that open this dialog.
     */
    private val bookingViewModel: BookingViewModel by sharedViewModel(owner = { ViewModelOwner.from(requireActivity()) })

    private val manageViewModel by sharedViewModel<ManageViewModel>(owner = {
        ViewModelOwner.from(
            requireActivity()
        )
    })
    private val checkInViewModel by sharedViewModel<CheckInViewModel>(owner = {
        ViewModelOwner.from(
            requireActivity()
        )
    })
    private val loginSignupViewModel by sharedViewModel<LoginSignupViewModel>(owner = {
        ViewModelOwner.from(
            requireActivity()
        )
    })
    private val searchFlightViewModel by sharedViewModel<SearchFlightViewModel>(owner = {
        ViewModelOwner.from(
            requireActivity()
        )
    })

    /**
     * Assigned in onCreateView, and the binding getter throws if it is read while this is still
     * null.
     */
    private var _binding: FragmentSelectPrimaryPassengerBinding? = null


    private val binding get() = _binding!!
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // The style must be set here in onCreate, before the dialog is built, for the full-screen
        // theme to apply.
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSelectPrimaryPassengerBinding.inflate(inflater, container, false)
        binding.txtHeaderName.text = getString(R.string.select_primary)
        binding.textNote.isVisible=true
        binding.textNote.text="Add an eligible primary contact from the list below."
        // Reads the current value once instead of observing it, so a null response or missing
        // family list gives an empty list.
        val resourceListFamilyDetails = loginSignupViewModel.fetchCustomerResponseV3().value
        // Only family members with a usable date of birth
        val listFamilyDetails = resourceListFamilyDetails?.data?.brandData?.familyDetails
            ?.filter { it.dob?.isNotEmpty() == true && it.dob.contains("-") }
            ?: emptyList()
        val listFamilyDetailsFilteredPaxType= ArrayList<FamilyDetailC>()
        if (listFamilyDetails.isNotEmpty()){
            for (position in 0 until listFamilyDetails.size){
                // The reference date is the departure date. In the shopping-cart flow it comes
                // from the cart's first journey. Otherwise it comes from the selected onward
                // flight, falling back to the cart and then to today.
                val dob = Utils.formatToCalenderDate(listFamilyDetails[position].dob)
                val calDob =
                    if (AppState.navFlow == NavigationFlow.SHOPPING_CART){
                        val getInitiateCart = bookingViewModel.initiateCart.value
                        // Splitting on "." keeps only the text before the first dot, which is what
                        // Utils.getCalDob receives.
                        val getCalDate = getInitiateCart?.statedata?.data?.journeys?.firstOrNull()?.designator?.departure?.split(".", ignoreCase = false, limit=0) ?: listOf()
                        if (getCalDate.isNotEmpty()){
                         Utils.getCalDob(getCalDate[0])
                        }else{
                            Calendar.getInstance()
                        }
                    } else {
                    val departureDateTime = searchFlightViewModel.onwardSelectedFlight.value?.flightData?.journey?.designator?.departure
                    if (departureDateTime == null){
                        val getInitiateCart = bookingViewModel.initiateCart.value
                        val getCalDate = getInitiateCart?.statedata?.data?.journeys?.firstOrNull()?.designator?.departure?.split(".", ignoreCase = false, limit=0) ?: listOf()
                        if (getCalDate.isNotEmpty()){
                            Utils.getCalDob(getCalDate[0])
                        }else{
                            Calendar.getInstance()
                        }
                    }else{
                        Utils.getCalDob(departureDateTime)
                    }

                }

                // Age is measured on the departure date; only 12+ can be the primary contact
                val age = Utils.calculateAge(dob, calDob)
                // The limit is inclusive, so a member aged 12 on departure is kept and one aged 11
                // is left out.
                if (age >= 12) {
                    listFamilyDetailsFilteredPaxType.add(listFamilyDetails[position])
                }
            }
        }

        // Passengers that are not already among the eligible family members
        val filteredPaxList= ArrayList<PassengerDetails>()
        // Requires the detailed passenger list to be set, because the !! throws if its value is
        // null.
        for (position in bookingViewModel.getDetailedPassengers().value!!.indices) {
            // Names must match exactly on both fields. A family member with given name Asha and
            // family name Rao removes a passenger with first name Asha and last name Rao from
            // filteredPaxList.
            val familyMatch = listFamilyDetailsFilteredPaxType.find {
                it.givenName == bookingViewModel.getDetailedPassengers().value?.get(position)?.firstName &&
                        it.familyName == bookingViewModel.getDetailedPassengers().value?.get(position)?.lastName
            }
            if (familyMatch == null) {
                filteredPaxList.add(bookingViewModel.getDetailedPassengers().value?.get(position)!!)
            }
        }
        // The adapter receives the full detailed list as well as both filtered lists, plus
        // selectItemListener as a function reference.
        selectPrimaryPassengerAdapter = SelectPrimaryPassengerAdapter(this, bookingViewModel.getSelectedPassengers().value!!,
            bookingViewModel.getDetailedPassengers().value!!,::selectItemListener,bookingViewModel,manageViewModel,checkInViewModel,
            listFamilyDetailsFilteredPaxType, filteredPaxList)
        binding.recyclerSelectGuest.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = selectPrimaryPassengerAdapter
        }
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(), AAIAppHelper.screenView, AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),this.javaClass,1))
        // Shows one more than the adapter's item count, so three items display 4.
        binding.txtSerialNo.text=(selectPrimaryPassengerAdapter.itemCount+1).toString()

        return binding.root
    }


    override fun onStart() {
        super.onStart()
        // Set the dialog to be full screen
        val dialog = dialog
        // The window size is set here because the dialog window exists by onStart, and
        // MATCH_PARENT on both sides fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Runs on every onStart, so the click listeners are set again each time the dialog becomes
        // visible.
        setUpListeners()
    }


    /**
     * Sets a click listener on the RecyclerView as a whole rather than on the given position. A
     * tap tints the list red and closes the dialog.
     */
    private fun selectItemListener(position: Int){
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


    private fun setUpListeners(){
        binding.othersLayout.setOnClickListener {
            // Choosing Others posts a SelectGuest whose second field is "Others" and whose other
            // fields are empty, then closes the dialog.
            bookingViewModel.setSelectGuest(SelectGuest("","Others","",""))
            dismiss()
        }
        binding.imgToolbarLeft.setOnClickListener {
            dismiss()
        }
    }

    /**
     * The adapter calls this callback to close the dialog.
     */
    override fun dismissDialog() {
       dismiss()
    }


    /**
     * newInstance stores both strings in the arguments Bundle, which the fragment manager keeps
     * when it recreates the fragment, and onCreate reads them back from there.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SelectPrimaryPassengerFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
