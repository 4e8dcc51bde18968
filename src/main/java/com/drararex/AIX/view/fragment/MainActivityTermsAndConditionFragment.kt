package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.drararex.AIX.databinding.FragmentTermsAndConditionBinding
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The drawer footer's pages (condition of carriage, terms and conditions, privacy policy) and the
 * sign-up terms: the caller stores the address with SearchFlightViewModel.setWebUrl and navigates
 * here; the page opens in a WebView.
 */
class MainActivityTermsAndConditionFragment : Fragment() {
    private var _binding: FragmentTermsAndConditionBinding? = null
    private val binding get() = _binding!!
    private val searchFlightViewModel: SearchFlightViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentTermsAndConditionBinding.inflate(inflater, container, false)
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.webViewClient = WebViewClient()
        searchFlightViewModel.getWebUrl().value?.let { binding.webView.loadUrl(it) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
