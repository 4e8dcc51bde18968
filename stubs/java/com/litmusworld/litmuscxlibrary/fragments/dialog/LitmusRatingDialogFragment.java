// Stand-in for the Litmus CX rating library's LitmusRatingDialogFragment (com.litmusworld.litmuscxlibrary),
// which no package registry serves. Only the member the app calls; it shows no dialog.
package com.litmusworld.litmuscxlibrary.fragments.dialog;

import android.util.Log;
import androidx.fragment.app.FragmentManager;

public class LitmusRatingDialogFragment {

    private LitmusRatingDialogFragment() {
    }

    /** Would show the rating form as a dialog; here it only logs the request. */
    public static void newInstanceAndShow(String strRootOriginId, String strUserId, String strAppId,
            String strUserName, int nRating, String strUserEmail, boolean isAllowMultipleFeedbacks,
            Object optionalTagParams, FragmentManager fragmentManager, boolean isCopyAllowed,
            boolean isShareAllowed, boolean isMoreImageBlackElseWhite) {
        Log.d("LitmusStandIn", "rating dialog not shown for app " + strAppId + " tags " + optionalTagParams);
    }
}
