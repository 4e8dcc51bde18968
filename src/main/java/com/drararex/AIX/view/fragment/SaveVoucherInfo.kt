package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.VoucherInfo
import com.drararex.AIX.model.utility.Utils

internal fun PaymentOptionFragment.saveVoucherInfo() {
    val paramValue: String =
        Utils.removeCurrencyCode(
            requireContext(),
            binding.editTextRedeemMoney.text.toString()
        )
    // Throws NumberFormatException if the text is blank or not numeric after the currency code is
    // removed.
    val voucherAmount = paramValue.trim().toDouble()
    val voucherId = binding.editTextVoucherNumber.text.toString()
    bookingViewModel.setVoucherInfo(VoucherInfo(voucherId, voucherAmount, true))
}
