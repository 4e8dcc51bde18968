/*
 * Pairs an UpdatePassportDetailsRequest, held in a field named updateProfileRequest, with an
 * authorization string.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateProfilePassportRequestWrapper(val updateProfileRequest: UpdatePassportDetailsRequest, val authorization: String)
