/*
 * Wraps one required non-null string, passengerCategoryData, which stays reassignable after
 * construction.
 */
package com.drararex.AIX.model.entity

data class PassengerCategoryData(var passengerCategoryData: String)
