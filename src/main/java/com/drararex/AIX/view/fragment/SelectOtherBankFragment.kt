package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.drararex.AIX.databinding.FragmentSelectOtherBankBinding
import com.drararex.AIX.view.activity.BookingActivity
import com.drararex.AIX.view.adapters.SelectOtherBanksAdapter
import com.drararex.AIX.viewModel.BookingViewModel
import org.koin.androidx.viewmodel.ext.android.sharedViewModel

// Rename parameter arguments, choose names that match
// the fragment initialization parameters, e.g. ARG_ITEM_NUMBER
private const val ARG_PARAM1 = "param1"
/**
 * Neither key is used by the code shown here.
 */
private const val ARG_PARAM2 = "param2"

/**
 * The other banks of net banking on a new booking's payment options (the form of the check-in and
 * manage screens): the "InternetBanking" details of the booking's payment types, which
 * PaymentOptionFragment fetches as it opens. Picking a bank hands it to the payment options'
 * listener, which starts the payment, and returns there.
 */
class SelectOtherBankFragment : Fragment() {

    private var _binding: FragmentSelectOtherBankBinding? = null
    private val binding get() = _binding!!

    /** Shared with the activity: the payment types and the listener PaymentOptionFragment set. */
    private val bookingViewModel: BookingViewModel by sharedViewModel()

    private val BANK_TYPE = "InternetBanking"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSelectOtherBankBinding.inflate(inflater, container, false)
        (activity as BookingActivity?)?.getToolBar("Select other Banks", 2)
        binding.recyclerOtherBanks.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // the types may still be on their way when the screen opens
        bookingViewModel.paymentTypes.observe(viewLifecycleOwner) { result ->
            val banks = result.data?.paymentTypes?.find { it.type == BANK_TYPE }?.details ?: emptyList()
            binding.recyclerOtherBanks.adapter =
                SelectOtherBanksAdapter(banks, bookingViewModel.paymentTypeListener!!) { findNavController().popBackStack() }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
