/*
 * Shows a dialog with a header line and a short text, and a close button that dismisses it. Both
 * strings are saved in the arguments bundle, either by the init block or by newInstance. onCreate
 * reads them back into the fields, so a re-created dialog shows the same text. onCreateView
 * inflates the layout, hands this dialog's view models to AnalyticsUtils, fills the views and
 * wires the button, in that order.
 */
package com.drararex.AIX.view.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.drararex.AIX.databinding.ActivityDialogSeatInfoBinding
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.viewModel.BookingViewModel
import com.drararex.AIX.viewModel.CheckInViewModel
import com.drararex.AIX.viewModel.HomeViewModel
import com.drararex.AIX.viewModel.LoginSignupViewModel
import com.drararex.AIX.viewModel.ManageViewModel
import com.drararex.AIX.viewModel.SearchFlightViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Keys for the header and short text in the arguments bundle, used by init, onCreate and
 * newInstance.
 */
private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

class SeatInfoDialog(var headerText: String, var shortText: String) :
    DialogFragment() {

    // The fragment manager re-creates a dialog (rotation, process restore) through a constructor
    // without arguments, then hands it the arguments saved here.
    constructor() : this("", "")

    /**
     * Runs for every constructor, including the no-argument one; newInstance then replaces this
     * bundle with its own.
     */
    init {
        arguments = Bundle().apply {
            putString(ARG_PARAM1, headerText)
            putString(ARG_PARAM2, shortText)
        }
    }

    private var _binding: ActivityDialogSeatInfoBinding? = null
    private var param1: String? = null
    private var param2: String? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!
    private val checkInViewModel: CheckInViewModel by viewModel()
    private val manageViewModel: ManageViewModel by viewModel()
    private val loginSignupViewModel: LoginSignupViewModel by viewModel()
    private val homeViewModel: HomeViewModel by viewModel()
    private val bookingViewModel: BookingViewModel by viewModel()
    private val searchFlightViewModel: SearchFlightViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            param1 = it.getString(ARG_PARAM1)
            param2 = it.getString(ARG_PARAM2)
        }
        // Bundle values win over the constructor values; the fields are kept only when a key is
        // missing.
        headerText = param1 ?: headerText
        shortText = param2 ?: shortText
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ActivityDialogSeatInfoBinding.inflate(inflater, container, false)

        // The binding must be assigned above before setUpViews and setupListener touch its views.
        analyticsSetup()
        setUpViews()
        setupListener()

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Done in onStart, once the dialog's window exists: full width, height sized to the
        // content.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun setUpViews() {
        // Only this exact text is expanded: "Std\nSeat" becomes "Standard\nSeat", and the next
        // line shows it as "Standard Seat".
        if (headerText == "Std\nSeat") headerText = "Standard\nSeat"
        binding.txtHeaderName.text = headerText.replace("\n", " ")
        binding.txtShortName.text = shortText
    }

    private fun setupListener() {
        binding.closeBtn.setOnClickListener { dialog?.dismiss() }
    }

    companion object {
        @JvmStatic
        fun newInstance(param1: String, param2: String) = SeatInfoDialog().apply {
            arguments = Bundle().apply {
                putString(ARG_PARAM1, param1)
                putString(ARG_PARAM2, param2)
            }
        }
    }

    /**
     * Writes this dialog's view model instances into AnalyticsUtils's shared fields, replacing
     * whatever was set before. Reading each lazy delegate here creates it through Koin.
     */
    private fun analyticsSetup() {
        AnalyticsUtils.bookingViewModel = this.bookingViewModel
        AnalyticsUtils.searchFlightViewModel = this.searchFlightViewModel
        AnalyticsUtils.checkInViewModel = this.checkInViewModel
        AnalyticsUtils.manageViewModel = this.manageViewModel
        AnalyticsUtils.loginSignupViewModel = this.loginSignupViewModel
        AnalyticsUtils.homeViewModel = this.homeViewModel
    }

}
