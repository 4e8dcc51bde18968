/*
 * Holds estimated and actual gate as nullable strings, both null by default.
 */
package com.drararex.AIX.model.entity.flightStatus.ixStatus

data class Gate (

  var estimatedGate : String? = null,
  var actualGate    : String? = null

)
