/*
 * Searches GST invoices for a booking by carrier, origin airport and PNR, and opens the invoice
 * list when invoices come back. The origin lives in the activity-shared SearchFlightViewModel: the
 * search screen fills it, and onResume copies it into the two labels. The search button checks the
 * input, sets searched and posts the request through the shared HomeViewModel. The observer acts
 * only while searched is true, showing the loader or the not-found text, or navigating.
 */
package com.drararex.AIX.view.fragment.gstInvoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentGstInvoiceBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.GSTInvoiceRequest
import com.drararex.AIX.model.utility.Status
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * GST invoice search (drawer "gstInvoice"): airline, origin airport (picked on the search screen,
 * which sets the shared search origin) and PNR. A found booking opens the invoice list, which
 * reads the same HomeViewModel result.
 */
class GstInvoiceFragment : Fragment() {

    private var _binding: FragmentGstInvoiceBinding? = null

    /**
     * Valid between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private val homeViewModel: HomeViewModel by sharedViewModel()
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    /**
     * Set by the search button, so only a search made on this visit opens the list.
     */
    private var searched = false

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGstInvoiceBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.gst_invoice))
        binding.title.adapter = ArrayAdapter(
            requireContext(), android.R.layout.simple_spinner_dropdown_item,
            listOf(AAIAppHelper.kI5CarrierCode, "IX")
        )
        // The not-found text stays hidden until a search fails or returns no invoices.
        binding.invalidFlightDesc.visibility = View.GONE
        setupListeners()
        setupViewModel()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // The airport picker pops back here after setting the shared origin.
        searchFlightViewModel.getOrigin().value?.let {
            binding.txtfromcity.text = it.stationCode
            binding.txtAirport.text = it.stationName
        }
    }

    private fun setupListeners() {
        // Both origin views open the same picker with the argument "fromDestination"; the chosen
        // airport is read back in onResume, not here.
        val pickOrigin = View.OnClickListener {
            findNavController().navigate(
                GstInvoiceFragmentDirections.actionGstInvoiceFragmentToSearchFragment("fromDestination")
            )
        }
        binding.editTxtOrigin.setOnClickListener(pickOrigin)
        binding.txtfromcity.setOnClickListener(pickOrigin)
        binding.btnSearch.setOnClickListener {
            Utils.hideSoftKeyboard(requireActivity())
            val pnr = binding.editTextPnr.text.toString().trim()
            val origin = searchFlightViewModel.getOrigin().value?.stationCode
            // PNR is checked first, so with both fields empty only the PNR message shows, and
            // nothing is posted until both checks pass.
            if (pnr.isEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please enter PNR / Booking Reference No.")
            } else if (origin.isNullOrEmpty()) {
                Utils.showSnackbar(requireActivity(), "Please select airport")
            } else {
                searched = true
                val request = GSTInvoiceRequest(pnr = pnr, originCode = origin)
                // Only a selection equal to "IX" goes to postGstInvoiceIX; any other selection
                // goes to postGstInvoice.
                if (binding.title.selectedItem == "IX") {
                    homeViewModel.postGstInvoiceIX(request)
                } else {
                    homeViewModel.postGstInvoice(request)
                }
            }
        }
    }

    private fun setupViewModel() {
        // LiveData gives a newly attached observer its latest value, so a result from an earlier
        // visit arrives as soon as the view is created; the searched check drops it.
        homeViewModel.fetchGstInvoice().observe(viewLifecycleOwner, Observer {
            if (it == null || !searched) return@Observer
            when (it.status) {
                Status.LOADING -> Utils.showLoader(requireActivity())
                Status.SUCCESS -> {
                    Utils.hideLoader(requireActivity())
                    // Clearing searched before navigating stops the replayed SUCCESS from
                    // reopening the list when the user returns from it.
                    searched = false
                    // A null response, null data or an empty Invoices list all count as not found.
                    if (it.data?.data?.Invoices.isNullOrEmpty()) {
                        binding.invalidFlightDesc.visibility = View.VISIBLE
                    } else {
                        binding.invalidFlightDesc.visibility = View.GONE
                        findNavController().navigate(R.id.action_gstInvoiceFragment_to_gstInvoiceFragmentList)
                    }
                }
                else -> {
                    Utils.hideLoader(requireActivity())
                    searched = false
                    // A 401 also opens the session time-out dialog, and every non-success status
                    // shows the not-found text.
                    if (it.code == 401) Utils.sessionTimeOutDialog(requireActivity())
                    binding.invalidFlightDesc.visibility = View.VISIBLE
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding releases the view while the fragment stays on the back stack;
        // reading binding after this throws.
        _binding = null
    }
}
