/*
 * Holds one required passenger key, which is non-null and has no default, unlike the response
 * classes.
 */
package com.drararex.AIX.model.entity.manage.undoCheckIn

data class PassengersRequest (
    val passengerKey : String
)
