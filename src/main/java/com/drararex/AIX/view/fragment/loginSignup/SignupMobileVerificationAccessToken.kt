/*
 * Finishes mobile verification once the access token is accepted, reading flags and earlier check
 * results from the fragment's LoginSignupViewModel and acting on the fragment to add membership,
 * navigate or fetch customer data. The email flow consults the email check result, any other flow
 * consults the phone check result, and the userType field of that result decides the outcome.
 */
package com.drararex.AIX.view.fragment.loginSignup

import androidx.navigation.fragment.findNavController

import com.drararex.AIX.R
import com.drararex.AIX.model.entity.loginSignup.AccessTokenRequestWrapper
import com.drararex.AIX.model.entity.loginSignup.CheckEmailResponse
import com.drararex.AIX.model.entity.loginSignup.CheckPhoneResponse
import com.drararex.AIX.model.utility.Resource
import com.drararex.AIX.view.utils.Event

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.supervisorScope

/**
 * Checks the access token; on success, new users go to personal info and existing users get their customer data loaded.
 */
suspend fun checkAccessToken(signupMobileVerificationFragment: SignupMobileVerificationFragment,
                                             accessTokenRequestWrapper: Ref.ObjectRef<AccessTokenRequestWrapper>){
    supervisorScope {
        // A false result ends the function with no membership, navigation or data fetch.
        if (signupMobileVerificationFragment.loginSignupViewModel.accessTokenCheck(
                signupMobileVerificationFragment.requireActivity(),
                accessTokenRequestWrapper.element
            )
        ) {
            if (signupMobileVerificationFragment.loginSignupViewModel.activateNowFlag){
                // This runs before the navigation or data fetch below.
                signupMobileVerificationFragment.addMemberShip()
            }
            if (signupMobileVerificationFragment.loginSignupViewModel.navFlow == "EmailSignupFlow") {
                // A missing response or data gives a null userType, which counts as not existing,
                // so userType "new" or no result at all both lead to personal info.
                if (signupMobileVerificationFragment.loginSignupViewModel.checkEmailResponse.value?.peekContent()?.data?.userType != "existing") {
                    signupMobileVerificationFragment.findNavController()
                        .navigate(R.id.personalInfoFragment)

                } else if (signupMobileVerificationFragment.loginSignupViewModel.checkEmailResponse.value?.peekContent()?.data?.userType == "existing") {
                    signupMobileVerificationFragment.fetchCustomerData()
                }
            } else {
                // Any navFlow other than the exact string "EmailSignupFlow", including null, takes
                // this branch and uses the phone check.
                if (signupMobileVerificationFragment.loginSignupViewModel.checkPhoneResponse.value?.peekContent()?.data?.userType != "existing") {
                    signupMobileVerificationFragment.findNavController()
                        .navigate(R.id.personalInfoFragment)

                } else if (signupMobileVerificationFragment.loginSignupViewModel.checkPhoneResponse.value?.peekContent()?.data?.userType == "existing") {
                    signupMobileVerificationFragment.fetchCustomerData()
                }
            }
        }
    }
}
