/*
 * Pairs an AddMemberShipRequest with an auth code string in one data class.
 */
package com.drararex.AIX.model.entity

data class AddMemberShipRequestWrapper(
	val addMemberShipRequest: AddMemberShipRequest,
	val authCode: String
)
