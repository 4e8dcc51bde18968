package com.drararex.AIX.model.entity.payments

data class PassengerFee(
    val code: String,
    val detail: Any,
    val `protected`: Boolean,
    val serviceCharges: List<ServiceCharges>,
    val type: String
) {
    override fun toString(): String {
        return "PassengerFee(code=$code, detail=$detail, protected=$`protected`, serviceCharges=$serviceCharges, type=$type)"
    }
}
