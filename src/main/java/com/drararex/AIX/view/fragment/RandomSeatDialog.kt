/*
 * Shows a random seat dialog whose OK button picks the next screen from the shared
 * BookingViewModel. In shopping-cart payment mode it opens the booking activity with the cart and
 * payment flags set. Otherwise it sets the app's navigation flow to payment and goes to the fare
 * breakup screen. Cancel only dismisses the dialog. The binding is set in onCreateView before the
 * listeners are attached and cleared in onDestroyView, so the binding getter throws if it is used
 * outside that span.
 */
package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.app.AppState
import com.drararex.AIX.app.NavigationFlow
import com.drararex.AIX.databinding.RandomSeatDialogBinding
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.entity.RandomSeatRequest
import com.drararex.AIX.model.entity.RandomSeatRequestWrapper
import com.drararex.AIX.model.utility.AnalyticsUtils
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

private const val ARG_PARAM1 = "param1"
private const val ARG_PARAM2 = "param2"

/**
 * This binding is file-level, not per fragment, so it is shared across every dialog instance and
 * is cleared in onDestroyView.
 */
private var _binding: RandomSeatDialogBinding? = null
private val binding get() = _binding!!

/**
 * A simple [Fragment] subclass.
 * Use the [RandomSeatDialog.newInstance] factory method to
 * create an instance of this fragment.
 */
class RandomSeatDialog : DialogFragment() {
    private var param1: String? = null
    private var param2: String? = null
    /**
     * Koin's sharedViewModel scopes this to the host activity, so it holds the same booking state
     * that the other screens in that activity use.
     */
    private val bookingViewModel: BookingViewModel by sharedViewModel()

    /**
     * Reads the two strings that newInstance puts in the arguments; if there are no arguments,
     * both stay null.
     */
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
        // Inflate the layout for this fragment
        _binding = RandomSeatDialogBinding.inflate(inflater, container, false)
        // The listeners use the binding, so this call must come after the inflate above.
        setupListener()
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Reports a screen view through AnalyticsUtils each time the dialog starts, with a bundle
        // built from the activity and this class.
        AnalyticsUtils.prepareAnalyticsParams(
            requireActivity(),
            AAIAppHelper.screenView,
            AnalyticsUtils.fetchAnalyticsBundle(requireActivity(), javaClass, 1)
        )

        // Runs after super.onStart, when the dialog's window exists; the window fills the screen
        // width and its height follows the content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here means the dialog keeps no reference to its destroyed views.
        _binding = null
    }

    private fun setupListener() {
        binding.btnCancel.setOnClickListener {
            dialog?.dismiss()
        }

        binding.btnOK.setOnClickListener {
            // This flag chooses between the two paths; on the first path the other three cart
            // flags keep their false defaults.
            if (bookingViewModel.shoppingCartPayment) {
                findNavController().navigate(
                    RandomSeatDialogDirections.actionRandomSeatDialogToBookingActivity(
                        shoppingCart = true,
                        shoppingCartPayments = true
                    )
                )
            } else {
                // The flow is set before navigating, so it is already PAYMENT_FLOW when the fare
                // breakup screen is created.
                AppState.navFlow = NavigationFlow.PAYMENT_FLOW
                findNavController().navigate(R.id.baseFareBreakupFragment2)
            }

        }
    }

    private fun allotRandomSeats() {
        val randomSeatRequest = RandomSeatRequest()

        val navToken =
            bookingViewModel.navToken ?: throw NullPointerException()
        // Seats are requested for the first passenger only
        val passengerKey =
            (bookingViewModel.detailedPassengers.value ?: throw NullPointerException())[0].passengerKey

        val randomSeatRequestWrapper = RandomSeatRequestWrapper(
            navToken,
            passengerKey,
            randomSeatRequest
        )

        bookingViewModel.blockRandomSeats(
            randomSeatRequestWrapper
        )
    }

    companion object {
        /**
         * Puts both strings into the arguments bundle, which onCreate reads back under the same
         * keys.
         */
        @JvmStatic
        fun newInstance(param1: String, param2: String) =
            RandomSeatDialog().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, param1)
                    putString(ARG_PARAM2, param2)
                }
            }
    }
}
