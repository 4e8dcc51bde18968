package com.drararex.AIX.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.drararex.AIX.R
import com.drararex.AIX.databinding.FragmentPaymentFailedDialogBinding

/**
 * File-private, so these keys are separate from the same-named ones in other files.
 */
private const val ARG_PARAM1: String = "param1"

private const val ARG_PARAM2: String = "param2"

/**
 * Told after the gateway answers that the payment did not go through; OK closes it and leaves the
 * guest on the payment options to try again.
 */
class PaymentFailedDialogFragment : DialogFragment() {
    private var _binding: FragmentPaymentFailedDialogBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentPaymentFailedDialogBinding.inflate(inflater, container, false)
        binding.textView10.text = getString(R.string.payment_failure)
        binding.buttonOk.setOnClickListener { dismiss() }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
