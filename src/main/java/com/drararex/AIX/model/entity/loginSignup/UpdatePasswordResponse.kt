/*
 * Groups an access token, a refresh token, an UpdatePwdIdToken and a message string.
 */
package com.drararex.AIX.model.entity.loginSignup

data class UpdatePasswordResponse(val accessToken:String, val idToken:UpdatePwdIdToken, val message:String, val refreshToken:String)
