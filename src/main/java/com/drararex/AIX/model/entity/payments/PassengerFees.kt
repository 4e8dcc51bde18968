package com.drararex.AIX.model.entity.payments

data class PassengerFees(
    val code: String,
    val detail: Any,
    val `protected`: Boolean,
    val serviceCharges: List<ServiceChargess>,
    val type: String
) {
    override fun toString(): String {
        return "PassengerFees(code=$code, detail=$detail, protected=$`protected`, serviceCharges=$serviceCharges, type=$type)"
    }
}
