/*
 * Arrival-side details, where every field defaults to null except gate, which starts as an empty
 * Gate.
 */
package com.drararex.AIX.model.entity.flightStatus.ixStatus

data class DestinationDetails (

  var status        : Int?    = null,
  var note          : String? = null,
  var baggageClaim  : String? = null,
  var station       : String? = null,
  var gate          : Gate?   = Gate()

)
