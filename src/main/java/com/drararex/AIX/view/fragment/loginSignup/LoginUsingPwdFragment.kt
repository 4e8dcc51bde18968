package com.drararex.AIX.view.fragment.loginSignup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentLoginUsingPwdBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 */
class LoginUsingPwdFragment : Fragment() {
    /**
     * Reassigned on each onCreateView and never cleared, so it keeps the old view alive after
     * onDestroyView.
     */
    private lateinit var binding: FragmentLoginUsingPwdBinding

    /**
     * Fragment-scoped: the nav flow set below lives in this instance, not in the activity-shared
     * one LoyaltyEnrollmentFragment reads.
     */
    private val loginSignupViewModel: LoginSignupViewModel by viewModel()



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentLoginUsingPwdBinding.inflate(inflater, container, false)

        // Must follow the inflate, since it reads binding.
        setupListeners()

        // Same analytics call as the sibling fragments.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 0)
        )

        return binding.root
    }

    private fun setupListeners() {
        binding.btnLogin.setOnClickListener {
            // The literal must match the "emailIdFlow" check in LoyaltyEnrollmentFragment.
            loginSignupViewModel.setNavFlow("emailIdFlow")
            findNavController().navigate(R.id.loginUsingPasswordFragment)
        }


    }
}
