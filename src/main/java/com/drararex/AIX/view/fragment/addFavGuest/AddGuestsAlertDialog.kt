package com.drararex.AIX.view.fragment.addFavGuest

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.navArgs
import com.drararex.AIX.R
import com.drararex.AIX.databinding.AddGuestsAlertDialogBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.model.utility.Utils
import com.drararex.AIX.viewModel.BookingViewModel
import kotlin.jvm.JvmStatic
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

/**
 * A simple [Fragment] subclass.
 * Use the [AddGuestsAlertDialog.newInstance] factory method to
 * create an instance of this fragment.
 */
class AddGuestsAlertDialog : DialogFragment() {
    private var _binding: AddGuestsAlertDialogBinding? = null

    // This property is only valid once onCreateView has run.
    private val binding get() = _binding!!
    // TODO: Rename and change types of parameters
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Parsed lazily from the fragment arguments; a missing or null navFlow throws on first access.
     */
    private val args: AddGuestsAlertDialogArgs by navArgs()
    /**
     * Shared with the hosting activity, so it sees the passengers chosen on the previous screen.
     */
    private val bookingViewModel by sharedViewModel<BookingViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString("param1")
            param2 = it.getString("param2")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Inflate the layout for this fragment
        _binding = AddGuestsAlertDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        AnalyticsUtils.prepareAnalyticsParams(requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), this::class.java, 1))

        // Reapplied on every start so the dialog spans the full width but only as tall as its
        // content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        setupView()
        setupListener()
    }

    private fun setupView() {
        if(args.navFlow == "AddFavGuestsFragScreen"){
            // One guest is taken out of the total with infants, e.g. 4 selected gives 3 in the
            // message.
            val selectedGuests = bookingViewModel.selectedPassengers.value?.let { it.totalCountWithInfant - 1 }
            // Falls back to the general message if no passengers are selected in this flow,
            // since selectedGuests is then null.
            binding.txtMsg.text = if (selectedGuests != null) "${getString(R.string.alertData1)} ${Utils.convertIntToWords(selectedGuests)}  ${getString(R.string.alertData2)}" else getString(R.string.alertData3)
        }else {
            binding.txtMsg.text = getString(R.string.alertData3)
        }
    }

    /**
     * Any tap on OK just dismisses the dialog; it sends no result back.
     */
    private fun setupListener() {
        binding.btnOK.setOnClickListener {
            dialog?.dismiss()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param param1 Parameter 1.
         * @param param2 Parameter 2.
         * @return A new instance of fragment AddGuestsAlertDialog.
         */
        // TODO: Rename and change types and number of parameters
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            AddGuestsAlertDialog().apply {
                arguments = Bundle().apply {
                    putString("param1", param1)
                    putString("param2", param2)
                }
            }
    }
}
