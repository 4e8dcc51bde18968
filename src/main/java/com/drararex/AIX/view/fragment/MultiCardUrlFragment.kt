package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.drararex.AIX.databinding.FragmentMultiCardUrlBinding
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.activity.FlightSearchActivty
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.HomeViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * The web page of the drawer's page items, the home cards and the add-on info links: the caller
 * stores the address and the title with HomeViewModel.webUrl / webViewTitle, then navigates here;
 * the page opens in the app's WebView under that title.
 */
class MultiCardUrlFragment : Fragment() {
    private var _binding: FragmentMultiCardUrlBinding? = null
    private val binding get() = _binding!!
    private val homeViewModel: HomeViewModel by sharedViewModel()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentMultiCardUrlBinding.inflate(inflater, container, false)
        val title = homeViewModel.webViewTitle ?: ""
        when (val context = activity) {
            is BookingActivity -> context.getToolBar(title, 2)
            is FlightSearchActivty -> context.getToolBar(title)
            is MainActivity -> context.getToolBar(title)
        }
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        // Links inside the page stay in this WebView.
        binding.webView.webViewClient = WebViewClient()
        homeViewModel.webUrl?.let { binding.webView.loadUrl(it) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
