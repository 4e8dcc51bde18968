/*
 * Holds four strings: plan name, status, and start and end dates, which stay unparsed.
 */
package com.drararex.AIX.model.entity.loginSignup

data class NeuPassInfo (
	val endDate : String,
	val planName : String,
	val startDate : String,
	val status : String
)
