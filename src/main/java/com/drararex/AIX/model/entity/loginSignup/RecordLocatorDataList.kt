/*
 * The list field can be reassigned, is nullable and starts null, so callers must handle null.
 */
package com.drararex.AIX.model.entity.loginSignup

import com.drararex.AIX.model.entity.checkIn.RecordLocatorResponse

data class RecordLocatorDataList(
    var recordLocatorList: List<RecordLocatorResponse>? = null
)
