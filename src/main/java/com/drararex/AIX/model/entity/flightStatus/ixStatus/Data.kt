/*
 * Holds one trip's status record: the scalar fields start as null, while the three nested detail
 * objects start as empty instances rather than null.
 */
package com.drararex.AIX.model.entity.flightStatus.ixStatus

data class Data (

    var tripStatusKey       : String?             = null,
    var modifiedAgentName   : String?             = null,
    var verified            : Boolean?            = null,
    var irop                : Boolean?            = null,
    var operationDetails    : OperationDetails?   = OperationDetails(),
    var originDetails       : OriginDetails?      = OriginDetails(),
    var destinationDetails  : DestinationDetails? = DestinationDetails()

)
