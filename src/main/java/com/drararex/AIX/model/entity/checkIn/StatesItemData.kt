/*
 * Mutable pair of strings, txtStates and stateId; both can be reassigned after construction.
 */
package com.drararex.AIX.model.entity.checkIn

data class StatesItemData(var txtStates: String, var stateId: String)
