/*
 * Shows the sign-up congratulations screen. On each view creation it inflates the layout, wires
 * the Continue button to the home destination and reports a screen view to analytics. Unlike the
 * sibling sign-up fragments, it keeps its binding in a lateinit property and uses no view model.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentNeuPassCongralutionsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.activity.MainActivity

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [NeuPassCongralutionsFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class NeuPassCongralutionsFragment : Fragment() {
    /**
     * Reassigned on every onCreateView; reading it before the first call throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentNeuPassCongralutionsBinding
    private var param1: String? = null
    private var param2: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        binding = FragmentNeuPassCongralutionsBinding.inflate(inflater, container, false)
        setupListeners()
        // The host must be a MainActivity, or this cast fails.
        val activityMain = (activity as MainActivity)

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity() as Activity,
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, this::class.java, 0)
        )
        return binding.root
    }

    /**
     * Marks this method for lint as needing Android Q (API 29) or later.
     */
    @RequiresApi(Build.VERSION_CODES.Q)
    private fun setupListeners() {
        // Continue leaves the sign-up flow for the home screen.
        binding.btnContinue.setOnClickListener {
            findNavController().navigate(R.id.homeFragment)
        }
    }



    companion object {

        /**
         * Packs both strings into the arguments bundle under the keys that onCreate reads back
         * into param1 and param2.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            NeuPassCongralutionsFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
