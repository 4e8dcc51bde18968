/*
 * Holds a nullable code3 and label3 pair, both passed explicitly.
 */
package com.drararex.AIX.model.entity

data class SeatTypeItem(val code3:String?,val label3:String?)
