/*
 * Bundles a password update request with its authorization string into one value.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdatePasswordRequestWrapper(val updatePasswordRequest: UpdatePasswordRequest, val authorization: String)
