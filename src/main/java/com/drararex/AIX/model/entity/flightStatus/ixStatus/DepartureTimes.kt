/*
 * Pairs scheduled and estimated departure times as nullable strings, both null by default.
 */
package com.drararex.AIX.model.entity.flightStatus.ixStatus

data class DepartureTimes (

  var scheduled : String? = null,
  var estimated : String? = null

)
