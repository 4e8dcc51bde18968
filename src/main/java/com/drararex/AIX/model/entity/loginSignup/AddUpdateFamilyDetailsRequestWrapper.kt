/*
 * Pairs an AddUpdateFamilyDetailsRequest with an authorization string; both fields are required
 * and non-null.
 */
package com.drararex.AIX.model.entity.loginSignup

data class AddUpdateFamilyDetailsRequestWrapper(val updateProfileRequest: AddUpdateFamilyDetailsRequest,val authorization:String)
