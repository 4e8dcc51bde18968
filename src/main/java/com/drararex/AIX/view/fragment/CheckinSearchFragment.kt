/*
 * Shows a filterable list of states or countries for one check-in passenger, picked by the
 * searchType nav argument, and writes the tapped item onto that passenger's details before popping
 * back. onStart fills the adapter from the view model's cached states or countries response. It
 * then attaches a text watcher that reruns populateList on every edit, and observes
 * getSearchedItems to swap in each new list. The view model is shared through Koin's
 * sharedViewModel, and the CheckInService built in onCreateView wraps that same instance. In
 * onStart the adapter must exist before the observer is attached and before the first populateList
 * call.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.databinding.FragmentCheckinSearchBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.checkIn.CountryAndStateResponseItem
import com.drararex.AIX.model.services.CheckInService
import com.drararex.AIX.model.services.CheckInServiceImpl
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.SearchType
import com.drararex.AIX.view.adapters.SearchListAdapter
import com.drararex.AIX.viewModel.CheckInViewModel
import kotlin.collections.emptyList
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Keys for the bundle that newInstance writes and onCreate reads back into param1 and param2.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class CheckinSearchFragment : Fragment() {

    private lateinit var checkInService : CheckInService
    private val checkInViewModel : CheckInViewModel by sharedViewModel()
    private val args: CheckinSearchFragmentArgs by navArgs()
    private var param1: String? = null
    private var param2: String? = null
    private var _binding : FragmentCheckinSearchBinding? = null
    /**
     * Throws if used before onCreateView has set _binding.
     */
    private val binding get() = _binding!!
    private lateinit var searchListAdapter: SearchListAdapter
    /**
     * Holds the last watcher so setupListeners can detach it, since onStart runs on every return
     * to the screen and would otherwise stack watchers that each call populateList per keystroke.
     */
    private var searchWatcher: TextWatcher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCheckinSearchBinding.inflate(inflater,container,false)
        // The service is built from the same shared view model, so passenger edits made through it
        // reach other screens that use that view model.
        this.checkInService = CheckInServiceImpl(this.checkInViewModel)
        return binding.root
    }
    override fun onStart() {
        super.onStart()
        setSearchAdapter()
        setupListeners()
        setupViewModel()
        // Asks for an empty-query list only after the observer is attached, so whatever the view
        // model posts reaches the adapter.
        checkInViewModel.populateList("",args.searchType)
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(),AAIAppHelper.screenView,AnalyticsUtils.fetchAnalyticsBundle(requireActivity(),javaClass,2))
    }

    private fun setupViewModel() {
        // A null list is ignored, leaving the adapter's current items on screen.
        val observer = Observer<List<CountryAndStateResponseItem>?> { newlist ->
            newlist?.let { this.searchListAdapter.updateSearchList(it) }
        }
        checkInViewModel.getSearchedItems().observe(viewLifecycleOwner,observer)
    }

    private fun setupListeners() {
        searchWatcher?.let { binding.inputSearch.removeTextChangedListener(it) }
        val watcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                // Each edit sends the full current text together with the screen's search type.
                checkInViewModel.populateList(s.toString(),args.searchType)
            }

        }
        searchWatcher = watcher
        binding.inputSearch.addTextChangedListener(watcher)
    }

    private fun setSearchAdapter(){
        // Stays empty when the matching response has not loaded or its data is null, so the list
        // starts blank until the observer delivers items.
        var data : List<CountryAndStateResponseItem> = emptyList()
        when(args.searchType){
            SearchType.STATE -> {
                data = this.checkInViewModel.statesResp.value?.data ?: emptyList()
            }
            SearchType.NATIONALITY -> {
                data = this.checkInViewModel.countriesResp.value?.data ?: emptyList()
            }
        }
        // The method reference lets the adapter call selectionListener when a row is tapped.
        this.searchListAdapter = SearchListAdapter(data,this::selectionListener)
        binding.listSearchItems.apply {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = this@CheckinSearchFragment.searchListAdapter
        }
    }

    // Stores the picked item on the passenger's check-in details and returns to the previous screen
    private fun selectionListener(selectedItem : CountryAndStateResponseItem){
        // pasIndex from the nav args selects which passenger is updated, and if
        // checkInPassengerDetails is null nothing is stored but the screen still closes.
        val passDetails = this.checkInService.checkedInPassengerList[args.pasIndex]
        when(args.searchType){
            SearchType.STATE -> {
                passDetails.checkInPassengerDetails?.stateName = selectedItem.name
                passDetails.checkInPassengerDetails?.stateCode = selectedItem.provinceStateCode
            }
            SearchType.NATIONALITY -> {
                passDetails.checkInPassengerDetails?.nationality = selectedItem.name
                passDetails.checkInPassengerDetails?.countryCode = selectedItem.countryCode
            }
        }
        this.findNavController().popBackStack()
    }

    /**
     * Fragments created this way have no searchType or pasIndex keys, so args falls back to STATE
     * and passenger 0.
     */
    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            CheckinSearchFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
