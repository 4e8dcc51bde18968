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
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 */
class LoginUsingPwdFragment : Fragment() {
    /**
     * Set on each onCreateView and cleared in onDestroyView, so it does not keep the old view alive.
     */
    private var _binding: FragmentLoginUsingPwdBinding? = null
    private val binding get() = _binding!!

    /**
     * Activity-shared: the nav flow set below lives in the same instance LoyaltyEnrollmentFragment
     * reads.
     */
    private val loginSignupViewModel: LoginSignupViewModel by sharedViewModel()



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
        _binding = FragmentLoginUsingPwdBinding.inflate(inflater, container, false)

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

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setupListeners() {
        binding.btnLogin.setOnClickListener {
            // The literal must match the "emailIdFlow" check in LoyaltyEnrollmentFragment.
            loginSignupViewModel.setNavFlow("emailIdFlow")
            findNavController().navigate(R.id.loginUsingPasswordFragment)
        }


    }
}
