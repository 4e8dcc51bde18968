package com.drararex.AIX.view.fragment.loginSignup

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drararex.AIX.databinding.FragmentHyperLinkBinding
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class HyperLinkFragment : Fragment() {
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentHyperLinkBinding? = null
    /**
     * Throws if read before onCreateView or after the binding is cleared; only the inflate in
     * onCreateView assigns it.
     */
    private val binding get() = _binding!!

    /**
     * Shared with the sign-up screens, which set webUrl and the page title (navFlow) before
     * navigating here.
     */
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        _binding = FragmentHyperLinkBinding.inflate(inflater, container, false)

        // Hard cast: this fragment must be hosted by MainActivity, otherwise it throws
        // ClassCastException.
        val activityMain = (activity as MainActivity)
        activityMain.let {
            val title = loginSignupViewModel.navFlow
            it.getToolBar(title, 0, true, false, false)
        }

        setupListeners()
        setupViewModels()

        // Open the hyperlink in an external viewer after a short delay
        val handler = Handler(Looper.getMainLooper())
        // Runs one second later on the main looper; skipped if the fragment is no longer
        // attached by then.
        handler.postDelayed({
            if (!isAdded) return@postDelayed
            val openURL = Intent(Intent.ACTION_VIEW)
            // If no installed app can handle this ACTION_VIEW intent, nothing is opened.
            openURL.data = Uri.parse(loginSignupViewModel.webUrl)
            try {
                startActivity(openURL)
            } catch (e: ActivityNotFoundException) {
            }
        }, 1000)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
    }

    private fun setupViewModels() {
    }


}
