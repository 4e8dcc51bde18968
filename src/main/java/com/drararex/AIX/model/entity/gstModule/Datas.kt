/*
 * Record type for each element of GstModuleGetResponse.data, with the same fields and types as
 * Data.
 */
package com.drararex.AIX.model.entity.gstModule

data class Datas(
    val companyName: String,
    val createdDate: String,
    val gstEmail: String,
    val gstId: String,
    val gstNumber: String,
    val isNotified: Boolean,
    val updatedDate: String
)
