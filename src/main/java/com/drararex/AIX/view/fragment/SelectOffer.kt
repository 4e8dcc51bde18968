/*
 * Validates an offer through cmsRepository, then opens the offer detail screen on the UI thread.
 */
package com.drararex.AIX.view.fragment

import androidx.navigation.fragment.findNavController
import com.drararex.AIX.R
import kotlinx.coroutines.async
import kotlinx.coroutines.supervisorScope

suspend fun HomeFragment.selectOffer(offerID: String) {
    supervisorScope {
        val aemValidateOffersDeferred = async {
            cmsRepository.fetchAemValidateOffers(offerID) }

        // await suspends until the fetch ends and rethrows any failure, so navigation follows only
        // a successful fetch.
        aemValidateOffersDeferred.await()
        if (aemValidateOffersDeferred.isCompleted) {
            activity?.runOnUiThread {
                findNavController().navigate(R.id.offerDetailFragment)
            }
        }
    }
}
