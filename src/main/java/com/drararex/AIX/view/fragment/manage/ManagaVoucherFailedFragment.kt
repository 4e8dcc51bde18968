package com.drararex.AIX.view.fragment.manage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentPaymentFailedDialogBinding

/**
 * Told when the voucher paying a manage change was not confirmed (the commit after redeeming it
 * came back without the confirmed status); OK goes back to the payment options to pay otherwise.
 */
class ManagaVoucherFailedFragment : Fragment() {
    private var _binding: FragmentPaymentFailedDialogBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentFailedDialogBinding.inflate(inflater, container, false)
        binding.textView10.text = getString(R.string.payment_failure)
        binding.buttonOk.setOnClickListener { findNavController().popBackStack() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
