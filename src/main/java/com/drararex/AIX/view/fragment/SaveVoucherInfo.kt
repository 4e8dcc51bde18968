package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.VoucherInfo
import com.drararex.AIX.model.utility.Utils

internal fun PaymentOptionFragment.saveVoucherInfo() {
    val paramValue: String =
        Utils.removeCurrencyCode(
            requireContext(),
            binding.editTextRedeemMoney.text.toString()
        )
    // Falls back to the requested voucher amount if the text is blank or not numeric after the
    // currency code is removed.
    val voucherAmount = paramValue.trim().toDoubleOrNull() ?: bookingViewModel.voucherInfo.value?.amount ?: 0.0
    val voucherId = binding.editTextVoucherNumber.text.toString()
    bookingViewModel.setVoucherInfo(VoucherInfo(voucherId, voucherAmount, true))
}
