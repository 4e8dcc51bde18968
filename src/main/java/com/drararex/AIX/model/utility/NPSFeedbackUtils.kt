/*
 * Opens a Litmus library rating screen, either as a dialog fragment or as a standalone activity.
 * It first builds tag parameters from the screen name through getOptionalTagParameters and logs
 * them. It then hands the user identity, those tags and the display flags to the chosen entry
 * point. Dialog mode needs a FragmentActivity context, because it shows the fragment through that
 * activity's supportFragmentManager.
 */
package com.drararex.AIX.model.utility

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.litmusworld.litmuscxlibrary.activities.LitmusRatingActivity
import com.litmusworld.litmuscxlibrary.fragments.dialog.LitmusRatingDialogFragment

object NPSFeedbackUtils {



    /**
     * The copy, share and image-colour flags are not read here and go straight through to the
     * library call.
     */
    fun fnOpenLitmusFeedback(
        context: Context,
        strAppId: String?,
        userId: String,
        showInDialog: Boolean,
        isCopyAllowed: Boolean,
        isShareAllowed: Boolean,
        isMoreImageBlackElseWhite: Boolean,
        screenName: String,
        userName: String,
        userEmail: String
    ) {
        val rateHashMap: HashMap<String, Any>
        // This map is never filled, and only the activity path receives it, as null.
        val rateHashMapString: HashMap<String, String>? = null  //Optional string value paramenter.

        //Optional tag value paramenter.
        rateHashMap = getOptionalTagParameters(screenName)

        Utils.write("optionalHashMap$rateHashMap")
        if (showInDialog) {
            // If a dialog is requested but the context is not a FragmentActivity, nothing is shown
            // and no error is raised.
            if(context is FragmentActivity){
                LitmusRatingDialogFragment.newInstanceAndShow(
                    null,
                    userId,
                    strAppId,
                    userName,
                    -1,
                    userEmail,
                    true,
                    rateHashMap,
                    context.supportFragmentManager,
                    isCopyAllowed,
                    isShareAllowed,
                    isMoreImageBlackElseWhite
                )
            }
        } else {
            // This path has no type check on the context, so any Context is passed to the library.
            LitmusRatingActivity.fnStartActivity(
                userId,
                strAppId,
                userName,
                -1,
                userEmail,
                true,
                rateHashMapString,
                rateHashMap,
                context,
                isCopyAllowed,
                isShareAllowed,
                isMoreImageBlackElseWhite
            )
        }
    }

}
