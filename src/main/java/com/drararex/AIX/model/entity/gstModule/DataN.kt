/*
 * Record used as GstModuleNotifyResponse.data; companyName, gstEmail and gstNumber are typed Any,
 * so they take any value type.
 */
package com.drararex.AIX.model.entity.gstModule

data class DataN(
    val companyName: Any,
    val createdDate: String,
    val gstEmail: Any,
    val gstId: String,
    val gstNumber: Any,
    val isNotified: Boolean,
    val updatedDate: String
)
