package com.drararex.AIX.model.services

import com.drararex.AIX.model.entity.payments.FareBreakupResponse
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentTypesResponse

/**
 * Every member throws NotImplementedError, so any call through this implementation crashes at
 * runtime.
 */
class PaymentServiceImpl: PaymentService {
    override fun getPaymentAmountDetails(): PaymentAmountResponse {
        TODO("Not yet implemented")
    }

    override fun getFareBreakUpDetails(): FareBreakupResponse {
        TODO("Not yet implemented")
    }

    override fun getPaymentTypes(): PaymentTypesResponse {
        TODO("Not yet implemented")
    }

    override fun fetchPaymentAmount() {
        TODO("Not yet implemented")
    }

    override fun fetchFareBreakup() {
        TODO("Not yet implemented")
    }
}
