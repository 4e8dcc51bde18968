package com.drararex.AIX.view.activity

import com.drararex.AIX.model.entity.AAIAppHelper
import com.drararex.AIX.model.utility.NPSFeedbackUtils
import com.drararex.AIX.model.utility.Utils

/**
 * Opens the NPS feedback form for the signed-in user, as the seat-selection screen's feedback
 * button does (check-in's declaration screen calls it on MainActivity).
 */
fun MainActivity.showNpsFeedback() {
    NPSFeedbackUtils.fnOpenLitmusFeedback(this, AAIAppHelper.feedbackNpsid, Utils.getString(this, AAIAppHelper.USER_ID).toString(), true, false, false, true, this::class.java.simpleName, "" + Utils.getDecryptedString(this, AAIAppHelper.USER_FIRST_NAME) + Utils.getDecryptedString(this, AAIAppHelper.USER_LAST_NAME), Utils.getDecryptedString(this,
        AAIAppHelper.USER_EMAIL).toString(),)
}
