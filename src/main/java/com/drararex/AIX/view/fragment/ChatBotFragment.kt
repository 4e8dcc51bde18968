package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentChatBotBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.view.activity.MainActivity

/**
 * Chat with Tia (drawer item R.id.tia): the content site's chat page in a WebView. MainActivity
 * bares the header before navigating here; the title is set as for the other drawer pages.
 */
class ChatBotFragment : Fragment() {
    private var _binding: FragmentChatBotBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentChatBotBinding.inflate(inflater, container, false)
        (activity as? MainActivity)?.getToolBar(getString(R.string.chat_with_tia))
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(AAIAppHelper.cmsBaseUrl + CHAT_PAGE)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /** The chat page's path on the content site (the code names no address for it). */
        const val CHAT_PAGE = "/chat-with-tia"
    }
}
