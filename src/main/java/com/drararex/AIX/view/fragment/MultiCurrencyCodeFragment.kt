/*
 * Shows a searchable list of currencies taken from the CMS repository's home model and saves the
 * user's choice under the "CurrencyCode" key through Utils. onCreateView sets the host's toolbar
 * title, builds the adapter from the full currency list and then wires the search box and the
 * label showing the current code. Each search edit rebuilds a filtered list from the repository's
 * full list and hands it to the adapter. Tapping a row stores the code and goes back.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentMultiCurrencyCodeBinding
import com.drararex.AIX.model.entity.HomeCurrencyDetail
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.FlightSearchActivty
import com.drararex.AIX.view.activity.MainActivity
import org.koin.android.ext.android.inject

class MultiCurrencyCodeFragment : Fragment() {

    private var _binding: FragmentMultiCurrencyCodeBinding? = null
    /**
     * Throws if read while _binding is null, so it is only used after onCreateView assigns it.
     */
    private val binding get() = _binding!!
    private val cmsRepository: CmsRepository by inject()
    private lateinit var multiCurrencyAdapter: MultiCurrencyCodeRecyclerViewAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMultiCurrencyCodeBinding.inflate(inflater, container, false)
        // A MainActivity host gets the title through its own getToolBar. Any other host is cast to
        // FlightSearchActivty. A null activity does nothing because of the safe calls.
        if (activity is MainActivity) (activity as MainActivity?)?.getToolBar(getString(R.string.select_currency))
        else (activity as FlightSearchActivty?)?.getToolBar(getString(R.string.select_currency))

        // The adapter must exist before the listeners are wired, because filter() reads the
        // lateinit multiCurrencyAdapter.
        setMultiCurrencyAdapter()
        setupListeners()
        return binding.root
    }

    private fun setupListeners() {
        // Shows the code saved by an earlier selection under the same key that selectionListener
        // writes.
        binding.selectedCurrencyCodeTextView.text = Utils.getString(requireContext(), "CurrencyCode")
        binding.inputSearchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                filter(editable.toString())
            }

            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }
        })

        // Tapping the label leaves the screen without changing the stored code.
        binding.selectedCurrencyCodeTextView.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun setMultiCurrencyAdapter() {
        // The !! throws if the repository's home model has not been loaded yet.
        val currencyList = cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails
        multiCurrencyAdapter = MultiCurrencyCodeRecyclerViewAdapter(currencyList, ::selectionListener)
        binding.currencyListRecyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.currencyListRecyclerView.adapter = multiCurrencyAdapter
    }

    /**
     * Passed to the adapter as a function reference and run when a row is tapped. Persisting the
     * code lets the adapter highlight it and the label show it on later visits.
     */
    private fun selectionListener(homeCurrencyDetail: HomeCurrencyDetail) {
        binding.selectedCurrencyCodeTextView.text = homeCurrencyDetail.currencyCode
        Utils.putString(requireContext(), "CurrencyCode", homeCurrencyDetail.currencyCode)
        activity?.onBackPressed()
    }

    /**
     * Matches on name or code, ignoring case. For example, "us" keeps an item with code "USD".
     * Empty text keeps every item, because contains("") is true, so clearing the box restores the
     * full list.
     */
    private fun filter(text: String) {
        val filteredList = ArrayList<HomeCurrencyDetail>()
        for (item in cmsRepository.aemHomeModel!!.items.root.items.header.currencyModel.currencyDetails) {
            if (item.currencyName.contains(text, ignoreCase = true) || item.currencyCode.contains(text, ignoreCase = true)) filteredList.add(item)
        }
        multiCurrencyAdapter.updateCurrencySearchList(filteredList)
    }
}
