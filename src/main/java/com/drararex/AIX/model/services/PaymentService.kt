/*
 * Declares payment queries: getters return the amount, fare breakup and payment types, while the
 * two fetch methods return Unit.
 */
package com.drararex.AIX.model.services

import com.drararex.AIX.model.entity.payments.FareBreakupResponse
import com.drararex.AIX.model.entity.payments.PaymentAmountResponse
import com.drararex.AIX.model.entity.payments.PaymentTypesResponse

interface PaymentService {
    fun getPaymentAmountDetails(): PaymentAmountResponse
    fun getFareBreakUpDetails(): FareBreakupResponse
    fun getPaymentTypes(): PaymentTypesResponse
    fun fetchPaymentAmount()
    fun fetchFareBreakup()

}
