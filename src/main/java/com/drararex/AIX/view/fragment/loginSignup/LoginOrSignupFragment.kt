/*
 * Shows the login-or-signup entry screen. On each view creation it inflates the layout, has the
 * host MainActivity show a toolbar titled with the login_or_signup string, and reports a screen
 * view to analytics. The binding lives only between onCreateView and onDestroyView. The optional
 * param1 and param2 arguments are read in onCreate, before any view exists.
 */
package com.drararex.AIX.view.fragment.loginSignup

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentLoginOrSignupBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.LoginSignupViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class LoginOrSignupFragment : Fragment() {

    private var _binding: FragmentLoginOrSignupBinding? = null
    private val binding get() = _binding!!

    private val cmsRepository: CmsRepository by inject()

    private var param1: String? = null
    private var param2: String? = null

    /**
     * Unlike the sibling screens that use sharedViewModel, this instance is scoped to this
     * fragment. Values set on it are therefore not seen by the other sign-up fragments.
     */
    private val loginSignupViewModel: LoginSignupViewModel by viewModel()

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
        _binding = FragmentLoginOrSignupBinding.inflate(inflater, container, false)

        // The host must be a MainActivity, or this cast fails.
        val activityMain = (activity as MainActivity)
        activityMain.let {
            it.getToolBar(getString(R.string.login_or_signup),0, false, false, showFilter = false)

        }

        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity() as Activity,
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity() as Activity, this::class.java, 0)
        )

        return binding.root
    }





    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
