package com.drararex.AIX.view.fragment.travelCertificate

import android.text.InputFilter
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.model.entity.Countryx
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponseItem
import com.drararex.AIX.model.entity.loginSignup.CountryCodeItems
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.view.adapters.SearchListAdapter
import com.drararex.AIX.view.adapters.loginSignup.CountryCodeAdapter
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.android.ext.android.inject

class TravelPaymentOptionFragment :
    Fragment() {
    private lateinit var countryItemList: List<Countryx>
    private var maxLengthItem: Int = 0
    private var minLengthItem: Int = 0

    val checkInViewModel by viewModels<CheckInViewModel>()
    val loginSignupViewModel by viewModels<LoginSignupViewModel>()

    private val cmsRepository: CmsRepository by inject()

    private fun setupCountryCodeAdapter() {
        val countryCodeList: ArrayList<CountryCodeItems> = arrayListOf()
        // maxLength and minLength are converted with toInt(), so each entry must carry a valid
        // integer for both.
        countryItemList.forEach {
            countryCodeList.add(
                CountryCodeItems(
                    it.countryFlag,
                    it.countryCode,
                    it.countryName,
                    it.maxLength.toInt(),
                    it.minLength.toInt()
                )
            )
        }
        // The adapter reports a row index, which selectItemListener reads from countryItemList, so
        // both lists must keep the same order.
        val countryCodeAdapter = CountryCodeAdapter(
            cmsRepository.getAemCountryCode().damPath,
            countryCodeList, loginSignupViewModel
        ) {
            selectItemListener(it)
        }
        val recyclerView = getBinding().countryCodeRecyclerView
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = countryCodeAdapter
    }

    private fun selectItemListener(index: Int) {
        val recyclerView = getBinding().countryCodeRecyclerView
        // The list is hidden once a code is picked.
        recyclerView.visibility = View.GONE
        val textViewCountryCode = getBinding().txtCountryCode
        textViewCountryCode.text = countryItemList[index].countryCode
        // Both lookups re-find the entry whose countryCode equals the picked row's code, so the
        // first entry with that code supplies the lengths; the !! cannot fail because the picked
        // entry itself always matches.
        maxLengthItem =
            countryItemList.find { it.countryCode == countryItemList[index].countryCode }!!.maxLength.toInt()
        minLengthItem =
            countryItemList.find { it.countryCode == countryItemList[index].countryCode }!!.minLength.toInt()
        getBinding().mobileNumberEditText.text.clear()
        // Replacing the filters array drops any earlier filters, leaving only the length cap; the
        // text is cleared first so a number typed for a longer code is not left over the new
        // limit.
        getBinding().mobileNumberEditText.filters = arrayOf(
            InputFilter.LengthFilter(maxLengthItem)
        )
    }

    // Country fetching

    private lateinit var searchListAdapter: SearchListAdapter

    private fun setCountryListAdapter() {
        // Throws if the countries response or its data is still null, so this must run only after
        // the countries have loaded; the cast to the item list is unchecked.
        val countriesList =
            checkInViewModel.countriesResp.value?.data!! as List<CountryAndStateResponseItem>
        searchListAdapter = SearchListAdapter(countriesList) {
            selectionListener(it)
        }
        val countryListRecyclerView = getBinding().countryListRecyclerView
        countryListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        countryListRecyclerView.adapter = searchListAdapter
    }

    private fun selectionListener(selectedItem: CountryAndStateResponseItem) {
        val recyclerView = getBinding().countryListRecyclerView
        recyclerView.visibility = View.GONE
        getBinding().countryListTextView.text = selectedItem.name
    }
}
