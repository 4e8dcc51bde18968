/*
 * Collects the signed-in user's stored id, email, name and contact and opens feedback through the
 * fragment's fnOpenLitmusFeedback. The app id is read from a shared reference at call time, so the
 * value written there last is used. Each read calls requireActivity, so invoking while detached
 * throws.
 */
package com.drararex.AIX.view.fragment

import android.content.Context
import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Utils
import kotlin.jvm.internal.Ref

internal class CheckInConfirmationLitmusFeedback(
    private val fragment: CheckInConfirmationFragment,
    private val appId: Ref.ObjectRef<String>
) {

    operator fun invoke() {
        val context = fragment.requireActivity() as Context
        val strAppId = this.appId.element
        val userId = Utils.getString(fragment.requireActivity(), AAIAppHelper.USER_ID).toString()
        val userEmail: String = Utils.getDecryptedString(
            fragment.requireActivity(),
            AAIAppHelper.USER_EMAIL
        ).toString()
        // Salutation, first and last name are joined with single spaces, so an empty salutation
        // leaves a leading space.
        val userName: String =
            Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_SALUTAION)
                .toString() + " " + Utils.getDecryptedString(
                fragment.requireActivity(),
                AAIAppHelper.USER_FIRST_NAME
            ) + " " + Utils.getDecryptedString(fragment.requireActivity(), AAIAppHelper.USER_LAST_NAME)
        val primaryContact: String = Utils.getDecryptedString(
            fragment.requireActivity(),
            AAIAppHelper.PRIMARY_CONTACT
        ).toString()
        // The four booleans are positional, so their order must match fnOpenLitmusFeedback's
        // parameter list.
        fragment.fnOpenLitmusFeedback(
            context,
            strAppId,
            userId,
            true,
            false,
            false,
            true,
            userEmail,
            userName,
            primaryContact
        )
    }
}
