/*
 * Shows the family-and-friends account screen: it inflates a view binding, sets the host
 * activity's toolbar title, wires the add-guest and feedback buttons, and logs a screen-view
 * analytics event. The binding is only valid between onCreateView and onDestroyView, and every
 * view access here goes through it. The add-guest button moves to another navigation destination.
 * The feedback button opens an NPS form filled with the signed-in user's stored id, name and
 * email, plus the screen title held by the activity-shared HomeViewModel.
 */
package com.drararex.AIX.view.fragment.account

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import coil.load
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentFamilyAndFriendsBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.viewModel.HomeViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class FamilyAndFriendsFragment : Fragment() {
    private var _binding: FragmentFamilyAndFriendsBinding? = null
    /**
     * Non-null accessor over _binding; it throws if read before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!
    private var param1: String? = null
    private var param2: String? = null

    // Shared with the host activity
    internal val homeViewModel: HomeViewModel by sharedViewModel()
    // Injected via Koin
    private val cmsRepository: CmsRepository by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments exist only when the fragment is built through newInstance; otherwise both
        // params stay null.
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment framework adds the returned root to the
        // container itself.
        _binding = FragmentFamilyAndFriendsBinding.inflate(inflater, container, false)
        (activity as MainActivity?)?.getToolBar(getString(R.string.family_n_friends))
        // Must run after inflation, since the listeners are set on views reached through the
        // binding.
        setupListeners()
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity() as Activity, AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity() as Activity,
                this@FamilyAndFriendsFragment.javaClass,
                0
            )
        )
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the view hierarchy while the fragment instance itself may
        // live on.
        _binding = null
    }

    private fun setupView() {
        // Family image from the CMS account model
        cmsRepository.getAemMyAccountModel().items.root.items.responsivegrid.items.tcp_account_manageme.accountFamilyFriends.let {
            val imgUrl = it.familyImg ?: ""
            if (imgUrl.isNotEmpty()) {
                binding.imgFamily.load(Utils.aemImageUrl(imgUrl))
            }
        }
    }

    private fun setupListeners() {
        binding.btnAddGuest.setOnClickListener {
            // findNavController throws IllegalStateException if this fragment is not hosted inside
            // a navigation host.
            val navController = findNavController()
            navController.navigate(R.id.addGuestDetailsFragment)
        }

        // Open NPS feedback form
        binding.npsFeedbackButton.setOnClickListener {
            // The feedback call runs on the main thread; requireActivity inside it throws
            // IllegalStateException if the fragment has lost its activity by then.
            lifecycleScope.launch {
                withContext(Dispatchers.Main) {
                    // First and last names are joined with no separator, and a missing screen
                    // title is sent as an empty string.
                    NPSFeedbackUtils.fnOpenLitmusFeedback(
                        requireActivity() as android.content.Context,
                        AAIAppHelper.feedbackNpsid,
                        Utils.getString(requireActivity() as android.content.Context, AAIAppHelper.USER_ID).toString(),
                        true,
                        false,
                        false,
                        true,
                        homeViewModel.screenTitle.value ?:"" ,
                        Utils.getDecryptedString(requireActivity() as android.content.Context, AAIAppHelper.USER_FIRST_NAME).toString() +
                                Utils.getDecryptedString(requireActivity() as android.content.Context, AAIAppHelper.USER_LAST_NAME).toString(),
                        Utils.getDecryptedString(requireActivity() as android.content.Context, AAIAppHelper.USER_EMAIL).toString()
                    )
                }
            }

        }


    }

    companion object {
        /**
         * Lets Java callers use FamilyAndFriendsFragment.newInstance without going through
         * Companion.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            FamilyAndFriendsFragment().apply {
                // The arguments bundle is kept across fragment recreation and read back in
                // onCreate.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
