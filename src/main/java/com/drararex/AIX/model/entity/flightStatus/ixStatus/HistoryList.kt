/*
 * One history entry with key, code, detail and creation date, all nullable strings defaulting to
 * null.
 */
package com.drararex.AIX.model.entity.flightStatus.ixStatus

data class HistoryList (

  var tripOperationHistoryKey   : String? = null,
  var tripOperationHistoryCode  : String? = null,
  var detail                    : String? = null,
  var createdHistoryDate        : String? = null

)
