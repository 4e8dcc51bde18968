/*
 * Wraps a response in which data starts as an empty Data and errorMessage as null.
 */
package com.drararex.AIX.model.entity.flightStatus.ixStatus

data class FlightStatusIXResponse (

  var data          : Data?   = Data(),
  var errorMessage: String? = null

)
