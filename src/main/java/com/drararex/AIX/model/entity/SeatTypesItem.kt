/*
 * Nullable seat label and code pair; both default to null when omitted.
 */
package com.drararex.AIX.model.entity

data class SeatTypesItem(val seatLabel:String?=null,val seatCode:String?=null)
