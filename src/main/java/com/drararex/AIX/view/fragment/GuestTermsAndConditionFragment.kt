/*
 * Opens the chosen terms or privacy page. onCreateView creates a WebView in code and adds it to
 * the inflated root at full size. It then loads whatever address SearchFlightViewModel.getWebUrl
 * holds at that moment.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.drararex.AIX.databinding.FragmentGuestTermsAndConditionBinding
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * Shows the terms, terms-of-use or privacy page picked on the payment screens: the address comes
 * from SearchFlightViewModel.getWebUrl and is loaded in a WebView filling the screen.
 */
class GuestTermsAndConditionFragment : Fragment() {
    private var _binding: FragmentGuestTermsAndConditionBinding? = null
    private val binding get() = _binding!!
    /**
     * Shared with the activity, so the address set by the payment screen is visible here.
     */
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentGuestTermsAndConditionBinding.inflate(inflater, container, false)
        // A new WebView is made on every onCreateView with default settings, so JavaScript stays
        // off.
        val webView = WebView(requireContext())
        binding.root.addView(webView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Reads the current value once without observing. A null address loads nothing, and later
        // changes are not followed.
        searchFlightViewModel.getWebUrl().value?.let { webView.loadUrl(it) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding along with the WebView held by its root.
        _binding = null
    }
}
