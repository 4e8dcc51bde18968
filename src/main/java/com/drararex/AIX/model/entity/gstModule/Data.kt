/*
 * Holds one GST record: company name, email, number, id, a notified flag and date strings, all
 * non-null.
 */
package com.drararex.AIX.model.entity.gstModule

data class Data(
    val companyName: String,
    val createdDate: String,
    val gstEmail: String,
    val gstId: String,
    val gstNumber: String,
    val isNotified: Boolean,
    val updatedDate: String
)
