/*
 * Runs the membership request inside a supervisorScope, which waits for it and rethrows any
 * exception it throws.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.AddMemberShipRequestWrapper

import kotlinx.coroutines.supervisorScope

suspend fun NeuPassOtpVerificationFragment.addMemberShipSupervisor(
    addMemberShipRequestBody: AddMemberShipRequestWrapper, token: String
) {
    supervisorScope {
        addMemberShipRequest(token, addMemberShipRequestBody)
    }
}
