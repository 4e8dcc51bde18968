/*
 * Runnable that shows Utils' session timeout dialog for the stored activity each time it runs.
 */
package com.drararex.AIX.view.fragment.manage

import android.app.Activity
import com.drararex.AIX.model.utility.Utils

internal class ManagePaymentOptionFragmentSessionTimeout(
    private val activity: Activity
) : Runnable {
    override fun run() = Utils.sessionTimeOutDialog(activity)
}
