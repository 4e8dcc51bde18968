/*
 * Bundles a profile-update request body with the authorization string sent alongside it.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdateProfileRequestWrapper(
    val updateProfileRequest: UpdateProfileRequest,
    val authorization: String
)
