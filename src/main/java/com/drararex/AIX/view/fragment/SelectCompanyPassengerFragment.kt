package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentSelectCompanyPassengerBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.view.adapters.SelectCompanyPassengerAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A simple [Fragment] subclass.
 * Use the [SelectCompanyPassengerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
// TODO: Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * Dialog for picking a passenger, sharing BookingViewModel with the host screen.
 */
class SelectCompanyPassengerFragment : DialogFragment() {
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    private lateinit var selectCompanyPassengerAdapter: SelectCompanyPassengerAdapter
    /**
     * sharedViewModel gives the activity-scoped instance, so selections made here are visible to
     * the screen that opened the dialog.
     */
    private val bookingViewModel: BookingViewModel by sharedViewModel()

    /**
     * The binding is held as nullable so it can be dropped with the view; binding throws if read
     * before onCreateView sets it.
     */
    private var _binding: FragmentSelectCompanyPassengerBinding? = null

    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = FragmentSelectCompanyPassengerBinding.inflate(inflater, container, false)
        // Both passenger lists must already be loaded; a null value here throws before the adapter
        // is built.
        val selectedPassengers = bookingViewModel.getSelectedPassengers().value!!
        val detailPassengers = bookingViewModel.getDetailedPassengers().value!!

        // The adapter gets the view model directly, so it can change the shared selection itself.
        selectCompanyPassengerAdapter =
            SelectCompanyPassengerAdapter(
                this,
                selectedPassengers,
                detailPassengers,
                ::selectItemListener,
                bookingViewModel
            )

        binding.apply {
            recyclerSelectGuest.layoutManager = LinearLayoutManager(requireContext())
            recyclerSelectGuest.adapter = selectCompanyPassengerAdapter
        }
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(
                requireActivity(),
                this::class.java,
                1
            )
        )
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // The width is set in onStart because the dialog window exists by then; the dialog fills
        // the screen width and wraps its height.
        dialog?.window?.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.WRAP_CONTENT
        )
    }

    /**
     * position is ignored; each call only replaces the list's click listener, which tints the list
     * red and closes the dialog.
     */
    private fun selectItemListener(position: Int) {
        binding.recyclerSelectGuest.setOnClickListener {
            binding.recyclerSelectGuest.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.tintRed)
            )
            dismiss()

        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment SelectCompanyPassengerFragment.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            SelectCompanyPassengerFragment().apply {
                // Both values are stored under the placeholder keys, but this class never reads
                // param1 or param2 back.
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
