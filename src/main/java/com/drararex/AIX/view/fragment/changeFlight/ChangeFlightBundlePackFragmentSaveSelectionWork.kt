package com.drararex.AIX.view.fragment.changeFlight

import com.drararex.AIX.model.utility.Resource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A request that throws is handled as a failed save: the selection is undone and the error shown.
 */
internal suspend fun ChangeFlightBundlePackFragment.saveSelectionWork()= try {
    val response = registerSSrsBundlesToServer("")
    // View and navigation calls must run on the main thread.
    withContext(Dispatchers.Main) {
        saveSelectionUi(response)
    }
} catch (e: Exception) {
    e.printStackTrace()
    withContext(Dispatchers.Main) {
        if (view != null) saveSelectionUi(Resource.error<Any>("Request Failed", null, 0))
    }
}
