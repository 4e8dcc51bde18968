/*
 * Shows the change-password OTP screen. onCreateView inflates the binding and titles the host
 * toolbar with the account string. It then logs a screen-view analytics event built from this
 * class. newInstance puts two strings into the arguments Bundle, and onCreate copies them back
 * into fields when the fragment is created or recreated.
 */
package com.drararex.AIX.view.fragment.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentChangePwdOtpBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.activity.MainActivity

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class ChangePwdOtpFragment : Fragment() {

    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null
    private var _binding: FragmentChangePwdOtpBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!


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
    ): View {
        _binding = FragmentChangePwdOtpBinding.inflate(inflater,container,false)
        (activity as MainActivity?)?.apply {
            // Runs only when the host activity is non-null; a host that is not a MainActivity
            // makes the cast throw.
            getToolBar(getString(R.string.account))
        }
        // The event is logged after the toolbar title is set.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 0)
        );
        return binding.root
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            ChangePwdOtpFragment().apply {
                // Bundle arguments persist across recreation, unlike constructor parameters, which
                // a fragment cannot rely on.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
