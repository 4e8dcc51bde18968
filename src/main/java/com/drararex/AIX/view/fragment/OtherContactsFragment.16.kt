/*
 * A fragment that shows two country-code pickers, one for a primary phone number and one for an
 * emergency number, both built from the same country list. setupAdapter turns each Countryx into a
 * CountryCodeItems and gives that list to a check-in adapter and a manage adapter. Both adapters
 * report a tapped position to selectItemListener. contactType picks which phone field that
 * listener updates: it sets the code, loads the flag, clears the number, caps its length and hides
 * the list. countryItemList must be set before setupAdapter or a selection runs.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import coil.load
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.view.adapters.checkIn.adapter.CheckinCountryCodeAdapter
import com.drararex.AIX.view.adapters.manage.adapter.ManageCountryCodeAdapter
import com.drararex.AIX.viewModel.AbandonedCartViewModel
import com.drararex.AIX.viewModel.AddOnsViewModel
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.android.ext.android.inject

class OtherContactsFragment : Fragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    private var contactType: String? = null


    var deleteWheelchair: Boolean = false
    /**
     * Adapter positions index straight into this list, so it must keep the same order as the items
     * built from it in setupAdapter.
     */
    internal lateinit var countryItemList: MutableList<Countryx>
    private var addWheelchair: String? = null
    private var checkinCountryCodeAdapter: CheckinCountryCodeAdapter? = null
    private var manageCountryCodeAdapter: ManageCountryCodeAdapter? = null


    /**
     * Holds the selected country's maximum phone length and becomes the LengthFilter limit on the
     * matching phone field.
     */
    internal var maxLengthItem: Int = 0


    /**
     * viewModels() with no owner scopes each of these to this fragment, not to its activity.
     */
    private val abandonedCartViewModel: AbandonedCartViewModel by viewModels()
    internal val addOnsViewModel: AddOnsViewModel by viewModels()
    internal val bookingViewModel: BookingViewModel by viewModels()
    /**
     * Supplied by Koin; its aemCountryCode.damPath is the image path used for both adapters and
     * both flag URLs.
     */
    internal val cmsRepository: CmsRepository by inject()
    private val checkInViewModel: CheckInViewModel by viewModels()
    internal val homeViewModel: HomeViewModel by viewModels()
    internal val loginSignupViewModel: LoginSignupViewModel by viewModels()
    private val manageViewModel: ManageViewModel by viewModels()
    internal val searchFlightViewModel: SearchFlightViewModel by viewModels()



    private fun setDataToView() {

    }


    private fun setupAdapter() {

        val countryCodeItems : MutableList<CountryCodeItems> = mutableListOf()
        countryItemList.forEach {

            val modelItem = CountryCodeItems(
                countryFlag = it.countryFlag,
                countryCode = it.countryCode,
                countryName = it.countryName,
                maxLength = it.maxLength.toInt(),
                minLength = it.minLength.toInt()
            )
            countryCodeItems.add(modelItem)
        }
        // Both adapters get the same CountryCodeItems list and the same callback, so a position
        // from either one maps to the same country.
        checkinCountryCodeAdapter = CheckinCountryCodeAdapter(
            imageBaseUrl = cmsRepository.aemCountryCode.damPath,
            countryCodeItem = countryCodeItems,
            checkInViewModel = checkInViewModel,
            selectItemListener = ::selectItemListener
        )
        manageCountryCodeAdapter = ManageCountryCodeAdapter(
            imageBaseUrl = cmsRepository.aemCountryCode.damPath,
            countryCodeItem = countryCodeItems,
            manageViewModel = manageViewModel,
            selectItemListener = ::selectItemListener
        )

        binding.recyclerCountryCode.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerCountryCode.adapter = checkinCountryCodeAdapter
        binding.emergencyRecyclerCountryCode.layoutManager = LinearLayoutManager(requireContext())
        binding.emergencyRecyclerCountryCode.adapter = manageCountryCodeAdapter

    }

    private fun selectItemListener(position: Int) {
        // The match is case-sensitive, and equals on a nullable receiver is false for null. Any
        // value other than "primary" or "emergency" leaves both fields unchanged.
        if (contactType != null && contactType.equals("primary")) {
            maxLengthItem = countryItemList[position].maxLength.toInt()
            binding.txtCountryCode.text = countryItemList[position].countryCode

            // This finds the country again by the code text just set, so it returns the first
            // entry with that code. If two countries share a code, say two entries with "+1", the
            // flag comes from the earlier one.
            val countryx = countryItemList.find { it.countryCode == binding.txtCountryCode.text.toString() }
            binding.apply {
                val url = AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + countryx!!.countryFlag
                countryIcon.load(url)
                // A LengthFilter checks only new edits and does not trim text already present.
                // Clearing first keeps an old number from going past the new limit.
                editTextPhone.text.clear()
                // This replaces every filter on the field with the single length filter.
                editTextPhone.filters = arrayOf<InputFilter>(
                        InputFilter.LengthFilter(maxLengthItem))
                binding.recyclerCountryCode.visibility = View.GONE
            }
        }
        if (contactType != null && contactType.equals("emergency")) {
            maxLengthItem = countryItemList[position].maxLength.toInt()
            binding.txtCountryCodeOne.text = countryItemList[position].countryCode
            val countryx = countryItemList.find { it.countryCode == binding.txtCountryCodeOne.text.toString() }
            binding.apply {
                val url = AAIAppHelper.cmsBaseUrl + cmsRepository.aemCountryCode.damPath + countryx!!.countryFlag
                countryIconOne.load(url)
                editTextPhoneOne.text.clear()
                editTextPhoneOne.filters = arrayOf<InputFilter>(
                    InputFilter.LengthFilter(maxLengthItem))
                binding.emergencyRecyclerCountryCode.visibility = View.GONE
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Each time the view is torn down, the passenger details held in bookingViewModel are
        // reset and the wheelchair flags are set back.
        bookingViewModel.resetAddPassDetails()
        addWheelchair = null
        deleteWheelchair = true
    }

    fun returnValue() {

    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            OtherContactsFragment().apply {
                // The two values are stored under the keys "param1" and "param2".
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
