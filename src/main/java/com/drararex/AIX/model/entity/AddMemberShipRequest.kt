/*
 * Data class holding three required strings: a plan id, a purchase type and a source.
 */
package com.drararex.AIX.model.entity

data class AddMemberShipRequest(
	val planId: String,
	val purchaseType: String,
	val source: String
)
