// Stand-in for the Litmus CX rating library's LitmusRatingActivity (com.litmusworld.litmuscxlibrary),
// which no package registry serves. Only the member the app calls; it opens no rating screen.
package com.litmusworld.litmuscxlibrary.activities;

import android.content.Context;
import android.util.Log;

public class LitmusRatingActivity {

    private LitmusRatingActivity() {
    }

    /**
     * Would start the full-screen rating form; here it only logs the request. The seventh and
     * eighth arguments are optional parameter and tag maps (callers pass maps, strings or null).
     */
    public static void fnStartActivity(String strUserId, String strAppId, String strUserName, int nRating,
            String strUserEmail, boolean isAllowMultipleFeedbacks, Object optionalParams,
            Object optionalTagParams, Context context, boolean isCopyAllowed, boolean isShareAllowed,
            boolean isMoreImageBlackElseWhite) {
        Log.d("LitmusStandIn", "rating activity not shown for app " + strAppId + " tags " + optionalTagParams);
    }
}
