/*
 * Loads a web page into the WebView once, on view creation, from the URL held by the
 * activity-scoped SearchFlightViewModel.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drararex.AIX.databinding.FragmentTermsAndConditionBinding
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shows the terms page whose address the caller stored with SearchFlightViewModel.setWebUrl
 * (e.g. the fare breakup's "terms and conditions" link) in a WebView.
 */
class TermsAndConditionFragment : Fragment() {
    private var _binding: FragmentTermsAndConditionBinding? = null
    private val binding get() = _binding!!
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTermsAndConditionBinding.inflate(inflater, container, false)
        // Reads the current value once instead of observing it. If no URL was set beforehand, the
        // WebView stays blank, and later setWebUrl calls do not reach this view.
        searchFlightViewModel.getWebUrl().value?.let { binding.webView.loadUrl(it) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
