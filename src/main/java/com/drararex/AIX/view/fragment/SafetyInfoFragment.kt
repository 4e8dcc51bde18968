/*
 * Shows the check-in guidelines screen. When its view is created, it sets the host toolbar title,
 * logs a screen view to analytics, and fills two labels and two vertical lists from check-in
 * content the CMS repository already holds. The view binding exists only between onCreateView and
 * onDestroyView, and both adapters are rebuilt each time the view is created. Arguments stored by
 * newInstance are read back in onCreate.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSafetyInfoBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.repository.CmsRepository
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.activity.MainActivity
import com.drararex.AIX.view.adapters.SafetyInfoAdapter
import com.drararex.AIX.view.adapters.SafetyInfoCheckinAdapter
import org.koin.android.ext.android.inject
import kotlin.jvm.JvmStatic

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * A simple [Fragment] subclass.
 * Use the [SafetyInfoFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class SafetyInfoFragment : Fragment() {
    private val cmsRepository: CmsRepository by inject()
    private var param1: String? = null
    private var param2: String? = null
    var safetyInfoAdapter: SafetyInfoAdapter? = null
    var safetyInfoCheckinAdapter: SafetyInfoCheckinAdapter? = null
    private var _binding: FragmentSafetyInfoBinding? = null
    /**
     * Throws if used before onCreateView or after onDestroyView, because _binding is null at those
     * times.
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
    ): View? {
        _binding = FragmentSafetyInfoBinding.inflate(inflater, container, false)
        // A nullable cast: a detached fragment skips the toolbar call, but a host that is not a
        // MainActivity makes the cast throw.
        val activity = activity as MainActivity?
        if (activity != null) {
            activity.getToolBar(getString(R.string.check_in_guidelines), 0, true, false, false)
        }
        // Runs on every view creation, so returning to this screen from the back stack logs
        // another screen view.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.getScreenView(),
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this.javaClass, 2)
        )

        // Reads content the repository already holds; nothing here fetches it, so it has to be
        // loaded before this screen opens.
        val data = cmsRepository.aemCheckInHomeModel.items.root.items.responsivegrid.items
        binding.apply {
            // The multi_icon_621663522 section feeds label 1 and the first list, and the
            // multi_icon section feeds label 2 and the second list.
            txtlabel1.text = data.multi_icon_621663522.titleText
            txtlabel2.text = data.multi_icon.titleText
            safetyInfoAdapter = SafetyInfoAdapter(data.multi_icon_621663522.icons)
            recyclerSafetyInfo1.layoutManager = LinearLayoutManager(requireContext())
            recyclerSafetyInfo1.adapter = safetyInfoAdapter
            safetyInfoCheckinAdapter = SafetyInfoCheckinAdapter(
                data.multi_icon.icons
            )
            recyclerSafetyInfo2.layoutManager = LinearLayoutManager(requireContext())
            recyclerSafetyInfo2.adapter = safetyInfoCheckinAdapter
        }
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        setupListeners()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops the fragment from holding the destroyed view hierarchy while
        // it waits on the back stack.
        _binding = null
    }

    private fun setupListeners() {}

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SafetyInfoFragment.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SafetyInfoFragment().apply {
                // The arguments bundle is kept when the system re-creates the fragment, so
                // onCreate can restore param1 and param2 from it.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
