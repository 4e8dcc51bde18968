/*
 * Opens the feedback prompt through fnOpenLitmusFeedback, passing the app id and the user's stored
 * id, email, name and primary contact, all read with Utils from the hosting activity.
 */
package com.drararex.AIX.view.fragment

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.Utils

import kotlin.jvm.internal.Ref

internal fun PaymentSuccessFragment.sendLitmusFeedback(strAppId: Ref.ObjectRef<String>) {
	// The app id is read through element, so the value passed is the one in the shared reference
	// at call time. toString turns each stored value into a non-null String. requireActivity
	// throws if the fragment is detached.
	fnOpenLitmusFeedback(
		requireActivity(),
		strAppId.element,
		Utils.getString(requireActivity(), AAIAppHelper.USER_ID).toString(),
		true,
		false,
		false,
		true,
		Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_EMAIL).toString(),
		(Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_SALUTAION).toString() +
			" " +
			Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_FIRST_NAME).toString() +
			Utils.getDecryptedString(requireActivity(), AAIAppHelper.USER_LAST_NAME).toString()),
		Utils.getDecryptedString(requireActivity(), AAIAppHelper.PRIMARY_CONTACT).toString(),
	)
}
