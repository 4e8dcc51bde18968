/*
 * Per-journey totals keyed by journeyKey, with amount, discount, points and tax as Double.
 */
package com.drararex.AIX.model.entity.manage

data class WithPnrTotals(
    val journeyKey: String,
    val totalAmount: Double,
    val totalDiscount: Double,
    val totalPoints: Double,
    val totalTax: Double
) {
    /**
     * Replaces the generated toString; a fixed literal prefix stands where the class name would
     * be, followed by all five fields in order.
     */
    override fun toString(): String {
        return "WithPnrSTVIDgxMH4gfn5CTFJMDIvMjYvMjAyMSAwNjoxMH5NQUFMDIvMjYvMjAyMSAwNzowNX5(journeyKey=" + journeyKey +
            ", totalAmount=" + totalAmount + ", totalDiscount=" + totalDiscount + ", totalPoints=" + totalPoints +
            ", totalTax=" + totalTax + ")"
    }
}
